/*
 * Shows a list of group-buy offers in a recycler view and opens a detail screen for the offer
 * whose button is tapped. init sets up the loading layout, turns off pull-to-refresh and attaches
 * an adapter backed by groupList. getData fetches the offers, fills that same list and tells the
 * adapter to redraw. The loading layout's status follows each callback outcome, and its reload
 * action calls getData again. Each row is drawn by GroupViewHolder, which hands button taps back
 * through the ItemClick listener given to the adapter.
 */
package com.jaldevo.client.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.utils.LogUtils;
import com.bumptech.glide.Glide;
import com.jaldevo.client.R;
import com.jaldevo.client.api.ApiService;
import com.jaldevo.client.api.ApiWrapper;
import com.jaldevo.client.api.BaseCallModel;
import com.jaldevo.client.api.BaseCallback;
import com.jaldevo.client.base.BaseLoadActivity;
import com.jaldevo.client.bean.GroupData;
import com.jaldevo.client.util.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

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

public class GroupActivity extends BaseLoadActivity {
  public final static String TAG = "GroupActivity";
  @BindView(R.id.group_rel)
  RecyclerView groupRel;
  @BindView(R.id.refresh_layout)
  SmartRefreshLayout smartRefreshLayout;
  @BindView(R.id.loading_layout)
  LoadingLayout loadingLayout;

  /**
   * Shared by the adapter and getData: the adapter reads this very list instance, so it must be
   * filled in place rather than replaced.
   */
  private List<GroupData> groupList = new ArrayList<>();

  @Override
  protected int getLayoutId() {
    return R.layout.activity_group;
  }

  /**
   * Passed to the adapter as its listener; a row's button fetches it by type and calls it. The
   * offer's feature id is sent to GroupDetailActivity under the key "id".
   */
  private GroupViewHolder.ItemClick itemClick = new GroupViewHolder.ItemClick() {
    @Override
    public void onItemClick(GroupData groupData) {
      Intent intent = new Intent(getApplicationContext(), GroupDetailActivity.class);
      Bundle bundle = new Bundle();
      bundle.putString("id", groupData.getFeatureId());
      intent.putExtras(bundle);
      startActivity(intent);
    }
  };
  private EasyRecyclerAdapter groupAdapter;

  @Override
  protected void init() {
    StatusBarUtil.setColor(this, getResources().getColor(R.color.black));
    loadingLayout.setStatus(LoadingLayout.Loading);
    loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
      @Override
      public void onReload(View v) {
        getData();
      }
    });
    // With pull-to-refresh off, the loading layout's reload action is the only retry path set up
    // here.
    smartRefreshLayout.setEnableRefresh(false);
    groupAdapter = new EasyRecyclerAdapter(getApplicationContext(), GroupViewHolder.class, groupList, itemClick);
    groupRel.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
    groupRel.setAdapter(groupAdapter);
  }

  @Override
  protected void getData() {
    Map<String, Object> map = new HashMap<>();
    ApiService.GetGroupList getGroup = ApiWrapper.getInstance().create(ApiService.GetGroupList.class);
    Call<BaseCallModel<List<GroupData>>> callModelCall = getGroup.getGroupList(map);
    callModelCall.enqueue(new BaseCallback<BaseCallModel<List<GroupData>>>() {
      @Override
      public void onSuc(Response<BaseCallModel<List<GroupData>>> response) {
        LogUtils.e("Group", "respoonse:" + response);
        // Appends rather than clears, so each successful call adds its items after any already
        // shown. notifyDataSetChanged is needed because changing the plain list does not notify
        // the adapter.
        groupList.addAll(response.body().getData());
        groupAdapter.notifyDataSetChanged();
        loadingLayout.setStatus(LoadingLayout.Success);
      }

      @Override
      public void onFail(String message) {
        loadingLayout.setStatus(LoadingLayout.Error);
      }

      @Override
      public void onNetFail(String message) {
        loadingLayout.setStatus(LoadingLayout.No_Network);
      }

      @Override
      public void onEmpty(String message) {
        loadingLayout.setStatus(LoadingLayout.Empty_Data);
      }
    });
  }

  @OnClick(R.id.left_rl)
  void onBackClick() {
    finish();
  }

  @LayoutId(R.layout.item_group_data)
  public static class GroupViewHolder extends ItemViewHolder<GroupData> {

    @ViewId(R.id.item_image)
    ImageView imageView;
    @ViewId(R.id.item_title)
    TextView title;
    @ViewId(R.id.item_price)
    TextView price;
    @ViewId(R.id.item_cost)
    TextView cost;
    @ViewId(R.id.item_count)
    TextView count;
    @ViewId(R.id.item_btn)
    TextView button;

    public GroupViewHolder(View view) {
      super(view);
    }

    @Override
    public void onSetValues(GroupData groupData, PositionInfo positionInfo) {
      Glide.with(getContext()).load(groupData.getPictureUrl()).centerCrop().crossFade().into(imageView);
      title.setText(groupData.getTitle());
      // Example: groupPrice 59 gives "¥59"; price 99 gives "¥99" drawn with a line through it.
      price.setText("¥" + groupData.getGroupPrice());
      cost.setText("¥" + groupData.getPrice());
      // OR-ing keeps the view's other paint flags, and repeating it on a recycled row leaves the
      // flag unchanged.
      cost.setPaintFlags(cost.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//中间横线
      // A group count of 3 displays as "3人团".
      count.setText(groupData.getGroupCount() + "人团");
    }

    @Override
    public void onSetListeners() {
      super.onSetListeners();
      button.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // Only the button reports taps, not the whole row; the listener returned is the one
          // given to the adapter in GroupActivity.init.
          ItemClick itemClick = getListener(ItemClick.class);
          itemClick.onItemClick(getItem());
        }
      });
    }

    public interface ItemClick {
      void onItemClick(GroupData groupData);
    }
  }

}
