/*
 * Tap on a chosen city in the grid: it posts message 0, with the tapped position in arg1, to the
 * weather tab's static handler, then closes the screen.
 */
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
		public void onItemClick(AdapterView<?> parent, View view, int position, long id)
		{
				Message message = new Message();
				message.what = 0;
				message.arg1 = position;
				WeatherTabFragment.handler.sendMessage(message);
				this$0.finish();
		}
}
