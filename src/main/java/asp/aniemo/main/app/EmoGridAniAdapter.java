package asp.aniemo.main.app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;

/**
 * Grid of the GIFs of one pack. mIds[i] is a drawable id of the pack, so it is decoded through the
 * pack's Resources, not this app's; a position indexes mIds as it indexes the activities'
 * fileNamesArray.
 */
class EmoGridAniAdapter extends BaseAdapter {

	private Context mContext;
	private final int[] mIds;
	private final Resources mPackResources;

	public EmoGridAniAdapter(Context c, int[] ids, Resources packResources) {
		mContext = c;
		mIds = ids;
		mPackResources = packResources;
	}

	@Override
	public int getCount() {
		return mIds.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.grid_tile, null);
		}
		ImageView tile = (ImageView) convertView.findViewById(R.id.ivGridTile);

		// A name the pack lists without a drawable (id 0), or bytes that are no GIF, leave the
		// tile empty.
		GifDrawable gif = null;
		try {
			gif = new GifDrawable(mPackResources, mIds[position]);
			gif.start();
		} catch (Resources.NotFoundException | IOException e) {
			e.printStackTrace();
		}
		tile.setImageDrawable(gif);
		return convertView;
	}
}
