/*
 * Binds report entries to list rows showing avatar, nickname, text, one media indicator, a
 * date-time label, a type and a reply state. Rows are reused through a ViewHolder kept as the
 * view's tag, so each media branch in getView sets the visibility of all five content and media
 * views. Image, video and audio are checked in that order, and the audio icon can also appear with
 * an image. The save-flow preference is read once in the constructor; while it is on, the content
 * image loader gets an empty URL.
 */
package com.eldero.android.product.components.interaction.report.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.R;
import com.eldero.android.platform.util.ImageLoadHelper;
import com.eldero.android.platform.mydefinedview.CircleImageView;
import com.eldero.android.product.components.interaction.report.data.ReportEntity;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ReportListAdapter extends BaseAdapter {
    private ArrayList<ReportEntity> reports;
    private Activity activity;
    private SharedPreferences prefs;
    /**
     * Read only once, so a changed preference affects only a newly built adapter; it is unboxed
     * where it is checked.
     */
    private Boolean saveFlowMode;
    /**
     * Set from the display width in initItemWidth and used as both width and height of the content
     * image, so a 1080-pixel-wide display gives a 1080 by 1080 image.
     */
    int itemWidth;
    public ReportListAdapter(Activity activity, ArrayList<ReportEntity> reports) {
        super();
        this.activity = activity;
        this.reports = reports;
        initItemWidth();
        //判断省流量模式是否开启，true：开启；false：关闭
        prefs = activity.getSharedPreferences("config_info",Context.MODE_PRIVATE);
        saveFlowMode = prefs.getBoolean("issetting_saveflowopen", false);
    }

    @Override
    public int getCount() {
        return reports.size();
    }

    @Override
    public Object getItem(int position) {
        return reports.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint({ "ResourceAsColor" })
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // Views are inflated only for a new row; a recycled row gets its cached holder back from
        // the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.activity).inflate(
                    R.layout.report_list_item, null);
            holder = new ViewHolder();
            holder.header = (CircleImageView) convertView
                    .findViewById(R.id.item_header);
            holder.itemImg = (ImageView) convertView.findViewById(R.id.item_img);
            holder.location = (TextView) convertView
                    .findViewById(R.id.item_location);
            holder.content = (TextView) convertView
                    .findViewById(R.id.item_content);
            holder.time = (TextView) convertView.findViewById(R.id.item_time);
            holder.type = (TextView) convertView
                    .findViewById(R.id.item_type);
            holder.isReply = (TextView) convertView
                    .findViewById(R.id.item_isreply);
            holder.contentPic = (ImageView) convertView
                    .findViewById(R.id.item_content_pic);
            holder.contentImage = (ImageView) convertView
                    .findViewById(R.id.item_content_image);
            RelativeLayout.LayoutParams contentImageParams = new RelativeLayout.LayoutParams(itemWidth,itemWidth);
            holder.contentImage.setLayoutParams(contentImageParams);
            holder.videoImage = (ImageView) convertView
                    .findViewById(R.id.item_video_image);
            holder.videoLayout = (LinearLayout) convertView
                    .findViewById(R.id.report_videoL1);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final ReportEntity entity = reports.get(position);

        final ImageView image = holder.header;
        // A non-empty avatar URL is loaded into itemImg, and the listener copies the loaded bitmap
        // into header; an empty URL sets the default avatar drawable.
        if (!"".equals(entity.getAvatarUrl())) {
            ImageLoadHelper.loadImage(entity.getAvatarUrl(), holder.itemImg, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    image.setImageBitmap(loadedImage);
                }
            });
        } else {
            holder.header
                    .setImageResource(R.drawable.product_right_user_avatar);
        }

        if (TextUtils.isEmpty(entity.getNickname())) {
            holder.location.setText("游客");
        } else {

            // 定义昵称最长字符长度
            String name = entity.getNickname();
            // Names longer than 20 characters are cut to 16 plus "...", so a 25-character name
            // shows as 19 characters; names of 17 to 20 characters are shown whole.
            if (name.length() > 20) {
                name = name.substring(0, 16);
                name = name + "...";
            } else {
                name = entity.getNickname();

            }
            holder.location.setText(name);
        }

        // A non-empty image URL wins over video and audio; the audio icon is still shown if an
        // audio URL is also present.
        if (!"".equals(entity.getImageUrl())) {
            holder.contentImage.setVisibility(View.VISIBLE);
            holder.contentPic.setVisibility(View.GONE);
            holder.content.setVisibility(View.VISIBLE);

            holder.videoImage.setVisibility(View.GONE);
            holder.videoLayout.setVisibility(View.GONE);

            // 显示文本内容
            holder.content.setText(entity.getContent());


            if (!"".equals(reports.get(position).getAudioUrl())) {
                holder.contentPic.setVisibility(View.VISIBLE);
                holder.contentPic.setImageResource(R.drawable.report_audio);
            }

            // In save-flow mode the loader is handed an empty URL instead of the image address.
            String imgurl = "";//省流量模式下图片地址为空
            //看看是开启省流量模式，还是有图模式
            if(saveFlowMode){
                Log.i("fpp123","省流量，无图模式");
            }else{
                // 显示图片
                Log.i("fpp123","有图模式");
                imgurl = entity.getImageUrl();
            }
            ImageLoadHelper.loadImage(imgurl, holder.contentImage, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    ((ImageView) view).setImageBitmap(loadedImage);
                }
            });

        } else {

            // Without an image: a video shows the play icon, otherwise audio shows the audio icon,
            // otherwise only text is shown.
            if (!"".equals(reports.get(position).getVideoUrl())) {
                holder.contentImage.setVisibility(View.GONE);
                holder.contentPic.setVisibility(View.GONE);
                holder.content.setVisibility(View.VISIBLE);
                holder.videoImage.setVisibility(View.VISIBLE);
                holder.videoLayout.setVisibility(View.VISIBLE);
                // 显示文本内容
                holder.content.setText(entity.getContent());
                holder.videoImage.setImageResource(R.drawable.audio_channel_start_play);
            } else {
                if (!"".equals(reports.get(position).getAudioUrl())) {
                    holder.contentImage.setVisibility(View.GONE);
                    holder.content.setVisibility(View.VISIBLE);
                    holder.videoImage.setVisibility(View.GONE);
                    holder.videoLayout.setVisibility(View.GONE);
                    holder.contentPic.setVisibility(View.VISIBLE);
                    // 显示文本内容
                    holder.content.setText(entity.getContent());
                    holder.contentPic.setImageResource(R.drawable.report_audio);
                } else {
                    holder.videoImage.setVisibility(View.GONE);
                    holder.videoLayout.setVisibility(View.GONE);
                    holder.contentPic.setVisibility(View.GONE);
                    holder.contentImage.setVisibility(View.GONE);
                    holder.content.setVisibility(View.VISIBLE);
                    // 显示文本内容
                    holder.content.setText(entity.getContent());
                }

            }

        }

        String time = entity.getTime();
        // getTime must be at least 16 characters: characters 5 to 9 are passed to formatDate as
        // "MM-dd", and characters 11 to 15 are appended as the time.
        holder.time.setText(formatDate(time.substring(5, 10))
                + time.substring(11, 16));

        if (TextUtils.isEmpty(entity.getType())) {
            holder.type.setText("未分类");
        } else {
            holder.type.setText(entity.getType());
        }

        // Only the exact strings "true" and "false" change the reply label.
        if ("true".equals(entity.getIsReply())) {
            holder.isReply.setTextColor(Color.parseColor("#00D000"));
            holder.isReply.setText("回复");
        } else if ("false".equals(entity.getIsReply())) {
            holder.isReply.setTextColor(Color.parseColor("#D00000"));
            holder.isReply.setText("未回复");
        }

        holder.contentPic.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });

        holder.videoImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });

        return convertView;
    }

    @SuppressLint("SimpleDateFormat")
    public String formatDate(String inputDate) {
        String todayDate = new SimpleDateFormat("MM-dd").format(new Date());
        if (inputDate.equals(todayDate)) {
            return "今天";
        } else {
            StringBuffer buffer = new StringBuffer(inputDate);
            buffer.replace(2, 3, "月");
            buffer.append("日 ");
            return buffer.toString();
        }

    }

    private class ViewHolder {
        private CircleImageView header;
        private ImageView itemImg;
        private TextView location;
        private TextView content;
        private TextView time;
        private TextView type;
        private TextView isReply;
        private ImageView contentPic;
        private ImageView contentImage;
        private ImageView videoImage;
        private LinearLayout videoLayout;
    }

    private void initItemWidth() {

        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // widthPixels is the current display width in pixels, read once when the adapter is built.
        itemWidth = dm.widthPixels;
    }
}
