/*
 * Stand-in for the B4A runtime's BA, written from this app's calls: a module's link to Android.
 * A module's subs are its static methods "_name"; the event "name" calls "_name" by reflection.
 */
package anywheresoftware.b4a;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

public class BA {
	public static final android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
	public static android.content.Context applicationContext;
	public static final java.util.Locale cul = java.util.Locale.US;
	/** Calls waiting for their module to resume, by module class name. */
	private static final HashMap<String, ArrayList<Runnable>> waiting = new HashMap<String, ArrayList<Runnable>>();
	public final android.content.Context context;
	public final android.app.Activity activity;
	public final BALayout vg;
	public final SharedProcessBA sharedProcessBA;
	private final BA processBA;
	private final String className;
	private HashMap<String, Method> htSubs;
	private boolean paused = true;
	private Exception lastException;

	public static class SharedProcessBA {
		public java.lang.ref.WeakReference<BA> activityBA;
	}

	public BA(android.content.Context context, BALayout vg, BA processBA, String packageName, String className) {
		applicationContext = context.getApplicationContext();
		this.context = context;
		this.activity = context instanceof android.app.Activity ? (android.app.Activity) context : null;
		this.vg = vg;
		this.processBA = processBA;
		this.className = className;
		sharedProcessBA = processBA == null ? new SharedProcessBA() : processBA.sharedProcessBA;
	}
	private BA proc() {
		return processBA == null ? this : processBA;
	}
	public void loadHtSubs(Class<?> module) {
		htSubs = new HashMap<String, Method>();
		for (Method m : module.getDeclaredMethods())
			if (m.getName().startsWith("_"))
				htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
	}
	public boolean subExists(String sub) {
		return proc().htSubs.containsKey(sub.toLowerCase(cul));
	}
	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}
	/** Calls the sub of the event; dropped while the module is paused unless allowed. */
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
		BA p = proc();
		Method m = p.htSubs.get(event.toLowerCase(cul));
		if (m == null) {
			if (throwErrorIfMissingSub)
				throw new RuntimeException("Sub " + event + " was not found.");
			return null;
		}
		if (p.paused && !allowDuringPause)
			return null;
		try {
			return m.invoke(null, params);
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}
	public void raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event, final boolean throwErrorIfMissingSub, final Object[] params) {
		handler.post(() -> raiseEvent2(sender, false, event, throwErrorIfMissingSub, params));
	}
	/** Calls the sub of a module's class once that module is resumed: now if it is, else when it next resumes. */
	public static void callSubDelayed(final Object module, final String sub, final Object... params) {
		handler.post(new Runnable() {
			public void run() {
				BA target;
				try {
					target = (BA) ((Class<?>) module).getField("processBA").get(null);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
				if (target != null && !target.paused)
					target.raiseEvent2(null, false, sub, false, params);
				else
					waiting.computeIfAbsent(((Class<?>) module).getName(), k -> new ArrayList<Runnable>()).add(this);
			}
		});
	}
	public void setActivityPaused(boolean value) {
		paused = value;
		ArrayList<Runnable> calls = value ? null : waiting.remove(className);
		if (calls != null)
			for (Runnable r : calls)
				handler.post(r);
	}
	/** No hooks are registered in this program. */
	public boolean runHook(String name, Object target, Object[] args) {
		return false;
	}
	/** This program never runs in the B4A debugger's shell mode. */
	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}
	/** No activity of this program is started for a result. */
	public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
	}
	public void setLastException(Exception e) {
		proc().lastException = e;
	}
	public Exception getLastException() {
		return proc().lastException;
	}
	public static void LogInfo(String text) {
		android.util.Log.i("B4A", text);
	}
	public static String NumberToString(double value) {
		return value == (long) value ? String.valueOf((long) value) : String.valueOf(value);
	}
	public static String NumberToString(float value) {
		return value == (long) value ? String.valueOf((long) value) : String.valueOf(value);
	}
	public static String ObjectToString(Object o) {
		return String.valueOf(o);
	}
	public static double ObjectToNumber(Object o) {
		return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(String.valueOf(o));
	}
	public static int switchObjectToInt(Object test, Object... values) {
		for (int i = 0; i < values.length; i++)
			if (values[i].equals(test))
				return i;
		return -1;
	}
}
