/*
 * List adapter that shows entries with title, author and time, likes, introduction, avatar and up
 * to nine pictures in rows of three. initLayout fixes the grid and a scale ratio once. loadImage
 * sizes each picture from pixel sizes meant for a 720-wide layout, multiplied by that ratio.
 * getView rebuilds the picture rows on every bind, choosing single-picture or grid sizing from
 * getItemViewType, and every picture opens VipChat_Photo with its whole entry.
 */
package com.eldero.android.product.components.independent.vipChart.adapter;

import a.does.not.Exists0;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.eldero.android.R;
import com.eldero.android.platform.util.DensityUtil;
import com.eldero.android.platform.util.ImageLoadHelper;
import com.eldero.android.platform.util.ViewUtil;
import com.eldero.android.product.components.independent.vipChart.activity.VipChat_Photo;
import com.eldero.android.product.components.independent.vipChart.model.VipInfoListEntity;

import java.util.ArrayList;

@SuppressLint({"NewApi"})
public class VipInfoAdapter extends BaseAdapter {
    int columnCount;
    double ratio;
    int rowCount;
    private Activity activity;
    private ArrayList<VipInfoListEntity> vipInfos;

    static {
        fixHelper.fixfunc(new int[]{3725, 3726, 3727, 3728, 3729, 3730, 3731, 3732});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public VipInfoAdapter(ArrayList<VipInfoListEntity> arrayList, Activity activity) {
        this.activity = activity;
        this.vipInfos = arrayList;
        initLayout();
    }

    /** Pictures come sized for a 720 wide screen; a grid is 3 by 3 at most. */
    private void initLayout() {
        columnCount = 3;
        rowCount = 3;
        // Example: on a 1080-pixel-wide screen where 16 dp is 48 pixels, (1080 - 48) / 720 =
        // 1.433, so a 240 by 240 grid cell becomes 344 by 344.
        ratio = (DensityUtil.getScreenWidth(activity) - DensityUtil.dpToPx(activity, 16)) / 720.0;
    }

    /** The picture imageUrl at the size width x height (server pixels). */
    private void loadImage(ImageView imageView, String imageUrl, String width, String height) {
        // Width and height must be decimal integers, or parseInt throws NumberFormatException; the
        // scaled sizes are truncated.
        imageView.setLayoutParams(new LinearLayout.LayoutParams((int) (Integer.parseInt(width) * ratio),
                (int) (Integer.parseInt(height) * ratio)));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setPadding(2, 2, 2, 2);
        ImageLoadHelper.loadImage(imageUrl, imageView, new VipInfoAdapter$1(this));
    }

    @Override
    public int getCount() {
        return vipInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return vipInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** 0 without pictures, 1 one picture at its size, 2 a grid of pictures. */
    @Override
    public int getItemViewType(int position) {
        // Counts above two all map to 2: five pictures give type 2.
        return Math.min(2, vipInfos.get(position).getImgurls().size());
    }

    /** An entry: guest, title, time, likes, introduction, its pictures (a tap opens them). */
    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // No holder is kept; every field of a recycled row is set again below.
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.vip_info_item, viewGroup, false);
        }
        VipInfoListEntity entity = vipInfos.get(position);
        ((TextView) ViewUtil.findView(view, R.id.vip_item_title)).setText(entity.getTitle());
        ((TextView) ViewUtil.findView(view, R.id.vip_item_author)).setText(entity.getAuthor() + "  " + entity.getTime());
        ((TextView) ViewUtil.findView(view, R.id.vip_item_count)).setText(entity.getCount() + "\u4eba\u8d5e");
        ((TextView) ViewUtil.findView(view, R.id.vip_item_intro)).setText(entity.getIntro());
        ImageLoadHelper.loadImage(entity.getHeadurl(), (ImageView) ViewUtil.findView(view, R.id.vip_item_avatar), new VipInfoAdapter$1(this));
        LinearLayout pictures = ViewUtil.findView(view, R.id.vip_item_pictures);
        // Clears pictures left from the entry this view showed before.
        pictures.removeAllViews();
        ArrayList<String[]> images = entity.getImgurls();
        LinearLayout row = null;
        // At most columnCount * rowCount = 9 pictures; five pictures make a row of three and a row
        // of two.
        for (int k = 0; k < images.size() && k < columnCount * rowCount; k++) {
            // Rows start at k = 0, 3 and 6, so row is never null when a picture is added.
            if (k % columnCount == 0) {
                row = new LinearLayout(activity);
                pictures.addView(row);
            }
            ImageView image = new ImageView(activity);
            image.setContentDescription(images.get(k)[1]);
            image.setOnClickListener(new PhotoClick(entity));
            row.addView(image);
            // A single picture uses its own size from indexes 3 and 4 of its row, so such rows
            // need five elements; grid pictures are all 240 by 240 before scaling.
            if (getItemViewType(position) == 1) {
                loadImage(image, images.get(k)[0], images.get(k)[3], images.get(k)[4]);
            } else {
                loadImage(image, images.get(k)[0], "240", "240");
            }
        }
        return view;
    }

    @Override
    public int getViewTypeCount() {
        // Matches the three values getItemViewType returns.
        return 3;
    }

    /** A tap on a picture: the entry's pictures. */
    class PhotoClick implements View.OnClickListener {
        final VipInfoListEntity entity;

        PhotoClick(VipInfoListEntity entity) {
            this.entity = entity;
        }

        @Override
        public void onClick(View v) {
            // The whole entry is passed under img_urls, which VipChat_Photo reads back; it opens
            // on the first picture whichever one was tapped.
            activity.startActivity(new Intent(activity, VipChat_Photo.class).putExtra("img_urls", entity));
        }
    }
}
