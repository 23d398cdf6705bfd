package SolraNor.Bitcom;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class mesasTest extends AppTest {
	@Test
	public void fromMainTheWaiterSeesTheTables() {
		main m = launch(main.class);
		m._txtgarcom.setText("Ana");
		click(m._btnentrar);
		mesas t = (mesas) top();
		assertEquals("Ana", main._garconselecionado);
		assertEquals(6, rows(t._lvmesas).size());
		assertEquals("Mesa 3 - Livre", rows(t._lvmesas).get(2));
		itemClick(t._lvmesas, 2);
		mesaaberta a = (mesaaberta) top();
		assertEquals("3", a._numerodamesa.getText());
	}
}
