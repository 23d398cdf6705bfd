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
	private mercadorias dishes(mesaaberta table) {
		click(table._btnaddpratos);
		return (mercadorias) top();
	}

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
		assertEquals("[ Pizza grande - R$ 54,90,  Filé à parmegiana - R$ 48,50,  Feijoada - R$ 39,90]", rows(m._lvmercadorias).toString());
		assertEquals(3, m._mercadoriaindex.Get("Feijoada"));
		File external = new File(Common.File.getDirDefaultExternal());
		assertEquals("[Sem cebola, Bem passado, Molho à parte]", Files.readAllLines(new File(external, "wordListDishes.txt").toPath()).toString());
		assertEquals("[Com gelo, Sem açúcar]", Files.readAllLines(new File(external, "wordListBeverages.txt").toPath()).toString());
		click(m._btnvoltarmercadorias);
		assertEquals(table, top());
		assertEquals("Sem cebola;Bem passado;Molho à parte;", hints(dishes(table)));
		click(((mercadorias) top())._btnvoltarmercadorias);
		click(table._btnaddbebidas);
		m = (mercadorias) top();
		assertEquals("Com gelo;Sem açúcar;", hints(m));
		assertEquals(3, rows(m._lvmercadorias).size());
		m._editobservacoes.setText("Sem gelo");
		((android.view.View) m._editobservacoes.getObject()).requestFocus();
		assertEquals("", m._editobservacoes.getText());
	}

	@Test
	public void plusAndMinusChangeTheQuantityNeverBelowOne() throws Exception {
		mercadorias m = dishes(table(0));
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
}
