/*
 * Runs a bonus search from the search panel's fields and shows one page of the result in a JTable.
 * The panel's tip label then shows the page and row counts, or the error. Every call to showData,
 * including each page turn, re-runs the full query and then cuts out the current page. currentPage
 * is kept across searches, and totalPage is set only during showData, so the paging methods depend
 * on an earlier showData.
 */
package ylsd.bean;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import ylsd.YlsdDbUtil;
import ylsd.YlsdSearchPanle;

public class YlsdPageHandler {

	public int currentPage=1; // 当前页码

	public int totalPage=0;

	public int RowPerPage=100; //每页显示的行数

	public int column=8;

	public int totalRowCount=0; // 从数据库中求出的记录条数

	public Object[][] resultData;  //存储从数据库中取出来的数据

	public int restData;
	
//	查询条件
	public YlsdBonus searchBean = new YlsdBonus();
	
	private  YlsdDbUtil tools = null;
	
	private YlsdSearchPanle panle = null;
	
	private DefaultTableModel tableModel = null;
	
	private String searchError = null; // 查询失败时的提示

	private JTable dataTable = new JTable();
	
	private  String[] columnNames = {"主键", "业务员编号","会馆编号","折绩金额", "计算方式", "提成比率","奖金金额","销售日期","归属年月","退费日期","退费金额"}; // 设置模型标题
	
	public YlsdPageHandler(YlsdDbUtil tools,YlsdSearchPanle panle ){
		this.tools = tools;
		this.panle = panle;
	}
	
	/**
	 * 该程序用于处理点击查询后返回的结果数据
	 * */
	public DefaultTableModel searchData() {
		//查询数据
		Object[][] data = new Object[0][];
		searchError = null;
		searchBean.setPsbPerformance( panle.getPerformanceField().getText() );
		searchBean.setPsbEmpDistinctNo( panle.getDistinctNo().getText() );
		searchBean.setPsbBonusCalc( panle.getBonusCalcBox().getSelectedItem().toString() );
		
		// A failed query leaves data as an empty array, which gives an empty table, and showData
		// puts the stored message in place of the page label.
		try {
			data = this.tools.loadBonusByBean(searchBean);
		} catch (Exception e) {
			e.printStackTrace();
			searchError = "查询失败：" + e.getMessage();
		}
		//对查询的数据表进行处理  
		data = this.reCacl(data);
		tableModel = new DefaultTableModel(data, this.columnNames);
		return tableModel;
	}
	
	
	public void showData(){
		this.dataTable.setModel( this.searchData() );
		this.panle.getInputScrollPane().setViewportView(dataTable);
		StringBuilder sb = new StringBuilder();
		sb.append("页数:");
		sb.append(this.currentPage+"/"+this.totalPage);
		sb.append("，共"+this.totalRowCount+"条");
		this.panle.getModifyTipLabel().setText( searchError == null ? sb.toString() : searchError );
	}
	
	/**
	 * 对查询的数据库中表进行分页处理
	 * */
	private Object[][] reCacl(Object[][] data) {
		// Example: 250 rows at 100 per page give 3 pages; page 3 copies indexes 200 to 249 because
		// its end is capped from 300 to 250. A result of at most RowPerPage rows is returned
		// whole.
		this.totalRowCount = data.length;

		if (this.totalRowCount % this.RowPerPage != 0) {
			this.totalPage = this.totalRowCount / this.RowPerPage + 1;
		} else {
			this.totalPage = this.totalRowCount / this.RowPerPage;
		}
		
		Object[][] newData = null;
		if (data.length > this.RowPerPage) {
			int length = this.currentPage * this.RowPerPage;
			if ((this.currentPage * this.RowPerPage) > data.length) {
				length = data.length;
			}
			newData = new Object[length - (this.currentPage - 1) * this.RowPerPage][];
			for (int i = (this.currentPage - 1) * this.RowPerPage, j = 0; i < length; i++, j++) {
				newData[j] = data[i];

			}

		} else {
			newData = data;
		}
		return newData;
	}
	
	/**
	 * 该程序用于显示前一页信息
	 */
	public void getPreviousPage() {

		if (this.currentPage != 1) {
			this.currentPage--;
			
		}

		this.showData();
	}

	/**
	 * 该程序用于显示后一页信息
	 */
	public void getNextPage() {

		// Stops at totalPage, so the last page stays shown, just as the previous-page method stops
		// at page 1.
		if (this.currentPage < this.totalPage) {
			this.currentPage++;
		
		}

		this.showData();
	}

	/**
	 * @return the resultData
	 */
	public Object[][] getResultData() {
		return resultData;
	}

	/**
	 * @param resultData
	 *            the resultData to set
	 */
	public void setResultData(Object[][] resultData) {
		this.resultData = resultData;
	}
	
	
	
	
}
