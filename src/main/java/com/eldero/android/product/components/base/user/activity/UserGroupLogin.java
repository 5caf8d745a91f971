/*
 * Runs the login screen, which accepts a phone number and password or authorization through Sina
 * Weibo, QQ or WeChat via ShareSDK, and hands each to UserInfoLoader, whose replies come back as
 * messages to handleMessage. A third-party authorization fills userInfo and posts message 0, and
 * that message starts the server login. On a successful result the user is saved and marked logged
 * in, and the activity named by the "tragetName" extra is opened with its bundle before this
 * screen closes. The register and forgot-password links pass the same target on to
 * UserPhoneRegisterOne.
 */
package com.eldero.android.product.components.base.user.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.eldero.android.R;
import com.eldero.android.platform.BaseActivity;
import com.eldero.android.platform.util.AppUtils;
import com.eldero.android.platform.util.CryptoUtils;
import com.eldero.android.platform.mydefinedview.EditTextWithDelete;
import com.eldero.android.platform.mydefinedview.ToastHelper;
import com.eldero.android.platform.widget.materialdialogs.MaterialDialog;
import com.eldero.android.platform.widget.materialdialogs.Theme;
import com.eldero.android.product.components.base.user.model.UserInfoEntity;
import com.eldero.android.product.components.base.user.model.UserInfoLoader;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.HashMap;

@ContentView(R.layout.user_group_login)
public class UserGroupLogin extends BaseActivity {

    /**
     * Set in readIntentExtras and cleared when that screen is destroyed, so it points at the most
     * recently created login screen while it lives.
     */
    public static UserGroupLogin instance = null;
    /**
     * Set true by the password login, register and forgot-password actions, and reset to false
     * when a third-party authorization begins.
     */
    public static boolean loginPending = false;
    @ViewInject(R.id.top_arrow_back_img)
    private ImageView backArrowImg; // 后退按钮图标
    @ViewInject(R.id.top_text)
    public TextView titleText;
    @ViewInject(R.id.user_login_account)
    private EditTextWithDelete accountInput; // 用户账号输入
    @ViewInject(R.id.user_login_password)
    private EditTextWithDelete passwordInput; // 用户密码输入
    @ViewInject(R.id.user_login_btn)
    private Button loginButton; // 登陆按钮
    /**
     * Progress dialog shown while a login request runs; it is built in initView, so the click
     * handlers and handleMessage rely on initView having run first.
     */
    private MaterialDialog waitDialog;
    /**
     * Both flags are recomputed by the two watchers after each edit, and the login button is
     * enabled only while both are true.
     */
    private boolean phoneValid = false; // 是否有效的手机号码
    private boolean passwordFilled = false; // 密码是否已经填写

    /**
     * Filled by the third-party callback before message 0 and replaced by the entity in each
     * MSG_LOGIN_RESULT bundle; this is the object saveUserInfo stores.
     */
    private UserInfoEntity userInfo = new UserInfoEntity(); // 用户实体

    private UserInfoLoader userModel; // 用户数据模型
    private Platform platform; // 留存的第三方登录平台，用于取消授权操作

    /**
     * Fully qualified activity class name, resolved inside this app's package after a successful
     * login; null or empty means the screen just closes.
     */
    private String targetName; // 目标页面名
    /**
     * Forwarded unchanged under "tragetBundle" to the target activity and to the registration
     * screens.
     */
    private Bundle targetBundle;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference only if it still points here, so destroying an older screen
        // does not wipe a newer one's.
        if (instance == this) {
            instance = null;
        }
        // Drops queued messages so a late login result is not handled after the screen and its
        // dialog are gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void readIntentExtras() {
        instance = this;
        Intent intent = getIntent();
        // A launch without an intent leaves both target fields null, which later means no target
        // is opened after login.
        if (intent != null) {
            targetName = intent.getStringExtra("tragetName");
            targetBundle = intent.getBundleExtra("tragetBundle");
        }
        Log.i("UserLogin", "2tragetName" + targetName + "2tragetBundle"
                + targetBundle);
        super.readIntentExtras();
    }

    @Override
    public void initView() {
        titleText.setText(R.string.user_login_title);

        backArrowImg.setVisibility(View.VISIBLE);
        accountInput.addTextChangedListener(accountWatcher);
        passwordInput.addTextChangedListener(passwordWatcher);

        // Not cancelable, so the user cannot dismiss it while a request is in flight; only a
        // handled message closes it.
        waitDialog = new MaterialDialog.Builder(this).theme(Theme.LIGHT).content(R.string.please_wait).progress(true,
                0).cancelable(false).build();

        // The loader gets this screen's handler, so its login results arrive in handleMessage
        // below.
        userModel = new UserInfoLoader(this, handler);

        super.initView();
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Message 0 is the one the authorization callback sends once userInfo holds the platform
        // id, nickname, icon and type; the server login with that entity starts here.
        if (msg.what == 0) {
            waitDialog.show();
            userModel.loginThirdParty(userInfo);
        } else if (msg.what == UserInfoLoader.MSG_LOGIN_RESULT) {
            // A result bundle carries "result" ("true" on success), an optional "message" to
            // toast, and the user entity, which replaces userInfo before it is saved.
            Bundle bundle = (Bundle) msg.obj;
            String result = bundle.getString("result");
            String message = bundle.getString("message");
            userInfo = (UserInfoEntity) bundle
                    .getSerializable("userInfoEntity");
            // The wait dialog is dismissed for every result; a message comes as a toast.
            waitDialog.dismiss();
            if (message != null && !"".equals(message)) {
                ToastHelper.getInstance().show(message, UserGroupLogin.this);
            }
            // On success the user is saved and flagged as logged in before navigating; any other
            // result leaves the screen open with the fields as typed.
            if ("true".equals(result)) {
                userModel.saveUserInfo(userInfo);
                UserInfoLoader.isLoggedIn = true;
                new AppUtils().hideSoftInput(UserGroupLogin.this);
                Log.i("UserLogin", "logintragetName" + targetName);
                // A non-empty targetName is taken as a class name in this app's package, and that
                // activity opens with targetBundle under "tragetBundle"; finish() closes this
                // screen whether or not a target was given.
                if (targetName != null && !"".equals(targetName)) {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName(getPackageName(),
                            new String(targetName)));
                    intent.putExtra("tragetBundle", targetBundle);
                    startActivity(intent);
                }
                finish();
            }
        } else {
            // Any other message code only closes the wait dialog, and MSG_LOGIN_FAILED is then
            // examined further.
            waitDialog.dismiss();
            if (msg.what == UserInfoLoader.MSG_LOGIN_FAILED) {
                Bundle data = (Bundle) msg.obj;
                if (data != null) {
                    String result = data.getString("result");
                    String message = data.getString("message");
                    if (message != null && !"".equals(message))
                        ToastHelper.getInstance().show(message, UserGroupLogin.this);

                    // A "true" result here is handled as a login too, saving the userInfo already
                    // held rather than an entity from this bundle.
                    if ("true".equals(result)) {
                        UserInfoLoader.isLoggedIn = true;
                        userModel.saveUserInfo(userInfo);
                        if (targetName != null && !"".equals(targetName)) {
                            Intent intent = new Intent();
                            intent.setComponent(new ComponentName(getPackageName(),
                                    targetName));
                            intent.putExtra("tragetBundle", targetBundle);
                            startActivity(intent);
                        }

                        finish();
                    } else {
                        // 登录失败时移除第三方平台授权
                        if (platform != null && platform.isValid()) {
                            platform.removeAccount();
                        }
                    }
                }
            }
        }
    }

    @OnClick(R.id.top_back_rl)
    public void backClick(View v) {
        // Hides the keyboard before going back, so it does not stay over the previous screen.
        new AppUtils().hideSoftInput(this);
        onBackPressed();
    }

    // 登录按钮事件
    @OnClick(R.id.user_login_btn)
    public void userLoginClick(View v) {
        // No checks here: the watchers only enable the button for an 11-character account and a
        // non-empty password. Type "1" is passed for this login, while the platform logins pass
        // "2", "3" and "5".
        String account = accountInput.getText().toString();
        String password = passwordInput.getText().toString();
        waitDialog.show();
        loginPending = true;
        userModel.login(account, password, "1");
    }

    // 立即注册按钮事件
    @OnClick(R.id.user_register)
    public void registerClick(View v) {
        loginPending = true;
        new AppUtils().hideSoftInput(this);
        // Opens registration carrying the current target and its bundle, so both travel on through
        // the registration steps.
        Intent intent = new Intent(this, UserPhoneRegisterOne.class);
        intent.putExtra("tragetName", targetName);
        intent.putExtra("tragetBundle", targetBundle);
        startActivity(intent);
    }

    // 忘记密码
    @OnClick(R.id.user_updatepass_txt)
    public void upPassClick(View v) {
        loginPending = true;
        String account = accountInput.getText().toString();
        // Empty input gets a prompt, a length other than 11 gets the length toast, and 11
        // characters failing isMobileNumber get the phone error. Only a valid number opens
        // UserPhoneRegisterOne with "accountnum", which puts that screen into its password-reset
        // mode.
        if (!("".equals(account)) && account != null) {
            if (account.length() != 11) {
                ToastHelper.getInstance().show("手机号长度应为11位！", context);
            } else {
                if (CryptoUtils.isMobileNumber(account)) {
                    Intent intent = new Intent(this, UserPhoneRegisterOne.class);
                    intent.putExtra("tragetName", targetName);
                    intent.putExtra("tragetBundle", targetBundle);
                    intent.putExtra("accountnum", account);
                    startActivity(intent);
                } else {
                    ToastHelper.getInstance().show(getString(R.string.user_phone_error),
                            this);

                }
            }
        } else {
            ToastHelper.getInstance().show("请输入手机号！", context);
        }
    }

    // 新浪微博第三方登录
    @OnClick(R.id.newweibologinbtn)
    public void sinaClick(View v) {
        new AppUtils().hideSoftInput(this);
        thirdPartyLogin(SinaWeibo.NAME, "3");
    }

    // QQ第三方登录
    @OnClick(R.id.newqqloginbtn)
    public void qqClick(View v) {
        new AppUtils().hideSoftInput(this);
        thirdPartyLogin(QQ.NAME, "2");
    }

    //微信第三方登录
    @OnClick(R.id.wechatbtn)
    public void wechatClick(View v) {
        new AppUtils().hideSoftInput(this);
        try {
            // getPackageInfo throws NameNotFoundException when the WeChat package is not
            // installed, so the catch below shows the same toast as a null result.
            PackageInfo info = getPackageManager().getPackageInfo(
                    "com.tencent.mm", 0);
            if (info == null) {
                ToastHelper.getInstance().show("您当前手机暂无安装微信客户端！", this);
            } else {
                thirdPartyLogin(Wechat.NAME, "5");
                Log.i("UserLogin", "wechat");
            }
        } catch (Exception e) {
            ToastHelper.getInstance().show("您当前手机暂无安装微信客户端！", this);
        }
    }

    // 第三方平台登录授权
    private void thirdPartyLogin(String plat, final String type) {
        // Resets the shared flag and keeps the platform in the field, so a later failed server
        // login can remove its authorization.
        loginPending = false;
        platform = ShareSDK.getPlatform(this, plat);
        // 已授权的平台在授权时清除cookie
        if (platform.isValid()) {
            ShareSDK.removeCookieOnAuthorize(true);
        }

        // 使用SSO授权，通过客户单授权
        platform.SSOSetting(false);
        // Errors and cancellations do nothing, so the screen stays as it is with no dialog shown;
        // only completion continues the login.
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onError(Platform errorPlatform, int action, Throwable throwable) {
            }

            @Override
            public void onComplete(Platform platform, int action,
                                   HashMap<String, Object> res) {
                // Copies the authorized profile from the platform's stored data into userInfo,
                // along with the caller's type ("3" Sina Weibo, "2" QQ, "5" WeChat), then hands
                // over to handleMessage through message 0.
                userInfo.setUserId(platform.getDb().getUserId());
                userInfo.setUserName(platform.getDb().get("nickname"));
                userInfo.setHeadUrl(platform.getDb().getUserIcon());
                userInfo.setType(type);
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onCancel(Platform cancelPlatform, int action) {
            }
        });
        // Starts the authorization; the result arrives only through the listener set above, so the
        // listener must be set first.
        platform.authorize();
    }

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
            // An account of exactly 11 characters counts as a phone number here, with no check of
            // the digits; for example, 10 characters keeps the button disabled even with a
            // password typed.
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
            // Any non-empty password counts; clearing the field disables the button again,
            // whatever the account holds.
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
