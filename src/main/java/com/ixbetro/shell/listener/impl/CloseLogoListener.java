/*
 * Removes the logo and then tells the game LogoClosed, both in one main-thread task so that order
 * holds. The CloseLogo step (1) is recorded straight away on the calling thread, without waiting
 * for that task.
 */
package com.ixbetro.shell.listener.impl;

import com.ixbetro.components.stat.StepStat.StepType;
import com.ixbetro.shell.IxbetroCom;
import com.ixbetro.shell.IxbetroHelper;
import com.ixbetro.shell.listener.IToCallListener;
import com.ixbetro.shell.listener.ToCallGame;

/**
 * 关闭LOGO: the logo view goes, then the game is told.
 */
public class CloseLogoListener implements IToCallListener {
	@Override
	public String toCall(String data) {
		IxbetroHelper.sendToMainThread(new Runnable() {
			@Override
			public void run() {
				IxbetroHelper.getActivity().closeLogo();
				IxbetroCom.callGameFunction(ToCallGame.LogoClosed.getValue(), "");
			}
		});
		IxbetroHelper.statStepOfStartUp(StepType.CloseLogo);
		return "";
	}
}
