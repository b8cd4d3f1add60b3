/*
 * Search screen with two tabs, posts and users, shown as a ViewPager over a PostListFragment2 and
 * a RecommendFragment. onCreate reads the token and user id from UserInfoPrefs, starts
 * LoadKeysTask for keyword suggestions, then builds the views. parseKeywords appends a JSON array
 * of keywords to the list for a type. While the user types, a filtered suggestion list replaces
 * the pager. submitSearch records the keyword in a five-entry history and broadcasts it with an
 * action chosen by type. The tab number, 1 for posts and 2 for users, must match across the result
 * adapter, the item-click listeners and the key listener, so setupResultList and setKeyListener
 * are always called together with the same number.
 */
package cn.quanonix.fyj.activity.wanba;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.activity.home.MeFragment;
import cn.quanonix.fyj.activity.home.PostListFragment2;
import cn.quanonix.fyj.activity.home.RecommendFragment;
import cn.quanonix.fyj.adapter.FragmentListAdapter;
import cn.quanonix.fyj.adapter.SearchHistoryAdapter;
import cn.quanonix.fyj.adapter.SearchResultAdapter;
import cn.quanonix.fyj.activity.user.TaRenZiLiaoActivity;
import cn.quanonix.fyj.api.ServerApi;
import cn.quanonix.fyj.myapplication.MyApplication;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.ShareActivity;
import cn.quanonix.fyj.utils.ToastUtils;
import cn.quanonix.fyj.utils.UserInfoPrefs;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class SearchActivity extends ShareActivity implements OnPageChangeListener, TextWatcher, OnClickListener {

	
	private ViewPager searchPager;
	private FragmentListAdapter pagerAdapter;
	private ArrayList fragments;
	private FragmentManager fragmentManager;
	private TextView teiziTab;
	private TextView userTab;
	private PostListFragment2 teiziFragment;
	private RecommendFragment userFragment;
	private ArrayList teiziKeywords;
	private ArrayList userKeywords;
	/**
	 * Stays "1" everywhere in this class; it is the third parameter passed to LoadKeysTask.
	 */
	private String searchType = "1";
	private AsyncTask searchTask;
	SearchResultAdapter resultAdapter;
	/**
	 * Refers to teiziKeywords or userKeywords itself, not a copy, so keywords appended to either
	 * list later are seen through it.
	 */
	private ArrayList currentKeywords;
	/**
	 * Newest search first. submitSearch keeps it to at most five entries and without duplicates.
	 */
	List historyList;
	private ListView searchList;
	private ListView historyListView;
	SearchHistoryAdapter historyAdapter;
	private String token;
	String userId;
	InputMethodManager inputMethodManager;
	private ImageButton clearButton;
	private TextView clearTextView;
	private LinearLayout selectBtnLayout;
	private View searchContentContainer;
	EditText searchInput;
	/**
	 * Static, so one value is shared by every instance and outlives this one; submitSearch records
	 * and broadcasts it as the search term.
	 */
	static String keyword;

	
	
	private void initViews() {
		fragmentManager = getSupportFragmentManager();
		teiziFragment = new PostListFragment2();
		userFragment = new RecommendFragment();
		fragments = new ArrayList();
		fragments.add(teiziFragment);
		fragments.add(userFragment);
		selectBtnLayout = (LinearLayout) findViewById(R.id.select_btn_layout);
		searchPager = (ViewPager) findViewById(R.id.search_viewpager);
		pagerAdapter = new FragmentListAdapter(fragmentManager, fragments);
		searchPager.setAdapter(pagerAdapter);
		searchPager.setOnPageChangeListener(this);
		teiziTab = (TextView) findViewById(R.id.teizi_btn);
		userTab = (TextView) findViewById(R.id.yonghu_btn);
		teiziTab.setOnClickListener(this);
		userTab.setOnClickListener(this);
		teiziKeywords = new ArrayList();
		userKeywords = new ArrayList();
		currentKeywords = new ArrayList();
		historyList = new ArrayList();
		searchInput = (EditText) findViewById(R.id.query);
		searchInput.addTextChangedListener(this);
		historyListView = (ListView) findViewById(R.id.sousuo_jilu_list);
		// History is stored per user id, so it is loaded before its adapter is built. The list is
		// shown only when it has entries.
		UserInfoPrefs.loadStatusList(this, historyList, userId);
		historyAdapter = new SearchHistoryAdapter(historyList, this, userId);
		historyListView.setAdapter(historyAdapter);
		if (historyList.size() != 0) {
			historyListView.setVisibility(View.VISIBLE);
		} else {
			historyListView.setVisibility(View.INVISIBLE);
		}
		clearButton = (ImageButton) findViewById(R.id.search_clear);
		clearButton.setOnClickListener(this);
		clearTextView = (TextView) findViewById(R.id.search_activity_clear);
		clearTextView.setVisibility(View.VISIBLE);
		clearTextView.setOnClickListener(this);
		teiziKeywords = new ArrayList();
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		searchContentContainer = findViewById(R.id.search_content_container);
		searchList = (ListView) findViewById(R.id.search_list);
		// The search_empty view replaces the suggestion list whenever its adapter reports no
		// items.
		searchList.setEmptyView(findViewById(R.id.search_empty));
		// The suggestion area stays hidden until typing shows it in onTextChanged.
		searchContentContainer.setVisibility(View.GONE);
		// The screen starts on the posts tab, type 1.
		setupResultList(1);
		setKeyListener(1);
		
	}
	private void startSearch() {
		if(ScreenUtils.isNetworkAvailable(this)) {
			ServerApi requester = new ServerApi(this);
			searchTask = new LoadKeysTask(this, requester);
			// Parameter order is userId, token, searchType.
			searchTask.execute(new String[]{userId, token, searchType});
		} else {
			ToastUtils.showToast(this, R.string.network_error);
		}
	
	}
	
	private void setKeyListener(int search_type) {
		searchInput.setOnKeyListener(new SearchKeyListener(this, search_type));
	}
	
	/**
	 * Type 1 binds the post keywords and type 2 the user keywords. Any other value leaves the
	 * adapter and currentKeywords unchanged but still rebinds the listeners with that value.
	 */
	private void setupResultList(int search_type) {
		if (search_type == 1) {
			resultAdapter = new SearchResultAdapter(this, teiziKeywords);
			currentKeywords = teiziKeywords;
		} else if (search_type == 2) {
			resultAdapter = new SearchResultAdapter(this, userKeywords);
			currentKeywords = userKeywords;
		}
		searchList.setOnTouchListener(new SearchTouchListener(this));
		searchList.setOnItemClickListener(new SearchHintItemClickListener(this, search_type));
		historyListView.setOnItemClickListener(new SearchHistoryItemClickListener(this, search_type));
	}
	
	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}
	
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}
	
	@Override
	public void onPageSelected(int arg0) {
		// Page index 0 maps to type 1 and index 1 to type 2. The selected tab gets #0cceff text
		// and the jifen_dengji_btn background; the other gets white text and no background.
		if (arg0 == 1) {
			setupResultList(2);
			setKeyListener(2);
			teiziTab.setTextColor(Color.parseColor("#ffffff"));
			teiziTab.setBackgroundResource(0);
			userTab.setTextColor(Color.parseColor("#0cceff"));
			userTab.setBackgroundResource(R.drawable.jifen_dengji_btn);
		} else if (arg0 == 0) {
			setupResultList(1);
			setKeyListener(1);
			teiziTab.setTextColor(Color.parseColor("#0cceff"));
			teiziTab.setBackgroundResource(R.drawable.jifen_dengji_btn);
			userTab.setTextColor(Color.parseColor("#ffffff"));
			userTab.setBackgroundResource(0);
		}
	}
	/**
	 * Index 1 of getUserInfo is the logged-in user's id. A match opens MeFragment in
	 * main_frame_layout on the back stack; any other id opens TaRenZiLiaoActivity with "ouid".
	 * targetId must be non-null.
	 */
	public void openUserProfile(String targetId){
		if(targetId.equals(UserInfoPrefs.getUserInfo(this)[1])){
             MeFragment meFragment=new MeFragment();
             meFragment.setUserInfo(targetId, true);
              fragmentManager.beginTransaction().replace(R.id.main_frame_layout,meFragment).addToBackStack((String) null).commit();
		}else{
		     Intent intent = new Intent(this, TaRenZiLiaoActivity.class);
		     intent.putExtra("ouid", targetId);
		     startActivity(intent);
		}
		
	}
	
	/**
	 * Appends without clearing, so repeated calls for a type add up. Types other than 1 and 2 are
	 * ignored. A non-string element throws ClassCastException rather than JSONException.
	 */
	protected void parseKeywords(JSONArray response, int type) throws JSONException {
		if (type == 1) {
			for (int i = 0; i < response.length(); i++) {
				String temp = (String) response.get(i);
				teiziKeywords.add(temp);
			}
			return;
		}
		if (type == 2) {
			for (int i = 0; i < response.length(); i++) {
				String temp = (String) response.get(i);
				userKeywords.add(temp);
			}
		}
	}
	

	@Override
	public void afterTextChanged(Editable arg0) {
		
	}
	
	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {
	}
	
	/**
	 * Brings back the pager and tab buttons and hides the suggestions before broadcasting. Only
	 * types 1 and 2 set an intent action.
	 */
	protected void submitSearch(int search_type) {
		searchPager.setVisibility(View.VISIBLE);
		selectBtnLayout.setVisibility(View.VISIBLE);
		searchContentContainer.setVisibility(View.INVISIBLE);
		clearButton.setVisibility(View.GONE);
		Intent intent = new Intent();
		if (search_type == 1) {
			intent.setAction("cn.fyj.change_tiezi_sousuo");
		} else if (search_type == 2) {
			intent.setAction("cn.fyj.change_user_sousuo");
		}
		// Moves an existing keyword to the front instead of duplicating it: with [a, b, c],
		// searching b gives [b, a, c].
		if (historyList.contains(keyword)) {
			historyList.remove(keyword);
			historyList.add(0, keyword);
		} else {
			historyList.add(0, keyword);
		}
		// After the insert the list can hold six entries; subList(0, 5) keeps the five newest.
		// historyList then becomes a view backed by the previous list.
		if (historyList.size() > 5) {
			historyList = historyList.subList(0, 5);
		} 
		UserInfoPrefs.saveStatusList(this, historyList, userId);
		intent.putExtra("keyword", keyword);
		sendBroadcast(intent);
	}
	
	@Override
	public void onClick(View v) {
		// Tapping a tab switches the page, rebinds the lists to that type and clears the input.
		// Clearing the input also restores the pager through onTextChanged.
		if (v == teiziTab) {
			searchPager.setCurrentItem(0);
			setupResultList(1);
			setKeyListener(1);
			searchInput.setText("");
		} else if (v == userTab) {
			searchPager.setCurrentItem(1);
			setupResultList(2);
			setKeyListener(2);
			searchInput.setText("");
		} else if (v == clearButton) {
			// Acts only when there is text; it clears the text and hides the soft keyboard.
			if (!TextUtils.isEmpty(searchInput.getText().toString())) {
				searchInput.setText("");
				inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
			}
		} else if (v == clearTextView) {
			this.finish();
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Index 0 of getUserInfo is the token and index 1 the user id. Both are read before
		// startSearch, which sends them.
		token = UserInfoPrefs.getUserInfo(this)[0];
		userId = UserInfoPrefs.getUserInfo(this)[1];
		// Runs before setContentView because it needs only the network check and the two ids, not
		// any views.
		startSearch();
		setContentView(R.layout.search_activity);
		MyApplication.getInstance().pushActivity(this);
		initViews();
	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Both adapters are rebuilt on every edit. This also lets the history adapter see
		// historyList after submitSearch has replaced it.
		resultAdapter = new SearchResultAdapter(this, currentKeywords);
		searchList.setAdapter(resultAdapter);
		searchList.setTextFilterEnabled(true);
		historyAdapter = new SearchHistoryAdapter(historyList, this, userId);
		historyListView.setAdapter(historyAdapter);
		// Suggestions appear only when teiziKeywords has at least one entry and the text is
		// non-empty. Otherwise the pager and tab buttons are shown again.
		if (teiziKeywords.size() >= 1 && !TextUtils.isEmpty(s)) {
			clearButton.setVisibility(View.VISIBLE);
			searchPager.setVisibility(View.INVISIBLE);
			selectBtnLayout.setVisibility(View.INVISIBLE);
			searchContentContainer.setVisibility(View.VISIBLE);
			// The adapter's Filter runs asynchronously and updates the list when it finishes.
			resultAdapter.getFilter().filter(s);
			historyListView.setVisibility(View.INVISIBLE);
		} else {
			searchPager.setVisibility(View.VISIBLE);
			selectBtnLayout.setVisibility(View.VISIBLE);
			searchContentContainer.setVisibility(View.INVISIBLE);
			clearButton.setVisibility(View.GONE);
		}
	}
}
