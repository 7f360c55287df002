package com.ixbetro.components.update;

// Skeleton: part D (shell calls) completes it. States: 0 idle, 1 checking, 2 waiting for the
// player, 3 downloading.
public class UpdateServiceChecker {

	private static UpdateServiceChecker instance;
	private int state = 0;

	public static synchronized UpdateServiceChecker getInstance() {
		if (instance == null) {
			instance = new UpdateServiceChecker();
		}
		return instance;
	}

	public int getServiceState() {
		return state;
	}

	public void disconnect() {
		state = 0;
	}
}
