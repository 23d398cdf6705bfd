/*
 * Stand-in for the LvOnScroll library: gives a list view its scroll bar drawables and raises
 * "event_onscroll(firstVisible, visibleCount, totalCount)" as it scrolls.
 */
package com.stevel05;

import android.widget.AbsListView;
import anywheresoftware.b4a.BA;

public class LvOnScroll {
	public void Initialize(final BA ba, final android.widget.ListView list, String eventName, android.graphics.drawable.Drawable thumb, android.graphics.drawable.Drawable track) {
		final String event = eventName.toLowerCase(BA.cul) + "_onscroll";
		list.setVerticalScrollbarThumbDrawable(thumb);
		list.setVerticalScrollbarTrackDrawable(track);
		list.setOnScrollListener(new AbsListView.OnScrollListener() {
			public void onScrollStateChanged(AbsListView view, int state) {
			}
			public void onScroll(AbsListView view, int first, int count, int total) {
				ba.raiseEvent(list, event, first, count, total);
			}
		});
	}
}
