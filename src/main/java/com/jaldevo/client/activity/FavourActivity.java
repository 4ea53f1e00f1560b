/*
 * Lists the user's coupons and lets the user redeem a code for a new one. onCreate binds the
 * views, then init attaches the adapter before the first getData call, which matters because
 * getData notifies that adapter at once. Submitting a non-empty code sends it to the redeem
 * service, and on success getData reloads the whole list into the shared favours list. Server
 * failures show the returned message in a toast, while network failures and empty replies are
 * ignored by both request callbacks.
 */
package com.jaldevo.client.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jaldevo.client.R;
import com.jaldevo.client.api.ApiService;
import com.jaldevo.client.api.ApiWrapper;
import com.jaldevo.client.api.BaseCallModel;
import com.jaldevo.client.api.BaseCallback;
import com.jaldevo.client.bean.Favour;
import com.jaldevo.client.util.StatusBarUtil;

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

public class FavourActivity extends AppCompatActivity {
    @BindView(R.id.favour_rel)
    RecyclerView mFavourRel;
    @BindView(R.id.search_edt)
    EditText mFavourEdt;
    private Unbinder mUnBinder;
    private EasyRecyclerAdapter mFavourAdapter;
    /**
     * Backing list handed straight to the adapter, so any change to it shows after
     * notifyDataSetChanged.
     */
    private List<Favour> favours = new ArrayList();

    @OnClick(R.id.back)
    void onBackClick() {
        finish();
    }

    @OnClick(R.id.submit)
    void onSubmitClick() {
        // An empty field is rejected locally with a toast and no request is sent; whitespace-only
        // text still passes this check.
        if (TextUtils.isEmpty(mFavourEdt.getText().toString())) {
            Toast.makeText(getApplicationContext(), "兑换码不能为空", Toast.LENGTH_SHORT).show();
        } else {
            Map<String, Object> queryMap = new HashMap();
            // The typed text is sent exactly as entered under the key code.
            queryMap.put("code", mFavourEdt.getText().toString());
            ApiService.GetFavour service = ApiWrapper.getInstance().create(ApiService.GetFavour.class);
            Call<BaseCallModel<Object>> callModelCall = service.getFavour(queryMap);
            callModelCall.enqueue(new BaseCallback<BaseCallModel<Object>>() {
                @Override
                public void onSuc(Response<BaseCallModel<Object>> response) {
                    // A successful redemption reloads the list so the new coupon appears next to
                    // the existing ones.
                    getData();
                    Toast.makeText(getApplicationContext(), "兑换成功", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFail(String message) {
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onNetFail(String message) {

                }

                @Override
                public void onEmpty(String message) {

                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favour);
        // Binding must follow setContentView so the annotated views exist; the Unbinder is kept so
        // onDestroy can release them.
        mUnBinder = ButterKnife.bind(this);
        init();
    }

    private void init() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.black));
        mFavourRel.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mFavourAdapter = new EasyRecyclerAdapter(getApplicationContext(), FavourViewHolder.class, favours);
        mFavourRel.setAdapter(mFavourAdapter);
        // getData runs last because it calls notifyDataSetChanged on the adapter created just
        // above, which would still be null if the order were swapped.
        getData();
    }

    private void getData() {
        // The list is cleared first so that reloading after a redemption does not duplicate
        // entries already shown; the adapter is told at once, as the reload may fail or come back
        // empty.
        favours.clear();
        mFavourAdapter.notifyDataSetChanged();
        Map<String, Object> queryMap = new HashMap();
        ApiService.UserFavour service = ApiWrapper.getInstance().create(ApiService.UserFavour.class);
        Call<BaseCallModel<List<Favour>>> callModelCall = service.userFavour(queryMap);
        callModelCall.enqueue(new BaseCallback<BaseCallModel<List<Favour>>>() {
            @Override
            public void onSuc(Response<BaseCallModel<List<Favour>>> response) {
                // The list was emptied before the request was sent, so this addAll replaces the
                // shown coupons rather than extending them.
                favours.addAll(response.body().getData());
                mFavourAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String message) {
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNetFail(String message) {

            }

            @Override
            public void onEmpty(String message) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view bindings made in onCreate once the activity is gone.
        mUnBinder.unbind();
    }

    /**
     * Binds one coupon row from the item_favour layout.
     */
    @LayoutId(R.layout.item_favour)
    public static class FavourViewHolder extends ItemViewHolder<Favour> {
        @ViewId(R.id.name_tv)
        TextView name;
        @ViewId(R.id.number_tv)
        TextView number;
        @ViewId(R.id.time_tv)
        TextView time;

        public FavourViewHolder(View view) {
            super(view);
        }

        @Override
        public void onSetValues(Favour item, PositionInfo positionInfo) {
            // The number view shows reduce_amount; the name view wraps the minimum spend, so a
            // full amount of 100 gives 满100元使用, and the time view joins the valid date and expiry
            // date into one range.
            number.setText(item.getReduce_amount());
            name.setText("满" + item.getFull_amount() + "元使用");
            time.setText("有效期: " + item.getValid_date() + "至" + item.getExpiry_date());
        }
    }
}
