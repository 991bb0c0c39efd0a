/*
 * Builds the calculation tab with absolute positioning: a year-month field that defaults to the
 * current month, a start button, a scrollable message pane and a progress bar. Pressing the button
 * clears the pane, sets the bar to indeterminate and starts a YlsdCaclThread on a new thread. That
 * thread reads the field and writes back to the pane and bar through the public getters. The
 * private factory methods create each component lazily, and initialize calls each of them once, so
 * the getters return components only after construction.
 */
package ylsd;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.text.DefaultStyledDocument;

/**
 * 跳帕计算
 */
public class YlsdCalcPanle extends JPanel implements ActionListener {

	private static final long serialVersionUID = 1L;
	private JLabel jLabelYearMonth = null;
	private JButton jButton = null;
	private JScrollPane jScrollPane1 = null;
	private JTextPane jEditorPane = null;
	private JProgressBar progress; // 进度条
	// 计算年月输入框
	private JTextField jTextFieldYearMonth = null;
	// 数据处理类
	private YlsdDbUtil tools = new YlsdDbUtil();
	
	public YlsdCalcPanle(){
		initialize() ;
	}
	
	private void initialize() {
		jLabelYearMonth = new JLabel();
		jLabelYearMonth.setBounds(new Rectangle(140, 10, 108, 23));
		jLabelYearMonth.setText("输入计算日期：");
		this.setSize(800, 350); 
		this.setLayout(null);
		this.add(jLabelYearMonth, null);
		this.add(getJButton(), null);
		// The layout is null, so the BorderLayout constraints here have no effect; each factory's
		// setBounds places the component.
		this.add(getJScrollPane1(), BorderLayout.NORTH);
		this.add(getProgressBar(),BorderLayout.SOUTH);
		this.add(initJTextFieldYearMonth(), null); 
		// This needs initJTextFieldYearMonth to have run on the line before, because the field is
		// created lazily there.
		jTextFieldYearMonth.setText(YlsdUtil.dataStr(new Date(), YlsdUtil.YYYYMM));
	}

	/**
	 * String painting is enabled so that the texts from showProgressBar and closeProgressBar are
	 * visible on the bar.
	 */
	public JProgressBar getProgressBar() {
	    if (progress == null) {
	    	progress = new JProgressBar();
	    	progress.setStringPainted(true);
	    	progress.setBackground(Color.white);
	    	progress.setBounds(new Rectangle(150, 250, 480, 20));
	    }
	    return progress;
	}
	private JButton getJButton() {
		if (jButton == null) {
			jButton = new JButton();
			jButton.setBounds(new Rectangle(500, 10, 108, 23));
			jButton.setText("开始计算");
			jButton.addActionListener(this);
		}
		return jButton;
	}

	/**
	 * The pane is cleared and the bar started on the event thread before the worker starts, so a
	 * message from the worker lands in an empty pane.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == jButton) {
			jEditorPane.setText("");
			showProgressBar();
			YlsdCaclThread yct = new YlsdCaclThread(tools,this);
			Thread t = new Thread(yct);
			t.start();
		}
	}

	private JScrollPane getJScrollPane1() {
		if (jScrollPane1 == null) {
			jScrollPane1 = new JScrollPane();
			jScrollPane1.setBounds(new Rectangle(120, 40, 550, 200));
			jScrollPane1.setViewportView(getJEditorPanel());
		}
		return jScrollPane1;
	}
	
	private JTextPane getJEditorPanel() {
		if (jEditorPane == null) {
			jEditorPane = new JTextPane();
			jEditorPane.setDocument(new DefaultStyledDocument()); 
		}
		return jEditorPane;
	}
	private JTextField initJTextFieldYearMonth() {
		if (jTextFieldYearMonth == null) {
			jTextFieldYearMonth = new JTextField();
			jTextFieldYearMonth.setBounds(new Rectangle(300, 10, 180, 22));
		}
		return jTextFieldYearMonth;
	}

	/**
	 * This relies on progress having been created by getProgressBar during initialize. It resets
	 * the white background that an earlier run's closeProgressBar turned green.
	 */
	private void showProgressBar(){
		progress.setIndeterminate(true);
		progress.setBackground(Color.white);
		progress.setString("正在计算跳帕,请稍候......");
	}
	
	/**
	 * YlsdCaclThread uses these getters to report messages and progress.
	 */
	public JTextPane getJEditorPane() {
		return jEditorPane;
	}

	public void setJEditorPane(JTextPane editorPane) {
		jEditorPane = editorPane;
	}

	public JProgressBar getProgress() {
		return progress;
	}

	public void setProgress(JProgressBar progress) {
		this.progress = progress;
	}
	public JTextField getJTextFieldYearMonth() {
		return jTextFieldYearMonth;
	}
	public void setJTextFieldYearMonth(JTextField textFieldYearMonth) {
		jTextFieldYearMonth = textFieldYearMonth;
	}
	
}
