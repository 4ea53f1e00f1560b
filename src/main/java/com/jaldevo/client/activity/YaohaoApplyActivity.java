/*
 * Shows the stores taking part in one lottery draw, identified by the sn passed in the launch
 * intent, lets the user pick a size for each store and submits those picks. onCreate builds the
 * list with a header and a footer, registers for WeChat results and starts the store load.
 * showFeature fills the quota, share settings and rows from a feature bean. Taps in onItemClick
 * add or remove entries in selectedSizes, keyed by release id, and mark rows through markApplied;
 * the apply button sends that map to a submit task. Each background task is cancelled before it is
 * replaced, and onDestroy cancels any still held.
 */
package com.jaldevo.client.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.jaldevo.client.R;
import com.jaldevo.client.adapter.CityListAdapter;
import com.jaldevo.client.adapter.StoreListAdapter;
import com.jaldevo.client.dao.CityDao;
import com.jaldevo.client.dao.UserDao;
import com.jaldevo.client.entity.ApplyInfoEntity;
import com.jaldevo.client.entity.CityEntity;
import com.jaldevo.client.entity.FeatureStoreEntity;
import com.jaldevo.client.entity.UserEntity;
import com.jaldevo.client.entity.YaohaoFeatureBean;
import com.jaldevo.client.entity.YaohaoShareEntity;
import com.jaldevo.client.entity.YaohaoSizeSelectedEntity;
import com.jaldevo.client.util.ApplyStateUtil;
import com.jaldevo.client.util.DialogUtil;
import com.jaldevo.client.util.NetworkUtil;
import com.jaldevo.client.util.ToastUtil;
import com.jaldevo.client.view.PublicLoadLayout;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.StatusesAPI;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YaohaoApplyActivity extends OgBaseActivity implements OnClickListener, OnItemClickListener {

	/**
	 * Bound to the stores list instance, so stores must be refilled in place rather than
	 * reassigned, or the adapter keeps showing the old list.
	 */
	StoreListAdapter				storeAdapter;
	private CityListAdapter			cityAdapter;
	UserEntity						user;
	String							yaohaoSn;
	ArrayList<CityEntity>			cities;
	/**
	 * Rows shown below the header; ListView position p maps to stores.get(p - 1) because the
	 * header takes position 0.
	 */
	ArrayList<FeatureStoreEntity>	stores	= new ArrayList<FeatureStoreEntity>();

	Map<String, YaohaoSizeSelectedEntity>	selectedSizes;				// key:release_id
	// value:YaohaoSizeSelectedEntity
	YaohaoFeatureBean						featureBean;
	/**
	 * Maximum number of stores the user may apply for, copied from the bean in showFeature; it
	 * stays 0 until a bean has been shown.
	 */
	int										quota;
	int										appliedCount			= 0;	// 已经申请的
	int										drawnCount			= 0;	// 已经中签的
	ListView								storeList;
	TextView								emptyText;
	PublicLoadLayout						loadLayout;
	private TextView						cityText;
	TextView								quotaText;
	TextView								drawCountText;
	View									footerView;
	/**
	 * 申请摇号的按钮
	 */
	View									applyButton;
	/**
	 * 分享按钮
	 */
	View									shareButton;
	YaohaoShareEntity						shareInfo;

	/**
	 * Handles picks in the city dialog that opens when the empty-list text is tapped.
	 */
	private OnItemClickListener				itemClickListener	= new StoreItemClickListener(this);

	@Override
	protected final String getPageName() {
		return YaohaoApplyActivity.class.getName();
	}

	/**
	 * Passes the draw sn under the yaohao_sn extra, which onCreate reads back through getExtras();
	 * an intent without extras would make that read fail.
	 */
	public static void start(Activity context, String yaohaoSn) {
		Intent intent = new Intent(context, YaohaoApplyActivity.class);
		intent.putExtra("yaohao_sn", yaohaoSn);
		context.startActivity(intent);
		context.overridePendingTransition(R.anim.anim_slide_left_in, R.anim.anim_slide_right_out);
	}

	/**
	 * Receives the broadcast_wx_resp action; it is registered in onCreate and unregistered in
	 * onDestroy.
	 */
	private BroadcastReceiver	wxReceiver	= new WxResultReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadLayout = super.addLoadLayout(R.layout.yaohao_apply_fragment);
		selectedSizes = new HashMap<String, YaohaoSizeSelectedEntity>();
		Intent callIntent = getIntent();
		yaohaoSn = callIntent.getExtras().getString("yaohao_sn");
		new UserDao(this);
		user = UserDao.getCurrent();
		CityDao cityDao = new CityDao(this);
		cities = cityDao.query(null);
		storeAdapter = new StoreListAdapter(YaohaoApplyActivity.this, stores);
		cityAdapter = new CityListAdapter(YaohaoApplyActivity.this, cities);
		// 允许在主线程中访问网络
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);

		showTitle(R.string.yaohao_apply);
		setLeftButton(R.drawable.ic_back, backClickListener);
		setRightButton(R.drawable.ic_share, this);

		emptyText = (TextView) findViewById(R.id.emptyView);
		storeList = (ListView) findViewById(R.id.yaoghao_apply_list);
		View headerView = View.inflate(this, R.layout.item_yaohao_header, null);
		quotaText = (TextView) headerView.findViewById(R.id.quota);
		drawCountText = (TextView) headerView.findViewById(R.id.apply_draw_count);

		cityText = (TextView) headerView.findViewById(R.id.flag_city);
		footerView = View.inflate(this, R.layout.item_yaohao_footer, null);
		applyButton = footerView.findViewById(R.id.yaohao_btn_apply);
		shareButton = footerView.findViewById(R.id.yaohao_btn_share);
		// The header takes list position 0, which onItemClick skips; it is added before setAdapter
		// is called.
		storeList.addHeaderView(headerView);
		applyButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		// Apply stays disabled until selectedSizes holds at least one pick.
		applyButton.setEnabled(false);

		// The city label is set only when the current user has draw-user data; otherwise the
		// header keeps its layout text.
		if (user != null && user.getDraw_user() != null) {

			cityText.setText(getString(R.string.mine_regist_city, user.getDraw_user().getCity()));

		}
		storeList.setAdapter(storeAdapter);
		storeList.setOnItemClickListener(this);
		loadLayout.setRetryListener(new LoadRetryListener(this));
		IntentFilter filter = new IntentFilter();
		filter.addAction("broadcast_wx_resp");
		registerReceiver(wxReceiver, filter);
		// The load starts last, so every view and adapter it may touch already exists.
		loadStoreList();
	}

	private StoreLoadTask	storeLoadTask;

	/**
	 * Offline, this shows the retryable error layout. Online, it cancels any running store task
	 * before starting a new one for yaohaoSn.
	 */
	final void loadStoreList() {
		if (!NetworkUtil.isNetworkAvailable(YaohaoApplyActivity.this, false)) {// 检测网络
			loadLayout.showError();
			return;
		} else {
			if (storeLoadTask != null) {
				storeLoadTask.cancel(true);
				storeLoadTask = null;
			}
			storeLoadTask = new StoreLoadTask(YaohaoApplyActivity.this, yaohaoSn);
			storeLoadTask.execute();
		}
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.help) {
			WebViewActivity.start(this, "http://www.app.example/question.htm", getString(R.string.yaohao_question));
		} else if (view.getId() == emptyText.getId()) {
			DialogUtil.show(this, cityAdapter, itemClickListener);
		} else if (view.getId() == applyButton.getId()) {
			// 申请摇号关键行数
			if (applySubmitTask != null) {
				applySubmitTask.cancel(true);
				applySubmitTask = null;
			}
			// Submits the whole selectedSizes map; a pending submit is cancelled first, so a new
			// click replaces the older request.
			applySubmitTask = new ApplySubmitTask(this, this, selectedSizes);
			applySubmitTask.execute();
		} else if (view.getId() == shareButton.getId()) {
			// shareInfo exists only after showFeature has seen a non-empty store list, so the
			// button does nothing before that.
			if (shareInfo != null) {
				DialogUtil.show(this, shareInfo.getShareTypes(), new ShareDialogListener(this));
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position 0 is the header and stores.size() + 1 is the footer. For example, with 3
		// stores, taps at 0 and 4 are ignored and a tap at 2 maps to stores.get(1).
		if (position == 0 || position == stores.size() + 1) {
			return;
		}
		// Nothing is selectable until featureBean is set, because the yaohaoIng check below reads
		// it.
		if (featureBean == null) {
			return;
		}
		final FeatureStoreEntity item = stores.get(position - 1);
		// The state value from ApplyStateUtil picks the branch; the case comments give each
		// value's meaning.
		int applyState = ApplyStateUtil.getApplyState(item);
		switch (applyState) {
			case 2: // 取消报名
				// Cancelling drops the pick and clears the row's apply info so the row redraws
				// unselected. Apply is disabled once no pick remains.
				if (selectedSizes.containsKey(item.getId())) {
					selectedSizes.remove(item.getId());
				}
				// 重置数据
				item.setApply_info(null);
				storeAdapter.notifyDataSetChanged();
				// 按钮状态
				if (selectedSizes.size() <= 0) {
					applyButton.setEnabled(false);
				}
				break;
			case 1: // 点击报名
				// Picks are accepted only while the draw's yaohaoIng flag is 1.
				if (featureBean.getYaohaoIng() == 1) {
					// The first check blocks new stores once earlier applications fill the quota;
					// the second also counts current picks. With quota 3, appliedCount 0 and 3
					// picks, 0 + 3 >= 3 shows the toast. With quota 1 and one pick, tapping that
					// same store also reaches the second toast, because 0 + 1 >= 1.
					if (appliedCount >= quota && !selectedSizes.containsKey(item.getId())) {
						ToastUtil.show(YaohaoApplyActivity.this, R.string.toast_apply_not_enough);
						return;
					} else if ((appliedCount + selectedSizes.size()) >= quota) {
						ToastUtil.show(YaohaoApplyActivity.this, R.string.toast_apply_not_enough_new);
						return;
					} else if (item.getSizes() != null && item.getSizes().size() == 1
								&& !selectedSizes.containsKey(item.getId())) { // 直接更新adapter中信息
						// A store with exactly one size that is not picked yet is selected
						// directly with that size, so no dialog is shown.
						YaohaoSizeSelectedEntity entity = new YaohaoSizeSelectedEntity();
						entity.setRelease_id(item.getId());
						entity.setSize(item.getSizes().get(0));
						entity.setSn(item.getSn());
						entity.setStore_id(item.getStore().getId());
						selectedSizes.put(item.getId(), entity);
						// 按钮状态
						if (!applyButton.isEnabled()) {
							applyButton.setEnabled(true);
						}

						markApplied(item, item.getSizes().get(0));
					} else {
						// Otherwise a size dialog opens with the current pick, if any,
						// preselected; a store without a size list is ignored.
						String selectedSize = null;
						if (selectedSizes.containsKey(item.getId())) {
							selectedSize = selectedSizes.get(item.getId()).getSize();
						}
						List<String> sizes = item.getSizes();
						if (sizes == null) {
							return;
						}
						// The sizes are copied into an array, and the same array is handed to the
						// listener together with the item.
						String[] names = new String[sizes.size()];
						for (int i = 0; i < sizes.size(); i++) {
							names[i] = sizes.get(i);
						}
						DialogUtil.show(this, names, selectedSize, new SizePickerListener(this, item, names));
					}
				}
				break;
			case 4: // 尚未抽签
			case 5: // 已经取签
				// Once the draw is pending or drawn, a tap opens the lucky-users screen for that
				// release, store and sn instead.
				YaohaoLuckyUsersActivity.launch(this,
						item.getId(), item.getStore().getId(), item.getSn());
				break;
			default:
				break;
		}

	}

	/**
	 * Reuses the row's apply info or creates one, then sets the not_apply marker, the chosen size
	 * and the select flag and refreshes the list. It changes only the row and not selectedSizes,
	 * so callers must record the pick there too, as the single-size branch does.
	 */
	void markApplied(FeatureStoreEntity item, String size) {
		ApplyInfoEntity applyInfo = item.getApply_info();
		if (applyInfo == null) {
			applyInfo = new ApplyInfoEntity();
		}
		applyInfo.setIs_drawed("not_apply");
		applyInfo.setSize(size);
		applyInfo.setSelectSize(true);
		item.setApply_info(applyInfo);
		storeAdapter.notifyDataSetChanged();
	}

	/**
	 * 记录所选尺码，已有记录时只更新尺码
	 */
	static void putSelectedSize(YaohaoApplyActivity activity, FeatureStoreEntity item, String size) {
		// The key is the release id, the same key onItemClick uses. Re-picking a store therefore
		// changes its size without adding a second entry that would count against the quota.
		if (activity.selectedSizes.containsKey(item.getId())) {
			activity.selectedSizes.get(item.getId()).setSize(size);
		} else {
			YaohaoSizeSelectedEntity entity = new YaohaoSizeSelectedEntity();
			entity.setRelease_id(item.getId());
			entity.setSize(size);
			entity.setSn(item.getSn());
			entity.setStore_id(item.getStore().getId());
			activity.selectedSizes.put(item.getId(), entity);
		}
	}

	/**
	 * 显示摇号活动数据：名额、分享设置和店铺列表
	 */
	static void showFeature(YaohaoApplyActivity activity, YaohaoFeatureBean bean) {
		// A null bean changes nothing. The quota text reads appliedCount/quota, for example 0/3
		// for a quota of 3; the draw count uses drawnCount the same way.
		if (bean != null) {
			activity.quota = bean.getQuota();
			activity.quotaText.setText(activity.getString(R.string.yaohao_quota) + activity.appliedCount + "/" + activity.quota);
			activity.drawCountText.setText(activity.getString(R.string.yaohao_draw_count, String.valueOf(activity.drawnCount),
					String.valueOf(activity.quota)));
			// Share info and the footer with its buttons are set up only when there are stores;
			// the footer count guard makes repeated calls add the footer once.
			if (bean.getStores() != null && bean.getStores().size() > 0) {
				activity.shareInfo = new YaohaoShareEntity();
				activity.shareInfo.setCloseShare(bean.getClose_share());
				activity.shareInfo.setEnableShare(bean.getEnable_share());
				activity.shareInfo.setShareContent(bean.getShare_content());
				activity.shareInfo.setShareImageUrl(bean.getShare_image_url());
				activity.shareInfo.setShareTitle(bean.getShare_title());
				activity.shareInfo.setShareTypes(bean.getShare_types());
				if (activity.storeList.getFooterViewsCount() <= 0) {
					activity.storeList.addFooterView(activity.footerView);
				}
				// closeShare 1 hides the share button. The button is enabled only when enableShare
				// is non-zero and yaohaoIng is 1.
				if (activity.shareInfo.getCloseShare() == 1) {
					activity.shareButton.setVisibility(View.GONE);
				} else {
					activity.shareButton.setVisibility(View.VISIBLE);
				}
				if (activity.shareInfo.getEnableShare() != 0 && bean.getYaohaoIng() == 1) {
					activity.shareButton.setEnabled(true);
				} else {
					activity.shareButton.setEnabled(false);
				}
				// Apply follows the picks still held, so a reload keeps it enabled while
				// selectedSizes has entries.
				if (activity.selectedSizes != null && activity.selectedSizes.size() > 0) {
					activity.applyButton.setEnabled(true);
				} else {
					activity.applyButton.setEnabled(false);
				}
				activity.emptyText.setVisibility(View.GONE);
				// The list is cleared and refilled rather than reassigned because storeAdapter
				// holds this same list.
				activity.stores.clear();
				activity.stores.addAll(bean.getStores());
				activity.storeAdapter.notifyDataSetChanged();
			} else {
				activity.emptyText.setVisibility(View.VISIBLE);
				// With no stores, the empty text names the user's city, or an empty string when
				// there is no draw-user data.
				String city = activity.user != null && activity.user.getDraw_user() != null
						? activity.user.getDraw_user().getCity() : "";
				activity.emptyText.setText(activity.getString(R.string.yaohao_store_empty, city));
			}
		}
	}

	/**
	 * Cancels any running detail task and starts a new one for the same sn; the task is kept in
	 * detailTask so onDestroy can cancel it.
	 */
	static void loadDetail(YaohaoApplyActivity activity) {
		if (activity.detailTask != null) {
			activity.detailTask.cancel(true);
			activity.detailTask = null;
		}
		activity.detailTask = new YaohaoDetailTask(activity, activity, activity.yaohaoSn);
		activity.detailTask.execute();
	}

	/**
	 * 分享到微信，scene为1时分享到朋友圈
	 */
	static void shareToWeixin(YaohaoApplyActivity activity, int scene) throws IOException {
		// Does nothing without shareInfo. The thumbnail is downloaded synchronously and the stream
		// is closed in finally. A failure to open the URL throws IOException to the caller before
		// anything is sent.
		if (activity.shareInfo != null) {
			IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID");
			WXWebpageObject webpage = new WXWebpageObject();
			webpage.webpageUrl = "http://www.app.example";
			WXMediaMessage message = new WXMediaMessage(webpage);
			message.title = activity.shareInfo.getShareTitle();
			message.description = activity.shareInfo.getShareContent();
			String shareImageUrl = activity.shareInfo.getShareImageUrl();
			InputStream in = new URL(shareImageUrl).openStream();
			try {
				message.setThumbImage(BitmapFactory.decodeStream(in));
			} finally {
				in.close();
			}
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			// The current time in milliseconds gives each request its own transaction tag.
			req.transaction = String.valueOf(System.currentTimeMillis());
			req.message = message;
			// Only 1 is passed through as the timeline scene; any other value, such as 2, becomes
			// 0, the chat scene.
			req.scene = scene != 1 ? 0 : 1;
			api.sendReq(req);
		}
	}

	/**
	 * 分享到新浪微博
	 */
	static void shareToWeibo(YaohaoApplyActivity activity) {
		if (activity.shareInfo != null) {
			Oauth2AccessToken token;
			if (activity == null) {
				token = null;
			} else {
				// The token is rebuilt from the Weibo SDK preferences, defaulting to an empty uid
				// and token and an expiry of 0 when nothing is stored. The upload posts the share
				// text with the image URL and reports its result to weiboListener.
				token = new Oauth2AccessToken();
				SharedPreferences preferences = activity.getSharedPreferences("com_weibo_sdk_android",
						Context.MODE_APPEND);
				token.setUid(preferences.getString("uid", ""));
				token.setToken(preferences.getString("access_token", ""));
				token.setExpiresTime(preferences.getLong("expires_in", 0L));
			}
			new StatusesAPI(activity, "YOUR_WEIBO_APP_KEY", token).uploadUrlText(
					activity.shareInfo.getShareContent(), activity.shareInfo.getShareImageUrl(), null, null, null,
					activity.weiboListener);
		}
	}

	@Override
	protected void onDestroy() {
		// Unregisters the receiver registered in onCreate and cancels each task reference still
		// held, then drops it.
		super.onDestroy();
		unregisterReceiver(wxReceiver);
		if (storeLoadTask != null) {
			storeLoadTask.cancel(true);
			storeLoadTask = null;
		}
		if (luckyUsersTask != null) {
			luckyUsersTask.cancel(true);
			luckyUsersTask = null;
		}
		if (detailTask != null) {
			detailTask.cancel(true);
			detailTask = null;
		}
		if (applySubmitTask != null) {
			applySubmitTask.cancel(true);
			applySubmitTask = null;
		}
	}

	/**
	 * Receives the result of the upload started in shareToWeibo.
	 */
	RequestListener	weiboListener	= new WeiboRequestListener(this);
	LuckyUsersTask	luckyUsersTask;
	YaohaoDetailTask detailTask;
	private ApplySubmitTask	applySubmitTask;
}
