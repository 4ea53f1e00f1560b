/*
 * Shows the draw user saved in the User singleton, with name, ID number and avatar, and lists the
 * stores from the GetStore service that are in that user's city. init fills the header and sets up
 * the list adapter over storeList. getData fetches the stores, fills that same list in place and
 * then tells the adapter to redraw. The callback uses mStoreAdapter, so init must have run before
 * the response arrives. Both bottom buttons simply close the screen.
 */
package com.jaldevo.client.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaldevo.client.R;
import com.jaldevo.client.api.ApiService;
import com.jaldevo.client.api.ApiWrapper;
import com.jaldevo.client.api.BaseCallModel;
import com.jaldevo.client.api.BaseCallback;
import com.jaldevo.client.base.BaseLoadActivity;
import com.jaldevo.client.bean.Store;
import com.jaldevo.client.bean.User;
import com.jaldevo.client.util.ImageLoaderUtil;
import com.jaldevo.client.util.StatusBarUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

import uk.co.ribot.easyadapter.EasyRecyclerAdapter;
import uk.co.ribot.easyadapter.ItemViewHolder;
import uk.co.ribot.easyadapter.PositionInfo;
import uk.co.ribot.easyadapter.annotations.LayoutId;
import uk.co.ribot.easyadapter.annotations.ViewId;

public class SubmitStoreActivity extends BaseLoadActivity {
    @BindView(R.id.head_img)
    CircleImageView mHeadImg;
    @BindView(R.id.name_tv)
    TextView mNameTv;
    @BindView(R.id.idno_tv)
    TextView mIdnoTv;
    @BindView(R.id.store_rel)
    RecyclerView mStoreRel;
    private EasyRecyclerAdapter mStoreAdapter;

    /**
     * Backing list shared by reference with mStoreAdapter. It is cleared and refilled in place,
     * never replaced, so the adapter keeps seeing the current contents.
     */
    private List<Store> storeList = new ArrayList<>();

    @OnClick(R.id.store_cancel)
    void onCancelClick() {
        finish();
    }

    @OnClick(R.id.store_update)
    void onUpdateClick() {
        finish();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_submit_store;
    }

    @Override
    protected void getData() {
        // Cleared first so that running getData again does not stack duplicate stores.
        storeList.clear();
        Map<String, Object> queryMap = new HashMap<>();

        ApiService.GetStore service = ApiWrapper.getInstance().create(ApiService.GetStore.class);
        Call<BaseCallModel<Map<String, Store>>> callModelCall = service.getStore(queryMap);
        callModelCall.enqueue(new BaseCallback<BaseCallModel<Map<String, Store>>>() {
            @Override
            public void onSuc(Response<BaseCallModel<Map<String, Store>>> response) {
                // A store is kept only when its city string equals the draw user's city exactly.
                // For example, with stores in cities A, B and A and a user in A, two rows are
                // shown. When the data is null the list stays empty, but the adapter is still
                // notified.
                if (response.body().getData() != null) {
                    Iterator<String> storeIterator = response.body().getData().keySet().iterator();
                    while (storeIterator.hasNext()){
                        String key = storeIterator.next();
                        if(response.body().getData().get(key).getCity().equals(User.getInstance().getDrawUser().getCity())){
                            storeList.add(response.body().getData().get(key));
                        }
                    }
                }

                mStoreAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String message) {
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNetFail(String message) {

            }

            @Override
            public void onEmpty(String message) {

            }
        });
    }

    @Override
    protected void init() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.black));

        mNameTv.setText(User.getInstance().getDrawUser().getName());
        mIdnoTv.setText("身份证号: " + User.getInstance().getDrawUser().getIdno());

        // EasyRecyclerAdapter builds one StoreViewHolder per row, using the item_store_info layout
        // named on the holder class.
        mStoreAdapter = new EasyRecyclerAdapter<>(getApplicationContext(), StoreViewHolder.class, storeList);
        mStoreRel.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mStoreRel.setAdapter(mStoreAdapter);
        // The list does not take part in nested scrolling, so scrolling is left to its parent.
        mStoreRel.setNestedScrollingEnabled(false);

        ImageLoaderUtil.getInstance().displayImageView(getApplicationContext(), User.getInstance().getAvatar(), mHeadImg);
    }

    /**
     * Binds one Store into a row, with views located through the ViewId ids.
     */
    @LayoutId(R.layout.item_store_info)
    public static class StoreViewHolder extends ItemViewHolder<Store> {
        @ViewId(R.id.store_img)
        ImageView imageView;
        @ViewId(R.id.store_name)
        TextView name;
        @ViewId(R.id.store_phone)
        TextView phone;
        @ViewId(R.id.store_address)
        TextView address;

        public StoreViewHolder(View view) {
            super(view);
        }

        @Override
        public void onSetValues(Store store, PositionInfo positionInfo) {
            ImageLoaderUtil.getInstance().displayCircleRoundImage(getContext(), store.getPoster(), imageView);
            name.setText(store.getTitle());
            // A null or empty phone shows a fixed placeholder text instead.
            phone.setText(TextUtils.isEmpty(store.getPhone()) ? "暂无" : store.getPhone());
            // The address row shows the store's field1 value.
            address.setText(store.getField1());
        }
    }
}
