package com.eldero.android.product.components.interaction.report.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.eldero.android.R;
import com.eldero.android.platform.BaseActivity;
import com.eldero.android.platform.mydefinedview.ToastHelper;
import com.eldero.android.platform.util.CryptoUtils;
import com.eldero.android.product.components.base.user.model.UserInfoEntity;
import com.eldero.android.product.components.base.user.model.UserInfoLoader;
import com.eldero.android.product.components.interaction.report.data.ClassifyItem;
import com.eldero.android.product.components.interaction.report.data.ReportController;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.File;
import java.util.ArrayList;

/**
 * 我要提问: the ask form. The classifies (extra "classifyList") become radio buttons; the report
 * is sent with the chosen classify's id, the text and the sender's phone. Once it is taken, the
 * report list reloads on return.
 */
@ContentView(R.layout.report_wantask)
public class ReportWantaskActivity extends BaseActivity {

	@ViewInject(R.id.top_arrow_back_img)
	private ImageView backImg;
	@ViewInject(R.id.top_title_txt)
	private TextView titleText;
	@ViewInject(R.id.report_classify_group)
	private RadioGroup classifyGroup;
	@ViewInject(R.id.report_content_edit)
	private EditText contentEdit;
	@ViewInject(R.id.report_phone_edit)
	private EditText phoneEdit;

	private ArrayList<ClassifyItem> classifyList;
	private ReportController reportController;
	private UserInfoEntity user;

	@SuppressWarnings("unchecked")
	@Override
	public void readIntentExtras() {
		classifyList = (ArrayList<ClassifyItem>) getIntent().getSerializableExtra("classifyList");
		user = new UserInfoLoader(this, null).getUserInfo();
	}

	@Override
	public void initView() {
		backImg.setVisibility(View.VISIBLE);
		titleText.setText(R.string.report_wantask_title);
		reportController = new ReportController(this, handler);
		reportController.fillClassifyGroup(classifyGroup, this, classifyList);
		if (user != null) {
			phoneEdit.setText(user.getPhone());
		}
	}

	@OnClick(R.id.top_back_rl)
	private void back(View view) {
		finish();
	}

	@OnClick(R.id.report_submit_btn)
	private void submit(View view) {
		String content = contentEdit.getText().toString().trim();
		String phone = phoneEdit.getText().toString().trim();
		if ("".equals(content)) {
			ToastHelper.getInstance().show(getString(R.string.report_content_empty), this);
			return;
		}
		if (!CryptoUtils.isMobileNumber(phone)) {
			ToastHelper.getInstance().show(getString(R.string.user_phone_error), this);
			return;
		}
		String classify = (String) classifyGroup.findViewById(classifyGroup.getCheckedRadioButtonId()).getTag();
		String userId = user == null ? "" : user.getUserId();
		reportController.new ReportUploadTask(classify, content, new File[0], userId, phone, "") {
			@Override
			protected void onPostExecute(Object result) {
				super.onPostExecute(result);
				if (getString(R.string.report_reportte_success).equals(result)) {
					finish();
				}
			}
		}.execute();
	}
}
