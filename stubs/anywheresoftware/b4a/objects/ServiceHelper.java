/*
 * Stand-in for the B4A runtime's ServiceHelper.
 */
package anywheresoftware.b4a.objects;

public class ServiceHelper {
	public static class StarterHelper {
		/** This program has no starter service: the activity goes on at once. */
		public static boolean startFromActivity(anywheresoftware.b4a.BA ba, Runnable waitForLayout, boolean shellMode) {
			return true;
		}
	}
}
