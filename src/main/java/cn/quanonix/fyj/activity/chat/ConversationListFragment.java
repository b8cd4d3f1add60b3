/*
 * Rebuilds the messages tab's list on every onResume. It starts from the contact names, keeps only
 * conversations that hold at least one message and sorts them by last message time, newest first.
 * A new ConversationAdapter then owns the list and its filter, which both onResume and the search
 * box's onTextChanged drive. Tapping a row opens ChatActivity with that row's user name and
 * nickname.
 */
package cn.quanonix.fyj.activity.chat;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.adapter.ConversationAdapter;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.easemob.chat.EMConversation;
import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The chats of the messages tab, latest first, narrowed to the chat users whose names start with
 * the text in the search box; a row opens the chat with that user.
 */
public class ConversationListFragment extends Fragment implements AdapterView.OnItemClickListener, TextWatcher {
	/**
	 * Reused across resumes: it is cleared and refilled each time, then handed to the new adapter.
	 */
	private final List<EMConversation> conversations = new ArrayList<EMConversation>();
	private ListView listView;
	private EditText query;
	private ConversationAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.conversation_list_fragment, container, false);
		listView = (ListView) rootView.findViewById(R.id.conversation_list);
		listView.setOnItemClickListener(this);
		query = (EditText) rootView.findViewById(R.id.query);
		query.addTextChangedListener(this);
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Clearing first keeps conversations from piling up as duplicates on repeated resumes.
		conversations.clear();
		try {
			// If reading the contact names throws, the trace is printed and the list keeps
			// whatever was added so far, possibly nothing.
			for (String username : EMContactManager.getInstance().getContactUserNames()) {
				EMConversation conversation = EMChatManager.getInstance().getConversation(username);
				// Empty conversations are left out, so every conversation the comparator sees has
				// a last message.
				if (conversation.getMsgCount() > 0)
					conversations.add(conversation);
			}
		} catch (EaseMobException e) {
			e.printStackTrace();
		}
		Collections.sort(conversations, new Comparator<EMConversation>() {
			@Override
			public int compare(EMConversation a, EMConversation b) {
				// The arguments are reversed for newest first. With last times of 100 for a and
				// 200 for b the result is positive, so b, the newer one, is placed first.
				return Long.compare(b.getLastMessage().getMsgTime(), a.getLastMessage().getMsgTime());
			}
		});
		// A new adapter each time, so that its filter starts from the chats just read.
		adapter = new ConversationAdapter(getActivity(), 1, conversations);
		listView.setAdapter(adapter);
		// Search text left over from before is applied again to the new adapter.
		if (query.length() > 0)
			adapter.getFilter().filter(query.getText());
	}

	/** Text put back with the view's state comes before the first list, which onResume filters then. */
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The adapter is still null before the first onResume, so text changes before then filter
		// nothing.
		if (adapter != null)
			adapter.getFilter().filter(s);
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void afterTextChanged(Editable s) {
	}

	/** Opens the chat under the name its row shows. */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The item comes from the adapter, so the position refers to the filtered rows, not to the
		// full list.
		EMConversation conversation = adapter.getItem(position);
		String username = conversation.getUserName();
		String nickname = adapter.getNickname(conversation);
		Intent intent = new Intent(getActivity(), ChatActivity.class);
		// No uid extra is passed, so ChatActivity does not save friend info on this path.
		intent.putExtra("chatType", 1);
		intent.putExtra("userId", username);
		intent.putExtra("nickname", nickname);
		startActivity(intent);
	}
}
