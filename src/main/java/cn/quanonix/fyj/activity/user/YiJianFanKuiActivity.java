/*
 * Collects feedback text and sends it with FeedbackSubmitTask. The title bar's right area acts as
 * the submit button. Tapping it reads the edit text, rejects empty input with a toast and checks
 * connectivity, then shows a progress dialog and starts the task. From then on the task owns the
 * dialog, dismisses it in every result branch and closes this screen on success.
 */
package cn.quanonix.fyj.activity.user;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.api.ServerApi;
import cn.quanonix.fyj.myapplication.MyApplication;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.ToastUtils;

public class YiJianFanKuiActivity extends Activity implements View.OnClickListener {
    private View backButton;
    private View submitButton;
    private EditText feedbackEdit;
    /**
     * Package-private so FeedbackSubmitTask can call userFeedBack through it.
     */
    ServerApi api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yijianfankui_activity);
        MyApplication.getInstance().pushActivity(this);
        api = new ServerApi(this);
        initViews();
    }

    private void initViews() {
        backButton = findViewById(R.id.toplayout_left);
        submitButton = findViewById(R.id.toplayout_right);
        feedbackEdit = (EditText) findViewById(R.id.feedBack_edit);
        TextView titleRightText = (TextView) findViewById(R.id.title_right_text);
        ImageView rightImage = (ImageView) findViewById(R.id.right_image);
        TextView titleLeftText = (TextView) findViewById(R.id.title_left_text);
        ImageView cancelImage = (ImageView) findViewById(R.id.cancle_image);
        titleLeftText.setText(getString(R.string.feedback));
        cancelImage.setImageResource(R.drawable.title_cancle_image);
        titleRightText.setText(getString(R.string.release));
        rightImage.setImageResource(R.drawable.title_lanse_line_image);
        backButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    private void submitFeedback(String content) {
        // Length is checked without trimming, so text of only spaces still counts as content.
        if (content.length() <= 0) {
            ToastUtils.showToast2(this, R.string.feedback_no_content);
        } else {
            ProgressDialog dialog = new ProgressDialog(this);
            dialog.setMessage(getText(R.string.feed_loading));
            // The dialog and task are created before the network check; when offline, neither is
            // shown nor run.
            AsyncTask task = new FeedbackSubmitTask(this, dialog);
            if (!ScreenUtils.isNetworkConnected(this)) {
                ToastUtils.showToast2(getApplicationContext(), R.string.network_error);
            } else {
                // The dialog is shown before execute so it stays visible for the whole request;
                // the task dismisses it.
                dialog.show();
                task.execute(new String[]{content});
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            finish();
        } else if (v == submitButton) {
            submitFeedback(feedbackEdit.getText().toString());
        }
    }

}
