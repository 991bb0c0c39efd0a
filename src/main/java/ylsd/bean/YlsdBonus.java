/*
 * Mutable record for one commission row: the salesperson, converted performance amount,
 * calculation method, rate, bonus, sale date and any refund. YlsdUtil.caclBonus reads the
 * performance amount and fills in the rate and the bonus. YlsdPageHandler also uses an instance as
 * search criteria and sets only the performance text, salesperson number and calculation method.
 */
package ylsd.bean;

import java.math.BigDecimal;
import java.util.Date;

public class YlsdBonus {
	
	private String psbIndexNo;//主键
	
	private String psbEmpDistinctNo;//业务员编号
	
	/**
	 * Multiplied by psbFixedRoyalty in YlsdUtil.caclBonus to give psbBonus.
	 */
	private BigDecimal psbPerformanceMoney;//折算后业绩
	
	private String psbBonusCalc;//计算方式   
	
	/**
	 * caclBonus sets this to 0 when the salesperson has no entry in the rate map.
	 */
	private BigDecimal psbFixedRoyalty;//提成比率
	
	private BigDecimal psbBonus;//当次提成
	
	private Date psbSaleDate;//销售日期
	
	/**
	 * Holds the text of the search panel's performance field when the bean serves as a query.
	 */
	private String psbPerformance;
	
	private String psbEmpHallNo;//业务员会馆所在地编号
	
	private Date psbReturnDate;//退费日期
	
	private BigDecimal psbReturnMoney;//退费金额
	
	

	public String getPsbIndexNo() {
		return psbIndexNo;
	}
	public void setPsbIndexNo(String psbIndexNo) {
		this.psbIndexNo = psbIndexNo;
	}
	public String getPsbEmpDistinctNo() {
		return psbEmpDistinctNo;
	}
	public void setPsbEmpDistinctNo(String psbEmpDistinctNo) {
		this.psbEmpDistinctNo = psbEmpDistinctNo;
	}
	public String getPsbBonusCalc() {
		return psbBonusCalc;
	}
	public void setPsbBonusCalc(String psbBonusCalc) {
		this.psbBonusCalc = psbBonusCalc;
	}
	public BigDecimal getPsbFixedRoyalty() {
		return psbFixedRoyalty;
	}
	public void setPsbFixedRoyalty(BigDecimal psbFixedRoyalty) {
		this.psbFixedRoyalty = psbFixedRoyalty;
	}
	public BigDecimal getPsbBonus() {
		return psbBonus;
	}
	public void setPsbBonus(BigDecimal psbBonus) {
		this.psbBonus = psbBonus;
	}
	public Date getPsbSaleDate() {
		return psbSaleDate;
	}
	public void setPsbSaleDate(Date psbSaleDate) {
		this.psbSaleDate = psbSaleDate;
	}
	public BigDecimal getPsbPerformanceMoney() {
		return psbPerformanceMoney;
	}
	public void setPsbPerformanceMoney(BigDecimal psbPerformanceMoney) {
		this.psbPerformanceMoney = psbPerformanceMoney;
	}
	public String getPsbPerformance() {
		return psbPerformance;
	}
	public void setPsbPerformance(String psbPerformance) {
		this.psbPerformance = psbPerformance;
	}
	public String getPsbEmpHallNo() {
		return psbEmpHallNo;
	}
	public void setPsbEmpHallNo(String psbEmpHallNo) {
		this.psbEmpHallNo = psbEmpHallNo;
	}
	public Date getPsbReturnDate() {
		return psbReturnDate;
	}
	public void setPsbReturnDate(Date psbReturnDate) {
		this.psbReturnDate = psbReturnDate;
	}
	public BigDecimal getPsbReturnMoney() {
		return psbReturnMoney;
	}
	public void setPsbReturnMoney(BigDecimal psbReturnMoney) {
		this.psbReturnMoney = psbReturnMoney;
	}
	
	
	
}
