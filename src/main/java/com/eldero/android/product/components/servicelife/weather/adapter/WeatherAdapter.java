package com.eldero.android.product.components.servicelife.weather.adapter;

import a.does.not.Exists0;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ali.fixHelper;
import com.eldero.android.R;
import com.eldero.android.product.components.servicelife.weather.model.WeatherState;

/**
 * 天气主界面的列表适配器
 */

public class WeatherAdapter extends BaseAdapter {

	/**
	 * Static, so one value is shared by every adapter instance and outlives any single one.
	 */
	public static int longInterval;
	public static int shortInterval;

	private Activity context;
	/**
	 * The constructor always replaces this default with the caller's model, storing the reference
	 * it was given.
	 */
	private WeatherState weatherModel = new WeatherState();
	private Handler handler;

	/**
	 * Package-visible, so the listener classes in this package can read both temperatures.
	 */
	double celsiusTemp = 0;// 实际摄氏温度
	int thermometerTemp = 0;// 实际摄氏综合温度 用于百叶窗温度计

	// 注册本类的本地方法
	static {
		// Registers the native method bodies of this class during class initialisation, before any
		// instance or native method here can be used.
		fixHelper.fixfunc(new int[]{4365, 4366, 4367, 4368, 4369, 4370, 4371, 4372});
		// SDK_INT is at least 1 on every Android release, so this branch never runs.
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	public WeatherAdapter(Activity context, WeatherState weatherModel,
			Handler handler) {
		this.context = context;
		this.weatherModel = weatherModel;
		this.handler = handler;
	}

	/**
	 * Maps a weather icon file name to a bundled drawable. Matching is exact and case-sensitive,
	 * so null or any unlisted name, such as "Qing.png", falls back to weather_qing.
	 */
	static public void setWeatherIcon(ImageView weatherIconImageView,
			String picurl) {
		if ("qing.png".equals(picurl)) {
			weatherIconImageView.setImageResource(R.drawable.weather_qing);
		} else if ("duoyun.png".equals(picurl)) {
			weatherIconImageView.setImageResource(R.drawable.weather_duoyun);
		} else if ("yin.png".equals(picurl)) {
			weatherIconImageView.setImageResource(R.drawable.weather_yin);
		} else if ("xiaoyu.png".equals(picurl)) {
			weatherIconImageView.setImageResource(R.drawable.weather_xiaoyu);
		} else if ("zhongyu.png".equals(picurl)) {
			weatherIconImageView.setImageResource(R.drawable.weather_zhongyu);
		} else if ("zhenyu.png".equals(picurl)) {
			weatherIconImageView.setImageResource(R.drawable.weather_zhenyu);
		} else if ("leizhenyu.png".equals(picurl)) {
			weatherIconImageView.setImageResource(R.drawable.weather_leizhenyu);
		} else if ("dayu.png".equals(picurl)) {
			weatherIconImageView.setImageResource(R.drawable.weather_dayu);
		} else if ("baoyu.png".equals(picurl)) {
			weatherIconImageView.setImageResource(R.drawable.weather_baoyu);
		} else if ("yujiaxue.png".equals(picurl)) {
			weatherIconImageView.setImageResource(R.drawable.weather_yujiaxue);
		} else if ("xiaoxue.png".equals(picurl)) {
			weatherIconImageView.setImageResource(R.drawable.weather_xiaoxue);
		} else if ("zhongxue.png".equals(picurl)) {
			weatherIconImageView.setImageResource(R.drawable.weather_zhongxue);
		} else if ("daxue.png".equals(picurl)) {
			weatherIconImageView.setImageResource(R.drawable.weather_daxue);
		} else {
			weatherIconImageView.setImageResource(R.drawable.weather_qing);
		}
	}

	private native void initTemperature();

	private native int getThermometerLevel();

	@Override
	public native int getCount();

	@Override
	public native Object getItem(int arg0);

	@Override
	public native long getItemId(int arg0);

	/**
	 * getItemViewType must return a value from 0 to getViewTypeCount() - 1, or the list's view
	 * recycling can fail.
	 */
	@Override
	public native int getViewTypeCount();

	@Override
	public native int getItemViewType(int position);

	/**
	 * A non-null convertView comes from an earlier row of the same view type, so it can be reused
	 * along with its holder.
	 */
	@Override
	public native View getView(int position, View convertView, ViewGroup parent);

	/**
	 * Each holder keeps the child views of one row layout together, so a recycled row does not
	 * need another lookup.
	 */
	private class ViewHolderCompact {// 天气迷你模式下的视图组件
		private ImageView weatherIcon;// 天气图标
		private TextView tempRangeText;// 温度范围
		private TextView timeText;// 时间
		private TextView dateText;// 日期
		private ImageView locateImage;// 定位
		private ImageView refreshImage;// 刷新
		private ImageView addDeleteImage;// 添加或删除

		private ViewHolderCompact() {
			if (Build.VERSION.SDK_INT <= 0) {
				Exists0.class.toString();
			}
		}

	}

	private class ViewHolderFull {// 天气详细模式下的视图组件
		private TextView currentTempText;// 当前温度
		private TextView timeText;// 时间
		private TextView dateText;// 日期
		private TextView celsiusText;// 摄氏度
		private TextView humidityText;// 当前湿度
		private TextView windSpeedText;// 当前风速
		private TextView pressureText;// 当前气压
		private TextView visibilityText;// 当前能见度
		private TextView pollutionText;// 当前污染指数

		private TextView maxTempText;// 最高温度
		private TextView minTempText;// 最低温度

		private TextView tempRangeText;// 温度范围
		private TextView humidityRangeText;// 湿度范围
		private TextView windSpeedRangeText;// 风速范围
		private TextView pressureRangeText;// 气压范围
		private TextView visibilityRangeText;// 能见度范围
		private TextView pollutionRangeText;// 污染指数范围
		private TextView averageTempText;// 平均气温

		private ImageView weatherIcon;// 天气图标

		private Button refreshButton;// 刷新
		private Button addDeleteButton;// 添加或删除

		private RelativeLayout realTimeLayout;// 实况天气
		private RelativeLayout sunriseLayout;// 日出日落
		private RelativeLayout dressingLayout;// 天气穿衣
		private RelativeLayout coldLayout;// 天气感冒

		private ViewHolderFull() {
			if (Build.VERSION.SDK_INT <= 0) {
				Exists0.class.toString();
			}
		}

	}

	private class ViewHolderIcon {// 天气图标模式下的视图组件
		private TextView currentTempText;// 当前温度
		private TextView celsiusText;// 摄氏度
		private TextView placeText;// 地点

		private ImageView locateImage;// 定位
		private ImageView weatherIcon;// 天气图标
		private ImageView refreshImage;// 刷新

		private TextView mondayText;// 周一天气
		private TextView tuesdayText;// 周二
		private TextView wednesdayText;// 周三
		private TextView thursdayText;// 周四
		private TextView fridayText;// 周五
		private TextView saturdayText;// 周六

		private ViewHolderIcon() {
			if (Build.VERSION.SDK_INT <= 0) {
				Exists0.class.toString();
			}
		}

	}

	private class ViewHolderSimple {// 天气简略模式下的视图组件
		private RelativeLayout layout;// layout

		private TextView timeText;// 0:00
		private TextView tempText;// 20℃
		private TextView placeText;// 左下角地点
		private ImageView locateImage;// 定位
		private TextView refreshText;// 刷新

		private ViewHolderSimple() {
			if (Build.VERSION.SDK_INT <= 0) {
				Exists0.class.toString();
			}
		}

	}

	private class ViewHolderSeekBar {// 百叶窗模式下的视图组件

		private TextView firstTimeText;// 0:00
		private TextView firstTempText;// 20℃
		private TextView firstDateText;// 今天0::00

		private TextView secondTimeText;// 0:00
		private TextView secondTempText;// 20℃
		private TextView secondDateText;// 今天0::00

		private TextView thirdTimeText;// 0:00
		private TextView thirdTempText;// 20℃
		private TextView thirdDateText;// 今天0::00

		private TextView addressText;// 地址
		private SeekBar seekBar;// 百叶窗

		private ViewHolderSeekBar() {
			if (Build.VERSION.SDK_INT <= 0) {
				Exists0.class.toString();
			}
		}

	}

}
