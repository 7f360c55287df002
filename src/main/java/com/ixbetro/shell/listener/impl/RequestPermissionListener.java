/*
 * Two seconds after the call, asks the user for the phone-state and external-storage read and
 * write permissions. When PermissionUtil reports success, the game is told through
 * ToGame_PermissionCall with empty data. data is ignored, and "" is returned before any of this
 * runs.
 */
package com.ixbetro.shell.listener.impl;

import android.Manifest;
import android.util.Log;

import com.ixbetro.shell.IxbetroCom;
import com.ixbetro.shell.IxbetroHelper;
import com.ixbetro.shell.listener.IToCallListener;
import com.ixbetro.shell.listener.ToCallGame;
import com.ixbetro.shell.utils.PermissionUtil;

public class RequestPermissionListener implements IToCallListener {
    @Override
    public String toCall(String data) {
        IxbetroHelper.getActivity().getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.e("PermissionUtil", "调用授权！！");
                // Keep this list in step with ToCheckPermissionListener, which reports "true" only
                // when these same three permissions are granted.
                String[] persimionList = {Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE};
                PermissionUtil.checkPermissions(IxbetroHelper.getActivity(), persimionList);
                PermissionUtil.setPermissionCallBack(new PermissionUtil.PermissionCallBack() {
                    @Override
                    public void onSuccess() {
                        Log.e("PermissionUtil", "授权成功！！！");
                        // 回调给游戏
                        IxbetroCom.callGameFunction(ToCallGame.PermissionCall.getValue(), "");
                    }
                });
            }
        }, 2000);
        return "";
    }
}
