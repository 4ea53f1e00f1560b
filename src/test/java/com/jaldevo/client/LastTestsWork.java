package com.jaldevo.client;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Before Robolectric sets up the next test, the answers and pictures that the last test's screens still
 * wait for arrive; Robolectric then drops them with the main looper's queue. Else they would run in the
 * next test's set-up, before it has an application.
 */
public class LastTestsWork implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        Screens.awaitBackgroundWork();
    }
}
