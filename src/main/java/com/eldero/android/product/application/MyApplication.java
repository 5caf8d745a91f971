package com.eldero.android.product.application;

import android.app.Application;

public class MyApplication extends Application {
}
