/*
 * Stand-in for pl.droidsonroids.gif.GifDrawable: the served library decodes in native code built
 * for Android devices, which does not load in the JVM. This one decodes the resource's GIF with
 * BitmapFactory and shows its first frame.
 */
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;
import java.io.InputStream;

public class GifDrawable extends BitmapDrawable {

	/**
	 * @throws Resources.NotFoundException when res holds no resource with that id
	 * @throws IOException when the resource's bytes are not an image
	 */
	public GifDrawable(Resources res, int id) throws Resources.NotFoundException, IOException {
		super(res, decode(res, id));
	}

	private static Bitmap decode(Resources res, int id) throws IOException {
		InputStream is = res.openRawResource(id);
		try {
			Bitmap firstFrame = BitmapFactory.decodeStream(is);
			if (firstFrame == null) {
				throw new IOException("Not an image: " + res.getResourceName(id));
			}
			return firstFrame;
		} finally {
			is.close();
		}
	}

	/** Starts the animation; the first frame is all this stand-in shows. */
	public void start() {
		invalidateSelf();
	}
}
