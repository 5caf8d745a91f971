/*
 * Handles the first step of phone registration and of password reset: the user enters a number,
 * UserInfoLoader is asked to send a verification code, and registerHandler moves on to the next
 * screen when the send succeeds. The "accountnum" extra picks the mode. Empty or null means
 * registration, with an editable number whose button is gated by phoneWatcher. A number from a
 * login screen is shown read-only and leads to UserPhoneUpdatePass instead of
 * UserPhoneRegisterSecond. The target extras are only carried forward to the next step.
 */
package com.eldero.android.product.components.base.user.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.R;
import com.eldero.android.platform.BaseActivity;
import com.eldero.android.platform.mydefinedview.EditTextWithDelete;
import com.eldero.android.platform.mydefinedview.ToastHelper;
import com.eldero.android.platform.util.CryptoUtils;
import com.eldero.android.product.components.base.user.model.UserInfoLoader;

public class UserPhoneRegisterOne extends BaseActivity {

    /**
     * Cleared in onDestroy only while it still refers to this screen.
     */
    public static UserPhoneRegisterOne instance = null;

    public RelativeLayout topBackLayout;
    public ImageView backArrowImg;
    public TextView titleText;
    public EditTextWithDelete phoneInput;
    public Button sendCodeButton;
    public ProgressDialog progressDialog;

    public Handler registerHandler;

    private UserInfoLoader userModel;

    private String verifyCode = "";
    private String targetName;
    /**
     * Non-empty only in the password-reset flow; readIntentExtras must set it before findViews and
     * initListeners, since both branch on it.
     */
    private String accountNum;
    private Bundle targetBundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_phone_register_writephone);
        instance = this;

        readIntentExtras();
        findViews();
        initHandler();
        initListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            targetName = intent.getStringExtra("tragetName");
            accountNum = intent.getStringExtra("accountnum");
            targetBundle = intent.getBundleExtra("tragetBundle");
        }

    }

    private void findViews() {
        topBackLayout = (RelativeLayout) findViewById(R.id.top_back_rl);
        backArrowImg = (ImageView) findViewById(R.id.top_arrow_back_img);
        titleText = (TextView) findViewById(R.id.top_title_txt);
        phoneInput = (EditTextWithDelete) findViewById(R.id.user_register_phone);
        sendCodeButton = (Button) findViewById(R.id.user_sendcode_btn);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.please_wait));

        // "".equals(null) is false, so a null accountNum passes the first test and is caught by
        // the second; for example, "" or null gives the registration title, while any number gives
        // the reset title.
        if (!("".equals(accountNum)) && accountNum != null) {
            titleText.setText("获 取");
            phoneInput.setText(accountNum);
            // A null key listener blocks typing, so the number passed in cannot be edited.
            phoneInput.setKeyListener(null);
        } else {
            titleText.setText(getString(R.string.user_register_title));
        }

        backArrowImg.setVisibility(View.VISIBLE);

    }

    @SuppressLint("HandlerLeak")
    public void initHandler() {
        registerHandler = new Handler() {
            // The code is on its way: the next step takes it with the password, to register or,
            // with an accountnum, to set a new password.
            @Override
            public void handleMessage(Message msg) {
                progressDialog.dismiss();
                if (msg.what == UserInfoLoader.SEND_CODE_WHAT) {
                    // msg.obj is compared with the string "true"; anything else, including null,
                    // shows the fail toast and keeps the user here.
                    if ("true".equals(msg.obj)) {
                        Intent intent = new Intent(UserPhoneRegisterOne.this,
                                ("".equals(accountNum) || accountNum == null)
                                        ? UserPhoneRegisterSecond.class : UserPhoneUpdatePass.class);
                        intent.putExtra("phone", phoneInput.getText().toString());
                        intent.putExtra("tragetName", targetName);
                        intent.putExtra("tragetBundle", targetBundle);
                        startActivity(intent);
                    } else {
                        ToastHelper.getInstance().show(getString(R.string.user_gain_code_fail),
                                UserPhoneRegisterOne.this);
                    }
                    // Re-enabled after both success and failure, so the user can ask for another
                    // code.
                    sendCodeButton.setEnabled(true);
                }
            }
        };
    }

    private void initListeners() {
        // The loader gets registerHandler, so initHandler must have run before this line.
        userModel = new UserInfoLoader(this, registerHandler);

        topBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserPhoneRegisterOne.this.finish();
            }
        });

        if (("".equals(accountNum)) || accountNum == null) {
            phoneInput.addTextChangedListener(phoneWatcher);
        } else {
            // Both login screens pass only 11-character numbers into the reset flow, so the field
            // is locked, its delete icon removed and the button enabled at once.
            if (phoneInput.length() == 11) {
                phoneInput.setFocusable(false);
                phoneInput.setEnabled(false);
                phoneInput.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        null, null);
                sendCodeButton
                        .setBackgroundResource(R.drawable.general_btn_selector);
                sendCodeButton.setEnabled(true);
            }
        }
        sendCodeButton.setOnClickListener(sendCodeClickListener);
    }

    public TextWatcher phoneWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Sending is possible once the number has its 11 digits.
            if (s.length() == 11) {
                sendCodeButton.setBackgroundResource(R.drawable.general_btn_selector);
                sendCodeButton.setEnabled(true);
            } else {
                sendCodeButton.setBackgroundResource(R.drawable.user_btn_unclickable_selector);
                sendCodeButton.setEnabled(false);
            }
        }
    };

    // 发送验证码按钮事件
    public View.OnClickListener sendCodeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String phone = phoneInput.getText().toString();
            // The watcher and the reset flow check only the length, so the number is validated
            // here; an invalid one only shows a toast and sends nothing.
            if (!CryptoUtils.isMobileNumber(phone)) {
                ToastHelper.getInstance().show(getString(R.string.user_phone_error), UserPhoneRegisterOne.this);
            } else {
                progressDialog.show();
                // Off until the answer, so repeated taps send one code.
                sendCodeButton.setEnabled(false);
                userModel.sendCode(phone);
            }
        }
    };

}
