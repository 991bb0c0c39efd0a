/*
 * Inserts bonus and employee rows for tests, reads back the two computed bonus columns, deletes
 * rows by key prefix and finds Swing buttons by label. Each database call takes its own connection
 * and releases it in finally, so a failing statement still gives its connection back.
 */
package ylsd;

import java.awt.Component;
import java.awt.Container;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.swing.JButton;

/**
 * Rows that the tests insert into MariaDB and remove again, and the buttons they click.
 */
public class TestRows {

	private static final YlsdDbUtil tools = new YlsdDbUtil();

	public static void bonus(String indexNo, String empNo, String hallNo, String money, String calc,
			String saleDate, String performance) throws Exception {
		// Every value is bound as a string, amounts and dates included, so the database does the
		// conversion.
		execute("INSERT INTO perfsalesbonus (psb_index_no,psb_emp_distinct_no,psb_emp_hall_no,psb_performance_money,"
				+ "psb_bonus_calc,psb_sale_date,psb_performance) VALUES (?,?,?,?,?,?,?)",
				indexNo, empNo, hallNo, money, calc, saleDate, performance);
	}

	public static void employee(String empNo, String joinDate, String joinDateStr) throws Exception {
		execute("INSERT INTO employee (emp_distinct_no,emp_join_date,emp_additional15) VALUES (?,?,?)",
				empNo, joinDate, joinDateStr);
	}

	/** Removes the records and employees whose key starts with the prefix. */
	public static void delete(String prefix) throws Exception {
		// Bonus rows are removed before employees; LIKE treats any % or _ in the prefix as a
		// wildcard.
		execute("DELETE FROM perfsalesbonus WHERE psb_index_no LIKE ?", prefix + "%");
		execute("DELETE FROM employee WHERE emp_distinct_no LIKE ?", prefix + "%");
	}

	/** psb_fixed_royalty and psb_bonus of one record, "null" where unset, e.g. "0.0150 450.00". */
	public static String royaltyAndBonus(String indexNo) throws Exception {
		Connection connection = tools.getConnection();
		try {
			PreparedStatement statement = connection.prepareStatement(
					"SELECT psb_fixed_royalty,psb_bonus FROM perfsalesbonus WHERE psb_index_no = ?");
			statement.setString(1, indexNo);
			ResultSet rs = statement.executeQuery();
			// Precondition: the row exists, because the result of next() is not checked.
			rs.next();
			// getString returns null for SQL NULL, and concatenation turns that into the text
			// "null", giving "null null" for an uncalculated row.
			return rs.getString(1) + " " + rs.getString(2);
		} finally {
			tools.release(connection);
		}
	}

	private static void execute(String sql, String... params) throws Exception {
		Connection connection = tools.getConnection();
		try {
			PreparedStatement statement = connection.prepareStatement(sql);
			for (int i = 0; i < params.length; i++) {
				// JDBC parameter indexes start at 1, hence i + 1.
				statement.setString(i + 1, params[i]);
			}
			statement.executeUpdate();
		} finally {
			tools.release(connection);
		}
	}

	/**
	 * Depth-first search through nested containers that returns the first button whose text
	 * matches exactly, or null when none does.
	 */
	public static JButton button(Container container, String text) {
		for (Component c : container.getComponents()) {
			if (c instanceof JButton && text.equals(((JButton) c).getText())) {
				return (JButton) c;
			}
			if (c instanceof Container) {
				JButton found = button((Container) c, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
