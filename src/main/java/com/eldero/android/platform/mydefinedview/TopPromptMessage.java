/*
 * The row is built in code, not inflated: an icon, a message that takes the leftover width, and a
 * second icon, all centred vertically with 8 dp of padding. showPrompt fills the background and
 * all three children. setRightImgClickListener makes the right icon report the fixed flag "hide".
 */
package com.eldero.android.platform.mydefinedview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Prompt bar over a list: left icon, message, and a right icon that reports "hide" to the
 * PromptListener when tapped.
 */
public class TopPromptMessage extends LinearLayout {

	public interface PromptListener {
		void onPromptClicked(String flag);
	}

	private final ImageView leftImg;
	private final TextView messageText;
	private final ImageView rightImg;

	public TopPromptMessage(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER_VERTICAL);
		// 8 dp in pixels, truncated; at density 2.0 this is 16 px.
		int padding = (int) (8 * getResources().getDisplayMetrics().density);
		setPadding(padding, padding, padding, padding);
		leftImg = new ImageView(context);
		messageText = new TextView(context);
		messageText.setPadding(padding, 0, padding, 0);
		rightImg = new ImageView(context);
		addView(leftImg);
		// Width 0 with weight 1 gives the text all the width the two icons leave, which pushes the
		// right icon to the far edge.
		addView(messageText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		addView(rightImg);
	}

	/**
	 * Colours and icons are resource ids.
	 */
	public void showPrompt(int bgColor, int leftIcon, String text, int textColor, int rightIcon) {
		setBackgroundResource(bgColor);
		leftImg.setImageResource(leftIcon);
		messageText.setText(text);
		// textColor is a colour resource id, resolved here; a raw colour value would be looked up
		// as an id.
		messageText.setTextColor(getResources().getColor(textColor));
		rightImg.setImageResource(rightIcon);
	}

	public void setRightImgClickListener(final PromptListener listener) {
		rightImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onPromptClicked("hide");
			}
		});
	}
}
