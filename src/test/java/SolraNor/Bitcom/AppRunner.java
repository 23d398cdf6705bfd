/*
 * Starts the restaurant server through its own main instead of the base class's per-test setup,
 * logs a waiter in from the launcher screen, and prints the text of every visible view on the top
 * screen before and after the login.
 */
package SolraNor.Bitcom;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import org.junit.Test;
import restaurant.RestaurantServer;

/**
 * README's start command (not one of the tests): the restaurant server stand-in from its own main,
 * then the launcher main under Robolectric as the device's host; prints what each screen shows.
 */
public class AppRunner extends AppTest {
	@Override
	public void startProcess() throws Exception {
		RestaurantServer.main(new String[0]);
	}

	/**
	 * An empty override, so after run the server started by main is left running.
	 */
	@Override
	public void stopServer() {
	}

	@Test
	public void run() {
		main m = launch(main.class);
		// The waiter name comes from the system property "garcom", with the literal default when
		// it is unset.
		m._txtgarcom.setText(System.getProperty("garcom", "Ana"));
		show();
		click(m._btnentrar);
		show();
	}

	private void show() {
		System.out.println("== " + top().getClass().getSimpleName());
		show(top().getWindow().getDecorView());
	}

	/**
	 * A hidden view skips its whole subtree. ListView is tested before ViewGroup so that its rows
	 * are printed through the adapter, one row at a time. Buttons are TextViews, so they print
	 * their label.
	 */
	private static void show(View v) {
		if (v.getVisibility() != View.VISIBLE)
			return;
		if (v instanceof TextView)
			System.out.println(v.getClass().getSimpleName() + ": " + ((TextView) v).getText());
		else if (v instanceof ListView)
			for (int i = 0; i < ((ListView) v).getAdapter().getCount(); i++)
				show(((ListView) v).getAdapter().getView(i, null, (ListView) v));
		else if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				show(((ViewGroup) v).getChildAt(i));
	}
}
