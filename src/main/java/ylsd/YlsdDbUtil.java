/*
 * Provides JDBC access to the perfsalesbonus and employee tables. Each query or update method
 * opens its own connection through getConnection, which reads driver, URL, user and password from
 * the static config loaded once when the class loads. Each then runs its statement and closes the
 * connection before returning normally. saveData is the only method that groups several writes
 * into one transaction.
 */
package ylsd;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import ylsd.bean.YlsdBonus;
import ylsd.bean.YlsdEmp;

public class YlsdDbUtil {

    /**
     * A missing or unreadable config file is only printed and leaves the Properties empty, and a
     * failure on the first file skips loading the second. Later, getConnection fails on a null
     * driver class name.
     */
    public static Properties config = new Properties();
    public static Properties ylsdConfig = new Properties();
    
    static{
        try {
            //读取配置文件
            config.load(new FileInputStream(YlsdUtil.getSysConfigFileLocation()));
            ylsdConfig.load(new FileInputStream(YlsdUtil.getYlsdSysConfigFileLocation()));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e){
            e.printStackTrace();
        }
    }

	/**
	 * 根据结算区间查询绩效单信息(只查询按销售累计提成的)
	 * @param date
	 * @return
	 */
	public List<YlsdBonus> loadBonusByDate(String[] date) throws Exception{
		// date[0] is the inclusive lower bound and date[1] the exclusive upper bound on
		// psb_sale_date. The query returns only rows with calculation code 3, which
		// loadBonusByBean labels as 销售累计提成. The column order in the SELECT fixes the getter
		// indexes below.
		Connection connection = getConnection();
		String sql = "SELECT psb_index_no,psb_emp_distinct_no,psb_performance_money, psb_bonus_calc,"
				+ "psb_fixed_royalty ,psb_bonus,psb_sale_date,psb_emp_hall_no,psb_return_date,psb_return_money"
				+ " FROM perfsalesbonus where psb_sale_date>= ? and psb_sale_date < ? "
				+ "and psb_bonus_calc = 3";
		PreparedStatement statement = connection.prepareStatement(sql);
		statement.setString(1, date[0]);
		statement.setString(2, date[1]);
		ResultSet rs = statement.executeQuery();
		
		YlsdBonus yb = null;
		List<YlsdBonus> ybList = new ArrayList<YlsdBonus>();
		while (rs.next()) {
			yb = new YlsdBonus();
			yb.setPsbIndexNo(rs.getString(1));
			yb.setPsbEmpDistinctNo(rs.getString(2));
			yb.setPsbPerformanceMoney(rs.getBigDecimal(3));
			yb.setPsbBonusCalc(rs.getString(4));
			yb.setPsbFixedRoyalty(rs.getBigDecimal(5));
			yb.setPsbBonus(rs.getBigDecimal(6));
			yb.setPsbSaleDate(rs.getDate(7));
			yb.setPsbEmpHallNo(rs.getString(8));
			yb.setPsbReturnDate(rs.getDate(9));
			yb.setPsbReturnMoney(rs.getBigDecimal(10));
			ybList.add(yb);
		}
		statement.close();
		release(connection);
		return ybList;
	}
	
	
	/**
	 * 根据条件查询绩效单信息
	 * @param searchBean
	 * @return
	 * @throws Exception
	 */
	public Object[][] loadBonusByBean(YlsdBonus searchBean) throws Exception{
		Connection connection = getConnection();
		//将计算方式的显示文字转换为代码
		String BonusCalc = searchBean.getPsbBonusCalc();
		if("请选择".equals(BonusCalc)){
			BonusCalc = "";
		}else if("固定金额".equals(BonusCalc)){
			BonusCalc = "1";
		}else if("固定提成".equals(BonusCalc)){
			BonusCalc = "2";
		}else if("销售累计提成".equals(BonusCalc)){
			BonusCalc = "3";
		}
		String sql = "SELECT psb_index_no,psb_emp_distinct_no,psb_emp_hall_no,psb_performance_money, psb_bonus_calc,"
				+ "psb_fixed_royalty ,psb_bonus,psb_sale_date,psb_performance,psb_return_date,psb_return_money FROM perfsalesbonus ";
		// Conditions are joined with "and" after the first one, and params are added in the same
		// order as the placeholders. Example: employee "E1" and code "3" give "where
		// psb_emp_distinct_no = ? and psb_bonus_calc = ?" with params [E1, 3]. With no filters
		// set, there is no where clause and all rows are returned.
		StringBuilder sb = new StringBuilder();
		List<String> params = new ArrayList<String>();
		if(searchBean.getPsbEmpDistinctNo() != null && !"".equals(searchBean.getPsbEmpDistinctNo())){
			sb.append(" psb_emp_distinct_no = ?");
			params.add(searchBean.getPsbEmpDistinctNo());
		}
		if(BonusCalc != null && !"".equals(BonusCalc)){
			if("".equals(sb.toString())){
				sb.append(" psb_bonus_calc = ?");
			}else{
				sb.append(" and psb_bonus_calc = ?");
			}
			params.add(BonusCalc);
		}
		if(searchBean.getPsbPerformance() != null && !"".equals(searchBean.getPsbPerformance())){
			if("".equals(sb.toString())){
				sb.append(" psb_performance = ?");
			}else{
				sb.append(" and psb_performance = ?");
			}
			params.add(searchBean.getPsbPerformance());
		}
		if(!"".equals(sb.toString())){
			sql = sql + " where "+sb.toString();
		}
		PreparedStatement statement = connection.prepareStatement(sql);
		for (int i = 0; i < params.size(); i++) {
			statement.setString(i + 1, params.get(i));
		}
		ResultSet rs = statement.executeQuery();
		List<Object[]> objList = new ArrayList<Object[]>();
		Object[] obj = null;
		while (rs.next()) {
			obj = new Object[11];
			obj[0] = rs.getString(1);
			obj[1] = rs.getString(2);
			obj[2] = rs.getString(3);
			obj[3] = rs.getBigDecimal(4);
			// Turns the stored code back into display text; any other code is shown as it is.
			String calc = rs.getString(5);
			if("3".equals(calc)){
				calc = "销售累计提成";
			}else if("2".equals(calc)){
				calc = "固定提成";
			}else if("1".equals(calc)){
				calc = "固定金额";
			}
			obj[4] = calc;
			obj[5] = rs.getBigDecimal(6);
			obj[6] = rs.getBigDecimal(7);
			obj[7] = rs.getDate(8);
			obj[8] = rs.getString(9);
			obj[9] = rs.getDate(10);
			obj[10] = rs.getBigDecimal(11);
			objList.add(obj);
		}
		// An empty result gives a zero-length array, not null.
		Object[][] objArray = new Object[objList.size()][];
		for (int i = 0; i < objList.size(); i++) {
			objArray[i] = objList.get(i);
		}
		statement.close();
		release(connection);
		return objArray;
	}


	/**
	 * All rows are updated in one transaction. A row that fails rolls back every row and the error
	 * is thrown to the caller.
	 */
	public void saveData(List<YlsdBonus> bonusList) throws Exception  {
		// With auto-commit off, no update is visible until the commit below. An index number that
		// matches no row updates nothing and raises no error.
		Connection connection = getConnection();
		connection.setAutoCommit(false);
		String sql = "update perfsalesbonus set psb_fixed_royalty = ? ,psb_bonus = ? where psb_index_no = ? ";
		PreparedStatement pstmt = connection.prepareStatement(sql);
		for(int i=0; i<bonusList.size();i++){
			try {
		    	pstmt.setBigDecimal(1, bonusList.get(i).getPsbFixedRoyalty());
		    	pstmt.setBigDecimal(2, bonusList.get(i).getPsbBonus());
		    	pstmt.setString(3, bonusList.get(i).getPsbIndexNo());
		    	pstmt.execute();
			} catch (Exception e) {
				try {
					//回滚
					connection.rollback();
				} catch (SQLException e1) {
					e1.printStackTrace();
				}
				release(connection);
				throw e;
			}
		}
		connection.commit();
		pstmt.close();
		release(connection);
	}
	
	/**
	 * Accepts null. A failure while closing is only printed, so callers never see it.
	 */
	public void release(Connection con){
		if (con != null){
			try {
				con.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}
	
	
	
	/**
	 * 根据员工工号查询
	 * @param distinctNo
	 * @return
	 */
	public List<YlsdEmp> loadEmpByDistinctNo(String distinctNo) throws Exception{
		Connection connection = getConnection();
		// The input is split on "','". For example "E1','E2" becomes [E1, E2] and the placeholders
		// "?,?", with each number bound separately. A null input becomes the single string "null".
		String[] distinctNos = String.valueOf(distinctNo).split("','");
		StringBuilder placeholders = new StringBuilder();
		for (int i = 0; i < distinctNos.length; i++) {
			if (i > 0) {
				placeholders.append(",");
			}
			placeholders.append("?");
		}
		String sql = "SELECT emp_distinct_no ,emp_join_date,emp_additional15 FROM employee emp where emp_distinct_no in ("+placeholders.toString()+")";
		PreparedStatement statement = connection.prepareStatement(sql);
		for (int i = 0; i < distinctNos.length; i++) {
			statement.setString(i + 1, distinctNos[i]);
		}
		ResultSet rs = statement.executeQuery();
		
		YlsdEmp emp = null;
		List<YlsdEmp> empList = new ArrayList<YlsdEmp>();
		while (rs.next()) {
			emp = new YlsdEmp();
			emp.setDistinctNo(rs.getString(1));
			emp.setJoinDate(rs.getDate(2));
			emp.setJoinDateStr(rs.getString(3));
			empList.add(emp);
		}
		statement.close();
		release(connection);
		return empList;
	}

	
	
	/**
	 * 创建数据库连接对象
	 * @return
	 */
	public Connection getConnection() throws Exception{
		// The driver class is loaded by name and a new connection is opened on every call, with no
		// pooling.
		String driverClassName = config.getProperty("jdbc.driverClassName");
		Class.forName(driverClassName);
		String url = config.getProperty("jdbc.url");
		String userName = config.getProperty("jdbc.username");
		String password = config.getProperty("jdbc.password");
		return DriverManager.getConnection(url, userName, password);
	}
	
	/**
	 * 数据库更新操作
	 * 
	 * @param updateSql
	 *            :更新语句
	 * @throws Exception
	 */
	public void update(String updateSql) throws Exception {
		// Runs updateSql exactly as given, with no parameters bound, and closes the connection
		// directly instead of through release.
		Connection connection = null;
		Statement statement = null;
		connection = this.getConnection();
		statement = connection.createStatement();
		statement.executeUpdate(updateSql);
		statement.close();
		connection.close();
	}
}
