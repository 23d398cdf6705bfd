/*
 * Stand-in for the B4A runtime's ActivityWrapper. LoadLayout inflates res/layout/<name lower-cased>.xml
 * and binds each view with an id to the module's field "_" + the id's name lower-cased, wiring
 * its events to the module's subs.
 */
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;
import anywheresoftware.b4a.BA;

public class ActivityWrapper extends ViewWrapper {
	private final BA ba;

	public ActivityWrapper(BA ba, String eventName) {
		this.ba = ba;
		setObject(ba.vg);
	}
	/** Shell mode is never used by this program. */
	public void reinitializeForShell(BA ba, String eventName) {
	}
	public void LoadLayout(String name, BA ba) throws Exception {
		android.content.res.Resources res = ba.context.getResources();
		android.view.LayoutInflater.from(ba.context).inflate(res.getIdentifier(name.toLowerCase(BA.cul), "layout", ba.context.getPackageName()), ba.vg, true);
		bind(ba, ba.vg, res);
	}
	private static void bind(BA ba, View v, android.content.res.Resources res) throws Exception {
		if (v.getId() != View.NO_ID) {
			String name = res.getResourceEntryName(v.getId()).toLowerCase(BA.cul);
			java.lang.reflect.Field f = null;
			try {
				f = ba.activity.getClass().getField("_" + name);
			} catch (NoSuchFieldException e) {
			}
			if (f != null) {
				ViewWrapper w = (ViewWrapper) f.get(ba.activity);
				if (w == null) {
					w = (ViewWrapper) f.getType().getDeclaredConstructor().newInstance();
					f.set(ba.activity, w);
				}
				w.setObject(v);
				w.innerInitialize(ba, name);
			}
		}
		if (v instanceof ViewGroup && !(v instanceof android.widget.AdapterView))
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				bind(ba, ((ViewGroup) v).getChildAt(i), res);
	}
	public void Finish() {
		ba.activity.finish();
	}
}
