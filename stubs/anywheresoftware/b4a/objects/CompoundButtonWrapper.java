/*
 * Stand-in for the B4A runtime's CompoundButtonWrapper and its CheckBoxWrapper.
 */
package anywheresoftware.b4a.objects;

import android.widget.CompoundButton;
import anywheresoftware.b4a.BA;

public class CompoundButtonWrapper extends TextViewWrapper {
	public boolean getChecked() {
		return ((CompoundButton) view).isChecked();
	}
	@Override
	public void innerInitialize(final BA ba, final String event) {
		super.innerInitialize(ba, event);
		if (ba.subExists(event + "_checkedchange"))
			((CompoundButton) view).setOnCheckedChangeListener((v, checked) -> ba.raiseEvent(view, event + "_checkedchange", checked));
	}
	public static class CheckBoxWrapper extends CompoundButtonWrapper {
	}
}
