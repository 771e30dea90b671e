package asp.aniemo.main.app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/** The settings' delete and confirm buttons, whose face colour tells whether they are armed. */
public class CustomButton extends Button {

	public CustomButton(Context context) {
		super(context);
	}

	public CustomButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Paints the button's face in color (an ARGB value, not a resource id). */
	public void setButtonColor(int color) {
		setBackgroundColor(color);
	}
}
