/*
 * Runs one bonus calculation off the event thread. It loads the records in the date range taken
 * from the panel field, then sums performance money per employee and records each employee's hall
 * number. It passes both maps to YlsdUtil.reCaclEmpCount, applies YlsdUtil.caclBonus to the loaded
 * list, and saves it. getEmpCount must run before reCaclEmpCount because it fills the empDeptMap
 * field. A failed load, recalculation or save writes its message into the panel's text pane, and
 * those paths and normal completion all end in closeProgressBar.
 */
package ylsd;

import java.awt.Color;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ylsd.bean.YlsdBonus;

public class YlsdCaclThread implements Runnable {

	/**
	 * Both are shared with the panel that started this run; results and errors go back through
	 * calcPanle's getters.
	 */
	private YlsdDbUtil tools;
	private YlsdCalcPanle calcPanle;
	
	private Map<String, String> empDeptMap;
	
	public YlsdCaclThread(YlsdDbUtil tools, YlsdCalcPanle calcPanle){
		this.tools = tools;
		this.calcPanle = calcPanle;
	}
	
	@Override
	public void run() {
		List<YlsdBonus> list = null;
		try {
			list = tools.loadBonusByDate(getInputDateStr());
		} catch (Exception e1) {
			e1.printStackTrace();
			calcPanle.getJEditorPane().setText(e1.getMessage());
			closeProgressBar();
			return;
		}
		// This also rebuilds empDeptMap, which the recalculation on the next step reads.
		Map<String, BigDecimal> empCountMap = getEmpCount(list);
		//按员工信息重新计算累计绩效
		Map<String, BigDecimal> newEmpCountMap = null;
		try {
			newEmpCountMap = YlsdUtil.reCaclEmpCount(empCountMap, empDeptMap, tools, calcPanle);
		} catch (Exception e1) {
			calcPanle.getJEditorPane().setText(e1.getMessage());
			e1.printStackTrace();
			closeProgressBar();
			return;
		}
		//计算跳帕
		YlsdUtil.caclBonus(list,newEmpCountMap);
		try {
			tools.saveData(list);
		} catch (Exception e1) {
			// A save failure is shown in the pane and falls through to closeProgressBar.
			calcPanle.getJEditorPane().setText(e1.getMessage());
		}
		closeProgressBar();
	}
	
	/**
	 * Stops the indeterminate animation and turns the bar green with a finished message;
	 * showProgressBar reverses these settings on the next run.
	 */
	private void closeProgressBar() {
		calcPanle.getProgress().setIndeterminate(false);
        calcPanle.getProgress().setBackground(Color.green);
        calcPanle.getProgress().setString("计算跳帕结束。");
	}

	/**
	 * Example: two records for employee E1 with 100.00 and 50.50 give E1 -> 150.50, and empDeptMap
	 * keeps the hall number of the first E1 record only. An empty list gives two empty maps.
	 */
	private Map<String, BigDecimal> getEmpCount(List<YlsdBonus> list){
		//同一个员工可能有多条绩效记录，先计算该人员的总绩效
		Map<String, BigDecimal> empCountMap = new HashMap<String, BigDecimal>();
		empDeptMap = new HashMap<String, String>();
		for(int i=0; i< list.size(); i++){
			YlsdBonus yb = list.get(i) ;
			String key = yb.getPsbEmpDistinctNo();
			if(!empDeptMap.containsKey(key)){
				empDeptMap.put(key, yb.getPsbEmpHallNo());
			}
			if(!empCountMap.containsKey(key)){
				empCountMap.put(key, new BigDecimal("0.00"));
			}
			empCountMap.put(key, empCountMap.get(key).add(yb.getPsbPerformanceMoney()));
		}
		return empCountMap;
	}
	
	/**
	 * An empty field falls back to the current month. The two strings become the inclusive start
	 * and exclusive end bounds of loadBonusByDate's query, in that order.
	 */
	private String[] getInputDateStr(){
		String dateStr = calcPanle.getJTextFieldYearMonth().getText(); // '201401'格式
		if(dateStr == null || "".equals(dateStr)){
			dateStr = YlsdUtil.dataStr(new Date(), YlsdUtil.YYYYMM);
		}
		String[] dateArray = new String[2];
		dateArray[0] = YlsdUtil.formatDateToS(YlsdUtil.convYMToMonFirst(dateStr), YlsdUtil.YYYY_MM_DD); // '2013-01-01'格式
		dateArray[1] = YlsdUtil.formatDateToS(YlsdUtil.convYMToNextMonFirst(dateStr), YlsdUtil.YYYY_MM_DD);
		return dateArray;
	}
	
}
