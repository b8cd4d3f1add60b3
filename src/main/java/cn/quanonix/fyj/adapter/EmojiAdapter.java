/*
 * Shows expression images from a list of drawable resource names, inflating row_expression only
 * when no reusable view is given.
 */
package cn.quanonix.fyj.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import cn.quanonix.fyj.R;

import java.util.List;

public class EmojiAdapter extends ArrayAdapter {

	public EmojiAdapter(Context context, int res, List list) {
		super(context, res, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(getContext(), R.layout.row_expression,
					null);
		}
		ImageView iv = ((ImageView) convertView.findViewById(R.id.iv_expression));

		String filename = (String) getItem(position);
		// The name is resolved at runtime among this package's drawables; getIdentifier returns 0
		// when no drawable has that name.
		iv.setImageResource(getContext().getResources().getIdentifier(filename,
				"drawable", getContext().getPackageName()));

		return convertView;
	}

}
