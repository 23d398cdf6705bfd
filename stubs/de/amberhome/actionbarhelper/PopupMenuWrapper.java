/*
 * Stand-in for the ActionBarHelper library's PopupMenuWrapper, on Android's PopupMenu: a click
 * raises "event_itemclicked(item)".
 */
package de.amberhome.actionbarhelper;

import anywheresoftware.b4a.BA;

public class PopupMenuWrapper {
	private android.widget.PopupMenu menu;

	public void Initialize(final BA ba, String eventName, android.view.View anchor) {
		final String event = eventName.toLowerCase(BA.cul) + "_itemclicked";
		menu = new android.widget.PopupMenu(ba.context, anchor);
		menu.setOnMenuItemClickListener(item -> {
			MenuItemWrapper w = new MenuItemWrapper();
			w.setObject(item);
			ba.raiseEvent(menu, event, w);
			return true;
		});
	}
	public void AddMenuItem(int id, String title, android.graphics.drawable.Drawable icon) {
		android.view.MenuItem item = menu.getMenu().add(0, id, android.view.Menu.NONE, title);
		if (icon != null)
			item.setIcon(icon);
	}
	public void Show() {
		menu.show();
	}
}
