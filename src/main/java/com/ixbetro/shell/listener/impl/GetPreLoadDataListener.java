/*
 * Records the EnterGame start-up step (8), the last in StepType, when the game reports that the
 * player entered, and answers "".
 */
package com.ixbetro.shell.listener.impl;

import com.ixbetro.components.stat.StepStat.StepType;
import com.ixbetro.shell.IxbetroHelper;
import com.ixbetro.shell.listener.IToCallListener;

/**
 * 点击进入游戏
 */
public class GetPreLoadDataListener implements IToCallListener {
	@Override
	public String toCall(String data) {
		IxbetroHelper.statStepOfStartUp(StepType.EnterGame);
		return "";
	}
}
