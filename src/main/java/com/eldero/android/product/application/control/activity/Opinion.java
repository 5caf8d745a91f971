/*
 * Runs the feedback screen: the user types an opinion and a contact, submits it, and browses
 * earlier feedback in a paged pull-to-refresh list. onCreate injects views, then builds the dialog
 * and list setup, reads the user name, wires listeners and starts the first load, in that order
 * because loadData needs opinionRequest from initListeners and userName from loadUserName.
 * OpinionRequest carries out submit and load and reports back through one Handler, which dismisses
 * the dialog and either reloads after a submit or merges a page into opinionList. loadMode, shared
 * by the list listeners, the handler and loadData, records whether the pending load is a refresh
 * (1) or a load more (2).
 */
package com.eldero.android.product.application.control.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eldero.android.R;
import com.eldero.android.platform.util.AppUtils;
import com.eldero.android.platform.util.CryptoUtils;
import com.eldero.android.platform.mydefinedview.ToastHelper;
import com.eldero.android.platform.widget.materialdialogs.MaterialDialog;
import com.eldero.android.platform.widget.materialdialogs.Theme;
import com.eldero.android.platform.widget.pullToRefresh.SingleLayoutListView;
import com.eldero.android.product.config.AppConstants;
import com.eldero.android.product.application.model.service.OpinionRequest;
import com.eldero.android.product.application.model.entity.OpinionItem;
import com.eldero.android.product.application.control.adapter.OpinionAdapter;
import com.eldero.android.product.components.base.user.model.UserInfoEntity;
import com.eldero.android.product.components.base.user.model.UserInfoLoader;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

/**
 * 意见反馈界面
 */
@ContentView(R.layout.product_opinion)
public class Opinion extends Activity {
    @ViewInject(R.id.back_rl)
    private RelativeLayout backLayout;
    @ViewInject(R.id.top_btn_rl)
    private RelativeLayout submitLayout;
    @ViewInject(R.id.infolist)
    private SingleLayoutListView infoList;
    @ViewInject(R.id.et_opinion)
    private EditText opinionEdit;
    @ViewInject(R.id.et_contact)
    private EditText contactEdit;
    @ViewInject(R.id.tv_opinionsize)
    private TextView opinionSizeText;

    private MaterialDialog progressDialog;
    private Handler handler;
    private OpinionRequest opinionRequest;

    /**
     * One list instance for the adapter's whole life; the handler clears or appends to it in
     * place.
     */
    private ArrayList<OpinionItem> opinionList = new ArrayList<OpinionItem>();
    private OpinionAdapter opinionAdapter;
    /**
     * Text before the latest edit; restored when that edit brought in an emoji.
     */
    private String lastOpinionText;

    /**
     * Id of the last loaded item, sent as the paging cursor; empty on a refresh.
     */
    private String lastItemId = "";
    /**
     * Starts at 1, so the first load from onCreate runs as a refresh.
     */
    private int loadMode = 1;

    private String userName = "";
    /**
     * Set in onTextChanged and read by beforeTextChanged and afterTextChanged around the same or
     * the next edit.
     */
    private boolean containsEmoji = false;

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // before == 0 means nothing was replaced, so the text from the edit point to the end
            // is checked; any deletion or replacement clears the flag. Example: typing "b" after
            // "a" gives start 1, so "b" onward is checked.
            if (before == 0) {
                CharSequence text = s.subSequence(start, s.length());
                containsEmoji = CryptoUtils.containsEmoji(text.toString());
            } else {
                containsEmoji = false;
            }

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            // Saves only while no emoji is pending, so the restore target stays the last text
            // without emoji.
            if (!containsEmoji) {
                lastOpinionText = s.toString();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (containsEmoji) {
                // setText re-enters this watcher; onTextChanged then sees before > 0 and clears
                // the flag, so the nested pass only updates the counter.
                opinionEdit.setText(lastOpinionText);
                opinionEdit.setSelection(lastOpinionText.length());
                opinionEdit.invalidate();
                ToastHelper.getInstance().show(
                        "不支持表情输入", Opinion.this);
            } else {
                int num = s.length();

                // The limit is 140; above it the label keeps its last text. Example: 100
                // characters shows 40 left.
                if (num <= 140) {
                    opinionSizeText.setText("还可以输入" + (140 - num) + "字");
                    opinionSizeText.setTextColor(Color.BLACK);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        initViews();
        loadUserName();
        initListeners();
        loadData();
    }

    private void initViews() {

        progressDialog = new MaterialDialog.Builder(this)
                .theme(Theme.LIGHT)
                .content(R.string.please_wait_opinion)
                .progress(true, 0)
                .cancelable(false)
                .build();

        opinionEdit.setFocusable(true);
        opinionEdit.setFocusableInTouchMode(true);
        opinionEdit.requestFocus();

        infoList.setCanLoadMore(true);
        infoList.setAutoLoadMore(true);
        infoList.setCanRefresh(true);
        infoList.setMoveToFirstItemAfterRefresh(true);
        infoList.setDoRefreshOnUIChanged(false);
    }

    public void loadUserName() {
        UserInfoLoader loader = new UserInfoLoader(this, null);
        UserInfoEntity userInfoEntity = loader.getUserInfo();
        if (userInfoEntity != null) {
            // Without stored user info the requests go out with an empty name.
            userName = userInfoEntity.getUserName();
        } else {
            userName = "";
        }
    }

    @SuppressLint("HandlerLeak")
    private void initListeners() {
        opinionEdit.addTextChangedListener(textWatcher); //表情输入的监听
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Every reply, success or not, closes the dialog, including list loads that never
                // showed it.
                progressDialog.dismiss();
                // After a successful submit the fields are emptied and the list reloads from the
                // top.
                if (msg.what == OpinionRequest.MSG_SUBMIT_OK) {
                    contactEdit.setText("");
                    opinionEdit.setText("");
                    loadMode = 1;
                    loadData();
                } else if (msg.what == OpinionRequest.MSG_LIST_LOADED) {
                    // A loadMode of 1 means refresh, and the
                    // list is cleared before new items are added. A value of 2 means load more,
                    // and new items are appended.
                    if (loadMode == 1) {
                        infoList.onRefreshComplete();
                        opinionList.clear();
                    } else if (loadMode == 2) {
                        infoList.onLoadMoreComplete();
                    }
                    ArrayList<OpinionItem> lstItems = (ArrayList<OpinionItem>) msg.obj;
                    opinionList.addAll(lstItems);
                    opinionAdapter.setData(opinionList);

                    // A full page means more may follow, so auto load more stays on; a short page
                    // turns it off. Example: with a page size of 10, a reply of 10 items keeps it
                    // on and 7 turns it off.
                    if (lstItems != null && lstItems.size() >= AppConstants.PAGE_SIZE) {
                        infoList.setCanLoadMore(true);
                        infoList.setAutoLoadMore(true);
                    } else {
                        infoList.setCanLoadMore(false);
                        infoList.setAutoLoadMore(false);
                    }
                } else {
                    // Any other message only stops the spinner that matches loadMode, leaving the
                    // list as it was.
                    if (loadMode == 1) {
                        infoList.onRefreshComplete();
                    } else if (loadMode == 2) {
                        infoList.onLoadMoreComplete();
                    }
                }
                super.handleMessage(msg);
            }
        };
        opinionRequest = new OpinionRequest(this, handler);
        opinionAdapter = new OpinionAdapter(this, opinionList);
        infoList.setAdapter(opinionAdapter);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                new AppUtils().hideSoftInput(Opinion.this);
            }
        });

        submitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the opinion is trimmed, so whitespace-only text counts as empty; the
                // contact is sent exactly as typed.
                String opinion = opinionEdit.getText().toString().trim();
                String contact = contactEdit.getText().toString();

                // A tap for which isFastClick returns true is dropped without any message.
                if (!AppUtils.isFastClick()) {
                    if ("".equals(opinion)) {
                        Toast.makeText(Opinion.this, "您还没有输入内容", Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        new AppUtils().hideSoftInput(Opinion.this);
                        progressDialog.show();
                        opinionRequest.submitOpinion(opinion, contact,
                                userName);
                    }
                }
            }
        });
        // 下拉刷新
        infoList.setOnRefreshListener(new SingleLayoutListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadMode = 1;
                loadData();
            }
        });

        infoList.setOnLoadListener(new SingleLayoutListView.OnLoadListener() {
            @Override
            public void onLoad() {
                loadMode = 2;
                loadData();
            }
        });

    }

    /**
     * Refresh resets the cursor; load more takes the id of the last loaded item, and with an empty
     * list keeps the previous cursor.
     */
    private void loadData() {
        if (loadMode == 1) {
            lastItemId = "";
        } else if (loadMode == 2) {
            if (opinionList != null && opinionList.size() > 0) {
                lastItemId = opinionList.get(opinionList.size() - 1).getId();
            }
        }
        opinionRequest.loadOpinions(lastItemId, loadMode, userName);
    }

}
