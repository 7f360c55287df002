package com.ixbetro.shell;

import android.app.Application;
import android.content.Context;

/**
 * The shell's application; keeps its context for code that has no activity at hand.
 */
public class GameApplication extends Application {

	private static Context context;

	@Override
	public void onCreate() {
		super.onCreate();
		context = getApplicationContext();
	}

	public static Context getContext() {
		return context;
	}
}
