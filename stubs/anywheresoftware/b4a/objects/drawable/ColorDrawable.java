/*
 * Stand-in for the B4A runtime's ColorDrawable: a solid colour with rounded corners.
 */
package anywheresoftware.b4a.objects.drawable;

public class ColorDrawable {
	private final android.graphics.drawable.GradientDrawable drawable = new android.graphics.drawable.GradientDrawable();

	public void Initialize(int color, int cornerRadius) {
		drawable.setColor(color);
		drawable.setCornerRadius(cornerRadius * anywheresoftware.b4a.keywords.Common.Density);
	}
	public Object getObject() {
		return drawable;
	}
}
