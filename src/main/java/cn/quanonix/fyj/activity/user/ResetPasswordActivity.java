/*
 * Shows a form with old, new and confirm password fields, checks them when the right title button
 * is tapped, and then starts a ResetPasswordTask in the background. onCreate sets the layout,
 * registers the activity with the application and wires the title bar through initViews. onClick
 * then sends the left title area to finish and the right one to submitPasswordChange. The task
 * receives this activity, a progress dialog that is already showing, and the old and new
 * passwords.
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

public class ResetPasswordActivity extends Activity implements View.OnClickListener {
	ServerApi helper;

	private View leftLayout;
	private View rightLayout;

	private EditText oldPasswordEdit;
	private EditText newPasswordEdit;
	private EditText newPasswordConfirmEdit;

	private void initViews() {
		leftLayout = findViewById(R.id.toplayout_left);
		TextView titleLeftText = (TextView) findViewById(R.id.title_left_text);
		rightLayout = findViewById(R.id.toplayout_right);
		TextView titleRightText = (TextView) findViewById(R.id.title_right_text);
		oldPasswordEdit = (EditText) findViewById(R.id.old_password_edit);
		newPasswordEdit = (EditText) findViewById(R.id.new_password_edit);
		newPasswordConfirmEdit = (EditText) findViewById(R.id.new_password_confirm_edit);
		ImageView rightImageView = (ImageView) findViewById(R.id.right_image);
		ImageView cancleImageView = (ImageView) findViewById(R.id.cancle_image);

		titleLeftText.setText(getString(R.string.reset_password));
		cancleImageView.setImageResource(R.drawable.title_cancle_image);
		titleRightText.setText(getString(R.string.baocun));
		rightImageView.setImageResource(R.drawable.title_lanse_line_image);

		leftLayout.setOnClickListener(this);
		rightLayout.setOnClickListener(this);
	}

	/**
	 * The checks run in order and stop at the first failure, each with its own toast: an empty old
	 * password, then an empty new password, then a confirmation not equal to the new one. The
	 * network is checked only after all three pass, so a form with errors never triggers the
	 * network toast.
	 */
	private void submitPasswordChange(String oldPassword, String newPassword, String newPasswordConfirm) {
		if (oldPassword.length() <= 0) {
			ToastUtils.showToast(this, R.string.old_password_empty);
		} else if (newPassword.length() <= 0) {
			ToastUtils.showToast(this, R.string.new_password_empty);
		} else if (!newPasswordConfirm.equals(newPassword)) {
			ToastUtils.showToast(this, R.string.new_password_confirm_not_equal);
		} else {
			ProgressDialog pd = new ProgressDialog(this);
			pd.setMessage(getText(R.string.feed_loading));
			// The task is built before the network check; when offline it is never executed, and
			// the dialog is never shown.
			AsyncTask splash = new ResetPasswordTask(this, pd);
			if (!ScreenUtils.isNetworkConnected(this)) {
				ToastUtils.showToast(getApplicationContext(), R.string.network_error);
			} else {
				pd.show();
				// Only the old and new passwords are passed; the confirmation was compared above
				// and is not sent.
				splash.execute(new String[] { oldPassword, newPassword });
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v == leftLayout) {
			finish();
		} else if (v == rightLayout) {
			submitPasswordChange(oldPasswordEdit.getText().toString(), newPasswordEdit.getText().toString(), newPasswordConfirmEdit.getText().toString());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reset_password_activity);
		MyApplication.getInstance().pushActivity(this);
		helper = new ServerApi(this);
		initViews();
	}
}
