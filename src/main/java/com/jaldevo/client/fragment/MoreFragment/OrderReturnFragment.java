/*
 * Collects a return or refund request for one order item and posts it as a multipart form.
 * `newInstance` packs the order id, state and bought quantity into arguments, and `onCreate` reads
 * them back. The state picks the toolbar title and the list of reasons offered in the reason
 * dialog. The quantity stays between 1 and the bought number, and the note shows a 200-character
 * countdown. Each picked image is shown in a three-column grid from `urlList`, and a downsampled
 * JPEG copy is saved to external storage with its path added to `stringUrls`. On submit the
 * reason, note, quantity and one file part per saved copy are sent, and success closes the host
 * activity.
 */
package com.jaldevo.client.fragment.MoreFragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jaldevo.client.R;
import com.jaldevo.client.api.ApiService;
import com.jaldevo.client.api.ApiWrapper;
import com.jaldevo.client.api.BaseCallModel;
import com.jaldevo.client.api.BaseCallback;
import com.jaldevo.client.base.AppFragment;
import com.jaldevo.client.util.ImageLoaderUtil;
import com.jaldevo.client.util.StatusBarUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

import uk.co.ribot.easyadapter.EasyRecyclerAdapter;
import uk.co.ribot.easyadapter.ItemViewHolder;
import uk.co.ribot.easyadapter.PositionInfo;
import uk.co.ribot.easyadapter.annotations.LayoutId;
import uk.co.ribot.easyadapter.annotations.ViewId;

public class OrderReturnFragment extends AppFragment {

    @BindView(R.id.return_tv)
    TextView mReturnTv;
    @BindView(R.id.number_tv)
    TextView mNumberTv;
    @BindView(R.id.return_notice)
    TextView mReturnNotice;
    @BindView(R.id.notice_edt)
    EditText mNoticeEdt;
    @BindView(R.id.return_rel)
    RecyclerView mReturnRel;
    /**
     * Created in `initView` over `urlList` itself, so `onActivityResult` only has to notify it
     * after appending.
     */
    private EasyRecyclerAdapter mReturnAdapter;
    /**
     * Request code passed to the image picker and checked again in `onActivityResult`.
     */
    private static final int REQUEST_IMAGE = 1;
    /**
     * Reason options, reloaded each time the reason dialog opens; a state outside 2, 3, 4 and 9
     * leaves the previous contents, empty at first, so the dialog can show no items.
     */
    private String[] stringList = new String[0];
    /**
     * Original picked paths, the grid's data; compressed copies are kept separately in
     * `stringUrls`.
     */
    private List<String> urlList = new ArrayList<>();
    /**
     * Stays null until a reason is chosen in the dialog, and submit refuses to send while it is
     * empty.
     */
    private String returnReason = null;
    /**
     * Return quantity sent as "number"; starts at 1 and is kept within 1 and the bought `number`
     * by the minus and add buttons.
     */
    private int showNumber = 1;
    /**
     * Filled from the arguments: `state` chooses title and reasons, `id` is sent as
     * orderFeatureID, and `number` is parsed as the upper bound of `showNumber`.
     */
    private String state, id, number;
    /**
     * Rebuilt on every submit, with or without photo parts.
     */
    private RequestBody requestBody;
    /**
     * The compressed copies of the picked images, one photo part each; empty means the request is
     * sent without a photo part.
     */
    private List<String> stringUrls = new ArrayList<>();

    /**
     * Each pick allows one image (camera allowed), and every result is appended, so repeated picks
     * build up the photo list.
     */
    @OnClick(R.id.upload_img)
    void uploadClick() {
        Intent intent = new Intent(getActivity(), MultiImageSelectorActivity.class);
        // 是否显示调用相机拍照
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, true);
        // 最大图片选择数量
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 1);
        // 设置模式 (支持 单选/MultiImageSelectorActivity.MODE_SINGLE 或者 多选/MultiImageSelectorActivity.MODE_MULTI)
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, MultiImageSelectorActivity.MODE_MULTI);
        startActivityForResult(intent, REQUEST_IMAGE);
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 获取返回的图片列表
        if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK) {
            // Picked paths are appended to urlList, which is the adapter's backing list. Each new
            // entry is compressed, so every pick shown is uploaded.
            int picked = urlList.size();
            urlList.addAll(data.<String>getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT));
            // Only the entries just added are compressed; with 2 earlier picks and 1 new path, the
            // loop runs for index 2 alone.
            for (int i = picked; i < urlList.size(); i++) {
                getStringUrl(urlList.get(i));
            }
            mReturnAdapter.notifyDataSetChanged();
        }

    }

    //压缩图片并保存到本地文件, 记录其路径
    private void getStringUrl(String url) {
        // Decoding at half width and height cuts pixels by four, so a 4000x3000 photo is decoded
        // as 2000x1500.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        options.inSampleSize = 2;
        Bitmap bitmap = BitmapFactory.decodeFile(url, options);
        // An undecodable file records nothing, so that image still shows in the grid but gets no
        // photo part.
        if (bitmap == null) {
            return;
        }
        // One file for each compressed image, numbered in the order of the picks.
        File file = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + "/og" + stringUrls.size());
        // At JPEG quality 100, the size reduction comes from the sampling above, not from
        // compression.
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
            } finally {
                // Closed in `finally`, so the stream is released even if compressing or flushing
                // throws.
                bos.close();
            }
            // The path is recorded only after the file is fully written and closed.
            stringUrls.add(file.getPath());
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "图片保存失败", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.return_minus)
    void onMinusClick() {
        // At 1 the count stays put and a toast says it cannot be 0.
        if (showNumber <= 1) {
            Toast.makeText(getActivity(), "退货数量不能为0", Toast.LENGTH_SHORT).show();
        } else {
            showNumber--;
            mNumberTv.setText(String.valueOf(showNumber));
        }
    }

    @OnClick(R.id.return_add)
    void onAddClick() {
        // `number` is parsed on each tap; with "3" the count goes 1, 2, 3, and the next tap only
        // shows the limit toast.
        if (showNumber >= Integer.valueOf(number)) {
            Toast.makeText(getActivity(), "退货数量不能大于购买数", Toast.LENGTH_SHORT).show();
        } else {
            showNumber++;
            mNumberTv.setText(String.valueOf(showNumber));
        }
    }

    @OnClick(R.id.return_rl)
    void onReturnClick() {
        // States 2 and 3 offer the not-yet-shipped reasons, and 4 and 9 offer the shipped ones,
        // matching the refund and return titles set in `initToolBar`.
        switch (state) {
            case "2":
                stringList = getContext().getResources().getStringArray(R.array.return_unsend);
                break;
            case "3":
                stringList = getContext().getResources().getStringArray(R.array.return_unsend);
                break;
            case "4":
                stringList = getContext().getResources().getStringArray(R.array.return_send);
                break;
            case "9":
                stringList = getContext().getResources().getStringArray(R.array.return_send);
                break;
        }
        new MaterialDialog.Builder(getActivity())
                .title("请选择退货原因")
                .items(stringList)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        mReturnTv.setText(text);
                        // The items come from a string array, so the selected text is a `String`,
                        // and it becomes the refundType field.
                        returnReason = (String) text;
                    }
                })
                .show();
    }

    @OnClick(R.id.return_submit)
    void onSubmitClick() {
        // Only the reason is required; the note may be empty and photos are optional.
        if(TextUtils.isEmpty(returnReason)){
            Toast.makeText(getActivity(),"退货原因不能为空",Toast.LENGTH_SHORT).show();
        }else{
            ApiService.OrderReturn service = ApiWrapper.getInstance().create(ApiService.OrderReturn.class);
            // With no saved copies, only the four text fields are sent.
            if(stringUrls.isEmpty()){
                requestBody = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("orderFeatureID", id)
                        .addFormDataPart("refundType", returnReason)
                        .addFormDataPart("shippingText", mNoticeEdt.getText().toString().trim())
                        .addFormDataPart("number", String.valueOf(showNumber))
                        .build();
            }else{
                // This form matches the one above except for the photos[0], photos[1]... file parts.
                MultipartBody.Builder builder = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("orderFeatureID", id)
                        .addFormDataPart("refundType", returnReason)
                        .addFormDataPart("shippingText", mNoticeEdt.getText().toString().trim())
                        .addFormDataPart("number", String.valueOf(showNumber));
                for (int i = 0; i < stringUrls.size(); i++) {
                    // Parts are named by their index in `stringUrls`; every part gets the same
                    // file name and media type.
                    builder.addFormDataPart("photos[" + i + "]", "test.png", RequestBody.create(MediaType.parse("image/*"), new File(stringUrls.get(i))));
                }
                requestBody = builder.build();
            }
            Call<BaseCallModel<Object>> call = service.orderReturn(requestBody);
            // The request runs asynchronously, so by the time a reply arrives the fragment may
            // already be detached.
            call.enqueue(new BaseCallback<BaseCallModel<Object>>() {
                @Override
                public void onSuc(Response<BaseCallModel<Object>> response) {
                    // `getActivity()` is null once the fragment has left its activity, so the
                    // toast and `finish` are skipped.
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "提交成功", Toast.LENGTH_SHORT).show();
                        // Closes the whole host activity, not just this fragment.
                        getActivity().finish();
                    }
                }

                @Override
                public void onFail(String message) {
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                }

                // Network failures and empty replies give the user no message.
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
    protected int getLayoutId() {
        return R.layout.fragment_order_return;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments set by `newInstance`; `state` must be present before `onReturnClick`
        // and `initToolBar` switch on it.
        id = getArguments().getString("id");
        state = getArguments().getString("state");
        number = getArguments().getString("number");
    }

    /**
     * The parameter order is number, state, id, unlike the order of the bundle keys.
     */
    public static OrderReturnFragment newInstance(String number, String state, String id) {
        OrderReturnFragment fragment = new OrderReturnFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("state", state);
        bundle.putString("number", number);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initToolBar(RelativeLayout barRl, RelativeLayout relativeLayout, TextView centerTv, TextView rightTv) {
        super.initToolBar(barRl, relativeLayout, centerTv, rightTv);
        // A state other than the four listed leaves the title as the base class set it.
        switch (state) {
            case "2":
                centerTv.setText("申请退款");
                break;
            case "3":
                centerTv.setText("申请退款");
                break;
            case "4":
                centerTv.setText("申请退货");
                break;
            case "9":
                centerTv.setText("申请退货");
                break;
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.black), 0);
        // Shows the starting quantity of 1 before any button is pressed.
        mNumberTv.setText(String.valueOf(showNumber));
        mNoticeEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Over 200 characters the text is not cut; a toast warns and the counter keeps its
                // last value. At 150 characters it reads 50 remaining.
                if (editable.length() > 200) {
                    Toast.makeText(getActivity(), "不能输入过多内容", Toast.LENGTH_SHORT).show();
                } else {
                    mReturnNotice.setText("(还可以输入" + (200 - editable.length()) + "字)");
                }
            }
        });
        mReturnAdapter = new EasyRecyclerAdapter<>(getContext(), ReturnViewHolder.class, urlList);
        // Three images per row.
        mReturnRel.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mReturnRel.setAdapter(mReturnAdapter);
    }

    /**
     * Grid cell for one picked image; its close button is hidden, so images cannot be removed
     * here.
     */
    @LayoutId(R.layout.item_return_img)
    public static class ReturnViewHolder extends ItemViewHolder<String> {
        public ReturnViewHolder(View itemView) {
            super(itemView);
        }

        @ViewId(R.id.img)
        ImageView imageView;
        @ViewId(R.id.close_img)
        ImageView closeImg;

        @Override
        public void onSetValues(String item, PositionInfo positionInfo) {
            closeImg.setVisibility(View.GONE);
            // Loads the picked file's original path, not the compressed copy.
            ImageLoaderUtil.getInstance().displayImageView(getContext(),item,imageView);
        }
    }
}
