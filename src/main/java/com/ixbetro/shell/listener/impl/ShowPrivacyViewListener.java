package com.ixbetro.shell.listener.impl;

import com.ixbetro.shell.IxbetroHelper;
import com.ixbetro.shell.dialog.PrivacyDialog;
import com.ixbetro.shell.listener.IToCallListener;

public class ShowPrivacyViewListener implements IToCallListener {
    @Override
    public String toCall(String data) {
        // Shows the dialog 100 ms later. The empty callback sends nothing back to the game, and ""
        // is returned at once.
        IxbetroHelper.getActivity().getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                new PrivacyDialog(IxbetroHelper.getActivity(), new PrivacyDialog.CallBack() {
                    @Override
                    public void onEventCallBack() {
                    }
                }).show();
            }
        }, 100);
        return "";
    }
}
