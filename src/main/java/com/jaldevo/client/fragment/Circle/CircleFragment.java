/*
 * Hosts two child tabs, trade and apprise, in the fragment_trade_ll container and switches between
 * them with show and hide rather than replacing them. initData creates both children but adds only
 * the trade one. The apprise child is added on its first selection, and isAppriseAdd records that
 * so later switches show or hide it instead of adding it again. initData must run before any tab
 * click, since it sets fragmentManager and both child fields. The add button offers a choice
 * between publishing a trade or an appraisal when the user has a hash code, and otherwise offers
 * the login screen.
 */
package com.jaldevo.client.fragment.Circle;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jaldevo.client.R;
import com.jaldevo.client.activity.SearchTradeActivity;
import com.jaldevo.client.activity.SetAppriseActivity;
import com.jaldevo.client.activity.SetTradeActivity;
import com.jaldevo.client.activity.UserLoginActivity;
import com.jaldevo.client.base.BaseLazyFragment;
import com.jaldevo.client.bean.User;

/**
 * 圈 界面
 */

public class CircleFragment extends BaseLazyFragment{

    /**
     * Bound by CircleFragment_ViewBinding through initViewsAndEvents. The selected tab's label and
     * underline take theme_color, and the other tab's take text_color and divider.
     */
    @BindView(R.id.trade_tv)
    TextView mTradeTv;
    @BindView(R.id.trade_view)
    View mTradeView;
    @BindView(R.id.apprise_tv)
    TextView mAppriseTv;
    @BindView(R.id.apprise_view)
    View mAppriseView;

    /**
     * Returned by ButterKnife.bind in initViewsAndEvents and released in onDestroyView.
     */
    private Unbinder unbinder;
    private FragmentManager fragmentManager;
    private TradeFragment tradeFragment;
    private AppriseFragment appriseFragment;
    /**
     * True once appriseFragment has been added to the container. initData resets it to false after
     * removing restored children.
     */
    private boolean isAppriseAdd;

    @OnClick(R.id.add_rl)
    void onAddClick(){
        // A null or empty hash code counts as logged out.
        if (!TextUtils.isEmpty(User.getInstance().getHashCode())){
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_trade, null);
            // The dialog shows the inflated dialog_trade layout without a scroll wrapper. Each
            // choice dismisses the dialog before starting its activity.
            MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity()).customView(view, false);
            final MaterialDialog dialog = builder.build();
            ImageView trade = (ImageView) view.findViewById(R.id.trade);
            ImageView apprise = (ImageView) view.findViewById(R.id.apprise);

            trade.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    startActivity(new Intent(getActivity(),SetTradeActivity.class));
                }
            });
            apprise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    startActivity(new Intent(getActivity(),SetAppriseActivity.class));
                }
            });
            dialog.show();

        }else{
            // Logged-out branch: the positive button opens the login screen, and the negative
            // button has no callback of its own.
            new MaterialDialog.Builder(getActivity())
                    .content("您还未登录，请先登录")
                    .positiveText("确定")
                    .negativeText("取消")
                    .positiveColor(getResources().getColor(R.color.azureTwo))
                    .negativeColor(getResources().getColor(R.color.azureTwo))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            startActivity(new Intent(getActivity(),UserLoginActivity.class));
                        }
                    })
                    .show();
        }
    }


    @OnClick(R.id.trade_rl)
    void onTradeClick(){
        mTradeTv.setTextColor(getResources().getColor(R.color.theme_color));
        mTradeView.setBackgroundColor(getResources().getColor(R.color.theme_color));
        mAppriseTv.setTextColor(getResources().getColor(R.color.text_color));
        mAppriseView.setBackgroundColor(getResources().getColor(R.color.divider));

                FragmentTransaction fragmentTransaction =  fragmentManager.beginTransaction();
                fragmentTransaction.show(tradeFragment);
                // The apprise child is hidden only if it was ever added, since before its first
                // selection it is not in the container.
                if (isAppriseAdd){
                    fragmentTransaction.hide(appriseFragment);
                }
                fragmentTransaction.commit();

    }

    @OnClick(R.id.apprise_rl)
    void onAppriseClick(){
        mTradeTv.setTextColor(getResources().getColor(R.color.text_color));
        mTradeView.setBackgroundColor(getResources().getColor(R.color.divider));
        mAppriseTv.setTextColor(getResources().getColor(R.color.theme_color));
        mAppriseView.setBackgroundColor(getResources().getColor(R.color.theme_color));
        FragmentTransaction fragmentTransaction =  fragmentManager.beginTransaction();

        // The first selection adds the apprise child and later ones show it. The trade child stays
        // added but hidden.
        if (isAppriseAdd){
            fragmentTransaction.show(appriseFragment);
        }else {
            fragmentTransaction.add(R.id.fragment_trade_ll, appriseFragment);
            isAppriseAdd=true;
        }
        fragmentTransaction.hide(tradeFragment);
        fragmentTransaction.commit();
    }

    @OnClick(R.id.search_rl)
    void onSearchClick(){
        startActivity(new Intent(getActivity(),SearchTradeActivity.class));
    }

    public static CircleFragment newInstance(){
        return new CircleFragment();
    }
    @Override
    protected void initViewsAndEvents(View rootView) {
        unbinder = ButterKnife.bind(this, rootView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_circle;
    }

    @Override
    protected void initData() {
        // The child manager keeps both tabs nested inside this fragment.
        fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Children restored with this fragment are dropped, so the tabs start again on trade.
        for (Fragment restored : fragmentManager.getFragments()) {
            fragmentTransaction.remove(restored);
        }
        // The flag is reset because any earlier apprise child was removed above and a new one is
        // created next.
        isAppriseAdd = false;
        tradeFragment = TradeFragment.newInstance();
        appriseFragment = AppriseFragment.newInstance();
        // Only the trade child is added, so the trade tab is what appears. The removals and this
        // add commit in one transaction.
        fragmentTransaction.add(R.id.fragment_trade_ll,tradeFragment).commit();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views and detaches their click listeners. A second unbind on the same
        // binder throws.
        unbinder.unbind();
    }
}
