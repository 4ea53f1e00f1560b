/*
 * Bare activity that only shows the activity_test layout, without the shared header frame used by
 * other screens.
 */
package com.jaldevo.client.activity;

import android.app.Activity;
import android.os.Bundle;

import com.jaldevo.client.R;

public class TestActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

    }
}
