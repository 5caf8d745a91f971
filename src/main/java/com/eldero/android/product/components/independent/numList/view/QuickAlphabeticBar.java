package com.eldero.android.product.components.independent.numList.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import java.util.HashMap;

/**
 * Column of the letters A to Z and "#" beside a list: touching a letter jumps the list to the
 * first entry under it (or, when none, under the nearest letter before it).
 */
public class QuickAlphabeticBar extends View {

	private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
			"N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private HashMap<String, Integer> alphaIndexer = new HashMap<String, Integer>();
	private ListView listView;
	private float letterHeight;

	public QuickAlphabeticBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(0xFF666666);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setAlphaIndexer(HashMap<String, Integer> alphaIndexer) {
		this.alphaIndexer = alphaIndexer;
	}

	public void setListView(ListView listView) {
		this.listView = listView;
	}

	/** Shares the given height out among the letters. */
	public void setLetterHeight(float height) {
		letterHeight = height / LETTERS.length;
		paint.setTextSize(letterHeight * 0.8f);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		for (int i = 0; i < LETTERS.length; i++) {
			canvas.drawText(LETTERS[i], getWidth() / 2f, letterHeight * (i + 0.8f), paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int index = Math.max(0, Math.min(LETTERS.length - 1, (int) (event.getY() / letterHeight)));
		for (int i = index; i >= 0; i--) {
			Integer position = alphaIndexer.get(LETTERS[i]);
			if (position != null) {
				listView.setSelection(position);
				break;
			}
		}
		return true;
	}
}
