/*
 * Tests the mercadorias screen, reached from a table through its add-dishes or add-drinks button.
 * Covered are the product list and the hint files on first open, the quantity buttons, how
 * flavours are handled, and the checks made on confirm. A confirmed item goes to the server when
 * the table has an order, or to ITENS_MESA when the table is still being opened.
 */
package SolraNor.Bitcom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.AutoCompleteTextView;
import anywheresoftware.b4a.keywords.Common;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class mercadoriasTest extends AppTest {
	/**
	 * Opens mercadorias for dishes from that table and returns the new top screen.
	 */
	private mercadorias dishes(mesaaberta table) {
		click(table._btnaddpratos);
		return (mercadorias) top();
	}

	/**
	 * Lists the observation field's suggestions, each followed by ";".
	 */
	private static String hints(mercadorias m) {
		android.widget.ListAdapter a = ((AutoCompleteTextView) m._editobservacoes.getObject()).getAdapter();
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < a.getCount(); i++)
			s.append(a.getItem(i)).append(';');
		return s.toString();
	}

	@Test
	public void firstOpenListsTheGroupAndWritesTheHintsThatTheNextOpenOffers() throws Exception {
		mesaaberta table = table(0);
		mercadorias m = dishes(table);
		assertNull("no error on the first visit", ShadowAlertDialog.getLatestAlertDialog());
		// The dishes' group lists three products in this order; the positions 0 to 2 used by the
		// other tests refer to this list.
		assertEquals("[ Pizza grande - R$ 54,90,  Filé à parmegiana - R$ 48,50,  Feijoada - R$ 39,90]", rows(m._lvmercadorias).toString());
		// The index maps a product's name to its code; Feijoada's code is the 3 that ADD_ITEM
		// requests send as ProductID.
		assertEquals(3, m._mercadoriaindex.Get("Feijoada"));
		// The first visit writes the hint lists of both groups to the default external folder, the
		// drinks' list too, although only dishes were opened.
		File external = new File(Common.File.getDirDefaultExternal());
		assertEquals("[Sem cebola, Bem passado, Molho à parte]", Files.readAllLines(new File(external, "wordListDishes.txt").toPath()).toString());
		assertEquals("[Com gelo, Sem açúcar]", Files.readAllLines(new File(external, "wordListBeverages.txt").toPath()).toString());
		click(m._btnvoltarmercadorias);
		assertEquals(table, top());
		// The next opening offers those words as the observation field's suggestions.
		assertEquals("Sem cebola;Bem passado;Molho à parte;", hints(dishes(table)));
		click(((mercadorias) top())._btnvoltarmercadorias);
		click(table._btnaddbebidas);
		m = (mercadorias) top();
		assertEquals("Com gelo;Sem açúcar;", hints(m));
		assertEquals(3, rows(m._lvmercadorias).size());
		// Giving the observation field focus empties whatever was typed there.
		m._editobservacoes.setText("Sem gelo");
		((android.view.View) m._editobservacoes.getObject()).requestFocus();
		assertEquals("", m._editobservacoes.getText());
	}

	@Test
	public void plusAndMinusChangeTheQuantityNeverBelowOne() throws Exception {
		mercadorias m = dishes(table(0));
		// From 2, plus gives 3; three presses of minus then go 2, 1, 1. An empty field followed by
		// plus gives 1.
		m._txtquantidadevalor.setText("2");
		click(m._btnmais);
		assertEquals("3", m._txtquantidadevalor.getText());
		click(m._btnmenos);
		click(m._btnmenos);
		click(m._btnmenos);
		assertEquals("1", m._txtquantidadevalor.getText());
		m._txtquantidadevalor.setText("");
		click(m._btnmais);
		assertEquals("1", m._txtquantidadevalor.getText());
	}

	@Test
	public void aProductWithFlavoursOpensThemAnyOtherClearsEarlierFlavours() {
		mercadorias m = dishes(table(0));
		// Set beforehand so the test can show that picking a product without flavours clears it.
		testesabores._saboresselecionados = "Calabresa";
		// Position 1 is the product with code 2, which stays on this screen; position 0, code 1,
		// opens testesabores.
		itemClick(m._lvmercadorias, 1);
		assertEquals(2, mercadorias._choosenmercadoria);
		assertEquals("", testesabores._saboresselecionados);
		assertEquals(m, top());
		itemClick(m._lvmercadorias, 0);
		assertEquals(1, mercadorias._choosenmercadoria);
		assertTrue(top() instanceof testesabores);
	}

	@Test
	public void confirmRefusesBadQuantitiesAndNoProductAndMarksTakeaway() throws Exception {
		// Table 2 gets an order first, so the loop runs the same refusals at free table 1 and then
		// at table 2, which has an open order.
		http("/TABLE/OPEN?TableID=2&Waiter=Ana");
		mesaaberta t = table(0);
		for (int table = 1; table <= 2; table++) {
			mercadorias m = dishes(t);
			for (String[] refused : new String[][] {{"abc", "A Quantidade tem que ser um valor numérico válido"}, {"0", "A Quantidade tem que ser um valor maior a zero"},
					{"1", "Por favor, escolha um produto, ou então utilize o botão Voltar do seu dispositivo"}}) {
				// "abc" is not a number, "0" is not above zero, and "1" passes both checks but no
				// product has been picked yet. Each shows its toast and leaves the screen open.
				m._txtquantidadevalor.setText(refused[0]);
				click(m._btnconfirma);
				assertEquals(refused[1], ShadowToast.getTextOfLatestToast());
				assertEquals(m, top());
			}
			click(m._btnvoltarmercadorias);
			// Goes back to mesas and picks the table at position 1 for the second round.
			click(t._btnvoltarmesaaberta);
			itemClick(((mesas) top())._lvmesas, 1);
			t = (mesaaberta) top();
		}
		mercadorias m = dishes(t);
		// With a product picked at table 2, ticking takeaway makes confirm show "Item para Levar".
		// After yes, the server's item carries paralevar "S"; order 1 is the only order opened.
		itemClick(m._lvmercadorias, 2);
		((android.widget.CheckBox) m._chkparalevar.getObject()).setChecked(true);
		answer(DialogInterface.BUTTON_POSITIVE);
		click(m._btnconfirma);
		assertEquals("Item para Levar", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertTrue(http("/ORDER/GET_ITEMS?OrderID=1").contains("\"paralevar\":\"S\""));
	}

	@Test
	public void confirmAtAnOpenOrderSendsTheItemAndTheTableShowsTheOrderAgain() throws Exception {
		http("/TABLE/OPEN?TableID=1&Waiter=Ana");
		mesaaberta t = table(0);
		click(t._btnaddpratos);
		mercadorias m = (mercadorias) top();
		itemClick(m._lvmercadorias, 2);
		m._txtquantidadevalor.setText("2");
		m._editobservacoes.setText("Sem cebola");
		// Feijoada at 39,90 times 2 gives the total R$ 79,80, and the observation goes to the
		// server with the item.
		click(m._btnconfirma);
		assertEquals(t, top());
		assertEquals("[2 / Feijoada]", rows(t._lvlistapratos).toString());
		assertEquals("Total: R$ 79,80", t._lblvalortotal.getText());
		assertTrue(http("/ORDER/GET_ITEMS?OrderID=1").contains("\"observacao\":\"Sem cebola\""));
	}

	@Test
	public void confirmWhileATableIsBeingOpenedStoresTheItemLocally() {
		// Table 1 has no order, so the item goes to ITENS_MESA. Drinks' position 1 is code 5 at
		// price 9, and 3 × 9 is stored as "27".
		mesaaberta t = table(0);
		addItem(t, false, 1, "3");
		assertEquals(t, top());
		assertEquals("5,3,9,27,,,Suco natural,B,;", itensMesa());
		assertEquals("[3 / Suco natural]", rows(t._lvlistabebidas).toString());
		assertEquals("Total: R$ 27,00", t._lblvalortotal.getText());
	}

	@Test
	public void editingAnItemOfAnOpenOrderUpdatesItOnTheServer() throws Exception {
		http("/TABLE/OPEN?TableID=1&Waiter=Ana");
		http("/ORDER/ADD_ITEM?OrderID=1&ProductID=3&Quantity=2&Observations=Sem%20cebola&Sabores=&ParaLevar=&UnitValue=39.9&TotalValue=79.8");
		mesaaberta t = table(0);
		click(dishes(t)._btnvoltarmercadorias);
		mercadorias._edititem = (productitem) ((android.widget.ListView) t._lvlistapratos.getObject()).getAdapter().getItem(0);
		Common.StartActivity(t.activityBA, mercadorias.class);
		settle();
		mercadorias m = (mercadorias) top();
		assertEquals("Feijoada", m._lblmercadoriaeditada.getText());
		assertEquals("2", m._txtquantidadevalor.getText());
		// While an item is being edited the observation field is hidden. Plus takes the quantity
		// from 2 to 3, and the server's item keeps its observation.
		assertFalse(shown(m._editobservacoes));
		click(m._btnmais);
		click(m._btnconfirma);
		assertEquals("[3 / Feijoada]", rows(t._lvlistapratos).toString());
		assertTrue(http("/ORDER/GET_ITEMS?OrderID=1").contains("\"qtd\":3,\"observacao\":\"Sem cebola\""));
	}

	@Test
	public void aFailedRequestShowsTheNoConnectionLabelsAndAGoodOneHidesThem() throws Exception {
		mesaaberta t = table(0);
		// Stopping the server before the screen opens makes the screen's request fail.
		server.stop();
		mercadorias m = dishes(t);
		assertTrue(shown(m._lblsemconexao));
		assertTrue(shown(m._lblsemconexaotexto));
		// A new server on the same port, followed by a direct call of the _mostrasabores sub with
		// null, sends a request that now succeeds.
		server = new restaurant.RestaurantServer(8080);
		mercadorias._mostrasabores(null);
		settle();
		assertFalse(shown(m._lblsemconexao));
		assertFalse(shown(m._lblsemconexaotexto));
	}
}
