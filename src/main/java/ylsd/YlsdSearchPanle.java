/*
 * Builds the search tab. A top row holds the calculation method choice, the employee number, a
 * year-month that defaults to the current month, and a query button. A scroll pane fills the
 * center, and the bottom row holds a tip label with previous and next page buttons. The query
 * button and both page buttons call a YlsdPageHandler that was built with this panel and the
 * shared YlsdDbUtil. The panel's getters expose the filter fields, scroll pane and tip label.
 */
package ylsd;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import ylsd.bean.YlsdPageHandler;

public class YlsdSearchPanle extends JPanel implements ActionListener {

	private static final long serialVersionUID = 1L;
	
	private JPanel topPanel = new JPanel();
	private JLabel bonusCalcLabel = new JLabel("计算方式:");
	private JLabel distinctNoLabel = new JLabel("员工编号:");
	private JLabel performanceLabel = new JLabel("归属年月:");
	private JComboBox bonusCalcBox = new JComboBox();
	private JTextField distinctNo = new JTextField();
	private JTextField performanceField = new JTextField();
	
	private JButton jButton = new JButton("查询");
	//展示输入内容的滚动窗口
	private JScrollPane inputScrollPane = new JScrollPane();
	private JPanel inputButtomPanel = new JPanel();
	// 数据处理类
	private YlsdDbUtil tools = new YlsdDbUtil();
	
	private JLabel modifyTipLabel = new JLabel();
	private JButton modifyLastButton = new JButton("上一页");
	private JButton modifyNextButton = new JButton("下一页");
	
	// 绩效单的分页查询
	private YlsdPageHandler handler = new YlsdPageHandler(tools, this);
	
	
	/**
	 * Field initializers run before this body in textual order, so tools exists when handler is
	 * created, and both exist when initialize calls handler.showData.
	 */
	public YlsdSearchPanle(){
		initialize() ;
	}
	
	private void initialize() {
		

		this.setLayout(new BorderLayout());

		this.setSize(550, 400);
		
		// These texts must match the strings loadBonusByBean maps to codes. "请选择" means no method
		// filter.
		bonusCalcBox.addItem("请选择");
		bonusCalcBox.addItem("固定金额");
		bonusCalcBox.addItem("固定提成");
		bonusCalcBox.addItem("销售累计提成");
		
		performanceField.setText(YlsdUtil.dataStr(new Date(), YlsdUtil.YYYYMM));
		
		
		//上部分
		topPanel.setLayout(new GridLayout());
		topPanel.add(bonusCalcLabel);
		topPanel.add(bonusCalcBox);
		topPanel.add(distinctNoLabel);
		topPanel.add(distinctNo);
		topPanel.add(performanceLabel);
		topPanel.add(performanceField);
		jButton.addActionListener(this);
		topPanel.add(jButton);
		this.add(topPanel, BorderLayout.NORTH);
		
		
		//展示
		handler.showData();//展示地方
		// The handler's first showData runs during construction with the default filter values,
		// before the scroll pane is placed in the center.
		this.add(inputScrollPane, BorderLayout.CENTER);
		
		// 创建分页按钮
		inputButtomPanel.setLayout(new GridLayout());
		
		// The page buttons go straight to the handler and leave currentPage for it to manage.
		modifyLastButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				handler.getPreviousPage();
			}
		});
		modifyNextButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				handler.getNextPage();
			}
		});
		// 展示分类查询的分页按钮
		inputButtomPanel.add(modifyTipLabel);
		inputButtomPanel.add(modifyLastButton);
		inputButtomPanel.add(modifyNextButton);
		this.add(inputButtomPanel,BorderLayout.SOUTH);
		
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Only the query button is registered with this listener; the page buttons have their own.
		if (e.getSource() == jButton){
			handler.currentPage = 1; // 新的查询从第一页开始
			handler.showData();
		}
		
	}
	
	public JComboBox getBonusCalcBox() {
		return bonusCalcBox;
	}

	/**
	 * These setters replace only the field reference. A component already added to the panel stays
	 * on screen.
	 */
	public void setBonusCalcBox(JComboBox bonusCalcBox) {
		this.bonusCalcBox = bonusCalcBox;
	}

	public JTextField getDistinctNo() {
		return distinctNo;
	}

	public void setDistinctNo(JTextField distinctNo) {
		this.distinctNo = distinctNo;
	}

	public JTextField getPerformanceField() {
		return performanceField;
	}

	public void setPerformanceField(JTextField performanceField) {
		this.performanceField = performanceField;
	}

	public JScrollPane getInputScrollPane() {
		return inputScrollPane;
	}

	public void setInputScrollPane(JScrollPane inputScrollPane) {
		this.inputScrollPane = inputScrollPane;
	}

	public JLabel getModifyTipLabel() {
		return modifyTipLabel;
	}

	public void setModifyTipLabel(JLabel modifyTipLabel) {
		this.modifyTipLabel = modifyTipLabel;
	}

}
