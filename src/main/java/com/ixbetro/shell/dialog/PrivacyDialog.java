/*
 * Shows the privacy terms in a dialog that the back key and outside taps cannot close. The text
 * comes from a named string resource rendered as HTML, and each link in it is replaced by a span
 * that opens WebViewActivity with the link's address. Accepting records a flag in shared
 * preferences and runs the optional callback. Declining switches to PrivacyTipDialog, whose button
 * reopens this dialog with the same callback, so the user cycles between the two until they
 * accept.
 */
package com.ixbetro.shell.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixbetro.shell.WebViewActivity;

public class PrivacyDialog extends Dialog {

    Context context;
    CallBack callBack;

    public PrivacyDialog(Context context) {
        // Style, layout and view ids are looked up by name at run time, so resources with these
        // names must exist in the package.
        super(context,context.getResources().getIdentifier("Dialog","style",context.getPackageName()));
        this.context = context;
    }
    /**
     * The callback may be left null; the accept handler checks it before calling it.
     */
    public PrivacyDialog(Context context,CallBack callBack) {
        super(context,context.getResources().getIdentifier("Dialog","style",context.getPackageName()));
        this.context = context;
        this.callBack = callBack;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(context.getResources().getIdentifier("privacy_dialog","layout",context.getPackageName()));
        setCanceledOnTouchOutside(false);

        TextView tv_content = this.findViewById(context.getResources().getIdentifier("tv_content","id",context.getPackageName()));
        Button btn_let = this.findViewById(context.getResources().getIdentifier("dialog_btn_let","id",context.getPackageName()));
        Button btn_rig = this.findViewById(context.getResources().getIdentifier("dialog_btn_rig","id",context.getPackageName()));

        btn_let.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrivacyDialog.this.dismiss();

                // commit writes synchronously, so the flag is stored before the callback runs.
                SharedPreferences.Editor editor = context.getSharedPreferences("PrivacyDialog",Context.MODE_PRIVATE).edit();
                editor.putBoolean("isPrivacy",true);
                editor.commit();
                if(callBack != null)
                    callBack.onEventCallBack();
            }
        });

        btn_rig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrivacyDialog.this.dismiss();
                // The callback is passed on so the tip dialog can hand it back to a new
                // PrivacyDialog.
                new PrivacyTipDialog(context,callBack).show();
            }
        });

        int privacyId = context.getResources().getIdentifier("privacy","string",context.getPackageName());
        // Html.fromHtml treats raw newlines as spaces, so they are turned into <br/> tags to keep
        // the line breaks.
        String privacyHtml = context.getResources().getString(privacyId).replace("\n", "<br/>");
        Spanned html = Html.fromHtml(privacyHtml);
        tv_content.setText(getClickableHtml(html));
        // Without LinkMovementMethod the spans would not receive taps; the transparent highlight
        // hides the tap color.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        tv_content.setHighlightColor(Color.TRANSPARENT);
    }

    private void setLinkClickable(final SpannableStringBuilder clickableHtmlBuilder, final URLSpan urlSpan) {
        // Range and flags are read before removeSpan, since a removed span no longer has a
        // position; the new span takes the same range and flags.
        int start = clickableHtmlBuilder.getSpanStart(urlSpan);
        int end = clickableHtmlBuilder.getSpanEnd(urlSpan);
        int flags = clickableHtmlBuilder.getSpanFlags(urlSpan);
        ClickableSpan clickableSpan = new ClickableSpan() {
            public void updateDrawState(TextPaint ds) {// 去掉下划线
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }

            // Opens the link inside WebViewActivity, passing the address under the "url" extra,
            // instead of letting URLSpan open it.
            public void onClick(View view) {
                String url = urlSpan.getURL();
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", url);
                context.startActivity(intent);
            }
        };
        clickableHtmlBuilder.removeSpan(urlSpan);
        clickableHtmlBuilder.setSpan(clickableSpan, start, end, flags);
    }

    private CharSequence getClickableHtml(Spanned html) {
        // Copies the text into a mutable builder so the spans can be swapped; text with no links
        // comes back with its content unchanged.
        SpannableStringBuilder clickableHtmlBuilder = new SpannableStringBuilder(html);
        URLSpan[] urls = clickableHtmlBuilder.getSpans(0,html.length(),URLSpan.class);
        for (final URLSpan urlSpan : urls) {
            setLinkClickable(clickableHtmlBuilder, urlSpan);
        }
        return clickableHtmlBuilder;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Returning false keeps the back key from the default Dialog handling, so it does
                // not close the dialog.
                return false;

            default:
                return super.onKeyDown(keyCode, event);
        }
    }
    public interface CallBack{
        void onEventCallBack();
    }
}
