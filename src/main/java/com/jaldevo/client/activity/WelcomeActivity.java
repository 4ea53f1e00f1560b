/*
 * Shows the launch screen and decides when and how to move on to MainActivity. On creation it
 * binds the views, starts the IM registration request on the side, reads the stored first-run flag
 * and fills a three-page image pager. A first run shows the pager and waits for a start or skip
 * tap, and either tap stores the flag as false. Later runs hide the pager, fetch a start resource
 * from the server and then play a local video, forward the resource URL at once, or show an image
 * for two seconds, depending on the path's ending and a stored show flag. Delayed jumps go through
 * one shared Handler that onDestroy clears, so none fires after the screen is gone.
 */
package com.jaldevo.client.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.mobileim.IYWLoginService;
import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.YWLoginParam;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.bumptech.glide.Glide;
import com.orhanobut.hawk.Hawk;
import com.jaldevo.client.R;
import com.jaldevo.client.api.ApiService;
import com.jaldevo.client.api.ApiWrapper;
import com.jaldevo.client.api.BaseCallModel;
import com.jaldevo.client.api.BaseCallback;
import com.jaldevo.client.bean.Ali;
import com.jaldevo.client.bean.Start;
import com.jaldevo.client.bean.User;
import com.jaldevo.client.util.StatusBarUtil;
import com.jaldevo.client.widget.FullVideoView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 欢迎介绍页
 */

public class WelcomeActivity extends AppCompatActivity {

    /**
     * Hawk key for the first-run flag. A missing value counts as a first run, and it is written as
     * false once the user leaves through start or skip.
     */
    public static final String kFirst = "isFirst";
    /**
     * Hawk key under which the start resource URL is saved when its video is not played on this
     * launch.
     */
    public static final String kUrl = "kUrl";
    /**
     * Hawk key for whether the start video should be played now. A missing value is read as false.
     */
    public static final String kShow = "isShow";
    public static final String TAG = "WelcomeActivity";

    @BindView(R.id.welcome_vp)
    ViewPager mWelcomeVp;
    @BindView(R.id.welcome_rl)
    RelativeLayout mWelcomeRl;
    @BindView(R.id.start_rl)
    RelativeLayout mStartRl;
    @BindView(R.id.start_tv)
    TextView mStartTv;
    @BindView(R.id.start_img)
    ImageView mStartImg;
    /**
     * Made visible only when the start resource is an mp4 and the show flag is true.
     */
    @BindView(R.id.video)
    FullVideoView videoView;
    /**
     * Shown together with the skip label only while the start video plays.
     */
    @BindView(R.id.wifi_tv)
    TextView mWifiTv;
    @BindView(R.id.skip_tv)
    TextView mSkipTv;

    private Unbinder mUnBinder;
    private boolean isFirst;
    private boolean isShowVideo;
    /**
     * Carries the delayed jumps to MainActivity. onDestroy clears its queue, which cancels any
     * jump still pending.
     */
    private Handler handler = new Handler();
    /**
     * Pages for the guide pager, filled once in init. GuideAdapter reads them by position and
     * never rebuilds them.
     */
    private List<ImageView> imageViewList = new ArrayList<>();
    private GuideAdapter mAdapter;
    /**
     * Data from the start request. It stays null until that request succeeds.
     */
    private Start start = null;

    /**
     * Storing false for kFirst sends every later launch down the server-driven path instead of the
     * guide. onStartClick does the same thing.
     */
    @OnClick(R.id.skip_tv)
    void onSkipClick() {
        Hawk.chain().put(kFirst, false).commit();
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * The start label is only visible on the third guide page, so this runs after the user has
     * paged through the guide.
     */
    @OnClick(R.id.start_tv)
    void onStartClick() {
        Hawk.chain().put(kFirst, false).commit();
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // Binding must come before init, because init reads every bound field straight away.
        mUnBinder = ButterKnife.bind(this);
        init();
    }

    private void init() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.black));
        // Runs independently of the rest of init, and its result never affects which screen comes
        // next.
        registerAli();
        // Hawk.get returns null for a missing key, so the check comes before unboxing into the
        // primitive field to avoid a NullPointerException.
        if (Hawk.get(kFirst) != null) {
            isFirst = Hawk.get(kFirst);
        } else {
            isFirst = true;
        }
        int[] imageResIDs = new int[]{
                R.drawable.welcome_one,
                R.drawable.welcome_two,
                R.drawable.welcome_three
        };

        for (int imageResID : imageResIDs) {
            ImageView iv = new ImageView(this);
            // Each image is set as the background, so it stretches to fill the page instead of
            // keeping its aspect ratio.
            iv.setBackgroundResource(imageResID);
            imageViewList.add(iv);
        }

        mAdapter = new GuideAdapter();
        mWelcomeVp.setAdapter(mAdapter);

        // On a first run the guide pager is shown and the start label stays hidden until the page
        // listener reveals it on the last page.
        if (isFirst) {
            mWelcomeRl.setVisibility(View.VISIBLE);
            mStartTv.setVisibility(View.GONE);
        } else {
            // Otherwise the start layout stays on screen while the request for the start resource
            // runs.
            mStartTv.setVisibility(View.GONE);
            mStartRl.setVisibility(View.VISIBLE);
            Map<String, Object> queryMap = new HashMap<>();
            ApiService.GetStart service = ApiWrapper.getInstance().create(ApiService.GetStart.class);
            Call<BaseCallModel<Start>> callModelCall = service.getStart(queryMap);
            callModelCall.enqueue(new BaseCallback<BaseCallModel<Start>>() {
                @Override
                public void onSuc(Response<BaseCallModel<Start>> response) {
                    start = response.body().getData();
                    final String url = start.getImage_path();

                    // Picks the branch from the last three characters of the path. For example,
                    // "…/a.mp4" gives "mp4" and takes the video branch, while "…/a.jpg" gives
                    // "jpg" and takes the image branch.
                    if (url.substring(url.length() - 3, url.length()).equals("mp4")) {
                        if (Hawk.get(kShow) != null) {
                            isShowVideo = Hawk.get(kShow);
                        } else {
                            isShowVideo = false;
                        }
                        if (isShowVideo) {
                            // The video plays from "ogstart.mp4" in the app's external Downloads
                            // folder, not from url. The url itself is only handed on to
                            // MainActivity.
                            File file = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "ogstart.mp4");
                            mWifiTv.setVisibility(View.VISIBLE);
                            mSkipTv.setVisibility(View.VISIBLE);
                            videoView.setVisibility(View.VISIBLE);

                            // Hides the guide and start layouts so only the video, the wifi label
                            // and the skip label remain.
                            mWelcomeRl.setVisibility(View.GONE);
                            mStartTv.setVisibility(View.GONE);
                            mStartRl.setVisibility(View.GONE);

                            Uri uri = Uri.fromFile(file);
                            videoView.setVideoURI(uri);
                            videoView.start();
                            // When playback ends, MainActivity receives the url with isFirst set
                            // to false. Tapping skip instead leaves without these extras.
                            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("url", url);
                                    bundle.putBoolean("isFirst", false);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                    finish();
                                }
                            });
                        } else {
                            // With the show flag off, the url is saved under kUrl and MainActivity
                            // opens at once with isFirst set to true and the url.
                            Hawk.chain().put(kUrl, url).commit();
                            final Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isFirst", true);
                            bundle.putString("url", url);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        // The application context is used so the load is not tied to this
                        // activity's lifecycle.
                        Glide.with(getApplicationContext())
                                .load(url)
                                .centerCrop()
                                .into(mStartImg);
                        // After 2000 ms MainActivity opens. If this screen was launched with
                        // ACTION_VIEW and data, that action and data are copied over, so deep
                        // links still reach MainActivity.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                                if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
                                    if (getIntent().getData() != null) {
                                        intent.setAction(Intent.ACTION_VIEW);
                                        intent.setData(getIntent().getData());
                                    }
                                }
                                startActivity(intent);
                                finish();
                            }
                        }, 2000);
                    }
                }

                // onFail, onNetFail and onEmpty all wait 1000 ms and then open MainActivity with
                // no extras, so a failed or empty answer never leaves the user stuck here.
                @Override
                public void onFail(String message) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startActivity(new Intent(getApplicationContext(), MainActivity.class));
                            finish();
                        }
                    }, 1000);
                }

                @Override
                public void onNetFail(String message) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startActivity(new Intent(getApplicationContext(), MainActivity.class));
                            finish();
                        }
                    }, 1000);
                }

                @Override
                public void onEmpty(String message) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startActivity(new Intent(getApplicationContext(), MainActivity.class));
                            finish();
                        }
                    }, 1000);
                }
            });
        }

        // Set on every launch, even when the pager is hidden. Only index 2, the last of the three
        // pages, shows the start label, and paging back hides it again.
        mWelcomeVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        mStartTv.setVisibility(View.GONE);
                        break;
                    case 1:
                        mStartTv.setVisibility(View.GONE);
                        break;
                    case 2:
                        mStartTv.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
    }

    /**
     * Runs only when the user has a non-empty hash code. On success it stores the returned data on
     * the User singleton and logs into the IM kit with that data's id and password. Neither the
     * login result nor a failed request changes this screen.
     */
    private void registerAli() {
        if (!TextUtils.isEmpty(User.getInstance().getHashCode())) {
            Map<String, Object> map = new HashMap<>();
            ApiService.RegisterAli registerAli = ApiWrapper.getInstance().create(ApiService.RegisterAli.class);
            Call<BaseCallModel<Ali>> callModelCall = registerAli.registerAli(map);
            callModelCall.enqueue(new BaseCallback<BaseCallModel<Ali>>() {
                @Override
                public void onSuc(Response<BaseCallModel<Ali>> response) {
                    User.getInstance().setAli(response.body().getData());
                    // The IM kit instance is looked up by the id of the data just stored, so it
                    // has to come after setAli.
                    YWIMKit mIMKit = YWAPI.getIMKitInstance(User.getInstance().getAli().getId(), "YOUR_APP_KEY");
                    //开始登录
                    IYWLoginService loginService = mIMKit.getLoginService();
                    YWLoginParam loginParam = YWLoginParam.createLoginParam(User.getInstance().getAli().getId(), User.getInstance().getAli().getPassword());
                    loginService.login(loginParam, new IWxCallback() {
                        @Override
                        public void onSuccess(Object... result) {
                        }

                        @Override
                        public void onError(int code, String info) {
                        }

                        @Override
                        public void onProgress(int progress) {

                        }
                    });
                }

                @Override
                public void onFail(String message) {

                }

                @Override
                public void onNetFail(String message) {

                }

                @Override
                public void onEmpty(String message) {

                }
            });
        }
    }

    /**
     * Serves the prebuilt image views without creating new ones. isViewFromObject can compare by
     * identity because instantiateItem returns the view itself. destroyItem only detaches the
     * view, and imageViewList keeps it so the same instance can be added again when the page comes
     * back.
     */
    public class GuideAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageViewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView iv = imageViewList.get(position);
            container.addView(iv);
            return iv;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pauses playback when the screen leaves the foreground. This is called on the bound view
        // whether or not a video was ever started.
        videoView.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops every pending Runnable before unbinding, so a delayed jump cannot start
        // MainActivity or call finish on a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        mUnBinder.unbind();
    }
}
