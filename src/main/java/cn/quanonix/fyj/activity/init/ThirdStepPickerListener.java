/*
 * Callback adapter for RegisterThirdStepActiviyt whose four hooks are reused for profile inputs.
 * onStart opens the image gallery, onFinish opens the camera, onProgress fills the birthday button
 * and onError fills the area button. Both image paths need external storage, and they return their
 * results to the activity under request codes 2 and 1.
 */
package cn.quanonix.fyj.activity.init;

import android.content.Intent;
import android.provider.MediaStore;
import android.widget.Toast;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.model.PlaybackListenerAdapter;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.StorageUtils;

import java.io.File;

class ThirdStepPickerListener extends PlaybackListenerAdapter {
    final RegisterThirdStepActiviyt activity;

    ThirdStepPickerListener(RegisterThirdStepActiviyt activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Without storage only a toast is shown, and no picker starts.
        if (!ScreenUtils.isSdcardExists()) {
            Toast.makeText(activity.getApplicationContext(), R.string.sdcard_not_exists, Toast.LENGTH_SHORT).show();
            return;
        }

        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, 2);
    }

    @Override
    public void onProgress(int startTime, int endTime, int totalTime) {
        super.onProgress(startTime, endTime, totalTime);
        // The three ints are passed unchanged to ScreenUtils.formatDate, and the returned text
        // becomes the birthday label.
        String birthday = ScreenUtils.formatDate(startTime, endTime, totalTime);
        activity.birthdayButton.setText(birthday);
    }

    @Override
    public void onError(String province, String city) {
        super.onError(province, city);
        // The special province value is shown on its own; any other pair is joined with a hyphen,
        // so province A and city B give "A-B".
        if ("其他".equals(province)) {
            activity.areaButton.setText("其他");
        } else {
            activity.areaButton.setText(new StringBuilder(String.valueOf(province)).append("-").append(city).toString());
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();

        if (!ScreenUtils.isSdcardExists()) {
            Toast.makeText(activity.getApplicationContext(), R.string.sdcard_not_exists, Toast.LENGTH_SHORT).show();
            return;
        }

        File file = new File(new StringBuilder().append(StorageUtils.getSdcardPath()).append("/fyj/image/").toString());
        if (!file.exists()) {
            file = new File(new StringBuilder().append(StorageUtils.getSdcardPath()).append("/fyj/image/").toString());
            file.mkdir();
        }

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes its picture to activity.photoUri, so that uri must be set before this
        // hook runs.
        intent.putExtra("output", activity.photoUri);
        activity.startActivityForResult(intent, 1);
    }
}
