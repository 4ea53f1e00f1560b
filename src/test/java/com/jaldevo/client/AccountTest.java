/*
 * Drives the account flows end to end under Robolectric by tapping through real screens and then
 * checking toasts, dialogs, started activities and the User singleton. Each test begins from a
 * fresh process and a reset Backend, and reaches the app, the login screen or the profile through
 * the static helpers myTab, dialog, confirm, profile and loginScreen, which AddressTest also
 * reuses. UMShareAPI.responder is a static hook that decides how every third-party sign-in or
 * share ends: tests set it to platform(...) to make one complete, and tearDown puts CANCEL back.
 * After a click, Screens.idle or idleUntil has to run before a check, so that posted work and
 * Backend replies have landed.
 */
package com.jaldevo.client;

import static com.jaldevo.client.Screens.tap;
import static com.jaldevo.client.Screens.text;
import static com.jaldevo.client.Screens.toast;
import static com.jaldevo.client.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jaldevo.client.activity.MainActivity;
import com.jaldevo.client.activity.UserBindActivity;
import com.jaldevo.client.activity.UserLoginActivity;
import com.jaldevo.client.bean.User;
import com.jaldevo.client.server.Backend;
import com.orhanobut.hawk.Hawk;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** The account jobs, each from the app's start, the "my" tab and the login screen. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Runs before every test, so logins, SMS codes and bindings made in one test cannot carry over
     * into the next.
     */
    @Before
    public void setUp() {
        Screens.freshProcess();
        Backend.start().reset();
    }

    /**
     * The responder is a static field, so a test that set platform(...) would otherwise make later
     * sign-ins and shares succeed; several tests rely on their first tap being cancelled.
     */
    @After
    public void tearDown() {
        UMShareAPI.responder = UMShareAPI.CANCEL;
    }

    /** Stands in for the platform app: the user signs in with the given identity, or completes a share. */
    static UMShareAPI.Responder platform(final Map<String, String> identity) {
        // share reports a result for the same platform straight away. getPlatformInfo completes
        // with action 2 and the given map, which the app treats as the signed-in identity. share
        // never reads the map, so platform(null) is enough for a share.
        return new UMShareAPI.Responder() {
            @Override
            public void share(SHARE_MEDIA p, UMShareListener listener) {
                listener.onResult(p);
            }

            @Override
            public void getPlatformInfo(SHARE_MEDIA p, UMAuthListener listener) {
                listener.onComplete(p, 2, identity);
            }
        };
    }

    /**
     * Clicking more_rl switches the pager to the my tab, and the page is then fetched through the
     * adapter at the current item. The wait is needed because the fragment's view may not exist
     * yet right after the click, and callers read views from it at once.
     */
    static Fragment myTab(Activity main) {
        main.findViewById(R.id.more_rl).performClick();
        Screens.idle();
        ViewPager pager = main.findViewById(R.id.main_vpg);
        final Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        Screens.idleUntil("the my tab", () -> page.getView() != null);
        return page;
    }

    /**
     * Casts whatever dialog Robolectric saw last, so this throws ClassCastException if the latest
     * dialog is not a MaterialDialog, such as the city picker in AddressTest.
     */
    static MaterialDialog dialog() {
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Idles after the positive click so that whatever the action started, such as a new screen or
     * a request, is in place before the caller checks.
     */
    static void confirm() {
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        Screens.idle();
    }

    /** Logged in as 小明, the my tab tapped: its settings entry opens the profile screen. */
    static Activity profile() {
        // Logging in before myTab makes the tab show the logged-in state; with that state the
        // settings click opens the profile, and follow returns the activity the click started.
        Activity main = Screens.startApp();
        Screens.login(main, "13800000000", "123456");
        Fragment my = myTab(main);
        my.getView().findViewById(R.id.set_img).performClick();
        Screens.idle();
        return Screens.follow(main);
    }

    static Activity loginScreen() {
        // Logged out, the settings entry shows a please-log-in dialog instead of the profile;
        // confirming it starts the login activity, which follow returns.
        Activity main = Screens.startApp();
        myTab(main).getView().findViewById(R.id.set_img).performClick();
        Screens.idle();
        confirm();
        return Screens.follow(main);
    }

    /** A LOGIN-gated entry leads to the login screen; the user logs in with mobile and password. */
    @Test
    public void logInWithMobileAndPassword() {
        Activity main = Screens.startApp();
        final Fragment my = myTab(main);
        assertEquals("您还未登录呦", ((TextView) my.getView().findViewById(R.id.name_tv)).getText().toString());
        my.getView().findViewById(R.id.set_img).performClick();
        Screens.idle();
        assertEquals("您还未登录，请先登录", dialog().getContentView().getText().toString());
        // Confirming the please-log-in dialog is the way into the login screen from this entry.
        confirm();
        Activity login = Screens.follow(main);
        type(login, R.id.phone_edt, "13800000000");
        type(login, R.id.password_edt, "123456");
        tap(login, R.id.login_tv);
        toast("登录成功");
        // On success the login screen finishes itself. The name on the my tab changes later, so it
        // is polled rather than read once.
        assertTrue(login.isFinishing());
        Screens.idleUntil("the name on the my tab",
                () -> "小明".equals(((TextView) my.getView().findViewById(R.id.name_tv)).getText().toString()));
    }

    /** The three checks, in order, then the stand-in's refusal of a wrong password. */
    @Test
    public void loginChecksShowTheirMessages() {
        // The inputs follow the order of the checks: no mobile, a seven-digit mobile, a password
        // of spaces only, and then a well-formed pair that the Backend refuses.
        Activity login = loginScreen();
        tap(login, R.id.login_tv);
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        type(login, R.id.phone_edt, "1380000");
        type(login, R.id.password_edt, "123456");
        tap(login, R.id.login_tv);
        assertEquals("请输入正确手机号码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.phone_edt, "13800000000");
        // Two spaces count as an empty password, so the input is trimmed before it is checked.
        type(login, R.id.password_edt, "  ");
        tap(login, R.id.login_tv);
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        type(login, R.id.password_edt, "000000");
        tap(login, R.id.login_tv);
        toast("密码错误");
        // A refused login keeps the screen open and leaves the User singleton without a hash code.
        assertFalse(login.isFinishing());
        assertTrue(User.getInstance().getHashCode() == null || User.getInstance().getHashCode().isEmpty());
    }

    /**
     * The other values are derived from uid: for example "wx-1" gives accessToken "token-wx-1".
     * expiration is stored as a string, not a number.
     */
    static Map<String, String> identity(String uid, String name) {
        Map<String, String> m = new HashMap<>();
        m.put("uid", uid);
        m.put("name", name);
        m.put("accessToken", "token-" + uid);
        m.put("iconurl", "http://img.example/" + uid + ".png");
        m.put("expiration", "7200");
        return m;
    }

    /** The user cancels in the Weibo app; a first WeChat sign-in leads to the bind screen with the identity's id. */
    @Test
    public void logInWithWeChatOrWeibo() {
        // The responder is still CANCEL here, so the Weibo tap ends in 登录取消; only after
        // platform(...) is set does the WeChat sign-in complete.
        Activity login = loginScreen();
        tap(login, R.id.weibo_img);
        toast("登录取消");
        UMShareAPI.responder = platform(identity("wx-1", "微信小红"));
        tap(login, R.id.weixin_img);
        // The bind screen is started only after the Backend has answered, so the test polls for a
        // queued start intent instead of reading it right away.
        Screens.idleUntil("the bind screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        Intent bind = shadowOf(login).getNextStartedActivity();
        assertEquals(UserBindActivity.class.getName(), bind.getComponent().getClassName());
        assertFalse(bind.getStringExtra("id").isEmpty());
        // A first sign-in with an unknown identity does not yet create a session.
        assertTrue(User.getInstance().getHashCode() == null || User.getInstance().getHashCode().isEmpty());
    }

    /** The Weibo identity is bound to a new mobile by SMS code; a later Weibo sign-in logs that account in. */
    @Test
    public void bindThirdPartyLoginToMobile() {
        Activity login = loginScreen();
        UMShareAPI.responder = platform(identity("wb-7", "微博小蓝"));
        tap(login, R.id.weibo_img);
        Screens.idleUntil("the bind screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        Activity bind = Screens.follow(login);
        // The bind screen checks the mobile before the code.
        tap(bind, R.id.submit_tv);
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.phone_edt, "13600000000");
        tap(bind, R.id.submit_tv);
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        // The code button asks the Backend to send a code; lastCode returns it once that request
        // has landed.
        tap(bind, R.id.code_tv);
        Screens.idleUntil("the code", () -> Backend.start().lastCode("13600000000") != null);
        type(bind, R.id.code_edt, Backend.start().lastCode("13600000000"));
        tap(bind, R.id.submit_tv);
        toast("注册成功");
        // A successful bind finishes the login screen and starts the main activity, with the
        // identity's name as the username.
        assertTrue(login.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(bind).getNextStartedActivity().getComponent().getClassName());
        assertEquals("微博小蓝", User.getInstance().getUsername());
        String firstHash = User.getInstance().getHashCode();

        // Clearing the session makes the second Weibo sign-in log in again. The same identity now
        // maps to the bound account, so the hash code and the mobile match the first run.
        User.getInstance().reset();
        Activity again = Screens.open(new Intent(bind, UserLoginActivity.class));
        tap(again, R.id.weibo_img);
        toast("登录成功");
        assertTrue(again.isFinishing());
        assertEquals(firstHash, User.getInstance().getHashCode());
        assertEquals("13600000000", User.getInstance().getMobile());
    }

    /** Register a new mobile with the SMS code; the app goes on to the main screen logged in. */
    @Test
    public void registerWithSmsCode() {
        Activity login = loginScreen();
        tap(login, R.id.register_tv);
        Activity reg = Screens.follow(login);
        assertEquals("注    册", text(reg, R.id.register_tv));
        type(reg, R.id.phone_edt, "13600000000");
        // Once a full mobile is typed, the code button is enabled; a tap turns its text into a
        // countdown ending in 秒后可重发.
        assertTrue(reg.findViewById(R.id.code_tv).isEnabled());
        tap(reg, R.id.code_tv);
        assertTrue(text(reg, R.id.code_tv).endsWith("秒后可重发"));
        Screens.idleUntil("the code", () -> Backend.start().lastCode("13600000000") != null);
        type(reg, R.id.code_edt, Backend.start().lastCode("13600000000"));
        type(reg, R.id.password_edt, "abc123");
        tap(reg, R.id.register_rl);
        toast("注册成功");
        assertTrue(login.isFinishing());
        Activity main = Screens.follow(reg);
        // The IM account is filled in after registration has finished, so the test waits for it
        // before opening the my tab.
        Screens.idleUntil("the IM account", () -> User.getInstance().getAli() != null);
        Fragment my = myTab(main);
        // A freshly registered user gets a generated default name.
        assertEquals("用户0000", ((TextView) my.getView().findViewById(R.id.name_tv)).getText().toString());
    }

    /** The register checks in order, and a wrong code refused by the stand-in. */
    @Test
    public void registerChecksShowTheirMessages() {
        Activity login = loginScreen();
        tap(login, R.id.register_tv);
        Activity reg = Screens.follow(login);
        // Asking for a code with no mobile is refused with the same message as an empty login.
        tap(reg, R.id.code_tv);
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        // An eleven-digit number beginning with 2 fails the format check, while one beginning with
        // 1 passes.
        type(reg, R.id.phone_edt, "23600000000");
        tap(reg, R.id.register_rl);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.phone_edt, "13600000000");
        tap(reg, R.id.register_rl);
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.code_edt, "000000");
        tap(reg, R.id.register_rl);
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.password_edt, "abc123");
        tap(reg, R.id.register_rl);
        toast("验证码错误");
        assertFalse(reg.isFinishing());
    }

    /** Forgot password: the SMS code resets it, the user is logged in; the new password logs in later. */
    @Test
    public void resetPasswordWithSmsCode() {
        // The forgot-password screen reuses the register layout with a different title and with
        // the terms row hidden.
        Activity login = loginScreen();
        tap(login, R.id.forget_tv);
        Activity reset = Screens.follow(login);
        assertEquals("重置密码", text(reset, R.id.register_tv));
        assertEquals(View.GONE, reset.findViewById(R.id.rule_rl).getVisibility());
        type(reset, R.id.phone_edt, "13700000000");
        tap(reset, R.id.code_tv);
        Screens.idleUntil("the code", () -> Backend.start().lastCode("13700000000") != null);
        type(reset, R.id.code_edt, Backend.start().lastCode("13700000000"));
        type(reset, R.id.password_edt, "newpass");
        tap(reset, R.id.register_rl);
        toast("重置成功");
        // A successful reset also logs the user in under that mobile.
        assertEquals("13700000000", User.getInstance().getMobile());
        User.getInstance().reset();
        // After the session is cleared, a login with the new password on the same login screen
        // shows that the reset was saved.
        Screens.login(login, "13700000000", "newpass");
    }

    /** The profile's bind entry binds a new mobile by SMS code; a mobile bound to another user is refused. */
    @Test
    public void bindOrChangeMobile() {
        Activity profile = profile();
        tap(profile, R.id.bind_rl);
        Activity bind = Screens.follow(profile);
        type(bind, R.id.phone_edt, "13900000000");
        tap(bind, R.id.code_tv);
        // The Backend refuses to send a code to a mobile already bound to another user.
        toast("该手机号已被绑定");
        type(bind, R.id.phone_edt, "13600000001");
        // Advances the main looper past 60 seconds, so that any countdown started by the refused
        // tap ends and the button shows its idle text and is enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", text(bind, R.id.code_tv));
        assertTrue(bind.findViewById(R.id.code_tv).isEnabled());
        tap(bind, R.id.code_tv);
        Screens.idleUntil("the code", () -> Backend.start().lastCode("13600000001") != null);
        type(bind, R.id.code_edt, Backend.start().lastCode("13600000001"));
        tap(bind, R.id.submit_tv);
        toast("绑定手机号成功");
        assertTrue(bind.isFinishing());
        assertEquals("13600000001", User.getInstance().getMobile());
        User.getInstance().reset();
        // The password is unchanged, so the old password now logs in under the newly bound mobile.
        Screens.login(profile, "13600000001", "123456");
    }

    /** Nickname and password through their dialogs, and an avatar picked in the image selector. */
    @Test
    public void editProfile() throws Exception {
        Activity profile = profile();
        assertEquals("小明", text(profile, R.id.name_tv));
        tap(profile, R.id.name_rl);
        ((TextView) dialog().getCustomView().findViewById(R.id.message_edt)).setText("大明");
        confirm();
        toast("更新成功");
        assertEquals("大明", text(profile, R.id.name_tv));
        assertEquals("大明", User.getInstance().getUsername());

        tap(profile, R.id.password_edt);
        ((TextView) dialog().getCustomView().findViewById(R.id.message_edt)).setText("123");
        confirm();
        // A password under six characters is refused in the dialog, and the field keeps its old
        // value.
        toast("密码不能少于6位");
        assertNotEquals("123", text(profile, R.id.password_edt));
        tap(profile, R.id.password_edt);
        ((TextView) dialog().getCustomView().findViewById(R.id.message_edt)).setText("abcdef");
        // Clears the recorded toasts, so the check after confirm sees only toasts shown from here
        // on and not the earlier 更新成功.
        ShadowToast.reset();
        confirm();
        toast("更新成功");

        String before = User.getInstance().getAvatar();
        tap(profile, R.id.head_img);
        // The avatar tap starts the image selector. The test answers it itself with RESULT_OK and
        // a select_result list holding the path of one 8x8 PNG written to a temp file.
        Intent pick = shadowOf(profile).getNextStartedActivity();
        File photo = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        ShadowToast.reset();
        toast("更新成功");
        // The upload replaces the stored avatar value.
        assertNotEquals(before, User.getInstance().getAvatar());

        // Logging in again with the new password and reading the name back shows that both edits
        // were saved, not only shown.
        User.getInstance().reset();
        Screens.login(profile, "13800000000", "abcdef");
        assertEquals("大明", User.getInstance().getUsername());
    }

    /** The notice dialog's start button registers for messages. */
    @Test
    public void turnOnNotifications() {
        Activity profile = profile();
        tap(profile, R.id.message_rl);
        MaterialDialog d = dialog();
        // The dialog's start button does the registering; on success the dialog closes itself.
        d.getCustomView().findViewById(R.id.start).performClick();
        toast("开启消息通知成功");
        assertFalse(d.isShowing());
    }

    /** Switching account logs out, the my tab shows the logged-out name and the login screen opens. */
    @Test
    public void logOutAndSwitchAccount() {
        Activity main = Screens.startApp();
        Screens.login(main, "13800000000", "123456");
        Fragment my = myTab(main);
        my.getView().findViewById(R.id.set_img).performClick();
        Screens.idle();
        Activity profile = Screens.follow(main);
        tap(profile, R.id.set_tv);
        assertEquals("是否切换账号", dialog().getContentView().getText().toString());
        confirm();
        assertTrue(profile.isFinishing());
        // Switching account clears the hash code before the login screen opens, and the my tab
        // reflects the logout at once.
        assertTrue(User.getInstance().getHashCode() == null || User.getInstance().getHashCode().isEmpty());
        assertEquals("您还未登录呦", ((TextView) my.getView().findViewById(R.id.name_tv)).getText().toString());
        Activity login = Screens.follow(profile);
        assertTrue(login instanceof UserLoginActivity);
        // The login screen opened by the switch can log in to a different account.
        Screens.login(login, "13700000000", "111111");
    }

    /** Clearing the cache removes the browsing history. */
    @Test
    public void clearCache() {
        Activity profile = profile();
        // Puts one browsing-history entry under kFootFeature so there is something for the clear
        // to remove.
        Hawk.chain().put("kFootFeature", new ArrayList<>(Collections.singletonList("1"))).commit();
        tap(profile, R.id.delete_rl);
        assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());
        assertNull(Hawk.get("kFootFeature"));
    }

    /** Feedback: an empty one is refused by the screen, a written one is sent and the screen closes. */
    @Test
    public void sendFeedback() {
        Activity profile = profile();
        tap(profile, R.id.advice_rl);
        Activity suggest = Screens.follow(profile);
        // Spaces only count as empty feedback and are refused before anything is sent.
        type(suggest, R.id.suggest_edt, "   ");
        tap(suggest, R.id.right_name);
        assertEquals("反馈意见不能为空", ShadowToast.getTextOfLatestToast());
        type(suggest, R.id.suggest_edt, "希望多上新款");
        tap(suggest, R.id.right_name);
        toast("意见提交成功，谢谢反馈");
        assertTrue(suggest.isFinishing());
    }

    /** The daily sign-in succeeds once; a second one the same day shows the stand-in's refusal. */
    @Test
    public void dailySignIn() {
        Activity main = Screens.startApp();
        Screens.login(main, "13800000000", "123456");
        View my = myTab(main).getView();
        my.findViewById(R.id.sign_ll).performClick();
        toast("签到成功");
        // Idling lets the first sign-in finish before the second click, so that the second click
        // gets the same-day refusal.
        Screens.idle();
        my.findViewById(R.id.sign_ll).performClick();
        toast("今天已经签到过了");
    }

    /** The medals grid from the stand-in; sharing one (cancelled, then done) reports the share. */
    @Test
    public void viewMedalsAndShareOne() {
        Activity main = Screens.startApp();
        Screens.login(main, "13800000000", "123456");
        myTab(main).getView().findViewById(R.id.medal_rl).performClick();
        Screens.idle();
        final Activity medals = Screens.follow(main);
        final android.support.v7.widget.RecyclerView grid = medals.findViewById(R.id.medal_rel);
        // The grid fills after the Backend answers; two medals are expected.
        Screens.idleUntil("the medals", () -> grid.getAdapter().getItemCount() == 2);
        // Measuring and laying out the RecyclerView makes it create its row views; without this,
        // getChildAt(0) has no child to click.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 1000);
        assertTrue(Screens.texts(grid).contains("首次下单"));
        grid.getChildAt(0).performClick();
        Screens.idle();
        assertEquals("首次下单", ((TextView) dialog().getCustomView().findViewById(R.id.title)).getText().toString());
        dialog().getCustomView().findViewById(R.id.start).performClick();
        // The first share is cancelled under the default CANCEL responder. platform(null) then
        // makes the second one succeed, since share never reads the identity.
        toast("分享取消");
        UMShareAPI.responder = platform(null);
        grid.getChildAt(0).performClick();
        Screens.idle();
        dialog().getCustomView().findViewById(R.id.start).performClick();
        toast("分享成功");
    }

    /** Help and G-coin pages from the my tab, terms and about from the profile. */
    @Test
    public void staticInfoPages() {
        Activity main = Screens.startApp();
        View my = myTab(main).getView();
        my.findViewById(R.id.help_rl).performClick();
        Screens.idle();
        Activity help = Screens.follow(main);
        assertEquals("帮助中心", text(help, R.id.center_tv));
        // The help page opens even when logged out; the G-coin page below is opened only after
        // logging in.
        assertEquals("http://www.app-site.example/help", shadowOf((WebView) help.findViewById(R.id.rule_web)).getLastLoadedUrl());

        Screens.login(main, "13800000000", "123456");
        my.findViewById(R.id.money_rl).performClick();
        Screens.idle();
        Activity money = Screens.follow(main);
        assertEquals("我的G币", text(money, R.id.center_tv));
        assertEquals("http://www.app-site.example/point/1", shadowOf((WebView) money.findViewById(R.id.rule_web)).getLastLoadedUrl());

        my.findViewById(R.id.set_img).performClick();
        Screens.idle();
        Activity profile = Screens.follow(main);
        tap(profile, R.id.rule_rl);
        // The terms entry starts its own screen, while the about entry only changes version_tv on
        // the profile itself.
        assertEquals("协议条款", text(Screens.follow(profile), R.id.center_tv));
        tap(profile, R.id.about_rl);
        assertEquals("当前版本: v5.7.8", text(profile, R.id.version_tv));
    }

    /** Inviting friends shares the download link; the platform's answer is shown. */
    @Test
    public void inviteFriends() {
        Activity profile = profile();
        // The first invite is cancelled under the default responder; after platform(null) the same
        // tap reports success.
        tap(profile, R.id.invite_rl);
        toast("分享取消");
        UMShareAPI.responder = platform(null);
        tap(profile, R.id.invite_rl);
        toast("分享成功");
    }
}
