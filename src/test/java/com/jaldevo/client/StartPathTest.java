/*
 * Drives the app's start path under Robolectric: the launcher screen with its first-run guide,
 * start-up image or video, deep links that MainActivity routes, the update download and its
 * install, the tabs, login-gated buttons, back-to-leave and the histories kept in Hawk. Each test
 * begins from setUp, which clears static state through Screens.freshProcess and resets Backend.
 * Tests that swap the seed file leave the backend.seed property behind for tearDown to undo.
 * Screens opens screens from intents, follows the next started activity and idles the main looper
 * until a condition holds, since HTTP answers arrive on other threads.
 */
package com.jaldevo.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jaldevo.client.activity.CartActivity;
import com.jaldevo.client.activity.FeatureDetailActivity;
import com.jaldevo.client.activity.MainActivity;
import com.jaldevo.client.activity.SearchActivity;
import com.jaldevo.client.activity.UserLoginActivity;
import com.jaldevo.client.activity.WelcomeActivity;
import com.jaldevo.client.activity.ZoomImageActivity;
import com.jaldevo.client.api.ApiService;
import com.jaldevo.client.api.ApiWrapper;
import com.jaldevo.client.application.BaseApplication;
import com.jaldevo.client.bean.Ali;
import com.jaldevo.client.bean.Baskets;
import com.jaldevo.client.bean.User;
import com.jaldevo.client.event.CartRefreshEvent;
import com.jaldevo.client.server.Backend;
import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The start path: launcher, guide, start-up image and video, deep links, tabs, and the jobs that run unasked. */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    /**
     * The Robolectric application shared by the test and its helpers: it gives the launcher
     * intent, the system services whose shadows record downloads and the clipboard, and the record
     * of activities started from it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The order matters: freshProcess waits for the requests of an earlier test to end before the
     * backend's data is reset. The browsing-history test also calls this method mid-test to start
     * a new process.
     */
    @Before
    public void setUp() {
        Screens.freshProcess();
        Backend.start().reset();
    }

    @After
    public void tearDown() {
        // clearProperty returns the previous value, which is non-null only after serveSeedWith set
        // it. Only then is the backend reset again, this time with the property gone.
        if (System.clearProperty("backend.seed") != null) {
            Backend.start().reset();
        }
    }

    /** The stand-in, reloaded from its seed data with one entry replaced. */
    static void serveSeedWith(String key, JsonElement value) throws Exception {
        // The seed path is relative to the working directory the tests run in. Gson's add replaces
        // any entry with the same key, so serveSeedWith("start", JsonNull.INSTANCE) keeps the key
        // but makes its value null.
        JsonObject seed = new JsonParser().parse(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), "UTF-8")).getAsJsonObject();
        seed.add(key, value);
        Path edited = Files.createTempFile("seed", ".json");
        Files.write(edited, seed.toString().getBytes("UTF-8"));
        // The property names the edited temporary copy, and the reset on the next line loads it;
        // tearDown later clears the property.
        System.setProperty("backend.seed", edited.toString());
        Backend.start().reset();
    }

    private Intent launcher() {
        // Resolves the activity the manifest marks as launcher, the same intent a home screen
        // sends, so the tests start where a user would.
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    private static String next(Activity from) {
        // getNextStartedActivity removes the intent it returns, so a second call sees the one
        // started after it, and null once none are left. peekNextStartedActivity, used elsewhere,
        // leaves the intent in place.
        Intent i = shadowOf(from).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    @Test
    public void firstRunShowsGuideThenLaterRunsShowTheStartImage() {
        Activity welcome = Screens.open(launcher());
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.welcome_rl).getVisibility());
        ViewPager guide = welcome.findViewById(R.id.welcome_vp);
        assertEquals(3, guide.getAdapter().getCount());
        View start = welcome.findViewById(R.id.start_tv);
        assertEquals(View.GONE, start.getVisibility());
        // Selecting the page triggers the pager's page-change handling, and the idle lets the
        // button's visibility change take effect before it is checked.
        guide.setCurrentItem(2);
        Screens.idle();
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        assertEquals(MainActivity.class.getName(), next(welcome));
        assertTrue(welcome.isFinishing());

        // the next start: no guide, the start-up image from apiVendor/startupImage for 2 s
        final Activity later = Screens.open(launcher());
        assertEquals(View.GONE, later.findViewById(R.id.welcome_rl).getVisibility());
        assertEquals(View.VISIBLE, later.findViewById(R.id.start_rl).getVisibility());
        final ImageView image = later.findViewById(R.id.start_img);
        // The picture is loaded on a Glide thread, so the test idles until the drawable is set.
        Screens.idleUntil("the start-up image", () -> image.getDrawable() != null);
        // Nothing may start while the picture is shown. Advancing the looper clock by 2000 ms then
        // runs the delayed start of MainActivity.
        assertNull(shadowOf(later).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(MainActivity.class.getName(), next(later));
    }

    @Test
    public void anMp4StartAdIsDownloadedThenPlayedOnTheNextStart() throws Exception {
        // the stand-in serves a video as the start-up ad
        String url = "http://127.0.0.1:18090/img/start.mp4";
        JsonObject start = new JsonObject();
        start.addProperty("image_path", url);
        serveSeedWith("start", start);
        // Marking the guide as seen makes the launcher take the later-run path without showing the
        // guide.
        Hawk.chain().put(WelcomeActivity.kFirst, false).commit();
        final Activity first = Screens.open(launcher());
        Screens.idleUntil("the start-up answer", () -> shadowOf(first).peekNextStartedActivity() != null);
        Activity main = Screens.follow(first);
        assertEquals(url, Hawk.get(WelcomeActivity.kUrl));
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        DownloadManager.Request request = downloads.getRequest(0);
        assertEquals(url, shadowOf(request).getUri().toString());
        assertTrue(shadowOf(request).getDestination().toString().endsWith("/Download/ogstart.mp4"));
        assertEquals(Boolean.TRUE, Hawk.get(WelcomeActivity.kShow));

        // the next start plays the stored video, then goes on without fetching it again
        Activity welcome = Screens.open(launcher());
        Screens.idleUntil("the video", () -> welcome.findViewById(R.id.video).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.skip_tv).getVisibility());
        VideoView video = welcome.findViewById(R.id.video);
        assertTrue(shadowOf(video).getVideoURIString().endsWith("/Download/ogstart.mp4"));
        // The shadow VideoView plays nothing, so the test calls the completion listener itself, as
        // if the video had ended.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        main = Screens.follow(welcome);
        assertEquals(url, main.getIntent().getStringExtra("url"));
        // The count is still 1, which shows the second start played the stored file instead of
        // downloading it again.
        assertEquals(1, downloads.getRequestCount());
    }

    @Test
    public void withoutAStartImageTheAppGoesOnAfterOneSecond() throws Exception {
        serveSeedWith("start", JsonNull.INSTANCE);
        Hawk.chain().put(WelcomeActivity.kFirst, false).commit();
        final Activity welcome = Screens.open(launcher());
        // SystemClock.uptimeMillis follows Robolectric's looper clock, so the difference counts
        // idled time, not real time.
        long shown = SystemClock.uptimeMillis();
        Screens.idleUntil("the empty answer", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shadowOf(welcome).peekNextStartedActivity() != null;
        });
        long waited = SystemClock.uptimeMillis() - shown;
        assertTrue(waited + " ms", waited >= 1000 && waited < 2000);
        assertEquals(MainActivity.class.getName(), next(welcome));
    }

    @Test
    public void deepLinksOpenTheScreenTheirTypeNames() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("jaldevo://open?type=1&id=101"));
        assertEquals(MainActivity.class.getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        // Each row holds the type, the simple name of the screen it opens and the extra key that
        // carries the id. c[0] is passed as the assertion message, so a failure names its type.
        String[][] cases = {{"0", "ChannelHotActivity", "singleID"}, {"1", "FeatureDetailActivity", "feature_id"},
                {"2", "SubjectDetailActivity", "SubjectDetailFragment"}, {"3", "PreFeatureActivity", "id"},
                {"20", "DrawLotsActivity", "id"}, {"40", "BargainActivity", "id"}, {"50", "GroupDetailActivity", "id"}};
        for (String[] c : cases) {
            Activity main = Screens.open(new Intent(Intent.ACTION_VIEW, Uri.parse("jaldevo://open?type=" + c[0] + "&id=7"))
                    .setClass(app, MainActivity.class));
            Intent opened = shadowOf(main).getNextStartedActivity();
            assertEquals(c[0], "com.jaldevo.client.activity." + c[1], opened.getComponent().getClassName());
            assertEquals(c[0], "7", opened.getStringExtra(c[2]));
        }
        Screens.open(new Intent(Intent.ACTION_VIEW, Uri.parse("jaldevo://open?type=9&id=7")).setClass(app, MainActivity.class));
        assertEquals("活动暂未开启，敬请期待", ShadowToast.getTextOfLatestToast());

        // the launcher, on a later start, hands the link on after the start-up image
        Hawk.chain().put(WelcomeActivity.kFirst, false).commit();
        // Copying the link keeps its action and data URI; setClass then aims the intent at the
        // launcher explicitly.
        final Activity welcome = Screens.open(new Intent(link).setClass(app, WelcomeActivity.class));
        // Idles in 500 ms steps until the launcher starts something, the same wait
        // Screens.startApp uses on a later run.
        Screens.idleUntil("the start-up image to pass", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return shadowOf(welcome).peekNextStartedActivity() != null;
        });
        Activity main = Screens.follow(welcome);
        assertEquals(link.getData(), main.getIntent().getData());
        // The link's type 1 and id 101 make MainActivity open the feature screen, which is ready
        // once the served feature name is shown.
        final Activity detail = Screens.follow(main);
        Screens.idleUntil("the feature", () -> Screens.texts(detail.getWindow().getDecorView()).contains("Air Jordan 1 芝加哥"));
    }

    @Test
    public void aNewerVersionIsOfferedOnStartAndDownloaded() {
        // (with the seeded version, older than the app's, no start shows the dialog: see the tabs test)
        Backend.start().setVersion("9.0");
        Screens.startApp();
        Screens.idleUntil("the update dialog", () -> ShadowDialog.getLatestDialog() != null);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(dialog.getCustomView()).contains("首个版本"));
        dialog.getCustomView().findViewById(R.id.start).performClick();
        assertFalse(dialog.isShowing());
        long id = app.getSharedPreferences("downloadApk", Context.MODE_PRIVATE).getLong("downloadId", -1);
        DownloadManager.Request request = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE)).getRequest(id);
        assertEquals("http://127.0.0.1:18090/app.apk", shadowOf(request).getUri().toString());
        assertTrue(shadowOf(request).getDestination().toString().endsWith("/Download/og.apk"));
    }

    @Test
    public void theFinishedUpdateDownloadIsInstalled() {
        DownloadManager.Request update = new DownloadManager.Request(Uri.parse("http://127.0.0.1:18090/app.apk"));
        long id = ((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(update);
        // UpdateUtil keeps the id of its download here
        app.getSharedPreferences("downloadApk", Context.MODE_PRIVATE).edit().putLong("downloadId", id).commit();
        // id + 1 was never stored, so this broadcast must be ignored; the check proves the
        // receiver compares ids.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id + 1));
        Screens.idle();
        assertNull(shadowOf(app).getNextStartedActivity());
        // a failed download is not handed to the installer
        shadowOf(update).setStatus(DownloadManager.STATUS_FAILED);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        Screens.idle();
        assertNull(shadowOf(app).getNextStartedActivity());
        shadowOf(update).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        Screens.idle();
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
        assertEquals("com.jaldevo.client.provider", install.getData().getAuthority());
        assertTrue(install.getData().getPath().endsWith("/og.apk"));
        // The installer reads the APK through the content URI, which Android allows only with this
        // grant flag.
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void aLongPressSavesTheZoomedImage() {
        Activity zoom = Screens.open(new Intent(app, ZoomImageActivity.class).putExtra("url", "http://127.0.0.1:18090/img/f101.png"));
        zoom.findViewById(R.id.zoom_img).performLongClick();
        MaterialDialog menu = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The idle lets the dialog's list lay out its rows, since getChildAt returns only children
        // that have been laid out.
        Screens.idle();
        menu.getRecyclerView().getChildAt(0).performClick();
        Screens.idleUntil("the save", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("图片已保存", ShadowToast.getTextOfLatestToast());
        File[] saved = new File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES), "jaldevo").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg") && saved[0].length() > 0);
    }

    @Test
    public void aLoginLogsIntoImWithTheServedAccount() {
        Activity main = Screens.startApp();
        Screens.login(main, "13800000000", "123456");
        Screens.idleUntil("the IM account", () -> User.getInstance().getAli() != null);
        assertEquals("og1", User.getInstance().getAli().getId());
        Ali stored = Hawk.get("kUserAli");
        assertEquals(User.getInstance().getAli().getPassword(), stored.getPassword());
        assertFalse(stored.getPassword().isEmpty());
    }

    @Test
    public void theMyTabShowsOrderBadgesAndSendsThePushToken() throws Exception {
        Activity main = Screens.startApp();
        // the push stand-in has no server: registration fails and the token stays empty
        assertEquals("", BaseApplication.DEVICE_TOKEN);
        assertTrue(ShadowLog.getLogsForTag("log").get(0).msg.contains("没有推送服务"));
        Screens.login(main, "13800000000", "123456");
        Screens.idleUntil("the IM account", () -> User.getInstance().getAli() != null);
        // Clearing the toasts here makes the final assertNull cover only what happens after the
        // login.
        ShadowToast.reset();
        // an unpaid order, through the app's own client
        Baskets basket = ApiWrapper.getInstance().create(ApiService.AddCart.class).addToCart(map(
                "featureID", "101", "style", "红白", "size", "42", "number", 1, "type", 0)).execute().body().getData();
        assertEquals(0, ApiWrapper.getInstance().create(ApiService.CreateOrder.class).createOrder(map(
                "useBaskets[0]", basket.getBasket_id(), "address[address_id]", "1")).execute().body().getError());

        tab(main, R.id.more_rl).performClick();
        final View more = page(main, 4).getView();
        Screens.idleUntil("the order badges", () -> more.findViewById(R.id.badge1).getVisibility() == View.VISIBLE
                && ((TextView) more.findViewById(R.id.badge1)).getText().length() > 0);
        assertEquals("1", ((TextView) more.findViewById(R.id.badge1)).getText().toString());
        assertEquals(View.GONE, more.findViewById(R.id.badge2).getVisibility());
        assertEquals(View.GONE, more.findViewById(R.id.badge4).getVisibility());
        assertEquals(View.GONE, more.findViewById(R.id.main_number).getVisibility());
        assertEquals("小明", ((TextView) more.findViewById(R.id.name_tv)).getText().toString());
        // One more idle lets any late answer show a toast before the check that none did.
        Screens.idle();
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCopiedShareCodeAsksForALoginThenOffersTheFeature() {
        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // a share code of user 2 for feature 101 (the stand-in's code: sharer-feature)
        clip.setText("OG-2-101");
        Activity main = Screens.startApp();
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("已识别专属优惠码,请登录领取", ask.getContentView().getText().toString());
        ask.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(UserLoginActivity.class.getName(), next(main));

        Screens.login(main, "13800000000", "123456");
        Screens.startApp();
        // ask is the first dialog object, so comparing by identity tells the newly shown offer
        // apart from it.
        Screens.idleUntil("the coupon's feature", () -> ShadowDialog.getLatestDialog() != ask);
        View offer = ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView();
        assertEquals("Air Jordan 1 芝加哥", ((TextView) offer.findViewById(R.id.feature_name)).getText().toString());
        assertEquals("", clip.getText().toString());
        offer.findViewById(R.id.buy).performClick();
        Intent buy = shadowOf(app).getNextStartedActivity();
        assertEquals(FeatureDetailActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals("101", buy.getStringExtra("feature_id"));
    }

    @Test
    public void eachTabShowsItsPageAndHighlightsItsButton() {
        Activity main = Screens.startApp();
        ViewPager pager = main.findViewById(R.id.main_vpg);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(R.mipmap.seckill, background(main, R.id.seckill_img));
        final View kill = page(main, 2).getView();
        Screens.idleUntil("the seckill tab", () -> Screens.texts(kill).contains("Nike Dunk Low 熊猫"));
        int focus = app.getResources().getColor(R.color.color_4d87bc);
        int normal = app.getResources().getColor(R.color.font_text);
        int[][] tabs = {{R.id.mall_rl, 0, R.id.mall_img, R.drawable.mall_focus, R.id.mall_tv},
                {R.id.content_rl, 1, R.id.content_img, R.drawable.content_focus, R.id.content_tv},
                {R.id.circle_rl, 3, R.id.circle_img, R.drawable.circle_focus, R.id.circle_tv},
                {R.id.more_rl, 4, R.id.more_img, R.drawable.more_focus, R.id.more_tv}};
        for (int[] t : tabs) {
            tab(main, t[0]).performClick();
            Screens.idle();
            assertEquals(t[1], pager.getCurrentItem());
            assertEquals(t[3], background(main, t[2]));
            assertEquals(focus, ((TextView) tab(main, t[4])).getCurrentTextColor());
            final View page = page(main, t[1]).getView();
            // Indexed by page number; slot 2 is empty because the seckill page is not in the rows.
            final String served = new String[]{"AJ1 上新", "AJ1 的前世今生", "", "出 AJ1 芝加哥 42 码", "您还未登录呦"}[t[1]];
            Screens.idleUntil("tab " + t[1], () -> Screens.texts(page).contains(served));
        }
        main.findViewById(R.id.seckill_img).performClick();
        Screens.idle();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(R.drawable.more_normal, background(main, R.id.more_img));
        assertEquals(normal, ((TextView) tab(main, R.id.more_tv)).getCurrentTextColor());
        // both the seckill and the mall tab asked for an update: the stand-in has no newer version
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void theCartButtonAsksALoggedOutUserToLogIn() {
        Activity main = Screens.startApp();
        // Both the floating view and the cart button ask a logged-out user to log in. After the
        // login, both start CartActivity directly.
        for (int button : new int[]{R.id.dragView, R.id.cart_rl}) {
            main.findViewById(button).performClick();
            Screens.idle();
            MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
            assertEquals("您还未登录，请先登录", ask.getContentView().getText().toString());
            ask.getActionButton(DialogAction.POSITIVE).performClick();
            assertEquals(UserLoginActivity.class.getName(), next(main));
            // Clearing the record keeps the next pass from reading this pass's dialog as the
            // latest.
            ShadowDialog.reset();
        }

        Screens.login(main, "13800000000", "123456");
        Screens.idle();
        for (int button : new int[]{R.id.dragView, R.id.cart_rl}) {
            main.findViewById(button).performClick();
            Screens.idle();
            assertEquals(CartActivity.class.getName(), next(main));
        }
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        Activity main = Screens.startApp();
        // the host's clock starts near 0; the user has looked at the page for a while
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // the app ends its process on leaving; the host keeps the test's JVM alive
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
            assertEquals("再按一次退出OG购流行", ShadowToast.getTextOfLatestToast());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
            main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            assertFalse(main.isFinishing());
            assertEquals(2, ShadowToast.shownToastCount());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
            main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            // Reached only if the third press did not call System.exit.
            fail("the app stayed");
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            System.setSecurityManager(null);
        }
        assertTrue(main.isFinishing());
    }

    @Test
    public void browsingAndSearchHistoriesAreKeptThroughHawk() throws Exception {
        String[][] views = {{"101", "Air Jordan 1 芝加哥"}, {"102", "Nike Air Max 90"}, {"101", "Air Jordan 1 芝加哥"}};
        for (final String[] v : views) {
            final Activity detail = Screens.open(new Intent(app, FeatureDetailActivity.class).putExtra("feature_id", v[0]));
            Screens.idleUntil("feature " + v[0], () -> Screens.texts(detail.getWindow().getDecorView()).contains(v[1]));
        }
        assertEquals(Arrays.asList("102", "101"), Hawk.get("kFootFeature"));

        Activity search = Screens.open(new Intent(app, SearchActivity.class));
        EditText query = search.findViewById(R.id.search_edt);
        query.setText(" AJ1 ");
        // Sending the search action through onEditorAction runs the same path as the keyboard's
        // search key.
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("AJ1", shadowOf(app).getNextStartedActivity().getStringExtra("SearchResultActivity"));
        setUp(); // a new process reads the history back
        final Activity again = Screens.open(new Intent(app, SearchActivity.class));
        assertEquals(Arrays.asList("AJ1"), User.getInstance().getTagList());
        // the history shows once the hot words have come
        Screens.idleUntil("the history", () -> Screens.texts(again.findViewById(R.id.history_fll)).contains("AJ1"));
    }

    @Test
    public void cartEventsOpenAndRefreshTheCart() throws Exception {
        Activity main = Screens.startApp();
        Screens.login(main, "13800000000", "123456");
        final Activity detail = Screens.open(new Intent(app, FeatureDetailActivity.class).putExtra("feature_id", "101"));
        Screens.idleUntil("the feature", () -> Screens.texts(detail.getWindow().getDecorView()).contains("Air Jordan 1 芝加哥"));
        // Clearing the record first means the loop below sees only what the cart button started.
        shadowOf(app).clearNextStartedActivities();
        // the feature screen's cart button brings the main screen forward, which opens the cart
        detail.findViewById(R.id.cart_rl).performClick();
        Screens.idle();
        Intent toCart = null;
        List<String> started = new ArrayList<>();
        // Drains every started intent, noting each class name and keeping the last one aimed at
        // CartActivity.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            started.add(i.getComponent().getClassName());
            toCart = i.getComponent().getClassName().equals(CartActivity.class.getName()) ? i : toCart;
        }
        assertTrue(started.toString(), started.contains(MainActivity.class.getName()) && toCart != null);
        final Activity cart = Screens.open(toCart);
        Screens.idleUntil("the empty cart", () -> ((TextView) cart.findViewById(R.id.submit_tv)).getText().toString().equals("结算"));

        ApiWrapper.getInstance().create(ApiService.AddCart.class).addToCart(map(
                "featureID", "101", "style", "红白", "size", "42", "number", 1, "type", 0)).execute();
        EventBus.getDefault().post(new CartRefreshEvent());
        Screens.idleUntil("the refreshed cart", () -> cart.findViewById(R.id.empty_img).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, cart.findViewById(R.id.cart_rel).getVisibility());
        assertTrue(Screens.texts(cart.findViewById(R.id.cart_rel)).contains("Air Jordan 1 芝加哥"));
    }

    /** A view of the tab bar (the pages hold views with the same ids). */
    private static View tab(Activity main, int id) {
        // Searches only within the parent of seckill_img, the tab bar, so an id that a page also
        // uses cannot match the page's view first.
        return ((View) main.findViewById(R.id.seckill_img).getParent()).findViewById(id);
    }

    private static int background(Activity main, int id) {
        // Gives the resource id the tab view's background drawable was created from, so it can be
        // compared with R.drawable and R.mipmap ids.
        return shadowOf(tab(main, id).getBackground()).getCreatedFromResId();
    }

    private static Map<String, Object> map(Object... kv) {
        // Takes alternating keys and values: map("featureID", "101", "number", 1) gives two
        // entries. An odd count fails on kv[i + 1], a key that is not a String fails the cast, and
        // a repeated key keeps its last value.
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private static Fragment page(Activity main, int index) {
        ViewPager pager = main.findViewById(R.id.main_vpg);
        // Returns what the app's adapter gives for the index; the tests read that fragment's view
        // after the pager has shown the page.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
    }
}

