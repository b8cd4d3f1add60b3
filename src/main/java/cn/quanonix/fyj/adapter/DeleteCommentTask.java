package cn.quanonix.fyj.adapter;

import android.content.Intent;
import android.os.AsyncTask;

import cn.quanonix.fyj.api.ResultInfo;
import cn.quanonix.fyj.api.ServerApi;
import cn.quanonix.fyj.utils.ToastUtils;
import cn.quanonix.fyj.utils.UserInfoPrefs;

/**
 * Deletes a comment on the server, then removes it locally: the row captured at creation.
 */
class DeleteCommentTask extends AsyncTask
{
	final CommentAdapter owner;
	int commentId;
	int position;
	Object comment;

	public DeleteCommentTask(CommentAdapter commentadapter, int commentId, int position)
	{
		owner = commentadapter;
		this.commentId = commentId;
		this.position = position;
		this.comment = commentadapter.comments.get(position);
	}

	protected ResultInfo requestDelete(String[] params)
	{
		String userinfo[] = UserInfoPrefs.getUserInfo(owner.context);
		ServerApi serverApi = owner.apiClient;
		ResultInfo result = serverApi.deleteComment(userinfo[0], userinfo[1], commentId);
		return result;
	}

	protected void onDeleteResult(ResultInfo result)
	{
		if (result == null)
		{
			ToastUtils.showToast(owner.context, "网络异常，请检查网络！");
			return;
		}
		// Any code other than 1 or -1 shows the server message; -1 is handled as an expired
		// session below.
		if (result.getCode() != 1 && result.getCode() != -1)
		{
			ToastUtils.showToast(owner.context, result.getMessage());
			return;
		}
		else if (result.getCode() == -1)
		{
			cn.quanonix.fyj.utils.ScreenUtils.handleSessionExpired(owner.context);
			return;
		}
		else
		{
			ToastUtils.showToast(owner.context, result.getMessage());
			// Removes the comment captured at popup time, wherever it now sits.
			owner.comments.remove(comment);
			Intent boradCastReceiver = new Intent("deleteComment");
			owner.context.sendBroadcast(boradCastReceiver);
			owner.notifyDataSetChanged();
			return;
		}
	}

	@Override
	protected Object doInBackground(Object[] params)
	{
		return requestDelete((String[])params);
	}

	@Override
	protected void onPostExecute(Object result)
	{
		onDeleteResult((ResultInfo)result);
	}
}
