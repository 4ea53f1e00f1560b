/*
 * Shows one of two child fragments, category or brand, in a shared container and marks the chosen
 * tab by recoloring its label and underline. initData creates both fragments but adds only the
 * category one. The brand fragment is added on its first selection, recorded in isBrandAdd, and
 * after that each tab switch only shows one fragment and hides the other. The click handlers use
 * fragmentManager and both fragments, so initData must have run before any tab click.
 */
package com.jaldevo.client.fragment.DiscoveryFragment;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jaldevo.client.R;
import com.jaldevo.client.base.BaseLazyFragment;

public class DiscoveryFragment extends BaseLazyFragment {
    @BindView(R.id.discovery_ll)
    LinearLayout mDiscoveryLl;
    @BindView(R.id.category_tv)
    TextView mCategoryTv;
    @BindView(R.id.brand_tv)
    TextView mBrandTv;
    @BindView(R.id.category_view)
    View mCategoryView;
    @BindView(R.id.brand_view)
    View mBrandView;

    /**
     * Created in initData but kept out of the container until the brand tab is first clicked.
     */
    private BrandFragment brandFragment;
    private CategoryFragment categoryFragment;
    private Unbinder unbinder;
    private FragmentManager fragmentManager;
    /**
     * True once brandFragment has been added; adding the same fragment instance a second time
     * makes the fragment manager throw.
     */
    private boolean isBrandAdd;

    @OnClick(R.id.category_rl)
    void onCategoryClick() {
        mCategoryTv.setTextColor(getResources().getColor(R.color.azureTwo));
        mCategoryView.setBackgroundColor(getResources().getColor(R.color.azureTwo));
        mBrandTv.setTextColor(getResources().getColor(R.color.font_text));
        mBrandView.setBackgroundColor(getResources().getColor(R.color.divider));
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.show(categoryFragment);
        // Before the first brand click the brand fragment is not in the container, so it is hidden
        // only after it has been added.
        if (isBrandAdd) {
            fragmentTransaction.hide(brandFragment);
        }
        fragmentTransaction.commit();
    }


    @OnClick(R.id.brand_rl)
    void onBrandClick() {
        mCategoryTv.setTextColor(getResources().getColor(R.color.font_text));
        mCategoryView.setBackgroundColor(getResources().getColor(R.color.divider));
        mBrandTv.setTextColor(getResources().getColor(R.color.azureTwo));
        mBrandView.setBackgroundColor(getResources().getColor(R.color.azureTwo));
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The first brand click adds the fragment into the same container as the category one, and
        // later clicks just show it again.
        if (isBrandAdd) {
            fragmentTransaction.show(brandFragment);
        } else {
            fragmentTransaction.add(R.id.fragment_ll, brandFragment);
            isBrandAdd = true;
        }
        // Hiding the category fragment in the same transaction leaves only the brand fragment
        // visible in the shared container.
        fragmentTransaction.hide(categoryFragment);
        fragmentTransaction.commit();
    }

    public static DiscoveryFragment newInstance() {
        return new DiscoveryFragment();
    }

    @Override
    protected void initViewsAndEvents(View view) {
        unbinder = ButterKnife.bind(this, view);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discovery;
    }

    @Override
    protected void initData() {
        // The child manager keeps both tab fragments inside this fragment's own view and
        // lifecycle.
        fragmentManager = getChildFragmentManager();
        categoryFragment = CategoryFragment.newInstance();
        brandFragment = BrandFragment.newInstance();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.fragment_ll, categoryFragment).commit();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view references and click listeners; unbinding a second time throws.
        unbinder.unbind();
    }


}
