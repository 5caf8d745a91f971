/*
 * Wraps the report network calls and the classify-button setup for one activity and one handler.
 * Each request method builds its URL through ApiClient and passes it to RequestSender with a fixed
 * what code. Its listener parses the JSON under the "name" key with FetchDataParser and posts the
 * result to the shared handler. fillClassifyGroup rebuilds a RadioGroup from a classify list, and
 * every button it adds shares checkedListener for its text color. ReportUploadTask posts a report
 * form on a background thread and shows the outcome in a toast.
 */
package com.eldero.android.product.components.interaction.report.data;

import android.app.Activity;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.eldero.android.R;
import com.eldero.android.platform.net.http.RequestSender;
import com.eldero.android.platform.net.http.ResponseListener;
import com.eldero.android.platform.util.AppConfig;
import com.eldero.android.product.config.ApiClient;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Sends report-related requests and forwards parsed results to the handler as Messages. The what
 * values are 111 for classify, 123 for list, 234 for more and 345 for detail. A failed list or
 * more request shows why and sends its what with no list; other failures send nothing.
 */
public class ReportController {

    private Activity activity;
    private Handler handler;
    private ArrayList<ReportEntity> items;
    private ReportEntity selectedItem;
    private String searchKey = "";
    private ArrayList<ClassifyItem> classifyItems = new ArrayList<>();

    /**
     * Both arguments are kept for the object's whole life: the activity for toasts and strings,
     * and the handler as the target of every result message.
     */
    public ReportController(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    /**
     * Keeps only child 0 of the group, a default button from the layout, and restyles it, then
     * adds one button per classify item in list order. For a group with 4 children, removeViews(1,
     * 3) leaves just the default button, so repeat calls do not stack buttons. The group needs at
     * least one child, because the default button is read at index 0. Each added button's id is
     * the item id parsed as an int, so a non-numeric id throws NumberFormatException; its tag is
     * the same id as text.
     */
    public void fillClassifyGroup(RadioGroup radioGroup, Activity context, ArrayList<ClassifyItem> classifyItems) {
        if (radioGroup.getChildCount() > 1) {
            radioGroup.removeViews(1, radioGroup.getChildCount() - 1);
        }
        RadioButton defaultBtn = (RadioButton) radioGroup.getChildAt(0);
        defaultBtn.setPadding(8, 0, 8, 0);
        defaultBtn.setTextSize(18);
        for (int i = 0; i < classifyItems.size(); i++) {
            RadioButton radioButton = new RadioButton(context);
            // The first item's button is checked before the listener is attached, so its white
            // text is set here rather than by the listener; the others start gray.
            if (i == 0) {
                radioButton.setChecked(true);
                radioButton.setTextColor(Color.WHITE);
            } else {
                radioButton.setTextColor(Color.GRAY);
            }
            radioButton.setText(classifyItems.get(i).getName());
            radioButton.setOnCheckedChangeListener(checkedListener);
            radioButton.setPadding(8, 0, 8, 0);
            radioButton.setTextSize(18);
            radioButton.setButtonDrawable(android.R.color.transparent);
            radioButton.setBackgroundResource(R.drawable.report_classifybg_selector);
            radioButton.setId(Integer.parseInt(classifyItems.get(i).getId()));
            radioButton.setTag("" + classifyItems.get(i).getId());
            // Copying the default button's layout params gives every added button the same size
            // rules.
            radioButton.setLayoutParams(defaultBtn.getLayoutParams());
            radioGroup.addView(radioButton);
        }
    }

    /**
     * Turns a button's text white when it becomes checked and gray when it is unchecked, so only
     * the selected classify stands out. It is shared by every button that fillClassifyGroup adds,
     * but is not set on the default button there.
     */
    CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                buttonView.setTextColor(Color.WHITE);
            } else {
                buttonView.setTextColor(Color.GRAY);
            }
        }
    };

    public void requestClassify() {
        int BIND_REPORT_CLASSIFY_LIST_MSG_ID = 111;
        RequestSender.send(ApiClient.getInstance().getClassifyUrl(), BIND_REPORT_CLASSIFY_LIST_MSG_ID,
                new ResponseListener() {
                    @Override
                    public void onSuccess(Bundle bundle, int what) {
                        // Message.obtain binds the message to the handler and sets what from the
                        // request code. With a null bundle the obtained message is never sent.
                        Message msg = Message.obtain(handler, what);
                        if (bundle != null) {
                            String jsonString = bundle.getString("name");
                            List<ClassifyItem> items = FetchDataParser.parseClassifyList(jsonString);
                            msg.obj = items;
                            handler.sendMessage(msg);
                        }
                    }

                    @Override
                    public void onFailure(Bundle bundle, int what) {
                    }
                });
    }

    /**
     * The three arguments go straight into the list URL; the fragment passes "10", its page number
     * and an empty phone.
     */
    public void requestReportList(String pageSize, int pageIndex, String phone) {
        int BIND_REPORT_LIST_MSG_ID = 123;
        RequestSender.send(ApiClient.getInstance().getReportListUrl(pageSize, pageIndex, phone), BIND_REPORT_LIST_MSG_ID,
                new ResponseListener() {

                    @Override
                    public void onSuccess(Bundle bundle, int what) {
                        Message msg = Message.obtain(handler, what);
                        if (bundle != null) {
                            int responseCode = bundle.getInt("code");
                            // Only code 200 brings the list. The code is copied into the
                            // message data so the list handler can check it.
                            if (responseCode == 200) {
                                String jsonString = bundle.getString("name");
                                List<ReportEntity> listItems = FetchDataParser.parseReportList(jsonString);
                                msg.obj = listItems;
                                msg.getData().putInt("code", 200);
                                handler.sendMessage(msg);
                            } else {
                                // A non-200 code goes through onFailure, so the user sees the same
                                // toast and the handler gets the same empty message as after a
                                // network failure.
                                onFailure(bundle, what);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Bundle bundle, int what) {
                        // The bundle's RESULT entry picks the text: a value equal to
                        // AppConfig.BAD_NET shows the bad-network string, and any other value, or
                        // none, shows the server-error string.
                        Toast.makeText(activity, AppConfig.BAD_NET.equals(bundle.getString(AppConfig.RESULT)) ? R.string.bad_net : R.string.server_error, Toast.LENGTH_SHORT).show();
                        // The message carries no obj and no code, and the list handler reads that
                        // as a failed load.
                        handler.sendMessage(Message.obtain(handler, what));
                    }
                });
    }

    /**
     * Same flow as requestReportList but with the more-page URL, so the results reach the
     * handler's load-more branch instead of replacing the list.
     */
    public void requestReportMore(String pageSize, int pageIndex, String phone) {
        int MORE_REPORT_LIST_MSG_ID = 234;
        RequestSender.send(ApiClient.getInstance().getReportMoreUrl(pageSize, pageIndex, phone), MORE_REPORT_LIST_MSG_ID,
                new ResponseListener() {
                    @Override
                    public void onSuccess(Bundle bundle, int what) {
                        Message msg = Message.obtain(handler, what);
                        if (bundle != null) {
                            int responseCode = bundle.getInt("code");
                            if (responseCode == 200) {
                                String jsonString = bundle.getString("name");
                                List<ReportEntity> listItems = FetchDataParser.parseReportList(jsonString);
                                msg.obj = listItems;
                                msg.getData().putInt("code", 200);
                                handler.sendMessage(msg);
                            } else {
                                onFailure(bundle, what);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Bundle bundle, int what) {
                        Toast.makeText(activity, AppConfig.BAD_NET.equals(bundle.getString(AppConfig.RESULT)) ? R.string.bad_net : R.string.server_error, Toast.LENGTH_SHORT).show();
                        handler.sendMessage(Message.obtain(handler, what));
                    }
                });
    }

    /**
     * Only a 200 response produces a message. It carries one parsed ReportEntity as obj and code
     * 200 in its data; a null bundle or any other code sends nothing.
     */
    public void requestReportDetail(String id) {
        int REPORT_DETAIL_MSG_ID = 345;
        RequestSender.send(ApiClient.getInstance().getReportDetailUrl(id), REPORT_DETAIL_MSG_ID,
                new ResponseListener() {
                    @Override
                    public void onSuccess(Bundle bundle, int what) {
                        Message msg = Message.obtain(handler, what);
                        if (bundle != null) {
                            int responseCode = bundle.getInt("code");
                            if (responseCode == 200) {
                                String jsonString = bundle.getString("name");
                                ReportEntity reportItem = FetchDataParser.parseReportDetail(jsonString);
                                msg.obj = reportItem;
                                msg.getData().putInt("code", 200);
                                handler.sendMessage(msg);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Bundle bundle, int what) {
                    }
                });
    }

    /**
     * Raw-typed AsyncTask: doInBackground returns the String from doUpload, and onPostExecute
     * shows it in a toast on the UI thread. It is an inner class so it can use the controller's
     * activity for strings and toasts.
     */
    public class ReportUploadTask extends AsyncTask {

        private String title;
        private String content;
        private String userId;
        private File[] images = new File[]{};
        private String phone;
        private String email;
        private String errorMessage;

        /**
         * Stores the form values. Each text value is later passed to URLEncoder.encode, so none of
         * them may be null.
         */
        public ReportUploadTask(String title, String content, File[] images, String userId, String phone, String email) {
            this.title = title;
            this.content = content;
            this.images = images;
            this.userId = userId;
            this.phone = phone;
            this.email = email;
        }

        protected void showResult(String result) {
            Toast.makeText(activity, result, Toast.LENGTH_SHORT).show();
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return doUpload("");
        }

        /**
         * Sends the fields as a UTF-8 url-encoded form body and maps the outcome to a message. Any
         * status other than 200 returns the server-error text, an IOException (including URL or
         * connection errors) returns the bad-network text, and anything else returns the success
         * text.
         */
        protected String doUpload(String... params) {
            try {
                // The classify's id goes as the title.
                String form = "title=" + URLEncoder.encode(title, "UTF-8") + "&content=" + URLEncoder.encode(content, "UTF-8")
                        + "&userid=" + URLEncoder.encode(userId, "UTF-8") + "&phone=" + URLEncoder.encode(phone, "UTF-8")
                        + "&email=" + URLEncoder.encode(email, "UTF-8");
                HttpURLConnection connection = (HttpURLConnection) new URL(ApiClient.getInstance().getReportSubmitUrl()).openConnection();
                // Enabling output makes HttpURLConnection send a POST with the form as its body.
                connection.setDoOutput(true);
                connection.getOutputStream().write(form.getBytes("UTF-8"));
                // getResponseCode completes the request and reads the status line.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return activity.getString(R.string.server_error);
                }
                connection.disconnect();
            } catch (IOException e) {
                return activity.getString(R.string.bad_net);
            }
            return activity.getString(R.string.report_reportte_success);
        }

        @Override
        protected void onPostExecute(Object result) {
            if (result instanceof String[]) {
                showResult(errorMessage);
            } else {
                // doUpload returns one of three message strings, and toString on a String gives it
                // back unchanged.
                showResult(result.toString());
            }
        }
    }
}
