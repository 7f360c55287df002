/*
 * Hosts the game. onCreate initialises IxbetroHelper with this activity, lays the logo view over
 * the content and only then tells the game StartUp, so the logo is already up when the game
 * starts. The logo stays until closeLogo removes it. Permission results go to PermissionUtil and
 * PICK_IMAGE results to SelectImageListener.
 */
package com.ixbetro.shell;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.ixbetro.push.service.R;
import com.ixbetro.shell.listener.ToCallGame;
import com.ixbetro.shell.listener.impl.SelectImageListener;
import com.ixbetro.shell.utils.PermissionUtil;
import com.mofang.api.MofangAPI;

/**
 * The game's activity: shows the logo until the game closes it and hands results on.
 */
public class BaseActivity extends Activity {

	public boolean isShowDefaultExitView = true;
	/**
	 * Cleared in every onResume.
	 */
	private boolean isOpenWeb = false;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private View logoView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before StartUp is sent, so the helper is set up before the game is told to start.
		IxbetroHelper.init(this);
		logoView = getLayoutInflater().inflate(R.layout.ixbetro_logo_view, null);
		addContentView(logoView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		IxbetroCom.callGameFunction(ToCallGame.StartUp.getValue(), "");
	}

	@Override
	protected void onResume() {
		super.onResume();
		setOpenWeb(false);
	}

	public void closeLogo() {
		// View changes must run on the UI thread, and callers may be on any thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// After the first removal logoView is null, so repeated calls do nothing.
				if (logoView != null) {
					((ViewGroup) logoView.getParent()).removeView(logoView);
					logoView = null;
				}
			}
		});
	}

	public void showExitView() {
		MofangAPI.getCommonDelegate().showExitView(this);
	}

	/** Forgets the account, so the next identity call asks for a login again. */
	public void reset() {
		MofangAPI.getLoginDelegate().logout();
	}

	public void setOpenWeb(boolean isOpenWeb) {
		this.isOpenWeb = isOpenWeb;
	}

	public Handler getHandler() {
		return handler;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		PermissionUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Other request codes only reach super.
		if (requestCode == IxbetroHelper.PICK_IMAGE) {
			SelectImageListener.onImagePicked(this, resultCode, data);
		}
	}
}
