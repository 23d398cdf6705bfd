/*
 * Drives the app's activity modules end to end under Robolectric, against a local RestaurantServer
 * on port 8080. Before each test, startProcess resets the modules' statics and BA's queue of
 * delayed calls, builds a new server and starts the user thread that answers dialogs from the
 * answers queue, one answer per new dialog. Every action helper (launch, click, itemClick, popup)
 * ends in settle. settle idles the main looper, lets follow push started activities onto stack and
 * pop finished ones, and waits while any "httpjob" thread is alive, so when a helper returns the
 * screen on top is the one the action led to.
 */
package SolraNor.Bitcom;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import restaurant.RestaurantServer;

/**
 * Runs the app as the device would, against the restaurant server stand-in: the host's part
 * (starting the activities the app asks for, resuming the one below when one finishes, letting the
 * main looper run while requests are under way) and what a user does (clicks, dialog answers).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	/**
	 * Each class listed here has its statics isFirst, processBA and mostCurrent reset before every
	 * test; a module left out would keep whatever the previous test left in them.
	 */
	static final Class<?>[] MODULES = {main.class, mesas.class, mesaaberta.class, mercadorias.class, testesabores.class, editarpopup.class, mostraobservacoes.class};
	protected RestaurantServer server;
	/**
	 * The controllers of the activities in the order they started; the last one is the screen on
	 * top, and follow pushes onto and pops from the end.
	 */
	protected final ArrayList<ActivityController<? extends Activity>> stack = new ArrayList<ActivityController<? extends Activity>>();

	/** A new process: every module's statics as at start, and a new server. */
	@Before
	public void startProcess() throws Exception {
		for (Class<?> m : MODULES) {
			set(m, "isFirst", true);
			set(m, "processBA", null);
			set(m, "mostCurrent", null);
		}
		set(main.class, "processGlobalsRun", false);
		// BA keeps, in this static map, the calls queued by callSubDelayed for modules not yet
		// resumed; without clearing it, a call queued in one test could run when a module resumes
		// in the next.
		Field waiting = BA.class.getDeclaredField("waiting");
		waiting.setAccessible(true);
		((java.util.Map<?, ?>) waiting.get(null)).clear();
		// The port must match the one http() sends to.
		server = new RestaurantServer(8080);
		startUser();
	}

	@After
	public void stopServer() {
		server.stop();
		// The user thread leaves its loop at its next sleep, where the interrupt makes
		// Thread.sleep throw.
		user.interrupt();
		// Set by the user thread when it had to close a dialog with no answer queued; raising the
		// failure here makes the test that caused it fail.
		if (unexpectedDialog != null)
			throw new AssertionError("a dialog nobody expected: " + unexpectedDialog);
	}

	/**
	 * Filled by the test thread and drained by the user thread, hence a concurrent queue.
	 */
	private final java.util.concurrent.ConcurrentLinkedQueue<Integer> answers = new java.util.concurrent.ConcurrentLinkedQueue<Integer>();
	private Thread user;
	/**
	 * volatile because the user thread writes it and the test thread reads it in stopServer.
	 */
	private volatile String unexpectedDialog;

	/** Presses, on each of the next dialogs shown, its button (DialogInterface.BUTTON_*). */
	protected void answer(Integer... buttons) {
		answers.addAll(java.util.Arrays.asList(buttons));
	}

	/**
	 * The user at the screen, answering each new dialog with the next answer given. A dialog that
	 * nobody expects would stop the test for ever: it is closed, and the test fails.
	 */
	private void startUser() {
		user = new Thread(() -> {
			AlertDialog handled = null;
			int waited = 0;
			while (true) {
				final AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
				// handled keeps one dialog from taking a second answer, and isShowing skips a
				// dialog that is already closed.
				if (d != null && d != handled && d.isShowing()) {
					final Integer button = answers.poll();
					// Because of the short-circuit, ++waited only runs when no answer is queued,
					// so an unanswered dialog is closed after 1500 polls, at least 3 s of 2 ms
					// sleeps; a queued answer is used at once and resets the count.
					if (button != null || ++waited > 1500) {
						handled = d;
						waited = 0;
						if (button == null)
							unexpectedDialog = String.valueOf(shadowOf(d).getMessage());
						// The click or dismiss is posted to the main looper because views belong
						// to the main thread; it runs when settle next idles that looper.
						BA.handler.post(() -> {
							if (button == null)
								d.dismiss();
							else
								d.getButton(button).performClick();
						});
					}
				}
				try {
					Thread.sleep(2);
				} catch (InterruptedException e) {
					return;
				}
			}
		});
		user.start();
	}

	static void set(Class<?> c, String field, Object value) throws Exception {
		Field f = c.getDeclaredField(field);
		f.setAccessible(true);
		f.set(null, value);
	}

	/** From main, as the waiter Ana, through the tables list to the table at that position. */
	protected mesaaberta table(int position) {
		// Positions count from 0 in the tables list, so table(0) opens the list's first row.
		main m = launch(main.class);
		m._txtgarcom.setText("Ana");
		click(m._btnentrar);
		itemClick(((mesas) top())._lvmesas, position);
		return (mesaaberta) top();
	}

	/** A request to the server, as another of the restaurant's devices would send it. */
	protected static String http(String request) throws java.io.IOException {
		// Reads the whole body as UTF-8; with no server listening, or on an error status,
		// openStream throws an IOException.
		try (java.io.InputStream in = new java.net.URL("http://127.0.0.1:8080" + request).openStream()) {
			return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
		}
	}

	/** Adds, through mercadorias, the product at that position of the dishes' (or drinks') list. */
	protected void addItem(mesaaberta t, boolean dish, int position, String quantity) {
		// The quantity is typed as text, so it goes through mercadorias' own checks on confirm.
		click(dish ? t._btnaddpratos : t._btnaddbebidas);
		mercadorias m = (mercadorias) top();
		itemClick(m._lvmercadorias, position);
		m._txtquantidadevalor.setText(quantity);
		click(m._btnconfirma);
	}

	/** A row of ITENS_MESA as mercadorias inserts it while a table is being opened. */
	protected static void saveItem(String code, String quantity, String price, String name, String type, String observation) {
		// The nine columns are filled as code, quantity, price, total, observation, '', name,
		// type, ''. The total is price times quantity passed through NumberToString, so "39.9" and
		// "2" give "79.8", and "9" and "1" give "9" rather than "9.0".
		mesaaberta._s.ExecNonQuery2("INSERT INTO ITENS_MESA VALUES (?, ?, ?, ?, ?, '', ?, ?, '')", anywheresoftware.b4a.keywords.Common.ArrayToList(new String[] {code, quantity, price,
				BA.NumberToString(Double.parseDouble(price) * Double.parseDouble(quantity)), observation, name, type}));
	}

	/** ITENS_MESA's rows, their columns joined by ",". */
	protected static String itensMesa() {
		// Every column is followed by "," except a row's last, which is followed by ";". An empty
		// table therefore gives "", and a NULL column appears as "null".
		android.database.Cursor c = mesaaberta._s.ExecQuery("SELECT * FROM ITENS_MESA");
		StringBuilder rows = new StringBuilder();
		while (c.moveToNext())
			for (int i = 0; i < c.getColumnCount(); i++)
				rows.append(c.getString(i)).append(i < c.getColumnCount() - 1 ? "," : ";");
		return rows.toString();
	}

	/** Picks an item of the popup menu last shown. */
	protected void popup(int id) {
		org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(id, 0);
		settle();
	}

	protected <T extends Activity> T launch(Class<T> activity) {
		// setup() takes the activity through create, start and resume; settle then follows
		// anything it starts.
		stack.add(Robolectric.buildActivity(activity).setup());
		settle();
		return activity.cast(top());
	}

	protected Activity top() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
	}

	/** Starts what the app asked to start, and resumes the activity below one that finished. */
	private boolean follow() {
		// getNextStartedActivity takes the intent off the application's queue, so each requested
		// start is followed only once. One call makes at most one move, which is why settle keeps
		// calling follow.
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		ActivityController<? extends Activity> current = stack.get(stack.size() - 1);
		if (next != null) {
			// The screen below is paused but not stopped, so when the new one is popped later it
			// only needs resume.
			current.pause();
			try {
				stack.add(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup());
			} catch (ClassNotFoundException e) {
				throw new AssertionError(e);
			}
			return true;
		}
		// A finishing top activity goes through pause, stop and destroy and is dropped, and the
		// one now on top is resumed, as on a device.
		if (current.get().isFinishing()) {
			current.pause().stop().destroy();
			stack.remove(stack.size() - 1);
			if (!stack.isEmpty())
				stack.get(stack.size() - 1).resume();
			return true;
		}
		return false;
	}

	private static boolean requestsUnderWay() {
		// A request counts as under way while any live thread is named "httpjob".
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (t.getName().equals("httpjob") && t.isAlive())
				return true;
		return false;
	}

	/** Lets the app run until no request is under way and nothing is left to do now. */
	protected void settle() {
		// Each round advances the main looper's clock by 5 ms and sleeps 2 ms of real time for
		// background threads. settle ends only in a round with no move, no request thread and an
		// idle looper; 2000 rounds, 10 s of looper time, without that fail the test.
		for (int i = 0; i < 2000; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
			boolean moved = !stack.isEmpty() && follow();
			if (!moved && !requestsUnderWay() && shadowOf(Looper.getMainLooper()).isIdle())
				return;
			try {
				Thread.sleep(2);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("the app did not settle");
	}

	protected void click(ViewWrapper view) {
		((View) view.getObject()).performClick();
		settle();
	}

	protected void itemClick(ListViewWrapper list, int position) {
		((android.widget.ListView) list.getObject()).performItemClick(null, position, position);
		settle();
	}

	protected static boolean shown(ViewWrapper view) {
		// Only VISIBLE counts: INVISIBLE and GONE both give false, and a parent's visibility is
		// not looked at.
		return ((View) view.getObject()).getVisibility() == View.VISIBLE;
	}

	/** The rows as they show, each row's lines joined by " / ". */
	protected static ArrayList<String> rows(ListViewWrapper list) {
		// Rows come from the adapter with no recycled view, and each row must be a ViewGroup of
		// TextViews; a row with "2" over "Feijoada" reads "2 / Feijoada".
		android.widget.ListView view = (android.widget.ListView) list.getObject();
		ArrayList<String> rows = new ArrayList<String>();
		for (int i = 0; i < view.getAdapter().getCount(); i++) {
			android.view.ViewGroup row = (android.view.ViewGroup) view.getAdapter().getView(i, null, view);
			StringBuilder text = new StringBuilder();
			for (int j = 0; j < row.getChildCount(); j++)
				text.append(j > 0 ? " / " : "").append(((TextView) row.getChildAt(j)).getText());
			rows.add(text.toString());
		}
		return rows;
	}
}
