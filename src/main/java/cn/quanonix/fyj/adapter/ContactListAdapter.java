/*
 * Lists LogEntry contacts, showing name, number and a contact badge in each row. A header letter
 * appears on the first row of each section. The constructor maps each section letter to the first
 * position that has it and hands that map to the QuickAlphabeticBar for fast scrolling. Sections
 * come from the first character of getMessage through sectionOf. Both the index and the headers
 * assume that entries in the same section are adjacent in the list.
 */
package cn.quanonix.fyj.adapter;

import android.content.ContentUris;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract.Contacts;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.QuickContactBadge;
import android.widget.TextView;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.model.LogEntry;
import cn.quanonix.fyj.view.viewutils.QuickAlphabeticBar;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

public class ContactListAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private HashMap alphaIndexer;
	private List contacts;
	private String[] sections;

	public ContactListAdapter(Context context, List contacts,
			QuickAlphabeticBar alpha) {
		this.context = context;

		inflater = LayoutInflater.from(context);

		this.contacts = contacts;

		alphaIndexer = new HashMap();
		sections = new String[contacts.size()];

		for (int i = 0; i < contacts.size(); i++) {

			// The section letter comes from getMessage, while the row text shown comes from
			// getCode and getLabel.
			String currentLastName = sectionOf(((LogEntry) contacts.get(i)).getMessage());

			// Keeps only the first position for each letter; for example messages "Amy", "alan",
			// "Bob" give A→0 and B→2.
			if (!alphaIndexer.containsKey(currentLastName)) {
				alphaIndexer.put(currentLastName, i);
			}
		}
		Set sectionLetters = alphaIndexer.keySet();

		ArrayList sectionList = new ArrayList(sectionLetters);
		// Sorted so that "#" comes before the letters, because '#' has a lower code point than
		// 'A'.
		Collections.sort(sectionList);
		sections = new String[sectionList.size()];
		sectionList.toArray(sections);

		alpha.setAlphaIndexer(alphaIndexer);
	}

	/**
	 * Returns the uppercase first letter after trimming when that letter is A–Z or a–z. Null,
	 * blank or other first characters give "#"; for example " zed" gives "Z", while "9x" or a
	 * Chinese name gives "#".
	 */
	private String sectionOf(String name) {
		String alpha = "#";
		if (name == null) {
			alpha = "#";
		} else {
			if (name.trim().length() == 0) {
				alpha = "#";
			} else {
				char o = name.trim().substring(0, 1).charAt(0);
				Pattern pattern = Pattern.compile("^[A-Za-z]+$");
				if (pattern.matcher(o + "").matches()) {
					alpha = (o + "").toUpperCase();
				} else {
					alpha = "#";
				}
			}
		}
		return alpha;
	}

	@Override
	public int getCount() {
		return contacts.size();
	}

	@Override
	public Object getItem(int position) {
		return contacts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ContactViewHolder holder;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.contact_list_item, null);
			holder = new ContactViewHolder();
			holder.photo = (QuickContactBadge) convertView
					.findViewById(R.id.qcb);
			holder.alphaLabel = (TextView) convertView.findViewById(R.id.alpha);
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			holder.numberView = (TextView) convertView.findViewById(R.id.number);

			convertView.setTag(holder);
		} else {
			holder = (ContactViewHolder) convertView.getTag();
		}

		LogEntry contact = (LogEntry) contacts.get(position);
		String name = contact.getCode();
		String number = contact.getLabel();

		long contactId = contact.getTimestamp();

		holder.nameView.setText(name);
		holder.numberView.setText(number);

		holder.photo.assignContactUri(Contacts.getLookupUri(
				contact.getSortOrder(), contact.getOperator()));

		// A timestamp of 0 selects the placeholder drawable; otherwise the photo stream for the id
		// from getSortOrder is opened and decoded while the row is being bound.
		long photoId = contact.getTimestamp();
		if (0 == photoId) {
			holder.photo.setImageResource(R.drawable.chat_file_pressed);
		} else {

			Uri uri = ContentUris.withAppendedId(Contacts.CONTENT_URI,
					contact.getSortOrder());
			InputStream input = Contacts.openContactPhotoInputStream(
					context.getContentResolver(), uri);
			Bitmap photo = BitmapFactory.decodeStream(input);
			holder.photo.setImageBitmap(photo);
		}

		String currentLastName = sectionOf(contact.getMessage());

		// sectionOf never returns a space, so position 0 always differs from this value and always
		// shows its header.
		String previousLastName = " ";
		if (position - 1 >= 0) {
			previousLastName = sectionOf(((LogEntry) contacts.get(position - 1)).getMessage());
		}
		// The header shows only when the letter changes; for the list "Amy", "alan", "Bob" the
		// rows show A, nothing, B.
		if (!previousLastName.equals(currentLastName)) {
			holder.alphaLabel.setVisibility(View.VISIBLE);
			holder.alphaLabel.setText(currentLastName);
		} else {
			holder.alphaLabel.setVisibility(View.GONE);
		}
		return convertView;
	}

}
