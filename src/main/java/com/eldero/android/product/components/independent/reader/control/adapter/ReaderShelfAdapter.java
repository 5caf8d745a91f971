/*
 * Shows a list of BookItem records as grid cells, each with a cover, a name, a "new" badge, a
 * downloaded badge and a round progress ring for one selected book. getView builds every cell from
 * its item. updateProgress records the selected id and percent, then redraws only that book's cell
 * in place through updateItemView, which repeats the same binding on the child view already on
 * screen. The progress, selectedId and gridView fields are written by updateProgress and read by
 * both drawing paths. Covers load through ImageLoadHelper, with a listener that puts the bitmap on
 * the view once loading completes.
 */
package com.eldero.android.product.components.independent.reader.control.adapter;

import a.does.not.Exists0;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.eldero.android.R;
import com.eldero.android.platform.util.ImageLoadHelper;
import com.eldero.android.product.config.AppConstants;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.eldero.android.product.components.independent.reader.model.entity.BookItem;
import com.eldero.android.product.components.independent.reader.control.shelf.ShelfFragment;
import com.eldero.android.product.components.independent.reader.view.ReaderTasksCompletedView;

import java.io.File;
import java.util.ArrayList;

public class ReaderShelfAdapter extends BaseAdapter {

    /**
     * The list is kept by reference, not copied, so the caller's later changes to it show on the
     * next redraw.
     */
    public ReaderShelfAdapter(Activity activity, ArrayList<BookItem> items){
        this.activity = activity;
        this.items = items;
        // isFirstLoad is static, so setting it here makes the next updateProgress call on any
        // adapter do one full refresh.
        isFirstLoad = true;
    }

    /**
     * The position is found by comparing ids, so it stays right even if the list order changes.
     * Example: with ids [a, b, c] and id "b", itemPosition becomes 1 and only cell 1 is redrawn;
     * with an unknown id, nothing is redrawn.
     */
    public void updateProgress(GridView gridView, int progress, String id){
        this.progress = progress;
        this.selectedId = id;
        this.gridView = gridView;
        // The first call rebinds every cell so that getView sees the new selectedId; later calls
        // touch only the matching cell.
        if(isFirstLoad){
            isFirstLoad = false;
            this.notifyDataSetChanged();
        }
        int itemPosition = -1;
        // The loop has no break, so if two items share the id the last one is redrawn.
        for(int i = 0; i < items.size(); i++){
            if(selectedId.equals(items.get(i).getId())){
                itemPosition = i;
            }
        }
        if(itemPosition != -1){
            updateItemView(itemPosition);
        }
    }

    /**
     * The adapter position becomes a child index by subtracting the first visible position.
     * Example: with positions 4 to 11 visible, index 6 maps to child 2 and index 12 returns early.
     */
    private void updateItemView(int index) {
        if (gridView != null) {
            int visibleFirst = gridView.getFirstVisiblePosition();
            int visibleLast = gridView.getLastVisiblePosition();
            // An item off screen has no child view of its own, and getChildAt would return a cell
            // that shows a different book.
            if (index - visibleFirst < 0 || visibleLast - index < 0) {
                return;
            }

            View view = gridView.getChildAt(index - visibleFirst);
            // The views are looked up again on each redraw, because getView never stores a holder
            // on the cell.
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.iconView = (ImageView) view.findViewById(R.id.imageView0);
            viewHolder.coverView = (ImageView) view.findViewById(R.id.imageView1);
            viewHolder.downloadedMark = (ImageView) view.findViewById(R.id.imageView2);
            viewHolder.newMark = (ImageView) view.findViewById(R.id.imageView3);
            viewHolder.nameView = (TextView) view.findViewById(R.id.reader_name);
            viewHolder.progressView = (ReaderTasksCompletedView) view.findViewById(R.id.roundProgressBar);

            BookItem item = (BookItem)this.getItem(index);
            String coverUrl = item.getCoverUrl();
            // This is the same path that BookLoader.download writes the book file to.
            String picPath = AppConstants.BOOK_SAVE_PATH + "book_source" + item.getId() + ".pdf";
            viewHolder.nameView.setText(item.getName());
            // A readflag of "0" is what DownloadTask stores for a cell that is new or whose
            // updatetime changed.
            if("0".equals(item.getReadFlag())){
                viewHolder.newMark.setVisibility(View.VISIBLE);
            }else {
                viewHolder.newMark.setVisibility(View.GONE);
            }
            File file = new File(picPath);
            // The badge needs both the stored flag and the file on disk, so a book file deleted
            // after download shows no badge.
            if("1".equals(item.getDownloadFlag())){
                if(file.exists()){
                    viewHolder.downloadedMark.setVisibility(View.VISIBLE);
                }else {
                    viewHolder.downloadedMark.setVisibility(View.GONE);
                }
            }else {
                viewHolder.downloadedMark.setVisibility(View.GONE);
            }
            loadCover(viewHolder.coverView, coverUrl, "", "");
            // Only the selected book gets the ring and icon; other cells keep the visibility set
            // in the layout.
            if (selectedId.equals(item.getId())){
                viewHolder.progressView.setVisibility(View.VISIBLE);
                viewHolder.iconView.setVisibility(View.VISIBLE);
                viewHolder.progressView.setProgress(progress);
                //刷新完毕后隐藏
                if(ShelfFragment.reloadFlag){
                    viewHolder.progressView.setVisibility(View.GONE);
                    viewHolder.iconView.setVisibility(View.GONE);
                }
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
        // The id is the position, not the book's id, so it changes when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
       // The field is overwritten on each call and read only within that call.
       this.currentItem = items.get(position);
        // inflate a new item view each time
        View view = LayoutInflater.from(this.activity).inflate(R.layout.reader_shelf_item, null);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.iconView = (ImageView) view.findViewById(R.id.imageView0);
        viewHolder.coverView = (ImageView) view.findViewById(R.id.imageView1);
        viewHolder.downloadedMark = (ImageView) view.findViewById(R.id.imageView2);
        viewHolder.newMark = (ImageView) view.findViewById(R.id.imageView3);
        viewHolder.nameView = (TextView) view.findViewById(R.id.reader_name);
        viewHolder.progressView = (ReaderTasksCompletedView) view.findViewById(R.id.roundProgressBar);

        String coverUrl = currentItem.getCoverUrl();
        String picPath = AppConstants.BOOK_SAVE_PATH + "book_source" + currentItem.getId() + ".pdf";
        viewHolder.nameView.setText(currentItem.getName());
        if("0".equals(currentItem.getReadFlag())){
            viewHolder.newMark.setVisibility(View.VISIBLE);
        }else {
            viewHolder.newMark.setVisibility(View.GONE);
        }
        File file = new File(picPath);
        if("1".equals(currentItem.getDownloadFlag())){
            if(file.exists()){
                viewHolder.downloadedMark.setVisibility(View.VISIBLE);
            }else {
                viewHolder.downloadedMark.setVisibility(View.GONE);
            }
        }else {
            viewHolder.downloadedMark.setVisibility(View.GONE);
        }
        loadCover(viewHolder.coverView, coverUrl, "", "");
        if (selectedId.equals(currentItem.getId())){
            viewHolder.progressView.setVisibility(View.VISIBLE);
            viewHolder.iconView.setVisibility(View.VISIBLE);
            viewHolder.progressView.setProgress(progress);
            //刷新完毕后隐藏
            if(ShelfFragment.reloadFlag){
                viewHolder.progressView.setVisibility(View.GONE);
                viewHolder.iconView.setVisibility(View.GONE);
            }
        }

        return view;
    }

    /**
     * The two key arguments are empty strings here. The listener's onLoadingComplete receives the
     * uri, the target view and the loaded bitmap.
     */
    private void loadCover(ImageView view, String coverUrl, String needPublicKey, String hasPublicKey) {
        // The callback casts the view it receives back to ImageView and sets the loaded bitmap on
        // it.
        ImageLoadHelper.loadImage(coverUrl, view, new SimpleImageLoadingListener() {
            static {
                // binds this class's native methods
                fixHelper.fixfunc(new int[]{3817, 1});
                if (Build.VERSION.SDK_INT <= 0) {
                    Exists0.class.toString();
                }
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                ((ImageView) view).setImageBitmap(loadedImage);
            }
        });
    }

    private Activity activity;
    private ArrayList<BookItem> items = new ArrayList<BookItem>();
    private BookItem currentItem = new BookItem();
    /**
     * This is the value applied to the selected cell's ring in both drawing paths; it stays 0
     * until updateProgress is first called.
     */
    private int progress = 0;
    /**
     * It starts as a non-null empty string, so the equals calls in both drawing paths never run on
     * null.
     */
    private String selectedId = "";
    /**
     * This stays null until updateProgress runs, and until then updateItemView does nothing.
     */
    private GridView gridView;
    /**
     * Being static, this flag is shared by every adapter instance.
     */
    public static boolean isFirstLoad = true;

    /**
     * Holds one cell's child views for a single binding pass only.
     */
    private class ViewHolder {
        private ImageView iconView, coverView, downloadedMark, newMark;
        private TextView nameView;
        private ReaderTasksCompletedView progressView;

        private ViewHolder() {
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }
    }

}
