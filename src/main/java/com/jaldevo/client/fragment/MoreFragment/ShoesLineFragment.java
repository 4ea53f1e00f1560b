/*
 * Shows price trend lines for a set of items that arrive as a map of string keys to KShoeDetail
 * lists. newInstance stores the map in the arguments and onCreate reads it back. initData flattens
 * every list into kShoeDetails and shows the empty layout when nothing is found. Otherwise it
 * selects the first item, draws its chart through refresh and fills a three-column grid. A tap on
 * a grid item goes through lineListener: it makes that item current, redraws the chart and marks
 * as checked only the entries with its feature id. id follows the current item and is what the
 * detail link passes on.
 */
package com.jaldevo.client.fragment.MoreFragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.jaldevo.client.R;
import com.jaldevo.client.activity.LineDetailActivity;
import com.jaldevo.client.base.BaseLazyFragment;
import com.jaldevo.client.bean.KData;
import com.jaldevo.client.bean.KShoeDetail;
import com.jaldevo.client.widget.StringAxisValueFormatter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.GrayscaleTransformation;

import uk.co.ribot.easyadapter.EasyRecyclerAdapter;
import uk.co.ribot.easyadapter.ItemViewHolder;
import uk.co.ribot.easyadapter.PositionInfo;
import uk.co.ribot.easyadapter.annotations.LayoutId;
import uk.co.ribot.easyadapter.annotations.ViewId;

public class ShoesLineFragment extends BaseLazyFragment {

    private static final String SHOES_LINE_FRAGMENT = "ShoesLineFragment";
    @BindView(R.id.feature_rel)
    RecyclerView mFeatureRel;
    @BindView(R.id.line_chart)
    LineChart mLineChart;

    private Unbinder mUnBinder;
    /**
     * The item whose K data is shown in the chart. refresh reads it, so it must be set before
     * refresh is called.
     */
    private KShoeDetail kShoeDetail;
    /**
     * Flattened list that backs the grid adapter. The listener and the view holders read and
     * change the check flags on its entries.
     */
    private List<KShoeDetail> kShoeDetails = new ArrayList<>();

    /**
     * Feature id of the current item. It stays null until initData finds at least one entry.
     */
    private String id;
    private EasyRecyclerAdapter adapter;
    @BindView(R.id.fragment_shoes_line)
    LinearLayout mShoeLl;
    @BindView(R.id.empty_ll)
    LinearLayout mEmptyLl;

    /**
     * Starts as an empty map, so a fragment created without arguments ends in the empty layout
     * instead of failing in initData.
     */
    private Map<String, List<KShoeDetail>> map = new HashMap<>();

    /**
     * Opens LineDetailActivity with the current feature id under the extra key "id".
     */
    @OnClick(R.id.detail_tv)
    void onDetailClick() {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        Intent intent = new Intent(getActivity(), LineDetailActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * The map is cast to Serializable, so passing a map that is not Serializable throws
     * ClassCastException here.
     */
    public static ShoesLineFragment newInstance(Map map) {

        ShoesLineFragment shoesLineFragment = new ShoesLineFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(SHOES_LINE_FRAGMENT, (Serializable) map);
        shoesLineFragment.setArguments(bundle);
        return shoesLineFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Unchecked cast back to the type that newInstance stored.
            map = (Map<String, List<KShoeDetail>>) getArguments().getSerializable
                    (SHOES_LINE_FRAGMENT);
        }
    }

    @Override
    protected void initViewsAndEvents(View view) {
        // The Unbinder is kept so onDestroyView can release these bindings.
        mUnBinder = ButterKnife.bind(this, view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shoes_line;
    }

    @Override
    protected void initData() {

        // Clearing first keeps a repeated initData from duplicating entries. The entries follow
        // the map's key iteration order.
        kShoeDetails.clear();
        for (String key : map.keySet()) {
            kShoeDetails.addAll(map.get(key));
        }
        if (kShoeDetails.size() > 0) {

            mEmptyLl.setVisibility(View.GONE);
            mFeatureRel.setVisibility(View.VISIBLE);
            mLineChart.setVisibility(View.VISIBLE);

            // The current item is set before refresh, because refresh charts whatever kShoeDetail
            // holds.
            kShoeDetail = kShoeDetails.get(0);
            refresh();

            // The first entry is marked checked before the adapter binds, so its row shows the
            // colour image and every other row shows the grey one.
            kShoeDetails.get(0).setCheck(true);
            id = kShoeDetails.get(0).getK_feature_id();
            adapter = new EasyRecyclerAdapter<>(getActivity(), RelateViewHolder.class,
                    kShoeDetails, lineListener);
            // Three columns: with 7 items the grid has rows of 3, 3 and 1.
            mFeatureRel.setLayoutManager(new GridLayoutManager(getContext(), 3));
            mFeatureRel.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            mEmptyLl.setVisibility(View.VISIBLE);
            mFeatureRel.setVisibility(View.GONE);
            mLineChart.setVisibility(View.GONE);
        }
    }

    /**
     * Passed to the adapter as a listener. Each RelateViewHolder looks it up by its type when its
     * row is clicked.
     */
    private RelateViewHolder.LineListener lineListener = new RelateViewHolder.LineListener() {
        @Override
        public void onItemClick(KShoeDetail item) {
            kShoeDetail = item;
            id = item.getK_feature_id();

            refresh();

            // Entries are matched by feature id, not by object, so every entry that shares the
            // tapped item's id is marked checked.
            for (KShoeDetail entry : kShoeDetails) {
                if (item.getK_feature_id().equals(entry.getK_feature_id())) {
                    entry.setCheck(true);
                } else {
                    entry.setCheck(false);
                }
            }
            adapter.notifyDataSetChanged();
        }
    };

    /**
     * Each K point becomes an entry with x equal to its index and y equal to its parsed price, and
     * its create_time becomes the label for that index. For example, prices "10", "12.5" and "9"
     * give the points (0,10), (1,12.5) and (2,9).
     */
    private void refresh() {

        // With no points the chart is cleared, so no earlier feature's line stays on screen.
        if (kShoeDetail.getK() != null && kShoeDetail.getK().size() > 0) {

            mLineChart.setTouchEnabled(true);
            mLineChart.setDragEnabled(true);
            mLineChart.setScaleEnabled(true);
            mLineChart.setPinchZoom(true);

            XAxis xl = mLineChart.getXAxis();
            xl.setPosition(XAxis.XAxisPosition.BOTTOM);
            xl.setDrawGridLines(false);
            xl.setTextSize(6f);
            YAxis rightAxis = mLineChart.getAxisRight();
            // disable dual axis (only use LEFT axis)
            rightAxis.setEnabled(false);
            Description description = mLineChart.getDescription();
            description.setEnabled(false);

            mLineChart.setNoDataText("暂无数据");
            Legend mLegend = mLineChart.getLegend();
            mLegend.setEnabled(false);

            XAxis xAxis = mLineChart.getXAxis();
            xAxis.setDrawGridLines(false);

            YAxis axisLeft = mLineChart.getAxisLeft();
            axisLeft.enableGridDashedLine(10, 10, 0);
            axisLeft.setTextSize(6f);

            List<Entry> values = new ArrayList<>();
            List<String> xString = new ArrayList<>();

            for (int i = 0; i < kShoeDetail.getK().size(); i++) {
                // Each price must be a numeric string, because Float.parseFloat throws
                // NumberFormatException otherwise.
                values.add(new Entry(i, Float.parseFloat(((KData) kShoeDetail.getK().get(i)).getPrice())));
                xString.add(((KData) kShoeDetail.getK().get(i)).getCreate_time());
            }

            LineDataSet lineDataSet = new LineDataSet(values, "");
            LineData lineData = new LineData(lineDataSet);

            StringAxisValueFormatter formatter = new StringAxisValueFormatter();
            // The labels are in the same order as the x indexes of the entries, so label i belongs
            // to point i.
            formatter.setStringList(xString);
            mLineChart.getXAxis().setValueFormatter(formatter);

            lineDataSet.setHighlightEnabled(false);
            lineDataSet.setColor(getResources().getColor(R.color.blue_theme));
            lineDataSet.setDrawCircles(false);
            lineDataSet.setDrawFilled(true);
            lineDataSet.setDrawValues(false);
            lineDataSet.setFillColor(getResources().getColor(R.color.blue_theme));
            // This later call overrides the earlier setDrawCircles(false), so points are drawn as
            // circles with a radius of 2.
            lineDataSet.setDrawCircles(true);
            lineDataSet.setCircleColor(getResources().getColor(R.color.blue_theme));
            lineDataSet.setCircleRadius(2);
            mLineChart.setData(lineData);
            // The line is animated along both axes over 1000 ms each time the chart is redrawn.
            mLineChart.animateXY(1000, 1000);
        } else {
            mLineChart.clear();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in initViewsAndEvents.
        mUnBinder.unbind();
    }

    @LayoutId(R.layout.item_list_line)
    public static class RelateViewHolder extends ItemViewHolder<KShoeDetail> {

        @ViewId(R.id.feature_img)
        ImageView imageView;
        @ViewId(R.id.name_tv)
        TextView name;
        @ViewId(R.id.price_money)
        TextView money;
        @ViewId(R.id.price_tv)
        TextView price;
        @ViewId(R.id.line_img)
        ImageView lineImg;
        @ViewId(R.id.line_tv)
        TextView lineTv;

        public RelateViewHolder(View view) {
            super(view);
        }

        @Override
        public void onSetValues(KShoeDetail item, PositionInfo pos) {
            if (item.isCheck()) {
                Glide.with(getContext())
                        .load(item.getPicture_url())
                        .fitCenter()
                        .crossFade()
                        .into(imageView);
                // A gains string that starts with "-" counts as a fall. "-5" gives k_blue with
                // blue_bottom, while "3" gives k_color with red_top.
                if (item.getGains().startsWith("-")) {
                    money.setTextColor(getContext().getResources().getColor(R.color.k_blue));
                    price.setTextColor(getContext().getResources().getColor(R.color.k_blue));
                    lineTv.setTextColor(getContext().getResources().getColor(R.color.k_blue));
                    lineImg.setBackground(getContext().getResources().getDrawable(R.drawable.blue_bottom));
                } else {
                    money.setTextColor(getContext().getResources().getColor(R.color.k_color));
                    price.setTextColor(getContext().getResources().getColor(R.color.k_color));
                    lineTv.setTextColor(getContext().getResources().getColor(R.color.k_color));
                    lineImg.setBackground(getContext().getResources().getDrawable(R.drawable.red_top));
                }
            } else {
                Glide.with(getContext())
                        .load(item.getPicture_url())
                        .fitCenter()
                        .bitmapTransform(new GrayscaleTransformation(getContext()))
                        .crossFade()
                        .into(imageView);

                if (item.getGains().startsWith("-")) {
                    lineImg.setBackground(getContext().getResources().getDrawable(R.drawable.gray_bottom));
                } else {
                    lineImg.setBackground(getContext().getResources().getDrawable(R.drawable.gray_top));
                }
                money.setTextColor(getContext().getResources().getColor(R.color.gray));
                price.setTextColor(getContext().getResources().getColor(R.color.gray));
                lineTv.setTextColor(getContext().getResources().getColor(R.color.gray));
            }
            name.setText(item.getTitle());
            // ave_price must parse as an integer, and the round trip normalises it, so "007" is
            // shown as "7".
            price.setText(String.valueOf(Integer.valueOf(item.getAve_price())));
            // Only the size of the change is shown, because the arrow drawable shows its sign. For
            // example, "-12" is shown as "12%".
            lineTv.setText(String.valueOf(Math.abs(Integer.valueOf(item.getGains()))) + "%");

        }

        @Override
        public void onSetListeners() {
            super.onSetListeners();
            // A click fetches the LineListener registered with the adapter and hands it the item
            // this row currently shows.
            getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LineListener lineListener = getListener(LineListener.class);
                    lineListener.onItemClick(getItem());
                }
            });
        }

        public interface LineListener {
            void onItemClick(KShoeDetail item);
        }
    }
}
