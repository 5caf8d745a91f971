package com.eldero.android.product.components.base.splash.model;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Handler;

import com.ali.fixHelper;

/**
 * Worker thread bound at construction to one SplashModel and one Handler. Neither field can be
 * reassigned.
 */
class LoadImagesThread extends Thread{
	static{
		fixHelper.fixfunc(new int[]{3751,1});
		if(Build.VERSION.SDK_INT<=0){
			Exists0.class.toString();
		}
	}
	final Handler handler;
	final SplashModel owner;
	LoadImagesThread(SplashModel owner,Handler handler){
		this.owner=owner;
		this.handler=handler;
	}
	@Override
	public native void run();
}
