/*
 * Shared static helpers for the bonus run: they locate config files under the application home,
 * convert year-month strings and dates, and turn each salesperson's performance count into a
 * commission rate. reCaclEmpCount loads the counted employees and reads each department's rule
 * from YlsdDbUtil.ylsdConfig. It then deducts from the counts of recent joiners and maps each
 * count to a rate with caclPercent. caclBonus applies that rate map to bonus rows, so it runs
 * after reCaclEmpCount.
 */
package ylsd;

import java.io.File;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import ylsd.bean.YlsdBonus;
import ylsd.bean.YlsdEmp;

//提供公共的静态方法类
public class YlsdUtil {

	/**
	 * Set once in the static block and always ends with a file separator, which the config-path
	 * getters rely on when they append "WEB-INF".
	 */
	private static String APPLICATION_HOME;
	
	public static String YYYY_MM_DD="yyyy-MM-dd";
	
	public static String YYYYMM="yyyyMM";
	
	public static String YYYY="yyyy";
	
	public static String MM="MM";

	static {
		// The jar name resolves against the working directory, so a working directory of
		// /srv/app/WEB-INF/lib gives a home of /srv/app/.
		File f = new File("365hrm.jar");
		String fullPath = f.getAbsolutePath();
		int webInf = fullPath.lastIndexOf("WEB-INF");
		// 不在WEB-INF下启动时，以当前目录为应用目录
		APPLICATION_HOME = webInf < 0 ? f.getAbsoluteFile().getParent() + File.separator
				: fullPath.substring(0, webInf);

	}

	public static String getApplicationHome() {

		return APPLICATION_HOME;
	}

	public static String getSysConfigFileLocation() {

		return getApplicationHome() + "WEB-INF" + File.separator + "classes"
				+ File.separator + "sys_config.properties";
	}
	
	public static String getYlsdSysConfigFileLocation() {

		return getApplicationHome() + "WEB-INF" + File.separator + "classes"
				+ File.separator + "ylsd_config.properties";
	}
	
	/**
	 * 按指定格式将日期转为字符串
	 * 
	 * @param date
	 *            Date
	 * @param format
	 *            String 要转换的日期格式
	 * @return String
	 */
	public static String dataStr(Date date, String format) {

		// A new formatter is built on each call, so no SimpleDateFormat instance is shared between
		// callers.
		SimpleDateFormat sdf = new SimpleDateFormat(format);

		return sdf.format(date);

	}
	
	public static String formatDateToS(Date myDate, String strFormat) {

		SimpleDateFormat sdf = new SimpleDateFormat(strFormat);

		return sdf.format(myDate);

	}
	
	/*
	 * 数据库定义业绩归属时间为固定结构（如 201303）需装化为Date
	 * */
	public static Date convYMToMonFirst(String yearMonth) {
		// "201303" gives year 2013 and month 3; calendar months are zero-based, so index 2 is
		// March and the result is 1 March 2013 00:00:00.000 in the default time zone.
		Calendar cal = new GregorianCalendar();
		int year = Integer.valueOf(yearMonth.substring(0, 4));
		int month = Integer.valueOf(yearMonth.substring(4));
		cal.set(year,month - 1,1,0,0,0);
		cal.set(Calendar.MILLISECOND,0);
		return cal.getTime();
	}
	
	/*
	 * 下月第一天
	 * */
	public static Date convYMToNextMonFirst(String yearMonth) {
		Calendar cal = new GregorianCalendar();
		int year = Integer.valueOf(yearMonth.substring(0, 4));
		int month = Integer.valueOf(yearMonth.substring(4));
		// The one-based month used as a zero-based index lands on the following month; "201312"
		// gives index 12, which the lenient calendar rolls over to 1 January 2014.
		cal.set(year,month,1,0,0,0);
		cal.set(Calendar.MILLISECOND,0);
		return cal.getTime();
	}
	
	/**
	 * 生成新的业绩Map
	 * */
	public static Map<String,BigDecimal> reCaclEmpCount(Map<String,BigDecimal> empCountMap,
			Map<String,String> empDeptMap,YlsdDbUtil tools,YlsdCalcPanle calcPanle) throws Exception{
		Map<String,BigDecimal> newCountMap = new HashMap<String, BigDecimal>();
		Iterator<String> iter = empCountMap.keySet().iterator();
		// Keys are joined for a quoted SQL list: keys A and B build "A','B','", and cutting the
		// last three characters leaves "A','B"; an empty map leaves an empty string.
		StringBuilder sb = new StringBuilder();
		while (iter.hasNext()) {
			sb.append(iter.next() + "','");
		}
		String distinctNos = "";
		if (!"".equals(sb.toString())) {
			distinctNos = sb.substring(0, sb.length() - 3);
		}
		
		List<YlsdEmp> empList = tools.loadEmpByDistinctNo(distinctNos);
		for ( YlsdEmp ye : empList )
		{
			String key = ye.getDistinctNo();
			if(!newCountMap.containsKey(key)){
				newCountMap.put(key,new BigDecimal("0"));
			}
			//当前使用业务的时间大于 Integer EntryMonths
			int months = diffMonth( calcDate(ye,calcPanle), new Date() );
			
//			拿部门
			String deptNo = empDeptMap.get(key);
			
//			从读取配置文件
			String Rule = YlsdDbUtil.ylsdConfig.getProperty(deptNo);
			// The department maps to a rule name whose settings are read as rule_EntryMonths,
			// rule_DeductCount, rule_Range and rule_Value; a missing setting makes the parse throw
			// and aborts the whole recalculation.
			int EntryMonths = Integer.parseInt( YlsdDbUtil.ylsdConfig.getProperty(Rule+"_EntryMonths") );
			BigDecimal DeductCount = BigDecimal.valueOf( Double.parseDouble(YlsdDbUtil.ylsdConfig.getProperty(Rule+"_DeductCount")) );
			//用新数去计算比率
			if(months <= EntryMonths) {
				// A count of 5 with deduction 2 gives 3, and with deduction 8 gives 0; the reduced
				// count is written back into the caller's empCountMap.
				BigDecimal subRes = empCountMap.get(key).subtract( DeductCount );
				if(subRes.doubleValue() < 0 ) {
					subRes = new BigDecimal("0");
				}
				empCountMap.put(key, subRes );
			}
			
			BigDecimal result = caclPercent(
					YlsdDbUtil.ylsdConfig.getProperty(Rule+"_Range")
					,YlsdDbUtil.ylsdConfig.getProperty(Rule+"_Value")
					,empCountMap.get(key)
					);
			newCountMap.put(key, result);
		}
		return newCountMap;
	}
	
	/**
	 * 取入职或转岗日期
	 * */
	public static Date calcDate(YlsdEmp ye,YlsdCalcPanle calcPanle){
		// A non-empty yyyy-MM-dd string overrides joinDate; if it fails to parse, joinDate is kept
		// and an error line is appended to the panel, after a newline when the panel already has
		// text.
		Date date = ye.getJoinDate();
		String dateStr = ye.getJoinDateStr();
		
		if( dateStr != null && !"".equals(dateStr) ){
			SimpleDateFormat sdf = new SimpleDateFormat( YYYY_MM_DD );
			try {
				date = sdf.parse( dateStr );
			} catch (ParseException e) {
				
				String mes = calcPanle.getJEditorPane().getText();
				if(mes != null && !"".equals(mes) ) {
					mes += "\n";
				}
				calcPanle.getJEditorPane().setText(mes+"员工编号为"+
						ye.getDistinctNo()+"的入职或转岗日期填写错误！");
			}
		}
		return date;
	}
	
	
	private static BigDecimal caclPercent(String range,String value,BigDecimal result ) {
		Double newResult = null ;
		// Range and value are parallel comma lists, and the first step strictly greater than the
		// count picks the value at the same index: range "10,20,30", value "0.01,0.02,0.03,0.04"
		// and count 15 give 0.02; a count of 30 or more matches no step and falls back to the last
		// value, 0.04.
		String[] rangeArray = range.split(",");
		String[] valueArray = value.split(",");

		for(int i=0;i<rangeArray.length;i++) {

			Double stepValue = Double.parseDouble( rangeArray[i] );
			if(stepValue > result.doubleValue() ) {
				newResult =  Double.parseDouble( valueArray[i] );
				break;
			}
		}
//		取最大值
		if( newResult == null ){
			newResult =  Double.parseDouble( valueArray[ valueArray.length - 1 ] );
		}

		return BigDecimal.valueOf( newResult );
	}
	
	/**
	 * 计算提成
	 * */
	public static void caclBonus(List<YlsdBonus> bonusList,Map<String,BigDecimal> newEmpCountMap){
		for( YlsdBonus yb : bonusList ){
			//获取员工当月提成比率
			BigDecimal psbFixedRoyalty = newEmpCountMap.get( yb.getPsbEmpDistinctNo() );
			//空值判断，业绩若未达标，则比率为0
			if(psbFixedRoyalty == null) {
				psbFixedRoyalty = new BigDecimal("0");
			}
			
			// Each row is changed in place, and the rate used is stored beside the bonus.
			BigDecimal psbBonus = yb.getPsbPerformanceMoney().multiply( psbFixedRoyalty );
			yb.setPsbBonus( psbBonus );
			yb.setPsbFixedRoyalty(psbFixedRoyalty);
		}
		
	}
	
	/**
	 * 计算两日期相差月份
	 * */
	public static Integer diffMonth(Date startDate, Date endDate) {
		// Only years and months count, not days: 30 Nov 2012 to 1 Feb 2013 gives 1 * 12 + (2 - 11)
		// = 3; an end year before the start year returns 0.
		Integer yearStart = Integer.parseInt( formatDateToS(startDate,YYYY ) );
		Integer yearEnd = Integer.parseInt( formatDateToS(endDate,YYYY ) );
		Integer diff  = yearEnd - yearStart;
		if(diff<0){
			return 0;
		}
		Integer monthStart = Integer.parseInt( formatDateToS(startDate,MM ) );
		Integer monthEnd = Integer.parseInt( formatDateToS(endDate,MM ) );
		diff  = (yearEnd - yearStart) * 12 +( monthEnd - monthStart );
		return  diff;
	}
	
	/**
     * 获得指定日期所在月的第一天
     * @param now
     * @return
     */
    public static Calendar getFirstDayInMonth(Calendar now) {
        // The clone leaves the caller's calendar unchanged; on the 17th this adds -16 days, which
        // keeps the time of day.
        Calendar tmp  = (Calendar) now.clone();
        int day=tmp.get(Calendar.DAY_OF_MONTH);
        tmp.add(Calendar.DAY_OF_MONTH, 1-day);
        return tmp;
    }
    /**
     * 获得指定日期在当月的最后一天
     * @param now
     * @return
     */
    public static Calendar getLastDayInMonth(Calendar now) {
        Calendar tmp  = (Calendar) now.clone();
        // getActualMaximum gives the real month length, such as 29 for February in a leap year.
        tmp.set(Calendar.DAY_OF_MONTH, tmp.getActualMaximum(Calendar.DAY_OF_MONTH));
        return tmp;
    }
}
