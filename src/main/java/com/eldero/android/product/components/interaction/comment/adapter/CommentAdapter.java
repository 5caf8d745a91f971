/*
 * Shows each CommentEntity as a list row and handles the praise button. It works on the caller's
 * own list. A praise tap updates the row at once: it sets the flag, adds one to the count and
 * refreshes the view. The tap also stores the row index in pendingPosition and sends the request
 * through InteractionController. The controller's reply comes back on the handler, which writes
 * the returned string into that row's praise flag. pendingPosition is the only link between a tap
 * and its reply, so a reply always applies to the row tapped most recently.
 */
package com.eldero.android.product.components.interaction.comment.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.android.R;
import com.eldero.android.platform.util.ImageLoadHelper;
import com.eldero.android.platform.util.RequestLoader;
import com.eldero.android.platform.util.ViewUtil;
import com.eldero.android.product.components.interaction.comment.model.CommentEntity;
import com.eldero.android.product.components.interaction.floating.InteractionController;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;

/**
 * ============================================================
 * comment评论适配器
 *
 */
public class CommentAdapter extends BaseAdapter {
    private Context context;
    /**
     * This is the caller's list instance, so changes the activity makes appear here after
     * notifyDataSetChanged.
     */
    private ArrayList<CommentEntity> comments = new ArrayList<CommentEntity>();//评论集合
    private InteractionController interactor;// 点赞入口
    private Handler handler;
    /**
     * Starts at 0 and is overwritten on each praise tap.
     */
    private int pendingPosition;

    /**
     * 初始化适配器
     *
     * @param context  上下文对象
     * @param comments 适配数据集合
     */
    @SuppressLint("HandlerLeak")
    public CommentAdapter(Context context, ArrayList<CommentEntity> comments) {
        this.context = context;
        this.comments = comments;
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The list may have shrunk, for example after a refresh, between the tap and the
                // reply. An index out of range is ignored.
                if (pendingPosition >= 0 && pendingPosition < comments.size()) {
                    String resp = (String) msg.obj;
                    int has = msg.arg1;
                    // A reply with arg1 of 0 or less is dropped, and the row keeps the state set
                    // when it was tapped.
                    if (has > 0) {
                        CommentEntity comment = comments.get(pendingPosition);
                        comment.setIsParise(resp);
                        // Removing and re-adding at the same index keeps the row's place while
                        // storing the updated entity.
                        comments.remove(pendingPosition);
                        comments.add(pendingPosition, comment);
                        CommentAdapter.this.notifyDataSetChanged();
                    }
                }
            }
        };
        // The controller posts praise replies to the handler above.
        interactor = new InteractionController(context, handler);
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final CommentEntity comment = comments.get(position);
        final String commentid = comment.getCommentId();
        final String headUrl = comment.getHeadUrl();
        String username = comment.getUserName();
        String publishtime = comment.getPublishTime();
        String publishunit = comment.getPublishUnit();
        int parisenum = comment.getParisenum();
        String commentcontent = comment.getCommentContent();
        String clienttype = comment.getClientType();
        String isParise = comment.getIsParise();
        if (convertView == null) {
            // Recycled rows are reused, so every view below is set on each call, even to empty
            // text, to clear values left from another comment.
            convertView = LayoutInflater.from(context).inflate(R.layout.comment_list_item, null);
        }
        final ImageView head = ViewUtil.findView(convertView, R.id.comment_item_head);
        final ImageView headgone = ViewUtil.findView(convertView, R.id.head_gone);
        TextView nametx = ViewUtil.findView(convertView, R.id.comment_item_name);
        TextView timetx = ViewUtil.findView(convertView, R.id.comment_item_time);
        TextView pulishunittx = ViewUtil.findView(convertView, R.id.comment_item_address);
        TextView parisenumtx = ViewUtil.findView(convertView, R.id.comment_item_parisenum);
        final LinearLayout pariselay = ViewUtil.findView(convertView,R.id.comment_item_parise);
        final TextView commentcontenttx = ViewUtil.findView(convertView, R.id.comment_item_content);
        TextView clienttypelay = ViewUtil.findView(convertView, R.id.comment_item_clienttype);
        final ImageView parseimg = ViewUtil.findView(convertView,R.id.comment_item_pariseimg);
        if (username != null && !"".equals(username)) {
            nametx.setText(username);
        } else {
            nametx.setText(R.string.comment_visitor);
        }
        if (publishtime != null && !"".equals(publishtime)) {
            try {
                // The time is parsed as a long and formatted. If parsing fails, the stack trace is
                // printed and the raw string is shown.
                publishtime = RequestLoader.formatTime(Long.parseLong(publishtime));
            } catch (Exception e) {
                e.printStackTrace();
            }
            timetx.setText(publishtime);
        } else {
            timetx.setText("");
        }
        pulishunittx.setText(publishunit);
        // A zero count shows blank text rather than "0".
        if (parisenum != 0) {
            parisenumtx.setText("" + parisenum);
        } else {
            parisenumtx.setText("");
        }
        commentcontenttx.setText(commentcontent);
        // "2" is iOS, "3" is Android and "4" is iPad. Any other code clears the label.
        if ("2".equals(clienttype)) {
            clienttypelay.setText(R.string.comment_ios_client);
        } else if ("3".equals(clienttype)) {
            clienttypelay.setText(R.string.comment_android_client);
        } else if ("4".equals(clienttype)) {
            clienttypelay.setText(R.string.comment_ipad_client);
        } else {
            clienttypelay.setText("");
        }
        // A praised row shows the done icon and disables the button, so a second tap on the same
        // row does nothing.
        if ("true".equals(isParise)) {
            parseimg.setBackgroundResource(R.drawable.comment_item_parise_support_done);
            pariselay.setEnabled(false);
        } else {
            parseimg.setBackgroundResource(R.drawable.comment_item_parise_support);
            pariselay.setEnabled(true);
        }
        // The image loads into the hidden headgone view, and only the callback fills the visible
        // head view.
        ImageLoadHelper.loadImage(headUrl, headgone, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {}
            //设置图片圆角显示
            @Override
            public void onLoadingComplete(String imageUri, View view, final Bitmap loadedImage) {
                if (loadedImage != null) {
                    // The bitmap is shown rounded, with 100 passed to toRoundDrawable; a null
                    // bitmap falls back to the default portrait.
                    head.setImageDrawable(RequestLoader.toRoundDrawable(loadedImage, 100));
                } else {
                    head.setImageDrawable(context.getResources().getDrawable(R.drawable.comment_portrait));
                }
            }
        });
        pariselay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores the tapped row so the handler can update the same index when the reply
                // comes.
                pendingPosition = position;
                interactor.praise("1", commentid, InteractionController.praiseState);
                comment.setIsParise("true");
                // The count goes up before any reply. A later positive reply only rewrites the
                // praise flag, not the count.
                comment.setParisenum(comment.getParisenum() + 1);
                comments.remove(pendingPosition);
                comments.add(pendingPosition, comment);
                CommentAdapter.this.notifyDataSetChanged();
            }
        });
        return convertView;
    }
}
