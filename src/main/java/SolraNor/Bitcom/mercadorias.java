/*
 * Runs a product-picking screen for a table order, with its lifecycle driven through BA, which
 * raises named events such as activity_create, activity_resume, the click handlers and jobdone. On
 * resume it downloads the product list for _filter from the server whose address main holds, fills
 * the list view with names and prices, and offers observation hints from two word-list files that
 * a separate hint download writes. Tapping a product records its code in a static field, and the
 * confirm button looks that code's price up in the downloaded list. Depending on mesaaberta's
 * _abrindomesa flag, the confirm button then either passes a productitem to mesaaberta through a
 * delayed call or inserts a row into mesaaberta's SQL connection. Static fields such as
 * _mercadorialist, _choosenmercadoria, _edititem and _filter outlive each activity instance and
 * carry state between these steps.
 */
package SolraNor.Bitcom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The static fields hold the process-wide BA context and lifecycle flags, which survive when a new
 * instance replaces an old one, while the instance fields belong to the instance that is currently
 * shown.
 */
public class mercadorias extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause; every static event sub reaches the
	 * views through it, so those subs rely on an instance being current.
	 */
	public static mercadorias mostCurrent;
	/**
	 * Is false from onCreate until WaitForLayout finds a measured layout, and keeps the create
	 * sequence from running twice for one instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * Is true until the first activity_create event has been raised in this process, so processBA
	 * is built once and activity_create gets firstTime true exactly once.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Is set in onPause when the instance is not finishing, so that a later onCreate can finish
     * that older instance, and is cleared in onDestroy.
     */
    public static WeakReference<Activity> previousOne;
		@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the first creation in the process builds processBA and sets the device scale; later
        // creations reuse processBA and finish any paused earlier instance still held by
        // previousOne.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "SolraNor.Bitcom", "SolraNor.Bitcom.mercadorias");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			// The identity check keeps an instance from finishing itself.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (mercadorias).");
				p.finish();
			}
		}
        processBA.runHook("oncreate", this, null);
		// The no-title feature must be requested before setContentView at the next steps, because
		// Android rejects requestFeature once content has been added.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        mostCurrent = this;
		// This drops the shared reference to the previous activity BA; afterFirstLayout sets a new
		// one once this instance has a measured layout.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// The flag is reset so that WaitForLayout runs the create sequence again for this new
		// instance.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // When startFromActivity returns true, the layout wait is posted here after 5 ms;
        // otherwise this method does not post wl itself and leaves it with the starter helper.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a non-zero width, then pins the layout params to
	 * the measured size and runs afterFirstLayout on the current instance once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			// The run ends quietly when the work is already done or when no instance is current,
			// for example after onPause has cleared mostCurrent.
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of 0 means the layout has not been measured yet, so the runnable reposts
			// itself and tries again.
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
	 * Builds the activity BA bound to the layout and publishes it through a weak reference, then
	 * wraps the activity and raises globals, activity_create and activity_resume in that order.
	 */
	private void afterFirstLayout() {
        // A stale instance that is no longer current skips the whole sequence.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "SolraNor.Bitcom", "SolraNor.Bitcom.mercadorias");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the view id counter for the views that this layout creation makes.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode, SHELL is raised only on the first creation, CREATE is raised each time,
        // and the wrapper is then reinitialized for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "SolraNor.Bitcom.mercadorias", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Globals are set up before activity_create is raised, so the wrapper fields that
        // LoadLayout and the later subs use already exist.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (mercadorias) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared only after the event, so that activity_create sees true on the first run and
		// false on every later one.
		isFirst = false;
		// If mostCurrent changed while activity_create ran, for example because onPause set it to
		// null, resume is not raised for this instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (mercadorias) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On Honeycomb and later, the options menu is invalidated through reflection so that items
        // added during activity_create show up; any failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	 public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled through reflection only when an
            // activity_actionbarhomeclick sub exists; errors are printed and the menu is still
            // built.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
        }
        // A hook that returns true takes over menu creation entirely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// When no items were added, false is returned, so Android shows no menu.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        // Only items marked addToBar are shown in the bar, where there is room.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with BA.cul, so a click raises "<name>_click" in
			// lowercase.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
      // This one item id raises activity_actionbarhomeclick and consumes the selection; every
      // other id goes to the superclass.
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
    // Returns true whatever the hook does, so the menu is always allowed to show.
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
       // The event is raised only when a matching sub exists, which avoids a lookup for every
       // focus change.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises eventName + "_click" with the item's title as the sender and always reports the click
	 * as consumed.
	 */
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
    /**
     * Passed as the target of the HTTP jobs below, so that their completion is raised on this
     * module's jobdone.
     */
    public static Class<?> getObject() {
		return mercadorias.class;
	}
    /**
     * These cache the subExists result per instance after the first key event; null means the
     * lookup has not been done yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // A hook that returns true consumes the key before any sub is consulted.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later, Back is answered true at once and the keypress event is posted
			// to the handler; its result then decides in runDirectly whether to finish. Other keys
			// run synchronously.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hke = new HandleKeyDelayed();
				hke.kc = keyCode;
				BA.handler.post(hke);
				return true;
			}
			else {
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Runs activity_keypress either directly or later through the handler; when posted, the
	 * boolean result is ignored and only the finish side effect matters.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			// A null or true result consumes the key. A false result for Back finishes the
			// activity and still returns true. A false result for any other key returns false, so
			// onKeyDown passes it to the superclass.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true)
                return true;
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
	}
	@Override 
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Handled like keypress, with null or true consuming the key, except that no key
			// finishes the activity here.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
            
		}
        return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Replacing the stored intent makes later getIntent calls return the newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A null _activity means afterFirstLayout never ran for this instance, so there is nothing
        // to pause.
        if (_activity == null)
            return;
		// Open message boxes are dismissed before activity_pause is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (mercadorias) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // isFinishing is passed as UserClosed, so the value is true when the activity is being
        // finished and false when it is only leaving the screen.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // From here until the next onResume, the static subs have no current instance.
        mostCurrent = null;
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// The reference is cleared whichever instance is destroyed.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is posted instead of raised directly, so it runs after onResume has returned;
        	// on first creation afterFirstLayout raises resume instead.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds its activity weakly and drops the resume when that activity is no longer the current
     * instance by the time the message runs.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (mercadorias) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The result is forwarded to processBA; the hook receives only requestCode and resultCode,
		// not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises the globals event, which runs _globals and creates fresh view wrappers for this
		// instance.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        Object[] o;
        // Only the first permission and whether it was granted are reported. Empty arrays report ""
        // and false.
        if (permissions.length > 0)
            o = new Object[] {permissions[0], grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED};
        else
            o = new Object[] {"", false};
        // For example, a single permission that was granted reaches the sub as that permission's
        // name and true.
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
            
    }

    // Process globals are initialized through the main module.
    public static void initializeProcessGlobals() {
        // Looks up the class named <package>.main by reflection and calls its
        // initializeProcessGlobals; any failure is rethrown unchecked and ends the create
        // sequence.
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.ListViewWrapper _lvmercadorias = null;
/**
 * Maps each product name to its product code and is rebuilt on each product list download; when
 * two products share a name, the later code wins.
 */
public anywheresoftware.b4a.objects.collections.Map _mercadoriaindex = null;
/**
 * Sent as GroupID in the product request and compared with main's dish filter to choose the hint
 * list; process_globals sets it to empty.
 */
public static String _filter = "";
public anywheresoftware.b4a.objects.EditTextWrapper _txtquantidadevalor = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnmenos = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnmais = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnconfirma = null;
/**
 * When non-null, the screen works on this existing item and SaveProduct is called; when null, a
 * new product is built and AddProduct is called.
 */
public static SolraNor.Bitcom.productitem _edititem = null;
public anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper _editobservacoes = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblsemconexao = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblsemconexaotexto = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnvoltarmercadorias = null;
/**
 * Holds one map per product as parsed from the downloaded JSON array; the click, confirm and job
 * subs all scan it by pro_codigo.
 */
public static anywheresoftware.b4a.objects.collections.List _mercadorialist = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblmercadoriaeditada = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblitemselect = null;
/**
 * Holds the product code of the last tapped row; -1, set by process_globals, means that no product
 * has been chosen.
 */
public static int _choosenmercadoria = 0;
public static String _codigoselecionado = "";
public static String _produtoselecionado = "";
public anywheresoftware.b4a.objects.LabelWrapper _lblobservacoes = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblparalevar = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chkparalevar = null;
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
public SolraNor.Bitcom.main _main = null;
public SolraNor.Bitcom.mesas _mesas = null;
public SolraNor.Bitcom.mesaaberta _mesaaberta = null;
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
 * Loads the layout, defaults the quantity to 1, makes sure the menu database file exists, and
 * starts the hint download when a word list is missing.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
String _path = "";
mostCurrent._activity.LoadLayout("Mercadoria",mostCurrent.activityBA);
mostCurrent._txtquantidadevalor.setText(1);
_path = "";
// Uses the default external folder when external storage is writable, and internal storage
// otherwise.
if (anywheresoftware.b4a.keywords.Common.File.getExternalWritable()==anywheresoftware.b4a.keywords.Common.True) { 
_path = anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal();
 }else {
_path = anywheresoftware.b4a.keywords.Common.File.getDirInternal();
 };
// The database is copied from assets only when it is missing, so an existing copy is never
// overwritten.
if (anywheresoftware.b4a.keywords.Common.File.Exists(_path,"bancocardapio.db")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"bancocardapio.db",_path,"bancocardapio.db");
 };
// Fetch the observation hints when either word list is missing.
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"wordListDishes.txt"))==anywheresoftware.b4a.keywords.Common.True || anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"wordListBeverages.txt"))==anywheresoftware.b4a.keywords.Common.True) { 
_getobshints();
 };
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Works in one of two modes depending on _edititem: a null value prepares a fresh product choice
 * and downloads the list, and a non-null value shows that item's values for editing.
 */
public static String  _activity_resume() throws Exception{
com.stevel05.LvOnScroll _lvscroll = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _bg = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _sbg = null;
anywheresoftware.b4a.samples.httputils2.httpjob _j = null;
anywheresoftware.b4a.objects.collections.List _wordlist = null;
// New-product mode hides the edit labels, styles the list rows and attaches a scroll listener that
// uses two black ColorDrawables.
try { if (_edititem== null) { 
mostCurrent._lblmercadoriaeditada.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lblitemselect.setVisible(anywheresoftware.b4a.keywords.Common.False);
_lvscroll = new com.stevel05.LvOnScroll();
_bg = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_sbg = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_bg.Initialize(anywheresoftware.b4a.keywords.Common.Colors.Black,(int) (10));
_sbg.Initialize(anywheresoftware.b4a.keywords.Common.Colors.Black,(int) (10));
_setlistviewlayout(mostCurrent._lvmercadorias);
_lvscroll.Initialize(processBA,(anywheresoftware.b4a.objects.ListViewWrapper.SimpleListView)(mostCurrent._lvmercadorias.getObject()),"lvMercadorias",(android.graphics.drawable.Drawable)(_bg.getObject()),(android.graphics.drawable.Drawable)(_sbg.getObject()));
_j = new anywheresoftware.b4a.samples.httputils2.httpjob();
_j._initialize(processBA,"GetProductList",getObject());
// Sends _filter as the GroupID parameter to main's server address and port; jobdone handles the
// answer under the name GetProductList.
_j._download2("http://"+mostCurrent._main._serverip+":"+mostCurrent._main._serverport+"/PRODUCT/GET",new String[]{"GroupID",_filter});
// Quantity and observations are reset, so a previous choice does not carry over.
mostCurrent._txtquantidadevalor.setText("1");
mostCurrent._editobservacoes.setText("");
 } else {
// Edit mode shows the edited product's name, hides the observations field and its label, and fills
// in the stored values.
mostCurrent._lblmercadoriaeditada.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lblitemselect.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._editobservacoes.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lblobservacoes.setVisible(anywheresoftware.b4a.keywords.Common.False);
// The quantity is formatted with at least one integer digit and no fraction digits, so a stored
// 3.0 shows as "3".
mostCurrent._txtquantidadevalor.setText(anywheresoftware.b4a.keywords.Common.NumberFormat(_edititem._quantity,(int) (1),(int) (0)));
mostCurrent._lblmercadoriaeditada.setText(_edititem._description);
mostCurrent._editobservacoes.setText(_edititem._observations);
 };
_wordlist = new anywheresoftware.b4a.objects.collections.List();
// Until activity_create's fetch has written both word lists no hints are offered. Then, when
// _filter equals main's dish filter the dish hints are loaded; every other filter gets the
// beverage hints.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"wordListDishes.txt")==anywheresoftware.b4a.keywords.Common.False || anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"wordListBeverages.txt")==anywheresoftware.b4a.keywords.Common.False) { 
_wordlist.Initialize();
 }else if ((_filter).equals(mostCurrent._main._filtrapratos)) { 
_wordlist = anywheresoftware.b4a.keywords.Common.File.ReadList(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"wordListDishes.txt");
 }else {
_wordlist = anywheresoftware.b4a.keywords.Common.File.ReadList(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"wordListBeverages.txt");
 };
// The hint list is attached in both modes; an empty list offers no suggestions.
mostCurrent._editobservacoes.SetItems(processBA,_wordlist);
 } 
       catch (Exception e133) {
			// Any failure in this sub is recorded and shown in a message box with the exception
			// text.
			processBA.setLastException(e133);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),"Erro Activity Mercadorias",mostCurrent.activityBA);
 };
return "";
}
/**
 * Validates the quantity, reads the chosen product's price from _mercadorialist, and then takes
 * one of the two paths chosen by mesaaberta._abrindomesa.
 */
public static String  _btnconfirma_click() throws Exception{
String _mercadoria = "";
String _tipo = "";
float _valor = 0f;
float _valortotal = 0f;
anywheresoftware.b4a.objects.collections.Map _mercadoriamap = null;
String _itemparalevar = "";
int _y = 0;
int _index = 0;
String _pegasabores = "";
String _paralevar = "";
SolraNor.Bitcom.productitem _product = null;
_mercadoria = "";
_tipo = "";
_valor = 0f;
// While a table is being opened the item is stored in the local database, otherwise it is handed to the open table.
if (mostCurrent._mesaaberta._abrindomesa==anywheresoftware.b4a.keywords.Common.False) { 
// Non-numeric text is rejected with a toast, and so is text equal to "0"; in both cases the
// activity stays open.
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsNumber(mostCurrent._txtquantidadevalor.getText()))) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("A Quantidade tem que ser um valor numérico válido",anywheresoftware.b4a.keywords.Common.True);
 }else if((mostCurrent._txtquantidadevalor.getText()).equals(BA.NumberToString(0))) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("A Quantidade tem que ser um valor maior a zero",anywheresoftware.b4a.keywords.Common.True);
 }else {
_itemparalevar = "";
// Checking the box shows a confirmation box and marks the item with "S"; otherwise the marker
// stays empty.
if (mostCurrent._chkparalevar.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.Msgbox("Item para Levar","Selecionado",mostCurrent.activityBA);
_itemparalevar = "S";
 };
try { _y = (int) (0);
{
final int step29 = 1;
// A linear scan for the first map whose pro_codigo equals the chosen code; when none matches,
// _valor stays 0.
final int limit29 = (int) (_mercadorialist.getSize()-1);
_y = (int) (0) ;
for (;_y <= limit29 ;_y = _y + step29 ) {
_mercadoriamap = new anywheresoftware.b4a.objects.collections.Map();
_mercadoriamap.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_mercadorialist.Get(_y)));
if ((_mercadoriamap.Get((Object)("pro_codigo"))).equals((Object)(_choosenmercadoria))) { 
_valor = (float) (BA.ObjectToNumber(_mercadoriamap.Get((Object)("itl_precoatual"))));
if (true) break;
 };
 }
};
 } 
       catch (Exception e51) {
			processBA.setLastException(e51);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),"Erro",mostCurrent.activityBA);
 };
if (_edititem!= null) { 
// Edit mode overwrites the item's quantity, observations, price, flavours and take-away marker in
// place before handing it back.
_edititem._quantity = (float) (Double.parseDouble(mostCurrent._txtquantidadevalor.getText()));
_edititem._observations = mostCurrent._editobservacoes.getText();
_edititem._price = _valor;
_edititem._temsabores = mostCurrent._testesabores._saboresselecionados;
_edititem._paralevar = _itemparalevar;
mostCurrent._activity.Finish();
// SaveProduct is delivered to mesaaberta as a delayed call, after this activity has been asked to
// finish.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(mostCurrent.activityBA,mostCurrent._mesaaberta.getObject(),"SaveProduct",(Object)(_edititem));
 }else {
// With nothing chosen, a toast asks for a product and the activity stays open.
if (_choosenmercadoria==-1) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Por favor, escolha um produto, ou então utilize o botão Voltar do seu dispositivo",anywheresoftware.b4a.keywords.Common.True);
 }else {
// Builds a new item from the chosen code, quantity, observations, price, selected flavours and
// take-away marker, and hands it to mesaaberta's AddProduct.
_product = new SolraNor.Bitcom.productitem();
_product._initialize(processBA);
_product._id = _choosenmercadoria;
_product._quantity = (float) (Double.parseDouble(mostCurrent._txtquantidadevalor.getText()));
_product._observations = mostCurrent._editobservacoes.getText();
_product._price = _valor;
_product._saborselecionados = mostCurrent._testesabores._saboresselecionados;
_product._paralevar = _itemparalevar;
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(mostCurrent.activityBA,mostCurrent._mesaaberta.getObject(),"AddProduct",(Object)(_product));
// Clears the flavour selection after the handover, so the next product starts with none.
mostCurrent._testesabores._saboresselecionados = "";
 };
 };
 };
 }else {
// On this path each validation failure returns at once, which leaves the activity open for
// correction.
try { if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsNumber(mostCurrent._txtquantidadevalor.getText()))) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("A Quantidade tem que ser um valor numérico válido",anywheresoftware.b4a.keywords.Common.True);
if (true) return "";
 }else if((mostCurrent._txtquantidadevalor.getText()).equals(BA.NumberToString(0))) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("A Quantidade tem que ser um valor maior a zero",anywheresoftware.b4a.keywords.Common.True);
if (true) return "";
 };
_itemparalevar = "";
if (mostCurrent._chkparalevar.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.Msgbox("Item para Levar","Selecionado",mostCurrent.activityBA);
_itemparalevar = "S";
 };
if (_choosenmercadoria==-1) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Por favor, escolha um produto, ou então utilize o botão Voltar do seu dispositivo",anywheresoftware.b4a.keywords.Common.True);
if (true) return "";
 };
{
final int step122 = 1;
// Looks up the chosen product to collect its price, name, flavours and type; the loop stops at the
// first match.
final int limit122 = (int) (_mercadorialist.getSize()-1);
_index = (int) (0) ;
for (;_index <= limit122 ;_index = _index + step122 ) {
_mercadoriamap = new anywheresoftware.b4a.objects.collections.Map();
_mercadoriamap.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_mercadorialist.Get(_index)));
if ((_mercadoriamap.Get((Object)("pro_codigo"))).equals((Object)(_choosenmercadoria))) { 
_valor = (float) (BA.ObjectToNumber(_mercadoriamap.Get((Object)("itl_precoatual"))));
_mercadoria = BA.ObjectToString(_mercadoriamap.Get((Object)("pro_nome")));
// The total is the unit price times the quantity; for example, 12.5 and "3" give 37.5.
_valortotal = (float) (_valor*(double)(Double.parseDouble(mostCurrent._txtquantidadevalor.getText())));
// The group code stays as the type if the check below fails.
_tipo = BA.ObjectToString(_mercadoriamap.Get((Object)("gru_codigo")));
_pegasabores = mostCurrent._testesabores._saboresselecionados;
_paralevar = _itemparalevar;
// A group code of 28 gives the type "P" and any other code gives "B".
if ((_mercadoriamap.Get((Object)("gru_codigo"))).equals((Object)(28))) { 
_tipo = "P";
 }else {
_tipo = "B";
 };
if (true) break;
 };
 }
};
 } 
       catch (Exception e92) {
			processBA.setLastException(e92);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),"Erro coleta de dados para banco local",mostCurrent.activityBA);
 };
// All nine columns are bound as strings through ? placeholders, in the same order as the column
// list.
try { if (anywheresoftware.b4a.keywords.Common.IsNumber(mostCurrent._txtquantidadevalor.getText())) { 
mostCurrent._mesaaberta._s.ExecNonQuery2("INSERT INTO ITENS_MESA (CODIGO_PRODUTO, QUANTIDADE, VALOR_UNITARIO, VALOR_TOTAL, OBSERVACAO, SABORES, PRODUTO_NOME, TIPO_PRODUTO, PARA_LEVAR) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{BA.NumberToString(_choosenmercadoria),mostCurrent._txtquantidadevalor.getText(),BA.NumberToString(_valor),BA.NumberToString(_valortotal),mostCurrent._editobservacoes.getText(),_pegasabores,_mercadoria,_tipo,_paralevar}));
// The flavour selection is cleared only after the insert succeeded.
mostCurrent._testesabores._saboresselecionados = "";
 };
 } 
       catch (Exception e147) {
			processBA.setLastException(e147);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),"Erro insert no banco local",mostCurrent.activityBA);
 };
// The activity finishes whether or not the lookup or the insert succeeded.
mostCurrent._activity.Finish();
 };
return "";
}
public static String  _btnmais_click() throws Exception{
// An empty field becomes 1; otherwise the quantity goes up by one and is shown without decimals,
// so "2" becomes "3".
if ((mostCurrent._txtquantidadevalor.getText()).equals("") == false) { 
mostCurrent._txtquantidadevalor.setText(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(mostCurrent._txtquantidadevalor.getText())+1,(int) (1),(int) (0)));
 }else {
mostCurrent._txtquantidadevalor.setText(1);
 };
return "";
}
public static String  _btnmenos_click() throws Exception{
if ((mostCurrent._txtquantidadevalor.getText()).equals("") == false) { 
// The quantity never goes below 1: "3" becomes "2", while "1" stays 1, and "1.5" truncates to 1
// and so is set to 1.
if ((int)(Double.parseDouble(mostCurrent._txtquantidadevalor.getText()))>1) { 
mostCurrent._txtquantidadevalor.setText(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(mostCurrent._txtquantidadevalor.getText())-1,(int) (1),(int) (0)));
 }else {
mostCurrent._txtquantidadevalor.setText(1);
 };
 }else {
mostCurrent._txtquantidadevalor.setText(1);
 };
return "";
}
public static String  _btnvoltarmercadorias_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
public static String  _chkparalevar_checkedchange(boolean _checked) throws Exception{
return "";
}
public static String  _editobservacoes_focuschanged(boolean _hasfocus) throws Exception{
// Gaining focus clears the observations, including text that was filled in from an edited item.
if (_hasfocus) { 
mostCurrent._editobservacoes.setText("");
 };
return "";
}
/**
 * Starts the GetObsHints download; jobdone splits the answer into the two word-list files.
 */
public static String  _getobshints() throws Exception{
anywheresoftware.b4a.samples.httputils2.httpjob _job1 = null;
_job1 = new anywheresoftware.b4a.samples.httputils2.httpjob();
_job1._initialize(processBA,"GetObsHints",getObject());
_job1._download("http://"+mostCurrent._main._serverip+":"+mostCurrent._main._serverport+"/CONFIG/GET_OBS_HINTS");
return "";
}
/**
 * Creates fresh wrappers for the views of the new instance and clears the selected code and
 * product text.
 */
public static String  _globals() throws Exception{
mostCurrent._lvmercadorias = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._mercadoriaindex = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._txtquantidadevalor = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._btnmenos = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnmais = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnconfirma = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._editobservacoes = new anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper();
mostCurrent._lblsemconexao = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblsemconexaotexto = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btnvoltarmercadorias = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lblmercadoriaeditada = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblitemselect = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._codigoselecionado = "";
mostCurrent._produtoselecionado = "";
mostCurrent._lblobservacoes = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblparalevar = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._chkparalevar = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
return "";
}
/**
 * Success hides the no-connection labels, and failure shows them. The job is released in both
 * cases, and also when an exception is thrown first.
 */
public static String  _jobdone(anywheresoftware.b4a.samples.httputils2.httpjob _job) throws Exception{
anywheresoftware.b4a.objects.collections.Map _mercadoriamap = null;
anywheresoftware.b4a.objects.collections.JSONParser _json = null;
String[] _autocompletearray = null;
int _y = 0;
String _tempformat = "";
anywheresoftware.b4a.objects.collections.List _wordlistdishes = null;
anywheresoftware.b4a.objects.collections.List _wordlistbeverages = null;
anywheresoftware.b4a.objects.collections.List _obsitemslist = null;
anywheresoftware.b4a.objects.collections.Map _obsitemmap = null;
int _z = 0;
try { anywheresoftware.b4a.keywords.Common.Log("JobName = "+_job._jobname+", Success = "+BA.ObjectToString(_job._success));
if (_job._success==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._lblsemconexao.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lblsemconexaotexto.setVisible(anywheresoftware.b4a.keywords.Common.False);
// GetProductList maps to case 0 and GetObsHints to case 1; any other job name skips both cases but
// still reaches the release step.
final int switchVar19 = BA.switchObjectToInt(_job._jobname,"GetProductList","GetObsHints");
switch (switchVar19) {
case 0: {
_json = new anywheresoftware.b4a.objects.collections.JSONParser();
_json.Initialize(_job._getstring());
// Replaces the whole product list with the parsed array, so the old entries are discarded.
_mercadorialist = _json.NextArray();
mostCurrent._lvmercadorias.Clear();
_autocompletearray = new String[_mercadorialist.getSize()];
java.util.Arrays.fill(_autocompletearray,"");
mostCurrent._mercadoriaindex.Initialize();
{
final int step40 = 1;
final int limit40 = (int) (_mercadorialist.getSize()-1);
_y = (int) (0) ;
for (;_y <= limit40 ;_y = _y + step40 ) {
_mercadoriamap = new anywheresoftware.b4a.objects.collections.Map();
_mercadoriamap.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_mercadorialist.Get(_y)));
mostCurrent._mercadoriaindex.Put((Object)(_mercadoriamap.Get((Object)("pro_nome"))),_mercadoriamap.Get((Object)("pro_codigo")));
// The price is shown with at least one integer digit, exactly two decimals and no grouping, with
// the dot swapped for a comma; 7.5 becomes "7,50", giving the row " Name - R$ 7,50".
_tempformat = anywheresoftware.b4a.keywords.Common.NumberFormat2(BA.ObjectToNumber(_mercadoriamap.Get((Object)("itl_precoatual"))),(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False);
_tempformat = _tempformat.replace(".",",");
// The row's value is the product code, which the list view later passes to lvmercadorias_itemclick
// as _value.
mostCurrent._lvmercadorias.AddSingleLine2(" "+BA.ObjectToString(_mercadoriamap.Get((Object)("pro_nome")))+" - R$ "+_tempformat,_mercadoriamap.Get((Object)("pro_codigo")));
_autocompletearray[_y] = BA.ObjectToString(_mercadoriamap.Get((Object)("pro_nome")));
 }
};
 break; }
case 1: {
_wordlistdishes = new anywheresoftware.b4a.objects.collections.List();
_wordlistbeverages = new anywheresoftware.b4a.objects.collections.List();
_wordlistdishes.Initialize();
_wordlistbeverages.Initialize();
_json = new anywheresoftware.b4a.objects.collections.JSONParser();
_json.Initialize(_job._getstring());
_obsitemslist = new anywheresoftware.b4a.objects.collections.List();
_obsitemslist = _json.NextArray();
{
final int step71 = 1;
final int limit71 = (int) (_obsitemslist.getSize()-1);
_z = (int) (0) ;
for (;_z <= limit71 ;_z = _z + step71 ) {
_obsitemmap = new anywheresoftware.b4a.objects.collections.Map();
_obsitemmap.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_obsitemslist.Get(_z)));
// Hints in the category "dishes" go to the dish list, and every other category goes to the
// beverage list.
if ((_obsitemmap.Get((Object)("category"))).equals((Object)("dishes"))) { 
_wordlistdishes.Add(_obsitemmap.Get((Object)("hint")));
 }else {
_wordlistbeverages.Add(_obsitemmap.Get((Object)("hint")));
 };
 }
};
// Both files are written only after the whole array has been parsed; their presence controls the
// hint fetch in activity_create and the hint loading in activity_resume.
anywheresoftware.b4a.keywords.Common.File.WriteList(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"wordListDishes.txt",_wordlistdishes);
anywheresoftware.b4a.keywords.Common.File.WriteList(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"wordListBeverages.txt",_wordlistbeverages);
 break; }
}
;
 }else {
mostCurrent._lblsemconexao.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lblsemconexaotexto.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
_job._release();
 } 
       catch (Exception e67) {
			processBA.setLastException(e67);
_job._release();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),"Erro Job Mercadorias",mostCurrent.activityBA);
 };
return "";
}
/**
 * Records the tapped product's code and finds that product's pro_temsabores value in
 * _mercadorialist.
 */
public static String  _lvmercadorias_itemclick(int _position,Object _value) throws Exception{
anywheresoftware.b4a.objects.collections.Map _mercadoriamap = null;
String _getcodigohaveflavors = "";
int _y = 0;
_choosenmercadoria = (int) (BA.ObjectToNumber(_value));
_mercadoriamap = new anywheresoftware.b4a.objects.collections.Map();
_getcodigohaveflavors = "";
{
final int step6 = 1;
final int limit6 = (int) (_mercadorialist.getSize()-1);
_y = (int) (0) ;
for (;_y <= limit6 ;_y = _y + step6 ) {
_mercadoriamap.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_mercadorialist.Get(_y)));
if ((_mercadoriamap.Get((Object)("pro_codigo"))).equals((Object)(_choosenmercadoria))) { 
_getcodigohaveflavors = BA.ObjectToString(_mercadoriamap.Get((Object)("pro_temsabores")));
if (true) break;
 };
 }
};
// Products with flavours open the flavour selection.
if (_getcodigohaveflavors.contains("S")) { 
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._testesabores.getObject()));
 }else {
// A product without flavours clears any earlier flavour selection, so it is not carried into this
// product.
mostCurrent._testesabores._saboresselecionados = "";
 };
return "";
}
/**
 * Starts a download named MostraSaboresJob; jobdone has no case for that name, so only the
 * connection labels and the release apply to its answer.
 */
public static String  _mostrasabores(SolraNor.Bitcom.productitem _produto) throws Exception{
anywheresoftware.b4a.samples.httputils2.httpjob _j = null;
_j = new anywheresoftware.b4a.samples.httputils2.httpjob();
_j._initialize(processBA,"MostraSaboresJob",getObject());
_j._download("http://"+mostCurrent._main._serverip+":"+mostCurrent._main._serverport+"/SABORES/GET");
return "";
}
/**
 * Sets the process-wide defaults: an empty filter, a new blank edit item, an empty product list,
 * and -1 for the chosen code.
 */
public static String  _process_globals() throws Exception{
_filter = "";
_edititem = new SolraNor.Bitcom.productitem();
_mercadorialist = new anywheresoftware.b4a.objects.collections.List();
_choosenmercadoria = (int) (-1);
return "";
}
/**
 * Styles the single-line rows: 40 dip high, with the label starting at 5% of the screen width and
 * spanning 95%, in bold black 20-size text on white.
 */
public static String  _setlistviewlayout(anywheresoftware.b4a.objects.ListViewWrapper _lv) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _label = null;
_lv.getSingleLineLayout().setItemHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_lv.getSingleLineLayout().Label.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA));
_lv.getSingleLineLayout().Label.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (95),mostCurrent.activityBA));
_label = new anywheresoftware.b4a.objects.LabelWrapper();
_label = _lv.getSingleLineLayout().Label;
_label.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_label.setTextSize((float) (20));
_label.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_label.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
return "";
}
public static String  _txtquantidadevalor_focuschanged(boolean _hasfocus) throws Exception{
if (_hasfocus) { 
mostCurrent._txtquantidadevalor.setText(mostCurrent._txtquantidadevalor.getText());
 };
return "";
}
}
