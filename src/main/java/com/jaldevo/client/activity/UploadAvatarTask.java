package com.jaldevo.client.activity;

import android.os.AsyncTask;

/**
 * The identity info screen's avatar upload. The screen only cancels it; no upload is started.
 */
abstract class UploadAvatarTask extends AsyncTask<Void, Void, Void> {
}
