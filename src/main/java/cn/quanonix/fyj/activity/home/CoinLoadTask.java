/*
 * Fetches the coin ranking off the UI thread for CoinRankFragment and hands the outcome back to
 * it. doInBackground ignores its parameters and calls getLevelOrder with the fragment's token and
 * userId. onPostExecute casts the result to TreeNode and branches on its code: 1 passes it to
 * deliverCoinData for binding, -1 calls ScreenUtils.relogin, any other code toasts the server
 * message, and null toasts the network_error string.
 */
package cn.quanonix.fyj.activity.home;

import android.os.AsyncTask;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.api.ServerApi;
import cn.quanonix.fyj.model.TreeNode;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.ToastUtils;

class CoinLoadTask extends AsyncTask {

    final CoinRankFragment coinFragment;
    private final ServerApi apiClient;
    private final boolean refresh;
    CoinLoadTask(CoinRankFragment coinrankfragment, ServerApi serverapi, boolean flag) {
        
        super();
        coinFragment = coinrankfragment;
        apiClient = serverapi;
        refresh = flag;
    }

    protected TreeNode fetchCoinData(String... p) {
    	return apiClient.getLevelOrder(coinFragment.token, coinFragment.userId);
    }

    protected void handleCoinResult(TreeNode treeNode) {
        super.onPostExecute(treeNode);
        if(treeNode!=null){
        	if(treeNode.getCode() == 1){
        		CoinRankFragment.deliverCoinData(coinFragment, refresh, treeNode);
        	}else if(treeNode.getCode() == -1){
        		ScreenUtils.relogin(coinFragment.context);
        	}else{
        		ToastUtils.show(coinFragment.context, treeNode.getMessage());
        	}
        }else{
        	ToastUtils.show(coinFragment.context, R.string.network_error);
        }
        // Runs on every outcome, including null, so the fragment accepts the next pull and the
        // list's refresh indicator stops.
        coinFragment.loading = false;
        coinFragment.listView.onRefreshComplete();
    }

	@Override
	protected Object doInBackground(Object... params) {
		return fetchCoinData((String[])params);
	}

	@Override
	protected void onPostExecute(Object result) {
		handleCoinResult((TreeNode)result);
	}

    
}
