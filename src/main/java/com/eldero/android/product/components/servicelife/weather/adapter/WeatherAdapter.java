/*
 * List adapter for the weather page: it shows one WeatherState as five fixed rows, each with its
 * own layout, from a simple header to a thermometer, a strip of coming days and a compact card.
 * Each getView call first works out the current temperature from the hourly items. It then fills
 * the row's views from the model's info, summary, items and day list. Refresh clicks send message
 * 1 to the handler given at construction, and locate and add-or-delete clicks open the city
 * management screen. The full row can also expand and collapse its detail panels.
 */
package com.eldero.android.product.components.servicelife.weather.adapter;

import a.does.not.Exists0;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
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
import com.eldero.android.platform.util.ViewUtil;
import com.eldero.android.product.components.servicelife.weather.model.WeatherDay;
import com.eldero.android.product.components.servicelife.weather.model.WeatherInfo;
import com.eldero.android.product.components.servicelife.weather.model.WeatherItem;
import com.eldero.android.product.components.servicelife.weather.model.WeatherState;

/**
 * 天气主界面的列表适配器
 */

public class WeatherAdapter extends BaseAdapter {

	public static int longInterval;
	public static int shortInterval;

	private Activity context;
	private WeatherState weatherModel = new WeatherState();
	/**
	 * Receives message 1 from the refresh listeners through access$000.
	 */
	private Handler handler;

	/**
	 * Both are set by initTemperature at the start of every getView; celsiusTemp feeds the shown
	 * current temperature and thermometerTemp the seek bar level.
	 */
	double celsiusTemp = 0;// 实际摄氏温度
	int thermometerTemp = 0;// 实际摄氏综合温度 用于百叶窗温度计

	// 注册本类的本地方法
	static {
		fixHelper.fixfunc(new int[]{4365, 4366, 4367, 4368, 4369, 4370, 4371, 4372});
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
	 * Maps an icon file name from the model to a bundled drawable by exact, case-sensitive match;
	 * any other name, or null, falls back to the same image as qing.png.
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

	/**
	 * Lets WeatherAdapter$1 reach the private handler.
	 */
	static Handler access$000(WeatherAdapter adapter) {
		return adapter.handler;
	}

	/** The temperature of the latest hour read by now (the first hour before it). */
	private void initTemperature() {
		// Times compare as strings, which matches clock order only when every item.time uses the
		// same zero-padded HH:mm form as this value.
		String now = new java.text.SimpleDateFormat("HH:mm").format(new java.util.Date());
		// Throws if the model has no items; the first item is the fallback when no item is at or
		// before now.
		WeatherItem current = weatherModel.getItems().get(0);
		// The last item in list order whose time is at or before now wins: for 08:00, 11:00 and
		// 14:00 at 12:30 it is 11:00, and at 07:00 nothing matches, so 08:00 stays.
		for (WeatherItem item : weatherModel.getItems()) {
			if (item.time.compareTo(now) <= 0) {
				current = item;
			}
		}
		celsiusTemp = current.temp;
		// Rounds half up to a whole degree, so 10.5 gives 11.
		thermometerTemp = (int) Math.round(celsiusTemp);
	}

	/** The thermometer's level (0-100) for -20℃ to 40℃. */
	private int getThermometerLevel() {
		// Maps -20..40 onto 0..100 with integer division, then clamps: 10 gives 30*100/60 = 50, 0
		// gives 33, -30 gives -16 and so 0, and 45 gives 108 and so 100.
		return Math.max(0, Math.min(100, (thermometerTemp + 20) * 100 / 60));
	}

	/** The five views of the weather, once it came. */
	@Override
	public int getCount() {
		// getView reads the info without a null check, so an empty list keeps it from running
		// before the info arrives.
		return weatherModel.getWeatherInfo() == null ? 0 : 5;
	}

	@Override
	public Object getItem(int position) {
		// Every row shows the same model, so the position is ignored.
		return weatherModel;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 5;
	}

	/** 0 simple, 1 full, 2 thermometer, 3 icons of the coming days, 4 compact. */
	@Override
	public int getItemViewType(int position) {
		// With the type equal to the position, a recycled view only ever comes from the same
		// position. So the layout inflated from layouts[position] always matches the ids looked up
		// below.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Indexed by position, in the same order as the view types.
		int[] layouts = {R.layout.weather_item_simple, R.layout.weather_item_full, R.layout.weather_item_seekbar,
				R.layout.weather_item_icon, R.layout.weather_item_compact};
		if (convertView == null) {
			// Inflated on first use; later calls get this row's view back as convertView.
			convertView = LayoutInflater.from(context).inflate(layouts[position], parent, false);
		}
		// Runs on every call, so the current hour moves on as rows are redrawn.
		initTemperature();
		WeatherInfo info = weatherModel.getWeatherInfo();
		// Requires getSummary to be non-null; getCount only checks the info.
		String picurl = weatherModel.getSummary().picurl;
		// Min 12 and max 20 give 12~20 followed by the degree sign.
		String range = info.getMinTemp() + "~" + info.getMaxTemp() + "\u2103";
		// The cast drops any fraction toward zero, so 21.7 shows as 21.
		String current = (int) celsiusTemp + "\u2103";
		// One refresh listener and one locate listener serve whichever row is built in this call.
		WeatherAdapter$1 refresh = new WeatherAdapter$1(this);
		WeatherAdapter$2 locate = new WeatherAdapter$2(this);
		if (position == 0) {
			// Holders are fresh locals and nothing is stored on the view, so every call repeats
			// the lookups.
			ViewHolderSimple holder = new ViewHolderSimple();
			holder.layout = ViewUtil.findView(convertView, R.id.wa_simple_layout);
			holder.timeText = ViewUtil.findView(convertView, R.id.wa_simple_time);
			holder.tempText = ViewUtil.findView(convertView, R.id.wa_simple_temp);
			holder.placeText = ViewUtil.findView(convertView, R.id.wa_simple_place);
			holder.locateImage = ViewUtil.findView(convertView, R.id.wa_simple_locate);
			holder.refreshText = ViewUtil.findView(convertView, R.id.wa_simple_refresh);
			holder.timeText.setText(weatherModel.getSummary().updateTime + " \u53d1\u5e03");
			holder.tempText.setText(current);
			holder.placeText.setText(info.getCityName() + " " + info.getWeatherText());
			holder.locateImage.setOnClickListener(locate);
			holder.refreshText.setOnClickListener(refresh);
		} else if (position == 1) {
			ViewHolderFull holder = new ViewHolderFull();
			holder.currentTempText = ViewUtil.findView(convertView, R.id.wa_full_current);
			holder.timeText = ViewUtil.findView(convertView, R.id.wa_full_time);
			holder.dateText = ViewUtil.findView(convertView, R.id.wa_full_date);
			holder.celsiusText = ViewUtil.findView(convertView, R.id.wa_full_celsius);
			holder.humidityText = ViewUtil.findView(convertView, R.id.wa_full_humidity);
			holder.windSpeedText = ViewUtil.findView(convertView, R.id.wa_full_wind);
			holder.pressureText = ViewUtil.findView(convertView, R.id.wa_full_pressure);
			holder.visibilityText = ViewUtil.findView(convertView, R.id.wa_full_visibility);
			holder.pollutionText = ViewUtil.findView(convertView, R.id.wa_full_pollution);
			holder.maxTempText = ViewUtil.findView(convertView, R.id.wa_full_max);
			holder.minTempText = ViewUtil.findView(convertView, R.id.wa_full_min);
			holder.tempRangeText = ViewUtil.findView(convertView, R.id.wa_full_temp_range);
			holder.humidityRangeText = ViewUtil.findView(convertView, R.id.wa_full_humidity_range);
			holder.windSpeedRangeText = ViewUtil.findView(convertView, R.id.wa_full_wind_range);
			holder.pressureRangeText = ViewUtil.findView(convertView, R.id.wa_full_pressure_range);
			holder.visibilityRangeText = ViewUtil.findView(convertView, R.id.wa_full_visibility_range);
			holder.pollutionRangeText = ViewUtil.findView(convertView, R.id.wa_full_pollution_range);
			holder.averageTempText = ViewUtil.findView(convertView, R.id.wa_full_average);
			holder.weatherIcon = ViewUtil.findView(convertView, R.id.wa_full_icon);
			holder.refreshButton = ViewUtil.findView(convertView, R.id.wa_full_refresh);
			holder.addDeleteButton = ViewUtil.findView(convertView, R.id.wa_full_add_delete);
			holder.realTimeLayout = ViewUtil.findView(convertView, R.id.wa_full_realtime);
			holder.sunriseLayout = ViewUtil.findView(convertView, R.id.wa_full_sunrise);
			holder.dressingLayout = ViewUtil.findView(convertView, R.id.wa_full_dressing);
			holder.coldLayout = ViewUtil.findView(convertView, R.id.wa_full_cold);
			// the lowest and highest of today's hours: temperature, humidity, wind, pressure, visibility, pollution
			int[] min = {999, 999, 999, 9999, 999, 999}, max = {-999, -999, -999, -9999, -999, -999};
			int sum = 0;
			// Same choice of the latest item at or before now as in initTemperature, made again
			// here for its pressure, visibility and pollution.
			WeatherItem now = weatherModel.getItems().get(0);
			String time = new java.text.SimpleDateFormat("HH:mm").format(new java.util.Date());
			for (WeatherItem item : weatherModel.getItems()) {
				int[] values = {item.temp, item.humidity, item.wind, item.pressure, item.visibility, item.pollution};
				for (int k = 0; k < 6; k++) {
					min[k] = Math.min(min[k], values[k]);
					max[k] = Math.max(max[k], values[k]);
				}
				sum += item.temp;
				if (item.time.compareTo(time) <= 0) {
					now = item;
				}
			}
			holder.currentTempText.setText(String.valueOf((int) celsiusTemp));
			holder.celsiusText.setText("\u2103 " + info.getWeatherText());
			holder.timeText.setText(weatherModel.getSummary().updateTime);
			holder.dateText.setText(info.getDate());
			// Humidity and wind come from the info; pressure, visibility and pollution come from
			// the chosen hour.
			holder.humidityText.setText("\u6e7f\u5ea6 " + info.getHumidity() + "%");
			holder.windSpeedText.setText(info.getWindText() + " " + info.getWindLevel() + "\u7ea7");
			holder.pressureText.setText("\u6c14\u538b " + now.pressure + "hPa");
			holder.visibilityText.setText("\u80fd\u89c1\u5ea6 " + now.visibility + "km");
			holder.pollutionText.setText("\u6c61\u67d3\u6307\u6570 " + now.pollution);
			holder.maxTempText.setText("\u6700\u9ad8 " + info.getMaxTemp() + "\u2103");
			holder.minTempText.setText("\u6700\u4f4e " + info.getMinTemp() + "\u2103");
			holder.tempRangeText.setText(min[0] + "~" + max[0] + "\u2103");
			holder.humidityRangeText.setText(min[1] + "~" + max[1] + "%");
			holder.windSpeedRangeText.setText(min[2] + "~" + max[2] + "\u7ea7");
			holder.pressureRangeText.setText(min[3] + "~" + max[3] + "hPa");
			holder.visibilityRangeText.setText(min[4] + "~" + max[4] + "km");
			holder.pollutionRangeText.setText(min[5] + "~" + max[5]);
			// Integer division truncates: temperatures 10, 11 and 13 sum to 34 and average to 11.
			holder.averageTempText.setText("\u5e73\u5747 " + sum / weatherModel.getItems().size() + "\u2103");
			setWeatherIcon(holder.weatherIcon, picurl);
			((TextView) ViewUtil.findView(convertView, R.id.wa_full_sunrise_text)).setText(
					"\u65e5\u51fa " + weatherModel.getSummary().sunrise + "  \u65e5\u843d " + info.getSunset());
			((TextView) ViewUtil.findView(convertView, R.id.wa_full_dressing_text)).setText(weatherModel.getSummary().dressing);
			((TextView) ViewUtil.findView(convertView, R.id.wa_full_cold_text)).setText(weatherModel.getSummary().cold);
			holder.refreshButton.setOnClickListener(refresh);
			holder.addDeleteButton.setOnClickListener(new WeatherAdapter$3(this));
			// The expand listener takes the sunrise, dressing and cold layouts in its hourly,
			// daily and life slots, and the refresh and add-or-delete buttons in its delete and
			// add slots.
			holder.realTimeLayout.setOnClickListener(new WeatherAdapter$4(this, holder.realTimeLayout, holder.sunriseLayout,
					holder.dressingLayout, holder.coldLayout, holder.weatherIcon, holder.refreshButton, holder.addDeleteButton));
			// The collapse listener sits on the sunrise panel, which it hides, so the row closes
			// from its first detail panel.
			holder.sunriseLayout.setOnClickListener(new WeatherAdapter$5(this, holder.realTimeLayout, holder.sunriseLayout,
					holder.dressingLayout, holder.coldLayout, holder.weatherIcon, holder.refreshButton, holder.addDeleteButton));
		} else if (position == 2) {
			ViewHolderSeekBar holder = new ViewHolderSeekBar();
			holder.firstTimeText = ViewUtil.findView(convertView, R.id.wa_seek_time1);
			holder.firstTempText = ViewUtil.findView(convertView, R.id.wa_seek_temp1);
			holder.firstDateText = ViewUtil.findView(convertView, R.id.wa_seek_date1);
			holder.secondTimeText = ViewUtil.findView(convertView, R.id.wa_seek_time2);
			holder.secondTempText = ViewUtil.findView(convertView, R.id.wa_seek_temp2);
			holder.secondDateText = ViewUtil.findView(convertView, R.id.wa_seek_date2);
			holder.thirdTimeText = ViewUtil.findView(convertView, R.id.wa_seek_time3);
			holder.thirdTempText = ViewUtil.findView(convertView, R.id.wa_seek_temp3);
			holder.thirdDateText = ViewUtil.findView(convertView, R.id.wa_seek_date3);
			holder.addressText = ViewUtil.findView(convertView, R.id.wa_seek_address);
			holder.seekBar = ViewUtil.findView(convertView, R.id.wa_seek_bar);
			// Rows of time, temperature and date views for the first three hourly items, taken in
			// list order rather than relative to now.
			TextView[][] hours = {{holder.firstTimeText, holder.firstTempText, holder.firstDateText},
					{holder.secondTimeText, holder.secondTempText, holder.secondDateText},
					{holder.thirdTimeText, holder.thirdTempText, holder.thirdDateText}};
			// With fewer than three items, the remaining rows keep whatever text they already
			// held.
			for (int i = 0; i < 3 && i < weatherModel.getItems().size(); i++) {
				WeatherItem item = weatherModel.getItems().get(i);
				hours[i][0].setText(item.time);
				hours[i][1].setText(item.temp + "\u2103");
				hours[i][2].setText("\u4eca\u5929" + item.time);
			}
			holder.addressText.setText(info.getCityName());
			// The level comes from thermometerTemp, set at the top of this call.
			holder.seekBar.setProgress(getThermometerLevel());
			// Disabled so the bar only displays the level and cannot be dragged.
			holder.seekBar.setEnabled(false);
		} else if (position == 3) {
			ViewHolderIcon holder = new ViewHolderIcon();
			holder.currentTempText = ViewUtil.findView(convertView, R.id.wa_icon_current);
			holder.celsiusText = ViewUtil.findView(convertView, R.id.wa_icon_celsius);
			holder.placeText = ViewUtil.findView(convertView, R.id.wa_icon_place);
			holder.locateImage = ViewUtil.findView(convertView, R.id.wa_icon_locate);
			holder.weatherIcon = ViewUtil.findView(convertView, R.id.wa_icon_icon);
			holder.refreshImage = ViewUtil.findView(convertView, R.id.wa_icon_refresh);
			holder.mondayText = ViewUtil.findView(convertView, R.id.wa_icon_day1);
			holder.tuesdayText = ViewUtil.findView(convertView, R.id.wa_icon_day2);
			holder.wednesdayText = ViewUtil.findView(convertView, R.id.wa_icon_day3);
			holder.thursdayText = ViewUtil.findView(convertView, R.id.wa_icon_day4);
			holder.fridayText = ViewUtil.findView(convertView, R.id.wa_icon_day5);
			holder.saturdayText = ViewUtil.findView(convertView, R.id.wa_icon_day6);
			TextView[] days = {holder.mondayText, holder.tuesdayText, holder.wednesdayText, holder.thursdayText,
					holder.fridayText, holder.saturdayText};
			// Whatever the field names say, slot i shows day i of the day list, labeled by that
			// day's own week text. Slots past the end of the list are blanked, so four days leave
			// the last two empty.
			for (int i = 0; i < days.length; i++) {
				WeatherDay day = i < weatherModel.getDayList().size() ? weatherModel.getDayList().get(i) : null;
				days[i].setText(day == null ? "" : day.week + " " + day.weatherText + " " + day.minTemp + "~" + day.maxTemp + "\u2103");
			}
			holder.currentTempText.setText(String.valueOf((int) celsiusTemp));
			holder.celsiusText.setText("\u2103");
			holder.placeText.setText(info.getCityName());
			setWeatherIcon(holder.weatherIcon, picurl);
			holder.locateImage.setOnClickListener(locate);
			holder.refreshImage.setOnClickListener(refresh);
		} else {
			ViewHolderCompact holder = new ViewHolderCompact();
			holder.weatherIcon = ViewUtil.findView(convertView, R.id.wa_compact_icon);
			holder.tempRangeText = ViewUtil.findView(convertView, R.id.wa_compact_range);
			holder.timeText = ViewUtil.findView(convertView, R.id.wa_compact_time);
			holder.dateText = ViewUtil.findView(convertView, R.id.wa_compact_date);
			holder.locateImage = ViewUtil.findView(convertView, R.id.wa_compact_locate);
			holder.refreshImage = ViewUtil.findView(convertView, R.id.wa_compact_refresh);
			holder.addDeleteImage = ViewUtil.findView(convertView, R.id.wa_compact_add_delete);
			setWeatherIcon(holder.weatherIcon, picurl);
			holder.tempRangeText.setText(info.getWeatherText() + " " + range);
			holder.timeText.setText(weatherModel.getSummary().updateTime);
			holder.dateText.setText(info.getDate());
			holder.locateImage.setOnClickListener(locate);
			holder.refreshImage.setOnClickListener(refresh);
			// A new add-or-delete listener, unlike the shared refresh and locate ones.
			holder.addDeleteImage.setOnClickListener(new WeatherAdapter$3(this));
		}
		return convertView;
	}

	/**
	 * Views of the compact row, filled in the last branch of getView.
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

	/**
	 * Views of the full row; the four layouts at the end are the real-time part and the three
	 * detail panels that expand and collapse.
	 */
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

	/**
	 * Views of the thermometer row; the three groups take the first three hourly items.
	 */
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
