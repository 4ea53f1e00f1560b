/*
 * Builds a sneaker ranking screen from one server response. init attaches three RecyclerViews
 * (gains ranking, tags and new items) to lists held in fields. getData fetches a KLineList and
 * passes it to refresh on success. refresh fills a three-page ViewPager from slices of the
 * recommend list and keeps a dot indicator in step with the selected page. It also appends the
 * month gains, tags and new items to the lists and notifies each adapter. The time dialog later
 * swaps the ranking between its month and week lists using the stored kLineList. Row taps go
 * through listener interfaces back to the activity, which opens LineDetailActivity or
 * TagListActivity with the tapped id.
 */
package com.jaldevo.client.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jaldevo.client.R;
import com.jaldevo.client.adapter.ShoesLineAdapter;
import com.jaldevo.client.api.ApiService;
import com.jaldevo.client.api.ApiWrapper;
import com.jaldevo.client.api.BaseCallModel;
import com.jaldevo.client.api.BaseCallback;
import com.jaldevo.client.base.BaseLoadActivity;
import com.jaldevo.client.bean.KLineList;
import com.jaldevo.client.bean.KShoeDetail;
import com.jaldevo.client.bean.KTag;
import com.jaldevo.client.fragment.MoreFragment.ShoesLineFragment;
import com.jaldevo.client.util.ImageLoaderUtil;
import com.jaldevo.client.util.StatusBarUtil;
import com.jaldevo.client.widget.CustomViewPager;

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

/**
 * 球鞋谱
 *
 */
public class ShoesLineActivity extends BaseLoadActivity {

    /**
     * One of the three page indicator dots; the page listener in refresh turns the selected one
     * blue and the others gray.
     */
    @BindView(R.id.recent_point)
    ImageView mRecentImg;
    @BindView(R.id.follow_point)
    ImageView mFollowImg;
    @BindView(R.id.feature_rel)
    RecyclerView mFeatureRel;
    @BindView(R.id.tag_rel)
    RecyclerView mTagRel;
    @BindView(R.id.hot_point)
    ImageView mHotImg;
    @BindView(R.id.new_rel)
    RecyclerView mNewRel;
    @BindView(R.id.line_vpg)
    CustomViewPager mLineVpg;
    /**
     * Label for the current ranking period, changed by the month and week choices in the time
     * dialog.
     */
    @BindView(R.id.time_tv)
    TextView mTimeTv;

    private EasyRecyclerAdapter mFeatureAdapter;
    private EasyRecyclerAdapter mTagAdapter;
    private EasyRecyclerAdapter mNewAdapter;
    private ShoesLineAdapter mShoesLineAdapter;

    /**
     * The last successful response, kept so the time dialog can switch periods; it stays null
     * until getData succeeds.
     */
    private KLineList kLineList;
    /**
     * Rows of the gains ranking. refresh fills it first with the month list, and the dialog later
     * replaces it with the month or week list.
     */
    private List<KShoeDetail> kShoeDetails = new ArrayList<>();
    private List<KTag> tagList = new ArrayList<>();
    private List<KShoeDetail> mNewList = new ArrayList<>();

    @OnClick(R.id.left_rl)
    void onLeftClick() {
        finish();
    }

    @OnClick(R.id.time_ll)
    void onTimeClick() {
        // Each choice in the dialog dismisses it first, then updates the label and refills the
        // ranking.
        View childView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialog_line_feature, null);
        TextView month = (TextView) childView.findViewById(R.id.month);
        TextView week = (TextView) childView.findViewById(R.id.week);
        final MaterialDialog dialog = new MaterialDialog.Builder(this)
                .customView(childView, false)
                .show();
        month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Before any data has arrived, a tap only closes the dialog and leaves the label
                // and list unchanged.
                if (kLineList == null) {
                    return;
                }
                mTimeTv.setText("近一个月内");
                // Clearing first makes the choice replace the rows instead of stacking the month
                // and week entries.
                kShoeDetails.clear();
                kShoeDetails.addAll(kLineList.getGains_list().getMonth());
                mFeatureAdapter.notifyDataSetChanged();
            }
        });

        week.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (kLineList == null) {
                    return;
                }
                mTimeTv.setText("近一周内");
                kShoeDetails.clear();
                kShoeDetails.addAll(kLineList.getGains_list().getWeek());
                mFeatureAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shoes_line;
    }

    @Override
    protected void init() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.black));
        mFeatureRel.setLayoutManager(new LinearLayoutManager(this));
        // The fourth argument is the listener that LineFeatureViewHolder fetches with getListener
        // when a row is tapped.
        mFeatureAdapter = new EasyRecyclerAdapter<>(this, LineFeatureViewHolder.class, kShoeDetails, lineFeatureListener);
        mFeatureRel.setAdapter(mFeatureAdapter);
        // Nested scrolling is turned off for this list, and the same is done for the tag and
        // new-item lists below.
        mFeatureRel.setNestedScrollingEnabled(false);


        // Tags scroll sideways, so this list gets its own layout manager with horizontal
        // orientation.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mTagRel.setLayoutManager(linearLayoutManager);
        mTagAdapter = new EasyRecyclerAdapter<>(this, LineTagViewHolder.class, tagList, tagListener);
        mTagRel.setAdapter(mTagAdapter);
        mTagRel.setNestedScrollingEnabled(false);

        // newListener implements LineNewViewHolder.LineFeatureListener, a separate interface from
        // the ranking rows' one, because each holder asks getListener for its own interface class.
        mNewAdapter = new EasyRecyclerAdapter<>(this, LineNewViewHolder.class, mNewList, newListener);
        mNewRel.setLayoutManager(new LinearLayoutManager(this));
        mNewRel.setAdapter(mNewAdapter);
        mNewRel.setNestedScrollingEnabled(false);


    }


    /**
     * Opens LineDetailActivity with the tapped feature id under the key "id".
     */
    private LineFeatureViewHolder.LineFeatureListener lineFeatureListener = new LineFeatureViewHolder.LineFeatureListener() {
        @Override
        public void onFeatureClick(String id) {
            Bundle bundle = new Bundle();
            Intent subjectIntent = new Intent(getApplicationContext(), LineDetailActivity.class);
            bundle.putString("id", id);
            subjectIntent.putExtras(bundle);
            startActivity(subjectIntent);
        }
    };

    /**
     * Opens TagListActivity with the tapped tag id under the same "id" key.
     */
    private LineTagViewHolder.TagListener tagListener = new LineTagViewHolder.TagListener() {
        @Override
        public void onTagClick(String id) {
            Bundle bundle = new Bundle();
            Intent subjectIntent = new Intent(getApplicationContext(), TagListActivity.class);
            bundle.putString("id", id);
            subjectIntent.putExtras(bundle);
            startActivity(subjectIntent);
        }
    };

    /**
     * Same navigation as lineFeatureListener, but typed for the new-item rows.
     */
    private LineNewViewHolder.LineFeatureListener newListener = new LineNewViewHolder.LineFeatureListener() {
        @Override
        public void onFeatureClick(String id) {
            Bundle bundle = new Bundle();
            Intent subjectIntent = new Intent(getApplicationContext(), LineDetailActivity.class);
            bundle.putString("id", id);
            subjectIntent.putExtras(bundle);
            startActivity(subjectIntent);
        }
    };

    /**
     * Ranking row: the list position sets the rank badge and number, and the sign of gains picks
     * the colours and arrow.
     */
    @LayoutId(R.layout.item_line_feature)
    public static class LineFeatureViewHolder extends ItemViewHolder<KShoeDetail> {

        @ViewId(R.id.image)
        ImageView image;
        @ViewId(R.id.title)
        TextView title;
        @ViewId(R.id.gain_img)
        ImageView gainImg;
        @ViewId(R.id.price)
        TextView price;
        @ViewId(R.id.rank_tv)
        TextView rank;

        @ViewId(R.id.gains_tv)
        TextView gainTv;
        @ViewId(R.id.gain_rl)
        RelativeLayout gainRl;

        public LineFeatureViewHolder(View view) {
            super(view);
        }

        @Override
        public void onSetValues(KShoeDetail item, PositionInfo positionInfo) {
            // the first three ranks get the highlighted badge
            if (positionInfo.getPosition() == 0 || positionInfo.getPosition() == 1
                    || positionInfo.getPosition() == 2) {
                rank.setBackground(getContext().getResources().getDrawable(R.drawable.line_rank));
            } else {
                rank.setBackground(getContext().getResources().getDrawable(R.drawable.line_rank_gray));
            }
            // Ranks count from 1, so position 0 shows 1 with the highlighted badge and position 3
            // shows 4 with the gray one.
            rank.setText(String.valueOf(positionInfo.getPosition() + 1));
            ImageLoaderUtil.getInstance().displayImage(getContext(), item.getPicture_url(), image);
            title.setText(item.getTitle());
            // gains is a string, and only the exact text "0" takes this branch: price and gain box
            // turn gray, the arrow is hidden, and the text reads 0%.
            if (item.getGains().equals("0")) {
                price.setTextColor(getContext().getResources().getColor(R.color.gray));
                gainRl.setBackgroundColor(getContext().getResources().getColor(R.color.gray));
                gainImg.setVisibility(View.GONE);
            } else {
                gainImg.setVisibility(View.VISIBLE);
                // A leading minus marks a drop. For example, -12 gives blue colours, the
                // blue_bottom drawable and the text 12%, while 5 gets k_color and red_top.
                if (item.getGains().startsWith("-")) {
                    price.setTextColor(getContext().getResources().getColor(R.color.k_blue));
                    gainRl.setBackgroundColor(getContext().getResources().getColor(R.color.k_blue));
                    gainImg.setBackground(getContext().getResources().getDrawable(R.drawable.blue_bottom));
                } else {
                    price.setTextColor(getContext().getResources().getColor(R.color.k_color));
                    gainRl.setBackgroundColor(getContext().getResources().getColor(R.color.k_color));
                    gainImg.setBackground(getContext().getResources().getDrawable(R.drawable.red_top));
                }
            }

            price.setText("¥" + item.getAve_price());
            // Integer.valueOf needs gains to be a whole number string. The sign is dropped because
            // the colour and arrow already show the direction.
            gainTv.setText(Math.abs(Integer.valueOf(item.getGains())) + "%");
        }

        @Override
        public void onSetListeners() {
            super.onSetListeners();
            getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Takes the listener passed to the adapter and hands it this row item's
                    // k_feature_id.
                    LineFeatureListener listener = getListener(LineFeatureListener.class);
                    listener.onFeatureClick(getItem().getK_feature_id());
                }
            });
        }

        public interface LineFeatureListener {
            void onFeatureClick(String id);
        }
    }

    @LayoutId(R.layout.item_line_tag)
    public static class LineTagViewHolder extends ItemViewHolder<KTag> {

        @ViewId(R.id.image)
        CircleImageView imageView;
        @ViewId(R.id.name)
        TextView name;

        public LineTagViewHolder(View view) {
            super(view);
        }

        @Override
        public void onSetValues(KTag item, PositionInfo positionInfo) {
            ImageLoaderUtil.getInstance().displayImage(getContext(), item.getBanner_picture(), imageView);
            name.setText(item.getTag_name());
        }

        @Override
        public void onSetListeners() {
            super.onSetListeners();
            getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TagListener listener = getListener(TagListener.class);
                    // Passes the tapped tag's tag_id to the activity's tagListener.
                    listener.onTagClick(getItem().getTag_id());
                }
            });
        }

        public interface TagListener {
            void onTagClick(String id);
        }
    }

    @LayoutId(R.layout.item_line_new)
    public static class LineNewViewHolder extends ItemViewHolder<KShoeDetail> {

        @ViewId(R.id.image)
        ImageView image;
        @ViewId(R.id.title)
        TextView title;
        @ViewId(R.id.price)
        TextView price;
        @ViewId(R.id.gain_img)
        ImageView gainImg;
        @ViewId(R.id.gain_tv)
        TextView gainTv;

        public LineNewViewHolder(View view) {
            super(view);
        }

        @Override
        public void onSetValues(KShoeDetail item, PositionInfo positionInfo) {
            ImageLoaderUtil.getInstance().displayImage(getContext(), item.getPicture_url(), image);
            title.setText(item.getTitle());
            // Unlike the ranking row, a gains of "0" is not special here; it takes the
            // non-negative colours and the red_top arrow, and the arrow is never hidden.
            if (item.getGains().startsWith("-")) {
                gainTv.setTextColor(getContext().getResources().getColor(R.color.k_blue));
                gainImg.setBackground(getContext().getResources().getDrawable(R.drawable.blue_bottom));
            } else {
                gainTv.setTextColor(getContext().getResources().getColor(R.color.k_color));
                gainImg.setBackground(getContext().getResources().getDrawable(R.drawable.red_top));
            }
            price.setText("¥" + item.getAve_price());
            gainTv.setText(Math.abs(Integer.valueOf(item.getGains())) + "%");
        }

        @Override
        public void onSetListeners() {
            super.onSetListeners();
            getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LineFeatureListener listener = getListener(LineFeatureListener.class);
                    listener.onFeatureClick(getItem().getK_feature_id());
                }
            });
        }

        public interface LineFeatureListener {
            void onFeatureClick(String id);
        }
    }

    /**
     * Resets all three indicator dots to gray; onPageSelected calls it before lighting the
     * selected one.
     */
    private void setText() {
        mHotImg.setImageResource(R.drawable.gray_point);
        mRecentImg.setImageResource(R.drawable.gray_point);
        mFollowImg.setImageResource(R.drawable.gray_point);
    }

    @Override
    protected void getData() {
        Map<String, Object> map = new HashMap<>();
        ApiService.GetLineIndex
                apiService = ApiWrapper.getInstance().create(ApiService.GetLineIndex.class);
        Call<BaseCallModel<KLineList>> callModelCall = apiService.getList(map);
        // The failure, network and empty callbacks leave the screen as it is; only success leads
        // to refresh.
        callModelCall.enqueue(new BaseCallback<BaseCallModel<KLineList>>() {
            @Override
            public void onSuc(Response<BaseCallModel<KLineList>> response) {
                refresh(response.body().getData());
                // Stored after refresh has run, so a non-null kLineList means the lists have
                // already been filled from it.
                kLineList = response.body().getData();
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

    private void refresh(KLineList kLineList) {
        List<Fragment> fragments = new ArrayList<>();
        // three pages of six recommended items each
        for (int i = 0; i < 3; i++) {
            // Each page gets a map with a single key naming its content: recommend, latest or
            // collect, in page order.
            Map<String, List<KShoeDetail>> map = new HashMap<>();
            switch (i) {
                case 0:
                    // The three pages take fixed slices 0–5, 6–11 and 12–17, so the recommend list
                    // needs at least 18 items or subList throws IndexOutOfBoundsException.
                    map.put("recommend", kLineList.getRecommend().subList(0, 6));
                    break;
                case 1:
                    map.put("latest", kLineList.getRecommend().subList(6, 12));
                    break;
                case 2:
                    map.put("collect", kLineList.getRecommend().subList(12, 18));
                    break;
            }

            fragments.add(ShoesLineFragment.newInstance(map));
        }

        // A new adapter and fragment list are built on each call, replacing any earlier pages.
        mShoesLineAdapter = new ShoesLineAdapter(getSupportFragmentManager(), fragments);
        mLineVpg.setAdapter(mShoesLineAdapter);
        // With three pages, a limit of 3 keeps every page's fragment alive while swiping.
        mLineVpg.setOffscreenPageLimit(3);
        mLineVpg.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page order matches the dots: page 0 lights mHotImg, page 1 mRecentImg and page 2
                // mFollowImg. For example, selecting page 1 greys all three and then turns
                // mRecentImg blue.
                setText();
                switch (position) {
                    case 0:
                        mHotImg.setImageResource(R.drawable.blue_point);
                        break;
                    case 1:
                        mRecentImg.setImageResource(R.drawable.blue_point);
                        break;
                    case 2:
                        mFollowImg.setImageResource(R.drawable.blue_point);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The ranking starts on the month list, which matches the month choice in the time dialog;
        // this list and the two below are appended to, not cleared.
        kShoeDetails.addAll(kLineList.getGains_list().getMonth());
        mFeatureAdapter.notifyDataSetChanged();

        // Each adapter holds its list, so notifying it after addAll shows the new rows.
        tagList.addAll(kLineList.getTag());
        mTagAdapter.notifyDataSetChanged();

        mNewList.addAll(kLineList.getNew_list());
        mNewAdapter.notifyDataSetChanged();
    }


}
