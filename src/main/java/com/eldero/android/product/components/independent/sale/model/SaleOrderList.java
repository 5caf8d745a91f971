/*
 * A plain holder for one response of the sale list: product, payment and goods-info lists, the
 * goods shown as orders, and the filter. Setters store the given lists themselves and getters
 * return those same instances, so callers share them. A list that was never set is null.
 */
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
    /**
     * Holds Goods entries, the same type that ImageAdapter binds as list rows.
     */
    private ArrayList<Goods> orders;
    private SaleFilter filter;

    static {
        // hands the native methods of this class to the hotfix helper; the branch never runs
        fixHelper.fixfunc(new int[]{2828, 2829, 2830, 2831, 2832, 2833, 2834, 2835});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public ArrayList<ProductInfo> getProducts() {
        return products;
    }

    /**
     * Stores the reference as given, with no copy and no null check.
     */
    public void setProducts(ArrayList<ProductInfo> products) {
        this.products = products;
    }

    public ArrayList<PaymentInfo> getPayments() {
        return payments;
    }

    public void setPayments(ArrayList<PaymentInfo> payments) {
        this.payments = payments;
    }

    public ArrayList<GoodsInfo> getGoods() {
        return goods;
    }

    public void setGoods(ArrayList<GoodsInfo> goods) {
        this.goods = goods;
    }

    public ArrayList<Goods> getOrders() {
        return orders;
    }

    public void setOrders(ArrayList<Goods> orders) {
        this.orders = orders;
    }

    /** The filter bar's categories and areas. */
    public SaleFilter getFilter() {
        return filter;
    }

    public void setFilter(SaleFilter filter) {
        this.filter = filter;
    }
}
