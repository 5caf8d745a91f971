/*
 * Supplies the splash screen's picture data. It opens jmportal.db (version 3), reads the stored
 * splash rows through SplashDao and maps each row to a file in the splash folder under
 * AppConfig.BASE_PATH. It also starts LoadImagesThread to refresh rows and files in the
 * background. That thread uses imageFolder and getDb, so its downloads land where getImagePaths
 * looks.
 */
package com.eldero.android.product.components.base.splash.model;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

import com.ali.fixHelper;
import com.eldero.android.platform.util.AppConfig;
import com.eldero.android.platform.util.FileUtils;
import com.lidroid.xutils.DbUtils;

import java.io.File;
import java.util.ArrayList;

public class SplashModel{
	static{
		fixHelper.fixfunc(new int[]{2971,2972,2973});
		if(Build.VERSION.SDK_INT<=0){
			Exists0.class.toString();
		}
	}
	private Context context;
	private DbUtils db;
	private String currentKey="";
	
	public SplashModel(Context context){
		this.context=context;
		this.db=DbUtils.create(context,"jmportal.db",3,null);
		db.configAllowTransaction(true);
		db.configDebug(true);
	}
	
	/**
	 * Fetches the server's splash pictures for the next start; handler hears what 1 when done.
	 */
	public void loadImagesAsync(final Handler handler) {
		new LoadImagesThread(this, handler).start();
	}

	/**
	 * Local files of the stored splash pictures that have been downloaded, in list order.
	 */
	public ArrayList<String> getImagePaths() {
		ArrayList<String> paths = new ArrayList<String>();
		for (SplashEntity entity : getSplashList()) {
			// The file name is taken from the picture URL the same way LoadImagesThread names its
			// download. Rows without a file are skipped, so this list can be shorter than
			// getSplashList, and positions then differ.
			File file = new File(imageFolder(), FileUtils.getFileName(entity.getImageurl()));
			if (file.isFile()) {
				paths.add(file.getPath());
			}
		}
		return paths;
	}

	public ArrayList<SplashEntity> getSplashList() {
		return new SplashDao(context, db).querySplashEntities("select * from splash");
	}

	static String imageFolder() {
		return AppConfig.BASE_PATH + "splash/";
	}

	DbUtils getDb() {
		return db;
	}
}
