/*
 * Drives the calculation panel end to end. It seeds TC-prefixed employees and bonus rows, enters a
 * year-month, clicks the start button and waits for the finish message. It then checks the royalty
 * and bonus written back and the error text shown. Another test points the shared JDBC URL at an
 * unreachable port, and a third calls saveData directly to show that one bad row saves nothing.
 * The after hook deletes every TC row.
 */
package ylsd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.time.LocalDate;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;

import ylsd.bean.YlsdBonus;

public class YlsdCalcPanleTest {

	@After
	public void cleanUp() throws Exception {
		TestRows.delete("TC");
	}

	@Test
	public void calculatesTheMonthAndWritesRatesBack() throws Exception {
		String longAgo = LocalDate.now().minusYears(5).toString();
		TestRows.employee("TC1", longAgo, null);
		// TC2's transfer date a month ago is used in place of its join date, which is why 10000 is
		// deducted from its 55000.
		TestRows.employee("TC2", longAgo, LocalDate.now().minusMonths(1).toString());
		// An unparsable transfer date; the run reports it and falls back to the join date.
		TestRows.employee("TC3", longAgo, "bad");
		TestRows.bonus("TC01", "TC1", "H01", "30000", "3", "2030-01-01", "203001");
		TestRows.bonus("TC02", "TC1", "H01", "30000", "3", "2030-01-31", "203001");
		TestRows.bonus("TC03", "TC1", "H01", "50000", "3", "2030-02-01", "203002");
		// Calc code 2 instead of 3, so this row is left out of the month and stays unset.
		TestRows.bonus("TC04", "TC1", "H01", "10000", "2", "2030-01-15", "203001");
		TestRows.bonus("TC05", "TC2", "H01", "55000", "3", "2030-01-10", "203001");
		TestRows.bonus("TC06", "TC3", "H02", "90000", "3", "2030-01-10", "203001");

		YlsdCalcPanle panle = calculate("203001");

		assertEquals("计算跳帕结束。", panle.getProgress().getString());
		// 60000 in January; the sale on 1 February belongs to the next month
		assertEquals("0.0150 450.00", TestRows.royaltyAndBonus("TC01"));
		// The bonus is worked out per row, 30000 × 0.0150 = 450.00, while the rate comes from the
		// 60000 month total.
		assertEquals("0.0150 450.00", TestRows.royaltyAndBonus("TC02"));
		assertEquals("null null", TestRows.royaltyAndBonus("TC03"));
		assertEquals("null null", TestRows.royaltyAndBonus("TC04"));
		// transferred a month ago: 55000 - 10000
		assertEquals("0.0100 550.00", TestRows.royaltyAndBonus("TC05"));
		// a malformed transfer date falls back to the join date
		assertEquals("0.0180 1620.00", TestRows.royaltyAndBonus("TC06"));
		// The pane holds just the message for TC3, and TC06 is still computed: 90000 × 0.0180 =
		// 1620.00 at hall H02.
		assertEquals("员工编号为TC3的入职或转岗日期填写错误！", panle.getJEditorPane().getText());
	}

	@Test
	public void anUnreachableDatabaseEndsTheRunWithTheError() throws Exception {
		String url = YlsdDbUtil.config.getProperty("jdbc.url");
		// Nothing listens on port 1, so each connection attempt fails; finally restores the shared
		// URL so later tests reach the database.
		YlsdDbUtil.config.setProperty("jdbc.url", "jdbc:mariadb://localhost:1/test");
		try {
			YlsdCalcPanle panle = calculate("203001");
			assertEquals("计算跳帕结束。", panle.getProgress().getString());
			// Even on failure the run reaches the finish message and leaves some error text in the
			// pane.
			assertNotEquals("", panle.getJEditorPane().getText());
		} finally {
			YlsdDbUtil.config.setProperty("jdbc.url", url);
		}
	}

	@Test
	public void aRowThatFailsToSaveSavesNoRow() throws Exception {
		// Two rows of the same month, not yet calculated.
		TestRows.bonus("TC07", "TC1", "H01", "100", "3", "2030-03-01", "203003");
		TestRows.bonus("TC08", "TC1", "H01", "100", "3", "2030-03-01", "203003");
		try {
			// 12345 does not fit psb_fixed_royalty
			new YlsdDbUtil().saveData(Arrays.asList(row("TC07", "0.0100"), row("TC08", "12345")));
			// Reached only if saveData did not throw.
			fail();
		} catch (SQLException expected) {
		}
		// TC07's own values were valid, yet it stays unset, so the batch was saved all or nothing.
		assertEquals("null null", TestRows.royaltyAndBonus("TC07"));
	}

	/**
	 * Builds an update carrying only the key, the given royalty and a fixed bonus of 1.00.
	 */
	private static YlsdBonus row(String indexNo, String royalty) {
		YlsdBonus row = new YlsdBonus();
		row.setPsbIndexNo(indexNo);
		row.setPsbFixedRoyalty(new BigDecimal(royalty));
		row.setPsbBonus(new BigDecimal("1.00"));
		return row;
	}

	private static YlsdCalcPanle calculate(String month) throws InterruptedException {
		YlsdCalcPanle panle = new YlsdCalcPanle();
		panle.getJTextFieldYearMonth().setText(month);
		TestRows.button(panle, "开始计算").doClick();
		// Polls at most 100 times at 100 ms, about ten seconds, until the progress bar shows the
		// finish message; on timeout the caller's asserts fail.
		for (int i = 0; i < 100 && !"计算跳帕结束。".equals(panle.getProgress().getString()); i++) {
			Thread.sleep(100);
		}
		return panle;
	}
}
