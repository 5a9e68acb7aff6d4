package mivevan;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.welvovia.youdownload.ActivityYoutubeHomePage;

public class YoutubeHomeKeyListener implements View.OnKeyListener {
	final ActivityYoutubeHomePage page;
	
	public YoutubeHomeKeyListener(ActivityYoutubeHomePage pg){
		this.page = pg;
	}
	
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// On Enter (its down event, so one press acts once), this hides the keyboard, loads the
		// typed text unchanged as the URL, and toggles the bottom panel.
		if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
			InputMethodManager imm = (InputMethodManager) this.page.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
			ActivityYoutubeHomePage.getWebView(this.page).loadUrl(ActivityYoutubeHomePage.getUrlInput(this.page).getText().toString());
			ActivityYoutubeHomePage.triggerToggleBottomPanel(this.page);
		}
		// Returns false even for Enter, so the view still receives the key.
		return false;
	}
}
