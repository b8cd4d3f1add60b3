/*
 * Declares callbacks for playback start, progress (current, total, percent), error and finish.
 */
package cn.quanonix.fyj.model;

// Playback listener interface
public interface PlaybackListener {
    void onStart();

    void onProgress(int current, int total, int percent);

    void onError(String code, String message);

    void onFinish();
}
