/*
 * Lists the offline channels already stored, checks which of them have newer packages, and
 * downloads a queue of channel zips one at a time. A start goes through toggleDownload and
 * startDownloadTask, which run a DownloadZipTask for the queue entry at currentIndex. The task
 * streams the zip to disk off the UI thread and posts progress (101) to uiHandler, then posts 202
 * on success. 202 unpacks and parses the zip on a thread and polls with 313 until isDownloadDone,
 * then advances currentIndex and starts the next zip. Cancelling or leaving sends 222 or 111
 * through taskHandler, which set flags the download loop checks.
 */
package com.eldero.android.product.components.independent.offlineDownLoad.activity;

import a.does.not.Exists0;
import a.does.not.Exists2;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.eldero.android.R;
import com.eldero.android.platform.BaseActivity;
import com.eldero.android.platform.mydefinedview.ToastHelper;
import com.eldero.android.platform.util.FileUtils;
import com.eldero.android.platform.util.net.NetworkUtils;
import com.eldero.android.platform.widget.materialdialogs.MaterialDialog;
import com.eldero.android.platform.widget.materialdialogs.Theme;
import com.eldero.android.product.config.ApiClient;
import com.eldero.android.product.config.AppConstants;
import com.eldero.android.product.components.independent.offlineDownLoad.adapter.OfflineListAdapter;
import com.eldero.android.product.components.independent.offlineDownLoad.dao.ResourceDao;
import com.eldero.android.product.components.independent.offlineDownLoad.dao.TaskDao;
import com.eldero.android.product.components.independent.offlineDownLoad.core.entity.OfflineResource;
import com.eldero.android.product.components.independent.offlineDownLoad.core.task.DownloadScheduler;
import com.eldero.android.product.components.independent.offlineDownLoad.core.task.DownloadStarter;
import com.eldero.android.product.components.independent.offlineDownLoad.core.task.ResourceListCallback;
import com.eldero.android.product.components.independent.offlineDownLoad.core.task.ResourceListLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class OfflineMyList extends BaseActivity implements View.OnClickListener {
	private ArrayList<OfflineResource> pendingList = new ArrayList<OfflineResource>();
	/**
	 * Replaced as a whole by loadDownloadList from dataStore; list rows and item clicks index into
	 * it, and the update check is built from it.
	 */
	private ArrayList<OfflineResource> resList = new ArrayList<OfflineResource>();// 已下载数据列表
	private TextView titleText, addText;
	private RelativeLayout backButtonLayout, clearLayout, settingLayout,
			stateLayout;
	private Button settingButton, updateButton;
	private LinearLayout popWindowLayout;
	private LinearLayout noDataLayout;
	private ListView listView;
	private OfflineListAdapter listAdapter;
	private ProgressBar loadingBar, downloadProgress;
	private ProgressDialog loadingDialog, processingDialog;
	private SharedPreferences prefs;
	private DownloadZipTask downloadTask;
	/**
	 * The queue that currentIndex points into; messages 101 and 313 read it, so it is set to the
	 * list being downloaded each time a run starts.
	 */
	private ArrayList<OfflineResource> startedList = new ArrayList<OfflineResource>();// 开始下载的队列
	/**
	 * Rebuilt by message 212 and cleared by OFFLINE_CLEARED; the update button starts a run over
	 * it.
	 */
	private ArrayList<OfflineResource> updateList = new ArrayList<OfflineResource>();// 更新的下载列表
	private ArrayList<OfflineResource> emptyIdList = new ArrayList<OfflineResource>();//pubdate为空的数据
	private ArrayList<OfflineResource> staleList = new ArrayList<OfflineResource>();
	/**
	 * Kept as a field so the mobile-network dialog callback can download the same list later.
	 */
	private ArrayList<OfflineResource> selectedList = new ArrayList<OfflineResource>();

	private ResourceListLoader offlineLoader;
	private ResourceListCallback syncHelper;

	/**
	 * Static, so these flags are shared by every instance of this activity. isUpdateMode false
	 * makes startDownloadTask delete unchosen channels first; isListReloadNeeded is passed into
	 * each new list adapter.
	 */
	public static Boolean isFetchingList = false, isUpdateMode = true,
			isAutoDownload = false, isDownloadActive = false,
			isUpdatePending = false, isUpdateRequested = false,
			isListReloadNeeded = false;
	/**
	 * Reset to 0 before each run and advanced only in message 313, after the current zip is
	 * parsed.
	 */
	private int currentIndex = 0, remainingCount;
	public int pageIndex = 0;
	/**
	 * isStopRequested (set by 222 or toggleDownload) and isStillActive (cleared by 111) are read
	 * by the download loop; isDownloadDone is set by the parsing thread and read by 313.
	 */
	private boolean isTaskRunning = false, isStopRequested = false,
			isDownloadDone = false, isPaused = false, isStillActive = true;
	/**
	 * Bytes written for the current zip; added to on the task's thread, reset on the UI thread in
	 * 313 and toggleDownload.
	 */
	private int downloadedCount;
	public int totalCount = 0;
	/**
	 * Content length of the current response; it can be negative when the server gives none, so
	 * 101 checks it before dividing.
	 */
	private long totalBytes;
	private String currentState = "0", currentZipName, idsJoined, namesJoined;
	private Boolean wifiOnly;
	private TextView explodeText, statusText, noText, percentText, cancelText;
	private ArrayList<String> idList = new ArrayList<String>();
	private ArrayList<String> nameList = new ArrayList<String>();
	private OfflineResource currentRes = new OfflineResource();
	private DownloadStarter resourceParser;
	private ArrayList<OfflineResource> queuedList = new ArrayList<OfflineResource>();
	private DownloadScheduler dataStore;
	/**
	 * taskHandler is replaced by each new DownloadZipTask and is null until the first one, which
	 * is why each use is guarded by a downloadTask check.
	 */
	private Handler uiHandler, taskHandler;
	/**
	 * downloadTimer is created fresh by the update button and the settings result; message 202
	 * schedules its polling on it.
	 */
	private Timer downloadTimer, clearTimer;
	private MaterialDialog materialDialog;
	private ResourceDao storage;
	private ProgressDialog downloadDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.offline_mylist);
		// Views must be found before initListeners, which registers listeners on them and loads
		// the list into them.
		initViews();
		initListeners();
	}

	private void initViews() {
		updateButton = (Button) findViewById(R.id.updatedownload);
		stateLayout = (RelativeLayout) findViewById(R.id.startdownload_state);
		downloadProgress = (ProgressBar) findViewById(R.id.startdownload_progress);
		statusText = (TextView) findViewById(R.id.startdownload_text);
		noText = (TextView) findViewById(R.id.startdownload_no);
		percentText = (TextView) findViewById(R.id.startdownload_pro);
		titleText = (TextView) findViewById(R.id.top_title_txt);
		titleText.setText("离线下载");
		explodeText = (TextView) findViewById(R.id.startdownload_explode);
		explodeText.setVisibility(View.GONE);
		cancelText = (TextView) findViewById(R.id.startdownload_cancel);
		addText = (TextView) findViewById(R.id.my_offline_add);
		backButtonLayout = (RelativeLayout) findViewById(R.id.top_back_btn);
		settingButton = (Button) findViewById(R.id.top_offline_set);
		listView = (ListView) findViewById(R.id.my_offline_info_list);
		clearLayout = (RelativeLayout) findViewById(R.id.download_clear);
		settingLayout = (RelativeLayout) findViewById(R.id.download_setting);
		popWindowLayout = (LinearLayout) findViewById(R.id.popwin);
		noDataLayout = (LinearLayout) findViewById(R.id.nodata_layout);
		loadingBar = (ProgressBar) findViewById(R.id.my_offline_progressbar);
		dataStore = new DownloadScheduler(OfflineMyList.this, uiHandler);
		resourceParser = new DownloadStarter(OfflineMyList.this);
		// The same preferences are read for the WiFi-only setting and written by the clear action.
		prefs = this.getSharedPreferences("Weimenhui", 0);
		loadingDialog = new ProgressDialog(this);
		processingDialog = new ProgressDialog(this);
		downloadDialog = new ProgressDialog(this);
		downloadDialog.setMessage(getString(R.string.offline_download));
		downloadDialog.setCancelable(true);
	}

	private void initListeners() {
		// Created on the main thread, so every case below runs on the UI thread, whichever thread
		// sent the message.
		uiHandler = new Handler() {
			// native方法的实现由fixHelper注册
			static {
				fixHelper.fixfunc(new int[]{3, 1});
				if (Build.VERSION.SDK_INT <= 0) {
					Exists2.class.toString();
				}
			}

			@SuppressWarnings("unchecked")
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 101:
					// the current zip's bytes so far
					if (totalBytes > 0) {
						// 100L keeps the product in long: 30,000,000 bytes times 100 would
						// overflow an int. For 512,000 of 1,024,000 bytes the result is 50.
						int percent = (int) (downloadedCount * 100L / totalBytes);
						downloadProgress.setProgress(percent);
						percentText.setText(percent + "%");
					}
					statusText.setText(startedList.get(currentIndex).getResourceName());
					// Shown one-based: currentIndex 2 with totalCount 5 gives "3/5".
					noText.setText((currentIndex + 1) + "/" + totalCount);
					break;
				case 202:
					// the zip is saved: it is unpacked and read on a thread, the timer waits for that
					explodeText.setVisibility(View.VISIBLE);
					// The thread reads currentIndex when it runs; 313 does not advance it until
					// parsing ends, so the same entry is unpacked.
					new OfflineMyList$1$1(OfflineMyList.this, startedList).start();
					// Polls every 40 ms after a first 40 ms wait; this handler is passed so the
					// 313 replies come back here.
					downloadTimer.schedule(new OfflineMyList$1$2(this), 40, 40);
					break;
				case 313:
					// then the next zip of the queue, or the queue is done
					if (isDownloadDone) {
						((TimerTask) msg.obj).cancel();
						// Cleared so the next zip's polling does not see this zip's completion.
						isDownloadDone = false;
						currentIndex++;
						downloadedCount = 0;
						// After a toggleDownload stop, isTaskRunning is false and the queue ends
						// here. With totalCount 3, the third zip leaves currentIndex at 3 and
						// takes the else branch.
						if (isTaskRunning && currentIndex < totalCount) {
							startDownloadTask(startedList);
						} else {
							isTaskRunning = false;
							stateLayout.setVisibility(View.GONE);
						}
					}
					break;
				case FileUtils.UNZIP_DONE:
					// Hides the unpacking label that 202 showed.
					explodeText.setVisibility(View.GONE);
					break;
				case AppConstants.OFFLINE_SAVED:
					loadDownloadList();
					// after the last package the update check is asked again
					if (msg.arg1 + 1 == msg.arg2) {
						buildIdStrings();
					}
					break;
				case 212:
					// the channels never unpacked and those with a newer package can be updated
					ArrayList<OfflineResource> checked = (ArrayList<OfflineResource>) msg.obj;
					collectEmptyIds();
					updateList = new ArrayList<OfflineResource>(emptyIdList);
					for (OfflineResource res : resList) {
						for (OfflineResource check : checked) {
							if ("1".equals(check.getIsupdate()) && check.getResourceId().equals(res.getResourceId())
									&& !updateList.contains(res)) {
								updateList.add(res);
							}
						}
					}
					// Kept hidden while a queue runs so a second run cannot start over it.
					updateButton.setVisibility(updateList.size() > 0 && !isTaskRunning ? View.VISIBLE : View.GONE);
					break;
				case AppConstants.OFFLINE_CLEARED:
					// materialDialog is the one shown by the clear action, which leads to this
					// message.
					materialDialog.dismiss();
					popWindowLayout.setVisibility(View.GONE);
					updateList.clear();
					updateButton.setVisibility(View.GONE);
					loadDownloadList();
					break;
				case AppConstants.RESOURCE_LIST_ERROR:
					loadingBar.setVisibility(View.GONE);
					break;
				}
			}
		};
			// The stored list is loaded first so resList is filled before buildIdStrings uses it.
			storage = new ResourceDao(OfflineMyList.this);
			isListReloadNeeded = true;
			loadDownloadList();
			offlineLoader = new ResourceListLoader(OfflineMyList.this,
					uiHandler);
			// Asks for the server's channel list; its errors reach uiHandler as
			// RESOURCE_LIST_ERROR, which hides the loading bar.
			offlineLoader.requestResourceList();// 加载数据
	
			// Must exist before buildIdStrings, which calls requestUpdate on it.
			syncHelper = new ResourceListCallback(OfflineMyList.this,
					uiHandler);
			buildIdStrings();
        
		listView.setOnItemClickListener(itemClickListener);
		backButtonLayout.setOnClickListener(this);
		settingButton.setOnClickListener(this);
		clearLayout.setOnClickListener(this);
		settingLayout.setOnClickListener(this);
		addText.setOnClickListener(this);
		cancelText.setOnClickListener(this);
		listView.setOnTouchListener(new View.OnTouchListener() {
			static {
				fixHelper.fixfunc(new int[]{8, 1});
				if (Build.VERSION.SDK_INT <= 0) {
					Exists2.class.toString();
				}
			}

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				popWindowLayout.setVisibility(View.GONE);
				// Returning false leaves the touch to the list, so scrolling and item clicks still
				// work.
				return false;
			}
		});
		updateButton.setOnClickListener(this);
	}

	/**
	 * 加载展示已下载数据
	 */
	private void loadDownloadList() {
		// A new adapter is built on each call instead of refreshing the old one, so the rows
		// always match the new resList.
		remainingCount = 50;
		resList = dataStore.getDownloadedResources();// 从本地库中取出已下载数据列表
		Log.i("sa", "resList.size()===" + resList.size());
		loadingBar.setVisibility(View.GONE);
		listAdapter = new OfflineListAdapter(resList, OfflineMyList.this,
				uiHandler, isListReloadNeeded);
		listView.setAdapter(listAdapter);
		if (resList.size() > 0) {
			noDataLayout.setVisibility(View.GONE);
		} else {
			noDataLayout.setVisibility(View.VISIBLE);
		}

	}

	//收集resList中pubdate为空的数据
	public void collectEmptyIds() {
		// Cleared first so repeated 212 replies do not pile up entries.
		emptyIdList.clear();
        for(int i=0;i<resList.size();i++){
        	if(TextUtils.isEmpty(resList.get(i).getPubDate())){
        		emptyIdList.add(resList.get(i));
        	}
        }
	}
	
	/*
	 * 构造请求接口所需的资源id
	 */
	public void buildIdStrings() {
		// With no stored channels nothing is sent, and idsJoined and namesJoined keep their
		// previous values.
		if (resList.size() > 0) {
			idList.clear();
			nameList.clear();
			for (int i = 0; i < resList.size(); i++) {
				idList.add(resList.get(i).getResourceId());
				nameList.add(resList.get(i).getZiptime());
			}
			// For ids 12 and 7, toString gives "[12, 7]", which becomes "12,7". The ziptimes of the
			// same channels go with them (namesJoined), spaces stripped as well.
			idsJoined = idList.toString();
			idsJoined = idsJoined.replace("[", "");
			idsJoined = idsJoined.replace("]", "");
			idsJoined = idsJoined.replace(" ", "");

			namesJoined = nameList.toString();
			namesJoined = namesJoined.replace("[", "");
			namesJoined = namesJoined.replace("]", "");
			namesJoined = namesJoined.replace(" ", "");
			syncHelper.requestUpdate(namesJoined, idsJoined);
		}
	}

	public void toggleDownload(ArrayList<OfflineResource> pendingList) {

		// The same call starts or stops, depending on whether a queue is running.
		if (!isTaskRunning) {
			isStopRequested = false;
			isTaskRunning = true;
			startDownloadTask(pendingList);
		} else {
			// The running loop sees this flag and breaks; cancel(true) also interrupts the task's
			// thread.
			isStopRequested = true;
			downloadedCount = 0;
			if (downloadTask != null
					&& downloadTask.getStatus() == AsyncTask.Status.RUNNING) {
				downloadTask.cancel(true);
			}
			statusText.setText("准备下载");
			isTaskRunning = false;
			stateLayout.setVisibility(View.GONE);
		}
	}

	private void startDownloadTask(ArrayList<OfflineResource> pendingList) {

		// isUpdateMode is false only after the settings screen returns; that thread runs alongside
		// the download, not before it.
		if (!isUpdateMode) {
			new Thread() {
				static {
					fixHelper.fixfunc(new int[]{12, 1});
					if (Build.VERSION.SDK_INT <= 0) {
						Exists2.class.toString();
					}
				}

				/** The channels no longer chosen lose their items and download state. */
				@Override
				public void run() {
					new TaskDao(OfflineMyList.this).deleteItemsByStatus("2");
					storage.clearUnchosenDownloads();
				}
			}.start();
		}

		updateButton.setVisibility(View.GONE);
		stateLayout.setVisibility(View.VISIBLE);
		isTaskRunning = true;
		// Throws on an empty list, so callers check the list size before starting.
		downloadTask = new DownloadZipTask(pendingList.get(currentIndex));
		downloadTask.execute();
	}

	/**
	 * For id 12, res12.zip is unpacked into the res12 folder and read from res12/12/json.txt.
	 */
	public void downloadAndParse(ArrayList<OfflineResource> pendingList) {
		FileUtils.unzip(AppConstants.OFFLINE_ZIP_PATH + "res"
				+ pendingList.get(currentIndex).getResourceId() + ".zip", AppConstants.OFFLINE_RES_PATH
				+ "/res" + pendingList.get(currentIndex).getResourceId(), uiHandler);
		new FileUtils();
		String jsonStr = FileUtils.readFile(AppConstants.OFFLINE_RES_PATH + "/res"
				+ pendingList.get(currentIndex).getResourceId() + "/"
				+ pendingList.get(currentIndex).getResourceId() + "/json.txt");

		if (jsonStr != null && !"".equals(jsonStr)) {
			// The index and total are handed on so the saved-package message can tell when the
			// last package is done.
			resourceParser.startDownload(jsonStr, uiHandler, currentIndex,
					totalCount);
			// Set on both branches so the 313 polling ends even when json.txt is empty or absent.
			isDownloadDone = true;
		} else {
			isDownloadDone = true;
		}

	}

	public void checkNetworkAndDownload(ArrayList<OfflineResource> pendingList) {
		// With no network at all, neither branch runs and nothing is shown.
		if (NetworkUtils.isWifiConnected(OfflineMyList.this)) {
			toggleDownload(pendingList);
		} else if (NetworkUtils.isNetworkAvailable(OfflineMyList.this)) {
			ToastHelper.getInstance().show(
					"当前非WiFi网络,请设置！",
					OfflineMyList.this);
		}
	}

	public void confirmMobileDownload(ArrayList<OfflineResource> pendingList) {
		selectedList = pendingList;
		if (NetworkUtils.isWifiConnected(OfflineMyList.this)) {
			toggleDownload(selectedList);
		} else if (NetworkUtils.isNetworkAvailable(OfflineMyList.this)) {
			AlertDialog.Builder alertBuilder = new AlertDialog.Builder(
					OfflineMyList.this);
			// The positive button, labelled cancel, only dismisses; the negative one goes on with
			// the download.
			alertBuilder.setPositiveButton(R.string.cancle, null);
			alertBuilder.setNegativeButton("继续下载",
					new DialogInterface.OnClickListener() {
						static {
							fixHelper.fixfunc(new int[]{14, 1});
							if (Build.VERSION.SDK_INT <= 0) {
								Exists2.class.toString();
							}
						}

						@Override
						public void onClick(DialogInterface dialog, int which) {
							toggleDownload(selectedList);
						}
					});
			alertBuilder.setMessage("当前非WiFi网络，是否继续下载？");
			alertBuilder.show();
		}
	}

	/**
	 * 事件监听器
	 */
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		static {
			fixHelper.fixfunc(new int[]{11, 1});
			if (Build.VERSION.SDK_INT <= 0) {
				Exists2.class.toString();
			}
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Intent intent = new Intent(OfflineMyList.this, OfflineInfolist.class);
			// position matches resList because the adapter was built from that list.
			intent.putExtra("offlineSelectEntity", resList.get(position));
			startActivity(intent);
		}
	};

	@Override
	public void onClick(View v) {
		Message message;
		switch (v.getId()) {
		case R.id.top_back_btn:
			stopDownloads();
			break;
		case R.id.top_offline_set:
			if (popWindowLayout.isShown()) {
				popWindowLayout.setVisibility(View.GONE);
			} else {
				popWindowLayout.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.updatedownload:
			// Every run flag is reset before starting the update list; totalCount and startedList
			// are set right after, before any 101 message is handled on this thread.
			downloadTimer = new Timer();
			isListReloadNeeded = true;
			isUpdateRequested = true;
			currentIndex = 0;
			isTaskRunning = false;
			isStopRequested = false;
			isDownloadDone = false;
			isPaused = false;
			isStillActive = true;
			isUpdateMode = true;
			isAutoDownload = true;
			isDownloadActive = true;
			isUpdatePending = false;
			currentState = "0";
			downloadedCount = 0;
			totalCount = 0;
			percentText.setText("");
			statusText.setText("");
			noText.setText("");
			stateLayout.setVisibility(View.GONE);
			popWindowLayout.setVisibility(View.GONE);
			if (updateList.size() > 0) {
				toggleDownload(updateList);
				totalCount = updateList.size();
				startedList=updateList;
			}

			break;
		case R.id.startdownload_cancel:
			if (downloadTask != null
					&& downloadTask.getStatus() == AsyncTask.Status.RUNNING) {
				// 222 sets isStopRequested, so the loop breaks and the task ends with "stop".
				message = taskHandler.obtainMessage();
				message.what = 222;
				taskHandler.sendMessage(message);
			}
			isListReloadNeeded = true;
			// The stored list is reread and the update check sent again after cancelling.
			resList = dataStore.getDownloadedResources();
			buildIdStrings();

			break;
		case R.id.my_offline_add:// 设置下载
			Intent intent = new Intent();
			intent.setClass(OfflineMyList.this, OfflineSetting.class);
			// Request code 33; a result of 44 is handled in onActivityResult.
			this.startActivityForResult(intent, 33);
			break;

		case R.id.download_clear:
			clearTimer = new Timer();
			if (downloadTask != null
					&& downloadTask.getStatus() == AsyncTask.Status.RUNNING) {
				// 111 clears isStillActive, so the loop closes the file and ends the task.
				message = taskHandler.obtainMessage();
				message.what = 111;
				taskHandler.sendMessage(message);
			}
			// The dialog cannot be cancelled; OFFLINE_CLEARED dismisses it.
			materialDialog = new MaterialDialog.Builder(this).theme(
					Theme.LIGHT).content(R.string.offline_clearnow)
					.progress(true, 0).cancelable(false).show();
			prefs.edit().putBoolean("issetting_all", false).commit();
			dataStore.startPolling(clearTimer, this, uiHandler);// 清空
			break;
		case R.id.download_setting:
			if (downloadTask != null
					&& downloadTask.getStatus() == AsyncTask.Status.RUNNING) {
				message = taskHandler.obtainMessage();
				message.what = 111;
				taskHandler.sendMessage(message);
			}
			Intent settingIntent = new Intent();
			settingIntent.setClass(OfflineMyList.this, OfflineSetting.class);
			this.startActivityForResult(settingIntent, 33);
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The settings screen returned with 44: every stored channel is queued and downloaded from
		// the start.
		if (requestCode == 33 && resultCode == 44) {
			downloadTimer = new Timer();
			currentIndex = 0;
			isUpdateRequested = true;
			isTaskRunning = false;
			isStopRequested = false;
			isDownloadDone = false;
			isPaused = false;
			isStillActive = true;
			isUpdateMode = false;
			isAutoDownload=false;
			isUpdatePending = false;
			currentState = "0";
			downloadedCount = 0;
			totalCount = 0;
			percentText.setText("");
			statusText.setText("");
			noText.setText("");

			stateLayout.setVisibility(View.GONE);
			loadingBar.setVisibility(View.VISIBLE);
			isListReloadNeeded = false;
			loadDownloadList();
			popWindowLayout.setVisibility(View.GONE);
			// Defaults to false, which leads to the mobile-network confirmation path.
			wifiOnly = prefs.getBoolean("issetting_wifi", false);
			totalCount = resList.size();
			startedList = resList;
			if (resList.size() > 0) {
				if (wifiOnly) {
					checkNetworkAndDownload(resList);

				} else {
					confirmMobileDownload(resList);
				}
			}

		}

	}

	/*
	 * 停止下载，退出界面
	 */
	public void stopDownloads() {
		if (downloadTask != null
				&& downloadTask.getStatus() == AsyncTask.Status.RUNNING) {
			// Only a running task gets 111; the activity finishes regardless, and the loop stops
			// at its next read.
			Message message = taskHandler.obtainMessage();
			message.what = 111;
			taskHandler.sendMessage(message);
		}
		isDownloadActive = false;
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = true;
		// Only the first back press stops and leaves; repeats fall through to super.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			stopDownloads();
		} else {
			flag = super.onKeyDown(keyCode, event);
		}

		return flag;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			popWindowLayout.setVisibility(View.GONE);
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			popWindowLayout.setVisibility(View.GONE);
		}
		return super.onTouchEvent(event);
	}

	/**
	 * One task per zip; it returns null on success, "stop" when ended by a flag, and "badNet" on a
	 * non-200 status or an IOException.
	 */
	private class DownloadZipTask extends AsyncTask<String, Integer, String> {
		private OfflineResource resource;

		@Override
		protected String doInBackground(String... resName) {

			return downloadZip(resName);
		}

		@Override
		protected void onPostExecute(String result) {
			handleResult(result);
		}

		private DownloadZipTask(OfflineResource parentRes) {
			resource = parentRes;

			// Bound to the main looper, so 111 and 222 set their flags on the UI thread; each new
			// task replaces taskHandler.
			taskHandler = new Handler(OfflineMyList.this.getMainLooper()) {
				static {
					fixHelper.fixfunc(new int[]{2812, 1});
					if (Build.VERSION.SDK_INT <= 0) {
						Exists0.class.toString();
					}
				}

				@Override
				public void handleMessage(Message msg) {
					// 111 ends the task (leaving or clearing), 222 cancels the transfer
					if (msg.what == 111) {
						isStillActive = false;
					} else if (msg.what == 222) {
						isStopRequested = true;
					}
				}
			};
		}

		protected String downloadZip(String... resName) {
			String zipPath = AppConstants.OFFLINE_ZIP_PATH;
			String zipUrl;
			HttpClient client = new DefaultHttpClient();
			zipUrl = ApiClient.getInstance().getOfflineZipUrl(
					String.valueOf(resource.getResourceId()));
			Log.i("sa", "zipUrl===" + zipUrl);
			HttpGet request = new HttpGet(zipUrl);
			HttpParams httpParameters = client.getParams();
			// 10 seconds to connect and 30 seconds per read.
			HttpConnectionParams.setConnectionTimeout(httpParameters, 10000);
			HttpConnectionParams.setSoTimeout(httpParameters, 30000);
			FileOutputStream outStream = null;
			try {
				HttpResponse response = client.execute(request);
				// A non-200 status writes no file and is reported like a failed connection.
				if (response.getStatusLine().getStatusCode() == 200) {
					InputStream inputStream = response.getEntity().getContent();

					totalBytes = response.getEntity().getContentLength();

					File file = new File(zipPath);
					if (!file.exists()) {
						file.mkdirs();
					}
					// The same name that downloadAndParse unzips from.
					File f = new File(zipPath + "res" + resource.getResourceId()
							+ ".zip");

					outStream = new FileOutputStream(f);

					byte[] buffer = new byte[1024];

					int refLen = 0;
					while ((refLen = inputStream.read(buffer)) != -1) {
						// isStillActive false ends the task with "stop". isStopRequested breaks
						// the loop, and the task ends with "stop" once the file is closed.
						if (!isStillActive) {
							outStream.close();
							return "stop";
						}
						if (isStopRequested) {
							break;
						}
						outStream.write(buffer, 0, refLen);
						// downloadedCount is not reset here: the handler clears it before the next file.
						downloadedCount += refLen;

						Message message = uiHandler.obtainMessage();
						message.what = 101;
						uiHandler.sendMessage(message);
					}

					if (inputStream != null) {
						inputStream.close();
					}

					if (outStream != null) {
						outStream.flush();
						outStream.close();
					}
					if (isStopRequested) {
						return "stop";
					}
				} else {
					return "badNet";
				}
			} catch (IOException e) {
				e.printStackTrace();
				return "badNet";
			} finally {
				// A new client is made per task, so its connections are shut down here.
				client.getConnectionManager().shutdown();
				if (outStream != null) {
					try {
						outStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}

			// null tells handleResult the whole zip was saved.
			return null;
		}

		protected void handleResult(String result) {
			if ("badNet".equals(result)) {
				// The update button comes back if updates are still pending, so the user can
				// retry.
				isTaskRunning = false;
				isDownloadActive = false;
				isUpdateRequested = false;
				stateLayout.setVisibility(View.GONE);
				updateButton.setVisibility(updateList.size() > 0 ? View.VISIBLE : View.GONE);
				ToastHelper.getInstance().show(
						OfflineMyList.this.getString(R.string.bad_net),
						OfflineMyList.this);
			} else if ("stop".equals(result)) {
				isTaskRunning = false;
				isDownloadActive = false;
				isUpdateRequested = false;
				stateLayout.setVisibility(View.GONE);
				explodeText.setVisibility(View.GONE);
				ToastHelper.getInstance().show("停止下载", OfflineMyList.this);
			} else {
				// Success hands off to 202, which unpacks the zip and moves the queue on.
				Message message = uiHandler.obtainMessage();
				message.what = 202;
				uiHandler.sendMessage(message);
				super.onPostExecute(result);
			}
		}
	}

}
