package com.jaldevo.client.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import java.util.Arrays;
import java.util.List;

public class DialogUtil {

    public static AlertDialog show(Activity activity, ListAdapter adapter, AdapterView.OnItemClickListener listener) {
        return DialogHelper.showAdapterDialog(activity, adapter, listener);
    }

    /**
     * The share targets; the listener gets the index of the one tapped. None when the raffle
     * names none.
     */
    public static AlertDialog show(Activity activity, List<String> shareTypes, DialogInterface.OnClickListener listener) {
        if (shareTypes == null || shareTypes.isEmpty()) {
            return null;
        }
        String[] items = new String[shareTypes.size()];
        for (int i = 0; i < items.length; i++) {
            String type = shareTypes.get(i);
            items[i] = type.contains("weibo") ? "新浪微博" : type.contains("timeline") ? "微信朋友圈" : "微信好友";
        }
        return new AlertDialog.Builder(activity).setTitle("分享到").setItems(items, listener).show();
    }

    /**
     * A single-choice list with the current choice checked (none when selected is null).
     */
    public static AlertDialog show(Activity activity, String[] names, String selected, DialogInterface.OnClickListener listener) {
        int checked = Arrays.asList(names).indexOf(selected);
        return new AlertDialog.Builder(activity).setTitle("选择尺码").setSingleChoiceItems(names, checked, listener).show();
    }
}
