/*
 * Fills list rows that describe video streams. Each row shows the entry's format, the quality text
 * after its last hyphen, and a size label. The label starts with placeholder text and is handed,
 * together with the stream URL, to the adapter's single FileSizeLoader. Rows are inflated only
 * when no recycled view is given.
 */
package mivevan;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class StreamAdapter extends ArrayAdapter {
	private List<VideoInfo> items = new ArrayList<VideoInfo>();
	private TextView titleView,qualityView,sizeView;
	FileSizeLoader sizeFetcher;
	private Typeface typeface;
	private Context context;
	public StreamAdapter(Context context, int textViewResourceId, List objects) {
		super(context, textViewResourceId, objects);
		// Keeps the caller's list reference, and its elements are read as VideoInfo in getEntry.
		items = objects;
		this.context=context;
		typeface = Typeface.createFromAsset(context.getAssets(), "AGENCYR.TTF");
		// One loader is created per adapter and shared by every row it binds.
		sizeFetcher = new FileSizeLoader(getContext());
	}
		
	public VideoInfo getEntry(int index){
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
		    row = inflater.inflate(R.layout.stream_item, parent, false);  
		  }  
		  VideoInfo entry = getEntry(position);
		  
		 
			titleView = (TextView) row.findViewById(R.id.stitle);
			titleView.setText(entry.getFormat());
			titleView.setTextSize(DensityScaler.scaleByScreen(AppConstants.textSizeDp, context));
			qualityView = (TextView) row.findViewById(R.id.quality);
			qualityView.setTextSize(DensityScaler.scaleByScreen(AppConstants.textSizeDp, context));
			// Only the text after the last '-' is kept, for example "mp4-720p" shows " 720p". With
			// no hyphen, lastIndexOf gives -1, so the whole string shows. A null quality throws.
			qualityView.setText(" " + entry.getQuality().substring(entry.getQuality().lastIndexOf("-")+1));
			
			sizeView = (TextView) row.findViewById(R.id.size);
			sizeView.setTextSize(DensityScaler.scaleByScreen(10, context));
			sizeView.setText("Calculatig size");
			System.out.println("Stream Url : " + entry.getUrl());
			// The label view is passed on every bind, and a recycled row passes the same view
			// again with a different URL.
			sizeFetcher.setSizeLabel(entry.getUrl(), sizeView);

		  return row;  
	}
	
	


}
