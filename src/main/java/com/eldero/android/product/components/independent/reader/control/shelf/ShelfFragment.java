/*
 * Shows the reader's shelf as a grid that the user walks into folder by folder, keeping the route
 * in parallel state: pathIds holds folder ids, listStack the item list of each level, positions
 * the grid positions clicked, and level the depth. Item lists come straight from
 * ReaderShelfPresenter.loadBooks for currentId, while loadCatalog and loadDetail run requests
 * whose results come back as messages on a Handler that passes them to ShelfMessageHandler, which
 * redraws the current level. A click opens a folder, hands a downloaded book to a PDF viewer, or
 * calls loadDetail; a long press offers to refresh a folder or delete a saved book's PDF. goBack
 * pops one level, and at the root either toggles the side menu or finishes the activity.
 */
package com.eldero.android.product.components.independent.reader.control.shelf;

import a.does.not.Exists2;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.eldero.android.R;
import com.eldero.android.product.config.AppConstants;
import com.eldero.android.product.application.MyApplication;
import com.eldero.android.product.components.base.indexFrame.slidingMenu.SlideMenuActivity;
import com.eldero.android.product.components.independent.reader.model.service.ReaderShelfPresenter;
import com.eldero.android.product.components.independent.reader.model.entity.BookItem;
import com.eldero.android.product.components.independent.reader.control.adapter.ReaderShelfAdapter;
import com.eldero.android.product.components.independent.reader.database.BookDao;

import java.io.File;
import java.util.ArrayList;

public class ShelfFragment extends Fragment {
	
	public static String lastTitle = "";
	/**
	 * Static, so it is shared by every instance; goBack sets it to true and a result from the PDF
	 * viewer request sets it back to false.
	 */
	public static boolean backPressed = false;
	/**
	 * True only while the last DETAIL_TYPE message carried arg1 100; a click that calls loadDetail
	 * clears it first.
	 */
	public static boolean reloadFlag = false;
	
	private View rootView;
	private RelativeLayout backArrowLayout;
	private RelativeLayout topBackLayout;
	private RelativeLayout buttonLayout;
	
	private TextView titleView;
	private GridView shelfGrid;
	/**
	 * The list shown now; refreshAdapter replaces the object rather than filling it, so each
	 * listStack entry keeps the list it was given.
	 */
	private ArrayList<BookItem> shelfLists = new ArrayList<BookItem>();
	private ArrayList<BookItem> currentLists = new ArrayList<BookItem>();
	private ReaderShelfAdapter shelfAdapter;
	private ReaderShelfPresenter dataLoader;
	/**
	 * Set by a long press before the delete dialog opens, and read by that dialog's buttons.
	 */
	private BookItem selectedBook = new BookItem();
	private BookItem updateBook = new BookItem();
	private Handler handler;
	private AlertDialog dialog;
	// one list of shelf items per navigation level
	public ArrayList<ArrayList<BookItem>> listStack;
	/**
	 * Folder ids from the root "0" down to the folder shown; after any folder click its last entry
	 * equals currentId.
	 */
	private ArrayList<String> pathIds = new ArrayList<String>();
	
	private String currentId = "0";
	private String currentParentId = "";
	private String parentId;
	private String pendingName = "";
	private String pendingPath = "";
	private int savedPosition = 0;
	private ShelfMessageHandler messageHandler = null;
	private MyApplication app = null;
	/**
	 * positions[i] is the grid position clicked at depth i + 1, so goBack can scroll back to the
	 * folder the user came out of.
	 */
	private ArrayList<Integer> positions = new ArrayList<Integer>();
	
	private int selectedPosition = 0;
	private int dialogPosition = 0;
	/**
	 * Depth of the folder shown, 1 at the root; it moves with pathIds on each folder click and
	 * each goBack.
	 */
	private int level = 1;
	protected boolean isMenuMode = true;

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.reader_shelf, container, false);
		
		// isMenuMode must be known before initViews, which uses it to choose which header controls
		// are visible.
		if(getActivity() instanceof SlideMenuActivity)
			isMenuMode = true;
		else isMenuMode = false;
		
		initViews();
		// initData needs the grid and messageHandler that initViews creates.
		initData();
		return rootView;
	}
	
	private void initViews() {
		backArrowLayout = (RelativeLayout) rootView.findViewById(R.id.top_back_arr);
		topBackLayout = (RelativeLayout) rootView.findViewById(R.id.top_back);
		backArrowLayout.setVisibility(View.GONE);
		topBackLayout.setVisibility(View.VISIBLE);
		buttonLayout = (RelativeLayout) rootView.findViewById(R.id.btn_linear);
		// Inside the sliding menu activity the header shows the menu and right buttons; elsewhere
		// only the back arrow, which goBack uses to finish the activity.
		if(isMenuMode){
			topBackLayout.setVisibility(View.VISIBLE);
			backArrowLayout.setVisibility(View.GONE);
			buttonLayout.setVisibility(View.VISIBLE);
		}else{
			backArrowLayout.setVisibility(View.VISIBLE);
			topBackLayout.setVisibility(View.GONE);
			buttonLayout.setVisibility(View.GONE);
		}

		titleView = (TextView) rootView.findViewById(R.id.top_title_txt);
		titleView.setText("\u9605\u8bfb");
		shelfGrid = (GridView) rootView.findViewById(R.id.bookshelf);
		listStack = new ArrayList<ArrayList<BookItem>>();
		app = (MyApplication) getActivity().getApplication();
		// Created before initData builds the Handler that forwards every message to it.
		messageHandler = new ShelfMessageHandler();
	}
	
	private void initData() {
		// The presenter posts its results to this Handler, which hands each message to
		// messageHandler.
		handler = new Handler() {
			static {
				fixHelper.fixfunc(new int[]{1114, 1});
				if (Build.VERSION.SDK_INT <= 0) {
					Exists2.class.toString();
				}
			}

			@Override
			public void handleMessage(Message msg) {
				messageHandler.handleMessage(msg);
			}
		};
		
		// Seeds pathIds with the root id so it starts level with the first listStack entry that
		// pushLevel adds.
		pathIds.add(currentId);
		dataLoader = new ReaderShelfPresenter(getActivity(), handler);
		pushLevel();
		setListeners();
	}
	
	/**
	 * Shows what loadBooks returns for currentId at once, records it as a new level, then asks for
	 * the catalogue; the message that follows rereads this level through popLevel.
	 */
	private void pushLevel() {
		refreshAdapter();
		listStack.add(shelfLists);
		dataLoader.loadCatalog(currentId);
	}
	
	/**
	 * Replaces the top entry instead of adding one, so the depth stays the same; listStack must
	 * hold at least one entry.
	 */
	private void popLevel() {
		refreshAdapter();
		listStack.remove(listStack.size() - 1);
		listStack.add(shelfLists);
	}
	
	/**
	 * Each call builds a new adapter from a fresh read instead of changing the old list, which is
	 * why shelfAdapter and shelfLists are reassigned here.
	 */
	private void refreshAdapter() {
		shelfLists = dataLoader.loadBooks(currentId);
		Log.i("sa","shelfLists.size()==========" + shelfLists.size());
		shelfAdapter = new ReaderShelfAdapter(getActivity(), shelfLists);
		shelfGrid.setAdapter(shelfAdapter);
	}

	/**
	 * Asks whether to refresh the folder in updateBook; position is only stored in dialogPosition.
	 */
	public void showUpdateDialog(int position) {
		dialogPosition = position;
		dialog = new AlertDialog.Builder(getActivity()).create();
		dialog.setCanceledOnTouchOutside(true);
		Window window = dialog.getWindow();
		// show() comes before setContentView so the custom layout replaces the content AlertDialog
		// installs when it is shown.
		dialog.show();
		window.setContentView(R.layout.reader_dialog);
		window.setGravity(Gravity.CENTER);
		window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		// dialog width is 80% of the screen width
		WindowManager m = getActivity().getWindowManager();
		DisplayMetrics dm = new DisplayMetrics();
		m.getDefaultDisplay().getMetrics(dm);
		android.view.WindowManager.LayoutParams p = window.getAttributes();
		// For a screen 1080 pixels wide the dialog is 864 pixels wide.
		p.width = (int) (dm.widthPixels * 0.8);
		window.setAttributes(p);

		TextView contextlable = (TextView) window.findViewById(R.id.dialog_context);
		TextView sure = (TextView) window.findViewById(R.id.dialog_sure);
		TextView cancle = (TextView) window.findViewById(R.id.dialog_cancle);

		String bookn = updateBook.getName();
		String eurl = updateBook.getId();

		contextlable.setText("\u662f\u5426\u66f4\u65b0\u201c" + bookn + "\u201d\u672c\u5730\u6570\u636e\uff1f");
		sure.setText("\u66f4\u65b0");

		sure.setOnClickListener(new View.OnClickListener() {
			static {
				fixHelper.fixfunc(new int[]{631, 1});
				if (Build.VERSION.SDK_INT <= 0) {
					Exists2.class.toString();
				}
			}

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// the folder's catalogue is fetched again; the shelf is read again when it is saved
				dataLoader.loadCatalog(updateBook.getId());
			}
		});
		cancle.setOnClickListener(new View.OnClickListener() {
			static {
				fixHelper.fixfunc(new int[]{601, 1});
				if (Build.VERSION.SDK_INT <= 0) {
					Exists2.class.toString();
				}
			}

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	/**
	 * Asks whether to remove the saved copy of selectedBook, which the long-press handler set just
	 * before.
	 */
	public void showDeleteDialog() {
		dialog = new AlertDialog.Builder(getActivity()).create();
		dialog.setCanceledOnTouchOutside(true);
		Window window = dialog.getWindow();
		dialog.show();
		window.setContentView(R.layout.reader_dialog);
		window.setGravity(Gravity.CENTER);
		window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		WindowManager m = getActivity().getWindowManager();
		DisplayMetrics dm = new DisplayMetrics();
		m.getDefaultDisplay().getMetrics(dm);
		android.view.WindowManager.LayoutParams p = window.getAttributes();
		p.width = (int) (dm.widthPixels * 0.8);
		window.setAttributes(p);

		TextView contextlable = (TextView) window.findViewById(R.id.dialog_context);
		TextView sure = (TextView) window.findViewById(R.id.dialog_sure);
		TextView cancle = (TextView) window.findViewById(R.id.dialog_cancle);

		String bookn = selectedBook.getName();
		String eurl = selectedBook.getId();

		contextlable.setText("\u662f\u5426\u5220\u9664\u201c" + bookn + "\u201d\u672c\u5730\u6570\u636e\uff1f");
		sure.setText("\u5220\u9664");

		sure.setOnClickListener(new View.OnClickListener() {
			static {
				fixHelper.fixfunc(new int[]{644, 1});
				if (Build.VERSION.SDK_INT <= 0) {
					Exists2.class.toString();
				}
			}

			@Override
			public void onClick(View v) {
				// The path must match the one the click handler opens: BOOK_SAVE_PATH, then
				// "book_source", the book id and ".pdf".
				new File(AppConstants.BOOK_SAVE_PATH + "book_source" + selectedBook.getId() + ".pdf").delete();
				// With downloadflag back at "0", a later click on this book calls loadDetail
				// instead of opening a file.
				new BookDao(getActivity()).updateValue(selectedBook.getId(), "downloadflag", "0");
				dialog.dismiss();
				// Rereads the current level so the grid shows the changed flag.
				popLevel();
			}
		});
		cancle.setOnClickListener(new View.OnClickListener() {
			static {
				fixHelper.fixfunc(new int[]{641, 1});
				if (Build.VERSION.SDK_INT <= 0) {
					Exists2.class.toString();
				}
			}

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	/**
	 * Wires the grid and the three header controls; called once from initData after pushLevel.
	 */
	public void setListeners() {
		shelfGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			static {
				fixHelper.fixfunc(new int[]{560, 1});
				if (Build.VERSION.SDK_INT <= 0) {
					Exists2.class.toString();
				}
			}

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				BookItem item = (BookItem) parent.getItemAtPosition(position);
				if (BookItem.FOLDER.equals(item.getType())) {
					// the folder becomes a new level; goBack restores this position from positions[level - 1]
					while (positions.size() >= level) {
						positions.remove(positions.size() - 1);
					}
					positions.add(position);
					level++;
					currentId = item.getId();
					pathIds.add(currentId);
					titleView.setText(item.getName());
					// Any level below the root shows only the back arrow.
					backArrowLayout.setVisibility(View.VISIBLE);
					topBackLayout.setVisibility(View.GONE);
					buttonLayout.setVisibility(View.GONE);
					pushLevel();
				} else if ("1".equals(item.getDownloadFlag())) {
					// opening the book marks it read and hands the file to the phone's PDF viewer (request 33)
					new BookDao(getActivity()).updateValue(item.getId(), "readflag", "1");
					// The level is reread before the viewer starts, so the read flag shows on
					// return.
					popLevel();
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setDataAndType(Uri.fromFile(new File(AppConstants.BOOK_SAVE_PATH + "book_source" + item.getId() + ".pdf")), "application/pdf");
					startActivityForResult(intent, 33);
				} else {
					reloadFlag = false;
					dataLoader.loadDetail(item.getId());
				}
			}
		});
		shelfGrid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			static {
				fixHelper.fixfunc(new int[]{547, 1});
				if (Build.VERSION.SDK_INT <= 0) {
					Exists2.class.toString();
				}
			}

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				BookItem item = (BookItem) parent.getItemAtPosition(position);
				// goBack overwrites this when it restores a level.
				selectedPosition = position;
				if (BookItem.FOLDER.equals(item.getType())) {
					updateBook = item;
					showUpdateDialog(position);
				} else if ("1".equals(item.getDownloadFlag())) {
					selectedBook = item;
					showDeleteDialog();
				}
				// Returning true consumes the long press, so no item click follows it.
				return true;
			}
		});
		backArrowLayout.setOnClickListener(new View.OnClickListener() {
			static {
				fixHelper.fixfunc(new int[]{578, 1});
				if (Build.VERSION.SDK_INT <= 0) {
					Exists2.class.toString();
				}
			}

			@Override
			public void onClick(View v) {
				goBack();
			}
		});
		// opens the side menu
		topBackLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The cast is only reached when the host is SlideMenuActivity.
				if(isMenuMode){
					((SlideMenuActivity) getActivity()).toggleMenu();
				}
				
			}
		});
		
		// This button is visible only in menu mode, where the host is SlideMenuActivity.
		buttonLayout.setOnClickListener(new View.OnClickListener() {
			static {
				fixHelper.fixfunc(new int[]{1102, 1});
				if (Build.VERSION.SDK_INT <= 0) {
					Exists2.class.toString();
				}
			}

			@Override
			public void onClick(View v) {
				((SlideMenuActivity) getActivity()).showRightMenu();
			}
		});
	}
	
	/**
	 * Going from level 3 with pathIds ["0", "a", "b"] and positions [4, 7]: currentId becomes "a",
	 * level 2, and the grid scrolls to position 7, the folder left.
	 */
	public void goBack(){
		backPressed = true;
		if (listStack.size() > 1) {
			ArrayList<BookItem> stack = new ArrayList<BookItem>();
			
			// The top level is dropped, then the new top entry is replaced by a fresh read of
			// currentId.
			listStack.remove(listStack.size() - 1);
			pathIds.remove(pathIds.size() - 1);
			currentId = pathIds.get(pathIds.size() - 1);
			level--;
			selectedPosition = positions.get(level - 1);
			stack = dataLoader.loadBooks(currentId);
			listStack.remove(listStack.size() - 1);
			listStack.add(stack);
			// Title and parent id come from the first item's parent fields; an empty parent name
			// means the root title.
			currentParentId = stack.get(0).getParentId();
			if (TextUtils.isEmpty(stack.get(0).getParentName())) {
				titleView.setText("\u9605\u8bfb");
			} else
				titleView.setText(stack.get(0).getParentName());
			shelfAdapter = new ReaderShelfAdapter(getActivity(), stack);
			shelfGrid.setAdapter(shelfAdapter);
			shelfGrid.setSelection(selectedPosition);
			// Back at the root the header returns to the layout initViews chose for this host.
			if(listStack.size()==1){
				if (isMenuMode){	
					Log.i("fpp123","isShowMenu=true2");
	
					topBackLayout.setVisibility(View.VISIBLE);
					backArrowLayout.setVisibility(View.GONE);
					buttonLayout.setVisibility(View.VISIBLE);
				}else{
					Log.i("fpp123","isShowMenu=false2");
					backArrowLayout.setVisibility(View.VISIBLE);
					topBackLayout.setVisibility(View.GONE);
					buttonLayout.setVisibility(View.GONE);
				}
			}
		}else{
			// Already at the root: menu mode toggles the side menu, otherwise the host activity is
			// finished.
			if (isMenuMode){
				Log.i("fpp123","isShowMenu=true");
				topBackLayout.setVisibility(View.VISIBLE);
				backArrowLayout.setVisibility(View.GONE);
				buttonLayout.setVisibility(View.VISIBLE);
				((SlideMenuActivity) getActivity()).toggleMenu();	
			}else{
				Log.i("fpp123","isShowMenu=false");
				backArrowLayout.setVisibility(View.VISIBLE);
				topBackLayout.setVisibility(View.GONE);
				buttonLayout.setVisibility(View.GONE);
				getActivity().finish();
			}
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 44 from request 33 with an Intent is handled; it carries the parent id
		// in "parid" and a grid position in "position", defaulting to 0.
		if (requestCode == 33 && resultCode == 44 && data != null) {
			backPressed = false;
			parentId = data.getStringExtra("parid");
			int sPosition = data.getIntExtra("position", 0);
			currentParentId = parentId;
			currentLists = dataLoader.loadBooks(parentId);
			// Replaces the top level with the folder named by "parid" without changing pathIds,
			// currentId or level.
			listStack.remove(listStack.size() - 1);
			listStack.add(currentLists);
			if (TextUtils.isEmpty(currentLists.get(0).getParentName())) {
				titleView.setText("\u9605\u8bfb");
			} else
				titleView.setText(currentLists.get(0).getParentName());
			shelfAdapter = new ReaderShelfAdapter(getActivity(), currentLists); 
			shelfGrid.setAdapter(shelfAdapter);
			shelfGrid.setSelection(sPosition);
		}
	}
	
	/**
	 * Receives every message the presenter posts through the Handler that initData builds.
	 */
	public final class ShelfMessageHandler extends Handler {
		static {
			fixHelper.fixfunc(new int[]{100, 1});
			if (Build.VERSION.SDK_INT <= 0) {
				Exists2.class.toString();
			}
		}

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == ReaderShelfPresenter.DETAIL_TYPE) {
				// a book's download progress; at 100 it is saved and its ring is hidden
				reloadFlag = msg.arg1 == 100;
				// For this type arg1 is the progress value and obj must be a String passed to the
				// adapter; at arg1 40 the method returns here, while at arg1 100 it goes on to
				// redraw.
				shelfAdapter.updateProgress(shelfGrid, msg.arg1, (String) msg.obj);
				if (!reloadFlag) {
					return;
				}
			}
			// a catalogue or a book saved, or a failed request: the level is read again
			popLevel();
		}
	}
	
	
}
