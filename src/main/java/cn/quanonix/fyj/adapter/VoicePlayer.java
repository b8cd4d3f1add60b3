/*
 * Plays one voice clip for CommentAdapter through the adapter's shared mediaPlayer and animates
 * the clip's icon while it plays. playVoice first stops whatever was playing, builds and
 * synchronously prepares a new player for the given source, then starts it. It also records the
 * player in VoiceConfig and starts the icon animation. VoiceCompletionListener undoes this when
 * the clip ends.
 */
package cn.quanonix.fyj.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.widget.ImageView;

import cn.quanonix.fyj.R;

import java.io.IOException;

class VoicePlayer {
    ImageView voiceIcon;
    final CommentAdapter owner;

    public VoicePlayer(CommentAdapter commentAdapter, ImageView imageView) {
        this.owner = commentAdapter;
        this.voiceIcon = imageView;
    }

    /**
     * The animation resource is set on the icon and its drawable cast to AnimationDrawable. It is
     * stored on the adapter so stopPlayback and the completion listener can stop it.
     */
    private void startVoiceAnimation() {
        voiceIcon.setImageResource(R.anim.voice_from_icon);
        owner.voice = (AnimationDrawable) voiceIcon.getDrawable();
        owner.voice.start();
    }

    /**
     * Stops the shared animation and player if present and resets this icon, so starting a new
     * clip never leaves two players running.
     */
    public void stopPlayback() {
        if (owner.voice != null)
            owner.voice.stop();
        voiceIcon.setImageResource(R.drawable.chatfrom_voice_playing_f3);
        if (owner.mediaPlayer != null) {
            owner.mediaPlayer.stop();
            owner.mediaPlayer.release();
            owner.mediaPlayer = null;
            VoiceConfig.isPlaying = false;
        }
    }
    public void playVoice(String s) {
        System.out.println("播放开始");
        try {
            stopPlayback();
            owner.mediaPlayer  = new MediaPlayer();
            AudioManager audiomanager = (AudioManager)owner.context.getSystemService(Context.AUDIO_SERVICE);
            // Mode 0 is AudioManager.MODE_NORMAL and stream type 0 is STREAM_VOICE_CALL, with the
            // speakerphone on so that stream plays aloud.
            audiomanager.setMode(0);
            audiomanager.setSpeakerphoneOn(true);
            owner.mediaPlayer.setAudioStreamType(0);
            owner.mediaPlayer.setDataSource(s);
            owner.mediaPlayer.prepare();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return;
        } catch (SecurityException e) {
            e.printStackTrace();
            return;
        } catch (IllegalStateException e) {
            e.printStackTrace();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        // Setup succeeded, so the player is prepared and can be started.
        owner.mediaPlayer.setOnCompletionListener(new VoiceCompletionListener(this));
        // Start runs only after prepare succeeded; any exception above returns before the
        // listener, flag or animation are set.
        owner.mediaPlayer.start();
        VoiceConfig.player = owner.mediaPlayer;
        VoiceConfig.isPlaying = true;
        startVoiceAnimation();
    }

}
