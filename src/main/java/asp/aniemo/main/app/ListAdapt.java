/*
 * Lists packs by title, with an icon taken from this app's drawables named after each pack. With
 * isInstalled set, each row also opens the pack app's resources, reads its "data" string array and
 * shows the array's length as up to three digit images; otherwise the row shows the not_installed
 * text and hides the digits. The one flag applies to every row alike.
 */
package asp.aniemo.main.app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import pl.droidsonroids.gif.GifImageView;

class ListAdapt extends BaseAdapter {

	private Context mContext;
	private final String[] mPackageName;
	private final String[] mPackageTitle;
	private boolean isInstalled;
	ArrayList<String> test;

	public ListAdapt(Context c, String[] packageName, String[] packageTitle,
			boolean isInstalled) {
		mContext = c;
		mPackageName = packageName;
		mPackageTitle = packageTitle;
		// A single value for the whole adapter, so every row is drawn either as installed or as
		// not installed.
		this.isInstalled = isInstalled;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		ViewHolder holder;

		if (convertView == null) {
			convertView = vi.inflate(R.layout.main_tile, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.text.setText(mPackageTitle[position]);

		// The icon is looked up in this app, not in the pack, by the pack name itself.
		holder.image.setImageResource(mContext.getResources().getIdentifier(mPackageName[position],
				"drawable", mContext.getPackageName()));

		if (isInstalled == true) {

			holder.info_dx_down.setText(R.string.long_touch_info);
			holder.info_lay_dgts.setVisibility(View.VISIBLE);

			try {
				// Same package naming as the grid picker: the pack name is put into the format
				// string ext_pattern_name.
				Resources extRes = mContext.getPackageManager().getResourcesForApplication(
						String.format(mContext.getString(R.string.ext_pattern_name),
								mPackageName[position]));
				// If the pack or its "data" array cannot be found, the exception is caught and
				// logged, and the row keeps its title and icon but shows no count.
				String[] resString = extRes.getStringArray(extRes.getIdentifier("data", "array",
						String.format(mContext.getString(R.string.ext_pattern_name),
								mPackageName[position])));

				// show the item count one digit image at a time
				for (int i = 0; i < String.valueOf(resString.length).length(); i++) {
					// Each character of the count fills one slot, and each case also hides the
					// later slots so a recycled row drops leftover digits; for 42 items, '4' fills
					// digit1 with the others hidden, then '2' fills digit2 and digit3 stays
					// hidden. Counts beyond three digits fall to the default case and their
					// further digits are not drawn.
					char digit = String.valueOf(resString.length).charAt(i);
					switch (i) {
					case 0:
						// Constants.numbers is looked up by the digit character to get its image
						// resource.
						holder.digit1.setImageResource(Constants.numbers.get(digit));
						holder.digit1.setVisibility(View.VISIBLE);
						holder.digit2.setVisibility(View.GONE);
						holder.digit3.setVisibility(View.GONE);
						break;
					case 1:
						holder.digit2.setImageResource(Constants.numbers.get(digit));
						holder.digit1.setVisibility(View.VISIBLE);
						holder.digit2.setVisibility(View.VISIBLE);
						holder.digit3.setVisibility(View.GONE);
						break;
					case 2:
						holder.digit3.setImageResource(Constants.numbers.get(digit));
						holder.digit1.setVisibility(View.VISIBLE);
						holder.digit2.setVisibility(View.VISIBLE);
						holder.digit3.setVisibility(View.VISIBLE);
						break;
					default:
						break;
					}
				}

			} catch (Resources.NotFoundException | NameNotFoundException e) {
				e.printStackTrace();
				// Hides the digit row so a recycled view shows no count left over from another
				// pack.
				holder.info_lay_dgts.setVisibility(View.GONE);
			}
		} else {
			holder.info_dx_down.setText(R.string.not_installed);
			holder.info_lay_dgts.setVisibility(View.GONE);
		}

		return convertView;
	}

	public String getPackageTitle(int index) {
		return mPackageTitle[index];
	}

	public String getPackageName(int index) {
		return mPackageName[index];
	}

	@Override
	public int getCount() {
		return mPackageName.length;
	}

	@Override
	public Object getItem(int position) {
		// Callers read row data through getPackageName(index) and getPackageTitle(index) rather
		// than getItem.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	static class ViewHolder {
		GifImageView image;
		TextView text, info_dx_down;
		ImageView digit1, digit2, digit3;
		LinearLayout info_lay_dgts;

		ViewHolder(View v) {
			text = (TextView) v.findViewById(R.id.main_tile_name);
			info_dx_down = (TextView) v.findViewById(R.id.main_tile_info);
			image = (GifImageView) v.findViewById(R.id.main_tile_icon);
			info_lay_dgts = (LinearLayout) v.findViewById(R.id.main_tile_info_dx_up);
			digit1 = (ImageView) v.findViewById(R.id.iv_digit_0);
			digit2 = (ImageView) v.findViewById(R.id.iv_digit_1);
			digit3 = (ImageView) v.findViewById(R.id.iv_digit_2);

		}
	}
}
