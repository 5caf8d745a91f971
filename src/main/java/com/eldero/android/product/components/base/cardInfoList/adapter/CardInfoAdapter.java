/*
 * List adapter that turns each CardEntity into one card: a shared card_item layout whose title is
 * set and whose body is emptied and refilled on every getView, so recycled views never keep old
 * content. The body's form comes from the tag's cardtype string, parsed to a view type from 0 to
 * 5. Type 0 is a carousel built on InfoListAdapter and CardInfoAdapter$1, type 3 a grid of
 * pictures, and the other four show one inflated row per info. Screen-based sizes are worked out
 * once by loadSettings, and the traffic-saving setting read in the constructor makes loadImage
 * pass an empty URL instead of the item's first one.
 */
package com.eldero.android.product.components.base.cardInfoList.adapter;

import a.does.not.Exists0;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.eldero.android.R;
import com.eldero.android.platform.util.ImageLoadHelper;
import com.eldero.android.platform.util.RequestLoader;
import com.eldero.android.platform.util.ViewUtil;
import com.eldero.android.product.components.base.cardInfoList.model.CardEntity;
import com.eldero.android.product.components.base.infoList.model.InfoListEntity;

import java.util.ArrayList;

public class CardInfoAdapter extends BaseAdapter{
	private ArrayList<CardEntity> items = new ArrayList<>();
	private Activity activity;
	/**
	 * Grid rows at most, set by loadSettings; with columnCount it caps a type-3 card at
	 * rowCount*columnCount pictures, for example 2*3 = 6 in portrait.
	 */
	int rowCount;
	int columnCount;
	/**
	 * Height to width for carousel pages and grid cells: at 0.5, a 1080-pixel-wide screen gives a
	 * 540-pixel-high pager.
	 */
	double ratio;
	/**
	 * The six constants are the values getItemViewType returns and must stay 0 to 5 to match
	 * getViewTypeCount, since the ListView sorts recycled views by them.
	 */
	private final int viewTypeFirst = 0;
	private final int viewTypeSecond = 1;
	private final int viewTypeThird = 2;
	private final int viewTypeFourth = 3;
	private final int viewTypeFifth = 4;
	private final int viewTypeSixth = 5;
	private SharedPreferences settings;
    /**
     * Read once at construction, so a later change to the setting shows only in adapters made
     * after it.
     */
    private Boolean saveFlowOpen;

    static {
        fixHelper.fixfunc(new int[]{3707, 3708, 3709, 3710, 3711, 3712, 3713, 3714, 3715, 3716});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }
    
    public CardInfoAdapter(Activity act,ArrayList<CardEntity> its){
    	this.activity = act;
    	// The list is held, not copied, so it is the same object as the fragment's list until
    	// setData swaps it.
    	this.items = its;
    	// loadSettings needs only the activity, which is set just above.
    	loadSettings();
    	settings = activity.getSharedPreferences("config_info", 0);
        saveFlowOpen = settings.getBoolean("issetting_saveflowopen", false);
    }
    /*
     * 刷新数据
     * @param data 要刷新到Adapter对象上的数据
     */
        public void setData(ArrayList<CardEntity> data) {
        	// The new list replaces the old one wholesale; nothing is merged here.
        	this.items = data;
        	notifyDataSetChanged();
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
        public int getViewTypeCount() {
        	return 6;
        }

    @Override
        /** The card's look: 0 pictures to swipe, 1 titles, 2 a big picture, 3 a grid of pictures, 4 pictured rows, 5 titles with summaries. */
        public int getItemViewType(int position) {
        	// A cardtype that is not a number throws NumberFormatException here.
        	return Integer.parseInt(items.get(position).getTag().getCardtype());
        }
    
    @Override
        public View getView(int position, View convertView, ViewGroup parent) {
        	if (convertView == null) {
        		// Every card shares card_item, so a recycled view of any type can be reused;
        		// bindView rebuilds its body each time.
        		convertView = LayoutInflater.from(activity).inflate(R.layout.card_item, null);
        	}
        	bindView(position, (ViewGroup) convertView, getItemViewType(position), activity);
        	return convertView;
        }
    
        /**
         * Called by getView with the item's own type; sets the title from the tag name, then
         * builds the body by viewType.
         */
        public void bindView(int position, ViewGroup convertView, int viewType, Activity activity) {
        	CardEntity card = items.get(position);
        	ArrayList<InfoListEntity> infos = card.getInfos();
        	((TextView) ViewUtil.findView(convertView, R.id.card_title)).setText(card.getTag().getName());
        	LinearLayout body = ViewUtil.findView(convertView, R.id.card_body);
        	// Clearing the body first is what lets a recycled card be refilled, whatever type it
        	// showed before.
        	body.removeAllViews();
        	LayoutInflater inflater = LayoutInflater.from(activity);
        	// The screen width, not the parent's, sizes the pager and the grid cells.
        	int width = activity.getResources().getDisplayMetrics().widthPixels;
        	if (viewType == viewTypeFirst) {
        		ViewPager pager = new ViewPager(activity);
        		pager.setId(R.id.card_pager);
        		pager.setAdapter(new InfoListAdapter(activity, infos));
        		body.addView(pager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (width * ratio)));
        		TextView caption = new TextView(activity);
        		LinearLayout dots = new LinearLayout(activity);
        		for (int i = 0; i < infos.size(); i++) {
        			// One 16x16-pixel dot per item, so dot i and page i share an index; the dots
        			// get their colours only from the listener.
        			dots.addView(new View(activity), new LinearLayout.LayoutParams(16, 16));
        		}
        		body.addView(caption);
        		body.addView(dots);
        		CardInfoAdapter$1 pageListener = new CardInfoAdapter$1(this, caption, card, dots);
        		pager.setOnPageChangeListener(pageListener);
        		// Called directly so the caption and dot 0 are set for the first page; the
        		// listener otherwise hears only of later selections.
        		pageListener.onPageSelected(0);
        	} else if (viewType == viewTypeFourth) {
        		// rowCount rows of columnCount pictures
        		for (int row = 0; row < rowCount && row * columnCount < infos.size(); row++) {
        			// The loop stops after rowCount rows or when a row would start past the last
        			// info: 7 infos in 3 columns give rows 0 and 1 (starting at 0 and 3), so 6
        			// pictures show and the seventh is left out.
        			LinearLayout line = new LinearLayout(activity);
        			for (int column = 0; column < columnCount; column++) {
        				ImageView image = new ImageView(activity);
        				// Cells past the last info stay as empty ImageViews, so a short last row
        				// keeps full column widths: 4 infos in 3 columns give a second row with
        				// one picture and two blanks.
        				if (row * columnCount + column < infos.size()) {
        					InfoListEntity info = infos.get(row * columnCount + column);
        					loadImage(image, info.getImageurl(), info.getInfotitle());
        					// The click listener gets no adapter; it takes its activity from the
        					// clicked view.
        					image.setOnClickListener(new InfoListAdapter$2(null, info));
        				}
        				// Width 0 with weight 1 splits the row evenly; the height divides in
        				// integers first: 1080/3 = 360, times 0.5 gives 180.
        				line.addView(image, new LinearLayout.LayoutParams(0, (int) (width / columnCount * ratio), 1));
        			}
        			body.addView(line);
        		}
        	} else {
        		// Type 1 uses titletime, 2 bigpic, 4 leftpic, and any other type (here 5) nopic.
        		int layout = viewType == viewTypeSecond ? R.layout.infolist_item_titletime : viewType == viewTypeThird
        				? R.layout.infolist_item_bigpic : viewType == viewTypeFifth ? R.layout.infolist_item_leftpic : R.layout.infolist_item_nopic;
        		// Every info gets a row; unlike the grid there is no cap.
        		for (InfoListEntity info : infos) {
        			View row = inflater.inflate(layout, body, false);
        			// Type 2's big-picture layout names its title and image differently, hence the
        			// separate ids here and for the image below.
        			TextView title = ViewUtil.findView(row, viewType == viewTypeThird ? R.id.infolist_item_first_text : R.id.infolist_item_title);
        			title.setText(info.getInfotitle());
        			TextView time = ViewUtil.findView(row, R.id.infolist_item_time);
        			// Layouts without a time view skip it; where there is one, the time string
        			// must parse as a long or NumberFormatException is thrown.
        			if (time != null) {
        				time.setText(RequestLoader.formatTime(Long.parseLong(info.getTime())));
        			}
        			// Type 5 fills its content view with the subtext; the others show the source
        			// where their layout has that view.
        			TextView text = ViewUtil.findView(row, viewType == viewTypeSixth ? R.id.infolist_item_content : R.id.infolist_item_source);
        			if (text != null) {
        				text.setText(viewType == viewTypeSixth ? info.getTitleSubtext() : info.getSource());
        			}
        			ImageView image = ViewUtil.findView(row, viewType == viewTypeThird ? R.id.infolist_item_first_img : R.id.infolist_item_image);
        			if (image != null) {
        				loadImage(image, info.getImageurl(), info.getInfotitle());
        			}
        			// each row opens its own item, as the carousel's pages do (the listener reads no adapter)
        			row.setOnClickListener(new InfoListAdapter$2(null, info));
        			body.addView(row);
        		}
        	}
        }
    
    /*
     * 加载图片
     * @param image 要加载图片的ImageView控件
     * @param url 图片url
     * @param viewIdentify 布局标识
     */
        private void loadImage(ImageView image, String url, String viewIdentify) {
        	image.setContentDescription(viewIdentify);
            	// Only the text before the first comma is loaded, so "a.jpg,b.jpg" loads a.jpg;
            	// with traffic saving on, an empty URL is passed instead.
            	ImageLoadHelper.loadImage(saveFlowOpen ? "" : url.split(",")[0], image, new CardInfoAdapter$2(this));
        }
    
        /** The grid's shape and the pictures' height to width, by the screen. */
        private void loadSettings() {
        	DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        	// Width greater than height gives 4 columns; portrait or square gives 3. This is read
        	// once, when the adapter is made.
        	columnCount = metrics.widthPixels > metrics.heightPixels ? 4 : 3;
        	rowCount = 2;
        	ratio = 0.5;
        }
}
