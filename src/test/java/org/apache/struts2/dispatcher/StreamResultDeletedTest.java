/*
 * Runs the download action through Struts with a text parameter. It then checks that the response
 * body carries that text and that the temporary file behind the stream no longer exists.
 */
package org.apache.struts2.dispatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;

import org.apache.struts2.StrutsJUnit4TestCase;
import org.junit.Test;

import com.hr.base.DownloadAction;
import com.opensymphony.xwork2.ActionProxy;

public class StreamResultDeletedTest extends StrutsJUnit4TestCase<DownloadAction> {

	@Test
	public void sendsTheFileThenDeletesIt() throws Exception {
		request.setParameter("text", "attachment body");
		ActionProxy proxy = getActionProxy("/download.action");
		proxy.execute();
		assertEquals("attachment body", response.getContentAsString());
		String serverFileName = ((DownloadAction) proxy.getAction()).getServerFileName();
		// The path is read from the action after it ran, so it names the file that the stream was
		// read from.
		assertFalse(new File(serverFileName).exists());
	}
}
