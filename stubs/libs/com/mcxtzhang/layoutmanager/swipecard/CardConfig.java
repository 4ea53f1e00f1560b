/*
 * Stand-in for CardConfig of mcxtzhang's ZLayoutManager swipecard
 * (com.mcxtzhang.layoutmanager.swipecard); not served by the registry (JitPack only). Does not use
 * the hand-written com.mcxtzhang.layoutmanager.R in src/main/java.
 */
package com.mcxtzhang.layoutmanager.swipecard;

import android.content.Context;
import android.util.TypedValue;

/** How the card stack looks; shared by every card layout of the process. */
public class CardConfig {

    /** Cards laid out at once, the top one included. */
    public static int MAX_SHOW_COUNT;
    /** Scale step between one card and the card below it. */
    public static float SCALE_GAP;
    /** Downward shift in px between one card and the card below it. */
    public static int TRANS_Y_GAP;

    public static void initConfig(Context context) {
        MAX_SHOW_COUNT = 4;
        SCALE_GAP = 0.05f;
        TRANS_Y_GAP = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
                context.getResources().getDisplayMetrics());
    }
}
