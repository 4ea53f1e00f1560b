/*
 * Shows a two-pane category browser. On the left is a list of top-level categories, and on the
 * right is a three-column grid of the selected category's children. The grid always starts with a
 * synthetic "全部" entry that carries the selected parent's id, picture and remarks. getData loads
 * the categories through a Retrofit call and drives LoadingLayout through Loading, Success, Error,
 * Empty or No_Network, and the reload button calls getData again. On success it checks the first
 * category, fills the grid from it, and then fetches brand data into the BrandData singleton that
 * BrandFragment reads. Tapping a category rebuilds the grid, and tapping a grid entry opens
 * CategoryDetailActivity with the CategoryName under the "category" extra.
 */
package com.jaldevo.client.fragment.DiscoveryFragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jaldevo.client.R;
import com.jaldevo.client.activity.CategoryDetailActivity;
import com.jaldevo.client.api.ApiService;
import com.jaldevo.client.api.ApiWrapper;
import com.jaldevo.client.api.BaseCallModel;
import com.jaldevo.client.api.BaseCallback;
import com.jaldevo.client.base.BaseLoadFragment;
import com.jaldevo.client.bean.BrandData;
import com.jaldevo.client.bean.Category;
import com.jaldevo.client.bean.CategoryName;
import com.jaldevo.client.util.ImageLoaderUtil;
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

public class CategoryFragment extends BaseLoadFragment {

    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;

    @BindView(R.id.category_rel)
    RecyclerView mCategoryRel;

    @BindView(R.id.brand_rel)
    RecyclerView mBrandRel;

    /**
     * Both lists are shared with their adapters, so they are changed in place and then the
     * adapters are notified.
     */
    private List<Category> categoryList = new ArrayList<>();
    private List<CategoryName> categoryNameList = new ArrayList<>();
    private EasyRecyclerAdapter mCategoryAdapter;
    private EasyRecyclerAdapter mCategoryChildAdapter;
    /**
     * These hold the id, remarks and picture of the category last tapped, and onCategoryClick uses
     * them to build the "全部" entry.
     */
    private String categoryId;
    private String remark;
    private String picture;


    public CategoryFragment() {
    }

    public static CategoryFragment newInstance() {
        CategoryFragment fragment = new CategoryFragment();
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_category;
    }

    @Override
    protected void init() {
        mCategoryAdapter = new EasyRecyclerAdapter<Category>(getContext(),
                CategoryViewHolder.class,
                categoryList,
                listener);
        mCategoryRel.setLayoutManager(new LinearLayoutManager(getActivity()));
        mCategoryRel.setAdapter(mCategoryAdapter);
        mCategoryChildAdapter = new EasyRecyclerAdapter<CategoryName>(getContext(),
                CategoryChildViewHolder.class,
                categoryNameList,
                categoryClickListener);
        // The child categories are laid out three per row.
        mBrandRel.setLayoutManager(new GridLayoutManager(getContext(),3));
        mBrandRel.setAdapter(mCategoryChildAdapter);
        // The reload button reruns the whole load, status changes included.
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                getData();
            }
        });
    }

    @Override
    protected void getData() {
        loadingLayout.setStatus(LoadingLayout.Loading);
        // The map is empty, so the request carries no query parameters.
        Map<String,Object> queryMap = new HashMap<>();
        ApiService.GetCategory getCategory = ApiWrapper.getInstance().create(ApiService.GetCategory.class);
        Call<BaseCallModel<List<Category>>> call = getCategory.getCategory(queryMap);
        call.enqueue(new BaseCallback<BaseCallModel<List<Category>>>() {
            @Override
            public void onSuc(Response<BaseCallModel<List<Category>>> response) {
                // If the bound views are not set, the callback returns before touching any view;
                // each callback below starts the same way.
                if (loadingLayout == null) {
                    return;
                }
                // The code below needs at least one category, because it reads
                // categoryList.get(0).
                categoryList.addAll(response.body().getData());
                // Only the first category is checked, and its children seed the grid.
                for (int i = 0;i<categoryList.size();i++) {
                    if (i==0) {
                        categoryList.get(i).setCheck(true);
                        categoryNameList.addAll(categoryList.get(0).getChilds());
                    } else {
                        categoryList.get(i).setCheck(false);
                    }
                }
                // The "全部" entry is inserted at index 0 and copies the first category's id,
                // picture and remarks, so opening it shows the parent category itself.
                CategoryName categoryName = new CategoryName();
                categoryName.setCategory_name("全部");
                categoryName.setCategory_id(categoryList.get(0).getCategory_id());
                categoryName.setPicture(categoryList.get(0).getPicture());
                categoryName.setRemarks(categoryList.get(0).getRemarks());
                categoryNameList.add(0,categoryName);
                mCategoryAdapter.notifyDataSetChanged();
                mCategoryChildAdapter.notifyDataSetChanged();
                // Brand data is fetched only after the categories have loaded, and it is written
                // into the BrandData singleton.
                Map<String,Object> queryBrandMap = new HashMap<>();
                ApiService.GetBrand getBrand = ApiWrapper.getInstance().create(ApiService.GetBrand.class);
                Call<BaseCallModel<BrandData>> callBrand = getBrand.getBrand(queryBrandMap);
                callBrand.enqueue(new BaseCallback<BaseCallModel<BrandData>>() {
                    @Override
                    public void onSuc(Response<BaseCallModel<BrandData>> response) {
                        BrandData.getInstance().update(response.body().getData());
                    }

                    // If the brand fetch fails, BrandData is left as it was and the loading status
                    // is not changed.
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
                // Success is set right after the brand call is enqueued, without waiting for its
                // result.
                loadingLayout.setStatus(LoadingLayout.Success);
            }

            @Override
            public void onFail(String message) {
                if (loadingLayout == null) {
                    return;
                }
                loadingLayout.setStatus(LoadingLayout.Error);
            }

            @Override
            public void onEmpty(String message) {
                if (loadingLayout == null) {
                    return;
                }
                loadingLayout.setStatus(LoadingLayout.Empty);
            }

            @Override
            public void onNetFail(String message) {
                if (loadingLayout == null) {
                    return;
                }
                loadingLayout.setStatus(LoadingLayout.No_Network);
            }
        });

    }


    private CategoryViewHolder.CategoryListener listener = new CategoryViewHolder.CategoryListener() {
        @Override
        public void onCategoryClick(Category item) {
            // The grid is rebuilt from scratch: it is cleared, refilled from the matching
            // category, and the "全部" entry is prepended.
            categoryNameList.clear();
            for (Category category : categoryList) {
                // Categories are matched by id with equals, so exactly the tapped category ends up
                // checked and all others unchecked.
                if (category.getCategory_id().equals(item.getCategory_id())) {
                    category.setCheck(true);
                    categoryNameList.addAll(category.getChilds());
                    categoryId = category.getCategory_id();
                    remark = category.getRemarks();
                    picture = category.getPicture();
                } else {
                    category.setCheck(false);
                }
            }
            // The entry is built from the fields set in the loop above, so it mirrors the tapped
            // category.
            CategoryName categoryName = new CategoryName();
            categoryName.setCategory_name("全部");
            categoryName.setCategory_id(categoryId);
            categoryName.setPicture(picture);
            categoryName.setRemarks(remark);
            categoryNameList.add(0,categoryName);
            mCategoryAdapter.notifyDataSetChanged();
            mCategoryChildAdapter.notifyDataSetChanged();

        }
    };

    private CategoryChildViewHolder.CategoryClickListener categoryClickListener = new CategoryChildViewHolder.CategoryClickListener() {
        @Override
        public void categoryClick(CategoryName categoryName) {
            Intent intent = new Intent(getActivity(),CategoryDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("category",categoryName);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };
    @LayoutId(R.layout.item_category)
    public static class CategoryViewHolder extends ItemViewHolder<Category> {

        @ViewId(R.id.category_rl)
        RelativeLayout relativeLayout;

        @ViewId(R.id.category_tv)
        TextView textView;

        @ViewId(R.id.category_view)
        View view;

        public CategoryViewHolder(View view) {
            super(view);
        }

        @Override
        public void onSetValues(Category item, PositionInfo positionInfo) {
            // Holders are recycled, so both branches set the background, the indicator visibility
            // and the text colour. The checked row gets a white background, a visible indicator
            // and azureTwo text.
            if (item.isCheck()) {
                relativeLayout.setBackgroundColor(getContext().getResources().getColor(R.color.white));
                view.setVisibility(View.VISIBLE);
                textView.setTextColor(getContext().getResources().getColor(R.color.azureTwo));
            } else {
                relativeLayout.setBackgroundColor(getContext().getResources().getColor(R.color.category_bg));
                view.setVisibility(View.GONE);
                textView.setTextColor(getContext().getResources().getColor(R.color.font_text));
            }
            textView.setText(item.getCategory_name());
        }

        @Override
        public void onSetListeners() {
            super.onSetListeners();
            // Only the row's RelativeLayout receives taps, not the whole item view.
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CategoryListener listener = getListener(CategoryListener.class);
                    listener.onCategoryClick(getItem());
                }
            });
        }

        public interface CategoryListener {
            void onCategoryClick(Category item);
        }
    }

    @LayoutId(R.layout.item_category_child)
    public static class CategoryChildViewHolder extends ItemViewHolder<CategoryName> {

        @ViewId(R.id.category_child_img)
        ImageView imageView;

        @ViewId(R.id.category_child_tv)
        TextView textView;


        public CategoryChildViewHolder(View view) {
            super(view);
        }

        @Override
        public void onSetValues(CategoryName item, PositionInfo positionInfo) {
            // Position 0 is always the "全部" entry added in code, so it shows the local
            // R.drawable.all image; every other entry loads its picture from a URL.
            if (positionInfo.getPosition()==0) {
                ImageLoaderUtil.getInstance().displayDrawableImage(getContext(),R.drawable.all,imageView);
            } else {
                ImageLoaderUtil.getInstance().displayImageView(getContext(),item.getPicture(),imageView);
            }
            textView.setText(item.getCategory_name());
        }

        @Override
        public void onSetListeners() {
            super.onSetListeners();
            getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CategoryClickListener listener = getListener(CategoryClickListener.class);
                    listener.categoryClick(getItem());
                }
            });
        }

        public interface CategoryClickListener {
            void categoryClick(CategoryName categoryName);
        }
    }
}
