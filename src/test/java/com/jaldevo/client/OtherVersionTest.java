package com.jaldevo.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.jaldevo.client.activity.GuideActivity;
import com.jaldevo.client.activity.LoginActivity;
import com.jaldevo.client.activity.YaoHaoListActivity;
import com.jaldevo.client.activity.YaohaoApplyActivity;
import com.jaldevo.client.activity.YaohaoBindActivity;
import com.jaldevo.client.activity.YaohaoHelpActivity;
import com.jaldevo.client.activity.YaohaoIdentifyActivity;
import com.jaldevo.client.activity.YaohaoIdentifyInfoActivity;
import com.jaldevo.client.activity.YaohaoIndexActivity;
import com.jaldevo.client.activity.YaohaoLuckyUsersActivity;
import com.jaldevo.client.activity.WebViewActivity;
import com.jaldevo.client.bean.User;
import com.jaldevo.client.server.Backend;
import com.jaldevo.client.util.SessionHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** The screens of the other version, opened as their own code opens them. */
@RunWith(RobolectricTestRunner.class)
public class OtherVersionTest {

    @Before
    public void setUp() {
        Screens.freshProcess();
        Backend.start().reset();
    }

    /** The screen the given one started last, after checking its class. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).peekNextStartedActivity();
        assertTrue(from.getClass().getSimpleName() + " started no " + cls.getSimpleName(),
                next != null && cls.getName().equals(next.getComponent().getClassName()));
        return Screens.follow(from);
    }

    static void type(Activity a, int id, String text) {
        TextView field = a.findViewById(id);
        field.requestFocus();
        field.setText(text);
    }

    /** Taps the item of the latest list dialog that shows the given text. */
    static void pick(String item) {
        Dialog d = ShadowDialog.getLatestDialog();
        ListView list = d instanceof AlertDialog && ((AlertDialog) d).getListView() != null
                ? ((AlertDialog) d).getListView() : find(d.getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < list.getCount(); i++) {
            if (Screens.texts(list.getAdapter().getView(i, null, list)).contains(item)) {
                list.performItemClick(null, i, i);
                Screens.idle();
                return;
            }
        }
        throw new AssertionError("no " + item);
    }

    static <V> V find(View v, Class<V> cls) {
        if (cls.isInstance(v)) {
            return cls.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                V found = find(((ViewGroup) v).getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The raffle home of a user logged in with the main version's login and without an identity. */
    static YaohaoIndexActivity index() {
        Activity main = Screens.startApp();
        Screens.login(main, "13700000000", "111111");
        YaohaoIndexActivity.launch(main, 2);
        YaohaoIndexActivity index = next(main, YaohaoIndexActivity.class);
        Screens.idleUntil("the raffle cities", () -> SessionHelper.isReady(index));
        return index;
    }

    /** From the raffle home, binds the identity registered with 13900000000; returns the identity screen. */
    static YaohaoIdentifyInfoActivity bind(YaohaoIndexActivity index) {
        index.findViewById(R.id.yaohao_bind).performClick();
        final YaohaoBindActivity bind = next(index, YaohaoBindActivity.class);
        type(bind, R.id.yaohao_phone_num, "13900000000");
        assertTrue(bind.findViewById(R.id.btn_send_code).isEnabled());
        bind.findViewById(R.id.btn_send_code).performClick();
        Screens.idleUntil("the code", () -> Backend.start().lastCode("13900000000") != null);
        type(bind, R.id.yaohao_phone_code, Backend.start().lastCode("13900000000"));
        bind.findViewById(R.id.btn_submit).performClick();
        Screens.idleUntil("the bind", () -> bind.isFinishing());
        return next(bind, YaohaoIdentifyInfoActivity.class);
    }

    static void waitForList(final ListView list, final int items) {
        Screens.idleUntil(items + " items", () -> list.getAdapter() != null
                && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() >= items);
    }

    /** Taps the guide's one page. */
    static void tapGuide(GuideActivity guide) {
        ((ViewGroup) ((ViewGroup) guide.findViewById(R.id.activity_content)).getChildAt(0)).getChildAt(0).performClick();
        Screens.idle();
    }

    /** Signs in on the login screen with WeChat, whose app answers with the given code. */
    static LoginActivity weChatLogin(Activity from, String code) {
        LoginActivity.start(from, 0);
        final LoginActivity login = next(from, LoginActivity.class);
        login.findViewById(R.id.wechat_btn).performClick();
        Screens.idle();
        assertFalse(login.isFinishing());
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("broadcast_wx_resp").putExtra("code", code));
        Screens.idleUntil("the WeChat login", () -> login.isFinishing());
        return login;
    }

    /** The guide leads a user who is not logged in to the login screen. */
    @Test
    public void guideLeadsToLogin() {
        Activity main = Screens.startApp();
        GuideActivity.start(main);
        GuideActivity guide = next(main, GuideActivity.class);
        tapGuide(guide);
        assertTrue(guide.isFinishing());
        next(guide, LoginActivity.class);
    }

    /** Weibo is cancelled; WeChat signs in a new account, shows the guide, then the raffles. */
    @Test
    public void weChatSignInGoesThroughGuideToRaffles() {
        Activity main = Screens.startApp();
        LoginActivity.start(main, 0);
        LoginActivity login = next(main, LoginActivity.class);
        login.findViewById(R.id.weibo_btn).performClick();
        Screens.idle();
        assertFalse(login.isFinishing());
        login = weChatLogin(main, "wx-1");
        assertFalse(User.getInstance().getHashCode().isEmpty());
        GuideActivity guide = next(login, GuideActivity.class);
        tapGuide(guide);
        next(guide, YaoHaoListActivity.class);
    }

    /** The raffle home opens its help; its back button logs out to the login screen. */
    @Test
    public void raffleHomeShowsHelpAndBackLogsOut() {
        YaohaoIndexActivity index = index();
        index.findViewById(R.id.yaohao_why_bind).performClick();
        YaohaoHelpActivity help = next(index, YaohaoHelpActivity.class);
        assertTrue(Screens.texts(help.getWindow().getDecorView()).contains("摇号帮助"));
        index.findViewById(R.id.left_button_layout).performClick();
        next(index, LoginActivity.class);
        assertEquals("已退出，请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(User.getInstance().getHashCode() == null || User.getInstance().getHashCode().isEmpty());
    }

    /** The identity form, with an SMS code and a city from the list, makes the user's raffle identity. */
    @Test
    public void identifyCreatesTheRaffleIdentity() {
        YaohaoIndexActivity index = index();
        index.findViewById(R.id.yaohao_identify).performClick();
        final YaohaoIdentifyActivity form = next(index, YaohaoIdentifyActivity.class);
        type(form, R.id.info_realname, "李雷");
        type(form, R.id.info_idno, "110101199202021234");
        type(form, R.id.info_phone, "13700000000");
        type(form, R.id.info_email, "li@example.com");
        form.findViewById(R.id.info_send_code).performClick();
        Screens.idleUntil("the code", () -> Backend.start().lastCode("13700000000") != null);
        type(form, R.id.info_phone_code, Backend.start().lastCode("13700000000"));
        assertFalse(form.findViewById(R.id.right_button_layout).isEnabled());
        long t = SystemClock.uptimeMillis();
        form.findViewById(R.id.info_city).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
        pick("北京");
        assertTrue(form.findViewById(R.id.right_button_layout).isEnabled());
        form.findViewById(R.id.right_button_layout).performClick();
        Screens.idleUntil("the identity", () -> form.isFinishing());
        YaohaoIdentifyInfoActivity info = next(form, YaohaoIdentifyInfoActivity.class);
        List<String> texts = Screens.texts(info.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("李雷", "身份证号：110101199202021234", "城市：北京")));
    }

    /** Binding by phone and SMS code takes over the raffle identity registered with that phone. */
    @Test
    public void bindTakesOverTheIdentityOfThePhone() {
        YaohaoIdentifyInfoActivity info = bind(index());
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        List<String> texts = Screens.texts(info.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("王五", "身份证号：310101199001011234", "城市：上海")));
    }

    /** The identity screen changes the raffle city through its list; the apply screen then shows that city's stores. */
    @Test
    public void identityInfoChangesTheCity() {
        final YaohaoIdentifyInfoActivity info = bind(index());
        info.findViewById(R.id.info_edit_city).performClick();
        pick("修改");
        pick("北京");
        Screens.idleUntil("the new city", () -> Screens.texts(info.getWindow().getDecorView()).contains("城市：北京"));
        YaohaoApplyActivity.start(info, "378037-100");
        YaohaoApplyActivity apply = next(info, YaohaoApplyActivity.class);
        waitForList((ListView) apply.findViewById(R.id.yaoghao_apply_list), 1);
        assertTrue(Screens.texts(apply.getWindow().getDecorView()).containsAll(Arrays.asList("注册城市：北京", "北京三里屯店")));
    }

    /** A certified user applies for size 43 at the Shanghai store of a raffle; returns the apply screen. */
    static YaohaoApplyActivity applied() {
        YaohaoIdentifyInfoActivity info = bind(index());
        YaohaoApplyActivity.start(info, "378037-100");
        YaohaoApplyActivity apply = next(info, YaohaoApplyActivity.class);
        final ListView list = apply.findViewById(R.id.yaoghao_apply_list);
        waitForList(list, 1);
        assertFalse(apply.findViewById(R.id.yaohao_btn_apply).isEnabled());
        list.performItemClick(null, 1, 1);
        Screens.idle();
        pick("43");
        assertTrue(apply.findViewById(R.id.yaohao_btn_apply).isEnabled());
        apply.findViewById(R.id.yaohao_btn_apply).performClick();
        Screens.idleUntil("the application", () -> Screens.texts(list).contains("已报名    尺码： 43"));
        return apply;
    }

    /** The apply screen lists the stores of the user's city; a picked size is applied for. */
    @Test
    public void applyForARaffle() {
        YaohaoApplyActivity apply = applied();
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        List<String> texts = Screens.texts(apply.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("注册城市：上海", "已报名/名额：1/1", "上海南京路店")));
        assertFalse(texts.contains("北京三里屯店"));
    }

    /** Shared to WeChat (its app answers that it was shared), the raffle grants one more place. */
    @Test
    public void sharingARaffleGrantsAnotherPlace() {
        final YaohaoApplyActivity apply = applied();
        apply.findViewById(R.id.yaohao_btn_share).performClick();
        pick("微信好友");
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("broadcast_wx_resp").putExtra("errCode", 0));
        Screens.idleUntil("the new quota", () -> Screens.texts(apply.getWindow().getDecorView()).contains("已报名/名额：1/2"));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    /** After the draw, the applied store opens its winners. */
    @Test
    public void winnersOfAnAppliedStore() {
        YaohaoApplyActivity apply = applied();
        Backend.start().drawRaffle("378037-100");
        ((ListView) apply.findViewById(R.id.yaoghao_apply_list)).performItemClick(null, 1, 1);
        YaohaoLuckyUsersActivity lucky = next(apply, YaohaoLuckyUsersActivity.class);
        waitForList((ListView) lucky.findViewById(R.id.list_content), 1);
        assertTrue(Screens.texts(lucky.getWindow().getDecorView()).containsAll(Arrays.asList("中签名单", "小红", "尺码： 43")));
    }

    /** The identity form's clause opens the web page with its title. */
    @Test
    public void clauseOpensTheWebPage() {
        YaohaoIndexActivity index = index();
        index.findViewById(R.id.yaohao_identify).performClick();
        YaohaoIdentifyActivity form = next(index, YaohaoIdentifyActivity.class);
        form.findViewById(R.id.info_clause).performClick();
        WebViewActivity web = next(form, WebViewActivity.class);
        assertTrue(Screens.texts(web.getWindow().getDecorView()).contains("摇号服务协议"));
        assertEquals("http://www.yaohao-portal.example/draw_clause.html",
                shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    /** A second WeChat sign-in of the same account skips the guide; without an identity it leads to the raffle home. */
    @Test
    public void weChatSignInAgainGoesToRaffleHome() {
        Activity main = Screens.startApp();
        GuideActivity guide = next(weChatLogin(main, "wx-2"), GuideActivity.class);
        String user = User.getInstance().getUser_id();
        SessionHelper.reset(guide);
        next(weChatLogin(main, "wx-2"), YaohaoIndexActivity.class);
        assertEquals(user, User.getInstance().getUser_id());
    }

    /** The identity form's own checks: a phone before a code, a valid ID number before submit; back leads home. */
    @Test
    public void identifyFormChecks() {
        YaohaoIndexActivity index = index();
        index.findViewById(R.id.yaohao_identify).performClick();
        YaohaoIdentifyActivity form = next(index, YaohaoIdentifyActivity.class);
        form.findViewById(R.id.info_send_code).performClick();
        assertEquals("请先填写手机号码", ShadowToast.getTextOfLatestToast());
        assertNull(Backend.start().lastCode("13700000000"));
        type(form, R.id.info_realname, "李雷");
        type(form, R.id.info_idno, "11010119920202");
        assertEquals(View.VISIBLE, form.findViewById(R.id.info_idno_error).getVisibility());
        type(form, R.id.info_phone, "13700000000");
        type(form, R.id.info_phone_code, "123456");
        type(form, R.id.info_city, "北京");
        assertFalse(form.findViewById(R.id.right_button_layout).isEnabled());
        form.findViewById(R.id.left_button_layout).performClick();
        assertTrue(form.isFinishing());
        next(form, YaohaoIndexActivity.class);
    }

    /** A wrong SMS code is refused with the server's message and the bind screen stays. */
    @Test
    public void bindRefusesAWrongCode() {
        YaohaoIndexActivity index = index();
        index.findViewById(R.id.yaohao_bind).performClick();
        final YaohaoBindActivity bind = next(index, YaohaoBindActivity.class);
        type(bind, R.id.yaohao_phone_num, "13900000000");
        bind.findViewById(R.id.btn_send_code).performClick();
        Screens.idleUntil("the code", () -> Backend.start().lastCode("13900000000") != null);
        String wrong = Backend.start().lastCode("13900000000").equals("1234") ? "4321" : "1234";
        type(bind, R.id.yaohao_phone_code, wrong);
        bind.findViewById(R.id.btn_submit).performClick();
        Screens.idleUntil("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(bind.isFinishing());
    }
}
