/*
 * Shown when the privacy terms are declined; the back key and outside taps cannot close it, and
 * its only button dismisses it and opens a new PrivacyDialog with the same callback.
 */
package com.ixbetro.shell.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

public class PrivacyTipDialog extends Dialog {

    Context context;
    PrivacyDialog.CallBack callBack;

    public PrivacyTipDialog(Context context) {
        super(context,context.getResources().getIdentifier("Dialog","style",context.getPackageName()));
        this.context = context;
    }
    public PrivacyTipDialog(Context context,PrivacyDialog.CallBack callBack) {
        super(context,context.getResources().getIdentifier("Dialog","style",context.getPackageName()));
        this.context = context;
        this.callBack = callBack;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout and the button id are resolved by name, as in PrivacyDialog.
        setContentView(context.getResources().getIdentifier("privacy_tip_dialog","layout",context.getPackageName()));
        setCanceledOnTouchOutside(false);

        Button btn_know = this.findViewById(context.getResources().getIdentifier("dialog_btn_know","id",context.getPackageName()));
        btn_know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrivacyTipDialog.this.dismiss();
                new PrivacyDialog(context,callBack).show();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back is kept from the default handling, so only the button leaves this dialog.
                return false;

            default:
                return super.onKeyDown(keyCode, event);
        }
    }
}
