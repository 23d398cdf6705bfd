/*
 * Read-only screen that shows the edit item's description and observation from mercadorias, and
 * closes on the back button. It waits for a measured layout before raising globals,
 * activity_create and activity_resume. It keeps the live instance in mostCurrent and clears it on
 * pause, so delayed work for an old instance stops.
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
 * Shows an item's observation.
 */
public class mostraobservacoes extends Activity implements B4AActivity{
	public static mostraobservacoes mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the first instance builds the process BA and loads the handler methods; later
        // instances share it.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "SolraNor.Bitcom", "SolraNor.Bitcom.mostraobservacoes");
			processBA.loadHtSubs(this.getClass());
	        BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        mostCurrent = this;
		// No activity BA is shared until afterFirstLayout builds this instance's own.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        BA.handler.postDelayed(new WaitForLayout(), 5);
	}
	static class WaitForLayout implements Runnable {
		public void run() {
			// Nothing to do if the layout was already handled, or if the screen paused before it
			// was measured.
			if (afterFirstLayout || mostCurrent == null)
				return;
			// A width of 0 means not laid out yet; the check repeats every 5 ms.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "SolraNor.Bitcom", "SolraNor.Bitcom.mostraobservacoes");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        _activity = new ActivityWrapper(activityBA, "activity");
        // Runs once per process through main, before globals recreates this screen's view
        // wrappers.
        initializeProcessGlobals();
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
        BA.LogInfo("** Activity (mostraobservacoes) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Later creations in the same process report isFirst as false.
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (mostraobservacoes) Resume **");
        processBA.raiseEvent(null, "activity_resume");
	}
	public void addMenuItem(B4AMenuItem item) {
		// This screen has no options menu.
	}
    public static Class<?> getObject() {
		return mostraobservacoes.class;
	}
    @Override
	public void onPause() {
		super.onPause();
        // Skips the pause event when no create has been raised yet.
        if (_activity == null)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (mostraobservacoes) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        mostCurrent = null;
	}
    @Override
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        // Posting runs the resume after onResume returns; the check inside drops it if another
        // instance became current first.
        if (activityBA != null) {
        	final mostraobservacoes current = this;
        	BA.handler.post(new Runnable() {
        		public void run() {
        			if (mostCurrent != current)
        				return;
        			processBA.setActivityPaused(false);
        			BA.LogInfo("** Activity (mostraobservacoes) Resume **");
        			processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
        		}
        	});
        }
	}
    public static void initializeProcessGlobals() {
        main.initializeProcessGlobals();
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblproduto = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblobservacao = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnvoltar = null;
public SolraNor.Bitcom.mercadorias _mercadorias = null;
public static String  _activity_create(boolean _firsttime) throws Exception{
// The labels are set once, here; activity_resume does not refresh them.
mostCurrent._activity.LoadLayout("MostraObservacoes",mostCurrent.activityBA);
mostCurrent._lblproduto.setText(mostCurrent._mercadorias._edititem._description);
mostCurrent._lblobservacao.setText(mostCurrent._mercadorias._edititem._observations);
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _btnvoltar_click() throws Exception{
// Finishing returns to whichever screen started this one.
mostCurrent._activity.Finish();
return "";
}
public static String  _globals() throws Exception{
// Empty wrappers that LoadLayout then attaches to the layout's views.
mostCurrent._lblproduto = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblobservacao = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btnvoltar = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
}
