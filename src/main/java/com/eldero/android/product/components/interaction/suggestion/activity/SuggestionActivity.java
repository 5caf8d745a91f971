package com.eldero.android.product.components.interaction.suggestion.activity;

import android.app.Activity;

/**
 * The solicitation screen. FragmentFactory creates one for action type 2 and shows the
 * solicitation's web page itself; nothing starts this activity.
 */
public class SuggestionActivity extends Activity {
}
