/*
 * Lets FaTieActivity.sampleAmplitude be scheduled as a Runnable; each run calls it once on the
 * running thread.
 */
package cn.quanonix.fyj.activity.wanba;

/**
 * Runnable that calls FaTieActivity.sampleAmplitude when posted.
 */
class FaTieRefresher implements Runnable {
   final FaTieActivity activity;

   FaTieRefresher(FaTieActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      this.activity.sampleAmplitude();
   }
}
