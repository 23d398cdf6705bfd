/*
 * Launcher screen that asks for the waiter's name, keeps it in a process global and opens the
 * tables screen. Its initializeProcessGlobals is the one entry every other activity calls. That
 * way module globals, such as the server address, port and waiter name, are set before any
 * screen's create event. As in the other screens, events wait until the layout has a width, and
 * then globals, activity_create and activity_resume are raised in order.
 */
package SolraNor.Bitcom;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

/**
 * The launcher: the waiter's name and the way into the tables. Its process globals hold the
 * server's address, read from the setting in res/values.
 */
public class main extends Activity implements B4AActivity{
	public static main mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "SolraNor.Bitcom", "SolraNor.Bitcom.main");
			processBA.loadHtSubs(this.getClass());
	        BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        mostCurrent = this;
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // This 5 ms poll is the only route to afterFirstLayout, so no event fires before it.
        BA.handler.postDelayed(new WaitForLayout(), 5);
	}
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A poller left over for an instance replaced by a newer one does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "SolraNor.Bitcom", "SolraNor.Bitcom.main");
        // Only a weak reference is shared, so the process BA does not keep this activity alive.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        _activity = new ActivityWrapper(activityBA, "activity");
        initializeProcessGlobals();
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
	}
	public void addMenuItem(B4AMenuItem item) {
		// This screen has no options menu.
	}
    public static Class<?> getObject() {
		return main.class;
	}
    @Override
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // UserClosed is isFinishing: true when the screen is closing for good, false for a plain
        // pause such as another screen starting.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        mostCurrent = null;
	}
    @Override
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        if (activityBA != null) {
        	final main current = this;
        	BA.handler.post(new Runnable() {
        		public void run() {
        			if (mostCurrent != current)
        				return;
        			processBA.setActivityPaused(false);
        			BA.LogInfo("** Activity (main) Resume **");
        			processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
        		}
        	});
        }
	}

    /** Runs every module's process globals, once per process. */
    public static void initializeProcessGlobals() {
        // The flag is set before the calls, so a failure in one module does not make later screens
        // run them again.
        if (processGlobalsRun == false) {
            processGlobalsRun = true;
            try {
                main._process_globals();
                mesas._process_globals();
                mesaaberta._process_globals();
                mercadorias._process_globals();
                testesabores._process_globals();
            } catch (Exception e) {
                // Process globals declare checked exceptions; they are rethrown unchecked so the
                // lifecycle callers need no handler.
                throw new RuntimeException(e);
            }
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Static, so other modules read these to build request addresses without an instance of this
 * screen.
 */
public static String _serverip = "";
public static String _serverport = "";
public static String _filtrapratos = "";
/**
 * Waiter name shared across screens; mesas sends it when it opens a table.
 */
public static String _garconselecionado = "";
public anywheresoftware.b4a.objects.EditTextWrapper _txtgarcom = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnentrar = null;
public SolraNor.Bitcom.mesas _mesas = null;
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("Main",mostCurrent.activityBA);
// Refills the field from the stored name, so coming back to this screen shows the last waiter
// entered.
mostCurrent._txtgarcom.setText(_garconselecionado);
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _btnentrar_click() throws Exception{
// The name is stored before mesas starts, so it is in place when that screen opens a table.
_garconselecionado = mostCurrent._txtgarcom.getText();
// getObject is static, so calling it through the null _mesas field does not dereference the field.
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._mesas.getObject()));
return "";
}
public static String  _globals() throws Exception{
mostCurrent._txtgarcom = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._btnentrar = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
/**
 * The server's address comes from the setting in res/values; "28" is the dishes group.
 */
public static String  _process_globals() throws Exception{
_serverip = BA.applicationContext.getString(R.string.server_ip);
_serverport = BA.applicationContext.getString(R.string.server_port);
_filtrapratos = "28";
// Stays empty until btnentrar_click stores the field's text.
_garconselecionado = "";
return "";
}
}
