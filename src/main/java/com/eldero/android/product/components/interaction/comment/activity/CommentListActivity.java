/*
 * Shows a paged list of comments for one resource and lets the user post a new one from a bottom
 * dialog. CommentDataLoader does the loading and posting; its replies arrive as messages in
 * handleMessage, which fills the comments list that is shared with CommentAdapter. The refresh and
 * load-more listeners set the refreshing and loadingMore flags before calling loadComments, which
 * turns them into a mode and a cursor. A submit reply of true starts a full reload and has the
 * next list update build a new adapter. A rightward swipe across the list closes the screen.
 */
package com.eldero.android.product.components.interaction.comment.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eldero.android.R;
import com.eldero.android.platform.BaseActivity;
import com.eldero.android.platform.util.DensityUtil;
import com.eldero.android.platform.widget.pullToRefresh.SingleLayoutListView;
import com.eldero.android.product.components.base.user.model.UserInfoEntity;
import com.eldero.android.product.components.base.user.model.UserInfoLoader;
import com.eldero.android.product.components.interaction.comment.adapter.CommentAdapter;
import com.eldero.android.product.components.interaction.comment.model.CommentDataLoader;
import com.eldero.android.product.components.interaction.comment.model.CommentEntity;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

/**
 * ============================================================
 * 评论列表主界面
 *
 */
@ContentView(R.layout.comment_infolist)
@SuppressLint("HandlerLeak")
public class CommentListActivity extends BaseActivity implements
        GestureDetector.OnGestureListener, View.OnClickListener,
        View.OnTouchListener {

    @ViewInject(R.id.top_back_rl)
    private RelativeLayout topBackLayout;//返回布局
    @ViewInject(R.id.top_arrow_back_img)
    private ImageView topArrowBackImage;//返回图标
    @ViewInject(R.id.comment_list)
    private SingleLayoutListView commentListView;//评论列表
    @ViewInject(R.id.top_title_txt)
    private TextView titleText;//标题
    @ViewInject(R.id.comment_nodata)
    private LinearLayout noDataLayout;//无数据布局
    @ViewInject(R.id.comment_write_linear)
    private LinearLayout writeLayout;//写数据布局 类似发表评论
    @ViewInject(R.id.comment_progressbar)
    private ProgressBar progressBar;//进度条
    private AlertDialog dialog;//评论Dialog（弹出引号框）

    /**
     * Holds only the page from the latest COMMENT_LIST reply; each reply replaces it, and
     * updateCommentList merges it into comments.
     */
    private ArrayList<CommentEntity> loadedComments = new ArrayList<CommentEntity>();//缓存Data数据
    /**
     * The same instance is handed to every CommentAdapter, so it is changed in place and never
     * reassigned; otherwise the adapter would keep showing the old list.
     */
    private ArrayList<CommentEntity> comments = new ArrayList<CommentEntity>();//数据集合

    private CommentDataLoader commentLoader;//加载评论的对象
    private String titleId = "";//集合id
    private String resourceId = "";//资源id
    private String ctype = "";
    /**
     * Cursor sent with each request: "0" on refresh, or the id of the last shown comment on load
     * more. If more is loaded while the list is empty, the previous value is sent again.
     */
    private String lastCommentId = "";//最后一条评论id
    /**
     * Starts true so the first loadComments call from initData uses mode 0, and its reply replaces
     * the list rather than appending to it.
     */
    private boolean refreshing = true;//刷新状态
    private boolean loadingMore = false;//加载更多评论

    /**
     * Set from a submit reply and cleared by updateCommentList once it has built a new adapter.
     */
    boolean needNewAdapter = false;//是否需要创建新的适配器
    private int loadMode = 0;//加载模式0首次加载或刷新，1加载更多
    private CommentAdapter adapter;//评论适配器

    private GestureDetector gestureDetector;

    /**
     * Both are pixel thresholds read by onFling and computed in initView.
     */
    private int minFlingDistance;// 滑动触发的最小距离
    private int maxFlingOffset;// 最大错位距离

    private String userId = ""; //用户登陆id
    private String pendingTitle;
    private boolean pendingSubmit = false;

    @Override
    public void initView() {
        super.initView();
        this.minFlingDistance = DensityUtil.dpToPx(this, 40.0F);// 快速滑动40dp
        this.maxFlingOffset = DensityUtil.dpToPx(this, 75.0F);// 快速滑动左右偏移75dp
        titleText.setText(R.string.comment_title);
        topArrowBackImage.setVisibility(View.VISIBLE);
        commentListView.setCanLoadMore(true);
        commentListView.setAutoLoadMore(true);
        commentListView.setCanRefresh(true);
        commentListView.setMoveToFirstItemAfterRefresh(false);
        commentListView.setDoRefreshOnUIChanged(false);
        // Passes list touches to gestureDetector so the swipe-to-close in onFling can see them.
        commentListView.setOnTouchListener(this);
        commentListView.setOnRefreshListener(onRefreshListener);
        commentListView.setOnLoadListener(onLoadListener);
        topBackLayout.setOnClickListener(this);
        writeLayout.setOnClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        gestureDetector = new GestureDetector(this, this);
        gestureDetector.setIsLongpressEnabled(true);
        // The adapter gets the shared comments list, so later changes only need
        // notifyDataSetChanged.
        adapter = new CommentAdapter(this, comments);
        commentListView.setAdapter(adapter);
        // The loader replies on this activity's handler, and those replies reach handleMessage;
        // loadComments needs this object to exist before it is called.
        commentLoader = new CommentDataLoader(this, this.handler);
        // Stays visible until the first reply, because handleMessage hides it for any message.
        progressBar.setVisibility(View.VISIBLE);
        loadComments();
    }

    @Override
    public void readIntentExtras() {
        super.readIntentExtras();
        Intent intent = getIntent();
        if (intent != null) {
            // These three extras are sent with every list request and every submit.
            titleId = intent.getStringExtra("titleid");
            resourceId = intent.getStringExtra("resourceid");
            ctype = intent.getStringExtra("ctype");
        }
        // If no user info is found, userId stays "" and is passed as-is to submitComment.
        UserInfoLoader userLoader= new UserInfoLoader(this,null);
        UserInfoEntity user = userLoader.getUserInfo();
        if (user != null) {
            userId=user.getUserId();
        }
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // Every reply, success or not, ends the spinner and both pull states, so the list never
        // stays stuck loading.
        progressBar.setVisibility(View.GONE);
        commentListView.onRefreshComplete();
        commentListView.onLoadMoreComplete();

        if (message.what == CommentDataLoader.COMMENT_LIST) {
            commentListView.setLoadFailed(false);
            // The loader must put an ArrayList<CommentEntity> in obj; any other type throws
            // ClassCastException here.
            loadedComments = (ArrayList<CommentEntity>) message.obj;
            updateCommentList();
        } else if (message.what == CommentDataLoader.COMMENT_SUBMIT) {
            if (dialog != null) {
                dialog.dismiss();
            }
            // obj must be a Boolean. True reloads from the first page in refresh mode; with this
            // flag set, the reply then rebuilds the adapter.
            needNewAdapter = (Boolean) message.obj;
            if (needNewAdapter == true) {
                refreshing = true;
                loadingMore = false;
                loadComments();
            }
        } else {
            // Any other message marks a failed load-more and refreshes the empty-data view.
            if (loadingMore) {
                commentListView.setLoadFailed(true);
            }
            if (comments.size() > 0) {
                noDataLayout.setVisibility(View.GONE);
            } else {
                noDataLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 加载评论数据
     */
    private void loadComments() {
        // refreshing is checked first. If neither flag is set, the previous mode and cursor are
        // sent unchanged.
        if (refreshing) {
            loadMode = 0;
            lastCommentId = "0";
        } else if (loadingMore) {
            if (comments != null && comments.size() > 0) {
                // Example: shown ids 10, 9, 8 give cursor "8" and mode 1, so the next page follows
                // the last shown item.
                lastCommentId = comments.get(comments.size() - 1).getCommentId();
            }
            loadMode = 1;
        }
        commentLoader.requestComments(titleId, resourceId, lastCommentId, ctype, loadMode);
    }

    /**
     * 更新评论列表
     */
    private void updateCommentList() {
        // A refresh replaces the whole list and a load-more appends to it. Example: 20 rows and a
        // 10-item page give 30 rows after load-more, or 10 after a refresh.
        if (refreshing) {
            comments.clear();
        }
        comments.addAll(loadedComments);
        if (comments.size() > 0) {
            noDataLayout.setVisibility(View.GONE);
        } else {
            noDataLayout.setVisibility(View.VISIBLE);
        }
        if (needNewAdapter) {
            adapter = new CommentAdapter(this, comments);
            commentListView.setAdapter(adapter);
            needNewAdapter = false;
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 点击事件监听
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.top_back_rl) {
            finish();
        } else if (view.getId() == R.id.comment_write_linear) {
            showCommentDialog();
        }
    }

    /**
     * 评价dialog
     */
    private void showCommentDialog() {
        // A new dialog is made on every tap and replaces the field; handleMessage dismisses
        // whichever one the field holds when the submit reply comes.
        dialog = new AlertDialog.Builder(this).create();
        dialog.setCanceledOnTouchOutside(true);
        Window win = dialog.getWindow();
        // AlertDialog sets up its own layout when first shown, so the custom content view has to
        // be set after show() or it would be replaced.
        dialog.show();
        win.setContentView(R.layout.comment_dialog);
        win.setGravity(Gravity.BOTTOM);
        win.setWindowAnimations(R.style.GeneralDialogAnimation);
        // Without clearing this flag, an EditText inside an AlertDialog cannot bring up the soft
        // keyboard.
        win.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        win.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Opens the keyboard straight away so the user can type without tapping the field first.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        Display display = this.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = win.getAttributes();
        // Stretches the bottom dialog to the full display width.
        lp.width = display.getWidth();
        win.setAttributes(lp);
        final ImageView cancle = (ImageView) win.findViewById(R.id.cancle);
        final ImageView submit = (ImageView) win.findViewById(R.id.submit);
        final EditText commentEdit = (EditText) win.findViewById(R.id.comment_edit);
        final TextView changeTextNum = (TextView) win.findViewById(R.id.change_text_num);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming means an input of only spaces is rejected with the toast, and no
                // request is sent.
                String commentcontent = commentEdit.getText().toString().trim();
                if (commentcontent == null || "".equals(commentcontent)) {
                    Toast.makeText(CommentListActivity.this, R.string.comment_edit_nocontent, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The field is cleared at once, but the dialog stays open until the COMMENT_SUBMIT
                // reply dismisses it.
                commentEdit.setText("");
                commentLoader.submitComment(resourceId, userId, titleId, commentcontent, "3");
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        commentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 100; for example, 12 typed characters show
                // "12/100".
                changeTextNum.setText(s.toString().length() + "/100");
            }
        });
    }

    @Override
    public boolean onDown(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
        // Closes only on a rightward fling that moves more than minFlingDistance, with horizontal
        // speed over 5 and vertical drift under maxFlingOffset. Example: with thresholds 80 and
        // 150 px, going from (100,300) to (220,340) gives dx 120 and dy 40, so the screen closes.
        // Leftward flings never close it.
        if (me2.getX() - me1.getX() > this.minFlingDistance && Math.abs(velocityX) > 5 && Math.abs(me2.getY() - me1.getY()) < maxFlingOffset) {
            this.finish();
        }
        return false;
    }

    @Override
    public void onLongPress(MotionEvent event) {}

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent event) {}

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // onDown and onFling return false, so the detector reports the touch as unhandled and the
        // list still scrolls and pulls to refresh.
        return this.gestureDetector.onTouchEvent(event);
    }

    //刷新监听
    public SingleLayoutListView.OnRefreshListener onRefreshListener = new SingleLayoutListView.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Both flags have to be set before loadComments, because it reads them to pick the
            // mode and cursor.
            refreshing = true;
            loadingMore = false;
            loadComments();
        }
    };

    //加载监听
    public SingleLayoutListView.OnLoadListener onLoadListener = new SingleLayoutListView.OnLoadListener() {
        @Override
        public void onLoad() {
            // Switching to load-more mode makes loadComments use the last shown comment's id as
            // the cursor.
            refreshing = false;
            loadingMore = true;
            loadComments();
        }
    };

}
