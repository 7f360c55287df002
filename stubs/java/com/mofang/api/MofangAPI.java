package com.mofang.api;

/**
 * Stand-in for the Mofang account SDK (sign-in, account center, exit view, pay): a sign-in SDK
 * that is not available here. Only what the shell calls.
 */
public class MofangAPI {

    private static final CommonDelegate commonDelegate = new CommonDelegate();
    private static final LoginDelegate loginDelegate = new LoginDelegate();
    private static final LoginHandler loginHandler = new LoginHandler();
    private static CommonHandler commonHandler;

    public static CommonDelegate getCommonDelegate() {
        return commonDelegate;
    }

    public static LoginDelegate getLoginDelegate() {
        return loginDelegate;
    }

    public static LoginHandler getLoginHandler() {
        return loginHandler;
    }

    /** null unless the game set one. */
    public static CommonHandler getCommonHandler() {
        return commonHandler;
    }

    public static void setCommonHandler(CommonHandler handler) {
        commonHandler = handler;
    }
}
