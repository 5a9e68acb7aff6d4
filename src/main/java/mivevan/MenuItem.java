/*
 * Holds a single title string for a menu entry.
 */
package mivevan;

public class MenuItem {
	public String title;
	public MenuItem(String itemTitle) {
		this.title = itemTitle;
	}
	public String getTitle(){
		return title;
	}
}
