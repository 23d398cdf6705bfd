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
	static final Class<?>[] MODULES = {main.class, mesas.class, mesaaberta.class, mercadorias.class, testesabores.class, editarpopup.class, mostraobservacoes.class};
	protected RestaurantServer server;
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
		Field waiting = BA.class.getDeclaredField("waiting");
		waiting.setAccessible(true);
		((java.util.Map<?, ?>) waiting.get(null)).clear();
		server = new RestaurantServer(8080);
		watchForUnansweredDialogs();
	}

	@After
	public void stopServer() {
		server.stop();
		unanswered.interrupt();
		if (unansweredDialog != null)
			throw new AssertionError("a dialog nobody expected: " + unansweredDialog);
	}

	private Thread unanswered;
	private volatile String unansweredDialog;

	/** A modal dialog that no answer() expects would stop the test for ever: close it, and fail. */
	private void watchForUnansweredDialogs() {
		unanswered = new Thread(() -> {
			AlertDialog seen = null;
			int polls = 0;
			while (!Thread.currentThread().isInterrupted()) {
				final AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
				polls = d != null && d == seen && d.isShowing() ? polls + 1 : 0;
				seen = d;
				if (polls == 30) {
					unansweredDialog = String.valueOf(shadowOf(d).getMessage());
					BA.handler.post(d::dismiss);
				}
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					return;
				}
			}
		});
		unanswered.start();
	}

	static void set(Class<?> c, String field, Object value) throws Exception {
		Field f = c.getDeclaredField(field);
		f.setAccessible(true);
		f.set(null, value);
	}

	/** From main, as the waiter Ana, through the tables list to the table at that position. */
	protected mesaaberta table(int position) {
		main m = launch(main.class);
		m._txtgarcom.setText("Ana");
		click(m._btnentrar);
		itemClick(((mesas) top())._lvmesas, position);
		return (mesaaberta) top();
	}

	/** A request to the server, as another of the restaurant's devices would send it. */
	protected static String http(String request) throws java.io.IOException {
		try (java.io.InputStream in = new java.net.URL("http://127.0.0.1:8080" + request).openStream()) {
			return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
		}
	}

	protected <T extends Activity> T launch(Class<T> activity) {
		stack.add(Robolectric.buildActivity(activity).setup());
		settle();
		return activity.cast(top());
	}

	protected Activity top() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
	}

	/** Starts what the app asked to start, and resumes the activity below one that finished. */
	private boolean follow() {
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		ActivityController<? extends Activity> current = stack.get(stack.size() - 1);
		if (next != null) {
			current.pause();
			try {
				stack.add(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup());
			} catch (ClassNotFoundException e) {
				throw new AssertionError(e);
			}
			return true;
		}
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
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (t.getName().equals("httpjob") && t.isAlive())
				return true;
		return false;
	}

	/** Lets the app run until no request is under way and nothing is left to do now. */
	protected void settle() {
		for (int i = 0; i < 2000; i++) {
			boolean busy = requestsUnderWay();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
			boolean moved = !stack.isEmpty() && follow();
			if (!busy && !moved && shadowOf(Looper.getMainLooper()).isIdle())
				return;
			try {
				Thread.sleep(2);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("the app did not settle");
	}

	/** Presses the button (DialogInterface.BUTTON_*) of the next dialog shown, as a user would. */
	protected void answer(final int button) {
		final AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		new Thread(() -> {
			for (int i = 0; i < 5000; i++) {
				final AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
				if (d != null && d != before && d.isShowing()) {
					BA.handler.post(() -> d.getButton(button).performClick());
					return;
				}
				try {
					Thread.sleep(2);
				} catch (InterruptedException e) {
					return;
				}
			}
		}).start();
	}

	protected void click(ViewWrapper view) {
		((View) view.getObject()).performClick();
		settle();
	}

	protected void itemClick(ListViewWrapper list, int position) {
		((android.widget.ListView) list.getObject()).performItemClick(null, position, position);
		settle();
	}

	/** The rows as they show, each row's lines joined by " / ". */
	protected static ArrayList<String> rows(ListViewWrapper list) {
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
