/*
 * Sets the enter and exit animations that an activity plays on its next start or finish, chosen by
 * a mode number.
 */
package com.jaldevo.client.util;

import android.app.Activity;

import com.jaldevo.client.R;

public class TransitionHelper {

    /**
     * Mode 0 slides forward, 1 slides back, 2 fades in.
     */
    public static void applyTransition(Activity activity, int mode) {
        if (mode == 1) {
            activity.overridePendingTransition(R.anim.low_layer_left_in, R.anim.low_layer_right_out);
        } else if (mode == 2) {
            activity.overridePendingTransition(R.anim.fade, R.anim.hold);
        } else {
            activity.overridePendingTransition(R.anim.anim_slide_left_in, R.anim.anim_slide_right_out);
        }
    }
}
