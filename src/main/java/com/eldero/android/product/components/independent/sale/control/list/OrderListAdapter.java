/*
 * Binds order rows: title, count, total price, formatted time, and a pay button whose text and
 * colour follow the order's flags. Every getView call inflates a new row and builds a new holder,
 * ignoring itemView, so no row is reused. Flags are checked in a fixed order: off shelf, then
 * deleted, then overdue, then the list-wide payStatus. A later match overwrites the title or
 * button set by an earlier one.
 */
package com.eldero.android.product.components.independent.sale.control.list;

import a.does.not.Exists0;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ali.fixHelper;
import com.eldero.android.R;
import com.eldero.android.platform.util.RequestLoader;
import com.eldero.android.product.components.independent.sale.model.OrderItem;

import java.util.ArrayList;

@SuppressLint("ResourceAsColor")
public class OrderListAdapter extends BaseAdapter {
    private ArrayList<OrderItem> items;
    private Activity activity;
    /**
     * One status for the whole list, set at construction. "0" attaches a click listener to each
     * pay button, "1" marks every row as paid, and any other value leaves the button as it was
     * bound.
     */
    private String payStatus;
    private Handler handler;
    /**
     * Scratch fields that are overwritten on every getView call. Each one only carries a value
     * within a single call.
     */
    private String timestamp = "";
    private String timeText = "";
    private String onSale = "";
    private String deleteFlag = "";
    private String expireFlag = "";

    private class ViewHolder {

        private TextView title;
        private TextView allPrices;
        private TextView numbers;
        private TextView pay;
        private TextView time;

        private ViewHolder() {
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

    }

    /**
     * Static accessors that give other classes in this package the private list and activity.
     */
    static ArrayList access$2100(OrderListAdapter adapter) {
        return adapter.items;
    }

    static Activity access$2300(OrderListAdapter adapter) {
        return adapter.activity;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View itemView,
                        ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        // Inflated with no parent, so the layout params on the row's root element are not applied.
        View view = LayoutInflater.from(activity).inflate(R.layout.sale_orderlist_item2, null);
        holder.title = (TextView) view.findViewById(R.id.title);
        holder.numbers = (TextView) view.findViewById(R.id.numbers);
        holder.allPrices = (TextView) view.findViewById(R.id.allprices);
        holder.pay = (TextView) view.findViewById(R.id.pay);
        holder.time = (TextView) view.findViewById(R.id.time);
        // Reset on every bind, because the row is always new.
        holder.pay.setEnabled(true);
        timestamp = items.get(position).getTime();
        timeText = "";
        if (timestamp != null && !"".equals(timestamp)) {
            // The timestamp must be a whole-number string, or Long.parseLong throws
            // NumberFormatException. A null or "" timestamp leaves the time empty.
            timeText = RequestLoader.formatTime(Long.parseLong(timestamp));
        }
        holder.time.setText(timeText);
        holder.title.setText(items.get(position).getTitle());
        onSale = items.get(position).getOnSale();
        Log.i("dev123", "isgoodoverdue" + onSale);
        // Any value but "1", including null, counts as off the shelf.
        if (!"1".equals(onSale)) {
            // goods taken off the shelf: grey "details" button (-1 is white, -7829368 is grey)
            holder.title.setText(items.get(position).getTitle() + "(\u5546\u54c1\u5df2\u4e0b\u67b6)");
            holder.pay.setText("\u8be6\u60c5");
            holder.pay.setTextColor(-1);
            holder.pay.setBackgroundColor(-7829368);
        }
        deleteFlag = items.get(position).getIsDeleted();
        if ("1".equals(deleteFlag)) {
            // goods deleted
            holder.title.setText(items.get(position).getTitle() + "(\u5546\u54c1\u5df2\u5220\u9664)");
        }
        expireFlag = items.get(position).getIsOverdue();
        // Runs after the deleted check, so an overdue, deleted item's title loses the deleted
        // suffix. Its button label also replaces an off-shelf one.
        if ("1".equals(expireFlag)) {
            // order expired
            holder.title.setText(items.get(position).getTitle());
            holder.pay.setText("\u5df2\u8fc7\u671f");
            holder.pay.setTextColor(-1);
            holder.pay.setBackgroundColor(-7829368);
        }
        holder.numbers.setText(items.get(position).getNumbers());
        holder.allPrices.setText(items.get(position).getAllPrices());
        // Checked last, so with "1" the paid label replaces an expired or off-shelf label on every
        // row.
        if ("0".equals(payStatus)) {
            holder.pay.setOnClickListener(new View.OnClickListener() {
                static {
                    // hands the native method of this listener to the hotfix helper; the branch never runs
                    fixHelper.fixfunc(new int[]{3160, 1});
                    if (Build.VERSION.SDK_INT <= 0) {
                        Exists0.class.toString();
                    }
                }

                @Override
                public native void onClick(View v);
            });
        } else if ("1".equals(payStatus)) {
            // already paid
            holder.pay.setText("\u5df2\u652f\u4ed8");
            holder.pay.setTextColor(-1);
            holder.pay.setBackgroundColor(-7829368);
        }
        return view;
    }

    public OrderListAdapter(ArrayList<OrderItem> items, Activity activity, Handler handler, String paystatus) {
        this.activity = activity;
        this.items = items;
        this.payStatus = paystatus;
        this.handler = handler;
    }

}
