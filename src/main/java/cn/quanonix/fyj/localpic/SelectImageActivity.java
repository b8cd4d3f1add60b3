/*
 * Image grid for picking up to six images from one folder, with a sliding panel listing the other
 * folders. It takes the folder's paths and name from the intent and keeps a position-to-checked
 * map in step with the shared LocalImageActivity.selectedImages, rebuilding it after a folder
 * switch or a return from preview. Confirming with a selection finishes with result 11; the
 * top-left button finishes with 10.
 */
package cn.quanonix.fyj.localpic;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.activity.wanba.FatieYuLanActivity;
import cn.quanonix.fyj.myapplication.MyApplication;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.ToastUtils;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectImageActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	/**
	 * Grid position to Boolean checked flag, handed by reference to ImageGridAdapter, with one
	 * entry per path in selectedPaths.
	 */
	@SuppressLint("UseSparseArrays")
	public HashMap checkedStates = new HashMap();
	PanelViewGruop slidingPanel;
	private View rightLayout;
	private ImageView cancelImage;
	private TextView titleLeft, titleRight;
	private Button previewButton;
	private ImageView rightImage;
	private ImageGridAdapter imageAdapter;
	private GridView showGrid;
	private ListView folderListView;
	private FolderAdapter folderAdapter;
	private Button galleryButton;
	private View leftLayout;
	private ImageLoader imageLoader;
	/**
	 * Paths shown in the grid; on folder switch the list is refilled in place, so the adapter
	 * holding the same list sees the change.
	 */
	private List selectedPaths;
	private String currentFolder;
	private String picNumber;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_showimage);
		MyApplication.getInstance().pushActivity(this);
		selectedPaths = getIntent().getStringArrayListExtra("data");
		currentFolder = getIntent().getStringExtra("name");
		imageLoader = ImageLoader.getInstance();
		refreshChecked();
		initViews();
	}

	/**
	 * With no selection the title shows a fixed 0/6; otherwise it shows count over total, e.g. 2
	 * and 6 give " 2/6 ", and keeps "2/6" as picNumber for the preview screen.
	 */
	private void updateTitle(String title, int total, int selecteds) {
		if (selecteds <= 0) {
			titleLeft.setText(title + "0/6");
		} else {
			titleLeft.setText(title + " " + selecteds + "/" + total + " ");
			picNumber = selecteds + "/" + total;
		}
	}

	@SuppressLint("UseSparseArrays")
	private void refreshChecked() {
		// Rebuilt from scratch: position i is true when any selected item's path equals the path
		// at i. Example: paths [a, b, c] with a and c selected give {0: true, 1: false, 2: true}.
		checkedStates.clear();
		for (int i = 0; i < selectedPaths.size(); i++) {
			if (LocalImageActivity.selectedImages.size() > 0) {
				checkedStates.put(i, false);
				for (LocalImageItem item : (ArrayList<LocalImageItem>) LocalImageActivity.selectedImages) {
					if (item.getImagePath().equals(selectedPaths.get(i))) {
						checkedStates.put(i, true);
					}
				}
			} else {
				checkedStates.put(i, false);
			}
		}
	}

	private void initViews() {
		// Bottom bar background alpha 100 of 255, so it is partly transparent.
		findViewById(R.id.dibu_layout).getBackground().setAlpha(100);
		cancelImage = (ImageView) findViewById(R.id.cancle_image);
		titleLeft = (TextView) findViewById(R.id.title_left_text);
		rightImage = (ImageView) findViewById(R.id.right_image);
		rightImage.setImageResource(R.drawable.edit_bg);
		titleRight = (TextView) findViewById(R.id.title_right_text);
		int[] screens = ScreenUtils.getScreenSize(this);
		int screenHeight = screens[1];
		int height = screenHeight / 3;
		slidingPanel = (PanelViewGruop) findViewById(R.id.sliding_layout);
		galleryButton = (Button) findViewById(R.id.btn_galary);
		previewButton = (Button) findViewById(R.id.btn_display);
		previewButton.setOnClickListener(this);
		galleryButton.setOnClickListener(this);
		titleRight.setText("确定");
		rightLayout = findViewById(R.id.toplayout_right);
		rightLayout.setOnClickListener(this);
		folderListView = (ListView) findViewById(R.id.activity_localimage_grid);
		folderAdapter = new FolderAdapter(this, LocalImageActivity.folderList,
				imageLoader);
		folderListView.setAdapter(folderAdapter);
		folderListView.setOnItemClickListener(this);
		leftLayout = findViewById(R.id.toplayout_left);
		leftLayout.setOnClickListener(this);
		rightLayout = findViewById(R.id.toplayout_right);
		// The panel's drag view gets two thirds of the screen height, e.g. 1920 pixels gives 1280.
		findViewById(R.id.dragView).getLayoutParams().height = 2 * height;
		cancelImage.setBackgroundResource(R.drawable.title_cancle_image);
		titleRight.setVisibility(View.VISIBLE);
		titleLeft.setText("图片和视频" + LocalImageActivity.selectedImages.size()
				+ "/6");
		showGrid = (GridView) findViewById(R.id.activity_showimage_grid);
		showGrid.setOnTouchListener(new GridTouchListener(this));
		findViewById(R.id.toplayout).setOnTouchListener(
				new GridTouchListener(this));
		imageAdapter = new ImageGridAdapter(this, selectedPaths,
				checkedStates, slidingPanel, imageLoader);
		showGrid.setAdapter(imageAdapter);
	}

	public void refreshTitle() {
		updateTitle("图片和视频", LocalImageActivity.maxSelect,
				LocalImageActivity.selectedImages.size());
	}

	public void openPreview(String path, int index) {
		Intent intent = new Intent(this, FatieYuLanActivity.class);
		intent.putExtra("filepath", path);
		// At the limit the preview gets the ismax flag; the checked state and position go with it,
		// and the result returns under request code 1.
		if (LocalImageActivity.selectedImages.size() >= LocalImageActivity.maxSelect) {
			intent.putExtra("ismax", true);
			System.out.println("max~~~~~~~~~~~~~~~~~~");
		}
		intent.putExtra("isSelect", (Serializable) checkedStates.get(index));
		intent.putExtra("position", index);
		intent.putExtra("gallry", true);
		startActivityForResult(intent, 1);
	}

	public void updatePreviewButton() {
		if (LocalImageActivity.selectedImages != null
				&& LocalImageActivity.selectedImages.size() > 0) {
			previewButton.setText("预览(" + LocalImageActivity.selectedImages.size()
					+ ")");
		} else {
			previewButton.setText("预览");
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Back first collapses an open folder panel and consumes the key; only with the panel
		// closed does it leave the screen.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			if (slidingPanel.isExpanded()) {
				slidingPanel.collapse();
				return true;
			}
		}
		return super.dispatchKeyEvent(event);
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// 数据是使用Intent返回
		if (requestCode == 3 && resultCode == 3) {
			refreshChecked();
			imageAdapter.notifyDataSetChanged();
		}
		// Result 2 from the single-image preview marks its returned position checked; a missing
		// extra would store key -1.
		if (resultCode == 2) {
			int postion = intent.getIntExtra("position", -1);
			checkedStates.put(postion, true);
			imageAdapter.notifyDataSetChanged();
			refreshTitle();
		}
		// The button label and title are refreshed after every return, whatever the codes.
		updatePreviewButton();
		refreshTitle();
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_galary:
			if (slidingPanel.isExpanded()) {
				slidingPanel.collapse();
			} else {
				slidingPanel.expand();
			}
			folderAdapter.notifyDataSetChanged();
			break;
		case R.id.btn_display:
			// The selection preview opens only with at least one image selected.
			if (LocalImageActivity.selectedImages.size() > 0) {
				Intent intent = new Intent(this, ShowPicsActivity.class);	
				intent.putExtra("picNumber", picNumber);
				startActivityForResult(intent, 3);
			}
			break;
		case R.id.toplayout_left:
			if (slidingPanel.isExpanded()) {
				slidingPanel.collapse();
			} else {
				setResult(10);
				finish();
			}

			break;
		case R.id.toplayout_right:
			// An open panel is collapsed instead of confirming.
			if (slidingPanel.isExpanded()) {
				slidingPanel.collapse();
				return;
			}
			if (LocalImageActivity.selectedImages.size() > 0) {
				setResult(11);
				finish();
			} else {
				ToastUtils.showToast(this, "没有选择图片");
			}
			break;
		}
	}

	protected void onDestroy() {
		super.onDestroy();
		imageLoader.clearMemoryCache();
	}

	public void onItemClick(AdapterView adapterView, View view, int i, long l) {
		String newFloder = ((FolderInfo) LocalImageActivity.folderList.get(i))
				.getFolderName();
		// Tapping the folder already shown does nothing. Otherwise the grid's paths are refilled
		// from the shared map, the checked map rebuilt, and the folder index stored in both shared
		// index fields before the panel closes.
		if (!currentFolder.equals(newFloder)) {
			currentFolder = newFloder;
			selectedPaths.clear();
			for (String string : (ArrayList<String>) LocalImageActivity.folderImages.get(currentFolder)) {
				selectedPaths.add(string);
			}
			refreshChecked();
			imageAdapter.notifyDataSetChanged();
			LocalImageActivity.currentFolder = i;
			updateTitle("图片和视频", LocalImageActivity.maxSelect,
					LocalImageActivity.selectedImages.size());
			LocalImageActivity.pendingFolder = i;
			slidingPanel.collapse();
		}
	}
}
