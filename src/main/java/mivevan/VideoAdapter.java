/*
 * Fills video list rows from MenuItem entries. The entry title is shown as text and is also read
 * as a URL by bindSite, which picks a site label and logo by substring match. bindSite writes into
 * whatever views the siteView and thumbnail fields hold, so getView must set those fields before
 * calling it. Rows are inflated only when no recycled view is given.
 */
package mivevan;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class VideoAdapter extends ArrayAdapter {
	private List<MenuItem> items = new ArrayList<MenuItem>();
	private TextView siteView,titleView;
	private ImageView thumbnail;
	private Typeface typeface;
	private Context context;
	public VideoAdapter(Context context, int textViewResourceId, List objects) {
		super(context, textViewResourceId, objects);
		// Keeps the caller's list reference, so getCount and getEntry follow later changes to that
		// list.
		items = objects;
		typeface = Typeface.createFromAsset(context.getAssets(), "AGENCYR.TTF");	
		this.context = context;	
	}
	
	public MenuItem getEntry(int index){
		return items.get(index);
	}
	
	@Override
	public int getCount(){
		return items.size();
	}

	@Override
	public Object getItem(int index){
		return getEntry(index);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent){
		  View row = convertView;  
		  if(row == null){  
		    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
		    row = inflater.inflate(R.layout.order_layout, parent, false);  
		  }  
		  MenuItem entry = getEntry(position);
		 
			// The view fields are reassigned on every bind and only refer to the row bound last.
			siteView = (TextView) row.findViewById(R.id.orderno);
			siteView.setTextSize(DensityScaler.scaleByScreen(18, getContext()));
			
			titleView = (TextView) row.findViewById(R.id.pointsno);
			titleView.setTextSize(DensityScaler.scaleByScreen(16, getContext()));
			// The same title string is then passed to bindSite as the URL to match.
			titleView.setText(entry.getTitle());
			
			thumbnail = (ImageView) row.findViewById(R.id.ordericon);
			// This must run after siteView and thumbnail are set above, or the label and logo
			// would land in the previous row's views.
			bindSite(entry.getTitle());
		  return row;  
	}
	
	// Shows the site name and logo matching the video URL.
	private void bindSite(String url){
		Bitmap bmp = null;
		// The checks run in this order and the first match wins, so a URL containing both
		// "youtube" and "vimeo" is labelled Youtube. contains is case-sensitive, so "YouTube"
		// falls to the last branch.
		if (url.contains("youtube")) {
			siteView.setText("Youtube");
			// Each bind decodes a fresh bitmap from resources, even when the same logo is shown
			// again.
			bmp = BitmapFactory.decodeResource(context.getResources(),R.drawable.youtube);
	
		} else if (url.contains("dailymotion")) {
			siteView.setText("Dailymotion");
			bmp = BitmapFactory.decodeResource(context.getResources(),R.drawable.dailymotion);
	
		} else if (url.contains("metacafe")) {
			siteView.setText("MetaCafe");
			bmp = BitmapFactory.decodeResource(context.getResources(),R.drawable.metacafe);
	
		} else if (url.contains("vimeo")) {
			siteView.setText("Vimeo");
			bmp = BitmapFactory.decodeResource(context.getResources(),R.drawable.vimeo);
	
		} else if (url.contains("facebook")) {
			siteView.setText("Facebook");
			bmp = BitmapFactory.decodeResource(context.getResources(),R.drawable.facebook);
	
		} else {
			// An unmatched URL shows the black image and no label.
			siteView.setText("");
			bmp = BitmapFactory.decodeResource(context.getResources(),R.drawable.black);
		}
		// The label and the image are both set on every branch, so a recycled row never keeps the
		// previous entry's site.
		thumbnail.setImageBitmap(bmp);
	}
	
	
}
