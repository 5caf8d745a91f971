package com.eldero.android.product.components.base.indexFrame.slidingMenu;

import android.support.v4.app.FragmentActivity;

/**
 * The other home shell: content between a left and a right sliding menu. The app opens
 * HomeTabActivity instead and starts this shell nowhere; the fragments that may be hosted here
 * open its menus through these methods.
 */
public class SlideMenuActivity extends FragmentActivity {

	public static final int MENU_NONE = 0, MENU_LEFT = 1, MENU_RIGHT = 2;

	private int shownMenu = MENU_NONE;

	public void toggleMenu() {
		shownMenu = shownMenu == MENU_NONE ? MENU_LEFT : MENU_NONE;
	}

	public void toggle() {
		toggleMenu();
	}

	public void showMenu() {
		shownMenu = MENU_LEFT;
	}

	public void showLeftMenu() {
		showMenu();
	}

	public void showSecondaryMenu() {
		shownMenu = MENU_RIGHT;
	}

	public void showRightMenu() {
		showSecondaryMenu();
	}
}
