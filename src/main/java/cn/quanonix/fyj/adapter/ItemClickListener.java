/*
 * Click handler that, only when built with mode 0, calls the adapter's requestLevelList with true
 * and its stored key and level; any other mode makes clicks do nothing.
 */
package cn.quanonix.fyj.adapter;

import android.view.View;

/**
 * 监听，mode 为 0 时点击触发投赞
 */
class ItemClickListener implements View.OnClickListener {

    final CoinListAdapter adapter;

    private int mode;

    private int level;

    private String key;

    public ItemClickListener(CoinListAdapter adapter, int mode, int level, String key) {
        this.adapter = adapter;
        this.mode = mode;
        this.level = level;
        this.key = key;
    }

    @Override
    public void onClick(View v) {
        if (mode == 0) {
            adapter.requestLevelList(true, key, level);
        }
    }
}
