/*
 * Gives every PlaybackListener callback an empty body, so a subclass overrides only what it needs;
 * being abstract, it is used through a subclass.
 */
package cn.quanonix.fyj.model;

// Empty implementation of PlaybackListener
public abstract class PlaybackListenerAdapter implements PlaybackListener {
    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(int current, int total, int percent) {
    }

    @Override
    public void onError(String code, String message) {
    }

    @Override
    public void onFinish() {
    }
}
