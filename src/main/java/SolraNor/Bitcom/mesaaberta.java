/*
 * Drives an Android screen that shows one table's items in a dishes list and a drinks list with a
 * running total, either for a table being opened or for one with an existing order. For a new
 * table, items live in the local SQLite table ITENS_MESA and are reloaded into the lists on each
 * resume. For an existing order, items come from an HTTP server, and _jobdone parses the JSON
 * reply. Tapping an item stores it in _choosenitem and shows a popup whose entries delete it or
 * pass it to other screens for editing or viewing notes. A three-second timer polls the server,
 * and each result shows or hides the no-connection labels. The lifecycle code waits for the first
 * layout, then runs the process globals, _globals, activity_create and activity_resume in that
 * order.
 */
package SolraNor.Bitcom;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.ref.WeakReference;

/**
 * The static fields (mostCurrent, processBA and the underscore-prefixed process globals) outlive
 * each instance, while the non-static view wrappers belong to one instance and are rebuilt by
 * _globals.
 */
public class mesaaberta extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause; the static subs reach their views
	 * through it, so they rely on an instance being current.
	 */
	public static mesaaberta mostCurrent;
	/**
	 * Guards WaitForLayout so the create sequence runs once per onCreate, which resets it to
	 * false.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create has run; it decides whether onCreate builds
	 * processBA and is passed to activity_create as its first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    public static WeakReference<Activity> previousOne;
    /**
     * Null until the first key event, then cached, so subExists is queried once per instance for
     * each sub.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the first creation in a process builds processBA and loads the subs; later
        // creations reuse it and instead finish an older instance that onPause left in
        // previousOne.
        if (isFirst) {
            processBA = new BA(this.getApplicationContext(), null, null, "SolraNor.Bitcom", "SolraNor.Bitcom.mesaaberta");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
        }
        else if (previousOne != null) {
            Activity p = previousOne.get();
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (mesaaberta).");
                p.finish();
            }
        }
        processBA.runHook("oncreate", this, null);
        // The window feature must be requested before setContentView, which follows.
        this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        mostCurrent = this;
        // The activity-level BA stays cleared until afterFirstLayout builds a new one for this
        // instance.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        // Creation continues asynchronously: the starter helper runs first, and when it returns
        // true the layout poll is posted here to run 5 ms later.
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
            BA.handler.postDelayed(wl, 5);
    }
    /**
     * Polls every 5 ms until the root layout has a non-zero width, then pins the layout params to
     * the measured height and width and runs afterFirstLayout exactly once.
     */
    static class WaitForLayout implements Runnable {
        public void run() {
            if (afterFirstLayout)
                return;
            // A pause between posts clears mostCurrent, which ends the polling.
            if (mostCurrent == null)
                return;
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }
    /**
     * Runs the create sequence in order: the activity BA and wrapper, optional shell-mode events,
     * process globals, instance globals, activity_create, then activity_resume. The second
     * mostCurrent check skips the resume step if mostCurrent changed during activity_create, for
     * example after onPause cleared it.
     */
    private void afterFirstLayout() {
        if (this != mostCurrent)
            return;
        activityBA = new BA(this, layout, processBA, "SolraNor.Bitcom", "SolraNor.Bitcom.mesaaberta");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "SolraNor.Bitcom.mesaaberta", processBA, activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (mesaaberta) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        // Cleared only after activity_create has seen it, so the first run receives true and every
        // later run false.
        isFirst = false;
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (mesaaberta) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection and only from API 11 (HONEYCOMB) on, so
        // the menu is rebuilt after create; a failure is only printed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    public static Class<?> getObject() {
        return mesaaberta.class;
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Group filters for the product screen, set in _process_globals: _filtropratos is "28", the group
 * _jobdone sends to the dishes list, and _filtrobebidas is "29".
 */
public static String _filtropratos = "";
public static String _filtrobebidas = "";
/**
 * Order id of the chosen table, sent with every order request; activity_create reads it from
 * _tableindex.
 */
public static int _currentorderid = 0;
public static int _nummesaselecionada = 0;
/**
 * Maps table keys to order ids; a negative order id marks a table with no open order.
 */
public static anywheresoftware.b4a.objects.collections.Map _tableindex = null;
public static int _choosentable = 0;
/**
 * True while a new table is being opened, with items kept in ITENS_MESA; false for an existing
 * order whose items come from the server. It also decides which popup entries exist.
 */
public static boolean _abrindomesa = false;
public static int _idmesaaberta = 0;
/**
 * Set by the confirm button just before the screen closes and reset on every resume.
 */
public static boolean _gravaritenssqlite = false;
public static anywheresoftware.b4a.objects.Timer _timermesaaberta = null;
/**
 * _s is the SQLite database opened in activity_create; _c is the single shared cursor, closed
 * before each new query.
 */
public static anywheresoftware.b4a.sql.SQL _s = null;
public static anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
public static anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor2 = null;
public static String _tipo_produto = "";
/**
 * Per-instance view wrappers, recreated by _globals and filled by LoadLayout in activity_create.
 */
public anywheresoftware.b4a.objects.LabelWrapper _nomegarcom = null;
public anywheresoftware.b4a.objects.LabelWrapper _nomegarcomedit = null;
public anywheresoftware.b4a.objects.LabelWrapper _numerodamesa = null;
public anywheresoftware.b4a.objects.ListViewWrapper _lvlistapratos = null;
public anywheresoftware.b4a.objects.ListViewWrapper _lvlistabebidas = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblvalortotal = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnaddpratos = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnaddbebidas = null;
public de.amberhome.actionbarhelper.PopupMenuWrapper _poppratos = null;
public de.amberhome.actionbarhelper.PopupMenuWrapper _popbebidas = null;
/**
 * Product last tapped in either list; the popup handler acts on it.
 */
public SolraNor.Bitcom.productitem _choosenitem = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnvoltarmesaaberta = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblsemconexao = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblsemconexaotexto = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnconfirmaprodutos = null;
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
public SolraNor.Bitcom.main _main = null;
public SolraNor.Bitcom.mesas _mesas = null;
public SolraNor.Bitcom.mercadorias _mercadorias = null;
public SolraNor.Bitcom.mostraobservacoes _mostraobservacoes = null;
public SolraNor.Bitcom.editarpopup _editarpopup = null;
public SolraNor.Bitcom.ajuda _ajuda = null;
public SolraNor.Bitcom.osobre _osobre = null;
public SolraNor.Bitcom.testesabores _testesabores = null;
public SolraNor.Bitcom.selecionargarcom _selecionargarcom = null;
public SolraNor.Bitcom.sabores _sabores = null;
public SolraNor.Bitcom.starter _starter = null;
public SolraNor.Bitcom.conectar _conectar = null;
public SolraNor.Bitcom.testesaboresii _testesaboresii = null;

/**
 * Calls initializeProcessGlobals on <package>.main by reflection; any exception, including a
 * missing class, is rethrown wrapped in RuntimeException, which aborts creation.
 */
public static void initializeProcessGlobals() {
     try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
        } catch (Exception e) {
                throw new RuntimeException(e);
        }
}
/**
 * Loads the layout, opens the database and fills the header labels. It then decides between
 * opening a new table and showing an existing order, builds the popups to match and starts the
 * status timer. It runs after _globals, so the view fields exist before LoadLayout binds them.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
String _dir = "";
mostCurrent._activity.LoadLayout("MesaAberta",mostCurrent.activityBA);
_dir = "";
// Prefers external storage when writable, otherwise internal storage; both the copy check and the
// open use the chosen directory, so a change of storage leads to a fresh copy from the assets.
if (anywheresoftware.b4a.keywords.Common.File.getExternalWritable()) { 
_dir = anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal();
 }else {
_dir = anywheresoftware.b4a.keywords.Common.File.getDirInternal();
 };
// the database ships in the assets and is copied on first use
if (anywheresoftware.b4a.keywords.Common.File.Exists(_dir,"bancocardapio.db")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"bancocardapio.db",_dir,"bancocardapio.db");
 };
// True lets the SQL object create the file if it is missing; after the copy above it already
// exists.
_s.Initialize(_dir,"bancocardapio.db",anywheresoftware.b4a.keywords.Common.True);
mostCurrent._nomegarcomedit.setText(mostCurrent._main._garconselecionado);
mostCurrent._numerodamesa.setText(mostCurrent._mesas._mesaselecionada);
_setlistviewlayout(mostCurrent._lvlistapratos);
_setlistviewlayout(mostCurrent._lvlistabebidas);
// Example: with _nummesaselecionada 0, the first key of _tableindex becomes the chosen table. A
// key of 0 or below leaves _abrindomesa at whatever value the previous visit left.
_choosentable = (int) (anywheresoftware.b4a.BA.ObjectToNumber(_tableindex.GetKeyAt(_nummesaselecionada)));
if (_choosentable>0) { 
_currentorderid = (int) (anywheresoftware.b4a.BA.ObjectToNumber(_tableindex.Get((Object)(_choosentable))));
// A non-negative order id means the order exists, so its items are requested from the server and
// arrive in _jobdone.
if (_currentorderid>=0) { 
_abrindomesa = anywheresoftware.b4a.keywords.Common.False;
_getcurrentorderitens();
 }else {
_abrindomesa = anywheresoftware.b4a.keywords.Common.True;
 };
 };
// A new table gets delete, edit and view-notes entries, while an existing order gets only
// view-notes. View-notes has id 3 in both cases, so the shared click handler maps it the same way.
if (_abrindomesa==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._poppratos.Initialize(mostCurrent.activityBA,"ListPopupPratos",(android.view.View)(mostCurrent._lvlistapratos.getObject()));
mostCurrent._poppratos.AddMenuItem((int) (1),"Apagar Item",(android.graphics.drawable.Drawable)(anywheresoftware.b4a.keywords.Common.Null));
mostCurrent._poppratos.AddMenuItem((int) (2),"Editar Quantidade e/ou Observação",(android.graphics.drawable.Drawable)(anywheresoftware.b4a.keywords.Common.Null));
mostCurrent._poppratos.AddMenuItem((int) (3),"Ver Observação",(android.graphics.drawable.Drawable)(anywheresoftware.b4a.keywords.Common.Null));
mostCurrent._popbebidas.Initialize(mostCurrent.activityBA,"ListPopupBebidas",(android.view.View)(mostCurrent._lvlistabebidas.getObject()));
mostCurrent._popbebidas.AddMenuItem((int) (1),"Apagar Apagar Item",(android.graphics.drawable.Drawable)(anywheresoftware.b4a.keywords.Common.Null));
mostCurrent._popbebidas.AddMenuItem((int) (2),"Editar Editar Quantidade e/ou Observação",(android.graphics.drawable.Drawable)(anywheresoftware.b4a.keywords.Common.Null));
mostCurrent._popbebidas.AddMenuItem((int) (3),"Ver Observação",(android.graphics.drawable.Drawable)(anywheresoftware.b4a.keywords.Common.Null));
 }else {
mostCurrent._poppratos.Initialize(mostCurrent.activityBA,"ListPopupPratos",(android.view.View)(mostCurrent._lvlistapratos.getObject()));
mostCurrent._poppratos.AddMenuItem((int) (3),"Ver Observação",(android.graphics.drawable.Drawable)(anywheresoftware.b4a.keywords.Common.Null));
mostCurrent._popbebidas.Initialize(mostCurrent.activityBA,"ListPopupBebidas",(android.view.View)(mostCurrent._lvlistabebidas.getObject()));
mostCurrent._popbebidas.AddMenuItem((int) (3),"Ver Observação",(android.graphics.drawable.Drawable)(anywheresoftware.b4a.keywords.Common.Null));
 };
// Raises TimerMesaAberta_Tick every 3000 ms, and each tick polls the table status endpoint.
_timermesaaberta.Initialize(processBA,"TimerMesaAberta",(long) (3000));
_timermesaaberta.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Resets the product screen's _choosenmercadoria to -1 for every key, so the next resume asks
 * about saved items again. For back with a new table holding items, a dialog decides. A
 * non-positive answer finishes and returns True, so the key is handled. Sim deletes all ITENS_MESA
 * rows, finishes and falls through to return False, which makes HandleKeyDelayed call finish()
 * too. Other keys return False and go back to the system.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
int _answer = 0;
mostCurrent._mercadorias._choosenmercadoria = -1;
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
if (_abrindomesa==anywheresoftware.b4a.keywords.Common.True && (mostCurrent._lvlistapratos.getSize()>0 || mostCurrent._lvlistabebidas.getSize()>0)) { 
_answer = anywheresoftware.b4a.keywords.Common.Msgbox2("Deseja realmente excluir os itens lançados?","Caso volte os itens serão excluídos","Sim","","Não",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_answer!=anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
mostCurrent._activity.Finish();
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
_s.ExecNonQuery("DELETE FROM ITENS_MESA");
 };
 };
mostCurrent._activity.Finish();
 };
if (true) return anywheresoftware.b4a.keywords.Common.False;
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Rebuilds the lists from ITENS_MESA only for a new table. For an existing order it only hides the
 * confirm button and leaves the server-filled lists as they are.
 */
public static String  _activity_resume() throws Exception{
boolean _carregar = false;
int _resposta = 0;
SolraNor.Bitcom.productitem _currentproduct = null;
float _totalgeral = 0f;
int _i = 0;
_gravaritenssqlite = anywheresoftware.b4a.keywords.Common.False;
_setlistviewlayout(mostCurrent._lvlistapratos);
_setlistviewlayout(mostCurrent._lvlistabebidas);
_carregar = anywheresoftware.b4a.keywords.Common.False;
if (_abrindomesa==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._lvlistapratos.Clear();
mostCurrent._lvlistabebidas.Clear();
mostCurrent._btnconfirmaprodutos.setVisible(anywheresoftware.b4a.keywords.Common.True);
// The shared cursor may still be open from an earlier query, so it is closed before reuse.
if (_c.IsInitialized()) { 
_c.Close();
 };
_c.setObject(_s.ExecQuery("SELECT * FROM ITENS_MESA"));
// Saved rows prompt only when _choosenmercadoria is 0 or below (the back key and the back button
// set it to -1). Sim loads the rows and Não deletes them all. With rows and a positive
// _choosenmercadoria, or with no rows, loading goes ahead without asking.
if (_c.getRowCount()>0 && mostCurrent._mercadorias._choosenmercadoria<=0) { 
_resposta = anywheresoftware.b4a.keywords.Common.Msgbox2("Há itens salvos. Deseja carregá-los?","Abertura de mesa","Sim","","Não",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_resposta==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_carregar = anywheresoftware.b4a.keywords.Common.True;
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox("Os itens serão excluídos","Exclusão de itens",mostCurrent.activityBA);
_s.ExecNonQuery("DELETE FROM ITENS_MESA");
 };
 }else if(_c.getRowCount()<=0) { 
_carregar = anywheresoftware.b4a.keywords.Common.True;
 }else {
_carregar = anywheresoftware.b4a.keywords.Common.True;
 };
 }else {
mostCurrent._btnconfirmaprodutos.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
if (_carregar==anywheresoftware.b4a.keywords.Common.True) { 
// With zero rows the loop and the label update are skipped, so the total keeps whatever text it
// had.
if (_c.getRowCount()>0) { 
_totalgeral = (float) (0);
{
final int step15 = (int) (1);
final int limit15 = (int) (_c.getRowCount()-1);
_i = (int) (0) ;
// Walks rows 0 to rowCount-1, and each row becomes a productitem with _tableitemid -1, unlike
// server rows, which carry id_mesaitens.
for (;(step15 > 0 && _i <= limit15) || (step15 < 0 && _i >= limit15);_i += step15 ) {
_c.setPosition(_i);
_currentproduct = new SolraNor.Bitcom.productitem();
_currentproduct._id = (int) (Double.parseDouble(_c.GetString("CODIGO_PRODUTO")));
_currentproduct._description = _c.GetString("PRODUTO_NOME");
_currentproduct._observations = _c.GetString("OBSERVACAO");
_currentproduct._quantity = (float) (_c.GetInt("QUANTIDADE"));
_currentproduct._tableitemid = (int) (-1);
_currentproduct._price = (float) (Double.parseDouble(_c.GetString("VALOR_UNITARIO")));
_currentproduct._saborselecionados = _c.GetString("SABORES");
_currentproduct._temsabores = "";
_currentproduct._paralevar = _c.GetString("PARA_LEVAR");
_currentproduct._paralevar = "";
_tipo_produto = _c.GetString("TIPO_PRODUTO");
// Any TIPO_PRODUTO containing "P" goes to the dishes list and every other value to drinks. Each
// entry shows QUANTIDADE on the first line and the name on the second, with the productitem as its
// value.
if (_tipo_produto.contains("P")) { 
mostCurrent._lvlistapratos.AddTwoLines2(_c.GetString("QUANTIDADE"),_c.GetString("PRODUTO_NOME"),(Object)(_currentproduct));
 }else {
mostCurrent._lvlistabebidas.AddTwoLines2(_c.GetString("QUANTIDADE"),_c.GetString("PRODUTO_NOME"),(Object)(_currentproduct));
 };
// The total adds unit price times quantity, both parsed from text: rows of 2 × 12.50 and 1 × 5
// give 30.00.
_totalgeral = (float) (_totalgeral+(Double.parseDouble(_c.GetString("VALOR_UNITARIO"))*Double.parseDouble(_c.GetString("QUANTIDADE"))));
 }
};
// the tag holds the label template; "[.1.]" is replaced by the total in Brazilian number format
mostCurrent._lblvalortotal.setText(BA.ObjectToString(mostCurrent._lblvalortotal.getTag()).replace("[.1.]",anywheresoftware.b4a.keywords.Common.NumberFormat2(_totalgeral,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True).replace(",","@").replace(".",",").replace("@",".")));
 };
 };
return "";
}
/**
 * Sends the item to /ORDER/ADD_ITEM under _currentorderid as an HTTP GET with escaped query
 * parameters. TotalValue is price times quantity, so 4.5 × 3 gives 13.5. The reply reaches
 * _jobdone as AddProductJob, which reloads the order.
 */
public static String  _addproduct(SolraNor.Bitcom.productitem _product) throws Exception{
anywheresoftware.b4a.samples.httputils2.httpjob _job = null;
_job = new anywheresoftware.b4a.samples.httputils2.httpjob();
_job._initialize(processBA,"AddProductJob",mesaaberta.getObject());
_job._download2("http://"+mostCurrent._main._serverip+":"+mostCurrent._main._serverport+"/ORDER/ADD_ITEM",new String[]{"OrderID",BA.NumberToString(_currentorderid),"ProductID",BA.NumberToString(_product._id),"Quantity",BA.NumberToString(_product._quantity),"Observations",_product._observations,"Sabores",_product._saborselecionados,"ParaLevar",_product._paralevar,"UnitValue",BA.NumberToString(_product._price),"TotalValue",BA.NumberToString(_product._price*_product._quantity)});
return "";
}
/**
 * Sets the product screen's filter to the drinks group, clears its _edititem so no earlier item
 * remains set for editing, then opens it.
 */
public static String  _btnaddbebidas_click() throws Exception{
mostCurrent._mercadorias._filter = _filtrobebidas;
mostCurrent._mercadorias._edititem = ((SolraNor.Bitcom.productitem)(anywheresoftware.b4a.keywords.Common.Null));
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._mercadorias.getObject()));
return "";
}
/**
 * Same as _btnaddbebidas_click but with the dishes filter.
 */
public static String  _btnaddpratos_click() throws Exception{
mostCurrent._mercadorias._filter = _filtropratos;
mostCurrent._mercadorias._edititem = ((SolraNor.Bitcom.productitem)(anywheresoftware.b4a.keywords.Common.Null));
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._mercadorias.getObject()));
return "";
}
/**
 * Empty lists only raise a warning. On Sim the screen finishes and _gravaritenssqlite is set
 * afterwards, which works because Finish only schedules the close; the next resume resets the
 * flag. Any exception is shown in a dialog.
 */
public static String  _btnconfirmaprodutos_click() throws Exception{
int _answer = 0;
try { 
if (mostCurrent._lvlistapratos.getSize()==0 && mostCurrent._lvlistabebidas.getSize()==0) { 
anywheresoftware.b4a.keywords.Common.Msgbox("Adicione itens a mesa","Atenção! Mesa sem itens adicionados",mostCurrent.activityBA);
 }else {
_answer = anywheresoftware.b4a.keywords.Common.Msgbox2("Deseja abrir a mesa com os itens adicionados?","Abertura de mesa","Sim","","Não",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_answer==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
mostCurrent._activity.Finish();
_gravaritenssqlite = anywheresoftware.b4a.keywords.Common.True;
 };
 };
 } 
       catch (Exception e13) {
			processBA.setLastException(e13);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),"Erro Confirma Click",mostCurrent.activityBA);
 };
return "";
}
/**
 * Unlike the back key, this always finishes the screen, and a Sim answer also clears every
 * ITENS_MESA row first. It also resets _choosenmercadoria to -1.
 */
public static String  _btnvoltarmesaaberta_click() throws Exception{
int _answer = 0;
mostCurrent._mercadorias._choosenmercadoria = -1;
if (_abrindomesa==anywheresoftware.b4a.keywords.Common.True && (mostCurrent._lvlistapratos.getSize()>0 || mostCurrent._lvlistabebidas.getSize()>0)) { 
_answer = anywheresoftware.b4a.keywords.Common.Msgbox2("Deseja realmente excluir os itens lançados?","Caso volte os itens serão excluídos","Sim","","Não",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_answer==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_s.ExecNonQuery("DELETE FROM ITENS_MESA");
 };
 };
mostCurrent._activity.Finish();
return "";
}
/**
 * Requests the items of _currentorderid from /ORDER/GET_ITEMS, and case 0 of _jobdone handles the
 * JSON reply. Errors while building the request are shown in a dialog; network failures arrive in
 * _jobdone as an unsuccessful job.
 */
public static String  _getcurrentorderitens() throws Exception{
anywheresoftware.b4a.samples.httputils2.httpjob _job = null;
try { 
_job = new anywheresoftware.b4a.samples.httputils2.httpjob();
_job._initialize(processBA,"GetItemsJob",mesaaberta.getObject());
_job._download2("http://"+mostCurrent._main._serverip+":"+mostCurrent._main._serverport+"/ORDER/GET_ITEMS",new String[]{"OrderID",BA.NumberToString(_currentorderid)});
 } 
       catch (Exception e5) {
			processBA.setLastException(e5);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),"Erro get current order",mostCurrent.activityBA);
 };
return "";
}
/**
 * Requests /TABLE/GET with the job name GetTableStatus. _jobdone matches that name to no case, so
 * its only effect there is to show or hide the no-connection labels.
 */
public static String  _gettablestatus() throws Exception{
anywheresoftware.b4a.samples.httputils2.httpjob _job = null;
_job = new anywheresoftware.b4a.samples.httputils2.httpjob();
_job._initialize(processBA,"GetTableStatus",mesaaberta.getObject());
_job._download("http://"+mostCurrent._main._serverip+":"+mostCurrent._main._serverport+"/TABLE/GET");
return "";
}
/**
 * Creates fresh wrappers for this instance's views before activity_create runs, and resets
 * _tipo_produto.
 */
public static String  _globals() throws Exception{
mostCurrent._nomegarcom = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._nomegarcomedit = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._numerodamesa = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lvlistapratos = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._lvlistabebidas = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._lblvalortotal = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btnaddpratos = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnaddbebidas = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._poppratos = new de.amberhome.actionbarhelper.PopupMenuWrapper();
mostCurrent._popbebidas = new de.amberhome.actionbarhelper.PopupMenuWrapper();
mostCurrent._choosenitem = new SolraNor.Bitcom.productitem();
mostCurrent._btnvoltarmesaaberta = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnvoltarmesaaberta = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lblsemconexao = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblsemconexaotexto = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btnconfirmaprodutos = new anywheresoftware.b4a.objects.ButtonWrapper();
_tipo_produto = "";
return "";
}
/**
 * Completion handler for every HTTP job this screen starts. On success it hides both no-connection
 * labels and dispatches by job name: GetItemsJob rebuilds both lists from the server, while
 * AddProductJob, SaveProductJob and RemoveProduct start a fresh GetItemsJob. Any other name does
 * nothing further. On failure the labels are shown.
 */
public static String  _jobdone(anywheresoftware.b4a.samples.httputils2.httpjob _job) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _j = null;
anywheresoftware.b4a.objects.collections.List _results = null;
float _totalgeral = 0f;
SolraNor.Bitcom.productitem _product = null;
anywheresoftware.b4a.objects.collections.Map _orderitemsmap = null;
int _i = 0;
try { 
anywheresoftware.b4a.keywords.Common.Log("JobName = "+_job._jobname+", Success = "+BA.ObjectToString(_job._success));
if (_job._success==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._lblsemconexao.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lblsemconexaotexto.setVisible(anywheresoftware.b4a.keywords.Common.False);
// switchObjectToInt returns the index of the matching name, or -1 when none matches;
// SaveProductJob, for example, gives 2.
switch (BA.switchObjectToInt(_job._jobname,"GetItemsJob","AddProductJob","SaveProductJob","RemoveProduct")) {
case 0: {
// Server items are ignored while a new table is open, because its lists come from ITENS_MESA.
if (anywheresoftware.b4a.keywords.Common.Not(_abrindomesa)) { 
_j = new anywheresoftware.b4a.objects.collections.JSONParser();
_j.Initialize(_job._getstring());
_results = new anywheresoftware.b4a.objects.collections.List();
// The reply must be a JSON array of objects, and each object is read as a map below.
_results = _j.NextArray();
mostCurrent._lvlistapratos.Clear();
mostCurrent._lvlistabebidas.Clear();
_totalgeral = (float) (0);
{
final int step25 = 1;
final int limit25 = (int) (_results.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit25 ;_i = _i + step25 ) {
_product = new SolraNor.Bitcom.productitem();
_orderitemsmap = new anywheresoftware.b4a.objects.collections.Map();
_orderitemsmap.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_results.Get(_i)));
_product._id = (int) (BA.ObjectToNumber(_orderitemsmap.Get((Object)("pro_codigo"))));
_product._description = BA.ObjectToString(_orderitemsmap.Get((Object)("pro_nome")));
_product._observations = BA.ObjectToString(_orderitemsmap.Get((Object)("observacao")));
_product._quantity = (float) (BA.ObjectToNumber(_orderitemsmap.Get((Object)("qtd"))));
// Server rows keep their id_mesaitens as _tableitemid, which _saveproduct sends as ItemID.
_product._tableitemid = (int) (BA.ObjectToNumber(_orderitemsmap.Get((Object)("id_mesaitens"))));
_product._price = (float) (BA.ObjectToNumber(_orderitemsmap.Get((Object)("itl_precoatual"))));
_product._temsabores = BA.ObjectToString(_orderitemsmap.Get((Object)("codigo")));
_product._saborselecionados = BA.ObjectToString(_orderitemsmap.Get((Object)("sabores")));
_product._paralevar = BA.ObjectToString(_orderitemsmap.Get((Object)("paralevar")));
// group 28 is the dishes group; everything else goes to the drinks list
if (_orderitemsmap.Get((Object)("gru_codigo")).equals((Object)(28))) { 
mostCurrent._lvlistapratos.AddTwoLines2(BA.NumberToString(_product._quantity),""+_product._description,(Object)(_product));
 }else {
mostCurrent._lvlistabebidas.AddTwoLines2(BA.NumberToString(_product._quantity),""+_product._description,(Object)(_product));
 };
// The total uses the float price and quantity, so 2 × 7.25 adds 14.5.
_totalgeral = (float) (_totalgeral+(_product._price*_product._quantity));
 }
};
mostCurrent._lblvalortotal.setText(BA.ObjectToString(mostCurrent._lblvalortotal.getTag()).replace("[.1.]",anywheresoftware.b4a.keywords.Common.NumberFormat2(_totalgeral,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True).replace(",","@").replace(".",",").replace("@",".")));
 };
 break; }
case 1: 
case 2: 
case 3: {
// Any change to the order is followed by a full reload of its items rather than a local update of
// the lists.
_getcurrentorderitens();
 break; }
}
;
 }else {
mostCurrent._lblsemconexao.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lblsemconexaotexto.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
// Release runs here when nothing above threw; on an exception the catch releases the job too.
_job._release();
 } 
       catch (Exception e60) {
			processBA.setLastException(e60);
_job._release();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),"Erro Job Mesa Aberta",mostCurrent.activityBA);
 };
return "";
}
/**
 * Handles both popups. switchObjectToInt maps menu id 1 to case 0 (delete), 2 to case 1 (edit
 * screen) and 3 to case 2 (notes screen). The edit and notes screens receive the product through
 * mercadorias._edititem.
 */
public static String  _listpopupbebidas_itemclicked(de.amberhome.actionbarhelper.MenuItemWrapper _item) throws Exception{
int _answer = 0;
SolraNor.Bitcom.productitem _currentproduct = null;
float _totalgeral = 0f;
int _i = 0;
switch (BA.switchObjectToInt(_item.getId(),(int) (1),(int) (2),(int) (3))) {
case 0: {
_answer = anywheresoftware.b4a.keywords.Common.Msgbox2("Deseja realmente excluir esse item da mesa?","Exclusão de item","Sim","","Não",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mesaaberta.mostCurrent.activityBA);
if (_answer==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
// Deletes by CODIGO_PRODUTO, so every local row with that product code is removed, not only the
// tapped one.
_s.ExecNonQuery2("DELETE FROM ITENS_MESA WHERE CODIGO_PRODUTO = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{BA.NumberToString(mesaaberta.mostCurrent._choosenitem._id)}));
if (_c.IsInitialized()) { 
_c.Close();
 };
_c.setObject(_s.ExecQuery("SELECT * FROM ITENS_MESA"));
// With no rows left both lists clear and the total shows 0,00, since 0 formats as 0.00 before the
// swap.
if (_c.getRowCount()<=0) { 
mesaaberta.mostCurrent._lvlistabebidas.Clear();
mesaaberta.mostCurrent._lvlistapratos.Clear();
mesaaberta.mostCurrent._lblvalortotal.setText(BA.ObjectToString(mesaaberta.mostCurrent._lblvalortotal.getTag()).replace("[.1.]",anywheresoftware.b4a.keywords.Common.NumberFormat2((float) (0),(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True).replace(",","@").replace(".",",").replace("@",".")));
 }else if(_c.getRowCount()>0) { 
mesaaberta.mostCurrent._lvlistabebidas.Clear();
mesaaberta.mostCurrent._lvlistapratos.Clear();
_c.Close();
_c.setObject(_s.ExecQuery("SELECT * FROM ITENS_MESA"));
_totalgeral = (float) (0);
{
final int step16 = (int) (1);
final int limit16 = (int) (_c.getRowCount()-1);
_i = (int) (0) ;
for (;(step16 > 0 && _i <= limit16) || (step16 < 0 && _i >= limit16);_i += step16 ) {
_c.setPosition(_i);
_currentproduct = new SolraNor.Bitcom.productitem();
_currentproduct._id = (int) (Double.parseDouble(_c.GetString("CODIGO_PRODUTO")));
_currentproduct._description = _c.GetString("PRODUTO_NOME");
_currentproduct._observations = _c.GetString("OBSERVACAO");
_currentproduct._quantity = (float) (_c.GetInt("QUANTIDADE"));
_currentproduct._tableitemid = (int) (-1);
_currentproduct._price = (float) (Double.parseDouble(_c.GetString("VALOR_UNITARIO")));
_currentproduct._saborselecionados = _c.GetString("SABORES");
_currentproduct._temsabores = "";
_tipo_produto = _c.GetString("TIPO_PRODUTO");
// Follows the same row-to-list rules as _activity_resume, except that _paralevar is not assigned
// here.
if (_tipo_produto.contains("P")) { 
mesaaberta.mostCurrent._lvlistapratos.AddTwoLines2(_c.GetString("QUANTIDADE"),_c.GetString("PRODUTO_NOME"),(Object)(_currentproduct));
 }else {
mesaaberta.mostCurrent._lvlistabebidas.AddTwoLines2(_c.GetString("QUANTIDADE"),_c.GetString("PRODUTO_NOME"),(Object)(_currentproduct));
 };
_totalgeral = (float) (_totalgeral+(Double.parseDouble(_c.GetString("VALOR_UNITARIO"))*Double.parseDouble(_c.GetString("QUANTIDADE"))));
 }
};
mesaaberta.mostCurrent._lblvalortotal.setText(BA.ObjectToString(mesaaberta.mostCurrent._lblvalortotal.getTag()).replace("[.1.]",anywheresoftware.b4a.keywords.Common.NumberFormat2(_totalgeral,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True).replace(",","@").replace(".",",").replace("@",".")));
 };
 };
 break; }
case 1: {
mesaaberta.mostCurrent._mercadorias._edititem = mesaaberta.mostCurrent._choosenitem;
anywheresoftware.b4a.keywords.Common.StartActivity(mesaaberta.mostCurrent.activityBA,(Object)(mesaaberta.mostCurrent._editarpopup.getObject()));
 break; }
case 2: {
mesaaberta.mostCurrent._mercadorias._edititem = mesaaberta.mostCurrent._choosenitem;
anywheresoftware.b4a.keywords.Common.StartActivity(mesaaberta.mostCurrent.activityBA,(Object)(mesaaberta.mostCurrent._mostraobservacoes.getObject()));
 break; }
}
;
return "";
}
/**
 * Both popups act on _choosenitem, so the dishes handler reuses the drinks one.
 */
public static String  _listpopuppratos_itemclicked(de.amberhome.actionbarhelper.MenuItemWrapper _item) throws Exception{
_listpopupbebidas_itemclicked(_item);
return "";
}
public static String  _lvlistabebidas_itemclick(int _position,Object _value) throws Exception{
try { 
// The list value is the productitem stored by AddTwoLines2; a value of another type fails the cast
// and is shown in an error dialog.
mostCurrent._choosenitem = (SolraNor.Bitcom.productitem)(_value);
mostCurrent._popbebidas.Show();
 } 
       catch (Exception e8) {
			processBA.setLastException(e8);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),"Erro",mostCurrent.activityBA);
 };
return "";
}
public static String  _lvlistapratos_itemclick(int _position,Object _value) throws Exception{
try { 
mostCurrent._choosenitem = (SolraNor.Bitcom.productitem)(_value);
mostCurrent._poppratos.Show();
 } 
       catch (Exception e8) {
			processBA.setLastException(e8);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),"Erro",mostCurrent.activityBA);
 };
return "";
}
/**
 * Runs through initializeProcessGlobals, so these values persist across instances of the screen;
 * _choosentable starts at -1.
 */
public static String  _process_globals() throws Exception{
_filtropratos = "28";
_filtrobebidas = "29";
_currentorderid = (int) (0);
_nummesaselecionada = (int) (0);
_tableindex = new anywheresoftware.b4a.objects.collections.Map();
_choosentable = (int) (-1);
_abrindomesa = anywheresoftware.b4a.keywords.Common.False;
_idmesaaberta = (int) (0);
_gravaritenssqlite = anywheresoftware.b4a.keywords.Common.False;
_timermesaaberta = new anywheresoftware.b4a.objects.Timer();
_s = new anywheresoftware.b4a.sql.SQL();
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
return "";
}
/**
 * Updates an existing server item at /ORDER/UPDATE_ITEM, identified by _tableitemid; a product
 * loaded from ITENS_MESA carries -1 there. The reply reloads the order through _jobdone.
 */
public static String  _saveproduct(SolraNor.Bitcom.productitem _product) throws Exception{
anywheresoftware.b4a.samples.httputils2.httpjob _job = null;
_job = new anywheresoftware.b4a.samples.httputils2.httpjob();
_job._initialize(processBA,"SaveProductJob",mesaaberta.getObject());
_job._download2("http://"+mostCurrent._main._serverip+":"+mostCurrent._main._serverport+"/ORDER/UPDATE_ITEM",new String[]{"OrderID",BA.NumberToString(_currentorderid),"ItemID",BA.NumberToString(_product._tableitemid),"Quantity",BA.NumberToString(_product._quantity),"Observations",_product._observations,"Sabores",_product._saborselecionados,"ParaLevar",_product._paralevar,"UnitValue",BA.NumberToString(_product._price),"TotalValue",BA.NumberToString(_product._price*_product._quantity)});
return "";
}
/**
 * Sets black text on both lines of two-line rows, and black text on blue for single-line rows;
 * this is reapplied on create and on every resume.
 */
public static String  _setlistviewlayout(anywheresoftware.b4a.objects.ListViewWrapper _lv) throws Exception{
_lv.getTwoLinesLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lv.getTwoLinesLayout().SecondLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lv.getSingleLineLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lv.getSingleLineLayout().Label.setColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
return "";
}
/**
 * Each three-second tick starts another status request, even if the previous one has not finished.
 */
public static String  _timermesaaberta_tick() throws Exception{
_gettablestatus();
return "";
}

/**
 * Collects items before the menu exists; onCreateOptionsMenu turns them into real menu entries.
 */
public void addMenuItem(B4AMenuItem item) {
	if (menuItems == null)
		menuItems = new java.util.ArrayList<B4AMenuItem>();
	menuItems.add(item);
}
@Override
public boolean onCreateOptionsMenu(android.view.Menu menu) {
	super.onCreateOptionsMenu(menu);
        try {
            // Enables the action-bar home button by reflection only when an
            // activity_actionbarhomeclick sub exists; on platforms where the lookup fails, the
            // exception is only printed.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true replaces the default menu building.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
	if (menuItems == null)
		return false;
	for (B4AMenuItem bmi : menuItems) {
		android.view.MenuItem mi = menu.add(bmi.title);
		if (bmi.drawable != null)
			mi.setIcon(bmi.drawable);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
                if (bmi.addToBar) {
				    android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                }
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Each click raises the item's event name, lowercased, with _click appended.
		mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
	}

	return true;
}   
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The code treats this id as the home button, and its click goes to
    // activity_actionbarhomeclick instead of the superclass.
    if (item.getItemId() == 16908332) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
   }
private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
	private final String eventName;
	public B4AMenuItemsClickListener(String eventName) {
		this.eventName = eventName;
	}
	public boolean onMenuItemClick(android.view.MenuItem item) {
		processBA.raiseEvent(item.getTitle(), eventName + "_click");
		return true;
	}
}
@Override
 public void onNewIntent(android.content.Intent intent) {
    super.onNewIntent(intent);
	this.setIntent(intent);
    processBA.runHook("onnewintent", this, new Object[] {intent});
 }
@Override 
public void onPause() {
    super.onPause();
    // _activity stays null until afterFirstLayout runs, so a pause before the first layout skips
    // the pause event.
    if (_activity == null)
        return;
    // Open dialogs are dismissed before activity_pause runs.
    anywheresoftware.b4a.Msgbox.dismiss(true);
    BA.LogInfo("** Activity (mesaaberta) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
    processBA.setActivityPaused(true);
    mostCurrent = null;
    // A pause that is not a finish keeps this instance in previousOne, so a later onCreate can
    // finish it.
    if (!activityBA.activity.isFinishing())
	    previousOne = new WeakReference<Activity>(this);
    anywheresoftware.b4a.Msgbox.isDismissing = false;
    processBA.runHook("onpause", this, null);
}

@Override
public void onDestroy() {
    super.onDestroy();
	previousOne = null;
    processBA.runHook("ondestroy", this, null);
}
@Override 
public void onResume() {
    super.onResume();
    mostCurrent = this;
    anywheresoftware.b4a.Msgbox.isDismissing = false;
    if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        // Resume is posted rather than raised, so it runs on a later message; ResumeMessage drops
        // it if another instance became current in the meantime.
        ResumeMessage rm = new ResumeMessage(mostCurrent);
        BA.handler.post(rm);
    }
    processBA.runHook("onresume", this, null);
}
private static class ResumeMessage implements Runnable {
    private final WeakReference<Activity> activity;
    public ResumeMessage(Activity activity) {
        this.activity = new WeakReference<Activity>(activity);
    }
    public void run() {
        // Only a weak reference is held, so a pending message does not keep a destroyed activity
        // alive.
        if (mostCurrent == null || mostCurrent != activity.get())
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (mesaaberta) Resume **");
        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
    }
}
@Override
protected void onActivityResult(int requestCode, int resultCode,
    android.content.Intent data) {
    // Results go to the BA runtime first, then to any registered hook, which receives only the two
    // codes.
    processBA.onActivityResult(requestCode, resultCode, data);
    processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
}
 private static void initializeGlobals() {
     // Raises the globals sub, _globals here, which rebuilds the view wrappers.
     processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
 }
public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    Object[] param;
    // Only the first permission is reported, with whether it was granted. An empty request reports
    // "" and false.
    if (permissions.length > 0)
        param = new Object[] {permissions[0], grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED};
    else
        param =  new Object[] {"", false};
    processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, param);   
}

/**
 * Runs activity_keypress. A False result finishes the activity for the back key and reports it as
 * handled, but leaves other keys unhandled; any other result, including null, counts as handled.
 */
private class HandleKeyDelayed implements Runnable {
    int kc;
    public void run() {
        runDirectly(kc);
	}
	public boolean runDirectly(int keyCode) {
		boolean res;
	    Boolean x = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false,
	                keyCode);
	    if (x != null && x == false) {
	    	
            if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
            	finish();
	            return true;
			}
	        return false;
	    }
		else
			res = true;
		return res;
	}

}
@Override
public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
    if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
        return true;
	if (onKeySubExist == null)
		onKeySubExist = processBA.subExists("activity_keypress");
	if (onKeySubExist) {
	    // From API 18 (JELLY_BEAN_MR2) the back key is always consumed here and its handler runs
	    // on a later message; other keys, and older platforms, run the handler inline.
	    if (keyCode == android.view.KeyEvent.KEYCODE_BACK &&
	            android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
			HandleKeyDelayed hk = new HandleKeyDelayed();
			hk.kc = keyCode;
	    	BA.handler.post(hk);
	    	return true;
	    }
	    else {
			if (new HandleKeyDelayed().runDirectly(keyCode))
				return true;
	    }
	}
	return super.onKeyDown(keyCode, event);
}
@Override
public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
    if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
        return true;
	if (onKeyUpSubExist == null)
		onKeyUpSubExist = processBA.subExists("activity_keyup");
	if (onKeyUpSubExist) {
		// activity_keyup consumes the key when it returns True or nothing.
		Boolean x = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
		if (x == null || x == true)
			return true;
	}
	return super.onKeyUp(keyCode, event);
}
}
