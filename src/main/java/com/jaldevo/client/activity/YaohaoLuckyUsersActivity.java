/*
 * Lists the winners for one release, store and sn, which arrive as intent extras from launch.
 * onCreate starts LuckyUsersTask with this activity and those three values to fill the list.
 * PublicLoadLayout shows a loading state, or a network error when there is no connection. The task
 * is cancelled in onDestroy.
 */
package com.jaldevo.client.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.jaldevo.client.R;
import com.jaldevo.client.adapter.LuckyUsersAdapter;
import com.jaldevo.client.entity.LuckyUserEntity;
import com.jaldevo.client.util.NetworkHelper;
import com.jaldevo.client.view.PublicLoadLayout;

import java.util.ArrayList;

/**
 * 中奖名单
 * 
 */
public class YaohaoLuckyUsersActivity extends OgBaseActivity {

	ArrayList<LuckyUserEntity> users;
	LuckyUsersAdapter adapter;
	private ListView listView;
	PublicLoadLayout loadLayout;
	private LuckyUsersTask loadTask;

	private String releaseId;
	private String storeId;
	private String sn;

	/**
	 * The three values travel under the yaohao_releaseid, yaohao_storeid and yaohao_sn keys, which
	 * onCreate reads back.
	 */
	public static void launch(Activity activity, String releaseId,
			String storeId, String sn) {
		Intent intent = new Intent(activity, YaohaoLuckyUsersActivity.class);
		intent.putExtra("yaohao_releaseid", releaseId);
		intent.putExtra("yaohao_storeid", storeId);
		intent.putExtra("yaohao_sn", sn);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.fade,
				R.anim.hold);
	}

	@Override
	protected final String getPageName() {
		return YaohaoLuckyUsersActivity.class.getName();
	}

	/**
	 * The list is created at construction, so the adapter built in onCreate is never given null.
	 */
	public YaohaoLuckyUsersActivity() {
		users = new ArrayList<LuckyUserEntity>();
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		loadLayout = addLoadLayout(R.layout.yaohao_lucky_list);

		Intent intent = getIntent();
		releaseId = intent.getStringExtra("yaohao_releaseid");
		storeId = intent.getStringExtra("yaohao_storeid");
		sn = intent.getStringExtra("yaohao_sn");

		adapter = new LuckyUsersAdapter(this, users);

		showTitle(R.string.yaohao_lucky_title);
		setLeftButton(R.drawable.back, backClickListener);

		listView = (ListView) findViewById(R.id.list_content);
		View header = View.inflate(this, R.layout.yaohao_lucky_header, null);
		listView.addHeaderView(header);
		listView.setAdapter(adapter);

		// With no network, the error state is shown and no task starts.
		if (!NetworkHelper.checkNetwork(this, false)) {
			loadLayout.showNetworkError();
		} else {
			loadLayout.showLoading();
			// Any earlier task is cancelled before a new one replaces it.
			if (loadTask != null) {
				loadTask.cancel(true);
				loadTask = null;
			}
			// The task takes sn before storeId, which is the opposite order from launch.
			loadTask = new LuckyUsersTask(this, this, releaseId, sn, storeId);
			loadTask.execute();
		}
	}

	@Override
	protected void onDestroy() {
		// The task is cancelled before super.onDestroy runs.
		if (loadTask != null) {
			loadTask.cancel(true);
			loadTask = null;
		}
		super.onDestroy();
	}
}
