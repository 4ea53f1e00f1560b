/*
 * Joins the bodies of all messages in an SMS broadcast and takes the first standalone number of 4
 * to 6 digits. When one is found it goes into the identity form's code field; SmsReceiver reuses
 * findCode for the bind screen.
 */
package com.jaldevo.client.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Fills the identity form's code field from an incoming text.
 */
class SmsCodeReceiver extends BroadcastReceiver {
    /**
     * The lookarounds keep longer numbers out: in a 7-digit run no 4 to 6 digit slice has
     * non-digits on both sides, so nothing in it matches.
     */
    private static final Pattern CODE = Pattern.compile("(?<!\\d)\\d{4,6}(?!\\d)");
    private final YaohaoIdentifyActivity mActivity;

    SmsCodeReceiver(YaohaoIdentifyActivity activity) {
        mActivity = activity;
    }

    /**
     * The first run of 4 to 6 digits in the texts, or null.
     */
    static String findCode(Intent intent) {
        StringBuilder body = new StringBuilder();
        for (SmsMessage message : Telephony.Sms.Intents.getMessagesFromIntent(intent)) {
            if (message != null) {
                body.append(message.getMessageBody());
            }
        }
        Matcher matcher = CODE.matcher(body);
        return matcher.find() ? matcher.group() : null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String code = findCode(intent);
        if (code != null) {
            mActivity.phoneCodeInput.setText(code);
        }
    }
}
