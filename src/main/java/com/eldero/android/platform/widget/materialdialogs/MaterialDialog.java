/*
 * Builds a dialog whose whole view tree is made in code from the values its Builder collected. The
 * constructor reads the Builder fields once and adds a title, content text, progress bar,
 * single-choice list and a trailing row of buttons, each only when that part was set. The
 * Builder's setters store values and return the builder for chaining; build() constructs the
 * dialog and show() also shows it. Both buttons report to the dialog's onClick, which tells the
 * positive button apart by reference. The dialog keeps the Builder, so callbacks and autoDismiss
 * are read from it again at click time.
 */
package com.eldero.android.platform.widget.materialdialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Dialog with a title, a content text, a progress bar or a single-choice list, and positive and
 * negative buttons, set up through its Builder. Its views are built in code.
 */
public class MaterialDialog extends Dialog implements View.OnClickListener {

	/**
	 * Both methods are empty, so a caller overrides only the button it needs; onNegative runs for
	 * any click that is not on the positive button.
	 */
	public static abstract class ButtonCallback {
		public void onPositive(MaterialDialog dialog) {
		}

		public void onNegative(MaterialDialog dialog) {
		}
	}

	/**
	 * Called on a positive press when a row is checked, before ButtonCallback.onPositive; this
	 * dialog does not read the boolean it returns.
	 */
	public interface ListCallbackSingleChoice {
		boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text);
	}

	/**
	 * Kept after construction because onClick reads the callbacks, items and autoDismiss from it
	 * on each click.
	 */
	private final Builder builder;
	/**
	 * Stays null when no positive text was set, and then every click is handled as negative.
	 */
	private Button positiveButton;
	/**
	 * Null unless items were given.
	 */
	private ListView listView;

	protected MaterialDialog(Builder builder) {
		super(builder.context);
		this.builder = builder;
		Context context = builder.context;
		// Requested before setContentView, since Android requires window features to be set before
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		int textColor = Color.BLACK;
		// 24dp in pixels; at density 2.0 this is 48 px, and the bottom padding below is a third of
		// it, 16 px.
		int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);
		root.setPadding(padding, padding, padding, padding / 3);
		if (builder.title != null) {
			// A titleColor of 0 counts as unset and gives black.
			TextView title = text(builder.title, builder.titleColor != 0 ? builder.titleColor : textColor, builder.mediumFont);
			title.setTextSize(20);
			title.setPadding(0, 0, 0, padding / 2);
			root.addView(title);
		}
		if (builder.content != null) {
			root.addView(text(builder.content, textColor, builder.regularFont));
		}
		if (builder.progress) {
			// An indeterminate bar is the default spinner; otherwise a horizontal bar whose
			// maximum is progressMax.
			ProgressBar progressBar = builder.indeterminate ? new ProgressBar(context)
					: new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
			progressBar.setMax(builder.progressMax);
			root.addView(progressBar);
		}
		if (builder.items != null) {
			listView = new ListView(context);
			// Single-choice mode keeps one checked row, which onClick reads back with
			// getCheckedItemPosition.
			listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
			listView.setAdapter(new ArrayAdapter<CharSequence>(context,
					android.R.layout.simple_list_item_single_choice, builder.items));
			// Pre-checks the row given to itemsCallbackSingleChoice; the Builder's default is -1.
			listView.setItemChecked(builder.selectedIndex, true);
			root.addView(listView);
		}
		LinearLayout buttons = new LinearLayout(context);
		// The negative button is added first, so it sits to the left of the positive one at the
		// trailing edge.
		buttons.setGravity(Gravity.END);
		if (builder.negativeText != null) {
			buttons.addView(button(builder.negativeText, textColor));
		}
		if (builder.positiveText != null) {
			positiveButton = button(builder.positiveText, builder.positiveColor != 0 ? builder.positiveColor : textColor);
			buttons.addView(positiveButton);
		}
		root.addView(buttons);
		setContentView(root);
		// The Builder's default is true.
		setCancelable(builder.cancelable);
	}

	private TextView text(CharSequence text, int color, Typeface typeface) {
		TextView view = new TextView(getContext());
		view.setText(text);
		view.setTextColor(color);
		view.setTypeface(typeface);
		return view;
	}

	private Button button(CharSequence text, int color) {
		Button button = new Button(getContext());
		button.setText(text);
		button.setTextColor(color);
		button.setTypeface(builder.mediumFont);
		button.setBackgroundColor(Color.TRANSPARENT);
		// Every button reports to this dialog's onClick.
		button.setOnClickListener(this);
		return button;
	}

	@Override
	public void onClick(View v) {
		if (v == positiveButton) {
			// getCheckedItemPosition returns -1 when no row is checked, and then the selection
			// callback is skipped.
			if (builder.singleChoiceCallback != null && listView.getCheckedItemPosition() >= 0) {
				int which = listView.getCheckedItemPosition();
				// getChildAt counts only rows on screen, so the adapter position is shifted by the
				// first visible one; with row 7 checked and row 5 first on screen, child 2 is
				// passed.
				builder.singleChoiceCallback.onSelection(this,
						listView.getChildAt(which - listView.getFirstVisiblePosition()), which, builder.items[which]);
			}
			// Runs after the selection callback, so onPositive sees the choice already reported.
			if (builder.callback != null) {
				builder.callback.onPositive(this);
			}
		} else if (builder.callback != null) {
			builder.callback.onNegative(this);
		}
		// Dismissal follows the callbacks for either button; with autoDismiss false the caller
		// must dismiss the dialog itself.
		if (builder.autoDismiss) {
			dismiss();
		}
	}

	public static class Builder {

		protected final Context context;
		protected CharSequence title, content, positiveText, negativeText;
		protected CharSequence[] items;
		/**
		 * 0 for titleColor and positiveColor means unset; -1 for selectedIndex means no row is
		 * pre-checked.
		 */
		protected int titleColor, positiveColor, selectedIndex = -1, progressMax;
		protected boolean progress, indeterminate, cancelable = true, autoDismiss = true;
		protected Typeface mediumFont, regularFont;
		protected ButtonCallback callback;
		protected ListCallbackSingleChoice singleChoiceCallback;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder title(CharSequence title) {
			this.title = title;
			return this;
		}

		public Builder title(int titleRes) {
			return title(context.getText(titleRes));
		}

		/** Takes a colour resource id. */
		public Builder titleColorRes(int colorRes) {
			// Resolved at once through the Builder's context.
			titleColor = context.getResources().getColor(colorRes);
			return this;
		}

		public Builder content(CharSequence content) {
			this.content = content;
			return this;
		}

		public Builder content(int contentRes) {
			return content(context.getText(contentRes));
		}

		public Builder items(int itemsRes) {
			items = context.getResources().getTextArray(itemsRes);
			return this;
		}

		/**
		 * Does not set items; the list appears only when items(int) was also called.
		 */
		public Builder itemsCallbackSingleChoice(int selectedIndex, ListCallbackSingleChoice callback) {
			this.selectedIndex = selectedIndex;
			singleChoiceCallback = callback;
			return this;
		}

		public Builder positiveText(int textRes) {
			positiveText = context.getText(textRes);
			return this;
		}

		public Builder negativeText(int textRes) {
			negativeText = context.getText(textRes);
			return this;
		}

		/** Takes a colour value. */
		public Builder positiveColor(int color) {
			positiveColor = color;
			return this;
		}

		/** Every caller asks for the light scheme, the one drawn. */
		public Builder theme(Theme theme) {
			return this;
		}

		/**
		 * Any call turns the progress bar on; indeterminate picks the spinner over the horizontal
		 * bar.
		 */
		public Builder progress(boolean indeterminate, int max) {
			progress = true;
			this.indeterminate = indeterminate;
			progressMax = max;
			return this;
		}

		public Builder cancelable(boolean cancelable) {
			this.cancelable = cancelable;
			return this;
		}

		/** Whether a button press closes the dialog. */
		public Builder autoDismiss(boolean autoDismiss) {
			this.autoDismiss = autoDismiss;
			return this;
		}

		/** medium: title and buttons; regular: content. */
		public Builder typeface(Typeface medium, Typeface regular) {
			mediumFont = medium;
			regularFont = regular;
			return this;
		}

		public Builder callback(ButtonCallback callback) {
			this.callback = callback;
			return this;
		}

		/**
		 * Each call makes a new dialog that shares this Builder.
		 */
		public MaterialDialog build() {
			return new MaterialDialog(this);
		}

		/**
		 * Returns the shown dialog so the caller can dismiss it later.
		 */
		public MaterialDialog show() {
			MaterialDialog dialog = build();
			dialog.show();
			return dialog;
		}
	}
}
