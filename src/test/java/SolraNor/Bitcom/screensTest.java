/*
 * Tests the smaller screens reached from a table: testesabores picking the flavours of a pizza,
 * editarpopup changing a stored item's quantity and observation, and mostraobservacoes showing an
 * item's observation until its back button returns to the table.
 */
package SolraNor.Bitcom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class screensTest extends AppTest {
	@Test
	public void flavoursPickedForAProductGoWithItsItem() {
		mesaaberta t = table(0);
		click(t._btnaddpratos);
		mercadorias m = (mercadorias) top();
		itemClick(m._lvmercadorias, 0);
		testesabores s = (testesabores) top();
		assertEquals("[Calabresa, Mussarela, Portuguesa, Frango com catupiry]", rows(s._lvsabores).toString());
		// Picking rows 0 and 2 and then confirming sets the flavours to "Calabresa, Portuguesa"
		// and returns to mercadorias.
		itemClick(s._lvsabores, 0);
		itemClick(s._lvsabores, 2);
		click(s._btnconfirmar);
		assertEquals("Calabresa, Portuguesa", testesabores._saboresselecionados);
		assertEquals(m, top());
		click(m._btnconfirma);
		// The flavours land in the sixth column, and their own comma makes the joined row read
		// "...,,Calabresa, Portuguesa,...".
		assertEquals("1,1,54.9,54.9,,Calabresa, Portuguesa,Pizza grande,P,;", itensMesa());
	}

	@Test
	public void theEditPopupRefusesABadQuantityAndSavesAGoodOne() {
		mesaaberta t = table(0);
		addItem(t, true, 2, "2");
		itemClick(t._lvlistapratos, 0);
		popup(2);
		editarpopup e = (editarpopup) top();
		assertEquals("Feijoada", e._lblproduto.getText());
		assertEquals("2", e._txtquantidade.getText());
		e._txtquantidade.setText("x");
		click(e._btnsalvar);
		// The same checks as in mercadorias: "x" is refused as not a number and "0" as not above
		// zero, and the screen stays open.
		assertEquals("A Quantidade tem que ser um valor numérico válido", ShadowToast.getTextOfLatestToast());
		e._txtquantidade.setText("0");
		click(e._btnsalvar);
		assertEquals("A Quantidade tem que ser um valor maior a zero", ShadowToast.getTextOfLatestToast());
		assertEquals(e, top());
		e._txtquantidade.setText("3");
		e._txtobservacao.setText("Bem passado");
		click(e._btnsalvar);
		assertEquals(t, top());
		// The total 3 × 39.9 is stored through NumberToString, so the pattern accepts "119.7" as
		// well as a double with a rounding digit such as "119.70000000000002".
		assertTrue(itensMesa().matches("3,3,39.9,119.70*\\d?,Bem passado,,Feijoada,P,;"));
		assertEquals("[3 / Feijoada]", rows(t._lvlistapratos).toString());
		assertEquals("Total: R$ 119,70", t._lblvalortotal.getText());
	}

	@Test
	public void theObservationOfAnItemBeingOpenedShowsUntilBack() {
		mesaaberta t = table(0);
		click(t._btnaddbebidas);
		mercadorias m = (mercadorias) top();
		itemClick(m._lvmercadorias, 0);
		m._editobservacoes.setText("Com gelo");
		click(m._btnconfirma);
		itemClick(t._lvlistabebidas, 0);
		// Popup id 3 on a locally stored drink opens its observation.
		popup(3);
		mostraobservacoes o = (mostraobservacoes) top();
		assertEquals("Refrigerante lata", o._lblproduto.getText());
		assertEquals("Com gelo", o._lblobservacao.getText());
		click(o._btnvoltar);
		assertTrue(top() == t);
	}
}
