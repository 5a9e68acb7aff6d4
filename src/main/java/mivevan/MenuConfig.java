/*
 * Builds menu items from two fixed string tables, one of menu labels and one of site URLs.
 */
package mivevan;

import java.util.ArrayList;
import java.util.List;

public class MenuConfig {
	private String[] menuLabels = {"Clear Cache","Share","URL","Download List","Help","Exit"};
	private String[] siteUrls = {"http://m.youtube.com","http://touch.dailymotion.com","http://vimeo.com","http://metacafe.com","http://facebook.com"};
	private final List<MenuItem> menuItems = new ArrayList<MenuItem>();
	private final List<MenuItem> siteItems = new ArrayList<MenuItem>();
	
	/**
	 * Appends to the same field list on every call, so a second call returns each label twice.
	 */
	public List<MenuItem> getMenuItems(){
		final int N = menuLabels.length;
		for (int i = 0; i < N; i++) {
			MenuItem item = new MenuItem(menuLabels[i]);
			menuItems.add(item);
		}
		return menuItems;
	}
	
	/**
	 * Appends the same way as getMenuItems, over the site URLs.
	 */
	public List<MenuItem> getSiteItems(){
		int N = siteUrls.length;
		for (int i = 0; i < N; i++) {
		    MenuItem siteItem = new MenuItem(siteUrls[i]);
		    siteItems.add(siteItem);
		}
		return siteItems;
	}
}
