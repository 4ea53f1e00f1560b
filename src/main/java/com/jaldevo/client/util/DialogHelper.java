/*
 * Builds list dialogs on an activity and returns each one already showing, so a caller may keep it
 * and dismiss it later.
 */
package com.jaldevo.client.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

public class DialogHelper {

    /**
     * A list dialog over the adapter; a tap closes it and is passed on.
     */
    public static AlertDialog showAdapterDialog(Activity activity, ListAdapter adapter,
                                                final AdapterView.OnItemClickListener listener) {
        ListView listView = new ListView(activity);
        listView.setAdapter(adapter);
        // The dialog is created before the click listener is set, so that the listener can refer
        // to and dismiss this very dialog.
        final AlertDialog dialog = new AlertDialog.Builder(activity).setView(listView).create();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog is dismissed before the caller's listener runs, so any tap closes it
                // whatever that listener does.
                dialog.dismiss();
                listener.onItemClick(parent, view, position, id);
            }
        });
        dialog.show();
        return dialog;
    }

    public static AlertDialog showItemDialog(Activity activity, String title, String[] items,
                                             DialogInterface.OnClickListener listener) {
        // An item tap in a setItems dialog closes it by itself, and the listener receives the
        // tapped item's index.
        return new AlertDialog.Builder(activity).setTitle(title).setItems(items, listener).show();
    }
}
