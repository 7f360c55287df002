package com.mofang.api;

/**
 * Stand-in for the Mofang account center's login handler: records the completed login.
 */
public class LoginHandler {

    private EventArgs completed;

    public void onLoginCompleted(EventArgs args) {
        completed = args;
    }

    /** The last completed login, null if none. */
    public EventArgs getCompleted() {
        return completed;
    }
}
