/*
 * Deletes a file and ignores the boolean that reports whether deletion succeeded.
 */
package com.hr.base;

import java.io.File;

/**
 * 文件操作
 */
public class FileOperate {

	/**
	 * 删除文件
	 */
	public static void deleteFile(File file) {
		file.delete();
	}
}
