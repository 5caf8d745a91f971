package com.eldero.android.platform.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Saves a URL's content to a file; runs on the calling thread.
 */
public class FileDownloader {

	/**
	 * True when the whole file arrived; a partial file is removed. The file is written under a
	 * temporary name and renamed when whole, so a reader of the stored copy never sees half a file.
	 */
	public static boolean download(String url, String dir, String fileName) {
		File folder = new File(dir);
		folder.mkdirs();
		File file = new File(folder, fileName);
		File part = new File(folder, fileName + ".part");
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				connection.disconnect();
				return false;
			}
			InputStream in = connection.getInputStream();
			FileOutputStream out = new FileOutputStream(part);
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			out.close();
			in.close();
			connection.disconnect();
			return part.renameTo(file);
		} catch (IOException e) {
			part.delete();
			return false;
		}
	}
}
