/*
 * Shows a shop web page in a WebView and lets that page call back into the activity through three
 * JavaScript bridges: one closes the screen, one copies text to the clipboard and shows it in a
 * toast, and one opens a share popup at the bottom of the screen. onCreate reads the "url" extra
 * and replaces it with a default home page when it is blank or not http/https. It then has
 * initView set up the WebView and load that address. Each of the popup's four share targets
 * dismisses the popup and passes the same url to a share method inherited from ShareActivity. The
 * back key walks the WebView's history before it leaves the activity.
 */
package cn.quanonix.fyj.activity.shop;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.myapplication.MyApplication;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.ShareActivity;
import cn.quanonix.fyj.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;

@SuppressLint({ "JavascriptInterface", "NewApi" })
public class ShopHomeActivity extends ShareActivity 
{
	// Created and set up in initView; the back-key handling in onKeyDown reads its history.
	private WebView shopWebView;
	// Set in onCreate before initView runs; the share handlers also use it as the shared link.
	String url;
	// Replaced each time showSharePopupWindow runs, and the click handlers dismiss whichever popup
	// was created last.
	PopupWindow sharePopWindow;
	
	private ImageView xinLangImage, qqZoneImage, weiXinHaoYouImage, weiXinPengYouQuanImage;
	private Button cancleBtn;
	
	//清理WebView缓存佐证
    private int clearCacheFolder(File dir, long numDays) 
    {
    	// Counts deletions from every level of the tree, because the recursive results are added
    	// in.
    	int deletedFiles = 0;
        if (dir != null && dir.isDirectory()) 
        {
            // When listFiles returns null, for example for an unreadable directory, the loop
            // throws a NullPointerException, which is caught here, so the count gathered so far is
            // returned.
            try 
            {
                for (File child : dir.listFiles()) 
                {
                    if (child.isDirectory()) 
                    {
                        // A directory's children are handled first, because File.delete fails on a
                        // directory that is not empty.
                        deletedFiles += clearCacheFolder(child, numDays);
                    }
                    if (child.lastModified() < numDays) 
                    {
                        if (child.delete()) 
                        {
                            deletedFiles++;
                        }
                    }
                }
            } 
            catch (Exception e) 
            {
                e.printStackTrace();
            }
        }
        return deletedFiles;
    }
	
	private void initEvent()
	{
	}
	
	@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
	private void initView()
	{
		shopWebView = (WebView) findViewById(R.id.webview);
		// With a WebViewClient set, links the page opens load inside this WebView instead of being
		// handed to a browser.
		shopWebView.setWebViewClient(new WebViewClient());
        shopWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        //支持关联手机系统上的文件  
        shopWebView.getSettings().setAllowFileAccess(true);
        shopWebView.getSettings().setSupportZoom(false);
        //自适应网络上页面比例,来显示图标
        shopWebView.getSettings().setUseWideViewPort(true);
        //设置webview自适应手机屏幕
        shopWebView.getSettings().setLoadWithOverviewMode(true);
        shopWebView.getSettings().setBuiltInZoomControls(false);
        //非缓存模式  
        shopWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        //设置 可以 滚动 隐藏和实有有 一个 渐变边缘    
        shopWebView.setVerticalFadingEdgeEnabled(true);
        //设置启动js         
        shopWebView.getSettings().setJavaScriptEnabled(true);
        shopWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        
        // Below API 17 a page can reach any public method of a bridge object, so the bridges are
        // added from API 17 on only.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
        {
            //设置html页面回到手机关闭当前界面
            shopWebView.addJavascriptInterface(new FinishInterface(this), "shop_home");
            //设置html页面打开分享弹出框
            shopWebView.addJavascriptInterface(new SharePopInterface(this), "shop_share");
            //设置html页面完成复制到剪贴板的功能
            shopWebView.addJavascriptInterface(new CopyTextInterface(this), "shop_copy_text");
        }
        
		// By this point onCreate has made sure url is an http or https address.
		shopWebView.loadUrl(url);
	}
	
	//回到上一界面
	static class FinishInterface
	{
		/**
		 * The bridge object is static and holds the activity explicitly, so its page-callable
		 * method can act on this screen.
		 */
		private final ShopHomeActivity activity;
		
		FinishInterface(ShopHomeActivity activity)
		{
			this.activity = activity;
		}
		@JavascriptInterface
		public void finish_activity()
		{
			activity.finish();
		}
	}
	
	//html页面复制到剪贴板
	static class CopyTextInterface
	{
		private final ShopHomeActivity activity;
		
		CopyTextInterface(ShopHomeActivity activity)
		{
			this.activity = activity;
		}
		
		@JavascriptInterface
		@SuppressLint("NewApi") 
		public void copy_text(final String shop_text) 
		{
			ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
			// Stores the page's text as plain clipboard text before the toast repeats it to the
			// user.
			cmb.setText(shop_text); 
			// The page calls in on the WebView's bridge thread; the toast is shown on the UI thread.
			activity.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					ToastUtils.showToast(activity.getApplicationContext(), shop_text);
				}
			});
			
			System.out.println("finish()" + shop_text);
		}
	}
	
	//html页面打开分享弹出框
	static class SharePopInterface
	{
		private final ShopHomeActivity activity;
		
		SharePopInterface(ShopHomeActivity activity)
		{
			this.activity = activity;
		}
		
		@JavascriptInterface
		public void share_activity(String shop_text)
		{
			// The page calls in on the WebView's bridge thread; the popup is shown on the UI thread.
			activity.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					activity.showSharePopupWindow();
				}
			});
		}
	}
	
	//弹出分享框
	final void showSharePopupWindow()
	{
		//创建PopupWindow对象
		sharePopWindow = new PopupWindow();
		
		//设置布局文件 
		View contentView = LayoutInflater.from(this).inflate(R.layout.xuantie_fenxiang_popwindow, null);
				
		sharePopWindow.setContentView(contentView);
		sharePopWindow.setHeight((ScreenUtils.dip2px(this, 200.0f)));
		sharePopWindow.setWidth(ScreenUtils.getScreenSize(this)[0]);
		// Focus lets the popup receive touches and the back key, so either can close it.
		sharePopWindow.setFocusable(true);
		sharePopWindow.setOutsideTouchable(true);
		// A background drawable is set because PopupWindow only dismisses on outside touches when
		// it has a background.
		sharePopWindow.setBackgroundDrawable(new BitmapDrawable());
		
		//设置弹出位置		
		sharePopWindow.showAtLocation(contentView, Gravity.BOTTOM|Gravity.RIGHT, 0, 0);
		//初始化分享点击监听
		initSharePopWindowEvent(contentView);
	}
	//初始化分享点击监听
	public void initSharePopWindowEvent(View contentView) 
	{
		xinLangImage = (ImageView) contentView.findViewById(R.id.xinlang_image);
		xinLangImage.setOnClickListener(new OnClickListener() 
		{
			
			@Override
			public void onClick(View v) 
			{
				ToastUtils.showToast(ShopHomeActivity.this, "新浪微博分享");
				// Shares the page url with an empty title and text and no image.
				baseShare2Sina("", url, "", null, null);
				sharePopWindow.dismiss();
			}
		});
		
		qqZoneImage = (ImageView) contentView.findViewById(R.id.kongjian_image);
		qqZoneImage.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// An empty image list is passed, so only the url is shared to QQ Zone.
				ArrayList<String> list = new ArrayList<String>();
				sharePopWindow.dismiss();
				shareToQQzone("", url, "", null, list);
			}
		});
		
		weiXinHaoYouImage = (ImageView) contentView.findViewById(R.id.haoyou_image);
		weiXinHaoYouImage.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				sharePopWindow.dismiss();
				baseShare2WxFriend("", url, "", null, null);
			}
		});
		
		weiXinPengYouQuanImage = (ImageView) contentView.findViewById(R.id.pengyouquan_image);
		weiXinPengYouQuanImage.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				sharePopWindow.dismiss();
				baseShare2WxMonment("", url, "", null, null);
			}
		});

		cancleBtn = (Button) contentView.findViewById(R.id.cancle_btn);	
		cancleBtn.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				sharePopWindow.dismiss();
			}
		});
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop_home_activity);
		// Registers with the application's activity list, and onDestroy removes it again.
		MyApplication.getInstance().pushActivity(ShopHomeActivity.this);  
		
		url = getIntent().getStringExtra("url");
		//传来的url为空或不是网页链接时使用默认的首页链接
		if(url.trim().length() == 0 || !isWebUrl(url.trim()))
		{
			url = "http://www.shop.example/";
		}
		
		initView();
		initEvent();	
	}

	private static boolean isWebUrl(String value)
	{
		// Uri.parse does not validate; getScheme returns the part before the first colon, or null
		// when there is none.
		String scheme = Uri.parse(value).getScheme();
		return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
	}

	@Override
	protected void onDestroy()
	{
		MyApplication.getInstance().finishActivity(this);
		super.onDestroy();
	}

	@Override
	protected void onPause() 
	{
		super.onPause();
	}
	
	@Override
	protected void onResume() 
	{
		super.onResume();
	}
	
	//设置回退
	//当Webivew中有界面history时，按下返回键将回退为上一个页面，而不是马上退出该Activity。
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// canGoBack is true only when the WebView history has an earlier page, and returning true
		// consumes the key so the activity stays open.
		if (keyCode == KeyEvent.KEYCODE_BACK && shopWebView.canGoBack())
		{
			//返回上一页面  
			shopWebView.goBack();
			return true;
		}
		
		// Without earlier history, default back handling applies, which closes the activity.
		return super.onKeyDown(keyCode, event);
	}
}
