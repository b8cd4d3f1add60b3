/*
 * Fills the channel grid with one cell per game BannerItem. The adapter is also the cell click
 * listener and reads the game back from the cell's tag to open its board with "gameid" and
 * "gamename".
 */
package cn.quanonix.fyj.adapter;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.activity.wanba.MouLeiXuanBaActivity;
import cn.quanonix.fyj.model.BannerItem;
import cn.quanonix.fyj.utils.ImageLoaderHelper;

import java.util.List;

/**
 * Game grid of the channel page: each cell shows a game's picture and name and opens that game's
 * board.
 */
public class GridAdapter extends BaseAdapter implements View.OnClickListener {
	private final FragmentActivity activity;
	private final List items;

	public GridAdapter(FragmentActivity activity, List items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.pindao_grid_item, null);
			// The listener is attached only once, when the cell is made. Because the game is read
			// from the tag at click time, a recycled cell still opens the game it now shows.
			convertView.setOnClickListener(this);
		}
		// BannerItem of a game: title = gamename, count = gameid, description = bigpic.
		BannerItem game = (BannerItem) items.get(position);
		ImageLoaderHelper.displayImage((ImageView) convertView.findViewById(R.id.pindao_grid_image), game.getDescription());
		((TextView) convertView.findViewById(R.id.pindao_grid_name)).setText(game.getTitle());
		// The tag is set on every bind, so it always matches the bound content.
		convertView.setTag(game);
		return convertView;
	}

	@Override
	public void onClick(View v) {
		BannerItem game = (BannerItem) v.getTag();
		Intent intent = new Intent(activity, MouLeiXuanBaActivity.class);
		// These are the extras MouLeiXuanBaActivity reads for its title and for the board's game.
		intent.putExtra("gameid", game.getCount());
		intent.putExtra("gamename", game.getTitle());
		activity.startActivity(intent);
	}
}
