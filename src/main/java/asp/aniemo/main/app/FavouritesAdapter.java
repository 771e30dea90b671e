/*
 * Feeds a grid of favourite tiles from two parallel arrays: mFileNames[i] names a drawable and
 * mPackNames[i] the package that holds it. An installed pack's tile shows that drawable from the
 * pack's own resources, while a removed pack falls back to an icon inside this app named after the
 * package with the replace_pre and replace_post strings taken out.
 */
package asp.aniemo.main.app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

class FavouritesAdapter extends BaseAdapter {

	private Context mContext;
	private String[] mFileNames, mPackNames;
	private int res_Id;
	private Resources externalResouces;
	private PackageManager mPM;

	/**
	 * Both arrays must have the same length, since getCount uses only mFileNames while getView
	 * indexes both with the same position.
	 */
	public FavouritesAdapter(Context c, String[] file_name, String[] pack_name) {
		mContext = c;
		mFileNames = file_name;
		mPackNames = pack_name;
		mPM = c.getPackageManager();
		// Scratch values that getView overwrites for each tile.
		externalResouces = null;
		res_Id = 0;
	}

	@Override
	public int getCount() {
		return mFileNames.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater vi = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		ViewHolder holder;

		// Recycled tiles reuse the holder stored in the view's tag, so findViewById runs once per
		// tile view.
		if (convertView == null) {
			convertView = vi.inflate(R.layout.grid_tile, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		if (isPackageInstalled(mPackNames[position])) {
			try {
				externalResouces = mPM.getResourcesForApplication(mPackNames[position]);
				res_Id = externalResouces.getIdentifier(mFileNames[position], "drawable",
						mPackNames[position]);
				holder.image.setImageDrawable(externalResouces.getDrawable(res_Id));
			} catch (NameNotFoundException e) {
			}
		} else {
			// For example, a package name made of replace_pre, then "cats", then replace_post
			// gives the local drawable name "cats".
			String simplePackName = mPackNames[position]
					.replace(mContext.getString(R.string.replace_pre), "")
					.replace(mContext.getString(R.string.replace_post), "");
			holder.image.setImageDrawable(mContext.getResources().getDrawable(
					mContext.getResources().getIdentifier(simplePackName, "drawable",
							mContext.getPackageName())));
		}
		return convertView;
	}

	static class ViewHolder {
		ImageView image;

		ViewHolder(View v) {
			image = (ImageView) v.findViewById(R.id.ivGridTile);
		}
	}

	/**
	 * Returns false only when getPackageInfo throws NameNotFoundException.
	 */
	private boolean isPackageInstalled(String packagename) {
		boolean found = true;
		try {
			mPM.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
		} catch (NameNotFoundException e) {
			found = false;
		}
		return found;
	}
}
