/*
 * When playback ends, releases the MediaPlayer and nulls the field before stopPlaying, so
 * stopPlaying skips the released player.
 */
package test.cn.quanonix.fyj;

import android.media.MediaPlayer;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
	final VoicePlayer player;

	PlaybackCompletionListener(VoicePlayer player) {
		this.player = player;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		player.mediaPlayer.release();
		player.mediaPlayer = null;
		player.stopPlaying();
	}
}
