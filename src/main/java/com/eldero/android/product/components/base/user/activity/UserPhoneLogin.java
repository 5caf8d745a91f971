/*
 * Provides a phone-and-password login screen wired by hand. onCreate reads the target extras,
 * finds the views, builds loginHandler, and then creates the UserInfoLoader on that handler and
 * attaches the listeners. The login button, enabled by the text watchers only for an 11-character
 * account and a non-empty password, sends the credentials. On a successful MSG_LOGIN_RESULT the
 * handler saves the user, marks them logged in, and opens the activity named by "tragetName"
 * before closing. The register and forgot-password links open UserPhoneRegisterOne with the
 * target, plus an empty "accountnum" for registration or the typed number for a password reset.
 */
package com.eldero.android.product.components.base.user.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.R;
import com.eldero.android.platform.BaseActivity;
import com.eldero.android.platform.util.AppUtils;
import com.eldero.android.platform.mydefinedview.EditTextWithDelete;
import com.eldero.android.platform.mydefinedview.ToastHelper;
import com.eldero.android.product.components.base.user.model.UserInfoEntity;
import com.eldero.android.product.components.base.user.model.UserInfoLoader;

public class UserPhoneLogin extends BaseActivity {

    /**
     * Set in onCreate and cleared in onDestroy only while it still points at this screen.
     */
    public static UserPhoneLogin instance = null;

    public RelativeLayout topBackLayout;
    public ImageView backArrowImg;
    public TextView titleText;

    private EditTextWithDelete accountInput;
    private EditTextWithDelete passwordInput;
    private Button loginButton;
    private TextView registerText;
    private TextView updatePassText;
    public ProgressDialog progressDialog;
    /**
     * Created in initHandler; UserInfoLoader posts its login results here.
     */
    public Handler loginHandler;

    private UserInfoLoader userModel;
    private UserInfoEntity userInfo = new UserInfoEntity();

    private boolean phoneValid = false;
    private boolean passwordFilled = false;

    private String targetName; // 目标页面名
    private Bundle targetBundle;

    /**
     * initHandler must run before initListeners, since the loader is built with loginHandler and
     * would otherwise receive null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_phone_login);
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
        // Drops pending results so none is handled after the screen is destroyed.
        loginHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            targetName = intent.getStringExtra("tragetName");
            targetBundle = intent.getBundleExtra("tragetBundle");
            // A missing intent leaves both target fields null, which later means the screen simply
            // closes after a successful login.
            Log.i("UserLogin", "tragetName" + targetName + "tragetBundle"
                    + targetBundle);
        }

    }

    private void findViews() {
        topBackLayout = (RelativeLayout) findViewById(R.id.top_back_rl);
        backArrowImg = (ImageView) findViewById(R.id.top_arrow_back_img);
        titleText = (TextView) findViewById(R.id.top_title_txt);
        accountInput = (EditTextWithDelete) findViewById(R.id.user_login_account);
        passwordInput = (EditTextWithDelete) findViewById(R.id.user_login_password);
        loginButton = (Button) findViewById(R.id.user_login_btn);
        registerText = (TextView) findViewById(R.id.user_register_txt);
        updatePassText = (TextView) findViewById(R.id.user_updatepass_txt);

        // Shown by the login click and dismissed by the handler on any message.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.please_wait));

        titleText.setText(R.string.user_login_title);
        backArrowImg.setVisibility(View.VISIBLE);

    }

    @SuppressLint("HandlerLeak")
    public void initHandler() {
        loginHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Every message closes the dialog first, whatever its code; only MSG_LOGIN_RESULT
                // is acted on after that.
                progressDialog.dismiss();

                if (msg.what == UserInfoLoader.MSG_LOGIN_RESULT) {
                    Bundle bundle = (Bundle) msg.obj;
                    String result = bundle.getString("result");
                    String message = bundle.getString("message");
                    // The bundle's entity replaces userInfo before it is stored, and its "message"
                    // is toasted whether or not the login succeeded.
                    userInfo = (UserInfoEntity) bundle
                            .getSerializable("userInfoEntity");
                    if (message != null && !"".equals(message))
                        ToastHelper.getInstance().show(message, UserPhoneLogin.this);

                    // A result other than "true" leaves the user on this screen to try again.
                    if ("true".equals(result)) {
                        userModel.saveUserInfo(userInfo);
                        UserInfoLoader.isLoggedIn = true;
                        new AppUtils().hideSoftInput(UserPhoneLogin.this);

                        // A non-empty targetName is resolved as a class in this app's package and
                        // opened with targetBundle; finish() runs in both cases.
                        if (targetName != null && !"".equals(targetName)) {
                            Intent intent = new Intent();
                            intent.setComponent(new ComponentName(
                                    getPackageName(), new String(targetName)));
                            intent.putExtra("tragetBundle", targetBundle);
                            startActivity(intent);
                        }

                        finish();
                    }
                }

            }
        };
    }

    private void initListeners() {
        userModel = new UserInfoLoader(this, loginHandler);
        loginButton.setOnClickListener(loginClickListener);
        registerText.setOnClickListener(registerClickListener);
        updatePassText.setOnClickListener(updatePassClickListener);
        topBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AppUtils().hideSoftInput(UserPhoneLogin.this);
                onBackPressed();
            }
        });

        accountInput.addTextChangedListener(accountWatcher);
        passwordInput.addTextChangedListener(passwordWatcher);
    }


    public View.OnClickListener loginClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // No validation here, because the watchers keep the button disabled unless the account
            // has 11 characters and the password is non-empty. Type "1" is sent along with the
            // credentials.
            String account = accountInput.getText().toString();
            String password = passwordInput.getText().toString();
            progressDialog.show();
            userModel.login(account, password, "1");
        }
    };

    // 立即注册按钮事件
    public View.OnClickListener registerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(UserPhoneLogin.this,
                    UserPhoneRegisterOne.class);
            intent.putExtra("tragetName", targetName);
            intent.putExtra("tragetBundle", targetBundle);
            // An empty "accountnum" makes UserPhoneRegisterOne run as registration, with an
            // editable number field.
            intent.putExtra("accountnum","" );
            startActivity(intent);

        }
    };

    // 忘记密码
    public View.OnClickListener updatePassClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String account = accountInput.getText().toString();
            // Only the length is checked here: an empty field gets a prompt, 10 or 12 characters
            // get the length toast, and 11 characters open UserPhoneRegisterOne with the number in
            // reset mode, where the send button applies isMobileNumber.
            if (!("".equals(account)) && account != null) {
                if (account.length() != 11) {
                    ToastHelper.getInstance().show("手机号长度应为11位！", context);
                } else {
                    Intent intent = new Intent(UserPhoneLogin.this,
                            UserPhoneRegisterOne.class);
                    intent.putExtra("tragetName", targetName);
                    intent.putExtra("tragetBundle", targetBundle);
                    intent.putExtra("accountnum", account);
                    startActivity(intent);
                }
            } else {
                ToastHelper.getInstance().show("请输入手机号！", context);
            }
        }
    };

    public TextWatcher accountWatcher = new TextWatcher() {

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
            // Exactly 11 characters count as a valid phone; for example, deleting one of 11 digits
            // disables the button again.
            if (s.length() == 11) {
                phoneValid = true;
            } else {
                phoneValid = false;
            }
            if (phoneValid && passwordFilled) {
                loginButton
                        .setBackgroundResource(R.drawable.general_btn_selector);
                loginButton.setEnabled(true);
            } else {
                loginButton
                        .setBackgroundResource(R.drawable.user_btn_unclickable_selector);
                loginButton.setEnabled(false);
            }
        }
    };

    public TextWatcher passwordWatcher = new TextWatcher() {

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
            // Any non-empty password sets the flag, and the button state is recomputed from both
            // flags after each edit.
            if (s.length() > 0) {
                passwordFilled = true;
            } else {
                passwordFilled = false;
            }
            if (phoneValid && passwordFilled) {
                loginButton
                        .setBackgroundResource(R.drawable.general_btn_selector);
                loginButton.setEnabled(true);
            } else {
                loginButton
                        .setBackgroundResource(R.drawable.user_btn_unclickable_selector);
                loginButton.setEnabled(false);
            }
        }
    };

}
