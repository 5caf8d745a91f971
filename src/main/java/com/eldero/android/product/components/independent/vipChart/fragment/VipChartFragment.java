package com.eldero.android.product.components.independent.vipChart.fragment;

import android.support.v4.app.Fragment;

/**
 * The VIP list (FragmentFactory action type 12). Still to be written by the weather and VIP area.
 */
public class VipChartFragment extends Fragment {
}
