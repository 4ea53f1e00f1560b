/*
 * Shows every brand from the BrandData singleton in a vertical list grouped by initial letter,
 * plus a horizontal strip of the vendor's brands. getData flattens the brand map into brandList in
 * sorted key order and flags the first row of each initial-letter run so its holder draws a letter
 * header. The MySlideView letter bar calls showTextView, which shows or hides the letter bubble
 * and scrolls the list to the first brand with that initial. Tapping a row in either list opens
 * BrandDetailActivity with the Brand under the "brand" extra. getData relies on init having
 * already created brandComparator and mBrandAdapter.
 */
package com.jaldevo.client.fragment.DiscoveryFragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jaldevo.client.R;
import com.jaldevo.client.activity.BrandDetailActivity;
import com.jaldevo.client.base.BaseLoadFragment;
import com.jaldevo.client.bean.Brand;
import com.jaldevo.client.bean.BrandData;
import com.jaldevo.client.util.ImageLoaderUtil;
import com.jaldevo.client.widget.CircleTextView;
import com.jaldevo.client.widget.MySlideView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import uk.co.ribot.easyadapter.EasyRecyclerAdapter;
import uk.co.ribot.easyadapter.ItemViewHolder;
import uk.co.ribot.easyadapter.PositionInfo;
import uk.co.ribot.easyadapter.annotations.LayoutId;
import uk.co.ribot.easyadapter.annotations.ViewId;

public class BrandFragment extends BaseLoadFragment implements MySlideView.onTouchListener{

    @BindView(R.id.brand_rel)
    RecyclerView recyclerView;

    @BindView(R.id.brand_slide)
    MySlideView mySlideView;

    @BindView(R.id.brand_circle_tv)
    CircleTextView circleTxt;

    @BindView(R.id.brand_good_rel)
    RecyclerView mBrandGoodRel;

    /**
     * Flattened brand rows. mBrandAdapter holds this same list, so it is cleared and refilled in
     * place and the adapter is notified, never given a new list.
     */
    private List<Brand> brandList = new ArrayList<>();
    private EasyRecyclerAdapter mBrandAdapter;
    private EasyRecyclerAdapter mBrandGoodAdapter;
    /**
     * Static, so all instances share it; each getData clears it and refills it with the sorted map
     * keys.
     */
    public static List<String> brandStringList = new ArrayList<>();
    private BrandComparator brandComparator;
    /**
     * Manager of the vertical brand list; scrollPosition reads its visible range.
     */
    private LinearLayoutManager linearLayoutManager;
    public BrandFragment() {
    }

    public static BrandFragment newInstance() {
        BrandFragment fragment = new BrandFragment();
        return fragment ;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_brand;
    }

    @Override
    protected void init() {
        // getData sorts with this comparator, so it must exist before getData runs.
        brandComparator = new BrandComparator();
        mBrandAdapter = new EasyRecyclerAdapter<Brand>(getActivity(),
                BrandViewHolder.class,
                brandList,
                listener);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(mBrandAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        mySlideView.setListener(this);
        circleTxt.setBackGroundColor(getResources().getColor(R.color.font_text));
        List<Brand> brands = BrandData.getInstance().getVendor().getBrands();
        mBrandGoodAdapter = new EasyRecyclerAdapter<Brand>(getContext(),
                BrandGoodViewHolder.class,
                brands,
                brandGoodListener);
        // This local manager shadows the field, so the field stays bound to the vertical list that
        // scrollPosition measures.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mBrandGoodRel.setLayoutManager(linearLayoutManager);
        mBrandGoodRel.setAdapter(mBrandGoodAdapter);
        mBrandGoodRel.setNestedScrollingEnabled(false);
        mBrandGoodAdapter.notifyDataSetChanged();
    }

    @Override
    protected void getData() {
        // Both lists are cleared first so that calling getData again rebuilds them instead of
        // appending duplicates.
        brandStringList.clear();
        brandList.clear();
        List<String> stringList = new ArrayList<>();
        for (String key : BrandData.getInstance().getBrands().keySet()) {
            stringList.add(key);
        }
        // Plain String.compareTo order is case-sensitive: "B" (66) sorts before "a" (97).
        Collections.sort(stringList,brandComparator);
        for (String key : stringList) {
            brandStringList.add(key);
            // Each key's brands are appended in sorted key order, so brandList holds them grouped
            // by key.
            brandList.addAll((Collection) BrandData.getInstance().getBrands().get(key));
        }
        // A row is a group start when it is row 0 or its first letter differs, ignoring case, from
        // the row above. For "Adidas", "apple", "Bose" the flags are true, false, true.
        for (int i = 0;i<brandList.size();i++) {
            if (i==0) {
                brandList.get(i).setFirst(true);
            } else {
                // Brand names must be non-empty, because substring(0,1) throws on an empty string.
                String s = brandList.get(i).getBrand_name().substring(0,1);
                if (s.equalsIgnoreCase(brandList.get(i-1).getBrand_name().substring(0,1))) {
                    brandList.get(i).setFirst(false);
                } else {
                    brandList.get(i).setFirst(true);
                }
            }
        }
        mBrandAdapter.notifyDataSetChanged();

    }

    /**
     * Field initializers run during construction, so this listener is already set when init passes
     * it to the adapter.
     */
    private BrandViewHolder.BrandListener listener = new BrandViewHolder.BrandListener() {
        @Override
        public void onBrandClick(Brand item) {
            Intent intent = new Intent(getActivity(),BrandDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("brand",item);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };

    private BrandGoodViewHolder.BrandGoodListener brandGoodListener = new BrandGoodViewHolder.BrandGoodListener() {
        @Override
        public void onBrandGoodClick(Brand item) {
            Intent intent = new Intent(getActivity(),BrandDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("brand",item);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };


    @Override
    public void showTextView(String textView,boolean dismiss) {
        if (dismiss) {
            circleTxt.setVisibility(View.GONE);
        } else {
            circleTxt.setVisibility(View.VISIBLE);
            circleTxt.setText(textView);
        }

        // Defaults to row 0, so a letter with no matching brand scrolls to the top. With initials
        // A, A, B, C, the letter "c" selects row 3.
        int selectPosition = 0;
        for (int i = 0;i<brandList.size();i++) {
            String s = brandList.get(i).getBrand_name().substring(0,1);
            if (s.equalsIgnoreCase(textView)) {
                selectPosition = i;
                break;
            }
        }
        scrollPosition(selectPosition);
    }

    /**
     * There are three cases. A target at or above the first visible row is brought into view by
     * scrollToPosition. A target below the last visible row goes to the final branch.
     */
    private void scrollPosition(int index) {
        int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
        int lastPosition = linearLayoutManager.findLastVisibleItemPosition();
        if (index <= firstPosition) {
            recyclerView.scrollToPosition(index);
        } else if (index <= lastPosition ) {
            // Child views are indexed from the first visible row, so the target is child index -
            // firstPosition. Scrolling by its top offset puts it at the top. With first=4, index=6
            // and top=300px, the list scrolls 300px.
            int top = recyclerView.getChildAt(index - firstPosition).getTop();
            recyclerView.scrollBy(0,top);
        } else {
            // For a target below the visible range, scrollToPositionWithOffset places it at the
            // top edge.
            linearLayoutManager.scrollToPositionWithOffset(index, 0);
        }
    }

    @LayoutId(R.layout.item_brand)
    public static class BrandViewHolder extends ItemViewHolder<Brand> {

        @ViewId(R.id.brand_view)
        View view;
        @ViewId(R.id.brand_first_tv)
        TextView firstTv;

        @ViewId(R.id.brand_img)
        ImageView brandImg;

        @ViewId(R.id.brand_tv)
        TextView brandTv;

        public BrandViewHolder(View view) {
            super(view);
        }

        @Override
        public void onSetValues(Brand item, PositionInfo positionInfo) {
            // Holders are recycled, so both branches set visibility; otherwise a reused holder
            // could keep a stale header. Only group-start rows show the letter and the view beside
            // it.
            if (item.isFirst()) {
                firstTv.setVisibility(View.VISIBLE);
                view.setVisibility(View.VISIBLE);
                String s = item.getBrand_name().substring(0,1);
                firstTv.setText(s);
            } else {
                firstTv.setVisibility(View.GONE);
                view.setVisibility(View.GONE);
            }
            brandTv.setText(item.getBrand_name());
            ImageLoaderUtil.getInstance().displayImageView(getContext(),item.getPicture_url(),brandImg);
        }

        @Override
        public void onSetListeners() {
            super.onSetListeners();
            getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getListener returns the listener object that was passed to the
                    // EasyRecyclerAdapter constructor, here the fragment's listener field.
                    BrandListener listener  = getListener(BrandListener.class);
                    listener.onBrandClick(getItem());
                }
            });
        }

        public interface BrandListener {
            void onBrandClick(Brand item);
        }
    }

    @LayoutId(R.layout.item_good_brand)
    public static class BrandGoodViewHolder extends ItemViewHolder<Brand> {

        @ViewId(R.id.brand_img)
        ImageView imageView;

        @ViewId(R.id.brand_tv)
        TextView textView;

        public BrandGoodViewHolder(View view) {
            super(view);
        }

        @Override
        public void onSetValues(Brand item, PositionInfo positionInfo) {
            textView.setText(item.getBrand_name());
            ImageLoaderUtil.getInstance().displayImageView(getContext(),item.getPicture_url(),imageView);

        }

        @Override
        public void onSetListeners() {
            super.onSetListeners();
            getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BrandGoodListener listener = getListener(BrandGoodListener.class);
                    listener.onBrandGoodClick(getItem());
                }
            });
        }

        public interface BrandGoodListener {
            void onBrandGoodClick(Brand item);
        }
    }

    /**
     * Orders the brand map keys by plain lexicographic comparison.
     */
    public class BrandComparator implements Comparator<String> {

        @Override
        public int compare(String a, String b) {
            return a.compareTo(b);
        }
    }
}
