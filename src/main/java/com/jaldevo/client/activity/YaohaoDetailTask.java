/*
 * Runs one of two background loads, chosen by the constructor that built it. With an apply screen
 * it fetches the release for sn; with an identity info screen it fetches the customer and the
 * store list. doInBackground only fills the task's fields, and onPostExecute, on the main thread,
 * copies them into whichever activity is set. An IOException from any server call stops the load
 * and keeps its message. The info screen shows that message in a toast, and the apply screen
 * switches to its error layout.
 */
package com.jaldevo.client.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.jaldevo.client.api.ApiService;
import com.jaldevo.client.api.ApiWrapper;
import com.jaldevo.client.api.BaseCallModel;
import com.jaldevo.client.bean.Store;
import com.jaldevo.client.bean.User;
import com.jaldevo.client.dao.UserDao;
import com.jaldevo.client.entity.FeatureStoreEntity;
import com.jaldevo.client.entity.StoreEntity;
import com.jaldevo.client.entity.UserEntity;
import com.jaldevo.client.entity.YaohaoFeatureBean;
import com.jaldevo.client.task.ServerCall;
import com.jaldevo.client.util.ApplyStateUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads a raffle release for the apply screen, or the user's raffle identity and the stores for
 * the identity info screen.
 */
class YaohaoDetailTask extends AsyncTask<Void, Void, Boolean> {
    /**
     * Used for the UserDao in the background and for the failure toast afterwards.
     */
    private final Context mContext;
    private final YaohaoApplyActivity mApplyActivity;
    private final YaohaoIdentifyInfoActivity mInfoActivity;
    private final String mSn;
    /**
     * mFeature, mUser, mStores and mError pass results from doInBackground to onPostExecute; only
     * the fields of the chosen branch are set.
     */
    private YaohaoFeatureBean mFeature;
    private UserEntity mUser;
    private List<StoreEntity> mStores;
    private String mError;

    YaohaoDetailTask(Context context, YaohaoApplyActivity activity, String sn) {
        mContext = context;
        mApplyActivity = activity;
        mInfoActivity = null;
        mSn = sn;
    }

    YaohaoDetailTask(Context context, YaohaoIdentifyInfoActivity activity) {
        mContext = context;
        mApplyActivity = null;
        mInfoActivity = activity;
        mSn = null;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        // The apply branch sends sn as its only query parameter, while the customer call gets this
        // map empty.
        Map<String, Object> queryMap = new HashMap<>();
        try {
            if (mApplyActivity != null) {
                queryMap.put("sn", mSn);
                mFeature = ServerCall.convert(ServerCall.run(ApiWrapper.getInstance()
                        .create(ApiService.YhEnroll.class).yhEnroll(queryMap)).getData(), YaohaoFeatureBean.class);
                // Each returned store is stamped with the requested sn; a null release or store
                // list is left untouched.
                if (mFeature != null && mFeature.getStores() != null) {
                    for (FeatureStoreEntity store : mFeature.getStores()) {
                        store.setSn(mSn);
                    }
                }
            } else {
                BaseCallModel<User> customer = ServerCall.run(ApiWrapper.getInstance()
                        .create(ApiService.GetCustomer.class).getCustomer(queryMap));
                // A customer answer without data leaves mUser null, which keeps the info screen's
                // current user.
                if (customer.getData() != null) {
                    // The draw user is updated in memory first, then saved through UserDao, and
                    // mUser is read back with UserDao.getCurrent.
                    User.getInstance().updateDrawUser(customer.getData().getDrawUser());
                    UserDao userDao = new UserDao(mContext);
                    userDao.saveDrawUser(ServerCall.<UserEntity>convert(customer.getData(), UserEntity.class).getDraw_user());
                    mUser = UserDao.getCurrent();
                }
                Map<String, Store> stores = ServerCall.run(ApiWrapper.getInstance()
                        .create(ApiService.GetStore.class).getStore(new HashMap<String, Object>())).getData();
                // The server sends stores as a map whose values are converted to StoreEntity in
                // the map's iteration order. A null map becomes an empty list, so onPostExecute
                // can always add it.
                mStores = stores == null ? new ArrayList<StoreEntity>()
                        : ServerCall.<List<StoreEntity>>convert(new ArrayList<Store>(stores.values()),
                        new TypeToken<List<StoreEntity>>() {}.getType());
            }
            return true;
        } catch (IOException e) {
            mError = e.getMessage();
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        if (mApplyActivity != null) {
            if (!ok) {
                mApplyActivity.loadLayout.showError();
                return;
            }
            mApplyActivity.featureBean = mFeature;
            // Both counters are reset before counting, so a reload does not add onto earlier
            // totals.
            mApplyActivity.appliedCount = 0;
            mApplyActivity.drawnCount = 0;
            if (mFeature != null && mFeature.getStores() != null) {
                for (FeatureStoreEntity store : mFeature.getStores()) {
                    int state = ApplyStateUtil.getApplyState(store);
                    // States 4 and 5 count as applied, and state 5 alone counts as drawn. For
                    // stores in states 4, 5 and 2, appliedCount ends at 2 and drawnCount at 1.
                    mApplyActivity.appliedCount += state == 4 || state == 5 ? 1 : 0;
                    mApplyActivity.drawnCount += state == 5 ? 1 : 0;
                }
            }
            // showFeature runs only after featureBean and both counters are set; loadLayout then
            // switches to content.
            YaohaoApplyActivity.showFeature(mApplyActivity, mFeature);
            mApplyActivity.loadLayout.showContent();
            return;
        }
        if (!ok) {
            // An exception without a message falls back to a generic failure text.
            Toast.makeText(mContext, mError == null ? "加载失败" : mError, Toast.LENGTH_SHORT).show();
            return;
        }
        // The screen's user is replaced only when a draw user came back.
        if (mUser != null && mUser.getDraw_user() != null) {
            mInfoActivity.user = mUser;
        }
        mInfoActivity.fillViews();
        // The store list is refilled in place and the adapter is told, so the screen keeps the
        // same list object.
        mInfoActivity.stores.clear();
        mInfoActivity.stores.addAll(mStores);
        mInfoActivity.storeAdapter.notifyDataSetChanged();
    }
}
