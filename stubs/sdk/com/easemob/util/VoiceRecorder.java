// Stand-in for the EaseMob chat SDK's VoiceRecorder: records AMR voice to a file through MediaRecorder and reports the level to a Handler.
package com.easemob.util;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class VoiceRecorder {
	private final Handler handler;
	private MediaRecorder recorder;
	private File file;
	private long startTime;
	private volatile boolean recording;

	public VoiceRecorder(Handler handler) {
		this.handler = handler;
	}

	/** Starts recording into the app's voice folder; while recording, handler gets the level 0-7 as msg.what every 100 ms. */
	public String startRecording(String appKey, String toChatUsername, Context context) {
		// the last recording's file may have been sent: only a running recorder is dropped
		file = null;
		discardRecording();
		File dir = new File(context.getFilesDir(), "chat/voice");
		dir.mkdirs();
		file = new File(dir, getVoiceFileName(toChatUsername));
		final MediaRecorder r = new MediaRecorder();
		r.setAudioSource(MediaRecorder.AudioSource.MIC);
		r.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
		r.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		r.setAudioChannels(1);
		r.setAudioSamplingRate(8000);
		r.setOutputFile(file.getAbsolutePath());
		try {
			r.prepare();
		} catch (IOException e) {
			r.release();
			throw new IllegalStateException(e);
		}
		r.start();
		recorder = r;
		recording = true;
		startTime = System.currentTimeMillis();
		new Thread() {
			public void run() {
				try {
					while (recording && recorder == r) {
						handler.sendEmptyMessage(r.getMaxAmplitude() * 7 / 32767);
						Thread.sleep(100);
					}
				} catch (Exception e) {
					// the recorder was stopped under us
				}
			}
		}.start();
		return file.getAbsolutePath();
	}

	/** Returns the recorded seconds, or -1011 when no sound file was written. */
	public int stopRecoding() {
		if (recorder == null)
			return 0;
		recording = false;
		recorder.stop();
		recorder.release();
		recorder = null;
		if (!file.isFile() || file.length() == 0) {
			file.delete();
			return -1011;
		}
		return (int) ((System.currentTimeMillis() - startTime) / 1000);
	}

	public void discardRecording() {
		recording = false;
		if (recorder != null) {
			try {
				recorder.stop();
			} catch (RuntimeException e) {
				// stopped before any sound was taken
			}
			recorder.release();
			recorder = null;
		}
		if (file != null)
			file.delete();
	}

	public boolean isRecording() {
		return recording;
	}

	public String getVoiceFilePath() {
		return file == null ? null : file.getAbsolutePath();
	}

	public String getVoiceFileName(String uid) {
		return uid + new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()) + ".amr";
	}
}
