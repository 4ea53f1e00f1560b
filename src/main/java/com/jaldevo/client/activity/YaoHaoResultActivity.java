/*
 * Loads a list of DrawResult entries from the YhResult service and shows each one's avatar,
 * username and size in a RecyclerView. BaseLoadActivity's hooks drive it: getLayoutId supplies the
 * layout, init reads the query map from the intent and attaches the adapter to drawResultList, and
 * getData runs the request. getData relies on init having already created mResultAdapter and set
 * queryMap. The LoadingLayout status follows the request through loading, success, error, no
 * network or empty.
 */
package com.jaldevo.client.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaldevo.client.R;
import com.jaldevo.client.api.ApiService;
import com.jaldevo.client.api.ApiWrapper;
import com.jaldevo.client.api.BaseCallModel;
import com.jaldevo.client.api.BaseCallback;
import com.jaldevo.client.base.BaseLoadActivity;
import com.jaldevo.client.bean.DrawResult;
import com.jaldevo.client.util.ImageLoaderUtil;
import com.jaldevo.client.util.StatusBarUtil;
import com.weavey.loading.lib.LoadingLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

import uk.co.ribot.easyadapter.EasyRecyclerAdapter;
import uk.co.ribot.easyadapter.ItemViewHolder;
import uk.co.ribot.easyadapter.PositionInfo;
import uk.co.ribot.easyadapter.annotations.LayoutId;
import uk.co.ribot.easyadapter.annotations.ViewId;

public class YaoHaoResultActivity extends BaseLoadActivity {
    @BindView(R.id.result_rel)
    RecyclerView mResultRel;
    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    /**
     * Replaced in init by the map passed as the "map" extra, which is sent as the query for each
     * request.
     */
    private Map<String, Object> queryMap = new HashMap<>();
    /**
     * The adapter holds this same list instance, so getData has to change it in place; assigning a
     * new list would leave the adapter showing the old one.
     */
    private List<DrawResult> drawResultList = new ArrayList<>();
    private EasyRecyclerAdapter mResultAdapter;

    @OnClick(R.id.left_rl)
    void onLeftClick() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yaohao_result;
    }

    @Override
    protected void init() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.black));

        // The caller must put a serializable Map under the key "map"; the cast is unchecked.
        queryMap = (Map<String, Object>) getIntent().getExtras().getSerializable("map");

        mResultAdapter  = new EasyRecyclerAdapter<>(getApplicationContext(), YhResultViewHolder.class, drawResultList);
        mResultRel.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mResultRel.setAdapter(mResultAdapter);
    }

    @Override
    protected void getData() {
        // Clearing first means a reload replaces earlier results instead of appending to them.
        drawResultList.clear();
        mLoadingLayout.setStatus(LoadingLayout.Loading);
        ApiService.YhResult service = ApiWrapper.getInstance().create(ApiService.YhResult.class);
        Call<BaseCallModel<List<DrawResult>>> callModelCall = service.YhResult(queryMap);
        callModelCall.enqueue(new BaseCallback<BaseCallModel<List<DrawResult>>>(){
            @Override
            public void onSuc(Response<BaseCallModel<List<DrawResult>>> response) {
                // Results are appended to the shared list, and notifyDataSetChanged makes the
                // adapter redraw from it.
                drawResultList.addAll(response.body().getData());
                mResultAdapter.notifyDataSetChanged();
                mLoadingLayout.setStatus(LoadingLayout.Success);
            }

            // Each non-success path sets its own LoadingLayout state, and the list stays empty
            // because it was cleared before the request.
            @Override
            public void onFail(String msg) {
                mLoadingLayout.setStatus(LoadingLayout.Error);
            }

            @Override
            public void onNetFail(String msg) {
                mLoadingLayout.setStatus(LoadingLayout.No_Network);
            }

            @Override
            public void onEmpty(String msg) {
                mLoadingLayout.setStatus(LoadingLayout.Empty);
            }
        });
    }

    @LayoutId(R.layout.item_yaohao_result)
    public static class YhResultViewHolder extends ItemViewHolder<DrawResult> {
        @ViewId(R.id.yh_img)
        CircleImageView imageView;
        @ViewId(R.id.yh_name)
        TextView name;
        @ViewId(R.id.yh_size)
        TextView size;

        public YhResultViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onSetValues(DrawResult item, PositionInfo positionInfo) {
            ImageLoaderUtil.getInstance().displayImageView(getContext(),
                    item.getAvatar(), imageView);
            name.setText(item.getUsername());
            // The size is shown after a fixed label; a null size would appear as the text "null".
            size.setText("尺码： " + item.getSize());
        }
    }
}
