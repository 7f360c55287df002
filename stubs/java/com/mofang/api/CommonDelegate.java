package com.mofang.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.ixbetro.shell.GameApplication;

/**
 * Stand-in for the Mofang account SDK's common delegate: toasts, its own exit view, player info
 * and pay (billing stand-in: never paid).
 */
public class CommonDelegate {

    private String playerInfo;
    private String lastPay;

    public void showToast(final String msg, final int duration) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(GameApplication.getContext(), msg, duration).show();
            }
        });
    }

    /** The SDK's own exit view: leaving finishes the activity. */
    public void showExitView(final Activity activity) {
        new AlertDialog.Builder(activity).setMessage("魔方账号：退出游戏？")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                })
                .setNegativeButton("取消", null).show();
    }

    public void submitPlayerInfo(String json) {
        playerInfo = json;
    }

    public String getPlayerInfo() {
        return playerInfo;
    }

    /** Records the order and answers unpaid. */
    public boolean pay(Activity activity, String payJson) {
        lastPay = payJson;
        showToast("未支付（支付为替身）", Toast.LENGTH_SHORT);
        return false;
    }

    public String getLastPay() {
        return lastPay;
    }
}
