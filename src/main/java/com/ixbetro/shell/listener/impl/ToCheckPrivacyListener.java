/*
 * Returns "true" or "false" from the isPrivacy flag in the private PrivacyDialog preferences; a
 * flag that was never written gives "false".
 */
package com.ixbetro.shell.listener.impl;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixbetro.shell.IxbetroHelper;
import com.ixbetro.shell.listener.IToCallListener;

public class ToCheckPrivacyListener implements IToCallListener {
    @Override
    public String toCall(String data) {
        SharedPreferences sp = IxbetroHelper.getActivity().getSharedPreferences("PrivacyDialog", Context.MODE_PRIVATE);
        return String.valueOf(sp.getBoolean("isPrivacy", false));
    }
}
