package com.eldero.android.platform.util;

import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * File names and contents.
 */
public class FileUtils {

	/**
	 * The last part of a URL or path, after its last '/'.
	 */
	public static String getFileName(String url) {
		return url.substring(url.lastIndexOf('/') + 1);
	}

	/**
	 * The whole file as UTF-8 text, or null when it cannot be read.
	 */
	public static String readFile(String path) {
		File file = new File(path);
		if (!file.isFile()) {
			return null;
		}
		try {
			FileInputStream in = new FileInputStream(file);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			in.close();
			return out.toString("UTF-8");
		} catch (IOException e) {
			return null;
		}
	}

	/** The message unzip sends when it is done. */
	public static final int UNZIP_DONE = 303;

	/**
	 * Unpacks a zip file into destDir, keeping its folders, then sends UNZIP_DONE to handler.
	 */
	public static void unzip(String zip, String destDir, Handler handler) {
		try {
			ZipInputStream in = new ZipInputStream(new FileInputStream(zip));
			byte[] buffer = new byte[8192];
			ZipEntry entry;
			while ((entry = in.getNextEntry()) != null) {
				File file = new File(destDir, entry.getName());
				if (entry.isDirectory()) {
					file.mkdirs();
					continue;
				}
				file.getParentFile().mkdirs();
				FileOutputStream out = new FileOutputStream(file);
				int n;
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
				}
				out.close();
			}
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		handler.sendEmptyMessage(UNZIP_DONE);
	}
}
