/*
 * Robolectric tests that drive the main screen's content tab and the article, subject and category
 * screens it opens, checking them against the backend's seeded data. Each test starts from a fresh
 * process and a reset backend. The static helpers contentTab, row and tapRow wait on the main
 * looper until lists have rows and bound view holders before reading or tapping them. shareDone
 * swaps the static share responder so shares succeed, and screens opened by a tap are reached with
 * Screens.follow. tearDown puts back the cancelling responder and, when the backend.seed property
 * was set, clears it and resets the backend.
 */
package com.jaldevo.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jaldevo.client.activity.ContentDetailActivity;
import com.jaldevo.client.activity.FeatureDetailActivity;
import com.jaldevo.client.activity.TimeDetailActivity;
import com.jaldevo.client.activity.RelateContentActivity;
import com.jaldevo.client.activity.SubjectDetailActivity;
import com.jaldevo.client.server.Backend;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;

/** The content tab, an article, a subject, a category's subjects. */
@RunWith(RobolectricTestRunner.class)
public class ContentTest {

    @Before
    public void setUp() {
        // Resetting the backend before each test keeps collect counts from leaking between tests.
        // Without it, the article's count asserted as 4 would already be 5 after an earlier test.
        Screens.freshProcess();
        Backend.start().reset();
    }

    @After
    public void tearDown() {
        // The responder is static, so a success responder left by shareDone would make later
        // tests' shares succeed instead of being cancelled.
        UMShareAPI.responder = UMShareAPI.CANCEL;
        // clearProperty returns the previous value, so it is non-null only when a test served a
        // custom seed. Only then is the backend reset again, once the property is gone.
        if (System.clearProperty("backend.seed") != null) {
            Backend.start().reset();
        }
    }

    /** The main screen after a tap on the content tab, once the tab shows the stand-in's data. */
    static View contentTab(Activity main) {
        // Idling after the click lets the tab start loading. The wait needs both rows and a bound
        // first holder, because a non-zero adapter count alone does not mean rows are laid out.
        // The list's parent is returned as the tab's view.
        main.findViewById(R.id.content_rl).performClick();
        Screens.idle();
        final RecyclerView subjects = main.findViewById(R.id.subject_rel);
        Screens.idleUntil("the content home", () -> subjects.getAdapter().getItemCount() > 0
                && subjects.findViewHolderForAdapterPosition(0) != null);
        return (View) subjects.getParent();
    }

    /** The row at a position, scrolled into view as the user would. */
    static View row(Activity a, int listId, int position) {
        final RecyclerView list = a.findViewById(listId);
        // The first wait needs more than position items in the adapter, so position is a valid
        // index before scrolling to it.
        Screens.idleUntil("row " + position, () -> list.getAdapter().getItemCount() > position);
        list.scrollToPosition(position);
        // A RecyclerView binds holders only for rows near the viewport, so this waits after the
        // scroll. That wait also makes the lookup on the next line non-null.
        Screens.idleUntil("row " + position + " shown", () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void tapRow(Activity a, int listId, int position) {
        row(a, listId, position).performClick();
        // Idling after the click runs its handlers, so any activity the row starts is already
        // queued when the caller follows it.
        Screens.idle();
    }

    static void shareDone() {
        // Share calls onResult with the same platform, which the screens report as success.
        // getPlatformInfo delivers no callback at all.
        UMShareAPI.responder = new UMShareAPI.Responder() {
            @Override
            public void share(SHARE_MEDIA platform, UMShareListener listener) {
                listener.onResult(platform);
            }

            @Override
            public void getPlatformInfo(SHARE_MEDIA platform, UMAuthListener listener) {
            }
        };
    }

    @Test
    public void contentHomeShowsArticlesTimelineAndSubjectsWithTheAd() {
        Activity main = Screens.startApp();
        contentTab(main);
        RecyclerView subjects = main.findViewById(R.id.subject_rel);
        // two subjects, the ad second
        assertEquals(3, subjects.getAdapter().getItemCount());
        assertTrue(Screens.texts(row(main, R.id.subject_rel, 0)).contains("芝加哥配色合集"));
        // Row 1 is the ad row, told apart by its visible ad image, as the count of 3 for two
        // subjects implies.
        assertEquals(View.VISIBLE, row(main, R.id.subject_rel, 1).findViewById(R.id.ad_img).getVisibility());
        assertEquals(2, ((RecyclerView) main.findViewById(R.id.timeline_rel)).getAdapter().getItemCount());
        assertTrue(Screens.texts(main.findViewById(R.id.article_rel)).contains("AJ1 的前世今生"));

        // the ad (url type "2") opens its feature; a calendar day opens its release
        tapRow(main, R.id.subject_rel, 1);
        // getNextStartedActivity consumes the intent, so the next call after the calendar tap sees
        // only that tap's intent.
        Intent ad = shadowOf(main).getNextStartedActivity();
        assertEquals(FeatureDetailActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals("102", ad.getStringExtra("feature_id"));
        tapRow(main, R.id.timeline_rel, 1);
        Intent day = shadowOf(main).getNextStartedActivity();
        assertEquals(TimeDetailActivity.class.getName(), day.getComponent().getClassName());
        assertEquals("402", day.getStringExtra("feature_id"));
    }

    /** Load-more asks for the subjects after those shown: the ad row between them is not a subject. */
    @Test
    public void loadMoreGoesOnAfterTheLastSubjectShown() throws Exception {
        // Twelve subjects are cloned from the first seeded subject, with ids 900 to 911 and titles
        // 专题0 to 专题11, so every one is distinguishable on screen.
        JsonObject model = new JsonParser().parse(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), "UTF-8"))
                .getAsJsonObject().getAsJsonArray("subjects").get(0).getAsJsonObject();
        JsonArray twelve = new JsonArray();
        for (int i = 0; i < 12; i++) {
            JsonObject subject = model.deepCopy();
            subject.addProperty("subject_id", String.valueOf(900 + i));
            subject.addProperty("title", "专题" + i);
            subject.addProperty("create_time", "@-" + (1000 + i));
            twelve.add(subject);
        }
        StartPathTest.serveSeedWith("subjects", twelve);
        Activity main = Screens.startApp();
        contentTab(main);
        final RecyclerView subjects = main.findViewById(R.id.subject_rel);
        // Eleven rows are ten subjects plus the ad row. The next page must start at the eleventh
        // subject, 专题10. Counting the ad row as a subject would skip it.
        assertEquals(11, subjects.getAdapter().getItemCount());
        View refresh = subjects;
        // The refresh layout may sit several levels above the list, so parents are walked until
        // one is a SmartRefreshLayout.
        while (!(refresh instanceof SmartRefreshLayout)) {
            refresh = (View) refresh.getParent();
        }
        ((SmartRefreshLayout) refresh).autoLoadmore();
        Screens.idleUntil("the next page", () -> subjects.getAdapter().getItemCount() > 11);
        // 11 + 2 = 13: the two remaining subjects, 专题10 and 专题11, land at rows 11 and 12.
        assertEquals(13, subjects.getAdapter().getItemCount());
        assertTrue(Screens.texts(row(main, R.id.subject_rel, 11)).contains("专题10"));
        assertTrue(Screens.texts(row(main, R.id.subject_rel, 12)).contains("专题11"));
    }

    @Test
    public void articleIsReadCollectedAndShared() {
        Activity main = Screens.startApp();
        contentTab(main);
        tapRow(main, R.id.article_rel, 0);
        final Activity article = Screens.follow(main);
        assertTrue(article instanceof ContentDetailActivity);
        Screens.idleUntil("the article", () -> "AJ1 的前世今生".equals(((TextView) article.findViewById(R.id.content_name)).getText().toString()));
        // The seeded collect count is 4, and a successful collect by the logged-in user raises it
        // to 5.
        assertEquals("4", ((TextView) article.findViewById(R.id.collect_tv)).getText().toString());

        Screens.login(article, "13800000000", "123456");
        Screens.idle();
        article.findViewById(R.id.collect_rl).performClick();
        // Completion is judged by the latest toast text, since the count update follows the same
        // response.
        Screens.idleUntil("collected", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("5", ((TextView) article.findViewById(R.id.collect_tv)).getText().toString());

        shareDone();
        article.findViewById(R.id.share_img).performClick();
        Screens.idleUntil("shared", () -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));

        // a related article reloads the screen with it
        tapRow(article, R.id.relate_content_rel, 0);
        Screens.idleUntil("the related article", () -> "跑鞋怎么选".equals(((TextView) article.findViewById(R.id.content_name)).getText().toString()));

        // on a slow network the user opens the article again and taps share before it has loaded
        article.finish();
        tapRow(main, R.id.article_rel, 0);
        final Activity again;
        // Following the activity and tapping share both happen while this thread holds the backend
        // object's monitor. The wait after the block checks that the early share tap still lets
        // the article load.
        synchronized (Backend.start()) {
            again = Screens.follow(main);
            again.findViewById(R.id.share_img).performClick();
        }
        Screens.idleUntil("the article", () -> "AJ1 的前世今生".equals(((TextView) again.findViewById(R.id.content_name)).getText().toString()));
    }

    @Test
    public void subjectIsReadCollectedAndShared() {
        Activity main = Screens.startApp();
        contentTab(main);
        tapRow(main, R.id.subject_rel, 0);
        final Activity subject = Screens.follow(main);
        assertTrue(subject instanceof SubjectDetailActivity);
        Screens.idleUntil("the subject", () -> "芝加哥配色合集".equals(((TextView) subject.findViewById(R.id.content_name)).getText().toString()));

        Screens.login(subject, "13800000000", "123456");
        Screens.idle();
        subject.findViewById(R.id.collect_rl).performClick();
        Screens.idleUntil("collected", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // The subject's collect count after one collect is 7.
        assertEquals("7", ((TextView) subject.findViewById(R.id.collect_tv)).getText().toString());

        shareDone();
        subject.findViewById(R.id.share_img).performClick();
        Screens.idleUntil("shared", () -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void categoryHeaderListsTheCategorysSubjects() {
        Activity main = Screens.startApp();
        contentTab(main);
        // The click goes to the subject_rl view inside row 2, not to the row itself. That opens
        // the category's related subjects titled 跑步鞋, not the subject detail.
        row(main, R.id.subject_rel, 2).findViewById(R.id.subject_rl).performClick();
        Screens.idle();
        final Activity relate = Screens.follow(main);
        assertTrue(relate instanceof RelateContentActivity);
        assertEquals("跑步鞋", ((TextView) relate.findViewById(R.id.center_tv)).getText().toString());
        final RecyclerView list = relate.findViewById(R.id.content_rel);
        Screens.idleUntil("the category's subjects", () -> list.getAdapter().getItemCount() > 0);
        // The category holds exactly one subject, which opens as Boost 十年.
        assertEquals(1, list.getAdapter().getItemCount());
        tapRow(relate, R.id.content_rel, 0);
        final Activity subject = Screens.follow(relate);
        Screens.idleUntil("the subject", () -> "Boost 十年".equals(((TextView) subject.findViewById(R.id.content_name)).getText().toString()));
    }
}
