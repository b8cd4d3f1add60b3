/*
 * Receives the DownloadTask of a tapped comment that is not matched to the user.
 */
package cn.quanonix.fyj.adapter;

public interface ItemActionListener {
    void onAction(Object obj);
}
