/*
 * Drives the shell's game bridge by calling GameEngine.callShell with "ToShell_" function names,
 * then checks what comes back. A result can come back four ways: as the call's return value, as
 * data the shell later sends to the game under "ToGame_" names, as requests recorded by
 * StandInServer, or as Android effects seen through Robolectric shadows (toasts, dialogs, started
 * activities, alarms, notifications). Each test starts from a newly built BasePushActivity, with
 * the server, the engine's recorded messages and IxbetroHelper.resVersion reset first. The shell
 * answers on other threads and on the main looper, so the helpers poll: they idle the main looper
 * and sleep 20 ms per round, up to 200 rounds (about 4 s), before reading a result.
 */
package com.ixbetro.shell.listener;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;

import com.ixbetro.components.update.UpdateServiceChecker;
import com.ixbetro.push.BasePushActivity;
import com.ixbetro.shell.IxbetroHelper;
import com.ixbetro.util.DeviceUUID;
import com.mofang.api.MofangAPI;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import qyj.huawei.R;
import standin.GameEngine;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ShellCallsTest {
	private final StandInServer server = StandInServer.start();
	private Activity act;

	@Before
	public void setUp() {
		// These are cleared before the activity is built, so whatever the activity does during
		// setup() lands in a clean state. resVersion is static and is set by a finished download,
		// so nulling it keeps one test's download from carrying into the next.
		server.reset();
		GameEngine.clear();
		IxbetroHelper.resVersion = null;
		act = Robolectric.buildActivity(BasePushActivity.class).setup().get();
		// Runs the work the activity posted to the main looper while it was being set up.
		idle();
	}

	/**
	 * Robolectric's main looper holds posted work (toasts, dialogs, callbacks) until it is idled;
	 * this runs everything queued so far.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The return value is the shell's synchronous answer; any asynchronous reply is read with
	 * told.
	 */
	private static String call(String f, String d) {
		return GameEngine.callShell("ToShell_" + f, d);
	}

	/**
	 * Returns the latest data for that name, or null after about 4 s. Because it returns the
	 * latest, a test that needs a fresh message after an earlier one must first call
	 * GameEngine.clear().
	 */
	private static String told(String f) throws Exception {
		for (int i = 0; i < 200 && GameEngine.lastData("ToGame_" + f) == null; i++) {
			idle();
			Thread.sleep(20);
		}
		return GameEngine.lastData("ToGame_" + f);
	}

	/**
	 * Waits for at least n step reports, then takes the first character of each report's "step"
	 * field and sorts them, so the result does not depend on arrival order; reports arriving 7, 2,
	 * 5 give "257". If fewer than n arrive it returns what did arrive, and the caller's
	 * assertEquals fails.
	 */
	private String steps(int n) throws Exception {
		for (int i = 0; i < 200 && server.received("/stat/step").size() < n; i++) {
			idle();
			Thread.sleep(20);
		}
		char[] s = new char[server.received("/stat/step").size()];
		for (int i = 0; i < s.length; i++) {
			s[i] = server.received("/stat/step").get(i).form.get("step").charAt(0);
		}
		Arrays.sort(s);
		return new String(s);
	}

	/**
	 * Idles first so a toast posted from another thread is shown before its text is read.
	 */
	private void toast(int id) {
		idle();
		assertEquals(act.getString(id), ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Sets both the detailed and the coarse state together, so every connectivity check the shell
	 * makes sees the same up or down network.
	 */
	private void net(int type, boolean up) {
		shadowOf((ConnectivityManager) act.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(up ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
				type, 0, true, up ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
	}

	@Test
	public void configVersionAndNetStatus() throws Exception {
		// GetConfig answers at once with a JSON object of device UUID, keys, server URLs and app
		// version.
		JSONObject c = new JSONObject(call("GetConfig", ""));
		assertEquals(DeviceUUID.obtain(act).getDeviceUUID(), c.getString("uuid"));
		assertEquals("ixbetro_game", c.getString("Game_Key"));
		assertEquals("huawei", c.getString("QD_Key"));
		assertEquals(StandInServer.BASE, c.getString("Service_Url"));
		assertEquals(StandInServer.BASE + "/bridge/login", c.getString("BridgeUrl"));
		assertEquals("1.0.0", c.getString("version"));
		assertEquals("1.0.0", call("GetVersion", ""));
		// The default network reports connected, so NetStatus gives "true" until net() marks it
		// down.
		assertEquals("true", call("NetStatus", ""));
		net(ConnectivityManager.TYPE_MOBILE, false);
		assertEquals("false", call("NetStatus", ""));
	}

	@Test
	public void serverListReachesIdentityAndFailureToasts() throws Exception {
		// A server list entry with isOpenStat 1 produces one step report, whose character is "2".
		call("ServerListResult", "[{\"serverId\":3,\"isOpenStat\":1}]");
		assertEquals("2", steps(1));
		call("SdkLogin", "");
		told("LoginSuccess");
		// The flag is cleared so the wait below passes only once GetIdentity sets it again; it
		// waits up to 100 × 20 ms.
		IxbetroHelper.isGameStat = false;
		call("GetIdentity", "3");
		for (int i = 0; i < 100 && !IxbetroHelper.isGameStat; i++) {
			Thread.sleep(20);
		}
		assertTrue(IxbetroHelper.isGameStat);
		// By now five step reports in all are expected, the earlier "2" among them.
		assertEquals("24567", steps(5));
		call("GetServerListFail", "");
		toast(R.string.getServerJsonFailed);
	}

	@Test
	public void updateChecksAndDownloads() throws Exception {
		// LocalServerId starts the update check; the server offers 1.0.1, which reaches the game
		// as a ShowVersionUpdateDlg payload.
		call("LocalServerId", "3");
		JSONObject u = new JSONObject(told("ShowVersionUpdateDlg"));
		assertEquals("1.0.1", u.getString("resVersion"));
		assertEquals(2, UpdateServiceChecker.getInstance().getServiceState());
		call("AutoDownload", "");
		// AutoDownload hands the same payload back to the game as ShowDownloadDlg.
		assertEquals(u.toString(), told("ShowDownloadDlg"));
		call("ManualDownload", "");
		// The finished download ends the check, reports progress 100, sets resVersion and leaves
		// res.bin in external storage.
		assertEquals("", told("EndCheckUpdate"));
		assertEquals("100", told("updateProgress"));
		assertEquals("1.0.1", IxbetroHelper.resVersion);
		assertTrue(new File(IxbetroHelper.getExtStoragePath(), "res.bin").isFile());

		// With 1.0.1 now current, a second check ends at once and no update dialog is sent.
		GameEngine.clear();
		call("LocalServerId", "3");
		assertEquals("", told("EndCheckUpdate"));
		assertNull(GameEngine.lastData("ToGame_ShowVersionUpdateDlg"));

		// The server now offers 1.0.2, but res.bin comes back as a bad body and, in the next
		// round, as a 404. The two failures report different strings: downloadError and
		// netConnectFailed.
		server.setUpdate("1.0.2", "new".getBytes());
		server.answer("/update/res.bin", 200, "bad");
		call("LocalServerId", "3");
		told("ShowVersionUpdateDlg");
		net(ConnectivityManager.TYPE_WIFI, true);
		call("AutoDownload", "");
		assertEquals(act.getString(R.string.downloadError), told("DownloadError"));
		// Cleared so told waits for this round's DownloadError rather than returning the previous
		// one.
		GameEngine.clear();
		server.answer("/update/res.bin", 404, "");
		call("LocalServerId", "3");
		told("ShowVersionUpdateDlg");
		call("ManualDownload", "");
		assertEquals(act.getString(R.string.netConnectFailed), told("DownloadError"));
		// Neither failed download changes resVersion.
		assertEquals("1.0.1", IxbetroHelper.resVersion);
	}

	@Test
	public void repeatedManualDownloadKeepsTheFile() throws Exception {
		File file = new File(IxbetroHelper.getExtStoragePath(), "res.bin");
		// Deleted first, so the file existing at the end shows that this test's download wrote it.
		file.delete();
		call("LocalServerId", "3");
		told("ShowVersionUpdateDlg");
		// Two ManualDownload calls come back to back, and one more follows EndCheckUpdate. The
		// server must still get a single res.bin request and the game a single EndCheckUpdate.
		call("ManualDownload", "");
		call("ManualDownload", "");
		told("EndCheckUpdate");
		call("ManualDownload", "");
		assertEquals(0, UpdateServiceChecker.getInstance().getServiceState());
		// Sleep and idle give any extra download started by the repeated calls time to reach the
		// server before the count is taken.
		Thread.sleep(200);
		idle();
		assertEquals(1, server.received("/update/res.bin").size());
		assertTrue(file.isFile());
		int ends = 0;
		// Counts every message the game received under this name, since lastData shows only the
		// latest.
		for (String[] t : GameEngine.told()) {
			ends += t[0].equals("ToGame_EndCheckUpdate") ? 1 : 0;
		}
		assertEquals(1, ends);
	}

	@Test
	public void errorAndExitDialogs() {
		// The two arrays run in parallel: call i must raise an alert dialog whose message is
		// string texts[i], and each call replaces the latest dialog.
		String[] calls = {"ResoureListFail", "DownloadResError", "DownloadResMd5Error", "Exit"};
		int[] texts = {R.string.resouceError, R.string.downloadError, R.string.errorMD5, R.string.sureExit};
		for (int i = 0; i < 4; i++) {
			call(calls[i], "");
			idle();
			assertEquals(act.getString(texts[i]), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		}
	}

	@Test
	public void sdkLoginAndLoginAgain() throws Exception {
		call("SdkLogin", "");
		JSONObject p = new JSONObject(told("LoginSuccess"));
		// The login token must equal StandInServer.token applied to the returned uid and time.
		assertEquals(StandInServer.token(p.getString("uid"), p.getString("time")), p.getString("token"));
		assertEquals("4", steps(1));
		GameEngine.clear();
		// LoginGameServerError starts a new login: a fresh LoginSuccess and the loginAgain toast.
		// The engine was cleared so told sees the new message.
		call("LoginGameServerError", "");
		assertNotNull(told("LoginSuccess"));
		toast(R.string.loginAgain);
	}

	@Test
	public void payAnswersUnpaid() {
		// The pay JSON reaches MofangAPI's common delegate unchanged, and its answer is shown as a
		// toast, checked here by part of its text.
		call("Pay", "{\"money\":6}");
		idle();
		assertEquals("{\"money\":6}", MofangAPI.getCommonDelegate().getLastPay());
		assertTrue(ShadowToast.getTextOfLatestToast().contains("未支付"));
	}

	@Test
	public void playerInfoThenChangeAccount() throws Exception {
		call("PlayerInfo", "{\"roleId\":1}");
		assertEquals("{\"roleId\":1}", MofangAPI.getCommonDelegate().getPlayerInfo());
		// The first ChangeAccount tells the game at once with empty data and leaves no login
		// params and no LoginSuccess; only the second ChangeAccount leads to a login.
		call("ChangeAccount", "");
		assertEquals("", GameEngine.lastData("ToGame_ChangeAccount"));
		assertTrue(MofangAPI.getLoginDelegate().loginParams().isEmpty());
		assertNull(GameEngine.lastData("ToGame_LoginSuccess"));
		call("ChangeAccount", "");
		assertNotNull(told("LoginSuccess"));
	}

	@Test
	public void selectImageAndOpenBrowser() throws Exception {
		// SelectImage starts ACTION_PICK for a result. The test answers with a content URI whose
		// stream is registered on the shadow resolver; the shell copies the bytes into external
		// storage and tells the game the file name.
		call("SelectImage", "");
		ShadowActivity.IntentForResult pick = shadowOf(act).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		Uri uri = Uri.parse("content://media/external/images/media/7");
		shadowOf(act.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream("img".getBytes()));
		shadowOf(act).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
		File copy = new File(IxbetroHelper.getExtStoragePath(), told("GetImageNames"));
		assertEquals("img", new String(Files.readAllBytes(copy.toPath())));

		call("OpenBrowser", StandInServer.BASE);
		Intent view = shadowOf(act).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(StandInServer.BASE, view.getDataString());
		// With checkActivities(true), starting an activity that nothing resolves throws, so this
		// second OpenBrowser ends in the cannotOpenBrowser toast.
		shadowOf(act.getApplication()).checkActivities(true);
		call("OpenBrowser", StandInServer.BASE);
		toast(R.string.cannotOpenBrowser);
	}

	@Test
	public void closeLogoStepsAndLogger() throws Exception {
		ViewGroup content = act.findViewById(android.R.id.content);
		// The content view holds one child before ToCloseLogo and none after it.
		assertEquals(1, content.getChildCount());
		call("ToCloseLogo", "");
		assertEquals("", told("LogoClosed"));
		assertEquals(0, content.getChildCount());
		call("CloseGroupNotices", "");
		call("PlayerStep", "BridgeLogin");
		call("GetPreLoadData", "");
		// Four step reports are expected by this point, with sorted characters "1368".
		assertEquals("1368", steps(4));
		// Logger writes its data to the log under the tag "Game".
		call("Logger", "hello");
		assertEquals("hello", ShadowLog.getLogsForTag("Game").get(0).msg);
	}

	@Test
	public void recorderCalls() throws Exception {
		call("RecorderStart", "");
		// Recording runs for 200 ms so the file has data; RecorderEnd then tells the game the file
		// name.
		Thread.sleep(200);
		call("RecorderEnd", "");
		String name = told("RecorderSendToServer");
		assertTrue(new File(IxbetroHelper.getExtStoragePath(), name).length() > 0);
		GameEngine.clear();
		call("RecorderResend", "");
		// RecorderResend repeats that name synchronously, checked with lastData and no wait.
		assertEquals(name, GameEngine.lastData("ToGame_RecorderSendToServer"));
		call("RecorderPlay", name);
		// RecorderPlayStart arrives synchronously; RecorderPlayEnd arrives only when playback
		// finishes.
		assertEquals(name, GameEngine.lastData("ToGame_RecorderPlayStart"));
		assertEquals(name, told("RecorderPlayEnd"));
		GameEngine.clear();
		call("RecorderPlay", name);
		// Stopped right after starting, playback sends no RecorderPlayEnd, even after 400 ms.
		call("RecorderPlayStop", "");
		Thread.sleep(400);
		idle();
		assertNull(GameEngine.lastData("ToGame_RecorderPlayEnd"));
		call("RecorderPlay", "none.spx");
		assertEquals("none.spx", GameEngine.lastData("ToGame_RecorderPlayError"));
		call("RecorderStart", "");
		// The file is captured before RecorderCancel, which must delete it.
		File file = IxbetroHelper.recorderInstance.getFile();
		call("RecorderCancel", "");
		assertFalse(file.exists());
	}

	@Test
	public void localNotificationsShowWhenTheirAlarmFires() {
		// Two notifications are scheduled one minute ahead and 1 ms apart, and each gets an alarm.
		// The first one due fires at exactly its "time" value; firing it posts a notification with
		// its title, content and the push service's small icon.
		long t = System.currentTimeMillis() + 60000;
		call("SendLocalNotificationData", "[{\"title\":\"体力\",\"content\":\"体力已满\",\"time\":" + t + "},{\"title\":\"b\",\"content\":\"c\",\"time\":" + (t + 1) + "}]");
		ShadowAlarmManager alarms = shadowOf((AlarmManager) act.getSystemService(Context.ALARM_SERVICE));
		assertEquals(2, alarms.getScheduledAlarms().size());
		ShadowAlarmManager.ScheduledAlarm first = alarms.peekNextScheduledAlarm();
		assertEquals(t, first.getTriggerAtMs());
		alarms.fireAlarm(first);
		idle();
		Notification n = shadowOf((NotificationManager) act.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
		assertEquals("体力", n.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("体力已满", n.extras.getString(Notification.EXTRA_TEXT));
		assertEquals(com.ixbetro.push.service.R.drawable.simple_notification_icon, n.getSmallIcon().getResId());
	}
}
