/*
 * Hosts the sale tab list inside this fragment's own layout: onCreateView inflates the frame
 * layout, creates a SaleTabsFragment, hands it this fragment's arguments bundle and adds it to the
 * frame container through a fragment transaction.
 */
package com.eldero.android.product.components.independent.sale.control.activity;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ali.fixHelper;
import com.eldero.android.R;
import com.eldero.android.product.components.independent.sale.control.listing.SaleTabsFragment;

public class SaleFragment extends Fragment {
    private View rootView;

    // 由 fixHelper 注册本地方法实现
    static {
        fixHelper.fixfunc(new int[]{3518, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * The shop's tabbed list, with this fragment's arguments (title), goes into its frame.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                                    ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, and kept in rootView, which is the view this method returns.
        rootView = inflater.inflate(R.layout.sale_frame, null);
        SaleTabsFragment fragment = new SaleTabsFragment();
        fragment.setArguments(getArguments());
        // commit schedules the transaction rather than running it at once, so the child's view is
        // placed into sale_frame after this method has returned.
        getFragmentManager().beginTransaction().add(R.id.sale_frame, fragment).commit();
        return rootView;
    }
}
