/*
 * Holds an employee number with a join date, both as a Date and as a yyyy-MM-dd string for the
 * join or transfer date.
 */
package ylsd.bean;

import java.util.Date;

public class YlsdEmp {
	
	private String distinctNo;//员工编号
	
	private Date joinDate;//入职日期
	
	/**
	 * Stored as given; nothing here checks the format.
	 */
	private String joinDateStr;//入职或转岗日期(yyyy-MM-dd)
	
	public String getDistinctNo() {
		return distinctNo;
	}
	public void setDistinctNo(String distinctNo) {
		this.distinctNo = distinctNo;
	}
	public Date getJoinDate() {
		return joinDate;
	}
	public void setJoinDate(Date joinDate) {
		this.joinDate = joinDate;
	}
	public String getJoinDateStr() {
		return joinDateStr;
	}
	public void setJoinDateStr(String joinDateStr) {
		this.joinDateStr = joinDateStr;
	}
	
}
