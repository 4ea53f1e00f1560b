/*
 * Drives the circle tab's trade and appraisal plates, publishing, my posts and messages through
 * Robolectric, each test starting from a fresh process, a reset Backend and, when a mobile is
 * given, a login. The helpers look views up under a given root because the main screen's pages
 * share ids, scroll RecyclerView rows into view before reading or tapping them, answer
 * MaterialDialogs and the image picker, and replay onPause/onResume to act out a return to a
 * screen. settled waits on the OkHttp dispatcher behind ApiWrapper's Retrofit until no call runs,
 * then idles so the answers reach the views.
 */
package com.jaldevo.client;

import static com.jaldevo.client.Screens.text;
import static com.jaldevo.client.Screens.toast;
import static com.jaldevo.client.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.mobileim.ChattingActivity;
import com.jaldevo.client.activity.AppriseDetailActivity;
import com.jaldevo.client.activity.AppriseFeatureActivity;
import com.jaldevo.client.activity.CommentActivity;
import com.jaldevo.client.activity.MessageActivity;
import com.jaldevo.client.activity.MyPublishActivity;
import com.jaldevo.client.activity.NoticeActivity;
import com.jaldevo.client.activity.SearchTradeActivity;
import com.jaldevo.client.activity.SetAppriseActivity;
import com.jaldevo.client.activity.SetTradeActivity;
import com.jaldevo.client.activity.TradeDetailActivity;
import com.jaldevo.client.api.ApiWrapper;
import com.jaldevo.client.bean.User;
import com.jaldevo.client.server.Backend;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.socialize.UMShareAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/** The circle tab's trade posts and appraisal requests, publishing, my posts, messages. */
@RunWith(RobolectricTestRunner.class)
public class CircleTest {

    @Before
    public void setUp() {
        // Same order as the other screen tests: the fresh process first, then the Backend reset,
        // so each test sees the same posts, comments and accounts.
        Screens.freshProcess();
        Backend.start().reset();
    }

    @After
    public void tearDown() {
        // UMShareAPI.responder is static; setting it back to CANCEL keeps a share result from one
        // test out of the next.
        UMShareAPI.responder = UMShareAPI.CANCEL;
    }

    static Activity startAs(String mobile, String password) {
        Activity main = Screens.startApp();
        // A null mobile leaves the app logged out; the guest tests pass null for both arguments.
        if (mobile != null) {
            Screens.login(main, mobile, password);
            Screens.idle();
        }
        return main;
    }

    /** The circle tab's view, once its trade grid shows the stand-in's posts. */
    static View circleTab(Activity main) {
        // The tap goes through tab so that circle_rl resolves in the tab bar and not in a page.
        tab(main, R.id.circle_rl);
        // The circle page's root is taken as the parent of fragment_trade_ll, and later lookups
        // start there so that ids shared with other pages resolve inside this page.
        final View circle = (View) main.findViewById(R.id.fragment_trade_ll).getParent();
        Screens.idleUntil("the trade grid", () -> count(circle, R.id.trade_rel) > 0);
        return circle;
    }

    /** A tap on the main screen's tab bar (the pages hold views with the same ids). */
    static void tab(Activity main, int id) {
        // The tab bar is found as the parent of mall_rl; looking the id up under it avoids a
        // page's view with the same id, as with more_rl.
        tap(((View) main.findViewById(R.id.mall_rl).getParent()), id);
    }

    static void tap(Activity a, int id) {
        tap(a.getWindow().getDecorView(), id);
    }

    static void tap(View root, int id) {
        // An id that is absent under root ends in a NullPointerException; the idle runs the
        // click's effects before the caller reads the screen.
        root.findViewById(id).performClick();
        Screens.idle();
    }

    /** The row at a position, scrolled into view as the user would. */
    static View row(View root, int listId, int position) {
        // Waits until the adapter holds the position, scrolls to it, then waits for a bound view
        // holder: a RecyclerView binds only the rows it lays out, so
        // findViewHolderForAdapterPosition returns null for a row out of view.
        final RecyclerView list = root.findViewById(listId);
        Screens.idleUntil("row " + position, () -> list.getAdapter().getItemCount() > position);
        list.scrollToPosition(position);
        Screens.idleUntil("row " + position + " shown", () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static View row(Activity a, int listId, int position) {
        return row(a.getWindow().getDecorView(), listId, position);
    }

    static void tapRow(View root, int listId, int position) {
        row(root, listId, position).performClick();
        Screens.idle();
    }

    static void tapRow(Activity a, int listId, int position) {
        tapRow(a.getWindow().getDecorView(), listId, position);
    }

    /** Waits until the app has no request in flight and their answers have reached the screen. */
    static void settled() {
        try {
            // mRetrofit is a private field of ApiWrapper, read by reflection to reach its
            // OkHttpClient; if the field is missing, the test fails with an AssertionError
            // wrapping the reflection error.
            java.lang.reflect.Field f = ApiWrapper.class.getDeclaredField("mRetrofit");
            f.setAccessible(true);
            // Retrofit's callFactory is the OkHttpClient it was built with; the cast fails if it
            // was built with any other Call.Factory.
            final OkHttpClient client = (OkHttpClient) ((Retrofit) f.get(ApiWrapper.getInstance())).callFactory();
            // The running count falls to 0 once every call has returned or failed, but Retrofit's
            // callbacks may still be queued on the main looper, which the next idle runs.
            Screens.idleUntil("requests in flight", () -> client.dispatcher().runningCallsCount() == 0);
            Screens.idle();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the screen an implicit intent names, as Android resolves it (the IM chat). */
    static Activity followImplicit(Activity from) {
        // Takes the next started intent of from, so a second call sees the intent after it; fails
        // when none was started.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue(next != null);
        // An implicit intent has no component, so resolveActivity picks the matching activity from
        // the package manager before Screens.open starts it.
        if (next.getComponent() == null) {
            next.setComponent(next.resolveActivity(from.getPackageManager()));
        }
        return Screens.open(next);
    }

    /** Types into a MaterialDialog's custom view and presses its positive button. */
    static void answerDialog(String text) {
        // The latest dialog must be a MaterialDialog whose custom view holds message_edt, or the
        // cast or lookup fails.
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) d.getCustomView().findViewById(R.id.message_edt)).setText(text);
        d.getActionButton(DialogAction.POSITIVE).performClick();
        Screens.idle();
    }

    static void tapInDialog(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(id).performClick();
        Screens.idle();
    }

    /** A picture file on the device, as the image picker would return its path. */
    static String photo(String name) throws Exception {
        // Writes an 8 × 8 PNG into the app's cache directory with the JVM's ImageIO and returns
        // the file's path.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", f);
        return f.getPath();
    }

    /** Answers the image picker the screen opened last with the given paths. */
    static void pick(Activity a, String... paths) {
        // The screen's last started-for-result intent must be the multi-image selector; the result
        // goes back to that same intent as RESULT_OK, with the paths under EXTRA_RESULT.
        org.robolectric.shadows.ShadowActivity.IntentForResult req = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MultiImageSelectorActivity.class.getName(), req.intent.getComponent().getClassName());
        Intent data = new Intent();
        ArrayList<String> list = new ArrayList<>();
        for (String p : paths) {
            list.add(p);
        }
        data.putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT, list);
        shadowOf(a).receiveResult(req.intent, Activity.RESULT_OK, data);
        // The picked paths may lead to requests, so settled waits for them before the caller
        // counts the pictures.
        settled();
    }

    /** The user comes back to a screen from the one it opened: it pauses and resumes. */
    static void comeBackTo(Activity a) {
        // Pause then resume through Instrumentation runs the screen's resume path, which the tests
        // use where a screen shows fresh data after a screen it opened has finished.
        android.app.Instrumentation in = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        in.callActivityOnPause(a);
        in.callActivityOnResume(a);
        Screens.idle();
    }

    static int count(View root, int listId) {
        RecyclerView list = root.findViewById(listId);
        // A missing list counts as 0, so a wait on count keeps polling until the list exists.
        return list == null ? 0 : list.getAdapter().getItemCount();
    }

    static int count(Activity a, int listId) {
        return count(a.getWindow().getDecorView(), listId);
    }

    @Test
    public void tradeGridListsPostsByTradingTypeAndOpensOne() {
        Activity main = startAs(null, null);
        final View circle = circleTab(main);
        // As a guest, the grid shows one post of the default trading type, and tag_rel holds two
        // tags.
        assertEquals(1, count(circle, R.id.trade_rel));
        assertTrue(Screens.texts(row(circle, R.id.trade_rel, 0)).contains("出 AJ1 芝加哥 42 码"));
        assertEquals(2, count(circle, R.id.tag_rel));
        // Tapping the first tag opens a list that holds that tag's one post.
        tapRow(circle, R.id.tag_rel, 0);
        final Activity tag = Screens.follow(main);
        Screens.idleUntil("the tag's posts", () -> count(tag, R.id.socially_rel) == 1);
        assertTrue(Screens.texts(row(tag, R.id.socially_rel, 0)).contains("出 AJ1 芝加哥 42 码"));
        // more_tv opens the list of appraised posts.
        tap(circle, R.id.more_tv);
        final Activity appraised = Screens.follow(main);
        Screens.idleUntil("the appraised posts", () -> count(appraised, R.id.socially_rel) == 1);
        // get_tv switches the grid to wanted posts, so row 0 becomes the wanted post priced 900.
        tap(circle, R.id.get_tv);
        Screens.idleUntil("the wanted posts", () -> Screens.texts(circle.findViewById(R.id.trade_rel)).contains("收 Dunk 熊猫 38 码"));
        tapRow(circle, R.id.trade_rel, 0);
        final Activity detail = Screens.follow(main);
        assertTrue(detail instanceof TradeDetailActivity);
        Screens.idleUntil("the post", () -> "收 Dunk 熊猫 38 码".equals(text(detail, R.id.summary)));
        assertEquals("¥900", text(detail, R.id.price));
    }

    @Test
    public void appraisalTabListsExpertsAndRequests() {
        Activity main = startAs(null, null);
        final View circle = circleTab(main);
        // the user taps the trade plate first, then the appraisal one
        tap(circle, R.id.trade_rl);
        tap(circle, R.id.apprise_rl);
        // apprise_rel lives in the same page view as the trade grid; it must be shown once the
        // appraisal plate is chosen.
        final RecyclerView list = circle.findViewById(R.id.apprise_rel);
        Screens.idleUntil("the appraisal requests", () -> list.getAdapter().getItemCount() > 0);
        assertTrue(list.isShown());
        // head_rel is the row of experts at the top of the appraisal plate.
        assertTrue(Screens.texts(circle.findViewById(R.id.head_rel)).contains("鉴定师老王"));
        assertTrue(Screens.texts(row(circle, R.id.apprise_rel, 0)).contains("未鉴定"));
        tapRow(circle, R.id.apprise_rel, 0);
        final Activity detail = Screens.follow(main);
        assertTrue(detail instanceof AppriseDetailActivity);
        Screens.idleUntil("the request", () -> "求鉴定 AJ11".equals(text(detail, R.id.summary)));
    }

    @Test
    public void circleSearchFindsTradesAndAppraisals() {
        Activity main = startAs(null, null);
        final View circle = circleTab(main);
        tap(circle, R.id.search_rl);
        final Activity search = Screens.follow(main);
        assertTrue(search instanceof SearchTradeActivity);
        EditText box = search.findViewById(R.id.search_edt);
        // A search action with an empty box is refused with the empty-content toast.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        // The query aj finds one trade post and one appraisal request; apprise_rl switches to the
        // appraisal results.
        box.setText("aj");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screens.idleUntil("trade results", () -> count(search, R.id.trade_rel) == 1);
        tap(search, R.id.apprise_rl);
        Screens.idleUntil("appraisal results", () -> count(search, R.id.apprise_rel) == 1);
        tapRow(search, R.id.apprise_rel, 0);
        assertTrue(Screens.follow(search) instanceof AppriseDetailActivity);
    }

    @Test
    public void tradePostIsCommentedCollectedSharedAndTheSellerContacted() {
        // Logs in as the account that is not the post's owner, the one that comments in the
        // notices test.
        Activity main = startAs("13700000000", "111111");
        final View circle = circleTab(main);
        tapRow(circle, R.id.trade_rel, 0);
        final Activity detail = Screens.follow(main);
        Screens.idleUntil("the post", () -> count(detail, R.id.comment_rel) == 1);
        assertEquals("鉴定为真", text(detail, R.id.apprise));

        tap(detail, R.id.add_ll);
        // An empty comment brings no new row; the padded one is added with its spaces trimmed,
        // giving two rows and the count of 2.
        answerDialog("");
        tap(detail, R.id.add_ll);
        answerDialog("  42 码还有吗  ");
        toast("添加成功");
        Screens.idleUntil("the new comment", () -> count(detail, R.id.comment_rel) == 2);
        assertTrue(Screens.texts(detail.findViewById(R.id.comment_rel)).contains("42 码还有吗"));
        assertEquals("2人点评", text(detail, R.id.number));
        // Tapping a comment row opens a reply dialog; a blank reply is refused, and a real one
        // adds a third row, shown first.
        tapRow(detail, R.id.comment_rel, 1);
        answerDialog("  ");
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        tapRow(detail, R.id.comment_rel, 1);
        answerDialog("在的");
        Screens.idleUntil("the reply", () -> count(detail, R.id.comment_rel) == 3);
        assertTrue(Screens.texts(row(detail, R.id.comment_rel, 0)).contains("在的"));

        tap(detail, R.id.collect_img);
        toast("收藏成功");
        // A second collect is refused as already collected.
        tap(detail, R.id.collect_img);
        toast("您已经收藏过了");

        // ContentTest.shareDone runs before the share tap so that the share ends with the success
        // toast.
        ContentTest.shareDone();
        tap(detail, R.id.share_rl);
        toast("分享成功");

        // submit starts the chat through an implicit intent; the chat screen shows its
        // service-unavailable text.
        tap(detail, R.id.submit);
        Activity chat = followImplicit(detail);
        assertTrue(chat instanceof ChattingActivity);
        assertTrue(Screens.texts(chat.getWindow().getDecorView()).contains("在线客服暂不可用"));

        // For a reader who isn't the owner, more_rl asks whether to report the post; confirming
        // also opens the chat.
        tap(detail, R.id.more_rl);
        Screens.idleUntil("the report question", () -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView() != null
                && ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString().equals("是否举报该贴"));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Screens.idle();
        assertTrue(followImplicit(detail) instanceof ChattingActivity);
    }

    @Test
    public void expertAppraisesARequestAfterOthersComment() {
        // Logs in as an expert, whose menu on a request offers the appraisal.
        Activity main = startAs("13900000000", "654321");
        final View circle = circleTab(main);
        tap(circle, R.id.apprise_rl);
        tapRow(circle, R.id.apprise_rel, 0);
        final Activity detail = Screens.follow(main);
        Screens.idleUntil("the request", () -> "等待鉴定".equals(text(detail, R.id.apprise)));
        // The request is still waiting, so the appraisal block is hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.apprise_rl).getVisibility());

        tap(detail, R.id.submit);
        answerDialog("细节图再多一些");
        toast("添加成功");
        Screens.idleUntil("the comment", () -> Screens.texts(detail.findViewById(R.id.comment_rel)).contains("细节图再多一些"));
        tap(detail, R.id.collect_img);
        toast("收藏成功");
        ContentTest.shareDone();
        tap(detail, R.id.share_rl);
        toast("分享成功");

        // The expert's menu is found by its apprise view, labelled 鉴定 (appraise).
        tap(detail, R.id.more_rl);
        Screens.idleUntil("the expert's menu", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.apprise) != null);
        assertEquals("鉴定", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.apprise)).getText().toString());
        tapInDialog(R.id.apprise);
        final Activity appraise = Screens.follow(detail);
        assertTrue(appraise instanceof AppriseFeatureActivity);
        // The appraisal screen checks the result first, then the comment; only with both does it
        // succeed and finish.
        tap(appraise, R.id.more_rl);
        assertEquals("请选择鉴定结果", ShadowToast.getTextOfLatestToast());
        tap(appraise, R.id.true_img);
        tap(appraise, R.id.more_rl);
        assertEquals("请输入鉴定点评", ShadowToast.getTextOfLatestToast());
        type(appraise, R.id.apprise_edt, "做工用料都对");
        tap(appraise, R.id.more_rl);
        toast("鉴定成功");
        assertTrue(appraise.isFinishing());

        // Coming back makes the detail show the new verdict and comment, and both views become
        // visible.
        comeBackTo(detail);
        Screens.idleUntil("the appraisal", () -> "鉴定为真".equals(text(detail, R.id.apprise)));
        assertEquals("做工用料都对", text(detail, R.id.apprise_comment));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.apprise_rl).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.apprise_comment).getVisibility());
    }

    @Test
    public void tradePostIsPublishedWithAPhotoThenEditedAndDeleted() throws Exception {
        Activity main = startAs("13800000000", "123456");
        final View circle = circleTab(main);
        // add_rl opens a choice dialog; trade leads to SetTradeActivity.
        tap(circle, R.id.add_rl);
        tapInDialog(R.id.trade);
        final Activity set = Screens.follow(main);
        assertTrue(set instanceof SetTradeActivity);
        // The checks run in this order: text, picture, trading type, price; each refusal names the
        // first thing missing.
        tap(set, R.id.more_rl);
        assertEquals("交易信息不能为空", ShadowToast.getTextOfLatestToast());
        type(set, R.id.trade_edt, "出 Yeezy 350 斑马");
        tap(set, R.id.more_rl);
        assertEquals("交易图片不能为空", ShadowToast.getTextOfLatestToast());
        tap(set, R.id.add_img);
        pick(set, photo("zebra"));
        assertEquals(1, count(set, R.id.picture_rel));
        tap(set, R.id.more_rl);
        assertEquals("交易类型不能为空", ShadowToast.getTextOfLatestToast());
        // Tapping set chooses a trading type.
        tap(set, R.id.set);
        tap(set, R.id.more_rl);
        assertEquals("交易价格不能为空", ShadowToast.getTextOfLatestToast());
        type(set, R.id.price_edt, "2100");
        tap(set, R.id.more_rl);
        toast("发布成功");
        assertTrue(set.isFinishing());

        ((SmartRefreshLayout) circle.findViewById(R.id.refresh_layout)).autoRefresh();
        Screens.idleUntil("the new post in the grid", () -> count(circle, R.id.trade_rel) == 2);
        assertTrue(Screens.texts(row(circle, R.id.trade_rel, 0)).contains("出 Yeezy 350 斑马"));

        tapRow(circle, R.id.trade_rel, 0);
        final Activity detail = Screens.follow(main);
        Screens.idleUntil("the post", () -> "¥2100".equals(text(detail, R.id.price)));
        // On the owner's own post the menu's report view is labelled 编辑 (edit) and opens the edit
        // screen filled with the post.
        tap(detail, R.id.more_rl);
        Screens.idleUntil("the owner's menu", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.report) != null);
        assertEquals("编辑", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.report)).getText().toString());
        tapInDialog(R.id.report);
        final Activity edit = Screens.follow(detail);
        assertEquals("出 Yeezy 350 斑马", text(edit, R.id.trade_edt));
        type(edit, R.id.price_edt, "1999");
        tap(edit, R.id.more_rl);
        // The edit screen finishes once its save has gone through; coming back shows the new
        // price.
        Screens.idleUntil("the edit saved", edit::isFinishing);
        comeBackTo(detail);
        Screens.idleUntil("the edited price", () -> "¥1999".equals(text(detail, R.id.price)));

        tap(detail, R.id.more_rl);
        // The same menu is waited on again before its delete is tapped; deleting finishes the
        // detail, and a refresh leaves one post.
        Screens.idleUntil("the owner's menu", () -> ShadowDialog.getLatestDialog().findViewById(R.id.delete) != null
                && ShadowDialog.getLatestDialog().isShowing());
        tapInDialog(R.id.delete);
        toast("删除成功");
        assertTrue(detail.isFinishing());
        ((SmartRefreshLayout) circle.findViewById(R.id.refresh_layout)).autoRefresh();
        Screens.idleUntil("the grid without it", () -> count(circle, R.id.trade_rel) == 1);
    }

    @Test
    public void appraisalRequestIsPublishedAndShowsInMyPosts() throws Exception {
        Activity main = startAs("13800000000", "123456");
        final View circle = circleTab(main);
        tap(circle, R.id.add_rl);
        tapInDialog(R.id.apprise);
        final Activity set = Screens.follow(main);
        assertTrue(set instanceof SetAppriseActivity);
        // The checks run: text, then G-coins empty, then below 200, then a value too long to be
        // accepted.
        tap(set, R.id.more_rl);
        assertEquals("鉴定信息不能为空", ShadowToast.getTextOfLatestToast());
        type(set, R.id.trade_edt, "求鉴 Dunk 熊猫");
        tap(set, R.id.more_rl);
        assertEquals("G币不能为空", ShadowToast.getTextOfLatestToast());
        type(set, R.id.price_edt, "100");
        tap(set, R.id.more_rl);
        assertEquals("G币不能少于200", ShadowToast.getTextOfLatestToast());
        type(set, R.id.price_edt, "99999999999");
        tap(set, R.id.more_rl);
        assertEquals("G币格式不正确", ShadowToast.getTextOfLatestToast());
        // The price field's input class must be numeric.
        assertEquals(InputType.TYPE_CLASS_NUMBER, ((EditText) set.findViewById(R.id.price_edt)).getInputType() & InputType.TYPE_MASK_CLASS);
        tap(set, R.id.one_img);
        pick(set, photo("panda"));
        tap(set, R.id.two_img);
        pick(set, photo("panda-side"));
        // 600 passes the format checks but is refused for the G-coin balance; 200 is accepted and
        // publishes.
        type(set, R.id.price_edt, "600");
        tap(set, R.id.more_rl);
        toast("G币余额不足");
        type(set, R.id.price_edt, "200");
        tap(set, R.id.more_rl);
        toast("发布成功");
        assertTrue(set.isFinishing());

        // The more tab holds publish_rl, which opens my posts on its trade plate.
        tab(main, R.id.more_rl);
        tap(main, R.id.publish_rl);
        final Activity mine = Screens.follow(main);
        Screens.idleUntil("my trade posts", () -> count(mine, R.id.trade_rel) == 1);
        tap(mine, R.id.right_tv);
        // right_tv switches to my appraisal requests: the earlier one plus the new one, with the
        // new one first.
        Screens.idleUntil("my appraisal requests", () -> count(mine, R.id.trade_rel) == 2);
        assertTrue(Screens.texts(row(mine, R.id.trade_rel, 0)).contains("求鉴 Dunk 熊猫"));
        tapRow(mine, R.id.trade_rel, 0);
        final Activity post = Screens.follow(mine);
        Screens.idleUntil("the post's pictures", () -> count(post, R.id.picture_rel) > 0);
        // Both picked photos are shown on the post.
        assertEquals(2, count(post, R.id.picture_rel));
    }

    @Test
    public void myPostsShowBothPlatesAndOpenAPost() {
        Activity main = startAs("13800000000", "123456");
        tab(main, R.id.more_rl);
        tap(main, R.id.publish_rl);
        final Activity mine = Screens.follow(main);
        assertTrue(mine instanceof MyPublishActivity);
        Screens.idleUntil("my trade posts", () -> count(mine, R.id.trade_rel) == 1);
        assertTrue(Screens.texts(row(mine, R.id.trade_rel, 0)).contains("出 AJ1 芝加哥 42 码"));
        tap(mine, R.id.right_tv);
        Screens.idleUntil("my appraisal requests", () -> count(mine, R.id.trade_rel) == 1
                && Screens.texts(row(mine, R.id.trade_rel, 0)).contains("求鉴定 AJ11"));
        tapRow(mine, R.id.trade_rel, 0);
        assertTrue(Screens.follow(mine) instanceof TradeDetailActivity);
    }

    @Test
    public void commentRepliesAndNoticesReachThePoster() {
        // 小红 comments on 小明's post
        Activity main = startAs("13700000000", "111111");
        final View circle = circleTab(main);
        tapRow(circle, R.id.trade_rel, 0);
        final Activity post = Screens.follow(main);
        Screens.idleUntil("the post", () -> count(post, R.id.comment_rel) == 1);
        tap(post, R.id.add_ll);
        answerDialog("能便宜点吗");
        toast("添加成功");
        // Clears the User singleton before logging in as the poster on the same main screen.
        User.getInstance().reset();

        Screens.login(main, "13800000000", "123456");
        Screens.idle();
        tab(main, R.id.more_rl);
        tap(main, R.id.msg_img);
        final Activity messages = Screens.follow(main);
        assertTrue(messages instanceof MessageActivity);
        // The poster's messages show one unread item, the comment just made.
        Screens.idleUntil("the unread count", () -> "1".equals(text(messages, R.id.main_number)));
        tap(messages, R.id.me_rl);
        final Activity comments = Screens.follow(messages);
        assertTrue(comments instanceof CommentActivity);
        Screens.idleUntil("the comment message", () -> count(comments, R.id.comment_rel) == 1);
        assertTrue(Screens.texts(comments.findViewById(R.id.comment_rel)).contains("能便宜点吗"));
        tapRow(comments, R.id.comment_rel, 0);
        // The comment row opens the trade detail with the post's id, 601, in the id extra.
        Intent opened = shadowOf(comments).getNextStartedActivity();
        assertEquals(TradeDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("601", opened.getStringExtra("id"));

        // Coming back to messages clears the unread badge.
        comeBackTo(messages);
        Screens.idleUntil("the count cleared", () -> messages.findViewById(R.id.main_number).getVisibility() == View.GONE);
        tap(messages, R.id.other_rl);
        final Activity notices = Screens.follow(messages);
        assertTrue(notices instanceof NoticeActivity);
        // The notices screen lists two notices.
        Screens.idleUntil("the notices", () -> count(notices, R.id.notice_rel) == 2);
        assertTrue(Screens.texts(notices.findViewById(R.id.notice_rel)).contains("AJ11 摇号已开启。"));
        // After these round trips, the messages screen's fragment manager still holds its
        // fragments.
        assertFalse(((android.support.v4.app.FragmentActivity) messages).getSupportFragmentManager().getFragments().isEmpty());
    }
}
