/*
 * Writes the request's text to a temporary UTF-8 file in execute and keeps the file's path.
 * getInputStream later opens that path as the download body, so execute must run before it.
 */
package com.hr.base;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

/**
 * 生成附件后以流方式下载，下载后由 StreamResultDeleted 删除附件
 */
public class DownloadAction {

	private String text;

	private String serverFileName;

	public String execute() throws IOException {
		File file = File.createTempFile("download", ".txt");
		Files.write(file.toPath(), text.getBytes("UTF-8"));
		serverFileName = file.getPath();
		return "success";
	}

	public InputStream getInputStream() throws IOException {
		// Each call opens a new stream on the file; the caller that reads it must close it.
		return new FileInputStream(serverFileName);
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getServerFileName() {
		return serverFileName;
	}
}
