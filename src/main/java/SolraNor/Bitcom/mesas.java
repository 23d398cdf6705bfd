/*
 * Lists tables from the server and opens a table on the server after its items were confirmed in
 * mesaaberta. Each resume picks one path from mesaaberta's _gravaritenssqlite flag. Both requests
 * are httpjob downloads whose replies arrive in _jobdone, which switches on the job name and also
 * receives the AddItem replies it starts. A click stores the chosen table and starts mesaaberta,
 * whose table index this module fills.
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
 * The tables: each with its open order or free; a click opens the table in mesaaberta.
 */
public class mesas extends Activity implements B4AActivity{
	public static mesas mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "SolraNor.Bitcom", "SolraNor.Bitcom.mesas");
			processBA.loadHtSubs(this.getClass());
	        BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        mostCurrent = this;
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // Create and resume events are held back until the layout has been measured.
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
        // Ignores a poller left behind by an older instance.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "SolraNor.Bitcom", "SolraNor.Bitcom.mesas");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        _activity = new ActivityWrapper(activityBA, "activity");
        initializeProcessGlobals();
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
        BA.LogInfo("** Activity (mesas) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// mostCurrent may have changed during activity_create, and the resume then belongs to the
		// newer instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (mesas) Resume **");
        processBA.raiseEvent(null, "activity_resume");
	}
	public void addMenuItem(B4AMenuItem item) {
		// This screen has no options menu.
	}
    public static Class<?> getObject() {
		return mesas.class;
	}
    @Override
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		// An open message box, such as the error box from _jobdone, is dismissed before pausing.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (mesas) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        mostCurrent = null;
	}
    @Override
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        // A screen resumed after its first create raises activity_resume again, which lists the
        // tables again or opens the pending table.
        if (activityBA != null) {
        	final mesas current = this;
        	BA.handler.post(new Runnable() {
        		public void run() {
        			if (mostCurrent != current)
        				return;
        			processBA.setActivityPaused(false);
        			BA.LogInfo("** Activity (mesas) Resume **");
        			processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
        		}
        	});
        }
	}
    public static void initializeProcessGlobals() {
        main.initializeProcessGlobals();
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public static int _mesaselecionada = 0;
public anywheresoftware.b4a.objects.ListViewWrapper _lvmesas = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblsemconexao = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblsemconexaotexto = null;
public SolraNor.Bitcom.main _main = null;
public SolraNor.Bitcom.mesaaberta _mesaaberta = null;
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("Mesas",mostCurrent.activityBA);
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * A table that mesaaberta confirmed with its items is opened on the server first; otherwise the
 * tables are listed.
 */
public static String  _activity_resume() throws Exception{
if (mostCurrent._mesaaberta._gravaritenssqlite==anywheresoftware.b4a.keywords.Common.True) { 
_abremesa();
 }else {
_getmesas();
 };
return "";
}
public static String  _abremesa() throws Exception{
anywheresoftware.b4a.samples.httputils2.httpjob _job = null;
_job = new anywheresoftware.b4a.samples.httputils2.httpjob();
// The job name routes the reply to the OpenTable case of _jobdone, and getObject names this module
// as the one whose JobDone runs.
_job._initialize(processBA,"OpenTable",getObject());
// Download2 sends the pairs as URL query parameters: TableID from mesaaberta's chosen table and
// Waiter from main's stored name.
_job._download2("http://"+mostCurrent._main._serverip+":"+mostCurrent._main._serverport+"/TABLE/OPEN",new String[]{"TableID",BA.NumberToString(mostCurrent._mesaaberta._choosentable),"Waiter",mostCurrent._main._garconselecionado});
return "";
}
public static String  _getmesas() throws Exception{
anywheresoftware.b4a.samples.httputils2.httpjob _job = null;
_job = new anywheresoftware.b4a.samples.httputils2.httpjob();
_job._initialize(processBA,"GetTables",getObject());
// Plain GET on the tables path; the GetTables case handles the reply.
_job._download("http://"+mostCurrent._main._serverip+":"+mostCurrent._main._serverport+"/TABLE/GET");
return "";
}
public static String  _globals() throws Exception{
mostCurrent._lvmesas = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._lblsemconexao = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblsemconexaotexto = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * GetTables fills mesaaberta's table index (table number -> open order id, -1 when free) and the
 * list. OpenTable sends each ITENS_MESA row to the new order, empties ITENS_MESA and lists again.
 */
public static String  _jobdone(anywheresoftware.b4a.samples.httputils2.httpjob _job) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _json = null;
anywheresoftware.b4a.objects.collections.List _results = null;
anywheresoftware.b4a.objects.collections.Map _mesamap = null;
anywheresoftware.b4a.samples.httputils2.httpjob _additem = null;
int _orderid = 0;
int _i = 0;
try { anywheresoftware.b4a.keywords.Common.Log("JobName = "+_job._jobname+", Success = "+BA.ObjectToString(_job._success));
// Success hides the no-connection labels; a failure of any job, AddItem included, shows them on
// the else branch.
if (_job._success==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._lblsemconexao.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lblsemconexaotexto.setVisible(anywheresoftware.b4a.keywords.Common.False);
_json = new anywheresoftware.b4a.objects.collections.JSONParser();
_json.Initialize(_job._getstring());
// switchObjectToInt gives the index of the matching name, so GetTables is 0 and OpenTable 1.
// AddItem replies match neither case and are only logged and released.
switch (BA.switchObjectToInt(_job._jobname,"GetTables","OpenTable")) {
case 0: {
_results = _json.NextArray();
// Re-initializing empties the index, so a table missing from this reply leaves no stale entry.
mostCurrent._mesaaberta._tableindex.Initialize();
mostCurrent._lvmesas.Clear();
for (_i = 0; _i <= _results.getSize()-1; _i++) {
_mesamap = new anywheresoftware.b4a.objects.collections.Map();
_mesamap.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_results.Get(_i)));
// Example: {"mesa":5,"pedido":-1} maps 5 to -1 and adds "Mesa 5 - Livre"; any pedido of 0 or more
// counts as open.
mostCurrent._mesaaberta._tableindex.Put(_mesamap.Get((Object)("mesa")),_mesamap.Get((Object)("pedido")));
if (BA.ObjectToNumber(_mesamap.Get((Object)("pedido")))>=0) { 
// The table number is stored as the row's value, which _lvmesas_itemclick reads back.
mostCurrent._lvmesas.AddSingleLine2("Mesa "+BA.ObjectToString(_mesamap.Get((Object)("mesa")))+" - Aberta",_mesamap.Get((Object)("mesa")));
 }else {
mostCurrent._lvmesas.AddSingleLine2("Mesa "+BA.ObjectToString(_mesamap.Get((Object)("mesa")))+" - Livre",_mesamap.Get((Object)("mesa")));
 };
 }
 break; }
case 1: {
// The reply is one JSON object, and its OrderID is the order the items are added to.
_orderid = (int) (BA.ObjectToNumber(_json.NextObject().Get((Object)("OrderID"))));
// Closed first if already initialized, before it is given the new query result.
if (mostCurrent._mesaaberta._c.IsInitialized()) { 
mostCurrent._mesaaberta._c.Close();
 };
mostCurrent._mesaaberta._c.setObject(mostCurrent._mesaaberta._s.ExecQuery("SELECT * FROM ITENS_MESA"));
// One AddItem request per row, each its own asynchronous job. With no rows, none is sent and the
// table is still emptied.
for (_i = 0; _i <= mostCurrent._mesaaberta._c.getRowCount()-1; _i++) {
mostCurrent._mesaaberta._c.setPosition(_i);
_additem = new anywheresoftware.b4a.samples.httputils2.httpjob();
_additem._initialize(processBA,"AddItem",getObject());
// Every value is read as a string at this point, so the DELETE below does not change what the
// requests send.
_additem._download2("http://"+mostCurrent._main._serverip+":"+mostCurrent._main._serverport+"/ORDER/ADD_ITEM",new String[]{"OrderID",BA.NumberToString(_orderid),"ProductID",mostCurrent._mesaaberta._c.GetString("CODIGO_PRODUTO"),"Quantity",mostCurrent._mesaaberta._c.GetString("QUANTIDADE"),"Observations",mostCurrent._mesaaberta._c.GetString("OBSERVACAO"),"Sabores",mostCurrent._mesaaberta._c.GetString("SABORES"),"ParaLevar",mostCurrent._mesaaberta._c.GetString("PARA_LEVAR"),"UnitValue",mostCurrent._mesaaberta._c.GetString("VALOR_UNITARIO"),"TotalValue",mostCurrent._mesaaberta._c.GetString("VALOR_TOTAL")});
 }
mostCurrent._mesaaberta._s.ExecNonQuery("DELETE FROM ITENS_MESA");
// Clearing the flag makes the next resume list tables instead of opening this table again.
mostCurrent._mesaaberta._gravaritenssqlite = anywheresoftware.b4a.keywords.Common.False;
_getmesas();
 break; }
}
;
 }else {
mostCurrent._lblsemconexao.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lblsemconexaotexto.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
_job._release();
 } 
       catch (Exception e) {
			// Any exception, such as an unexpected JSON shape, is kept as LastException; the job
			// is released and its text is shown in a message box.
			processBA.setLastException(e);
_job._release();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),"Erro Job Mesas",mostCurrent.activityBA);
 };
return "";
}
public static String  _lvmesas_itemclick(int _position,Object _value) throws Exception{
// The value is the table number stored with the row, while the position is only the row index. For
// example, table 5 on the first row gives 5 here and 0 below.
_mesaselecionada = (int) (BA.ObjectToNumber(_value));
mostCurrent._mesaaberta._nummesaselecionada = _position;
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._mesaaberta.getObject()));
return "";
}
public static String  _process_globals() throws Exception{
_mesaselecionada = 0;
return "";
}
}
