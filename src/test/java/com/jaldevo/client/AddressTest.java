/*
 * Tests the delivery-address screens under Robolectric, reaching the address list either from the
 * profile or from order confirmation, and checks rows, toasts and dialogs. Each test starts from a
 * fresh process and a reset Backend, and reuses AccountTest's profile, dialog and confirm helpers.
 * waitForList is the sync point after every change: it polls until the list holds the expected
 * count, then measures and lays it out so that rows exist as child views. row and rowTexts read
 * those children by index, so they are valid only after a waitForList call.
 */
package com.jaldevo.client;

import static com.jaldevo.client.AccountTest.confirm;
import static com.jaldevo.client.AccountTest.dialog;
import static com.jaldevo.client.Screens.tap;
import static com.jaldevo.client.Screens.text;
import static com.jaldevo.client.Screens.toast;
import static com.jaldevo.client.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jaldevo.client.picker.citypicker.CityWheelView;
import com.jaldevo.client.server.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The delivery addresses, from the profile's address entry. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    @Before
    public void setUp() throws Exception {
        // Gives each test a fresh process and a reset Backend, so the list starts with its single
        // seeded address.
        Screens.freshProcess();
        Backend.start().reset();
    }

    /** The address list of 小明's profile, loaded from the stand-in. */
    private static Activity addresses(int count) {
        Activity profile = AccountTest.profile();
        tap(profile, R.id.address_rl);
        return waitForList(profile, count);
    }

    private static Activity waitForList(final Activity host, final int count) {
        // The list may not be found at first, and its rows come from the Backend, so both the null
        // view and the count are polled.
        Screens.idleUntil(count + " addresses", () -> {
            RecyclerView list = host.findViewById(R.id.address_rel);
            return list != null && list.getAdapter().getItemCount() == count;
        });
        RecyclerView list = host.findViewById(R.id.address_rel);
        // Without a measure and layout the RecyclerView has no child views; 2000 pixels of height
        // leaves room for the rows these tests use.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return host;
    }

    /**
     * Indexes laid-out child views, not adapter positions, so it matches the adapter only while
     * every row fits on screen.
     */
    private static View row(Activity host, int i) {
        return ((RecyclerView) host.findViewById(R.id.address_rel)).getChildAt(i);
    }

    private static List<String> rowTexts(Activity host, int i) {
        return Screens.texts(row(host, i));
    }

    /** The list shows the seeded address; a new one is added with the city picker and shows in the list. */
    @Test
    public void listAndAddAddress() {
        Activity host = addresses(1);
        // The first three texts of a row are the name, the area joined to the detail address, and
        // the mobile.
        assertEquals("[小明, 上海市 上海市 浦东新区世纪大道 100 号, 13800000000]", rowTexts(host, 0).subList(0, 3).toString());
        tap(host, R.id.right_img);
        assertEquals("新建收货地址", text(host, R.id.center_tv));

        // The save checks run in order: name, mobile, area, and then the detail address.
        tap(host, R.id.save_tv);
        assertEquals("收货人姓名不能为空", ShadowToast.getTextOfLatestToast());
        type(host, R.id.name_edt, "小红");
        tap(host, R.id.save_tv);
        assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());
        type(host, R.id.number_edt, "13600000000");
        tap(host, R.id.save_tv);
        assertEquals("省市区不能为空", ShadowToast.getTextOfLatestToast());

        tap(host, R.id.area_tv);
        Dialog picker = ShadowDialog.getLatestDialog();
        ((CityWheelView) picker.findViewById(R.id.picker_province)).setCurrentItem(2);
        ((CityWheelView) picker.findViewById(R.id.picker_city)).setCurrentItem(1);
        ((CityWheelView) picker.findViewById(R.id.picker_area)).setCurrentItem(2);
        // With the wheel indices 2, 1 and 2, confirming writes the chosen province, city and
        // district into area_tv, separated by spaces.
        picker.findViewById(R.id.tv_city_ok).performClick();
        Screens.idle();
        assertEquals("广东省 深圳市 南山区", text(host, R.id.area_tv));
        tap(host, R.id.save_tv);
        assertEquals("详细地址不能为空", ShadowToast.getTextOfLatestToast());

        type(host, R.id.address_edt, "科技园 8 号");
        tap(host, R.id.save_tv);
        toast("添加成功");
        waitForList(host, 2);
        // The new address is shown as the second row, with the area and the detail joined.
        assertEquals("广东省 深圳市 南山区科技园 8 号", rowTexts(host, 1).get(1));
    }

    /** An address is edited, then deleted, through its edit page. */
    @Test
    public void editAndDeleteAddress() {
        Activity host = addresses(1);
        // The row's right_rl opens the edit page with the saved fields already filled in.
        row(host, 0).findViewById(R.id.right_rl).performClick();
        Screens.idle();
        assertEquals("编辑收货地址", text(host, R.id.center_tv));
        assertEquals("小明", text(host, R.id.name_edt));
        assertEquals("上海市 上海市 浦东新区", text(host, R.id.area_tv));
        type(host, R.id.address_edt, "世纪大道 200 号");
        tap(host, R.id.save_tv);
        toast("修改成功");
        waitForList(host, 1);
        assertEquals("上海市 上海市 浦东新区世纪大道 200 号", rowTexts(host, 0).get(1));

        row(host, 0).findViewById(R.id.right_rl).performClick();
        Screens.idle();
        // On the edit page, right_img deletes the address after a confirm dialog.
        tap(host, R.id.right_img);
        assertEquals("是否删除当前收货地址", dialog().getContentView().getText().toString());
        confirm();
        toast("删除成功");
        waitForList(host, 0);
    }

    /**
     * On the order confirmation (from the cart), the address entry leads to the list; a new address is
     * added there and picked with its check: it becomes the default and the order's address.
     */
    @Test
    public void setDefaultAndPickForOrder() throws Exception {
        Activity main = Screens.startApp();
        Screens.login(main, "13800000000", "123456");
        // One item is put in the cart through CouponTest's helper so the cart can be submitted;
        // dragView opens the cart.
        CouponTest.addToCart("102", "白色", "38");
        tap(main, R.id.dragView);
        final Activity cart = Screens.follow(main);
        Screens.idleUntil("the cart", () -> ((RecyclerView) cart.findViewById(R.id.cart_rel)).getAdapter().getItemCount() == 1);
        tap(cart, R.id.submit_tv);
        // The order screen is started after the Backend answers, so the test waits for the start
        // intent.
        Screens.idleUntil("the order screen", () -> shadowOf(cart).peekNextStartedActivity() != null);
        Activity host = Screens.follow(cart);
        assertEquals("小明", text(host, R.id.address_name));

        tap(host, R.id.address_rl);
        waitForList(host, 1);
        tap(host, R.id.right_img);
        type(host, R.id.name_edt, "小红");
        type(host, R.id.number_edt, "13600000000");
        type(host, R.id.address_edt, "长安街 1 号");
        tap(host, R.id.area_tv);
        // Confirming the picker without turning any wheel keeps its first entries, which the later
        // address check shows as 北京市北京市东城区.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_city_ok).performClick();
        Screens.idle();
        tap(host, R.id.save_tv);
        toast("添加成功");
        waitForList(host, 2);

        // The check on a row asks to make that address the default; after confirming, going back
        // shows it as the order's address.
        row(host, 1).findViewById(R.id.check_img).performClick();
        Screens.idle();
        assertEquals("设置为默认收货地址", dialog().getContentView().getText().toString());
        confirm();
        toast("设置成功");
        host.onBackPressed();
        Screens.idle();
        assertEquals("小红", text(host, R.id.address_name));
        assertEquals("北京市北京市东城区长安街 1 号", text(host, R.id.address_tv));

        tap(host, R.id.address_rl);
        waitForList(host, 2);
        // The new default is now listed first.
        assertEquals("小红", rowTexts(host, 0).get(0));
    }
}
