/*
 * Checks YlsdUtil's rate lookup for TU-prefixed employees with join dates relative to today, and
 * its month-boundary conversion across a year end. reCaclEmpCount takes totals and halls keyed by
 * employee and returns a rate for each. It also writes deducted amounts back into the totals map
 * it was given.
 */
package ylsd;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;

public class YlsdUtilTest {

	@After
	public void cleanUp() throws Exception {
		TestRows.delete("TU");
	}

	@Test
	public void ratesFollowDeductionAndThresholds() throws Exception {
		LocalDate today = LocalDate.now();
		Map<String, BigDecimal> totals = new HashMap<String, BigDecimal>();
		Map<String, String> halls = new HashMap<String, String>();
		String[][] cases = {
				// employee, join date, total; RuleA: 3 entry months, deduct 10000, 50000,100000 -> 0.01,0.015,0.02
				{ "TU1", today.minusMonths(3).toString(), "5000" },   // deducted, floored at 0
				{ "TU2", today.minusMonths(3).toString(), "55000" },  // deducted to 45000
				{ "TU3", today.minusMonths(4).toString(), "55000" },  // past the entry months
				{ "TU4", today.minusYears(2).toString(), "50000" },   // at a threshold: the next rate
				{ "TU5", today.minusYears(2).toString(), "250000" },  // above the top threshold
		};
		for (String[] c : cases) {
			TestRows.employee(c[0], c[1], null);
			totals.put(c[0], new BigDecimal(c[2]));
			halls.put(c[0], "H01");
		}

		Map<String, BigDecimal> rates = YlsdUtil.reCaclEmpCount(totals, halls, new YlsdDbUtil(), null);

		// TU1's total was replaced in the map: 5000 - 10000 is floored at 0.
		assertEquals(0, totals.get("TU1").signum());
		assertEquals(0.0100, rates.get("TU1").doubleValue(), 1e-9);
		// 55000 - 10000 = 45000 stays below the 50000 threshold.
		assertEquals(0.0100, rates.get("TU2").doubleValue(), 1e-9);
		assertEquals(0.0150, rates.get("TU3").doubleValue(), 1e-9);
		// Exactly 50000 already takes the 0.015 rate.
		assertEquals(0.0150, rates.get("TU4").doubleValue(), 1e-9);
		assertEquals(0.0200, rates.get("TU5").doubleValue(), 1e-9);
	}

	@Test
	public void monthBoundsRollOverTheYear() {
		// 201412 gives the first of December; the next month's first rolls over into January 2015.
		assertEquals("2014-12-01", YlsdUtil.formatDateToS(YlsdUtil.convYMToMonFirst("201412"), YlsdUtil.YYYY_MM_DD));
		assertEquals("2015-01-01", YlsdUtil.formatDateToS(YlsdUtil.convYMToNextMonFirst("201412"), YlsdUtil.YYYY_MM_DD));
	}
}
