/*
 * Tests the search panel against TS-prefixed bonus rows. It covers filtering by calculation
 * method, employee number and performance month, and paging in pages of 100 with a tip label
 * giving page and total. It also checks that an unreachable database leaves an empty table and a
 * failure message. The table is read from the panel's scroll pane viewport.
 */
package ylsd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.JTable;

import org.junit.After;
import org.junit.Test;

public class YlsdSearchPanleTest {

	@After
	public void cleanUp() throws Exception {
		TestRows.delete("TS");
	}

	private static JTable table(YlsdSearchPanle panle) {
		return (JTable) panle.getInputScrollPane().getViewport().getView();
	}

	@Test
	public void filtersByMethodEmployeeAndMonth() throws Exception {
		// Only TS1 passes all three filters: TS2 differs in method, TS3 in employee and TS4 in
		// month.
		TestRows.bonus("TS1", "TS-A", "H01", "100", "2", "2031-01-05", "203101");
		TestRows.bonus("TS2", "TS-A", "H01", "100", "3", "2031-01-05", "203101");
		TestRows.bonus("TS3", "TS-B", "H01", "100", "2", "2031-01-05", "203101");
		TestRows.bonus("TS4", "TS-A", "H01", "100", "2", "2031-02-05", "203102");

		YlsdSearchPanle panle = new YlsdSearchPanle();
		panle.getBonusCalcBox().setSelectedItem("固定提成");
		panle.getDistinctNo().setText("TS-A");
		panle.getPerformanceField().setText("203101");
		TestRows.button(panle, "查询").doClick();

		JTable table = table(panle);
		assertEquals(11, table.getColumnCount());
		assertEquals(1, table.getRowCount());
		assertEquals("TS1", table.getValueAt(0, 0));
		// The method column shows the label, not the stored code 2.
		assertEquals("固定提成", table.getValueAt(0, 4));
		assertEquals("页数:1/1，共1条", panle.getModifyTipLabel().getText());

		// 请选择 and an empty number drop those filters, so all three 203101 rows match: TS1, TS2 and
		// TS3.
		panle.getBonusCalcBox().setSelectedItem("请选择");
		panle.getDistinctNo().setText("");
		TestRows.button(panle, "查询").doClick();
		assertEquals("页数:1/1，共3条", panle.getModifyTipLabel().getText());
	}

	@Test
	public void pagesByHundred() throws Exception {
		for (int i = 100; i < 250; i++) {
			// 150 rows, TS100 to TS249, all in month 203103.
			TestRows.bonus("TS" + i, "TS-C", "H01", "100", "1", "2031-03-05", "203103");
		}
		YlsdSearchPanle panle = new YlsdSearchPanle();
		panle.getPerformanceField().setText("203103");
		TestRows.button(panle, "查询").doClick();
		// 150 rows at 100 per page give 2 pages.
		assertEquals("页数:1/2，共150条", panle.getModifyTipLabel().getText());
		Object firstOfPageOne = table(panle).getValueAt(0, 0);

		TestRows.button(panle, "下一页").doClick();
		assertEquals("页数:2/2，共150条", panle.getModifyTipLabel().getText());
		assertNotEquals(firstOfPageOne, table(panle).getValueAt(0, 0));
		// The last page holds the remaining 150 - 100 = 50 rows.
		assertEquals(50, table(panle).getRowCount());
		// Next on the last page keeps the page at 2.
		TestRows.button(panle, "下一页").doClick();
		assertEquals("页数:2/2，共150条", panle.getModifyTipLabel().getText());

		// The second click, already on page 1, does not go below it.
		TestRows.button(panle, "上一页").doClick();
		TestRows.button(panle, "上一页").doClick();
		assertEquals("页数:1/2，共150条", panle.getModifyTipLabel().getText());
		assertEquals(firstOfPageOne, table(panle).getValueAt(0, 0));

		// a new search starts again at the first page
		TestRows.button(panle, "下一页").doClick();
		TestRows.button(panle, "查询").doClick();
		assertEquals("页数:1/2，共150条", panle.getModifyTipLabel().getText());
	}

	@Test
	public void aFailedSearchShowsTheErrorAndNoRows() {
		String url = YlsdDbUtil.config.getProperty("jdbc.url");
		YlsdDbUtil.config.setProperty("jdbc.url", "jdbc:mariadb://localhost:1/test");
		try {
			// The constructor runs a search by itself, so the failure shows before any click.
			YlsdSearchPanle panle = new YlsdSearchPanle();
			assertEquals(0, table(panle).getRowCount());
			assertTrue(panle.getModifyTipLabel().getText().startsWith("查询失败："));
		} finally {
			YlsdDbUtil.config.setProperty("jdbc.url", url);
		}
	}
}
