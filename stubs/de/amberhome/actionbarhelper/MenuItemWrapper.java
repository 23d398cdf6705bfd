/*
 * Stand-in for the ActionBarHelper library's MenuItemWrapper.
 */
package de.amberhome.actionbarhelper;

public class MenuItemWrapper {
	private android.view.MenuItem item;

	public void setObject(android.view.MenuItem item) {
		this.item = item;
	}
	public int getId() {
		return item.getItemId();
	}
}
