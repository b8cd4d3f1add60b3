/*
 * Pull-to-refresh states, each with an int code. fromValue searches the states linearly and maps
 * any unknown code, such as 3, to RESET.
 */
package cn.quanonix.fyj.view.viewutils;

public enum State {

	/**
	 * Default
	 */
	RESET(0x0),

	PULL_TO_REFRESH(0x1),

	RELEASE_TO_REFRESH(0x2),

	REFRESHING(0x8),
	
	MANUAL_REFRESHING(0x9),
	
	OVERSCROLLING(0x10);

	/**
	 * Maps an int to a specific state.
	 */
	static State fromValue(int value) {
		for (State orientation : State.values()) {
			if (value == orientation.getValue()) {
				return orientation;
			}
		}
		
		// If we reach here, we don't have a matching state
		return RESET;
	}

	private int value;

	State(int value) {
		this.value = value;
	}

	int getValue() {
		return value;
	}
}
