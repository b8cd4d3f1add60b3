package cn.quanonix.fyj.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.activity.wanba.SearchActivity;

import java.util.List;

/**
 * The user's recent search keywords, newest first; each row can be removed, which also updates
 * the history stored for userId.
 */
public class SearchHistoryAdapter extends BaseAdapter {
	List history;
	SearchActivity activity;
	String userId;

	public SearchHistoryAdapter(List history, SearchActivity activity, String userId) {
		this.history = history;
		this.activity = activity;
		this.userId = userId;
	}

	@Override
	public int getCount() {
		return history.size();
	}

	@Override
	public Object getItem(int position) {
		return history.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = LayoutInflater.from(activity).inflate(R.layout.sousuo_jilu_item, null);
		((TextView) convertView.findViewById(R.id.sousuo_jilu_text)).setText((String) history.get(position));
		convertView.findViewById(R.id.sousuo_jilu_delete).setOnClickListener(new HistoryDeleteListener(this, position));
		return convertView;
	}
}
