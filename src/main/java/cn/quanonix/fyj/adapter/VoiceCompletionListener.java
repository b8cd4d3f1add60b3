/*
 * Resets playback when a voice clip finishes: it releases the adapter's shared player, clears the
 * playing flag, stops the icon animation and restores the static icon.
 */
package cn.quanonix.fyj.adapter;

import android.media.MediaPlayer;

import cn.quanonix.fyj.R;

class VoiceCompletionListener implements MediaPlayer.OnCompletionListener {
    final VoicePlayer owner;

    VoiceCompletionListener(VoicePlayer voicePlayer) {
        owner = voicePlayer;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        owner.owner.mediaPlayer.release();
        // Nulling the field lets stopVoice and stopPlayback treat the finished clip as already
        // released.
        owner.owner.mediaPlayer = null;
        VoiceConfig.isPlaying = false;
        owner.owner.voice.stop();
        owner.voiceIcon.setImageResource(R.drawable.chatfrom_voice_playing_f3);
        if (owner.owner.mediaPlayer != null) {
            owner.owner.mediaPlayer.stop();
            owner.owner.mediaPlayer.release();
        }
    }
}
