/*
 * Lists the stored offline channels and downloads each channel's zip package in the background.
 * onResume resets all download state and reloads the list from offlineStore. If needReload was set
 * and the list is not empty, it starts a download, either only on Wi-Fi or after a prompt on other
 * networks. toggleDownload starts a DownloadTask for offlineList[currentIndex] or cancels it. The
 * task streams the zip to disk and posts 101 per chunk and 202 at the end to progressHandler;
 * downloadAndParse unzips the package and parses its json.txt. Buttons that leave the screen post
 * 111 to taskHandler, and the cancel button posts 222.
 */
package com.eldero.android.product.components.independent.offlineDownLoad.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.R;
import com.eldero.android.platform.BaseActivity;
import com.eldero.android.platform.util.Constants;
import com.eldero.android.platform.util.FileUtil;
import com.eldero.android.platform.util.net.NetworkUtil;
import com.eldero.android.platform.view.MyToast;
import com.eldero.android.platform.widget.materialdialogs.MaterialDialog;
import com.eldero.android.platform.widget.materialdialogs.Theme;
import com.eldero.android.product.components.independent.offlineDownLoad.adapter.OfflineListAdapter;
import com.eldero.android.product.components.independent.offlineDownLoad.model.entity.OfflineEntity;
import com.eldero.android.product.components.independent.offlineDownLoad.model.service.OfflineDataLoader;
import com.eldero.android.product.components.independent.offlineDownLoad.model.service.OfflineParser;
import com.eldero.android.product.components.independent.offlineDownLoad.model.service.OfflineStore;
import com.eldero.android.product.config.ServerConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Timer;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class Offline_MyList extends BaseActivity implements View.OnClickListener {

	OfflineStore offlineStore;
	private OfflineDataLoader dataLoader;
	private TextView titleText;
	private TextView addButton;
	// set elsewhere to start downloading the list on the next resume
	public static Boolean needReload = false;
	private TextView cancelButton;
	private ProgressBar loadingProgress;
	RelativeLayout downloadState;
	ProgressBar downloadProgress;
	TextView downloadCount;
	TextView downloadText;
	TextView downloadPercent;
	TextView explodeText;
	private Button settingButton;
	ListView listView;
	private RelativeLayout backButton;
	private RelativeLayout clearButton,settingLayout;
	LinearLayout popupMenu;
	private LinearLayout noDataLayout;
	private SharedPreferences preferences;
	OfflineListAdapter listAdapter;
	ArrayList pendingList = new ArrayList();
	ArrayList offlineList = new ArrayList();
	int pageSize;
	int currentIndex = 0;
	/**
	 * downloading marks an active task and makes toggleDownload cancel instead of start; cancelled
	 * stops the read loop from writing; onResume resets all four.
	 */
	boolean downloading = false, cancelled = false, finished = false, started = false;
	private Handler progressHandler,taskHandler;;
	/**
	 * Counts bytes written for the current zip and is reset on resume and on cancel; totalBytes
	 * holds the response's content length, which HttpEntity reports as negative when it is
	 * unknown.
	 */
	int downloadedBytes;
	long totalBytes;
	DownloadTask downloadTask;
	Timer clearTimer,resumeTimer;
	private OfflineParser offlineParser;
	MaterialDialog clearProgressDialog;
	private ProgressDialog loadingDialog, cancelDialog, downloadDialog;
	private Boolean wifiOnly;
	/**
	 * Tested in the read loop: when false, the task closes the file and returns "stop".
	 */
	boolean continueDownload = true;
	String unusedText, lastStatus="0";
	private AdapterView.OnItemClickListener itemClickListener = new ListItemClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.offline_mylist);
		initViews();
		initListeners();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Every resume clears the previous visit's flags and counts and reloads the list before
		// deciding whether to start.
		resumeTimer = new Timer();
		currentIndex = 0;
		downloading = false;
		cancelled = false;
		finished = false;
		started = false;
		continueDownload=true;
		lastStatus="0";
		downloadedBytes = 0;
		downloadCount.setText("");
		downloadText.setText("");
		downloadPercent.setText("");
		downloadState.setVisibility(View.GONE);
		loadingProgress.setVisibility(View.VISIBLE);
		refreshList();
		popupMenu.setVisibility(View.GONE);
		preferences = getSharedPreferences("Weimenhui", MODE_PRIVATE);
		// With the "issetting_wifi" preference off, which is the default, a non-Wi-Fi connection
		// brings up a prompt instead of only a toast.
		wifiOnly = preferences.getBoolean("issetting_wifi", false);
		if(needReload){
			needReload=false;
			// The list must not be empty, because startDownload reads offlineList at currentIndex,
			// which is 0 here.
			if(offlineList.size()>0){
				if (wifiOnly) {
					downloadIfWifi();
				} else {
					downloadWithPrompt();
				}
			}
		}
	}

	private void initViews() {
		this.downloadState = (RelativeLayout) findViewById(R.id.startdownload_state);
		this.downloadProgress = (ProgressBar) findViewById(R.id.startdownload_progress);
		this.downloadText = (TextView) findViewById(R.id.startdownload_text);
		this.downloadCount = (TextView) findViewById(R.id.startdownload_no);
		this.downloadPercent = (TextView) findViewById(R.id.startdownload_pro);
		this.titleText = (TextView) findViewById(R.id.top_title_txt);
		this.titleText.setText("离线下载");
		this.explodeText = (TextView) findViewById(R.id.startdownload_explode);
		this.explodeText.setVisibility(View.GONE);
		this.cancelButton = (TextView) findViewById(R.id.startdownload_cancel);
		this.addButton = (TextView) findViewById(R.id.my_offline_add);
		this.backButton = (RelativeLayout) findViewById(R.id.top_back_btn);
		this.settingButton = (Button) findViewById(R.id.top_offline_set);
		this.listView = (ListView) findViewById(R.id.my_offline_info_list);
		this.clearButton = (RelativeLayout) findViewById(R.id.download_clear);
		this.settingLayout = (RelativeLayout) findViewById(R.id.download_setting);
		this.popupMenu = (LinearLayout) findViewById(R.id.popwin);
		this.noDataLayout = (LinearLayout) findViewById(R.id.nodata_layout);
		this.loadingProgress = (ProgressBar) findViewById(R.id.my_offline_progressbar);
		offlineStore = new OfflineStore(this, progressHandler);
		offlineParser = new OfflineParser(this);
		loadingDialog = new ProgressDialog(this);
		cancelDialog=new ProgressDialog(this);
		downloadDialog = new ProgressDialog(this);
		downloadDialog.setMessage(getString(R.string.download));
		downloadDialog.setCancelable(true);
	}

	private void initListeners() {
		this.progressHandler = new ProgressHandler(this);
		dataLoader = new OfflineDataLoader(this, progressHandler);
		// dataLoader is started once per activity creation, not on each resume.
		dataLoader.start();
		listView.setOnItemClickListener(itemClickListener);
		backButton.setOnClickListener(this);
		settingButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		settingLayout.setOnClickListener(this);
		addButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		listView.setOnTouchListener(new ListTouchListener(this));
	}

	/**
	 * Reads the list from offlineStore and builds a new adapter on each call, so every resume
	 * shows what the store holds at that moment.
	 */
	final void refreshList() {
		pageSize = 50;
		offlineList = offlineStore.getOfflineList();
		loadingProgress.setVisibility(View.GONE);
		listAdapter = new OfflineListAdapter(offlineList, this);
		listView.setAdapter(listAdapter);
		listAdapter.notifyDataSetChanged();
		if (offlineList.size() > 0) {
			this.noDataLayout.setVisibility(View.GONE);
		} else {
			this.noDataLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Works as a switch: when idle it clears cancelled and starts the task for currentIndex; when
	 * active it sets cancelled, zeroes the byte count, cancels a running task and hides the
	 * progress row.
	 */
	public void toggleDownload() {
		if (downloading == false) {
			cancelled = false;
			this.downloading = true;
			startDownload();
		} else {
			cancelled = true;
			downloadedBytes = 0;
			// After cancel(true), AsyncTask calls onCancelled instead of onPostExecute, so
			// onDownloadResult does not run for that task.
			if (downloadTask != null && downloadTask.getStatus() == AsyncTask.Status.RUNNING) {
				downloadTask.cancel(true);
			}
			downloadText.setText("准备下载");
			downloading = false;
			this.downloadState.setVisibility(View.GONE);
		}
	}

	private void startDownload() {
		this.downloadState.setVisibility(View.VISIBLE);
		this.downloading = true;
		downloadTask = new DownloadTask((OfflineEntity) offlineList.get(currentIndex));
		downloadTask.execute();
	}

	class DownloadTask extends AsyncTask<String, Void, String> {

		private OfflineEntity item;

		DownloadTask(OfflineEntity item) {
			this.item = item;
			// taskHandler is only created here, which is why every button checks downloadTask for
			// null before posting to it.
			taskHandler=new DownloadResultHandler(this,getMainLooper(),Offline_MyList.this);
		}


		@Override
		protected String doInBackground(String... params) {
			HttpClient httpClient = new DefaultHttpClient();
			String url = ServerConfig.getInstance().getZipUrl(String.valueOf(item.getChannelId()));
			Log.i("dev123","zipUrl==="+url);
			HttpGet httpGet = new HttpGet(url);
			HttpParams httpParameters = httpClient.getParams();
			HttpConnectionParams.setConnectionTimeout(
					httpParameters, 10000);
			HttpConnectionParams.setSoTimeout(httpParameters, 30000);
			FileOutputStream fos = null;
			try {
				HttpResponse response = httpClient.execute(httpGet);
				int code = response.getStatusLine().getStatusCode();
				if (code == 200) {
					HttpEntity entity = response.getEntity();
					InputStream inputStream = entity.getContent();
					totalBytes = entity.getContentLength();
					File pathFile = new File(Constants.offlineZipPath);
					if (!pathFile.exists()) {
						pathFile.mkdirs();
					}
					// For example, channel id 7 is saved as offlineZipPath + "res7.zip", the file
					// that downloadAndParse later unzips.
					File file = new File(Constants.offlineZipPath + "res"
							+ item.getChannelId()
							+ ".zip");
					fos = new FileOutputStream(file);
					byte[] buffer = new byte[1024];
					int len = 0;
					// Reads up to 1024 bytes per pass: a 3000-byte body might arrive as 1024, 1024
					// and 952, leaving downloadedBytes at 3000 after three 101 messages.
					while ((len = inputStream.read(buffer)) != -1) {
						// switching the download off ends the task, cancelling only ends the transfer
						if(continueDownload){
							if(cancelled){
									// Breaking here keeps the partial file, and the method then
									// returns null, the same value a finished download returns.
									break;
							}else{
								fos.write(buffer, 0, len);
								downloadedBytes += len;
								Message msg = progressHandler.obtainMessage();
								msg.what = 101;
								progressHandler.sendMessage(msg);
							}
						} else {
							fos.close();
							return "stop";
						}
					}
					fos.close();
				} else {
					// Any status other than 200 is reported the same way as a network failure.
					return "badNet";
				}
			} catch (IOException e) {
				e.printStackTrace();
				return "badNet";
			} finally {
				// The finally block runs on every return path, including "stop" and "badNet".
				httpClient.getConnectionManager().shutdown();
				if (fos != null) {
					try {
						fos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			onDownloadResult(result);
		}

		/**
		 * Runs on the main thread: "badNet" and "stop" reset downloading and hide the row with a
		 * toast, and any other result, including null, posts 202 to progressHandler.
		 */
		protected void onDownloadResult(String result) {
			if ("badNet".equals(result)) {
				downloading = false;
				downloadState.setVisibility(View.GONE);
				MyToast.getInstance().showToast(getString(R.string.bad_net), Offline_MyList.this);
			} else if("stop".equals(result)){
				downloading = false;
				downloadState.setVisibility(View.GONE);
				explodeText.setVisibility(View.GONE);
				MyToast.getInstance().showToast("停止下载", Offline_MyList.this);
			} else {
				Message msg = progressHandler.obtainMessage();
				msg.what = 202;
				progressHandler.sendMessage(msg);
				super.onPostExecute(result);
			}
		}

	}

	/**
	 * For channel id 7 this unzips into offlineResPath + "/res7" and reads offlineResPath +
	 * "/res7/7/json.txt". Null or empty content sets finished without parsing. Every path is built
	 * from currentIndex, so it must still point at the entry that was just downloaded.
	 */
	public void downloadAndParse() {
		// unzip the downloaded package, then parse its json.txt
		FileUtil.unzip(Constants.offlineZipPath + "res" + ((OfflineEntity) offlineList.get(currentIndex)).getChannelId()
				+ ".zip",
				Constants.offlineResPath + "/res" + ((OfflineEntity) offlineList.get(currentIndex)).getChannelId(),
				progressHandler);
		String str = Constants.offlineResPath + "/res" + ((OfflineEntity) offlineList.get(currentIndex)).getChannelId() +"/"+((OfflineEntity) offlineList.get(currentIndex)).getChannelId()+ "/json.txt";
		FileUtil fileUtil = new FileUtil();
		str = fileUtil.readFile(str);
		if (str == null || "".equals(str)) {
			finished=true;
			return;
		}
		offlineParser.parse(str, progressHandler, currentIndex, offlineList.size());
		finished=true;
	}

	/**
	 * On Wi-Fi it goes through toggleDownload; on another connection it only shows a toast; with
	 * no connection it does nothing.
	 */
	public void downloadIfWifi() {
		if (NetworkUtil.isWifi(Offline_MyList.this)) {
			toggleDownload();
		}else if(NetworkUtil.isConnected(Offline_MyList.this)){
			MyToast.getInstance().showToast("当前非WiFi网络,请设置！", Offline_MyList.this);
		}
	}

	/**
	 * Same as downloadIfWifi, except that on a non-Wi-Fi connection a dialog lets
	 * ContinueDownloadListener carry on.
	 */
	public void downloadWithPrompt() {
		if (NetworkUtil.isWifi(Offline_MyList.this)) {
			toggleDownload();
		}else if(NetworkUtil.isConnected(Offline_MyList.this)){
			new AlertDialog.Builder(this)
					.setPositiveButton(R.string.cancle, null)
					.setNegativeButton("继续下载", new ContinueDownloadListener(Offline_MyList.this))
					.setMessage("当前非WiFi网络，是否继续下载？").show();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Leaving the screen while a task is running first posts 111 to taskHandler.
		case R.id.top_back_btn:
			if (downloadTask != null
					&& downloadTask.getStatus() == AsyncTask.Status.RUNNING) {
				Message msg=taskHandler.obtainMessage();
				msg.what=111;
				taskHandler.sendMessage(msg);
			}
			finish();
			break;
		case R.id.top_offline_set:
			if (popupMenu.isShown()) {
				popupMenu.setVisibility(View.GONE);
			} else {
				popupMenu.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.startdownload_cancel:
			// Cancel posts 222 instead of changing the flags directly, and does nothing when no
			// task is running.
			if (downloadTask != null && downloadTask.getStatus() == AsyncTask.Status.RUNNING) {
				Message msg=taskHandler.obtainMessage();
				msg.what=222;
				taskHandler.sendMessage(msg);
			}
			break;
		case R.id.my_offline_add:
			Intent addintent = new Intent();
			addintent.setClass(this, Offline_Setting.class);
			startActivity(addintent);
			break;
		case R.id.download_clear:
			// Each clear gets a new Timer for clearAll; the progress dialog cannot be dismissed by
			// the user, and "issetting_all" is set to false before the store is cleared.
			clearTimer=new Timer();
			if (downloadTask != null && downloadTask.getStatus() == AsyncTask.Status.RUNNING) {
				Message msg=taskHandler.obtainMessage();
				msg.what=111;
				taskHandler.sendMessage(msg);
			}
			this.clearProgressDialog = new MaterialDialog.Builder(Offline_MyList.this)
					.theme(Theme.LIGHT).content(R.string.clearnow)
					.progress(true, 0).cancelable(false).show();
			preferences.edit().putBoolean("issetting_all", false)
					.commit();
			offlineStore.clearAll(clearTimer,Offline_MyList.this,progressHandler);
			break;
		case R.id.download_setting:
			if (downloadTask != null && downloadTask.getStatus() == AsyncTask.Status.RUNNING) {
				Message msg=taskHandler.obtainMessage();
				msg.what=111;
				taskHandler.sendMessage(msg);
			}
			Intent intent = new Intent();
			intent.setClass(this, Offline_Setting.class);
			startActivity(intent);
			break;
		}
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		if (downloadTask != null && downloadTask.getStatus() == AsyncTask.Status.RUNNING) {
			Message msg=taskHandler.obtainMessage();
			msg.what=111;
			taskHandler.sendMessage(msg);
		}
		finish();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches that reach the activity close the popup menu on press and on release; touches on
		// the list go to ListTouchListener instead.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			popupMenu.setVisibility(View.GONE);
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			popupMenu.setVisibility(View.GONE);
		}
		return super.onTouchEvent(event);
	}
	
}
