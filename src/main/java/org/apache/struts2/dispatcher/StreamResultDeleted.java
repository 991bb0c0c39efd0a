/*
 * Streams the download through the inherited stream result, then reads "serverFileName" from the
 * action's value stack and deletes that file from disk. The lookup happens only after streaming,
 * and its result is stored in the field, so the field holds the value from the most recent
 * execute.
 */
package org.apache.struts2.dispatcher;

import com.hr.base.FileOperate;
import com.opensymphony.xwork2.ActionInvocation;

import java.io.File;

import org.apache.commons.lang.StringUtils;

/**
 * 单击下载按钮下载附件，以流方式读取，下载后删除此附件
 */
public class StreamResultDeleted extends StreamResult {

	private static final long serialVersionUID = 1982313001L;
	
	protected String serverFileName;

	@Override
	public void execute(ActionInvocation invocation) throws Exception {
		//先下载
		super.execute(invocation);
		//删除下载的文件
		serverFileName = (String)invocation.getStack().findValue("serverFileName", String.class);
		// An empty or missing path skips deletion. The file is removed only when super.execute
		// returns without throwing, so a failed stream leaves it on disk.
		if(StringUtils.isNotEmpty(serverFileName)){
			File serverFile = new File(serverFileName);
			FileOperate.deleteFile(serverFile);
		}
		
	}
	
	public String getServerFileName() {
		return serverFileName;
	}

	public void setServerFileName(String serverFileName) {
		this.serverFileName = serverFileName;
	}
	

}
