/*
 * Lists delivery addresses from Detail entries, reusing rows through a ViewHolder kept in the
 * row's tag. Binding a row whose isDefault is "1" also writes its name, phone, place and postcode
 * into the "sale" SharedPreferences. The stored default is therefore whichever default row was
 * bound last. The holder fields hold other things than their names say: title holds the name,
 * number the phone, price the place, and status the default mark.
 */
package com.eldero.android.product.components.independent.sale.control.list;

import a.does.not.Exists0;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ali.fixHelper;
import com.eldero.android.R;
import com.eldero.android.product.components.independent.sale.model.Detail;

import java.util.ArrayList;

public class SharedOrderAdapter extends BaseAdapter {

    private ArrayList<Detail> items;
    private Activity activity;
    /**
     * Opened once in the constructor. It is shared by every row bind.
     */
    private SharedPreferences preferences;

    static {
        // hands the native methods of this class to the hotfix helper; the branch never runs
        fixHelper.fixfunc(new int[]{3169, 3170, 3171, 3172});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    private class ViewHolder {

        private TextView title;
        private TextView number;
        private TextView price;
        private TextView status;

        private ViewHolder() {
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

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

    /**
     * An address: name, phone, the whole place, and a mark on the default one, which is also kept
     * as the order form's default address.
     */
    @Override
    public View getView(final int position, View itemView,
                               ViewGroup parent) {
        ViewHolder holder;
        if (itemView == null) {
            itemView = activity.getLayoutInflater().inflate(R.layout.sale_place_item, parent, false);
            holder = new ViewHolder();
            holder.title = (TextView) itemView.findViewById(R.id.sale_place_name);
            holder.number = (TextView) itemView.findViewById(R.id.sale_place_phone);
            holder.price = (TextView) itemView.findViewById(R.id.sale_place_text);
            holder.status = (TextView) itemView.findViewById(R.id.sale_place_default);
            itemView.setTag(holder);
        } else {
            // A recycled row always carries the holder tagged onto it on first inflation.
            holder = (ViewHolder) itemView.getTag();
        }
        Detail place = items.get(position);
        holder.title.setText(place.getName());
        holder.number.setText(place.getPhone());
        holder.price.setText(place.getPlace());
        // Any value but "1", including null, counts as not the default.
        if ("1".equals(place.getIsDefault())) {
            holder.status.setText(R.string.sale_default_place);
            // commit writes synchronously on the calling thread, and it does so each time a
            // default row is bound, such as on every scroll that brings it into view. If two rows
            // are marked "1", the one bound later overwrites the other.
            preferences.edit().putString("defaultname", place.getName()).putString("defaultphones", place.getPhone())
                    .putString("defaultplace", place.getPlace()).putString("defaultpostcode", place.getPostcode()).commit();
        } else {
            // Cleared so that a recycled row which showed the default mark does not keep it.
            holder.status.setText("");
        }
        return itemView;
    }

    public SharedOrderAdapter(ArrayList<Detail> items, Activity activity) {
        this.activity = activity;
        this.items = items;
        // The activity must be non-null here. MODE_PRIVATE keeps the file readable only by this
        // app.
        preferences = activity.getSharedPreferences(
                "sale", Context.MODE_PRIVATE);
    }

}
