/*
 * Single-page welcome screen. On creation it reads the login state once and records that the guide
 * was shown. It then builds a ViewPager over a list holding one full-screen image and makes the
 * last page clickable. A tap sends the user to login or to the list screen, based on the login
 * state read at creation, and closes the guide. The adapter serves pages straight from the shared
 * views list, and the page-change listener does nothing.
 */
package com.jaldevo.client.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jaldevo.client.R;
import com.jaldevo.client.dao.SessionManager;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends OgBaseActivity implements View.OnClickListener {

	private ViewPager viewPager;
	/**
	 * Opens the guide with a bottom slide animation; the caller stays on the back stack unless it
	 * finishes itself.
	 */
	public static void start(Activity fromActivity) {
		Intent it = new Intent(fromActivity, GuideActivity.class);
		fromActivity.startActivity(it);
		fromActivity.overridePendingTransition(R.anim.anim_bottom_in, R.anim.anim_bottom_out);
	}

	List<View> views;
	private boolean loggedIn;

	@Override
	protected final String getPageName() {
		return GuideActivity.class.getName();
	}

	@Override
	public void onClick(View v) {
		clickHandler(v);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		views = new ArrayList<View>();
		loggedIn = SessionManager.getInstance().isLoggedIn();// 判断用户是否已登录
		// Recorded as soon as the screen is created, before the user taps anything.
		SessionManager.getInstance().markGuideShown();
		ImageView iView = new ImageView(this);
		iView.setLayoutParams(new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));
		iView.setImageResource(R.drawable.guide_img);
		views.add(iView);
		viewPager = new ViewPager(this);
		viewPager.setLayoutParams(new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));
		viewPager.setOnPageChangeListener(new GuidePageChangeListener());
		viewPager.setFocusable(true);
		viewPager.setAdapter(new GuidePageAdapter());
		// Only the last page listens for clicks; with a single image, that image is the last page.
		views.get(views.size() - 1).setOnClickListener(this);
		// The base class adds the pager to its content container below the shared header.
		addContentView(viewPager);
	}

	/**
	 * Messages are handled by GuideHandler; onDestroy clears pending messages with what 1 so none
	 * arrive after the activity is gone.
	 */
	Handler handler = new Handler(new GuideHandler(this));

	@Override
	protected void onDestroy() {
		super.onDestroy();
		handler.removeMessages(1);
	}

	/**
	 * When not logged in, opens LoginActivity with code 0, which is passed on to
	 * CommonUtil.showMessage; otherwise opens YaoHaoListActivity. In both cases finish takes the
	 * guide off the back stack.
	 */
	public void clickHandler(View view) {
		if (!loggedIn) {
			LoginActivity.start(this, 0);
		} else {
			startActivity(new Intent(this, YaoHaoListActivity.class));
		}
		finish();
	}

	private final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
		public void onPageScrollStateChanged(int arg0) {}
		public void onPageScrolled(int arg0, float arg1, int arg2) {}
		public void onPageSelected(int arg0) {}
	}

	private final class GuidePageAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return views.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Each page's key is the View itself, so an identity comparison matches a page to its
			// key.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View page = views.get(position);
			// A view can have only one parent, so destroyItem must remove it before the pager can
			// add it again.
			container.addView(page);
			return page;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
