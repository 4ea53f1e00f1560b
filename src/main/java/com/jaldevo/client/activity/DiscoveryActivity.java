/*
 * Shows two switchable tabs, category and brand, each backed by a fragment in the fragment_ll
 * container that is swapped by show/hide instead of replace. init first looks both fragments up by
 * tag, so fragments the FragmentManager restored after recreation are reused. It adds the category
 * fragment at once and leaves the brand fragment to be added on its first tab click. The
 * isBrandAdd flag records whether the brand fragment is in the manager, and both click handlers
 * check it before showing or hiding that fragment.
 */
package com.jaldevo.client.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaldevo.client.R;
import com.jaldevo.client.base.BaseLoadActivity;
import com.jaldevo.client.fragment.DiscoveryFragment.BrandFragment;
import com.jaldevo.client.fragment.DiscoveryFragment.CategoryFragment;
import com.jaldevo.client.util.StatusBarUtil;

public class DiscoveryActivity extends BaseLoadActivity {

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

    private FragmentManager fragmentManager;

    private CategoryFragment categoryFragment;
    private BrandFragment brandFragment;

    /**
     * True once the brand fragment is in the FragmentManager, either restored at startup or added
     * by onBrandClick; show and hide are only issued for it while this is set.
     */
    private boolean isBrandAdd;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_discovery;
    }

    @Override
    protected void init() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.black));

        fragmentManager = getSupportFragmentManager();

        // These tags must match the ones passed to add(), or a recreated activity would put a
        // second copy of each fragment into the container.
        categoryFragment = (CategoryFragment) fragmentManager.findFragmentByTag("category");
        brandFragment = (BrandFragment) fragmentManager.findFragmentByTag("brand");
        isBrandAdd = brandFragment != null;
        if (brandFragment == null) {
            brandFragment = BrandFragment.newInstance();
        }

        // Only a newly created category fragment is added; a restored one is already attached to
        // fragment_ll.
        if (categoryFragment == null) {
            categoryFragment = CategoryFragment.newInstance();
            android.support.v4.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.fragment_ll, categoryFragment, "category").commit();
        }

    }

    @Override
    protected void getData() {

    }

    @OnClick(R.id.left_rl)
    void onBackClick(){
        finish();
    }


    @OnClick(R.id.category_rl)
    void onCategoryClick(){
        // The selected tab gets azureTwo text and underline, and the other tab gets font_text and
        // the divider colour; onBrandClick applies the mirror image.
        mCategoryTv.setTextColor(getResources().getColor(R.color.azureTwo));
        mCategoryView.setBackgroundColor(getResources().getColor(R.color.azureTwo));
        mBrandTv.setTextColor(getResources().getColor(R.color.font_text));
        mBrandView.setBackgroundColor(getResources().getColor(R.color.divider));

        android.support.v4.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.show(categoryFragment);
        if (isBrandAdd) {
            fragmentTransaction.hide(brandFragment);
        }
        fragmentTransaction.commit();
    }

    @OnClick(R.id.brand_rl)
    void onBrandClick(){
        mCategoryTv.setTextColor(getResources().getColor(R.color.font_text));
        mCategoryView.setBackgroundColor(getResources().getColor(R.color.divider));
        mBrandTv.setTextColor(getResources().getColor(R.color.azureTwo));
        mBrandView.setBackgroundColor(getResources().getColor(R.color.azureTwo));

        android.support.v4.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The first brand click adds the fragment under its tag and sets the flag, so later clicks
        // only show it; the category fragment is hidden in the same transaction either way.
        if (isBrandAdd) {
            fragmentTransaction.show(brandFragment);
        } else {
            fragmentTransaction.add(R.id.fragment_ll, brandFragment, "brand");
            isBrandAdd = true;
        }
        fragmentTransaction.hide(categoryFragment);
        fragmentTransaction.commit();
    }



}
