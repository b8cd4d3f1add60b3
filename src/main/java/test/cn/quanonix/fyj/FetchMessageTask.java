/*
 * Runs the chat manager's asyncFetchMessage for the player's message off the UI thread, then
 * refreshes the player's adapter on the UI thread.
 */
package test.cn.quanonix.fyj;

import android.os.AsyncTask;

import com.easemob.chat.EMChatManager;

class FetchMessageTask extends AsyncTask<Void, Void, Void> {
	final VoicePlayer player;

	FetchMessageTask(VoicePlayer player) {
		this.player = player;
	}

	protected Void doInBackground(Void... params) {
		EMChatManager.getInstance().asyncFetchMessage(player.message);
		return null;

	}

	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		player.adapter.notifyDataSetChanged();
	}
}
