/*
 * Maps the game's step name to a StepType and records it. The name must match a constant exactly,
 * e.g. "SdkLogin", or valueOf throws IllegalArgumentException.
 */
package com.ixbetro.shell.listener.impl;

import com.ixbetro.components.stat.StepStat.StepType;
import com.ixbetro.shell.IxbetroHelper;
import com.ixbetro.shell.listener.IToCallListener;

/**
 * 提交当前玩家步骤: data is a StepType name.
 */
public class PlayerStepListener implements IToCallListener {
	@Override
	public String toCall(String data) {
		IxbetroHelper.statStepOfStartUp(StepType.valueOf(data));
		return "";
	}
}
