/*
 * Static hub for the shell: init stores the current activity, and the dialog, statistics and
 * account-switch methods read that shared activity plus a set of public static flags. Dialog
 * requests are wrapped in Runnables and posted to one shared Handler, so they are built on that
 * handler's looper thread whichever thread asks for them. Quitting through a dialog finishes the
 * activity and then ends the process with System.exit(0). Startup-step reporting compares each
 * step against a saved step and sends it only while it is ahead of what was stored. The account
 * switch goes either to the game or to the shell SDK login, depending on isPostedData.
 */
package com.ixbetro.shell;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;

import com.ixbetro.components.stat.StepStat;
import com.ixbetro.components.update.UpdateServiceChecker;
import com.ixbetro.shell.listener.ToCallGame;
import com.ixbetro.shell.listener.ToCallShell;
import com.ixbetro.util.ResoureUtil;
import com.ixbetro.util.StringUtil;
import com.gauss.recorder.SpeexPlayer;
import com.gauss.recorder.SpeexRecorder;
import com.mofang.api.MofangAPI;

public class IxbetroHelper {

	public static SpeexRecorder recorderInstance;
	public static SpeexPlayer speexPlayer;
	public static final int PICK_IMAGE= 12010;
	
	/**
	 * Set only by init; most dialog code checks it for null, but the statistics and account-switch
	 * methods use it directly, so init must run first.
	 */
	private static BaseActivity mAcitivity;
	/**
	 * Created when the class first loads, so it posts to the looper of the thread that loaded the
	 * class; every dialog and sendToMainThread go through it.
	 */
	private static Handler handler = new Handler();
	private static android.app.AlertDialog.Builder mAlertDialog = null;

	public static String newVersion = "";
	
	/**
	 * Cache filled lazily by getVersion; the step-statistics methods read the field directly, so
	 * they send whatever getVersion has stored so far.
	 */
	private static String version = "";
	
	public static String resVersion = null;
	
	public static boolean isGameStat = false;
	
	/**
	 * Gates all three step-statistics methods; when false they do nothing.
	 */
	public static boolean isStepStat = true;
	
	/**
	 * Chooses the account-switch route and is cleared at the end of every switch.
	 */
	public static boolean isPostedData = false;
	
	public static boolean isChangeAccount = false;

	/**
	 * Replacing the activity also drops the cached exit builder, so the next exit dialog is built
	 * on the new activity.
	 */
	public static void init(BaseActivity activity) {
		mAcitivity = activity;
		mAlertDialog = null;
	}

	public static BaseActivity getActivity() {
		return mAcitivity;
	}

	public static Handler getHandler() {
		return handler;
	}

	@SuppressLint("SdCardPath")
	public static String getExtStorageRootPath() {
		// Returns a fixed internal app data root, not external storage; getExtStoragePath appends
		// the package name, giving "/data/data/" followed by that name.
		return "/data/data/";
	}
	
	@SuppressLint("SdCardPath")
	public static String getExtStoragePath() {
		return getExtStorageRootPath() + GameApplication.getContext().getPackageName();
	}
	

	
	public static String getVersion(){
		// Reads the package version only once: a non-empty cache is returned directly, while a
		// null activity or a missing package leaves it empty so the next call tries again.
		if (mAcitivity != null && StringUtil.isEmpty(version)) {			
			try {
				version = mAcitivity.getPackageManager().getPackageInfo(mAcitivity.getPackageName(), 0).versionName;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}
		return version;
	}
	
	public static void showExitDialog(){

		Runnable exit = new Runnable() {
			@Override
			public void run() {
				processExit();
			}
		};
		// The dialog is built and shown later on the handler's looper thread, not on the caller's
		// thread.
		handler.post(exit);
	}

	public static void processExit() {
		if (mAcitivity != null) {
			// Activities that turn off the default view supply their own exit UI through
			// showExitView instead of this dialog.
			if(mAcitivity.isShowDefaultExitView){
			// The builder is made once and reused until init sets another activity, which drops it.
			if (mAlertDialog == null) {
				mAlertDialog = new android.app.AlertDialog.Builder(mAcitivity)
				.setIcon(mAcitivity.getApplicationInfo().icon)
				.setTitle(ResoureUtil.getString(IxbetroHelper.getActivity(), "tips"))
				.setMessage(ResoureUtil.getString(IxbetroHelper.getActivity(), "sureExit"))
				.setPositiveButton(ResoureUtil.getString(IxbetroHelper.getActivity(), "ok"), new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// The activity is finished, then System.exit(0) ends the whole process, so
						// nothing after this runs.
						mAcitivity.finish();
						System.exit(0);
					}
				}).setNegativeButton(ResoureUtil.getString(IxbetroHelper.getActivity(), "no"), new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which){
						// The cancel notification is sent only when a common handler is
						// registered, and always with a null argument.
						if (MofangAPI.getCommonHandler() != null) {
							MofangAPI.getCommonHandler().onExitCanceled(null);
						}
						dialog.dismiss();
					}
				});				
			}
			mAlertDialog.show();
			}else{
				mAcitivity.showExitView();
			}
		}
	}

	public static void updateClient(String newVersion, String url, boolean isForceUpdate) {
	}

	public static void showForbidDialog() {

		Runnable exit = new Runnable() {
			@Override
			public void run() {
				if (mAcitivity != null) {
					// Unlike processExit, a new builder is made on every call, and its single
					// button always quits the app.
					new android.app.AlertDialog.Builder(mAcitivity)
					.setIcon(mAcitivity.getApplicationInfo().icon)
					.setTitle(ResoureUtil.getString(IxbetroHelper.getActivity(), "tips"))
					.setMessage(ResoureUtil.getString(IxbetroHelper.getActivity(), "tooLow"))
					.setPositiveButton(ResoureUtil.getString(IxbetroHelper.getActivity(), "ok"), new android.content.DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							mAcitivity.finish();
							System.exit(0);
						}
					}).show();
				}
			}
		};
		handler.post(exit);
	}

	public static void showExitDialog(final String title, final String msg){

		Runnable exit = new Runnable() {
			@Override
			public void run() {
				if (mAcitivity != null) {
					// Title and message come from the caller; the negative button only dismisses
					// and, unlike processExit, sends no cancel notification.
					new android.app.AlertDialog.Builder(mAcitivity)
					.setIcon(mAcitivity.getApplicationInfo().icon)
					.setTitle(title)
					.setMessage(msg)
					.setPositiveButton(ResoureUtil.getString(IxbetroHelper.getActivity(), "ok"), new android.content.DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							mAcitivity.finish();
							System.exit(0);
						}
					}).setNegativeButton(ResoureUtil.getString(IxbetroHelper.getActivity(), "no"), new android.content.DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which){
							dialog.dismiss();
						}
					}).show();
				}
			}
		};
		handler.post(exit);
	}

	public static void sendToMainThread(Runnable run) {
		handler.post(run);
	}

	/**
	 * 上传启动步骤开始
	 */
	public static void statStepOfStartUp(StepStat.StepType type){
		if(IxbetroHelper.isStepStat){
			// Reports a step only when it is ahead of the stored one: with a saved step of 3, a
			// type whose value is 2 is skipped and one whose value is 5 is sent.
			int savedStep = StepStat.getSavedStep(mAcitivity, Config.instance().uuid, Config.instance().Game_Key, Config.instance().QD_Key, version);
			if (savedStep < type.getValue()) {
				_statStepOfStartUp(type);
			}
		}
	}
	/**
	 * 上传启动步骤开始
	 */
	public static void statStepOfStartUpSync(StepStat.StepType type){
		if(IxbetroHelper.isStepStat){
			int savedStep = StepStat.getSavedStep(mAcitivity, Config.instance().uuid, Config.instance().Game_Key, Config.instance().QD_Key, version);
			if (savedStep < type.getValue()) {
				// Same check as statStepOfStartUp, but it sends through saveSync instead of save.
				StepStat.saveSync(Config.instance().Service_Url,mAcitivity, Config.instance().uuid, Config.instance().Game_Key, Config.instance().QD_Key, version, type, resVersion);
			}
		}
	}
	/**
	 * 上传启动步骤开始
	 */
	public static void _statStepOfStartUp(StepStat.StepType type){
		if(IxbetroHelper.isStepStat){
			// Sends without comparing against the saved step, so calling it directly can repeat a
			// step that was already reported.
			StepStat.save(Config.instance().Service_Url,mAcitivity, Config.instance().uuid, Config.instance().Game_Key, Config.instance().QD_Key, version, type, resVersion);	
		}
	}
	public static void closeService(){
		// Disconnects only in states 1 and 3; any other state is left alone.
		if(UpdateServiceChecker.getInstance().getServiceState() == 3 ||
				UpdateServiceChecker.getInstance().getServiceState() == 1){
			UpdateServiceChecker.getInstance().disconnect();
		}
	}

	public static String getMetaValue(Context mContext, String metaKey) {
		// Returns null for null inputs, a missing package, an app with no metadata, or a key that
		// is absent or not stored as a string.
		if(mContext == null || metaKey == null){
			return null;
		}
		try {
			ApplicationInfo ap = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
			Bundle bundle = null;
			if(ap != null){
				bundle = ap.metaData;
			}
			if(bundle != null){
				return bundle.getString(metaKey);
			}
		} catch (PackageManager.NameNotFoundException e) {
		}
		return null;
	}
	
	public static void changeAccount() {
		isChangeAccount = true;
		// Flags the switch and resets the activity before choosing where to route it.
		mAcitivity.reset();
		// Once data has been posted, the game handles the switch and this thread sleeps for 2000
		// ms; otherwise the shell is asked to start the SDK login.
		if (IxbetroHelper.isPostedData) {
			IxbetroCom.callGameFunction(ToCallGame.ChangeAccount.getValue(), "");
			try {
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		} else {
			IxbetroCom.callShellFunction(ToCallShell.ToShell_SdkLogin.getValue(),"");
		}
		// Cleared on both routes, so the next switch goes to the SDK login unless data is posted
		// again.
		isPostedData = false;
	}
	
	public static void changeAccountInGame() {
		// Same flow as changeAccount, differing only in the game function it calls.
		isChangeAccount = true;
		mAcitivity.reset();
		if (IxbetroHelper.isPostedData) {
			IxbetroCom.callGameFunction(ToCallGame.ChangeAccountInGame.getValue(), "");
			try {
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		} else {
			IxbetroCom.callShellFunction(ToCallShell.ToShell_SdkLogin.getValue(),"");
		}
		isPostedData = false;
	}

}
