/*
 * Queries the device's contact phone numbers asynchronously, sorted by sort key, and shows them in
 * a list with an alphabet bar for fast scrolling. onCreate looks up the views, builds a
 * ContactQueryHandler over the content resolver and starts the query. showContacts takes a contact
 * list, builds the adapter and binds the alphabet bar to the list. Item clicks go to
 * SmsItemClickListener, and sendSms opens an SMS composer for a number with a prefilled body.
 */
package cn.quanonix.fyj.activity.user;

import android.app.Activity;
import android.content.AsyncQueryHandler;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds;
import android.view.View;
import android.widget.ListView;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.adapter.ContactListAdapter;
import cn.quanonix.fyj.myapplication.MyApplication;
import cn.quanonix.fyj.view.viewutils.QuickAlphabeticBar;

import java.util.List;
import java.util.Map;

@SuppressWarnings("rawtypes")
public class ContactListActivity extends Activity  {

    private ListView listView;
    private ContactListAdapter adapter;
    private AsyncQueryHandler queryHandler;
    private QuickAlphabeticBar alphabetBar;

    Map contactMap = null;
    
    private void bindItemClick() {
    	listView.setOnItemClickListener(new SmsItemClickListener(this));
	}

	String smsContent = "返回岁啊否ID发UI防护啊师父is阿福师大活佛UI和哈方法";
    String lastQuery;
    String phoneNumber;

	/**
	 * Needs the list and alphabet bar already looked up in onCreate. The bar is given its own
	 * current height, which getHeight reports as 0 if the bar has not been laid out yet.
	 */
	final void showContacts(final List contactList) {
        adapter = new ContactListAdapter(this, contactList, alphabetBar);
        listView.setAdapter(adapter);
        
        alphabetBar.init(this);
        alphabetBar.setListView(listView);
        alphabetBar.setHight(alphabetBar.getHeight());
    	alphabetBar.setVisibility(View.VISIBLE);
    }
    List contactList;

    private void queryContacts() {
        Uri uri = CommonDataKinds.Phone.CONTENT_URI;
        
        // The raw sort_key column is requested alongside the standard phone columns so rows can be
        // ordered by it.
        String[] projection = new String[] {
        		CommonDataKinds.Phone._ID, 
        		CommonDataKinds.Phone.DISPLAY_NAME,
        		CommonDataKinds.Phone.NUMBER, 
        		"sort_key",
        		CommonDataKinds.Phone.CONTACT_ID, 
        		CommonDataKinds.Phone.PHOTO_ID,
                CommonDataKinds.Phone.LOOKUP_KEY, };
        // Uses token 0 and a null cookie. With no selection every phone row is returned, ordered
        // by sort_key using the locale's collation.
        queryHandler.startQuery(0, null, uri, projection, null, null, "sort_key COLLATE LOCALIZED asc");
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_list_view);
        MyApplication.getInstance().pushActivity(this);
        listView = (ListView) findViewById(R.id.contact_list);
        alphabetBar = (QuickAlphabeticBar) findViewById(R.id.fast_scroller);
        queryHandler = new ContactQueryHandler(this, this.getContentResolver());
        queryContacts();
        bindItemClick();
    }
    public void sendSms(String num, String text) {
    	// ACTION_SENDTO with an smsto: URI opens a messaging app addressed to num. sms_body
    	// prefills the text, which the user still has to send.
    	Intent it = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + num));
    	it.putExtra("sms_body", text);
    	startActivity(it);
    }
}
