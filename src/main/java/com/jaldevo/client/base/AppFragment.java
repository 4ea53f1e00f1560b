/*
 * Base for fragments that have a shared title bar. ButterKnife fills the four bar views, and
 * initView wires the left area so that a click closes the fragment through removeFragment.
 */
package com.jaldevo.client.base;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jaldevo.client.R;

public abstract class AppFragment extends BaseFragment {
    @BindView(R.id.left_rl)
    RelativeLayout mLeftRl;
    @BindView(R.id.center_tv)
    TextView mCenterTv;
    @BindView(R.id.right_tv)
    TextView mRightTv;
    @BindView(R.id.bar_rl)
    RelativeLayout mBarRl;

    @Override
    protected void initView(View contentView) {
        initToolBar(mBarRl,mLeftRl,mCenterTv,mRightTv);
    }

    /**
     * A subclass that overrides this should call super, or the left area loses its close action.
     * BarRl, centerTv and rightTv are passed for subclasses and are not used here.
     */
    protected void initToolBar(RelativeLayout BarRl, RelativeLayout LeftRl, TextView centerTv, TextView rightTv) {
        LeftRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeFragment();
            }
        });
    }


}
