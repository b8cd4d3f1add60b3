/*
 * Removes one row from BlackUserActivity's user list and notifies the adapter so the list redraws;
 * position must still index the list when this runs.
 */
package cn.quanonix.fyj.activity.user;

class RemoveItemRunnable implements Runnable {
	final BlackUserActivity activity;
	private final int position;

	RemoveItemRunnable(BlackUserActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void run() {
		activity.users.remove(position);
		activity.adapter.notifyDataSetChanged();
	}
}
