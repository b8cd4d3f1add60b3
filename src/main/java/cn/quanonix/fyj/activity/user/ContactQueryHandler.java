/*
 * Receives the results of an asynchronous content-provider query and builds LogEntry objects for
 * ContactListActivity. The handler replaces the activity's contactMap and contactList, then asks
 * the activity to show the list. Columns are read by fixed indices 1 to 6, so the query's
 * projection must list them in that order.
 */
package cn.quanonix.fyj.activity.user;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;

import cn.quanonix.fyj.model.LogEntry;

import java.util.ArrayList;
import java.util.HashMap;

class ContactQueryHandler extends AsyncQueryHandler {
	public ContactQueryHandler(ContactListActivity contactListActivity,
			ContentResolver contentResolver) {
		super(contentResolver);

		this.contactListActivity = contactListActivity;
	}

	@Override
	protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
		// A null or empty cursor leaves the activity's previous map and list untouched and shows
		// nothing.
		if (cursor != null && cursor.getCount() > 0) {
			contactListActivity.contactMap = new HashMap<Integer, LogEntry>();
			contactListActivity.contactList = new ArrayList<LogEntry>();
			cursor.moveToFirst();
			for (int i = 0; i < cursor.getCount(); i++) {
				cursor.moveToPosition(i);
				String number = cursor.getString(1);
				String name = cursor.getString(2);
				String type = cursor.getString(3);
				int position = cursor.getInt(4);
				Long date = cursor.getLong(5);
				String duration = cursor.getString(6);
				// Rows are deduplicated on the int in column 4, and the first row wins. For
				// example, column-4 values 7, 7 and 9 yield two entries.
				if (!contactListActivity.contactMap.containsKey(position)) {
					LogEntry contact = new LogEntry();
					contact.setCode(number);
					contact.setLabel(name);
					contact.setMessage(type);
					contact.setSortOrder(position);
					contact.setTimestamp(date);
					contact.setOperator(duration);
					contactListActivity.contactList.add(contact);
					contactListActivity.contactMap.put(position, contact);
				}
			}
			if (contactListActivity.contactList.size() > 0) {
				contactListActivity.showContacts(contactListActivity.contactList);
			}
		}
		super.onQueryComplete(token, cookie, cursor);
	}

	final ContactListActivity contactListActivity;
}
