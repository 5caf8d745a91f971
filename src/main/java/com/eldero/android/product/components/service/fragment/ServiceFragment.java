package com.eldero.android.product.components.service.fragment;

import com.eldero.android.product.components.base.webpage.TitleWebFragment;

/**
 * A service's page (WrapFragmentActivity type 10): the service's address ("hudongurl") under its
 * title ("title"), as its neighbour type 9 shows a link.
 */
public class ServiceFragment extends TitleWebFragment {
}
