/*
 * Shows the current user's identity details in a list header above a store list, using one of two
 * header layouts depending on whether the user's draw record is certified. onCreate reads the user
 * from UserDao, builds the header, calls fillViews for the first render and starts
 * YaohaoDetailTask with this activity. fillViews creates its adapters only when they are missing,
 * so it can run again to redraw the header from user. Certified users get edit buttons that open
 * dialogs. Both back routes send certified users to YaoHaoListActivity and all others to the
 * identity form.
 */
package com.jaldevo.client.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jaldevo.client.R;
import com.jaldevo.client.adapter.CityListAdapter;
import com.jaldevo.client.adapter.StoreAdapter;
import com.jaldevo.client.dao.CityDao;
import com.jaldevo.client.dao.UserDao;
import com.jaldevo.client.entity.CityEntity;
import com.jaldevo.client.entity.StoreEntity;
import com.jaldevo.client.entity.UserEntity;
import com.jaldevo.client.util.DialogHelper;
import com.jaldevo.client.util.SessionHelper;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * 实人认证信息
 * 
 */
public class YaohaoIdentifyInfoActivity extends OgBaseActivity implements
		View.OnClickListener {

	private ImageView avatarView;
	private TextView nameView;
	private TextView certifyTipView;
	private TextView idNoView;
	private TextView cityView;
	private TextView headerTitleView;

	private ImageView certifiedBadge;

	private Button editNameButton;
	private Button editIdNoButton;
	private Button editPhoneButton;
	private Button editCityButton;
	private TextView uncertifiedHint;
	private View divider;
	private ListView infoList;

	/**
	 * Read in onCreate from UserDao.getCurrent(). Its draw-user part may be null, and every check
	 * here treats that as not certified.
	 */
	UserEntity user;
	com.jaldevo.client.dao.UserDao userDao;

	private CityListAdapter cityAdapter;
	ArrayList<StoreEntity> stores;
	StoreAdapter storeAdapter;
	ArrayList<CityEntity> cities;

	/**
	 * onDestroy cancels each of refreshTask, uploadTask and saveTask that is set, along with
	 * loadTask, and clears the reference.
	 */
	StoreLoadTask refreshTask;
	UploadAvatarTask uploadTask;
	SaveUserTask saveTask;
	ApplySubmitTask submitTask;

	/**
	 * Always uses the fade-in and hold transition, with no extras on the intent.
	 */
	public static void launch(Activity activity) {
		Intent intent = new Intent(activity,
				YaohaoIdentifyInfoActivity.class);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.fade,
				R.anim.hold);
	}

	@Override
	protected final String getPageName() {
		return YaohaoIdentifyInfoActivity.class.getName();
	}

	private YaohaoDetailTask loadTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		addLayout(R.layout.yaohao_identify_info);
		userDao = new UserDao(this);
		user = UserDao.getCurrent();
		// Initialises the session helper if it is not ready yet, before any screen content is
		// built.
		if (!SessionHelper.isReady(this)) {
			SessionHelper.init(this);
		}
		showTitle(getString(R.string.yaohao_info_title));
		setLeftButton(R.drawable.back, this);

		infoList = (ListView) findViewById(R.id.info_list);

		// The header is inflated with no parent and added to the list. That is why its child views
		// are looked up through view.findViewById rather than the activity.
		View view = LayoutInflater.from(this).inflate(
				R.layout.yaohao_identify_header, null);
		infoList.addHeaderView(view);

		avatarView = (ImageView) view.findViewById(R.id.identify_header_avatar);
		nameView = (TextView) view.findViewById(R.id.identify_header_name);
		certifyTipView = (TextView) view.findViewById(R.id.identify_header_certify_tip);
		idNoView = (TextView) view.findViewById(R.id.info_idno);
		cityView = (TextView) view.findViewById(R.id.info_city);
		headerTitleView = (TextView) view.findViewById(R.id.identify_info_title);
		certifiedBadge = (ImageView) view
				.findViewById(R.id.identify_header_certified_badge);

		editNameButton = (Button) view
				.findViewById(R.id.identify_header_edit_name);
		editIdNoButton = (Button) view.findViewById(R.id.info_edit_idno);
		editPhoneButton = (Button) view.findViewById(R.id.info_edit_phone);
		editCityButton = (Button) view.findViewById(R.id.info_edit_city);

		uncertifiedHint = (TextView) view.findViewById(R.id.identify_info_prompt);
		divider = view.findViewById(R.id.identify_info_divider);
		// fillViews reads every view looked up above, so it must run after them. The header is
		// already added before fillViews calls setAdapter; on Android before 4.4, adding a header
		// after setAdapter throws.
		fillViews();

		// The detail load runs in the background with this activity as its context; onDestroy
		// cancels it.
		loadTask = new YaohaoDetailTask(this, this);
		loadTask.execute();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (loadTask != null) {
			loadTask.cancel(true);
			loadTask = null;
		}
		if (refreshTask != null) {
			refreshTask.cancel(true);
			refreshTask = null;
		}
		if (uploadTask != null) {
			uploadTask.cancel(true);
			uploadTask = null;
		}
		if (saveTask != null) {
			saveTask.cancel(true);
			saveTask = null;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Certified users go back to YaoHaoListActivity and the others to the identity form. This
		// screen finishes in both cases.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if(user.getDraw_user()!=null&&user.getDraw_user().isIs_certificated()){
				finish();
				startActivity(new Intent(this, YaoHaoListActivity.class));
			}else {
				finish();
				YaohaoIdentifyActivity.launch(this, 1);
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		// Uses the same routing as the back key in onKeyDown.
		if (v.getId() == R.id.left_button_layout) {
			if(user.getDraw_user()!=null&&user.getDraw_user().isIs_certificated()){
				finish();
				startActivity(new Intent(this, YaoHaoListActivity.class));
			}else {
				finish();
				YaohaoIdentifyActivity.launch(this, 1);
			}
		} else if (v.getId() == editNameButton.getId()) {
			// The name edit button opens the city picker. cityAdapter is non-null here because
			// this listener is only attached in fillViews' certified branch, which also creates
			// the adapter.
			DialogHelper.showAdapterDialog(this, cityAdapter, itemClickListener);
		} else if (v.getId() == editIdNoButton.getId()) {
			// Each of these edit buttons shows an item dialog built from the mm_icons string
			// array, and its own listener handles the chosen item.
			String[] items = getResources().getStringArray(R.array.mm_icons);
			DialogHelper.showItemDialog(this, getString(R.string.yaohao_change_idno),
					items, new EditIdNoListener(this));
		} else if (v.getId() == editPhoneButton.getId()) {
			String[] items = getResources().getStringArray(R.array.mm_icons);
			DialogHelper.showItemDialog(this, getString(R.string.yaohao_change_phone),
					items, new EditPhoneListener(this));
		} else if (v.getId() == editCityButton.getId()) {
			String[] items = getResources().getStringArray(R.array.mm_icons);
			DialogHelper.showItemDialog(this, getString(R.string.yaohao_change_city),
					items, new EditCityListener(this));
		}
	}

	/**
	 * Created at construction and passed to the picker dialog that the name edit button opens.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new CityItemClickListener(this);

	final void fillViews() {
		// The store list and adapter are created once and bound to the list; later calls keep the
		// same instance.
		if (storeAdapter == null) {
			stores = new ArrayList<StoreEntity>();
			storeAdapter = new StoreAdapter(this, stores);
			infoList.setAdapter(storeAdapter);
		}
		// Certified means the draw user exists and reports isIs_certificated(). Anything else,
		// including a null draw user, takes the uncertified layout.
		if (user.getDraw_user()!=null&&user.getDraw_user().isIs_certificated()) {
			if (cityAdapter == null) {
				CityDao cityDao = new CityDao(this);
				cities = cityDao.query(null);
				cityAdapter = new CityListAdapter(this, cities);
			}
			certifyTipView.setVisibility(View.GONE);
			certifiedBadge.setVisibility(View.VISIBLE);
			headerTitleView.setText(getString(R.string.yaohao_identify_info_edit));
			infoList.setBackgroundResource(R.mipmap.bg_info_certified);
			editNameButton.setVisibility(View.VISIBLE);
			editIdNoButton.setVisibility(View.VISIBLE);
			editPhoneButton.setVisibility(View.VISIBLE);
			editCityButton.setVisibility(View.VISIBLE);
			uncertifiedHint.setVisibility(View.GONE);
			divider.setVisibility(View.GONE);

			// Click listeners are attached only in this branch. In the uncertified branch the
			// buttons are hidden and never wired.
			editNameButton.setOnClickListener(this);
			editIdNoButton.setOnClickListener(this);
			editPhoneButton.setOnClickListener(this);
			editCityButton.setOnClickListener(this);

		} else {
			editNameButton.setVisibility(View.GONE);
			editIdNoButton.setVisibility(View.GONE);
			editPhoneButton.setVisibility(View.GONE);
			editCityButton.setVisibility(View.GONE);
			infoList.setBackgroundResource(R.mipmap.bg_info_uncertified);
			certifyTipView.setVisibility(View.VISIBLE);
			certifiedBadge.setVisibility(View.GONE);
			headerTitleView.setText(getString(R.string.yaohao_identify_info_title));
			uncertifiedHint.setVisibility(View.VISIBLE);
			divider.setVisibility(View.VISIBLE);
		}

		// Name, ID number and city are filled in only when a draw user exists; otherwise those
		// views keep whatever text they already have.
		if (user.getDraw_user() != null) {
			nameView.setText(user.getDraw_user().getName());
			idNoView.setText(getString(R.string.yaohao_info_idno)
					+ user.getDraw_user().getIdno());
			cityView.setText(getString(R.string.yaohao_info_city)
					+ user.getDraw_user().getCity());
		}

		// The avatar is loaded only when its URL is non-empty. fit and centerCrop scale the image
		// to the view's measured bounds.
		if (!TextUtils.isEmpty(user.getAvatar())) {
			Picasso
					.with(this)
					.load(user.getAvatar())
					.fit()
					.centerCrop()
					.into(avatarView);
		}
	}

}
