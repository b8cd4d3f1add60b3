/*
 * Album picker screen that scans external storage for images on a background thread and lists them
 * by folder, leading on to image selection. Static fields hold the folder-to-paths map, the folder
 * list, the selection and its limit of 6, and are shared with SelectImageActivity and
 * ShowPicsActivity. onDestroy clears the folder data but keeps the selection.
 */
package cn.quanonix.fyj.localpic;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.quanonix.fyj.R;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LocalImageActivity extends Activity implements View.OnClickListener {

    /**
     * Folder name to list of image paths; SelectImageActivity looks folders up here by name.
     */
    public static HashMap folderImages = new HashMap();
    public static List folderList = new ArrayList();
    public static int maxSelect = 6;
    public static ArrayList selectedImages = new ArrayList();
    /**
     * Indices into folderList; -1 means no folder.
     */
    public static int pendingFolder = -1, currentFolder = -1;
    FolderAdapter imageAdapter;
    MediaScanner mediaScanner;
    ImageLoader imageLoader;
    ProgressDialog loadingDialog;
    ListView gridView;
    int selectedIndex = -1;
    boolean firstLoad = true;
    private TextView titleText;
    private ImageView cancelImage;

    /**
     * Turns the folder map into FolderInfo entries in HashMap iteration order, which is
     * unspecified. An empty map gives null rather than an empty list, and each folder's list needs
     * at least one path because the cover is taken at index 0.
     */
    final List buildFolderList(HashMap hashmap) {
        if (hashmap.size() == 0)
            return null;
        List list = new ArrayList();
        for (Map.Entry entry : (Set<Map.Entry>) hashmap.entrySet()) {
            FolderInfo folder = new FolderInfo();
            String s = (String) entry.getKey();
            List images = (List) entry.getValue();
            folder.setFolderName(s);
            folder.setImageCount(images.size());
            // the first image of a folder serves as its cover
            folder.setCoverPath((String) images.get(0));
            list.add(folder);
        }

        return list;
    }

    private void initViews() {
        cancelImage = (ImageView) findViewById(R.id.cancle_image);
        titleText = (TextView) findViewById(R.id.title_left_text);
        final View leftLayout = findViewById(R.id.toplayout_left);

        cancelImage.setBackgroundResource(R.drawable.title_cancle_image);
        titleText.setText("选择相册");
        leftLayout.setOnClickListener(this);
        gridView = (ListView) findViewById(R.id.activity_localimage_grid);
        loadImages();
        gridView.setOnItemClickListener(new FolderClickListener(this));
    }

    private void loadImages() {
        // Without mounted external storage only a toast is shown and no dialog or scan starts.
        if (!Environment.getExternalStorageState().equals("mounted")) {
            Toast.makeText(this, "\u6CA1\u6709\u56FE\u7247", Toast.LENGTH_SHORT).show();
            return;
        }
        loadingDialog = ProgressDialog.show(this, null, "\u52A0\u8F7D\u4E2D...");
        (new Thread(new ImageLoadRunnable(this))).start();
    }

    protected void onActivityResult(int i, int j, Intent intent) {
        // Only the result code matters: 11, sent by the selection screen's confirm, is passed
        // upward as 8 and closes this screen; 8 and any other code are ignored.
        switch (j) {
            case 11:
                setResult(8);
                finish();
                break;

            case 8:
                break;

            default:
                return;
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toplayout_left:
                finish();
                break;
        }
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_localimage);
        mediaScanner = new MediaScanner(this);
        imageLoader = ImageLoader.getInstance();
        initViews();
    }

    protected void onDestroy() {
        super.onDestroy();
        folderList.clear();
        folderImages.clear();
        currentFolder = -1;
        // Clearing the static folder data keeps a later visit from seeing stale folders.
        imageLoader.clearMemoryCache();
    }

    protected void onResume() {
        super.onResume();
        if (imageAdapter != null) {
            // With an empty selection the highlighted folder is reset before the list redraws.
            if (selectedImages != null && selectedImages.size() == 0)
                currentFolder = -1;
            imageAdapter.notifyDataSetChanged();
        }
    }
}
