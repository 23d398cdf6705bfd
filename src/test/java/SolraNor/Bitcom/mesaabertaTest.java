/*
 * Tests mesaaberta, the screen of one table. Covered are an open order fetched from the server,
 * items kept in ITENS_MESA while a free table is being opened, deleting and viewing items through
 * the row popup, the questions raised by confirm and Back, and the no-connection labels driven by
 * the screen's timer.
 */
package SolraNor.Bitcom;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

public class mesaabertaTest extends AppTest {
	@Test
	public void aTableWithAnOrderShowsItsItemsByGroupAndTheTotalInReais() throws Exception {
		http("/TABLE/OPEN?TableID=2&Waiter=Bia");
		// 20 × 54,90 = 1098 plus 3 × 6,50 = 19,50 gives the total R$ 1.117,50, with "." between
		// thousands and "," before the cents.
		http("/ORDER/ADD_ITEM?OrderID=1&ProductID=1&Quantity=20&Observations=&Sabores=Calabresa&ParaLevar=&UnitValue=54.9&TotalValue=1098");
		http("/ORDER/ADD_ITEM?OrderID=1&ProductID=4&Quantity=3&Observations=Com%20gelo&Sabores=&ParaLevar=S&UnitValue=6.5&TotalValue=19.5");
		mesaaberta t = table(1);
		// The waiter shown is the one logged in through table(), not the one who opened the order.
		assertEquals("Ana", t._nomegarcomedit.getText());
		assertEquals("2", t._numerodamesa.getText());
		assertEquals("[20 / Pizza grande]", rows(t._lvlistapratos).toString());
		assertEquals("[3 / Refrigerante lata]", rows(t._lvlistabebidas).toString());
		assertEquals("Total: R$ 1.117,50", t._lblvalortotal.getText());
		// A table with an order on the server shows no confirm button, and a drink row's popup
		// offers a single item.
		assertFalse(shown(t._btnconfirmaprodutos));
		itemClick(t._lvlistabebidas, 0);
		assertEquals(1, ShadowPopupMenu.getLatestPopupMenu().getMenu().size());
		// Popup id 3 opens mostraobservacoes with the drink's observation.
		popup(3);
		mostraobservacoes o = (mostraobservacoes) top();
		assertEquals("Com gelo", o._lblobservacao.getText());
	}

	@Test
	public void savedItemsOfAFreeTableAreLoadedOnYesAndDeletedOnNo() {
		mesaaberta t = table(0);
		assertTrue(shown(t._btnconfirmaprodutos));
		assertEquals(0, t._lvlistapratos.getSize());
		// Rows written straight to ITENS_MESA, as mercadorias would while this table is being
		// opened.
		saveItem("3", "2", "39.9", "Feijoada", "P", "");
		saveItem("5", "1", "9", "Suco natural", "B", "");
		click(t._btnvoltarmesaaberta);
		// Each answer goes to the next new dialog the user thread sees, so these queues follow the
		// order in which the screens raise their questions.
		answer(BUTTON_POSITIVE);
		itemClick(((mesas) top())._lvmesas, 0);
		t = (mesaaberta) top();
		assertEquals("Há itens salvos. Deseja carregá-los?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertEquals("[2 / Feijoada]", rows(t._lvlistapratos).toString());
		assertEquals("[1 / Suco natural]", rows(t._lvlistabebidas).toString());
		// 2 × 39,90 + 1 × 9,00 = 88,80.
		assertEquals("Total: R$ 88,80", t._lblvalortotal.getText());
		answer(BUTTON_NEGATIVE);
		click(t._btnvoltarmesaaberta);
		answer(BUTTON_NEGATIVE, BUTTON_POSITIVE);
		itemClick(((mesas) top())._lvmesas, 0);
		// After the "no" answers the saved rows are deleted and the reopened table is empty.
		assertEquals("", itensMesa());
		assertEquals(0, ((mesaaberta) top())._lvlistapratos.getSize());
	}

	@Test
	public void theAddButtonsOpenProductsOfTheirGroup() {
		mesaaberta t = table(0);
		// Set beforehand to show that an add button clears it; drinks use the filter "29" and
		// dishes "28".
		mercadorias._edititem = new productitem();
		click(t._btnaddbebidas);
		assertTrue(top() instanceof mercadorias);
		assertEquals("29", mercadorias._filter);
		assertNull(mercadorias._edititem);
		click(((mercadorias) top())._btnvoltarmercadorias);
		click(t._btnaddpratos);
		assertEquals("28", mercadorias._filter);
	}

	@Test
	public void deletingAnItemOfAFreeTableAsksAndRebuildsListsAndTotal() {
		mesaaberta t = table(0);
		// Feijoada, dishes' position 2, and Refrigerante lata, drinks' position 0 at 6,50, are
		// stored locally.
		addItem(t, true, 2, "2");
		addItem(t, false, 0, "1");
		itemClick(t._lvlistapratos, 0);
		answer(BUTTON_POSITIVE);
		// Popup id 1 asks before deleting; yes removes the dish, leaving only the drink's row and
		// its total.
		popup(1);
		assertEquals("4,1,6.5,6.5,,,Refrigerante lata,B,;", itensMesa());
		assertEquals(0, t._lvlistapratos.getSize());
		assertEquals("Total: R$ 6,50", t._lblvalortotal.getText());
		itemClick(t._lvlistabebidas, 0);
		// No keeps the row; the following yes deletes it and the total falls to R$ 0,00.
		answer(BUTTON_NEGATIVE);
		popup(1);
		assertEquals(1, t._lvlistabebidas.getSize());
		answer(BUTTON_POSITIVE);
		popup(1);
		assertEquals(0, t._lvlistabebidas.getSize());
		assertEquals("Total: R$ 0,00", t._lblvalortotal.getText());
	}

	@Test
	public void confirmWantsItemsThenAsksBeforeOpeningTheTable() {
		mesaaberta t = table(0);
		answer(BUTTON_POSITIVE);
		// With no items, confirm only shows "Adicione itens a mesa", which the queued yes closes.
		click(t._btnconfirmaprodutos);
		assertEquals("Adicione itens a mesa", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		addItem(t, true, 2, "1");
		answer(BUTTON_NEGATIVE);
		click(t._btnconfirmaprodutos);
		assertEquals("Deseja abrir a mesa com os itens adicionados?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertEquals(t, top());
		// Answering no leaves the table on screen with the flag false.
		assertFalse(mesaaberta._gravaritenssqlite);
	}

	@Test
	public void otherKeysLeaveTheTableOpenAndBackAsksWhetherToDeleteTheItems() {
		mesaaberta t = table(0);
		addItem(t, true, 2, "1");
		answer(BUTTON_POSITIVE);
		// A key other than Back leaves the screen open.
		t.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		settle();
		assertFalse(t.isFinishing());
		assertEquals(t, top());
		// Back asks whether to delete the items; after yes the rows are gone and mesas is on top.
		t.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		settle();
		assertEquals("Deseja realmente excluir os itens lançados?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertEquals("", itensMesa());
		assertTrue(top() instanceof mesas);
	}

	@Test
	public void theTimerShowsWhetherTheServerAnswers() throws Exception {
		mesaaberta t = table(0);
		assertFalse(shown(t._lblsemconexao));
		server.stop();
		// Three seconds of looper time let the timer fire and its failed request show the labels;
		// once a new server is on the port, the next ticks hide them again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		settle();
		assertTrue(shown(t._lblsemconexao));
		assertTrue(shown(t._lblsemconexaotexto));
		server = new restaurant.RestaurantServer(8080);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		settle();
		assertFalse(shown(t._lblsemconexao));
	}
}
