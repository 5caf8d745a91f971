/*
 * List adapter for live messages, each row showing avatar, the vip icon when message.vip is true,
 * content, level, name and time. The logged-in user is read once in the constructor, and a
 * placeholder with an empty id stands in for a guest. getItemViewType uses that user to tell the
 * user's own messages (type 1, tinted background) from others (type 0). Rows keep their child
 * views in a ViewHolder stored as the view's tag.
 */
package com.eldero.android.product.components.independent.vipChart.adapter;

import a.does.not.Exists0;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.eldero.android.R;
import com.eldero.android.platform.util.ImageLoadHelper;
import com.eldero.android.platform.util.ViewUtil;
import com.eldero.android.platform.mydefinedview.CircleImageView;
import com.eldero.android.product.components.base.user.model.UserInfoEntity;
import com.eldero.android.product.components.base.user.model.UserInfoLoader;
import com.eldero.android.product.components.independent.vipChart.model.VipLiveMessageEntity;

import java.util.ArrayList;

@SuppressLint({"NewApi"})
public class VipLiveMessageAdapter extends BaseAdapter {
    private Activity activity;
    private ArrayList<VipLiveMessageEntity> messages;
    int position;
    private UserInfoEntity userInfo;
    private UserInfoLoader userModel;

    static {
        fixHelper.fixfunc(new int[]{3920, 3921, 3922, 3923, 3924, 3925, 3926});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    private class ViewHolder {
        private CircleImageView avatarView;
        private ImageView vipIconView;
        private TextView contentView;
        private TextView levelView;
        private TextView nameView;
        private TextView timeView;

        private ViewHolder() {
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }
    }

    public VipLiveMessageAdapter(ArrayList<VipLiveMessageEntity> arrayList, Activity activity) {
        this.activity = activity;
        this.messages = arrayList;
        // Read once: a login after the adapter is built is not seen by it.
        this.userModel = new UserInfoLoader(activity, null);
        this.userInfo = this.userModel.getUserInfo();
        initData();
    }

    /** A guest is a user without an id. */
    private void initData() {
        // The placeholder keeps getItemViewType from dereferencing a null user.
        if (userInfo == null) {
            userInfo = new UserInfoEntity();
            userInfo.setUserId("");
        }
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** 1 for the user's own messages, 0 for the others'. */
    @Override
    public int getItemViewType(int position) {
        // The empty-id check keeps a guest from matching messages with an empty userid. User 42
        // matches a message whose userid is 42 and gets type 1, and a null userid never matches.
        return !"".equals(userInfo.getUserId()) && userInfo.getUserId().equals(messages.get(position).userid) ? 1 : 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.vip_message_item, viewGroup, false);
            holder = new ViewHolder();
            holder.avatarView = ViewUtil.findView(view, R.id.vip_msg_avatar);
            holder.vipIconView = ViewUtil.findView(view, R.id.vip_msg_vip);
            holder.contentView = ViewUtil.findView(view, R.id.vip_msg_content);
            holder.levelView = ViewUtil.findView(view, R.id.vip_msg_level);
            holder.nameView = ViewUtil.findView(view, R.id.vip_msg_name);
            holder.timeView = ViewUtil.findView(view, R.id.vip_msg_time);
            // Stored for reuse, so a recycled view skips the lookups.
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        this.position = position;
        VipLiveMessageEntity message = messages.get(position);
        // Opaque ARGB colours: a tint for the user's own messages and white for the rest.
        view.setBackgroundColor(getItemViewType(position) == 1 ? 0xFFFFF3E0 : 0xFFFFFFFF);
        // Every field is set on each bind, so a recycled row carries nothing over from its last
        // message.
        holder.vipIconView.setVisibility(message.vip ? View.VISIBLE : View.GONE);
        holder.contentView.setText(message.content);
        holder.levelView.setText("Lv." + message.level);
        holder.nameView.setText(message.username);
        holder.timeView.setText(message.time);
        // A new listener per bind targets this holder's avatar.
        ImageLoadHelper.loadImage(message.headurl, holder.avatarView, new VipLiveMessageAdapter$1(this, holder.avatarView));
        return view;
    }

    @Override
    public int getViewTypeCount() {
        // Matches types 0 and 1 from getItemViewType.
        return 2;
    }
}
