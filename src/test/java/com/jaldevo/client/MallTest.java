/*
 * Robolectric tests for the mall side of the app, each following a user from the main activity
 * through one job. The jobs are browsing, search, categories and brands, a feature's detail,
 * ranking, releases, favourites, coupons, history and sharing. Before each test the process state
 * is made fresh and Backend is reset, so the counts, prices and toasts asserted are fixed. Because
 * the backend answers later, most steps are followed by Screens.idle or an idleUntil poll rather
 * than a direct assertion. The helpers find views by their shown text, count list items and lay
 * out popups so their rows can be tapped. Other helpers press a dialog's positive button, send
 * keyboard actions and pull to refresh.
 */
package com.jaldevo.client;

import static com.jaldevo.client.Screens.tap;
import static com.jaldevo.client.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jaldevo.client.activity.FeatureDetailActivity;
import com.jaldevo.client.bean.BrandData;
import com.jaldevo.client.server.Backend;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The mall jobs, each from the app's start and the mall, seckill, content or my tab. */
@RunWith(RobolectricTestRunner.class)
public class MallTest {

    @Before
    public void setUp() {
        // Both calls run before every test, so no test depends on another's logins, favourites,
        // history or comments.
        Screens.freshProcess();
        Backend.start().reset();
    }

    @After
    public void tearDown() {
        // The share responder is static; restoring CANCEL keeps a completing responder from
        // shareFeature out of later tests.
        UMShareAPI.responder = UMShareAPI.CANCEL;
    }

    /** The page a tab button shows, once its view exists. */
    private static View tab(Activity main, int button) {
        // The click switches the pager, and idle runs the switch before the current item is read.
        main.findViewById(button).performClick();
        Screens.idle();
        ViewPager pager = main.findViewById(R.id.main_vpg);
        final Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        // The page's fragment may not have created its view yet, so this polls until it has.
        Screens.idleUntil("the tab's page", () -> page.getView() != null);
        return page.getView();
    }

    /** The mall tab once its grid holds the stand-in's hot features. */
    private static View mall(Activity main) {
        View mall = tab(main, R.id.mall_rl);
        // Four items is the backend's hot list. Callers rely on this wait to know the home has
        // loaded before they count or tap anything in it.
        Screens.idleUntil("the mall grid", () -> count(mall, R.id.mall_feature) == 4);
        return mall;
    }

    private static int count(View root, int list) {
        RecyclerView.Adapter<?> a = ((RecyclerView) root.findViewById(list)).getAdapter();
        // An adapter that is not yet set counts as 0, so the idleUntil predicates built on this
        // return false instead of throwing.
        return a == null ? 0 : a.getItemCount();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** Taps the shown text as a user would: the nearest view around it that takes a click. */
    private static void tapText(View root, String text) {
        View v = find(root, text);
        if (v == null) {
            // The message lists every text that is shown, so a failing test tells what the screen
            // held instead.
            throw new AssertionError("not shown: " + text + " in " + Screens.texts(root));
        }
        // The match is often a plain TextView inside a row, so this climbs parents until one has a
        // click listener, as a real tap on that text would reach.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        Screens.idle();
    }

    private static View find(View v, String text) {
        // Invisible and gone subtrees are skipped, so a hidden copy of a text is never matched.
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Only a whole-text match counts, and children are searched depth first in order, so the
        // first shown match wins.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** Whether the list's first item shows the text. */
    private static boolean first(View root, int list, String text) {
        // getChildAt(0) is the first laid-out row; before the list is laid out it is null, and
        // this returns false so polling goes on.
        View item = ((RecyclerView) root.findViewById(list)).getChildAt(0);
        return item != null && find(item, text) != null;
    }

    /** The shown popup's content, laid out as the window would at the screen's width. */
    private static View popup() {
        View v = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Measured at an exact 480 px width with unbounded height and then laid out, so the lists
        // inside the popup create rows that find and tapText can reach.
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        return v;
    }

    private static View dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // The decor view holds the whole dialog, so texts and views inside its custom content can
        // be found from it.
        return d.getWindow().getDecorView();
    }

    private static void positive() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Screens.idle();
    }

    private static void ime(Activity a, int id, String text, int action) {
        TextView edit = a.findViewById(id);
        edit.setText(text);
        // Setting the text and firing the editor action does what typing and pressing the
        // keyboard's search or send key would.
        edit.onEditorAction(action);
        Screens.idle();
    }

    /** A finger pulling the view down by 300 px, as a user pulls a list to refresh it. */
    private static void pullDown(View v) {
        long t = SystemClock.uptimeMillis();
        // Worked example: the finger goes down at y 50, moves to 200 and then 350, and lifts at
        // 350. That is 300 px down over 150 ms, enough for the refresh layout to start a refresh.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, 200, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 50, 350, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 50, 350, 0));
    }

    /** A feature's detail opened from the mall grid, once its data shows. */
    private static Activity detail(Activity main, String title) {
        // The feature is tapped by its title in the mall grid, and the detail is only returned
        // once its title matches, so callers can read its fields at once.
        tapText(mall(main), title);
        Activity d = Screens.follow(main);
        Screens.idleUntil("the feature's detail", () -> text(d, R.id.detail_title).equals(title));
        return d;
    }

    /** The mall tab shows the stand-in's home (banner, modules, hot row, sections, hot list); the banner opens its feature; load-more ends, a pull reloads; a hot activity opens. */
    @Test
    public void browseMallHome() {
        Activity main = Screens.startApp();
        View mall = mall(main);
        // The hot list's 4 items have loaded, and with them 4 modules, 1 hot activity and 1
        // section.
        assertEquals(4, count(mall, R.id.mall_module));
        assertEquals(1, count(mall, R.id.hot_rel));
        assertEquals(1, count(mall, R.id.mall_section));
        List<String> shown = Screens.texts(mall);
        assertTrue(shown.containsAll(java.util.Arrays.asList("AJ1 上新", "榜单", "新品专区", "Nike Dunk Low 熊猫", "6.2折")));
        ((ViewPager) ((ViewGroup) mall.findViewById(R.id.mall_bnr)).getChildAt(0)).getChildAt(0).performClick();
        Screens.idle();
        Intent banner = shadowOf(main).getNextStartedActivity();
        assertEquals(FeatureDetailActivity.class.getName(), banner.getComponent().getClassName());
        // The banner's intent carries the feature id as the "feature_id" string extra.
        assertEquals("101", banner.getStringExtra("feature_id"));
        SmartRefreshLayout refresh = mall.findViewById(R.id.refresh_layout);
        // Load-more on the hot list finds no further page, and the toast says so.
        assertTrue(refresh.autoLoadmore());
        toast("暂无数据");
        mall.findViewById(R.id.mall_new).performClick();
        Screens.idle();
        // The new tab holds 6 features, where the hot list held 4.
        assertEquals(6, count(mall, R.id.mall_feature));
        // the new tab pages on its own
        ShadowToast.reset();
        assertTrue(refresh.autoLoadmore());
        toast("暂无数据");
        pullDown(refresh);
        // A pull reloads the grid back to the hot list's 4 features.
        Screens.idleUntil("the hot list again", () -> count(mall, R.id.mall_feature) == 4);
        ((RecyclerView) mall.findViewById(R.id.hot_rel)).getChildAt(0).performClick();
        Screens.idle();
        Activity subject = Screens.follow(main);
        Screens.idleUntil("the hot activity's subject", () -> find(root(subject), "芝加哥配色合集") != null);
    }

    /** The seckill tab (the default) lists the running and the coming sale; the new tab pages; a running one opens to buy. */
    @Test
    public void browseSeckill() {
        Activity main = Screens.startApp();
        View kill = tab(main, R.id.seckill_img);
        Screens.idleUntil("the seckill list", () -> count(kill, R.id.mall_feature) == 2);
        List<String> shown = Screens.texts(kill);
        // In the shown order, the running sale's "立即抢购" comes before the item's name, and the
        // coming sale's "即将开抢" after it.
        assertTrue(shown.indexOf("立即抢购") < shown.indexOf("Nike Dunk Low 熊猫"));
        assertTrue(shown.indexOf("即将开抢") > shown.indexOf("Nike Dunk Low 熊猫"));
        kill.findViewById(R.id.mall_new).performClick();
        Screens.idleUntil("the new tab", () -> count(kill, R.id.mall_feature) == 2);
        // The new tab lists the same count in another order, led by the Blazer.
        assertTrue(first(kill, R.id.mall_feature, "Nike Blazer Mid 77"));
        ((SmartRefreshLayout) kill.findViewById(R.id.refresh_layout)).autoLoadmore();
        toast("暂无数据");
        tapText(kill, "立即抢购");
        Activity d = Screens.follow(main);
        Screens.idleUntil("the seckill detail", () -> text(d, R.id.detail_title).equals("Nike Dunk Low 熊猫"));
        // A seckill detail shows the buy button and hides the all_ll block.
        assertEquals(View.VISIBLE, d.findViewById(R.id.skill_buy).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.all_ll).getVisibility());
    }

    /** Search from the mall: hot words, an empty keyword's message, results in both tabs, the keyword kept in history until cleared. */
    @Test
    public void searchByKeyword() {
        Activity main = Screens.startApp();
        mall(main).findViewById(R.id.search_rl).performClick();
        Screens.idle();
        Activity search = Screens.follow(main);
        Screens.idleUntil("the hot words", () -> find(root(search), "Boost") != null);
        // A keyword of two spaces is refused as empty.
        ime(search, R.id.search_edt, "  ", EditorInfo.IME_ACTION_SEARCH);
        toast("搜索内容不能为空");
        ime(search, R.id.search_edt, "芝加哥", EditorInfo.IME_ACTION_SEARCH);
        Activity result = Screens.follow(search);
        // "芝加哥" matches one feature, and the subject tab finds the matching subject.
        Screens.idleUntil("the features found", () -> count(root(result), R.id.result_rel) == 1);
        tap(result, R.id.subject_rl);
        Screens.idleUntil("the subjects found", () -> find(root(result), "芝加哥配色合集") != null);
        // back from the results, the search screen lists the keyword
        result.finish();
        Screens.idle();
        assertTrue(find(search.findViewById(R.id.history_fll), "芝加哥") != null);
        // A new search screen opened from the mall still lists the keyword, so the history
        // outlives the activity.
        tap(main, R.id.mall_rl);
        main.findViewById(R.id.search_rl).performClick();
        Screens.idle();
        Activity again = Screens.follow(main);
        Screens.idleUntil("the history", () -> find(again.findViewById(R.id.history_fll), "芝加哥") != null);
        // A hot word searches without typing and opens its own results screen.
        tapText(again.findViewById(R.id.hot_fll), "Boost");
        Activity boost = Screens.follow(again);
        Screens.idleUntil("the features found", () -> find(root(boost), "Adidas Ultra Boost") != null);
        // Clearing history asks for a confirm; once it is pressed, the keyword is gone.
        tap(again, R.id.right_rl);
        positive();
        assertTrue(find(again.findViewById(R.id.history_fll), "芝加哥") == null);
    }

    /** Categories from the mall, a child opens its features; price sort reorders them, a gender filter narrows them, reset restores. */
    @Test
    public void browseByCategory() {
        Activity main = Screens.startApp();
        mall(main).findViewById(R.id.category_img).performClick();
        Screens.idle();
        Activity discovery = Screens.follow(main);
        Screens.idleUntil("the categories", () -> find(root(discovery), "高帮") != null);
        // Tapping a parent category shows its children, such as "缓震".
        tapText(root(discovery), "跑步鞋");
        assertTrue(find(root(discovery), "缓震") != null);
        // "全部" under the child opens the category screen, titled "轻量缓震", with its 2 features.
        tapText(discovery.findViewById(R.id.brand_rel), "全部");
        Activity cat = Screens.follow(discovery);
        assertEquals("轻量缓震", text(cat, R.id.category_tv));
        Screens.idleUntil("the category's features", () -> count(root(cat), R.id.category_rel) == 2);
        // The first price tap sorts dearest first and the second cheapest first, each shown by
        // which feature leads the list.
        tap(cat, R.id.price_rl);
        Screens.idleUntil("dearest first", () -> first(root(cat), R.id.category_rel, "Adidas Ultra Boost"));
        tap(cat, R.id.price_rl);
        Screens.idleUntil("cheapest first", () -> first(root(cat), R.id.category_rel, "Nike Air Max 90"));
        // The filter chips come from the backend, so the panel is opened only once they exist.
        Screens.idleUntil("the filters", () -> ((ViewGroup) cat.findViewById(R.id.sex_flow)).getChildCount() > 0);
        tap(cat, R.id.right_tv);
        tapText(cat.findViewById(R.id.sex_flow), "女");
        tap(cat, R.id.confirm_tv);
        // The "女" filter leaves 1 of the 2 features, and reset brings back both.
        Screens.idleUntil("the filtered features", () -> count(root(cat), R.id.category_rel) == 1);
        tap(cat, R.id.right_tv);
        tap(cat, R.id.reset_tv);
        Screens.idleUntil("all features again", () -> count(root(cat), R.id.category_rel) == 2);
    }

    /** Brands A-Z from the discovery screen; a brand's features, sorted by price and filtered by size. */
    @Test
    public void browseByBrand() {
        Activity main = Screens.startApp();
        mall(main).findViewById(R.id.category_img).performClick();
        Screens.idle();
        Activity discovery = Screens.follow(main);
        // The brand list is built from the BrandData singleton, so its brands must have arrived
        // before the brand tab is shown.
        Screens.idleUntil("the brands", () -> BrandData.getInstance().getBrands() != null);
        tap(discovery, R.id.category_rl);
        tap(discovery, R.id.brand_rl);
        Screens.idleUntil("the brand list", () -> find(root(discovery), "Adidas") != null);
        // The brand tab makes the A-Z list visible, not only present in the tree.
        assertTrue(find(root(discovery), "Adidas").isShown());
        tapText(root(discovery), "Air Jordan");
        Activity brand = Screens.follow(discovery);
        Screens.idleUntil("the brand's features", () -> first(root(brand), R.id.brand_rel, "Air Jordan 11 康扣"));
        // Air Jordan has 2 features, and the Jordan 11 leads before any sort.
        assertEquals(2, count(root(brand), R.id.brand_rel));
        tap(brand, R.id.price_rl);
        // After the first price tap only the count is checked; the second tap's cheapest-first
        // order puts the Jordan 1 on top.
        Screens.idleUntil("dearest first", () -> count(root(brand), R.id.brand_rel) == 2);
        tap(brand, R.id.price_rl);
        Screens.idleUntil("cheapest first", () -> first(root(brand), R.id.brand_rel, "Air Jordan 1 芝加哥"));
        Screens.idleUntil("the filters", () -> ((ViewGroup) brand.findViewById(R.id.size_flow)).getChildCount() > 0);
        tap(brand, R.id.right_tv);
        tapText(brand.findViewById(R.id.size_flow), "43");
        tap(brand, R.id.confirm_tv);
        // Size 43 leaves one of the two features.
        Screens.idleUntil("the filtered features", () -> count(root(brand), R.id.brand_rel) == 1);
    }

    /** A feature's detail from the mall grid; colour and size with its price, the quantity's limits and stock. */
    @Test
    public void viewFeatureAndChooseSize() {
        Activity main = Screens.startApp();
        Screens.login(main, "13800000000", "123456");
        // on a slow network the user leaves the feature before it has come, then opens it again
        tapText(mall(main), "Air Jordan 1 芝加哥");
        Screens.leaveBeforeItLoads(main);
        // The feature is opened again; this time its detail must load fully.
        Activity d = detail(main, "Air Jordan 1 芝加哥");
        assertEquals("货号:555088-101", text(d, R.id.feature_sn));
        // The price range runs from 1299 to 1399, the two prices the size and colour picks below
        // arrive at.
        assertTrue(Screens.texts(root(d)).contains("1299~1399"));
        assertEquals("8.7折", text(d, R.id.discount_tv));
        assertEquals("1人点评", text(d, R.id.comment_number));
        assertEquals("Air Jordan", text(d, R.id.brand_tv));
        tap(d, R.id.feature_add_tv);
        View pop = popup();
        // Choosing size 42 in the red-white colour sets the price to 1299 and names both choices.
        tapText(pop.findViewById(R.id.pop_size_rel), "42");
        assertEquals("价格 ¥1299", text(pop, R.id.price_tv));
        assertEquals("颜色: 红白    尺寸: 42", text(pop, R.id.pop_color_tv));
        pop.findViewById(R.id.pop_plus_rl).performClick();
        pop.findViewById(R.id.pop_plus_rl).performClick();
        // After two increments the latest toast is the limit of 2, and the quantity stays at 2.
        assertEquals("此商品限购数量为2", ShadowToast.getTextOfLatestToast());
        assertEquals("2", text(pop, R.id.pop_number));
        pop.findViewById(R.id.pop_minus_rl).performClick();
        pop.findViewById(R.id.pop_minus_rl).performClick();
        // Two decrements end on the toast refusing to go below 0.
        assertEquals("数量不能小于0", ShadowToast.getTextOfLatestToast());
        // popup() is called again so the content is laid out afresh after the earlier choice,
        // giving the size list rows to tap.
        tapText(popup().findViewById(R.id.pop_size_rel), "43");
        pop.findViewById(R.id.pop_plus_rl).performClick();
        // In size 43 an increment is refused for lack of stock.
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        tapText(popup().findViewById(R.id.pop_color_rel), "黑红");
        // A new colour clears the chosen size.
        assertEquals("颜色: 黑红    尺寸: ", text(pop, R.id.pop_color_tv));
        tapText(popup().findViewById(R.id.pop_size_rel), "42");
        // Black-red in size 42 costs 1399, the top of the range.
        assertEquals("价格 ¥1399", text(pop, R.id.price_tv));
    }

    /** The best-seller ranking from the mall's module; ranked by sales, another period chosen from the dialog. */
    @Test
    public void viewRanking() {
        Activity main = Screens.startApp();
        tapText(mall(main).findViewById(R.id.mall_module), "榜单");
        Activity rank = Screens.follow(main);
        Screens.idleUntil("the ranking", () -> count(root(rank), R.id.feature_rel) == 6);
        View first = ((RecyclerView) rank.findViewById(R.id.feature_rel)).getChildAt(0);
        // The ranking's first row shows the rank "1" next to the best-seller.
        assertTrue(Screens.texts(first).containsAll(java.util.Arrays.asList("1", "Nike Dunk Low 熊猫")));
        assertEquals("近一周(点击切换)", text(rank, R.id.center_tv));
        tap(rank, R.id.center_tv);
        tapText(dialog(), "近一个月");
        // The label changes as soon as the month is picked; the list is then polled for the
        // month's 6 items.
        assertEquals("近一个月(点击切换)", text(rank, R.id.center_tv));
        Screens.idleUntil("the month's ranking", () -> count(root(rank), R.id.feature_rel) == 6);
    }

    /** The release calendar from the content tab, a release's detail; comment (empty refused), reminder. */
    @Test
    public void browseReleases() {
        Activity main = Screens.startApp();
        Screens.login(main, "13800000000", "123456");
        tab(main, R.id.content_rl).findViewById(R.id.timeline_rl).performClick();
        Screens.idle();
        Activity line = Screens.follow(main);
        Screens.idleUntil("the calendar", () -> count(root(line), R.id.time_rel) == 2);
        // The calendar shows two release dates.
        assertTrue(Screens.texts(root(line)).containsAll(java.util.Arrays.asList("2026-12-24", "2027-01-05")));
        // on a slow network the user leaves the release before it has come, then opens it again
        tapText(root(line), "AJ11 康扣 发售");
        Screens.leaveBeforeItLoads(line);
        // The release is opened again after leaving the first load; this time it must load fully.
        tapText(root(line), "AJ11 康扣 发售");
        Activity rel = Screens.follow(line);
        Screens.idleUntil("the release", () -> text(rel, R.id.start_tv).equals("发售日期  2026-12-24"));
        assertEquals("商品货号  378037-100", text(rel, R.id.number_tv));
        assertEquals(1, count(root(rel), R.id.comment_rel));
        // A keyword of one space is refused as empty.
        ime(rel, R.id.search_edt, " ", EditorInfo.IME_ACTION_SEND);
        toast("输入内容不能为空");
        ime(rel, R.id.search_edt, "我也想要", EditorInfo.IME_ACTION_SEND);
        toast("添加成功");
        // The sent comment makes the list grow from 1 to 2.
        Screens.idleUntil("the new comment", () -> count(root(rel), R.id.comment_rel) == 2);
        tap(rel, R.id.push_ll);
        toast("开启提醒成功");
    }

    /** Comment on a feature; the reloaded detail counts it. */
    @Test
    public void commentOnFeature() {
        Activity main = Screens.startApp();
        Screens.login(main, "13800000000", "123456");
        Activity d = detail(main, "Air Jordan 1 芝加哥");
        tap(d, R.id.add_comment_rl);
        ((TextView) dialog().findViewById(R.id.message_edt)).setText("想要一双");
        positive();
        toast("添加成功");
        // The detail reloads, and the count goes from 1 to 2.
        Screens.idleUntil("the new count", () -> text(d, R.id.comment_number).equals("2人点评"));
    }

    /** My favourites start empty; collect a feature and, from its subject row, a subject; my favourites list both. */
    @Test
    public void collectAndListFavourites() {
        Activity main = Screens.startApp();
        Screens.login(main, "13800000000", "123456");
        tab(main, R.id.more_rl).findViewById(R.id.collect_rl).performClick();
        Screens.idle();
        Activity none = Screens.follow(main);
        // Before any collect, the favourites page shows its empty text and keeps the result list
        // hidden.
        Screens.idleUntil("the empty page", () -> find(none.findViewById(R.id.loading_layout), "抱歉，暂无数据") != null);
        assertFalse(none.findViewById(R.id.result_rel).isShown());
        none.finish();
        Activity d = detail(main, "Air Jordan 1 芝加哥");
        tap(d, R.id.collect_rl);
        toast("收藏成功");
        // Collecting updates the feature's collect count to 13.
        assertEquals("13", text(d, R.id.collect_tv));
        tapText(d.findViewById(R.id.subject_rel), "芝加哥配色合集");
        Activity subject = Screens.follow(d);
        Screens.idleUntil("the subject", () -> text(subject, R.id.content_name).equals("芝加哥配色合集"));
        // Clearing the toast makes the next "收藏成功" the subject's own, not the feature's.
        ShadowToast.reset();
        tap(subject, R.id.collect_rl);
        toast("收藏成功");
        tab(main, R.id.more_rl).findViewById(R.id.collect_rl).performClick();
        Screens.idle();
        Activity fav = Screens.follow(main);
        Screens.idleUntil("the collected feature", () -> find(root(fav), "Air Jordan 1 芝加哥") != null);
        // The favourites list holds the one feature on its first tab and the subject on the
        // subject tab.
        assertEquals(1, count(root(fav), R.id.result_rel));
        tap(fav, R.id.subject_rl);
        Screens.idleUntil("the collected subject", () -> find(root(fav), "芝加哥配色合集") != null);
    }

    /** The detail's gated taps ask a logged-out user to log in; an empty comment sends nothing; a reply quotes its comment. */
    @Test
    public void detailLoginAndCommentRules() {
        Activity main = Screens.startApp();
        Activity d = detail(main, "Air Jordan 1 芝加哥");
        // Each of the three gated taps opens a login dialog; it is dismissed so the next tap's
        // dialog is the latest one.
        for (int id : new int[]{R.id.collect_rl, R.id.favour_rl, R.id.add_comment_rl}) {
            tap(d, id);
            MaterialDialog login = (MaterialDialog) ShadowDialog.getLatestDialog();
            assertEquals("您还未登录，请先登录", login.getContentView().getText().toString());
            login.dismiss();
        }
        // Logging in from the main activity while the detail stays open lets the same detail use
        // its gated taps.
        Screens.login(main, "13800000000", "123456");
        tap(d, R.id.add_comment_rl);
        positive();
        // Confirming an empty comment must not show the success toast.
        assertFalse("添加成功".equals(ShadowToast.getTextOfLatestToast()));
        // Tapping a comment opens a reply dialog that names its author.
        tapText(d.findViewById(R.id.comment_rel), "配色太经典了");
        assertTrue(find(dialog(), "回复小红的评论") != null);
        ((TextView) dialog().findViewById(R.id.message_edt)).setText("同感");
        positive();
        toast("添加成功");
        Screens.idleUntil("the reply", () -> text(d, R.id.comment_number).equals("2人点评"));
        // The reply shows up in the comment list with "@" and the author's name.
        assertTrue(find(d.findViewById(R.id.comment_rel), "@小红") != null);
    }

    /** Claim the feature's coupon from its strip; a second claim gets the stand-in's refusal. */
    @Test
    public void claimCoupon() {
        Activity main = Screens.startApp();
        Screens.login(main, "13800000000", "123456");
        Activity d = detail(main, "Air Jordan 1 芝加哥");
        // This feature has a coupon, so the strip shows its text and is visible.
        assertEquals("满1000减100优惠券", text(d, R.id.favour_tv));
        assertEquals(View.VISIBLE, d.findViewById(R.id.favour_rl).getVisibility());
        tap(d, R.id.favour_rl);
        tapText(dialog().findViewById(R.id.favour_rel), "100");
        toast("领取成功");
        tap(d, R.id.favour_rl);
        tapText(dialog().findViewById(R.id.favour_rel), "100");
        // The backend refuses a second claim of the same coupon.
        toast("您已领取过该优惠券");
    }

    /** Features seen are listed, newest first, under the my tab's footprints. */
    @Test
    public void browsingHistory() {
        Activity main = Screens.startApp();
        // The first detail is finished so the second can be opened from the mall; both stay in
        // history.
        detail(main, "Air Jordan 1 芝加哥").finish();
        Activity noCoupon = detail(main, "Nike Air Max 90");
        // A feature without a coupon hides the coupon strip.
        assertEquals(View.GONE, noCoupon.findViewById(R.id.favour_rl).getVisibility());
        noCoupon.finish();
        tab(main, R.id.more_rl).findViewById(R.id.foot_ll).performClick();
        Screens.idle();
        Activity foot = Screens.follow(main);
        Screens.idleUntil("the history", () -> count(root(foot), R.id.feature_rel) == 2);
        List<String> shown = Screens.texts(root(foot));
        // The feature seen last, Air Max 90, is listed above the one seen first.
        assertTrue(shown.indexOf("Nike Air Max 90") < shown.indexOf("Air Jordan 1 芝加哥"));
    }

    /** Share a feature: logged out the pick asks for a login; the platform cancels, or completes and the share is counted. */
    @Test
    public void shareFeature() {
        Activity main = Screens.startApp();
        Activity d = detail(main, "Air Jordan 1 芝加哥");
        tap(d, R.id.right_rl);
        // Picking a platform while logged out asks for a login instead of sharing.
        tapText(popup(), "微信");
        assertEquals("您还未登录，请先登录", ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
        Screens.login(main, "13800000000", "123456");
        tap(d, R.id.right_rl);
        tapText(popup(), "QQ");
        // The default CANCEL responder makes the share end cancelled.
        toast("分享取消");
        // This responder completes every share at once by reporting the result, and its
        // getPlatformInfo does nothing.
        UMShareAPI.responder = new UMShareAPI.Responder() {
            @Override
            public void share(SHARE_MEDIA platform, UMShareListener listener) {
                listener.onResult(platform);
            }

            @Override
            public void getPlatformInfo(SHARE_MEDIA platform, UMAuthListener listener) {
            }
        };
        // share_tv is a second way into the same platform popup.
        tap(d, R.id.share_tv);
        tapText(popup(), "微信");
        toast("分享成功");
        // After the share completes, a dialog holding a view with the id start is shown.
        assertTrue(dialog().findViewById(R.id.start) != null);
    }

    /** A zone from the mall's sport row, filtered by gender; a section from the mall's section image. */
    @Test
    public void browseZoneAndSection() {
        Activity main = Screens.startApp();
        View mall = mall(main);
        ((RecyclerView) mall.findViewById(R.id.sport_rel)).getChildAt(0).performClick();
        Screens.idle();
        Activity zone = Screens.follow(main);
        Screens.idleUntil("the zone", () -> text(zone, R.id.center_tv).equals("新品专区"));
        assertEquals(3, count(root(zone), R.id.pre_rel));
        Screens.idleUntil("the filters", () -> ((ViewGroup) zone.findViewById(R.id.sex_flow)).getChildCount() > 0);
        tap(zone, R.id.right_tv);
        tapText(zone.findViewById(R.id.sex_flow), "男");
        tap(zone, R.id.confirm_tv);
        Screens.idleUntil("the filtered zone", () -> count(root(zone), R.id.pre_rel) == 2);
        // Going back to the mall tab makes the earlier mall view show again, so its section list
        // can be tapped.
        tap(main, R.id.mall_rl);
        ((RecyclerView) mall.findViewById(R.id.mall_section)).getChildAt(0).findViewById(R.id.section_img).performClick();
        Screens.idle();
        Activity section = Screens.follow(main);
        Screens.idleUntil("the section", () -> count(root(section), R.id.feature_rel) == 3);
        assertEquals("新品专区", text(section, R.id.center_tv));
    }
}
