/*
 * Tests the tables list: a waiter logs in and sees the six tables, then opens a table's screen. A
 * confirmed table is opened on the server and shown back as open with its items.
 */
package SolraNor.Bitcom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class mesasTest extends AppTest {
	@Test
	public void fromMainTheWaiterSeesTheTables() {
		main m = launch(main.class);
		m._txtgarcom.setText("Ana");
		click(m._btnentrar);
		mesas t = (mesas) top();
		assertEquals("Ana", main._garconselecionado);
		// Positions count from 0, so row 2 is "Mesa 3 - Livre" and opens table 3.
		assertEquals(6, rows(t._lvmesas).size());
		assertEquals("Mesa 3 - Livre", rows(t._lvmesas).get(2));
		itemClick(t._lvmesas, 2);
		mesaaberta a = (mesaaberta) top();
		assertEquals("3", a._numerodamesa.getText());
	}

	@Test
	public void aConfirmedTableIsOpenedOnTheServerWithItsItemsAndComesBackOpen() throws Exception {
		mesaaberta t = table(0);
		addItem(t, true, 2, "2");
		answer(android.content.DialogInterface.BUTTON_POSITIVE);
		click(t._btnconfirmaprodutos);
		mesas m = (mesas) top();
		// After confirming, table 1 shows as open, the local rows are cleared and the server lists
		// table 1 with order 1.
		assertEquals("Mesa 1 - Aberta", rows(m._lvmesas).get(0));
		assertEquals("", itensMesa());
		assertEquals(false, mesaaberta._gravaritenssqlite);
		assertTrue(http("/TABLE/GET").startsWith("[{\"mesa\":1,\"pedido\":1}"));
		itemClick(m._lvmesas, 0);
		t = (mesaaberta) top();
		assertEquals("[2 / Feijoada]", rows(t._lvlistapratos).toString());
		assertEquals("Total: R$ 79,80", t._lblvalortotal.getText());
		assertEquals(false, shown(t._btnconfirmaprodutos));
	}
}
