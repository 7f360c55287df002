package com.ixbetro.shell;

import com.ixbetro.shell.listener.IToCallListener;
import com.ixbetro.shell.listener.ToCallShell;
import com.ixbetro.shell.listener.impl.OpenWebViewListener;

/**
 * The bridge between the game engine and the shell.
 */
public class IxbetroCom {

	/**
	 * The game calls the shell: the call's class answers, "" for an unknown call or one without a class.
	 */
	public static String callShellFunction(String func, String data) {
		ToCallShell call = ToCallShell.getCallType(func);
		if (call == null) {
			return "";
		}
		if (call == ToCallShell.OpenWebView) {
			return new OpenWebViewListener(IxbetroHelper.getActivity()).toCall(data);
		}
		try {
			Class<? extends IToCallListener> listener = call.getClazz();
			if (listener == null) {
				return "";
			}
			return listener.newInstance().toCall(data);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The shell calls the game.
	 */
	public static void callGameFunction(String func, String data) {
		standin.GameEngine.onGameFunction(func, data);
	}
}
