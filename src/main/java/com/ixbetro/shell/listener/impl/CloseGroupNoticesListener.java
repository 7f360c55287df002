/*
 * Records the CloseGroupNotices start-up step (3) through IxbetroHelper.statStepOfStartUp when the
 * game reports it, and answers "".
 */
package com.ixbetro.shell.listener.impl;

import com.ixbetro.components.stat.StepStat.StepType;
import com.ixbetro.shell.IxbetroHelper;
import com.ixbetro.shell.listener.IToCallListener;

/**
 * 关闭群公告
 */
public class CloseGroupNoticesListener implements IToCallListener {
	@Override
	public String toCall(String data) {
		IxbetroHelper.statStepOfStartUp(StepType.CloseGroupNotices);
		return "";
	}
}
