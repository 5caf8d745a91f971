package com.eldero.android.product.components.independent.sale.model;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.eldero.android.product.components.independent.sale.data.model.SaleFilter;

import java.util.ArrayList;

public class SaleOrderList {
    private ArrayList<ProductInfo> products;
    private ArrayList<PaymentInfo> payments;
    private ArrayList<GoodsInfo> goods;
    private ArrayList<Goods> orders;
    private SaleFilter filter;

    static {
        // hands the native methods of this class to the hotfix helper; the branch never runs
        fixHelper.fixfunc(new int[]{2828, 2829, 2830, 2831, 2832, 2833, 2834, 2835});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public native ArrayList<ProductInfo> getProducts();

    public native void setProducts(ArrayList<ProductInfo> products);

    public native ArrayList<PaymentInfo> getPayments();

    public native void setPayments(ArrayList<PaymentInfo> payments);

    public native ArrayList<GoodsInfo> getGoods();

    public native void setGoods(ArrayList<GoodsInfo> goods);

    public native ArrayList<Goods> getOrders();

    public native void setOrders(ArrayList<Goods> orders);

    /** The filter bar's categories and areas. */
    public SaleFilter getFilter() {
        return filter;
    }

    public void setFilter(SaleFilter filter) {
        this.filter = filter;
    }
}
