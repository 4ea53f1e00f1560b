package com.jaldevo.client;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaldevo.client.server.Backend;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * What the host does between a user's steps: run the main looper until the app shows what a step waits
 * for (Retrofit answers arrive from the stand-in on another thread and are posted to the main looper).
 */
public final class Screens {
    private static final long TIMEOUT_MS = 10000;

    private Screens() {
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void idleUntil(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting for: " + what);
                }
                Thread.sleep(10);
            }
        } catch (AssertionError | RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A tap on the screen's view with the id, then the main looper runs once. */
    public static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Waits until the latest toast shows the text. */
    public static void toast(String text) {
        idleUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Runs the main looper once, as between two taps. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the screen an intent names, as Android would, and runs it to the resumed state. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(cls, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the screen that the given one started last; fails if it started none. */
    public static <T extends Activity> T follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no screen");
        }
        return open(next);
    }

    /**
     * The app's start: the backend stand-in, then the launcher from the manifest. On a first run the user
     * skips the guide; on a later one the start-up image shows before the app goes on by itself. Returns
     * the main screen.
     */
    public static Activity startApp() {
        freshProcess();
        Backend.start();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        final Activity welcome = open(launch);
        View skip = welcome.findViewById(R.id.skip_tv);
        if (welcome.findViewById(R.id.welcome_rl).getVisibility() == View.VISIBLE) {
            skip.performClick();
        } else {
            idleUntil("the start-up image to pass", () -> {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
                return shadowOf(welcome).peekNextStartedActivity() != null;
            });
        }
        return follow(welcome);
    }

    /** The user leaves the screen with back; Android then pauses, stops and destroys it. */
    public static void leave(Activity a) {
        a.onBackPressed();
        android.app.Instrumentation in = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        in.callActivityOnPause(a);
        in.callActivityOnStop(a);
        in.callActivityOnDestroy(a);
    }

    /** On a slow network the user leaves the screen that the given one started, before its data has come. */
    public static void leaveBeforeItLoads(Activity from) {
        synchronized (Backend.start()) {
            leave(follow(from));
        }
        awaitBackgroundWork();
        idle();
    }

    /** On a slow network the user taps the view with the id, then goes back before the answer has come. */
    public static void tapThenBackBeforeTheAnswer(Activity a, int id) {
        synchronized (Backend.start()) {
            a.findViewById(id).performClick();
            a.onBackPressed();
            idle();
        }
        awaitBackgroundWork();
        idle();
    }

    /** The texts of the shown TextViews below a view, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /**
     * Logs in as a user would: the login screen (where every LOGIN-gated tap leads), mobile and password,
     * then the login button; waits until the app holds the user's hash code.
     */
    public static void login(Activity from, String mobile, String password) {
        Activity login = open(new Intent(from, com.jaldevo.client.activity.UserLoginActivity.class));
        ((TextView) login.findViewById(R.id.phone_edt)).setText(mobile);
        ((TextView) login.findViewById(R.id.password_edt)).setText(password);
        login.findViewById(R.id.login_tv).performClick();
        idleUntil("login", () -> !android.text.TextUtils.isEmpty(com.jaldevo.client.bean.User.getInstance().getHashCode()));
        idleUntil("the IM account fetched after a login", () -> com.jaldevo.client.bean.User.getInstance().getAli() != null);
    }

    /**
     * What a new process of the app starts without: Robolectric keeps static state from one test to the
     * next (the singletons, EventBus with the screens of earlier tests, Glide's caches, ButterKnife's click debouncing).
     */
    public static void freshProcess() {
        try {
            // The answers still on their way to the screens of an earlier test die with its process.
            awaitBackgroundWork();
            java.lang.reflect.Field api = com.jaldevo.client.api.ApiWrapper.class.getDeclaredField("instance");
            api.setAccessible(true);
            api.set(null, null);
            for (int i = 0; i < 10; i++) {
                try {
                    idle();
                    break;
                } catch (RuntimeException | Error leftOver) {
                    // a screen of the earlier test failing on a late answer: not this test's concern
                }
            }
            for (Class<?> singleton : new Class<?>[]{com.jaldevo.client.bean.User.class, com.jaldevo.client.bean.BrandData.class,
                    com.jaldevo.client.bean.Order.class, com.jaldevo.client.bean.GroupOrder.class,
                    com.jaldevo.client.bean.OrderPayInfo.class, com.jaldevo.client.bean.GroupPayInfo.class}) {
                java.lang.reflect.Field instance = singleton.getDeclaredField("instance");
                instance.setAccessible(true);
                instance.set(null, null);
            }
            // Glide with empty caches: a picture comes from the stand-in after the screen's first layout, not at once.
            java.lang.reflect.Field glide = com.bumptech.glide.Glide.class.getDeclaredField("glide");
            glide.setAccessible(true);
            glide.set(null, null);
            java.lang.reflect.Field images = com.bumptech.glide.manager.RequestManagerRetriever.class.getDeclaredField("applicationManager");
            images.setAccessible(true);
            images.set(com.bumptech.glide.manager.RequestManagerRetriever.get(), null);
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            java.lang.reflect.Field clicks = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until the app's requests to the stand-in and Glide's picture loads have ended. */
    static void awaitBackgroundWork() {
        try {
            java.lang.reflect.Field api = com.jaldevo.client.api.ApiWrapper.class.getDeclaredField("instance");
            api.setAccessible(true);
            Object wrapper = api.get(null);
            List<java.util.concurrent.ThreadPoolExecutor> pools = new ArrayList<>();
            java.lang.reflect.Field glide = com.bumptech.glide.Glide.class.getDeclaredField("glide");
            glide.setAccessible(true);
            Object jobs = field(field(glide.get(null), "engine"), "engineJobFactory");
            if (jobs != null) {
                pools.add((java.util.concurrent.ThreadPoolExecutor) field(jobs, "diskCacheService"));
                pools.add((java.util.concurrent.ThreadPoolExecutor) field(jobs, "sourceService"));
            }
            okhttp3.Dispatcher calls = wrapper == null ? null
                    : ((okhttp3.OkHttpClient) ((retrofit2.Retrofit) field(wrapper, "mRetrofit")).callFactory()).dispatcher();
            long end = System.currentTimeMillis() + TIMEOUT_MS;
            while (System.currentTimeMillis() < end && (calls != null && calls.runningCallsCount() > 0
                    || pools.stream().anyMatch(p -> p.getActiveCount() > 0 || !p.getQueue().isEmpty()))) {
                Thread.sleep(10);
            }
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        if (owner == null) {
            return null;
        }
        java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }
}
