package com.mofang.api;

/**
 * Stand-in for the Mofang account SDK's common handler, set by the game.
 */
public interface CommonHandler {
    void onExitCanceled(EventArgs args);
}
