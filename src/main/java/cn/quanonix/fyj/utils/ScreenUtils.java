/*
 * Static Android helpers for unit conversion, file size and cleanup, date and text formatting,
 * keyboard control, network and storage checks, version info, logout and a picker dialog builder.
 * showPickerDialog builds one of three dialogs and wires this package's listener classes to its
 * wheels and buttons. Those listeners share state with it through the package-private static
 * fields: the wheel listeners write the picked year, month, province and city indices, and the
 * confirm listeners read them, so only one picker should be open at a time. The public methods
 * near the end are alternate names that only delegate to the helpers above.
 */
package cn.quanonix.fyj.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.activity.init.FirstStartLoginActivity;
import cn.quanonix.fyj.api.ServerApi;
import cn.quanonix.fyj.model.PlaybackListener;
import cn.quanonix.fyj.myapplication.MyApplication;
import cn.quanonix.fyj.view.antistatic.spinnerwheel.AbstractWheel;
import cn.quanonix.fyj.view.antistatic.spinnerwheel.adapters.NumericWheelAdapter;

import com.easemob.chat.EMChatManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Timer;

public class ScreenUtils {

	/**
	 * Date picked in the type 2 dialog, with month and day 1-based; showPickerDialog resets it to
	 * 1990-01-01 and the year and month listeners update it.
	 */
	static int year = 1990, month = 1, day = 1;
	/**
	 * Province and city wheel indices that CityConfirmListener reads; cityParentIndex records the
	 * province whose cities the city wheel currently shows.
	 */
	static int provinceIndex = 1, cityIndex = 1, cityParentIndex;
	/**
	 * Adapters of the current city picker: ProvinceChangeListener reads provinceAdapter, and
	 * updateCityWheel replaces cityAdapter on each province change.
	 */
	static CountryWheelAdapter provinceAdapter,cityAdapter;
	/**
	 * Indices 1 to 6 each select their own border color resource, whose string must be one
	 * Color.parseColor accepts; any other index falls back to the index 2 color.
	 */
	public static int getHeadBorderColor(int index,Context context){
		int color = Color.parseColor(context.getString(R.color.user_head_one_border));
		switch (index) {
		case 1:
			color = Color.parseColor(context.getString(R.color.user_head_one_border));
			break;
		case 2:
			color = Color.parseColor(context.getString(R.color.user_head_two_border));
			break;
		case 3:
			color = Color.parseColor(context.getString(R.color.user_head_three_border));
			break;
		case 4:
			color = Color.parseColor(context.getString(R.color.user_head_four_border));
			break;
		case 5:
			color = Color.parseColor(context.getString(R.color.user_head_five_border));
			break;
		case 6:
			color = Color.parseColor(context.getString(R.color.user_head_six_border));
			break;
		default:
			color = Color.parseColor(context.getString(R.color.user_head_two_border));
			break;
		}
		return color;
	}
	/***
	 * 适配 字体
	 * @param context
	 * @param pxValue
	 * @return
	 */
	public static int pxToSp(Context context, float pxValue) {  
		  final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;  
		  // Adding 0.5 before the int cast rounds positive values to nearest: 50 px at
		  // scaledDensity 3.0 gives 16.67 + 0.5 = 17.17, cast to 17.
		  return (int) (pxValue / fontScale + 0.5f);  
	}	
	
	/**
	 * 获得目录大小 --- 以MB为单位
	 * @param file
	 * @return
	 */
	public static long getDirectorySizeMb(File file){
		// Sums the lengths of every entry found recursively; the integer divisions truncate, so
		// 1.5 MB reports 1 and anything under 1 MB reports 0.
		ArrayList<File> fileList = new ArrayList<File>();
		collectFiles(fileList, file);
		long tempSize = 0;
		for(File tempFile:fileList){
			tempSize = tempSize + tempFile.length();
		}
		return tempSize / 1024 / 1024;
	}
	
	/**
	 * @param context
	 * @param resId 具体的布局
	 * @param type  根据不同布局 --- 更改 不同 响应
	 * @param playbackListener
	 * @return
	 */
	@SuppressLint("CutPasteId")
	public static Dialog showPickerDialog(final Context context,int resId, int type,final PlaybackListener playbackListener) {
		// Resets the shared date state so each picker starts at 1990-01-01 whatever was picked
		// before.
		ScreenUtils.year = 1990;
		ScreenUtils.month = 1;
		ScreenUtils.day = 1;
		final Dialog alertDialog = new Dialog(context,android.R.style.Theme_Translucent_NoTitleBar);
		alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		alertDialog.setContentView(resId);
		// firstView is optional in the layout; when present, tapping it closes the dialog.
		View firstView = alertDialog.findViewById(R.id.firstView);
		if(firstView != null){
			firstView.setOnClickListener(new FirstViewDismissListener(alertDialog));
		}
		alertDialog.show();
		// Type 1 wires the album, camera and cancel buttons, type 2 builds the date wheels, and
		// type 3 builds the province and city wheels; any other type shows the layout with only
		// the firstView handler.
		switch (type) {
		case 1:
			Button guide_main_albumsBtn = (Button)alertDialog.findViewById(R.id.guide_main_albumsBtn);
			Button guide_main_cameraUploadBtn = (Button)alertDialog.findViewById(R.id.guide_main_cameraUploadBtn);
			Button guide_main_cancelBtn = (Button)alertDialog.findViewById(R.id.guide_main_cancelBtn);
			guide_main_albumsBtn.setOnClickListener(new AlbumClickListener(alertDialog,playbackListener));
			guide_main_cameraUploadBtn.setOnClickListener(new CameraClickListener(alertDialog,playbackListener));
			guide_main_cancelBtn.setOnClickListener(new GuideCancelListener(alertDialog));
			break;
		case 2:
			alertDialog.setCancelable(true);
			Button ok = (Button) alertDialog.findViewById(R.id.ok);
			final AbstractWheel year = (AbstractWheel) alertDialog.findViewById(R.id.year);
			final AbstractWheel month = (AbstractWheel) alertDialog.findViewById(R.id.month);
			final AbstractWheel day = (AbstractWheel) alertDialog.findViewById(R.id.day);
						
			Calendar calendar = Calendar.getInstance();
			// The year wheel spans 1900 to the current year, so wheel index i stands for year 1900
			// + i, and the index 90 selected below is 1990, matching the reset year.
			final NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(context, 1900, calendar.get(Calendar.YEAR));
			// Months and days show as two-digit numbers; the day adapter starts with 31 entries,
			// and updateDayWheel later lowers its maximum to fit the month.
			final NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(context, 1, 12, "%02d");
			final NumericWheelAdapter numericWheelAdapter3 = new NumericWheelAdapter(context, 1, 31, "%02d");
			numericWheelAdapter1.setTextSize(20);
			numericWheelAdapter2.setTextSize(20);
			numericWheelAdapter3.setTextSize(20);
			numericWheelAdapter1.setSelectedTextSize(23);
			numericWheelAdapter2.setSelectedTextSize(23);
			numericWheelAdapter3.setSelectedTextSize(23);
			
			year.setViewAdapter(numericWheelAdapter1);
			month.setViewAdapter(numericWheelAdapter2);
			day.setViewAdapter(numericWheelAdapter3);
			// 默认选中1990年
			year.setCurrentItem(90);
			// Wheel indices are zero-based, so the reset month 1 and day 1 both map to index 0.
			month.setCurrentItem((ScreenUtils.month - 1));
			day.setCurrentItem((ScreenUtils.day - 1));
			
			// The year and month listeners write into the static date fields and resize the day
			// wheel; the day wheel gets a WheelSizeListener, and the OK button a
			// ConfirmClickListener built with the same dialog and callback.
			year.addChangingListener(new YearChangeListener(numericWheelAdapter3, numericWheelAdapter1));
			month.addChangingListener(new MonthChangeListener(numericWheelAdapter3, numericWheelAdapter2));
			day.addChangingListener(new WheelSizeListener(numericWheelAdapter3));
			
			ok.setOnClickListener(new ConfirmClickListener(alertDialog,playbackListener));
			break;
		case 3:
			// Resets the shared indices so the picker starts on province index 1 and city index 1.
			provinceIndex = 1;
			cityIndex = 1;
			// The flags array is indexed by province, and updateCityWheel uses its entry as the
			// city to select when that province is chosen.
			final int[] cityParentIndexs = ProvinceCityData.getInstance(context).getCityFlags();
			final String[] prov = ProvinceCityData.getInstance(context).getProvinceNames();
			final String[][] city = ProvinceCityData.getInstance(context).getCityNames();
			Button ok1 = (Button) alertDialog.findViewById(R.id.ok);
			Button cancel = (Button) alertDialog.findViewById(R.id.cancel);
			
			final AbstractWheel country = (AbstractWheel) alertDialog.findViewById(R.id.country);
			final AbstractWheel choiceCity = (AbstractWheel) alertDialog.findViewById(R.id.city);
			country.setVisibleItems(3);
			choiceCity.setVisibleItems(3);			
			provinceAdapter = new CountryWheelAdapter(context, prov);
			country.setViewAdapter(provinceAdapter);
			choiceCity.addChangingListener(new WheelIndexListener(cityParentIndexs));
			country.addChangingListener(new ProvinceChangeListener(context,choiceCity, city, cityParentIndexs));
			alertDialog.show();
			// Province index 1 is selected only after both listeners are attached, so the change
			// notification reaches ProvinceChangeListener, which fills the city wheel.
			country.setCurrentItem(1);
			ok1.setOnClickListener(new CityConfirmListener(alertDialog,playbackListener,prov,city));
			cancel.setOnClickListener(new CityDialogCancelListener(alertDialog));
			break;
		default:
			break;
		}
		return alertDialog;
	}
	
	/**
	 * 日期格式为yyyy-mm-dd
	 * @param year
	 * @param month
	 * @param day
	 * @return
	 */
	public static String formatDate(int year,int month,int day){
		// Only month and day are zero-padded and the year is written as is: formatDate(1990, 3, 7)
		// gives 1990-03-07, and formatDate(2001, 11, 25) gives 2001-11-25.
		String date = year + "-";
		if(month < 10){
			date = date + "0" + month;
		}else{
			date = date + month;
		}
		if(day < 10){
			date = date + "-0" + day;
		}else{
			date = date + "-" + day;
		}
		return date;
	}	
	
	/**
	 * 将URI转成文件路径
	 * @param mUri
	 * @param context
	 * @return 文件路径，查询出错时返回空字符串
	 */
	public static String getRealPathFromUri(Uri mUri, Context context) {
		// Paths already under external storage come back unchanged; any other URI is resolved
		// through the MediaStore data column.
		String path = mUri.getPath();
		String sdpath = Environment.getExternalStorageDirectory()
				.getAbsolutePath();
		if (!path.startsWith(sdpath)) {
			try {
				String[] proj = { MediaStore.Images.Media.DATA };
				ContentResolver cr = context.getContentResolver();
				Cursor cursor = cr.query(mUri, proj, null, null, null);
				// An empty result yields null, while any exception thrown while querying or
				// reading the cursor yields an empty string.
				if (cursor.moveToFirst()) {
					int index = cursor
							.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
					path = cursor.getString(index);
				} else {
					path = null;
				}
				cursor.close();
				return path;
			} catch (Exception e) {
				return "";
			}
		}
		return path;
	}
	/**
	 * 软键盘隐藏
	 */
	public static void hideKeyboard(Context context,EditText editText){
		// The EditText supplies the window token, so the keyboard is hidden for the window that
		// view is attached to.
		InputMethodManager imn = (InputMethodManager) context.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imn.hideSoftInputFromWindow(editText.getWindowToken(), 0);
		
	}

	/**
	 * 登录环信
	 */
	public static void loginEasemob(ServerApi callback) {
		// Reads the stored user info twice and passes its elements 3 and 4 as the chat login
		// credentials; LoginCallback2 handles the outcome.
		EMChatManager.getInstance().login(UserInfoPrefs.getUserInfo(MyApplication.getInstance().getApplicationContext())[3], UserInfoPrefs.getUserInfo(MyApplication.getInstance().getApplicationContext())[4], new LoginCallback2(callback));
	}
	/**
	 * 清空目录下所有的文件，但不包括本目录
	 * @param path 目录
	 */
	public static void clearDirectory(String path){
		// Only the contents are deleted: the directory itself is never added to the list, and a
		// missing path does nothing.
		ArrayList<File> fileList = new ArrayList<File>();
		File file = new File(path); 
		if(file.exists()){
			collectFiles(fileList, file);
			// collectFiles lists a directory's children before the directory itself, so files are
			// deleted before their parent, which could not be removed while it still held entries.
			for(File tempFile:fileList){
				tempFile.delete();
			}
		}
	}	
	private static void collectFiles(ArrayList<File> fileList,File file){
		// Depth-first walk: each subdirectory's entries are added before the subdirectory, giving
		// a children-first order.
		File files[] = file.listFiles();
		for(File tempFile:files){
			if(tempFile.isDirectory()){
				collectFiles(fileList,tempFile);
			}
			fileList.add(tempFile);
		}
	}
	/**
	 * @Description 判断是否存在SD卡
	 * @return 存在为true 不存在为false
	 */
	public static boolean isSdCardMounted() {
		String status = Environment.getExternalStorageState();
		// Only a fully mounted card counts; a read-only mount returns false.
		if (Environment.MEDIA_MOUNTED.equals(status)) {
			return true;
		} else {
			return false;
		}
	}
	/**
	 * 判断该月是否有31天
	 * @param monthIndex
	 * @return
	 */
	public static boolean hasThirtyOneDays(int monthIndex) {
        // monthIndex is a 1-based month number: 1, 3, 5, 7, 8, 10 and 12 return true, and every
        // other value, including 2, returns false.
        return monthIndex == 1 || monthIndex == 3 || monthIndex == 5
                || monthIndex == 7 || monthIndex == 8 || monthIndex == 10
                || monthIndex == 12;
    }
	/**
	 * 如果传入的int不为0,保持不变。
	 * 如果传入的int为0,就改成1
	 * @param num
	 * @return
	 */
	public static int atLeastOne(int num){
		// Only zero changes; negative values pass through unchanged.
		if(num == 0){
			num = 1;
		}
		return num;
	}
	/**
	 * 判断是否为闰年 ---  为闰年 返回true 
	 */
	public static boolean isLeapYear(int year){
        // Gregorian rule: 2000 is leap because it divides by 400, 1900 is not because it divides
        // by 100 but not by 400, and 2024 is leap.
        return (year % 400 == 0) || (year % 4 == 0 && year % 100 != 0);
    } 
	/***
	 * 检查网络连接情况
	 * @param context
	 * @return
	 */
	public static boolean isNetworkConnected(Context context) {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] mNetworkInfo = mConnectivityManager
                .getAllNetworkInfo();
        // Returns true as soon as any network of any type reports CONNECTED, and false when none
        // does.
        for (NetworkInfo mInfo : mNetworkInfo)
            if (mInfo.getState() == NetworkInfo.State.CONNECTED) {
                return true;
            }               
        return false;
    }
	/**
	 * 屏幕的大小 ---  分辨率 ---  宽度  高度
	 */
	public static int[] getScreenSize(Activity activity){
	    DisplayMetrics displaysMetrics = new DisplayMetrics();
	    activity.getWindowManager().getDefaultDisplay().getMetrics(displaysMetrics);
	    // Values are pixels of the default display, width first and height second.
	    int screenWidth = displaysMetrics.widthPixels;
	    int screenHeight = displaysMetrics.heightPixels;
	    return new int[] {screenWidth, screenHeight};
	}	
	/**
	 * 获取SDK版本号
	 */
	public static int getSdkVersion() {
		return Build.VERSION.SDK_INT;
	}
	/**
	 * 获取状态栏高度
	 */
	public static int getStatusBarHeight(Context context) {  
	    int statusBarHeight = 0;  
	    try {  
	        // Looks up the platform's internal status_bar_height dimension id by reflection and
	        // converts it to pixels; any failure along the way leaves the result at 0.
	        Class<?> c = Class.forName("com.android.internal.R$dimen");  
	        Object obj = c.newInstance();  
	        Field field = c.getField("status_bar_height");  
	        int x = Integer.parseInt(field.get(obj).toString());  
	        statusBarHeight = context.getResources().getDimensionPixelSize(x);  
	    } catch (Exception e1) {  
	        e1.printStackTrace();  
	    }   
	    return statusBarHeight;     
	}
	
	/**
	 * dp与px之间的转换
	 * @param context
	 * @param dpValue
	 * @return
	 */
	public static int dpToPx(Context context,float dpValue){
		final float Scale = context.getResources().getDisplayMetrics().density;
		// Rounds to nearest: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
		return (int)(dpValue * Scale + 0.5);
	}
	/**
	 * 获取字符串的长度，如果有中文，则每个中文字符计为2位
	 * @param value 指定的字符串
	 * @return 字符串的长度
	 */
	public static int getStringWidth(String value) { 
		// Deleting the Chinese characters in the given range and comparing lengths counts them,
		// and each then adds 2; for example ab中文 becomes ab, so the result is 2 + (4 - 2) * 2 = 6.
		String chinese = "[\u4e00-\u9fa5]*"; 
		//获取字符串中中文的个数 
		String valueTemp = value.replaceAll(chinese, ""); 
		int length = valueTemp.length(); 
			
		length = length + (value.length() - valueTemp.length())*2; 
		return length;
		 
	} 
	static void  updateCityWheel(Context context, final AbstractWheel choiceCity, final String[][] indexCity, int index, int[] cityIndexs) {
		// Records the province whose cities are now shown and gives the city wheel a new adapter
		// over that province's row of names.
		cityParentIndex = index;
		cityAdapter = new CountryWheelAdapter(context, indexCity[index]);
		choiceCity.setViewAdapter(cityAdapter);
		// Province index 0 always starts on city 0; every other province starts on its entry in
		// cityIndexs.
		if(0 == index){
			choiceCity.setCurrentItem(0);
		}else{
			choiceCity.setCurrentItem(cityIndexs[index]);
		}
	}
	static void updateDayWheel(final NumericWheelAdapter numericWheelAdapter3, int year, int month, int day) {
		 // Sets the last selectable day: February gets 29 in leap years and 28 otherwise, the
		 // seven long months get 31, and the rest 30. For example, year 1900 with month 2 gives
		 // 28, and year 2000 with month 2 gives 29.
		 if(ScreenUtils.isLeapYear(year) && month == 2){
			 numericWheelAdapter3.setMaxValue(29);
		 }else if(month == 2){
			 numericWheelAdapter3.setMaxValue(28);
		 }else{
			 if(ScreenUtils.hasThirtyOneDays(month) && month != 2){
				 numericWheelAdapter3.setMaxValue(31);
			 }else{
				 numericWheelAdapter3.setMaxValue(30);
			 }
		 }
	}
	/**
	 * 像素 转化 成 dp
	 */
	public static int pxToDp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to nearest like dpToPx, but in the opposite direction: 30 px at density 2.0 gives
        // 15 + 0.5 = 15.5, cast to 15.
        return (int) (pxValue / scale + 0.5f);
    }	
	/**
     * 根据文件路径判断文件格式
     * @param filePath
     * @return 文件格式
     */
    public static String getImageType(String filePath){   
        FileInputStream fis = null;   
        try{   
            fis = new FileInputStream(filePath);
        }catch(Exception e){
        	e.printStackTrace();
        	return "";
        }
        // Reads the first four bytes and compares them, as lowercase hex strings, with fixed
        // header signatures: two bytes decide bmp, three decide jpg, and four decide gif and png.
        // A shorter file leaves the unread bytes at zero, and an unknown header, a file that
        // cannot be opened or a read error all give an empty string.
        byte[] b = new byte[4];   
        try {   
            fis.read(b);   
            String type = Integer.toHexString(b[0]&0xFF);   
            String type1 = Integer.toHexString(b[1]&0xFF);   
            String type2 = Integer.toHexString(b[2]&0xFF);   
            String type3 = Integer.toHexString(b[3]&0xFF);   
            if(type.equals("42") && type1.equals("4d")){
            	return "bmp";
            }else if(type.equals("47") && type1.equals("49") && type2.equals("46") && type3.equals("38")){
            	return "gif";
            }else if(type.equals("ff") && type1.equals("d8") && type2.equals("ff")){
            	return "jpg";
            }else if(type.equals("89") && type1.equals("50") && type2.equals("4e") && type3.equals("47")){
            	return "png";
            }else{
            	return "";
            }
        }catch (Exception e) {   
        	e.printStackTrace();
        	return "";
        }finally{
        	// Once the stream has been opened it is closed on every path, including the early
        	// returns.
        	if(fis != null){
        		try {
					fis.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
        	}
        }   
    }
    /**
     * 延迟200毫秒弹出软键盘
     */
    public static void showKeyboardDelayed(Context context) {
 	   // java.util.Timer runs the task once, 200 ms later, on its own background thread rather
 	   // than the UI thread.
 	   Timer timer = new Timer();
 	   timer.schedule(new DelayedKeyboardTask(context), 200);
 	}
    
    public static int getImageRotation(String filePath){
    	ExifInterface exifInterface;
    	int rotation = 0;
		try {
			exifInterface = new ExifInterface(filePath);
			// Maps the EXIF orientation tag to degrees of rotation: 3 gives 180, 6 gives 90 and 8
			// gives 270, while a missing tag, any other value or an unreadable file gives 0.
			int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);  
			switch (orientation) {
			case 3:
				rotation = 180;
				break;
			case 8:
				rotation = 270;
				break;
			case 6:
				rotation = 90;
				break;
			default:
				break;
			}  
		} catch (IOException e) {
			e.printStackTrace();
		}
    	return rotation;
    }
    
	public static String getAppFlag(Context context){
		return MyApplication.channelId+"";
	}

	/**
	 * 帐号被踢下线后
	 */
	public static void handleKickedOff(Context context) {
		// Shows the re-login message and then runs the full logout; every session-expiry alias
		// below ends here.
		ToastUtils.showToast3(context, "已在别处登录，请重新登录！");
		logout2(context);
	}
	/**
	 * 注销登录并返回登录页
	 */
	public static void logout2(Context context){
		// Clears local user data, serialized objects and the phone number and ends the chat
		// session before any screen change.
		UserInfoPrefs.clearUserInfo(context);
		SerializeUtils.clearObjects(context);
		UserInfoPrefs.clearPhoneNumber(context);
		EMChatManager.getInstance().logout();
		Intent intent = new Intent(context, FirstStartLoginActivity.class);
		MyApplication.getInstance().finishAllActivities();
		// Cached user images under this fixed directory are removed, and the directory itself is
		// kept.
		File saveDir = new File("/fyj/image//userImage/");
		if(saveDir.exists()){
			ScreenUtils.clearDirectory(saveDir.getAbsolutePath());
		}
		// From an Activity, the login screen is started from that activity, which then finishes; a
		// null or non-Activity context falls back to the application to start it.
		if(null != context && context instanceof Activity){
			context.startActivity(intent);
			((Activity)context).finish();
		}else{
			MyApplication.getInstance().startActivity(intent);
		}
		BdPushPrefs.saveSwitch(context, false);
	}	
	/**
     * 获取版本名称
     */
    public static String getVersionName(Context context) {
        // Returns null if the package cannot be found.
        String versionName = null;
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }			 
	/** 
     * 获取版本号 
     */  
    public static int getVersionCode(Context context) { 
        // Returns 0 if the package cannot be found.
        int versionCode = 0;
        try {  
            PackageInfo packageInfo = context.getPackageManager()  
                    .getPackageInfo(context.getPackageName(), 0);  
             versionCode = packageInfo.versionCode; 
        } catch (PackageManager.NameNotFoundException e) {  
            e.printStackTrace(); 
        } 
        return versionCode; 
    }	     	 

	// The same helpers under the names the callers use.
	public static boolean isNetworkAvailable(Context context) { return isNetworkConnected(context); }
	/**
	 * Each of these session-expiry names shows the same toast and logs out through
	 * handleKickedOff.
	 */
	public static void handleLoginExpired(Context context) { handleKickedOff(context); }
	public static void handleSessionExpired(Context context) { handleKickedOff(context); }
	public static void showLoginExpired(Context context) { handleKickedOff(context); }
	public static void relogin(Context context) { handleKickedOff(context); }
	public static void handleLoginInvalid(Context context) { handleKickedOff(context); }
	public static void gotoLogin(Context context) { handleKickedOff(context); }
	public static void toLogin(Context context) { handleKickedOff(context); }
	/**
	 * scaledSize converts pixels to dp through pxToDp; it does not produce sp.
	 */
	public static int scaledSize(Context context, float pxValue) { return pxToDp(context, pxValue); }
	public static int dipToPx(Context context, float dpValue) { return dpToPx(context, dpValue); }
	public static int dip2px(Context context, float dpValue) { return dpToPx(context, dpValue); }
	public static int getBorderColor(int index, Context context) { return getHeadBorderColor(index, context); }
	public static int getLevelColor(int index, Context context) { return getHeadBorderColor(index, context); }
	public static int getLevelBorderColor(int index, Context context) { return getHeadBorderColor(index, context); }
	/**
	 * These names only detect bmp, gif, jpg or png from the file header and return an empty string
	 * for anything else.
	 */
	public static String getFileExtension(String filePath) { return getImageType(filePath); }
	public static String getFileSuffix(String filePath) { return getImageType(filePath); }
	public static int getStringLength(String value) { return getStringWidth(value); }
	public static int getTextLength(String value) { return getStringWidth(value); }
	public static boolean isSdcardExists() { return isSdCardMounted(); }
	public static boolean isSdcardMounted() { return isSdCardMounted(); }
	public static boolean hasSdcard() { return isSdCardMounted(); }
	/**
	 * deleteDir empties the directory through clearDirectory but leaves the directory itself in
	 * place.
	 */
	public static void deleteDir(String path) { clearDirectory(path); }
	public static void hideSoftInput(Context context, EditText editText) { hideKeyboard(context, editText); }
	/**
	 * Both names start the chat login through loginEasemob.
	 */
	public static void onLoginSuccess(ServerApi callback) { loginEasemob(callback); }
	public static void saveSession(ServerApi callback) { loginEasemob(callback); }
	/** The channel id, sent to the server as "channel" by the session, auto-login and register calls. */
	public static String getXgToken(Context context) { return getAppFlag(context); }
	/**
	 * Returns the same channel id text as getAppFlag and getXgToken.
	 */
	public static String getOperatorCode(Context context) { return getAppFlag(context); }
	public static String getUniqueId(Context context) { return DeviceIdUtils.getDeviceId(context); }

	/**
	 * 回复按钮：弹出软键盘
	 */
	public static void handleClick(Activity activity) {
		((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * 软键盘弹出时缩小窗口，列表底部留在键盘上方
	 */
	public static void adjustSoftInput(Activity activity) {
		activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}
}
