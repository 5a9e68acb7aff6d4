/*
 * Handles a tap on a list of MenuItem entries. It shows the progress bar and puts the item's title
 * in the URL field. Unless the title contains youtube (case-sensitive), it also shows the dialog
 * layout. It then asks the page to load the entered URL and toggles the bottom panel. The title is
 * set before the load call, so anything reading the field during that call sees the tapped entry.
 */
package mivevan;

import android.view.View;
import android.widget.AdapterView;

import com.welvovia.youdownload.ActivityYoutubeHomePage;

import java.util.List;

public class YoutubeHomeItemClickListener implements AdapterView.OnItemClickListener{

	private final List items;
	final ActivityYoutubeHomePage page;
	
	public YoutubeHomeItemClickListener(ActivityYoutubeHomePage pg, List list){
		this.page = pg;
		this.items = list;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ActivityYoutubeHomePage.getProgressBar(this.page).setVisibility(View.VISIBLE);
		ActivityYoutubeHomePage.getUrlInput(this.page).setText(((MenuItem) this.items.get(position)).getTitle());
		if(!((MenuItem) this.items.get(position)).getTitle().contains("youtube")){
			ActivityYoutubeHomePage.getDialogLayout(this.page).setVisibility(View.VISIBLE);
		}
		ActivityYoutubeHomePage.triggerLoadEnteredUrl(this.page);
		ActivityYoutubeHomePage.triggerToggleBottomPanel(this.page);
	}

}
