package com.eldero.android.product.components.base.column.fragment;

import a.does.not.Exists0;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.eldero.android.R;
import com.eldero.android.product.components.base.column.adapter.ColumnListAdapter;
import com.eldero.android.product.components.base.column.model.ColumnDataModel;
import com.eldero.android.product.components.base.column.model.ColumnEntity;
import com.eldero.android.product.components.base.indexFrame.slidingMenu.SlideMenuActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

/**
 * Shows a list of child columns for cateId. levels keeps one list per level shown.
 */
public class ColumnMultiFragment extends Fragment {

	@ViewInject(R.id.top_rl)
	public RelativeLayout topLayout;
	@ViewInject(R.id.top_back_rl)
	private RelativeLayout backLayout;
	@ViewInject(R.id.top_back_img)
	private ImageView backImage;
	@ViewInject(R.id.top_arrow_back_img)
	private ImageView arrowBackImage;
	@ViewInject(R.id.top_setting_btn)
	private ImageView settingButton;
	@ViewInject(R.id.top_title_txt)
	private TextView titleText;
	@ViewInject(R.id.top_btn_rl)
	public RelativeLayout topButton;
	@ViewInject(R.id.classify_mult_list)
	private ListView classifyList;
	@ViewInject(R.id.classify_progressbar)
	private ProgressBar progressBar;
	@ViewInject(R.id.classify_nodata)
	private LinearLayout noDataLayout;

	private View rootView;
	public ArrayList<ArrayList<ColumnEntity>> levels;
	private ArrayList<ColumnEntity> columns = new ArrayList<ColumnEntity>();

	private String title;
	private String cateId;
	private ColumnDataModel model;
	private Handler handler;

	private ArrayList<String> cateIds = new ArrayList<String>();
	private ColumnListAdapter adapter;

	protected boolean isRoot = true;
	protected boolean isSlideMenu = true;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.column_multi_fragment, container,
				false);
		ViewUtils.inject(this, rootView);

		Activity activity = getActivity();
		isSlideMenu = (activity instanceof SlideMenuActivity) ? true : false;

		// Only a fragment shown by itself (not as a column's tab) shows its own top bar.
		isRoot = getId() == R.id.main_fram;

		return rootView;
	}


	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// readArguments must run first to supply title and cateId. updateHeader must run before
		// initViews because it creates the levels list that loadColumns appends to.
		readArguments();
		updateHeader();
		initViews();
	}

	private void updateHeader() {
		levels = new ArrayList<ArrayList<ColumnEntity>>();

		if (this.isRoot) {
			topLayout.setVisibility(View.VISIBLE);
		} else {
			topLayout.setVisibility(View.GONE);
		}
		if (isSlideMenu) {
			topButton.setVisibility(View.VISIBLE);
			backImage.setVisibility(View.VISIBLE);
			settingButton.setVisibility(View.VISIBLE);
		} else {
			arrowBackImage.setVisibility(View.VISIBLE);
		}
		titleText.setText(title);
	}

	@SuppressLint("HandlerLeak")
	private void initViews() {
		handler = new Handler() {
			static {
				fixHelper.fixfunc(new int[]{3639, 1});
				if (Build.VERSION.SDK_INT <= 0) {
					Exists0.class.toString();
				}
			}

			/** The server answered (or not) for the shown level: show what is saved for it now. */
			@Override
			public void handleMessage(Message msg) {
				progressBar.setVisibility(View.GONE);
				popLevel();
			}
		};
		// cateIds starts with the category taken from the arguments.
		cateIds.add(cateId);

		model = new ColumnDataModel(getActivity(), handler);
		loadColumns();
		bindListeners();
	}

	private void loadColumns() {
		progressBar.setVisibility(View.VISIBLE);
		noDataLayout.setVisibility(View.GONE);
		// Columns already stored locally are shown at once. The progress bar stays visible only
		// when there are none.
		refreshAdapter();
		if (columns.size() > 0) {
			progressBar.setVisibility(View.GONE);
			noDataLayout.setVisibility(View.GONE);
		}
		levels.add(columns);
		model.loadColumns(cateId);
	}

	private void popLevel() {
		refreshAdapter();

		if (columns.size() > 0) {
			noDataLayout.setVisibility(View.GONE);
		} else {
			noDataLayout.setVisibility(View.VISIBLE);
		}
		// Replaces the top level with the freshly read list. levels must not be empty here, or
		// remove throws.
		levels.remove(levels.size() - 1);
		levels.add(columns);
	}

	private void refreshAdapter() {
		// Each refresh builds a new list and a new adapter. Lists already stored in levels keep
		// their old contents.
		columns = model.getColumns(null, cateId);
		adapter = new ColumnListAdapter(getActivity(), columns);
		classifyList.setAdapter(adapter);
	}

	public void bindListeners() {
		classifyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			static {
				fixHelper.fixfunc(new int[]{3694, 1});
				if (Build.VERSION.SDK_INT <= 0) {
					Exists0.class.toString();
				}
			}

			@Override
			public native void onItemClick(AdapterView<?> parent, View view, int position, long id);
		});

		backLayout.setOnClickListener(new View.OnClickListener() {
			static {
				fixHelper.fixfunc(new int[]{3017, 1});
				if (Build.VERSION.SDK_INT <= 0) {
					Exists0.class.toString();
				}
			}

			/** Back a level, or at the first level the menu or out. */
			@Override
			public void onClick(View v) {
				if (cateIds.size() > 1) {
					cateIds.remove(cateIds.size() - 1);
					cateId = cateIds.get(cateIds.size() - 1);
					levels.remove(levels.size() - 1);
					columns = levels.get(levels.size() - 1);
					adapter = new ColumnListAdapter(getActivity(), columns);
					classifyList.setAdapter(adapter);
					noDataLayout.setVisibility(View.GONE);
				} else if (isSlideMenu) {
					((SlideMenuActivity) getActivity()).showLeftMenu();
				} else {
					getActivity().finish();
				}
			}
		});
		topButton.setOnClickListener(new View.OnClickListener() {
			static {
				fixHelper.fixfunc(new int[]{3033, 1});
				if (Build.VERSION.SDK_INT <= 0) {
					Exists0.class.toString();
				}
			}

			@Override
			public void onClick(View v) {
				((SlideMenuActivity) getActivity()).showRightMenu();
			}
		});
	}

	public void readArguments() {
		Bundle arguments = getArguments();
		// A null arguments bundle throws here, so callers must always supply cateId and title.
		cateId = arguments.getString("cateId");
		title = arguments.getString("title");
	}
}
