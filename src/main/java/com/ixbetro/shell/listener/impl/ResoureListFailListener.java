package com.ixbetro.shell.listener.impl;

import com.ixbetro.shell.listener.IToCallListener;

// Skeleton: part D (shell calls) fills it in.
public class ResoureListFailListener implements IToCallListener {
	@Override
	public String toCall(String data) {
		return "";
	}
}
