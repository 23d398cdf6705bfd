/*
 * Flavour picker. On create it requests the flavour list from the server and fills the list view
 * from the reply. It collects every clicked flavour, and on confirm joins them into the static
 * _saboresselecionados and closes. The selection lives in the current instance's _selecionados,
 * which activity_create initializes, so each new screen starts empty. The joined string outlives
 * the screen because it is static, and only process globals and the next confirm reset it.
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
 * The flavours of a product: clicks pick flavours, confirm hands them to mercadorias.
 */
public class testesabores extends Activity implements B4AActivity{
	public static testesabores mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // processBA is shared by every instance of this screen and is created once per process.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "SolraNor.Bitcom", "SolraNor.Bitcom.testesabores");
			processBA.loadHtSubs(this.getClass());
	        BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        mostCurrent = this;
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // The create event waits until the layout has a width.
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
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "SolraNor.Bitcom", "SolraNor.Bitcom.testesabores");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        _activity = new ActivityWrapper(activityBA, "activity");
        initializeProcessGlobals();
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
        BA.LogInfo("** Activity (testesabores) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (testesabores) Resume **");
        processBA.raiseEvent(null, "activity_resume");
	}
	public void addMenuItem(B4AMenuItem item) {
		// This screen has no options menu.
	}
    public static Class<?> getObject() {
		return testesabores.class;
	}
    @Override
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		// Closes any message box still open, such as the job error box.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (testesabores) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        mostCurrent = null;
	}
    @Override
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        // Only for a screen resumed after its first create; the first resume comes from
        // afterFirstLayout.
        if (activityBA != null) {
        	final testesabores current = this;
        	BA.handler.post(new Runnable() {
        		public void run() {
        			if (mostCurrent != current)
        				return;
        			processBA.setActivityPaused(false);
        			BA.LogInfo("** Activity (testesabores) Resume **");
        			processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
        		}
        	});
        }
	}
    public static void initializeProcessGlobals() {
        main.initializeProcessGlobals();
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public static String _saboresselecionados = "";
public anywheresoftware.b4a.objects.ListViewWrapper _lvsabores = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnconfirmar = null;
public anywheresoftware.b4a.objects.collections.List _selecionados = null;
public SolraNor.Bitcom.main _main = null;
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.samples.httputils2.httpjob _job = null;
mostCurrent._activity.LoadLayout("TesteSabores",mostCurrent.activityBA);
// The list made by globals must be initialized before lvsabores_itemclick can add to it; this also
// starts every new screen with an empty selection.
mostCurrent._selecionados.Initialize();
_job = new anywheresoftware.b4a.samples.httputils2.httpjob();
// JobDone for this job runs in this module, and the name GetSabores is not checked there.
_job._initialize(processBA,"GetSabores",getObject());
// _serverip and _serverport are static in main, so reading them through the null _main field does
// not dereference it.
_job._download("http://"+mostCurrent._main._serverip+":"+mostCurrent._main._serverport+"/SABORES/GET");
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * The chosen flavours, joined by ", ".
 */
public static String  _btnconfirmar_click() throws Exception{
int _i = 0;
// Reset first, so an earlier confirm's text is replaced rather than extended.
_saboresselecionados = "";
for (_i = 0; _i <= mostCurrent._selecionados.getSize()-1; _i++) {
// Example: ["A","B","C"] gives "A, B, C"; one item gives just that item; none gives an empty
// string.
if (_i>0) { 
_saboresselecionados = _saboresselecionados+", ";
 };
_saboresselecionados = _saboresselecionados+BA.ObjectToString(mostCurrent._selecionados.Get(_i));
 }
// The joined text stays in the static field after the screen finishes.
mostCurrent._activity.Finish();
return "";
}
public static String  _globals() throws Exception{
mostCurrent._lvsabores = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._btnconfirmar = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._selecionados = new anywheresoftware.b4a.objects.collections.List();
return "";
}
public static String  _jobdone(anywheresoftware.b4a.samples.httputils2.httpjob _job) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _json = null;
anywheresoftware.b4a.objects.collections.List _results = null;
anywheresoftware.b4a.objects.collections.Map _sabormap = null;
int _i = 0;
// Any successful reply is treated as the flavour list, whatever the job's name.
try { if (_job._success==anywheresoftware.b4a.keywords.Common.True) { 
_json = new anywheresoftware.b4a.objects.collections.JSONParser();
_json.Initialize(_job._getstring());
_results = _json.NextArray();
// Cleared before filling, so a repeated reply does not append the same flavours again.
mostCurrent._lvsabores.Clear();
for (_i = 0; _i <= _results.getSize()-1; _i++) {
_sabormap = new anywheresoftware.b4a.objects.collections.Map();
_sabormap.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_results.Get(_i)));
// sab_nome is both the text shown and the value handed to the click.
mostCurrent._lvsabores.AddSingleLine2(BA.ObjectToString(_sabormap.Get((Object)("sab_nome"))),_sabormap.Get((Object)("sab_nome")));
 }
 }else {
// On failure the list stays as it was and only a toast appears.
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Sem conexão com o servidor",anywheresoftware.b4a.keywords.Common.True);
 };
_job._release();
 } 
       catch (Exception e) {
			// Exceptions, such as a reply that is not a JSON array, release the job and show the
			// error text.
			processBA.setLastException(e);
_job._release();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),"Erro Job Sabores",mostCurrent.activityBA);
 };
return "";
}
public static String  _lvsabores_itemclick(int _position,Object _value) throws Exception{
// Each click appends, so a flavour clicked twice appears twice in the confirmed text.
mostCurrent._selecionados.Add(_value);
return "";
}
public static String  _process_globals() throws Exception{
_saboresselecionados = "";
return "";
}
}
