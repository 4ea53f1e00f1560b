/*
 * Runs a search screen that loads hot search terms from the server into one tag flow layout and
 * shows the user's saved search history in another. Submitting through the keyboard's search
 * action, or tapping any tag, opens SearchResultActivity with the term under the key
 * SearchResultActivity. A submitted term joins the history kept by User.getInstance() unless it is
 * already there. The clear button empties that history after a confirmation. The LoadingLayout's
 * reload hook runs getData again.
 */
package com.jaldevo.client.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jaldevo.client.R;
import com.jaldevo.client.api.ApiService;
import com.jaldevo.client.api.ApiWrapper;
import com.jaldevo.client.api.BaseCallModel;
import com.jaldevo.client.api.BaseCallback;
import com.jaldevo.client.base.BaseLoadActivity;
import com.jaldevo.client.bean.User;
import com.jaldevo.client.util.StatusBarUtil;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class SearchActivity extends BaseLoadActivity {
    @BindView(R.id.hot_fll)
    TagFlowLayout mHotFll;
    @BindView(R.id.history_fll)
    TagFlowLayout mHistoryFll;
    @BindView(R.id.search_edt)
    EditText mSearchEdt;

    /**
     * Scratch references to the tag view inflated last; each getView call overwrites them.
     */
    private TextView hotText, historyText;
    /**
     * Cached in init and used by both tag adapters to inflate item_flow_bg views.
     */
    private LayoutInflater layoutInflater;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    @OnClick(R.id.cancel_tv)
    void onBackClick() {
        this.finish();
    }

    /**
     * Asks for confirmation first; only the positive button clears the stored history and rebuilds
     * the history tags.
     */
    @OnClick(R.id.right_rl)
    void onClearClick() {
        new MaterialDialog.Builder(this)
                .content("是否清空历史记录")
                .positiveText("确定")
                .negativeText("取消")
                .negativeColor(getResources().getColor(R.color.azureTwo))
                .positiveColor(getResources().getColor(R.color.azureTwo))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        User.getInstance().clearHistory();
                        refreshHistory();
                    }
                })
                .show();

    }

    /**
     * Hot terms from the latest successful fetch, which the hot tags and their click handler both
     * index by position.
     */
    private List<String> hotList = new ArrayList<>();
    /**
     * Set by the duplicate check in the search handler and reset to false before each check.
     */
    private boolean isExist=false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void init() {
        layoutInflater = getLayoutInflater();

        StatusBarUtil.setColor(this, getResources().getColor(R.color.black));

        // Reloading from the LoadingLayout repeats the whole hot-search fetch.
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                getData();
            }
        });
        mSearchEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled; other actions return false so the
                // editor's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The text is trimmed first, so a query made only of spaces counts as empty
                    // and just shows a toast.
                    if (TextUtils.isEmpty(mSearchEdt.getText().toString().trim())) {
                        Toast.makeText(getApplicationContext(), "搜索内容不能为空", Toast.LENGTH_SHORT).show();
                        return true;
                    } else {
                        isExist = false;
                        // Builds a fresh list from the stored tags, so the new term is added to
                        // this copy before it is saved back.
                        List<String> stringList = new ArrayList<>();
                        if (User.getInstance().getTagList() != null) {
                            stringList.addAll(User.getInstance().getTagList());
                            // Exact, case-sensitive match on the trimmed text: with history [cat,
                            // dog], searching dog leaves the list as it is, while Dog is appended,
                            // giving [cat, dog, Dog].
                            for (String child : User.getInstance().getTagList()) {
                                if (child.equals(mSearchEdt.getText().toString().trim())) {
                                    isExist = true;
                                }
                            }
                        }
                        // When no history is stored, the list holds just the new term.
                        if (!isExist) {
                            stringList.add(mSearchEdt.getText().toString().trim());
                        }
                        // Saved even when nothing changed, then the history tags are rebuilt so a
                        // new term shows at the end.
                        User.getInstance().updateHistory(stringList);
                        refreshHistory();

                        Bundle bundle = new Bundle();
                        Intent intent = new Intent(getApplicationContext(), SearchResultActivity.class);
                        // SearchResultActivity receives the trimmed text, not the raw input.
                        bundle.putString("SearchResultActivity", mSearchEdt.getText().toString().trim());
                        intent.putExtras(bundle);
                        startActivity(intent);
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    protected void getData() {
        // Cleared before each request so that a reload does not duplicate entries already shown.
        hotList.clear();

        loadingLayout.setStatus(LoadingLayout.Loading);

        // The hot-search request is sent with an empty query map.
        Map<String, Object> queryMap = new HashMap<>();
        ApiService.GetHotSearch callService = ApiWrapper.getInstance().create(ApiService.GetHotSearch.class);
        Call<BaseCallModel<List<String>>> callModelCall = callService.getHotSearch(queryMap);
        callModelCall.enqueue(new BaseCallback<BaseCallModel<List<String>>>() {
            @Override
            public void onSuc(Response<BaseCallModel<List<String>>> response) {
                hotList.addAll(response.body().getData());
                // The history tags are first built once the hot list arrives, so on a failure
                // both flow layouts stay unset until the history changes.
                refreshHistory();
                refresh();
                loadingLayout.setStatus(LoadingLayout.Success);
            }

            @Override
            public void onFail(String s) {
                loadingLayout.setStatus(LoadingLayout.Error);
            }

            @Override
            public void onNetFail(String s) {
                loadingLayout.setStatus(LoadingLayout.No_Network);
            }

            @Override
            public void onEmpty(String s) {
                loadingLayout.setStatus(LoadingLayout.Empty);

            }
        });

    }

    /**
     * Rebuilds the history tags from the currently stored list; called after the hot list loads,
     * after a search and after clearing.
     */
    private void refreshHistory() {
        mHistoryFll.setAdapter(new TagAdapter<String>(User.getInstance().getTagList()) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                historyText = (TextView) layoutInflater.inflate(R.layout.item_flow_bg,
                        mHistoryFll, false);
                historyText.setText(s);
                return historyText;
            }
        });
        mHistoryFll.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                Bundle bundle = new Bundle();
                Intent intent = new Intent(getApplicationContext(), SearchResultActivity.class);
                // Reads the stored list at tap time, so the position has to match the tags as last
                // built; refreshHistory runs after every change made here to keep the two in step.
                bundle.putString("SearchResultActivity", User.getInstance().getTagList().get(position));
                intent.putExtras(bundle);
                startActivity(intent);
                return true;
            }
        });
    }

    /**
     * Builds the hot-search tags from hotList; a tap opens results for the term at that position.
     */
    private void refresh() {
        mHotFll.setAdapter(new TagAdapter<String>(hotList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                hotText = (TextView) layoutInflater.inflate(R.layout.item_flow_bg,
                        mHotFll, false);
                hotText.setText(s);
                return hotText;
            }
        });
        mHotFll.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                Bundle bundle = new Bundle();
                Intent intent = new Intent(getApplicationContext(), SearchResultActivity.class);
                bundle.putString("SearchResultActivity", hotList.get(position));
                intent.putExtras(bundle);
                startActivity(intent);
                return true;
            }
        });
    }

}
