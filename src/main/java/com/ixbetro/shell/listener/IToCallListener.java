package com.ixbetro.shell.listener;

/**
 * One call of the game into the shell: takes the call's data, answers a string.
 */
public interface IToCallListener {
	String toCall(String data);
}
