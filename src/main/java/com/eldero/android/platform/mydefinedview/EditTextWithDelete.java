/*
 * Keeps the right drawable in step with the text. A TextWatcher shows the clear icon whenever the
 * field holds text and removes it when the field is empty. onTouchEvent treats a finger lifted
 * over that right area as a tap on it. setText("") runs the watcher again, so the icon is gone
 * before the listener hears of the deletion.
 */
package com.eldero.android.platform.mydefinedview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * EditText with a clear button (its right drawable) while it holds text. Tapping the button empties
 * the field and tells the OnDeleteListener.
 */
public class EditTextWithDelete extends EditText {

	public interface OnDeleteListener {
		void onDelete();
	}

	private final Drawable deleteIcon;
	private OnDeleteListener deleteListener;

	public EditTextWithDelete(Context context, AttributeSet attrs) {
		super(context, attrs);
		deleteIcon = context.getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
		addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Index 2 is the right drawable, the only one swapped; the left, top and bottom
				// drawables from the layout are passed back unchanged.
				Drawable[] drawables = getCompoundDrawables();
				setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1],
						s.length() > 0 ? deleteIcon : null, drawables[3]);
			}
		});
	}

	public void setOnDeleteListener(OnDeleteListener listener) {
		deleteListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The tap counts only while the icon is shown and only if it ends in the strip from the
		// right padding edge, which includes the icon's width, to the view's edge.
		if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
				&& event.getX() >= getWidth() - getTotalPaddingRight()) {
			setText("");
			if (deleteListener != null) {
				deleteListener.onDelete();
			}
			// Returning true keeps the base EditText from also handling this ACTION_UP.
			return true;
		}
		return super.onTouchEvent(event);
	}
}
