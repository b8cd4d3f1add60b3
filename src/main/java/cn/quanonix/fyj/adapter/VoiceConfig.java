package cn.quanonix.fyj.adapter;

import android.media.MediaPlayer;

/**
 * Comment voice playback shared with the recorder: the player of the voice now playing, so that
 * starting a recording can stop it.
 */
public class VoiceConfig {
	public static boolean isPlaying;
	public static MediaPlayer player;
}
