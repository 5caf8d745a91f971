package com.eldero.android.product.components.servicelife.weather.activity;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.eldero.android.product.components.servicelife.weather.ui.WeatherTabFragment;

class WeatherAddCity$6
		implements AdapterView.OnItemClickListener
{
		final WeatherAddCity this$0;

		WeatherAddCity$6(WeatherAddCity activity)
		{
				this$0 = activity;
		}

		@Override
		public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
		{
				// Passes the tapped grid position in arg1, with what 0, to the weather tab, then
				// closes this screen.
				Message localMessage = new Message();
				localMessage.what = 0;
				localMessage.arg1 = paramInt;
				WeatherTabFragment.handler.sendMessage(localMessage);
				this$0.finish();
		}
}
