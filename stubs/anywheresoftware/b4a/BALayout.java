/*
 * Stand-in for the B4A runtime's BALayout: the view group that holds an activity's layout.
 */
package anywheresoftware.b4a;

public class BALayout extends android.widget.FrameLayout {
	public BALayout(android.content.Context context) {
		super(context);
	}
	public static void setDeviceScale(float scale) {
		anywheresoftware.b4a.keywords.Common.Density = scale;
	}
}
