/*
 * Shows a list of comment messages and opens the page a tapped message refers to. init sets up a
 * loading state and an adapter over the messageComments list. getData fetches the messages,
 * appends them to that list and refreshes the adapter, then sends a clear-message request.
 * CommentViewHolder draws each row, and a click hands the row's MessageComment back to
 * commentListener, which picks a detail activity from the comment's type fields.
 */
package com.jaldevo.client.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaldevo.client.R;
import com.jaldevo.client.api.ApiService;
import com.jaldevo.client.api.ApiWrapper;
import com.jaldevo.client.api.BaseCallModel;
import com.jaldevo.client.api.BaseCallback;
import com.jaldevo.client.base.BaseLoadActivity;
import com.jaldevo.client.bean.MessageComment;
import com.jaldevo.client.util.DateUtil;
import com.jaldevo.client.util.ImageLoaderUtil;
import com.jaldevo.client.util.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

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

public class CommentActivity extends BaseLoadActivity {

    @BindView(R.id.comment_rel)
    RecyclerView commentRel;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Adapter over messageComments, created in init. getData changes the list in place and then
     * refreshes it, so the list object itself must never be replaced.
     */
    private EasyRecyclerAdapter mCommentAdapter;
    private List<MessageComment> messageComments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment;
    }

    @Override
    protected void init() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.black));
        // Starts in the loading state until getData's callback switches it to success, error, no
        // network or empty. Pull-to-refresh is turned off, so no gesture reloads the list.
        loadingLayout.setStatus(LoadingLayout.Loading);
        smartRefreshLayout.setEnableRefresh(false);
        // The holder class is given to the adapter by type, and commentListener is registered with
        // it so each holder can look it up on click.
        mCommentAdapter = new EasyRecyclerAdapter<MessageComment>(getApplicationContext(), CommentViewHolder.class, messageComments, commentListener);
        commentRel.setAdapter(mCommentAdapter);
        commentRel.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
    }


    @Override
    protected void getData() {
        // The request is sent with an empty parameter map. The success callback uses
        // mCommentAdapter, so it relies on init having run first.
        Map<String, Object> map = new HashMap<>();
        ApiService.GetMessageComment getMessageComment = ApiWrapper.getInstance().create(ApiService.GetMessageComment.class);
        Call<BaseCallModel<List<MessageComment>>> callModelCall = getMessageComment.getContent(map);
        callModelCall.enqueue(new BaseCallback<BaseCallModel<List<MessageComment>>>() {
            @Override
            public void onSuc(Response<BaseCallModel<List<MessageComment>>> response) {
                loadingLayout.setStatus(LoadingLayout.Success);
                // Results are appended rather than replacing the list, so a second successful load
                // would add the same messages again.
                messageComments.addAll(response.body().getData());
                mCommentAdapter.notifyDataSetChanged();
                // clearMessage is called only on the success path, so a failed, empty or offline
                // load never sends the clear request.
                clearMessage();
            }

            @Override
            public void onFail(String message) {
                loadingLayout.setStatus(LoadingLayout.Error);
            }

            @Override
            public void onNetFail(String message) {
                loadingLayout.setStatus(LoadingLayout.No_Network);
            }

            @Override
            public void onEmpty(String message) {
                loadingLayout.setStatus(LoadingLayout.Empty);
            }
        });
    }

    /**
     * Sends a clear request with an empty parameter map and ignores every outcome. All four
     * callbacks are empty, so neither the screen nor the list changes, whatever the server
     * answers.
     */
    private void clearMessage() {
        Map<String, Object> map = new HashMap<>();
        ApiService.ClearMessage clearMessage = ApiWrapper.getInstance().create(ApiService.ClearMessage.class);
        Call<BaseCallModel<String>> callModelCall = clearMessage.clearMessage(map);
        callModelCall.enqueue(new BaseCallback<BaseCallModel<String>>() {
            @Override
            public void onSuc(Response<BaseCallModel<String>> response) {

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

    /**
     * Routes a tapped message to a detail page, using the source comment when present and
     * otherwise the target comment. Type "2" opens FeatureDetailActivity with target_id under
     * "feature_id". Type "3" checks socially_type: "1" opens TradeDetailActivity and "2" opens
     * AppriseDetailActivity, both with target_id under "id". For example, a message with no source
     * comment, whose target comment has type "3", socially_type "2" and target_id "15", starts
     * AppriseDetailActivity with id "15". Any other type or socially_type does nothing.
     */
    private CommentViewHolder.CommentListener commentListener = new CommentViewHolder.CommentListener() {
        @Override
        public void onItemClick(MessageComment messageComment) {
            if (messageComment.getSourceComment() != null) {
                if (messageComment.getSourceComment().getType().equals("2")) {
                    //特征
                    Bundle data = new Bundle();
                    data.putString("feature_id", messageComment.getSourceComment().getTarget_id());
                    Intent intent = new Intent(getApplicationContext(), FeatureDetailActivity.class);
                    intent.putExtras(data);
                    startActivity(intent);
                } else if (messageComment.getSourceComment().getType().equals("3")) {
                    //社交讨论
                    if (messageComment.getSourceComment().getSocially_type().equals("1")) {
                        Bundle bundle = new Bundle();
                        Intent intent = new Intent(getApplicationContext(), TradeDetailActivity.class);
                        bundle.putString("id", messageComment.getSourceComment().getTarget_id());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else if (messageComment.getSourceComment().getSocially_type().equals("2")) {
                        //代表好评差评页面
                        Bundle bundle = new Bundle();
                        Intent intent = new Intent(getApplicationContext(), AppriseDetailActivity.class);
                        bundle.putString("id", messageComment.getSourceComment().getTarget_id());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            } else {
                // Mirrors the branch above but reads every value from the target comment.
                if (messageComment.getTargetComment().getType().equals("2")) {
                    //特征
                    Bundle data = new Bundle();
                    data.putString("feature_id", messageComment.getTargetComment().getTarget_id());
                    Intent intent = new Intent(getApplicationContext(), FeatureDetailActivity.class);
                    intent.putExtras(data);
                    startActivity(intent);
                } else if (messageComment.getTargetComment().getType().equals("3")) {
                    //社交讨论
                    if (messageComment.getTargetComment().getSocially_type().equals("1")) {
                        Bundle bundle = new Bundle();
                        Intent intent = new Intent(getApplicationContext(), TradeDetailActivity.class);
                        bundle.putString("id", messageComment.getTargetComment().getTarget_id());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else if (messageComment.getTargetComment().getSocially_type().equals("2")) {
                        //代表好评差评页面
                        Bundle bundle = new Bundle();
                        Intent intent = new Intent(getApplicationContext(), AppriseDetailActivity.class);
                        bundle.putString("id", messageComment.getTargetComment().getTarget_id());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            }
        }
    };

    @OnClick(R.id.left_rl)
    void onBackClick() {
        finish();
    }

    /**
     * Row view for one MessageComment. It is inflated from the layout named in LayoutId, and each
     * ViewId field is filled from that layout.
     */
    @LayoutId(R.layout.item_trade_comment)
    public static class CommentViewHolder extends ItemViewHolder<MessageComment> {

        @ViewId(R.id.image)
        CircleImageView image;
        @ViewId(R.id.name)
        TextView name;
        @ViewId(R.id.time)
        TextView time;
        @ViewId(R.id.comment_name)
        TextView commentName;
        @ViewId(R.id.quote)
        TextView quote;
        @ViewId(R.id.quote_ll)
        LinearLayout quoteLl;
        @ViewId(R.id.comment)
        TextView comment;

        public CommentViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onSetValues(MessageComment item, PositionInfo positionInfo) {
            ImageLoaderUtil.getInstance().displayImageView(getContext(), item.getSender().getAvatar(), image);
            time.setText(DateUtil.getBeforeDate(Long.valueOf(item.getCreate_time())) + "前");
            name.setText(item.getSender().getUsername());
            // Rows are reused for other items, so the comment text is set to empty when the target
            // comment or its content is missing. Otherwise the row would keep a previous item's
            // text.
            if (item.getTargetComment() != null && item.getTargetComment().getContent() != null) {
                comment.setText(item.getTargetComment().getContent());
            } else {
                comment.setText("");
            }
            // The quote block is likewise reset to GONE when there is no source comment. When it
            // is shown, its name line is the sender's username with an "@" prefix.
            if (item.getSourceComment() != null) {
                quoteLl.setVisibility(View.VISIBLE);
                commentName.setText("@" + item.getSender().getUsername());
                quote.setText(item.getSourceComment().getContent());
            } else {
                quoteLl.setVisibility(View.GONE);
            }
        }

        @Override
        public void onSetListeners() {
            super.onSetListeners();
            // The whole row is clickable. The listener is fetched at click time and given the item
            // bound to the holder at that moment, so a recycled row reports its current item.
            getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommentListener listener = getListener(CommentListener.class);
                    listener.onItemClick(getItem());
                }
            });
        }

        /**
         * Implemented by the activity's commentListener and reached through the listener
         * registered with the adapter.
         */
        public interface CommentListener {
            void onItemClick(MessageComment messageComment);
        }
    }
}
