/*
 * Fills menu list rows. Each row is inflated from the menuitem layout only when no recycled view
 * is given. It then gets its title, a screen-scaled text size from DensityScaler and an icon
 * picked by matching the title text. The list passed to the constructor is the adapter's backing
 * list, so getCount and getItem read it directly.
 */
package mivevan;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class MenuAdapter extends ArrayAdapter {
	/**
	 * The constructor replaces this empty list with the caller's list.
	 */
	private List<MenuItem> items = new ArrayList<MenuItem>();
	private Context context;
	private ImageView icon;
	private TextView title;

	public MenuAdapter(Context context, int textViewResourceId, List objects) {
		super(context, textViewResourceId, objects);
		// Keeps the caller's list reference, so later changes to that list show up in getCount. An
		// element that is not a MenuItem fails with ClassCastException in getEntry.
		items = objects;
		this.context = context;
	}

	public MenuItem getEntry(int index) {
		return items.get(index);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int index) {
		return getEntry(index);
	}

	/**
	 * Titles are compared exactly and case-sensitively, and any unknown title gets the same icon
	 * as "Exit".
	 */
	private Bitmap loadIcon(String name) {
		Drawable drawable = null;
		// A null title throws NullPointerException here.
		if (name.equals("Clear Cache")) {
			drawable = context.getResources().getDrawable(R.drawable.ccache);

		} else if (name.equals("Share")) {
			drawable = context.getResources().getDrawable(R.drawable.share);

		} else if (name.equals("URL")) {
			drawable = context.getResources().getDrawable(R.drawable.url);

		} else if (name.equals("Download List")) {
			drawable = context.getResources().getDrawable(R.drawable.download);

		} else if (name.equals("Help")) {
			drawable = context.getResources().getDrawable(R.drawable.help);

		} else if (name.equals("Exit")) {
			drawable = context.getResources().getDrawable(R.drawable.exit);

		} else {
			drawable = context.getResources().getDrawable(R.drawable.exit);

		}
		// The cast needs each of these drawable resources to be a BitmapDrawable.
		return ((BitmapDrawable) drawable).getBitmap();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null) {
			LayoutInflater inflater = (LayoutInflater) getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = inflater.inflate(R.layout.menuitem, parent, false);
		}
		MenuItem entry = getEntry(position);
		// The title and icon fields are overwritten on every bind, so they only hold the views of
		// the row bound last.
		title = (TextView) row.findViewById(R.id.itemtitle);
		title.setTextSize(DensityScaler.scaleByScreen(16, getContext()));
		title.setText(entry.getTitle());
		icon = (ImageView) row.findViewById(R.id.icon);
		icon.setImageBitmap(loadIcon(entry.getTitle()));

		icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		return row;
	}
}
