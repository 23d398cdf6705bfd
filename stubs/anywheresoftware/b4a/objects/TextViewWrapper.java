/*
 * Stand-in for the B4A runtime's TextViewWrapper: what labels, buttons and edit fields share.
 */
package anywheresoftware.b4a.objects;

import android.widget.TextView;

public class TextViewWrapper extends ViewWrapper {
	public void setText(Object text) {
		((TextView) view).setText(String.valueOf(text));
	}
	public String getText() {
		return ((TextView) view).getText().toString();
	}
	public void setTextColor(int color) {
		((TextView) view).setTextColor(color);
	}
	public void setTextSize(float size) {
		((TextView) view).setTextSize(size);
	}
	public void setGravity(int gravity) {
		((TextView) view).setGravity(gravity);
	}
	public void setTypeface(android.graphics.Typeface typeface) {
		((TextView) view).setTypeface(typeface);
	}
}
