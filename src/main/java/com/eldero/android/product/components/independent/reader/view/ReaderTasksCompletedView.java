/*
 * Draws a download ring scaled to the view's size: a grey full circle, a white arc over it running
 * clockwise from the top, and the percentage in the middle. setProgress stores the value and asks
 * for a redraw.
 */
package com.eldero.android.product.components.independent.reader.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise with a book's download progress (0-100), the percentage in its middle.
 */
public class ReaderTasksCompletedView extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	private int progress;

	public ReaderTasksCompletedView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setProgress(int progress) {
		this.progress = progress;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The stroke is a tenth of the width, and the oval is inset by the same amount. A view 100
		// pixels wide gets a 10-pixel ring drawn on an oval from 10 to 90.
		float stroke = getWidth() / 10f;
		oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(stroke);
		paint.setColor(Color.GRAY);
		canvas.drawArc(oval, 0, 360, false, paint);
		paint.setColor(Color.WHITE);
		// Starting at -90 degrees puts the start of the arc at the top. Dividing by 100f keeps the
		// fraction: progress 33 sweeps 118.8 degrees, and 25 sweeps 90.
		canvas.drawArc(oval, -90, progress * 360 / 100f, false, paint);
		paint.setStyle(Paint.Style.FILL);
		paint.setTextSize(getHeight() / 4f);
		paint.setTextAlign(Paint.Align.CENTER);
		// The text is a quarter of the height tall, and its baseline sits a twelfth of the height
		// below the middle, which puts the digits near the vertical centre.
		canvas.drawText(progress + "%", getWidth() / 2f, getHeight() / 2f + getHeight() / 12f, paint);
	}
}
