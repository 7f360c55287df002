/*
 * Shows the privacy and user-agreement dialog on the activity's handler and forwards the dialog's
 * callback to the game as ToGame_PrivacyCall.
 */
package com.ixbetro.shell.listener.impl;

import com.ixbetro.shell.IxbetroCom;
import com.ixbetro.shell.IxbetroHelper;
import com.ixbetro.shell.dialog.PrivacyDialog;
import com.ixbetro.shell.listener.IToCallListener;
import com.ixbetro.shell.listener.ToCallGame;

public class ShowPrivacyViewListener implements IToCallListener {
    @Override
    public String toCall(String data) {
        // Shows the dialog 100 ms later; accepting tells the game. "" is returned at once.
        IxbetroHelper.getActivity().getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                new PrivacyDialog(IxbetroHelper.getActivity(), new PrivacyDialog.CallBack() {
                    @Override
                    public void onEventCallBack() {
                        // Only the event is sent, with empty data; the game can query
                        // ToShell_ToCheckPrivacy, which reads the isPrivacy preference.
                        IxbetroCom.callGameFunction(ToCallGame.PrivacyCall.getValue(), "");
                    }
                }).show();
            }
        }, 100);
        return "";
    }
}
