/*
 * Stand-in for the B4A runtime's ViewWrapper: a module's handle on one view.
 */
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;
import anywheresoftware.b4a.BA;

public class ViewWrapper {
	public static int lastId;
	protected View view;

	public Object getObject() {
		return view;
	}
	public void setObject(Object view) {
		this.view = (View) view;
	}
	/** Wires the view's events to the subs "event_click" and "event_focuschanged" that exist. */
	public void innerInitialize(final BA ba, final String event) {
		if (ba.subExists(event + "_click"))
			view.setOnClickListener(v -> ba.raiseEvent(view, event + "_click"));
		if (ba.subExists(event + "_focuschanged"))
			view.setOnFocusChangeListener((v, hasFocus) -> ba.raiseEvent(view, event + "_focuschanged", hasFocus));
	}
	public void setVisible(boolean visible) {
		view.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
	public Object getTag() {
		return view.getTag();
	}
	public void setColor(int color) {
		view.setBackgroundColor(color);
	}
	private ViewGroup.MarginLayoutParams layoutParams() {
		if (!(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams))
			view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		return (ViewGroup.MarginLayoutParams) view.getLayoutParams();
	}
	public void setLeft(int left) {
		layoutParams().leftMargin = left;
		view.requestLayout();
	}
	public void setWidth(int width) {
		layoutParams().width = width;
		view.requestLayout();
	}
}
