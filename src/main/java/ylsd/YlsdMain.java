/*
 * Starts the program by building an 800 by 350 frame with two tabs, the calculation panel and the
 * sales bonus search panel. Closing the window exits the JVM.
 */
package ylsd;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JTabbedPane;
import javax.swing.WindowConstants;

/**
 * 跳帕计算
 */
public class YlsdMain{

	public void launch(){
		// 是否需要在JFrame窗体加上标题栏及边框
		JFrame.setDefaultLookAndFeelDecorated(true);
		JFrame frame = new JFrame("跳帕计算"); // 创建一个JFrame实例
		frame.setSize(800, 350); // 设置窗口的宽度和高度
		
		// 创建一个TabbedPane容器
		JTabbedPane tabbedPane = new JTabbedPane();
		tabbedPane.add(new YlsdCalcPanle(), "跳帕计算");
		tabbedPane.add(new YlsdSearchPanle(), "销售奖金查询");
		
		frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE); // 在用户关闭这个框架时停止应用程序
		frame.getContentPane().add(tabbedPane, BorderLayout.CENTER);
		frame.setVisible(true); // 显示窗体
		// Passing null centers the frame on the screen.
		frame.setLocationRelativeTo(null);
	}
	
	/**
	 * 主函数
	 * @param args
	 * @throws Exception
	 */
	public static void main(String args[]) throws Exception{
		YlsdMain frameMain = new YlsdMain();
		frameMain.launch();
	}
}
