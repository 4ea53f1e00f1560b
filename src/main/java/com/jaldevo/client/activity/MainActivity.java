/*
 * Runs the app's main screen: a five-page pager switched only by a bottom tab bar, with a floating
 * cart image and a cart shortcut that checks login first. init creates the fragments in a fixed
 * order, and their list positions are the page indexes hard-coded in onRlClick and
 * changeCurrentItemImg, so all three must change together. On a VIEW intent, init reads type and
 * id from the link and opens the matching detail screen. Otherwise a url extra may start a video
 * download. EventBus cart events open the cart, and back presses use a two-press exit.
 */
package com.jaldevo.client.activity;

import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.utils.ToastUtils;
import com.orhanobut.hawk.Hawk;
import com.jaldevo.client.R;
import com.jaldevo.client.adapter.MainFragmentAdapter;
import com.jaldevo.client.base.BaseLoadActivity;
import com.jaldevo.client.bean.User;
import com.jaldevo.client.event.MainCartEvent;
import com.jaldevo.client.fragment.CartFragment.CartFragment;
import com.jaldevo.client.fragment.Circle.CircleFragment;
import com.jaldevo.client.fragment.ContentFragment.ContentFragment;
import com.jaldevo.client.fragment.KillFragment.KillFragment;
import com.jaldevo.client.fragment.MallFragment.MallFragment;
import com.jaldevo.client.fragment.MoreFragment.MoreFragment;
import com.jaldevo.client.util.StatusBarUtil;
import com.jaldevo.client.widget.DragView;
import com.jaldevo.client.widget.NoScrollViewPager;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseLoadActivity {
    public final static String TAG = "MainActivity";




    private MainFragmentAdapter mMainFragmentAdapter;
    /**
     * List order sets the page indexes: 0 mall, 1 content, 2 kill, 3 circle, 4 more.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private ContentFragment contentFragment;
    private CircleFragment circleFragment;
    private CartFragment cartFragment;
    private MoreFragment moreFragment;
    private MallFragment mallFragment;
    private KillFragment killFragment;

    private DragView mDragView;

    /**
     * Time of the last back press that showed the exit toast; because it starts at 0, the first
     * press always only shows the toast.
     */
    private long exitTime = 0;

    @Override
    protected void init() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.black), 0);
        mDragView = (DragView) findViewById(R.id.dragView);
        mDragView.setImageResource(R.mipmap.shopping_cart);

        // A limit of 5 covers every other page from any position, so no fragment is destroyed when
        // tabs change; swiping is turned off, so only the tab bar changes pages.
        mNoScrollViewPager.setOffscreenPageLimit(5);
        mNoScrollViewPager.setNoScroll(true);
        circleFragment = CircleFragment.newInstance();
        contentFragment = ContentFragment.newInstance();
        moreFragment = MoreFragment.newInstance();
        mallFragment = MallFragment.newInstance();
        killFragment = KillFragment.newInstance();
        mFragments.add(mallFragment);
        mFragments.add(contentFragment);
        mFragments.add(killFragment);
        mFragments.add(circleFragment);
        mFragments.add(moreFragment);

        mMainFragmentAdapter = new MainFragmentAdapter(getSupportFragmentManager(), mFragments);
        mNoScrollViewPager.setAdapter(mMainFragmentAdapter);
        // The listener is added before the default page is chosen, so that selection and every
        // later one go through changeCurrentItemImg.
        mNoScrollViewPager.addOnPageChangeListener(mPageChangeListener);
        mNoScrollViewPager.setCurrentItem(2, false);//默认显示中间页


        // For a link with query type=1 and id=7, the switch below opens FeatureDetailActivity with
        // feature_id set to 7. A missing type becomes an empty string and falls to the default
        // toast, while a missing id is still passed on as null.
        if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            Uri uri = getIntent().getData();
            if (uri != null) {
                // Each case uses its own extra key for the id. The bundle and intent are shared,
                // and only one case runs.
                Bundle bundle = new Bundle();
                Intent intent = new Intent();
                String type = uri.getQueryParameter("type");
                String id = uri.getQueryParameter("id");
                switch (type == null ? "" : type) {
                    case "0"://单品
                        bundle.putString("singleID", id);
                        intent.setClass(this, ChannelHotActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    case "1"://专题
                        bundle.putString("feature_id", id);
                        intent.setClass(this, FeatureDetailActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    case "2"://专区
                        bundle.putString("SubjectDetailFragment", id);
                        intent.setClass(this, SubjectDetailActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    case "3"://新版专题
                        bundle.putString("id", id);
                        intent.setClass(this, PreFeatureActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    case "20"://抽签
                        bundle.putString("id", id);
                        intent.setClass(this, DrawLotsActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    case "40"://砍价
                        bundle.putString("id", id);
                        // This target also receives a type extra with the value bargain.
                        bundle.putString("type", "bargain");
                        intent.setClass(this, BargainActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    case "50"://拼团
                        bundle.putString("id", id);
                        intent.setClass(this, GroupDetailActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    default:
                        ToastUtils.showShortToast("活动暂未开启，敬请期待");
                        break;
                }
            }
        } else if (getIntent().getExtras() != null) {
            // The download runs whenever isFirst is true. Otherwise it runs only when the url
            // differs from the value stored under kUrl in Hawk, so an unchanged url is not fetched
            // again.
            String url = getIntent().getExtras().getString("url");
            if (getIntent().getExtras().getBoolean("isFirst")) {
                getVideo(url);
            } else if (!Hawk.get("kUrl").equals(url)) {
                getVideo(url);
            }
        }

    }


    @BindView(R.id.main_vpg)
    NoScrollViewPager mNoScrollViewPager;

    @BindView(R.id.mall_img)
    ImageView mMallImg;
    @BindView(R.id.mall_tv)
    TextView mMallTv;

    @BindView(R.id.content_img)
    ImageView mContentImg;
    @BindView(R.id.content_tv)
    TextView mContentTv;

    @BindView(R.id.circle_img)
    ImageView mCircleImg;
    @BindView(R.id.circle_tv)
    TextView mCircleTv;

    @BindView(R.id.seckill_img)
    ImageView mSecKillImg;

    @BindView(R.id.cart_img)
    ImageView mCartImg;
    @BindView(R.id.cart_tv)
    TextView mCartTv;

    @BindView(R.id.more_img)
    ImageView mMoreImg;
    @BindView(R.id.more_tv)
    TextView mMoreTv;

    /**
     * These ids map to pager indexes 4, 0, 1, 3 and 2, in line with the order of mFragments;
     * setNormalImg runs first so only the tapped tab shows the focus style.
     */
    @OnClick({R.id.more_rl, R.id.mall_rl, R.id.content_rl, R.id.circle_rl, R.id.seckill_img})
    void onRlClick(View view) {
        setNormalImg();
        switch (view.getId()) {

            case R.id.more_rl:
                mMoreImg.setBackgroundDrawable(getResources().getDrawable(R.drawable.more_focus));
                mMoreTv.setTextColor(getResources().getColor(R.color.color_4d87bc));
                mNoScrollViewPager.setCurrentItem(4, false);
                break;


            case R.id.mall_rl:
                mMallImg.setBackgroundDrawable(getResources().getDrawable(R.drawable.mall_focus));
                mMallTv.setTextColor(getResources().getColor(R.color.color_4d87bc));
                mNoScrollViewPager.setCurrentItem(0, false);
                break;

            case R.id.content_rl:
                mContentImg.setBackgroundDrawable(getResources().getDrawable(R.drawable.content_focus));
                mContentTv.setTextColor(getResources().getColor(R.color.color_4d87bc));
                mNoScrollViewPager.setCurrentItem(1, false);
                break;

            case R.id.circle_rl:
                mCircleImg.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_focus));
                mCircleTv.setTextColor(getResources().getColor(R.color.color_4d87bc));
                mNoScrollViewPager.setCurrentItem(3, false);
                break;
            // The kill tab has no label, so only its image is changed.
            case R.id.seckill_img:
                mSecKillImg.setBackgroundResource(R.mipmap.seckill);
                mNoScrollViewPager.setCurrentItem(2, false);
                break;
        }
    }


    /**
     * An empty hash code on the shared User counts as not logged in; the dialog then offers the
     * login screen, and cancelling does nothing.
     */
    @OnClick(R.id.cart_rl)
    void onCartClick() {
        if (TextUtils.isEmpty(User.getInstance().getHashCode())) {
            new MaterialDialog.Builder(this)
                    .content("您还未登录，请先登录")
                    .positiveText("确定")
                    .negativeText("取消")
                    .positiveColor(getResources().getColor(R.color.azureTwo))
                    .negativeColor(getResources().getColor(R.color.azureTwo))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            startActivity(new Intent(getApplicationContext(), UserLoginActivity.class));
                        }
                    })
                    .show();
        } else {
            startActivity(new Intent(this, CartActivity.class));
        }
    }

    @Override
    protected void getData() {
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Removes whatever exists at the ogstart.mp4 path first. The request then saves under that
     * name in the app's external downloads folder, shows a notification during and after the
     * download, and is queued with the system DownloadManager, which runs it in the background.
     */
    private void getVideo(String url) {
        Uri resource = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(resource);
        File file = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS + "/ogstart.mp4");
        if (file != null && file.exists()) {
            file.delete();

        }
        request.allowScanningByMediaScanner();
        request.setVisibleInDownloadsUi(true);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, "ogstart.mp4");
        //获取 Download 管理器
        DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        // 将下载请求加入下载队列
        downloadManager.enqueue(request);
        // isShow is set as soon as the download is queued, not when it finishes.
        Hawk.chain().put("isShow", true).commit();
    }


    /**
     * 改变按钮图片
     *
     * @param position 页面位置
     */
    private void changeCurrentItemImg(int position) {
        // Called from onPageSelected; it repeats the styling in onRlClick but chooses by page
        // index instead of view id, so the two must stay in step.
        setNormalImg();
        switch (position) {
            case 0:
                mMallImg.setBackgroundResource(R.drawable.mall_focus);
                mMallTv.setTextColor(getResources().getColor(R.color.color_4d87bc));
                break;

            case 1:
                mContentImg.setBackgroundResource(R.drawable.content_focus);
                mContentTv.setTextColor(getResources().getColor(R.color.color_4d87bc));
                break;

            case 2:
                mSecKillImg.setBackgroundResource(R.mipmap.seckill);
                break;

            case 3:
                mCircleImg.setBackgroundResource(R.drawable.circle_focus);
                mCircleTv.setTextColor(getResources().getColor(R.color.color_4d87bc));
                break;

            case 4:
                mMoreImg.setBackgroundResource(R.drawable.more_focus);
                mMoreTv.setTextColor(getResources().getColor(R.color.color_4d87bc));

                break;
        }
    }

    /**
     * Resets the five labelled tabs, cart included, to their normal image and text color; the kill
     * image is not touched.
     */
    private void setNormalImg() {
        mMallImg.setBackgroundDrawable(getResources().getDrawable(R.drawable.mall_normal));
        mContentImg.setBackgroundDrawable(getResources().getDrawable(R.drawable.content_normal));
        mCircleImg.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_normal));
        mCartImg.setBackgroundDrawable(getResources().getDrawable(R.drawable.cart_normal));
        mMoreImg.setBackgroundDrawable(getResources().getDrawable(R.drawable.more_normal));
        mMallTv.setTextColor(getResources().getColor(R.color.font_text));
        mContentTv.setTextColor(getResources().getColor(R.color.font_text));
        mCircleTv.setTextColor(getResources().getColor(R.color.font_text));
        mCartTv.setTextColor(getResources().getColor(R.color.font_text));
        mMoreTv.setTextColor(getResources().getColor(R.color.font_text));
    }

    /**
     * Only page selection is used; both scroll callbacks are empty.
     */
    private ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            changeCurrentItemImg(position);

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate and unregistered in onDestroy, so cart events arrive
        // only while the activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN thread mode delivers on the UI thread whatever thread posts the event, so the cart
     * screen is always started from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEvent(MainCartEvent mainCartEvent) {
        startActivity(new Intent(this, CartActivity.class));
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The video player gets the back press first and consumes it when backPress returns true.
        // If the player does not consume it, two presses within 2000 ms exit. With exitTime 0, a
        // press at 10000 ms shows the toast and stores 10000. A press at 11500 ms then finds a
        // 1500 ms gap, finishes the activity and ends the process with System.exit.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if (JCVideoPlayer.backPress()) {
                return true;
            }
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出OG购流行", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                MainActivity.this.finish();
                System.exit(0);
            }
            return true;
        }
        // Other keys, and back key events that are not ACTION_DOWN, get the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Back presses delivered here also go to the video player first and reach the default
        // handling only if the player does not consume them.
        if (!JCVideoPlayer.backPress()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops every playing video whenever the screen leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
    }


}
