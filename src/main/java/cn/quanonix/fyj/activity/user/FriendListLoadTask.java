/*
 * Loads the invite reward list for YaoQingHaoYouActivity in the background and fills its list
 * view. The two string parameters, passed by the activity as channel then user ID, go to
 * ServerApi.getInviteTask. On code 1 the returned tags replace the activity's friends list and a
 * new FriendListAdapter is bound to awardListView.
 */
package cn.quanonix.fyj.activity.user;

import android.os.AsyncTask;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.adapter.FriendListAdapter;
import cn.quanonix.fyj.api.ServerApi;
import cn.quanonix.fyj.model.TagList;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.ToastUtils;

class FriendListLoadTask extends AsyncTask {
	final YaoQingHaoYouActivity activity;

	FriendListLoadTask(YaoQingHaoYouActivity activity) {
        this.activity = activity;
    }

    protected TagList fetchFriends(String... params) {
        ServerApi api = activity.api;
        return api.getInviteTask(params[0], params[1]);
    }

    protected void handleFriendsResult(TagList tagList) {
        super.onPostExecute(tagList);
        if (tagList != null) {
            if (tagList.getCode() == 1) {
                // A fresh adapter is built on each load, so the list shows exactly the tags of
                // this reply.
                activity.friends = tagList.getTags();
                activity.adapter = new FriendListAdapter(activity, activity.friends);
                activity.awardListView.setAdapter(activity.adapter);
            } else if (tagList.getCode() == -1) {
                ScreenUtils.handleKickedOff(activity);
            } else {
                ToastUtils.showToast3(activity, tagList.getMessage());
            }
        } else {
            ToastUtils.showToast2(activity, R.string.network_error);
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        return fetchFriends((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        handleFriendsResult((TagList) result);
    }
}
