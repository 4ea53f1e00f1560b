/*
 * Lets the user compose a trade post, or edit an existing one passed in under the "trade" extra,
 * and publish it to the server. Each picked picture is shown in a grid, downsampled by
 * getStringUrl to a JPEG copy, and uploaded by savePicture. The value the server returns is stored
 * in stringMap, keyed by the picture's original path. onMoreClick validates the form, joins those
 * returned values into a comma-separated "pic" field together with the fields chosen on screen,
 * and sends it. init also loads selectable tags into a horizontal list, where a click marks
 * exactly one tag as checked.
 */
package com.jaldevo.client.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.jaldevo.client.bean.Tags;
import com.jaldevo.client.bean.TradeData;
import com.jaldevo.client.util.ImageLoaderUtil;
import com.jaldevo.client.util.StatusBarUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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

public class SetTradeActivity extends AppCompatActivity {

    @BindView(R.id.trade_edt)
    EditText mTradeEdt;
    @BindView(R.id.price_edt)
    EditText mPriceEdt;
    @BindView(R.id.set)
    TextView mSetTv;
    @BindView(R.id.get)
    TextView mGetTv;
    @BindView(R.id.exchange)
    TextView mExchangeTv;
    @BindView(R.id.apprise_yes)
    TextView mYesTv;
    @BindView(R.id.apprise_not)
    TextView mNotTv;
    @BindView(R.id.picture_rel)
    RecyclerView mPictureRel;
    @BindView(R.id.tag_rel)
    RecyclerView mTagRel;
    @BindView(R.id.tag_ll)
    LinearLayout mTagLl;

    private Unbinder unbinder;
    private static final int REQUEST_IMAGE = 1;
    /**
     * Paths shown in the picture grid, in display order; the picture adapter is built over this
     * same list, so every change must be followed by notifyDataSetChanged.
     */
    private List<String> urlList = new ArrayList<>();
    /**
     * Reused buffer that collects the comma-joined picture values for the "pic" field; each value
     * is followed by a comma, so two pictures give "x,y,".
     */
    private StringBuffer stringBuffer = new StringBuffer();
    /**
     * Maps a picture's original local path to the value the upload returned for it; an entry
     * appears only after that upload answers successfully.
     */
    private Map<String, String> stringMap = new HashMap<>();
    /**
     * Overwritten on every loop pass in savePicture; each upload call is handed its own body when
     * it is created.
     */
    private RequestBody requestBody;
    private EasyRecyclerAdapter mPictureAdapter;
    private EasyRecyclerAdapter mTagAdapter;
    // 3 means no trade type chosen yet
    private int type = 3;
    /**
     * 1 when "identified" is chosen and 0 when it is not; it defaults to 0 and is sent as
     * data[is_identified].
     */
    private int identify = 0;
    /**
     * Non-null only in edit mode, that is, when the starting intent carries extras; it supplies
     * the socially_id sent on publish.
     */
    private TradeData tradeData = null;
    /**
     * Picture values that came with the trade being edited; they need no upload and are sent as
     * they are, ahead of new uploads.
     */
    private List<String> webString = new ArrayList<>();
    private List<Tags> tagList = new ArrayList<>();
    /**
     * Id of the checked tag; it stays null until a tag is clicked, and data[tag_id] is omitted
     * while it is empty.
     */
    private String tagId = null;

    /**
     * Opens the multi-image selector with the camera allowed and at most 9 picks; the intent does
     * not count pictures already in urlList, so repeated picks keep adding.
     */
    @OnClick(R.id.add_img)
    void onAddClick() {
        Intent intent = new Intent(getApplicationContext(), MultiImageSelectorActivity.class);
        intent.putExtra("show_camera", true);
        intent.putExtra("max_select_count", 9);
        intent.putExtra("select_count_mode", 1);
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    /**
     * Only a successful result for REQUEST_IMAGE is handled; a cancelled pick leaves the grid
     * unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE) {
            if (resultCode == RESULT_OK) {
                // The picked paths are shown at once, before their uploads finish, so the grid can
                // hold pictures that have no stringMap entry yet.
                urlList.addAll(data.getStringArrayListExtra("select_result"));
                mPictureAdapter.notifyDataSetChanged();
                // Starts one upload per picked path; the results land in stringMap asynchronously,
                // keyed by these same path strings.
                savePicture(data.getStringArrayListExtra("select_result"));
            }
        }
    }

    /**
     * Opens OGRuleActivity with the bundle entry "type" set to "apply".
     */
    @OnClick(R.id.apprise)
    void onAppriseClick() {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(getApplicationContext(), OGRuleActivity.class);
        bundle.putString("type", "apply");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * The three trade buttons act as a single choice: the picked one gets pop_size_bg, the others
     * pop_value_bg, and type becomes 1 for get, 0 for set or 2 for exchange.
     */
    @OnClick(R.id.get)
    void onGetClick() {
        type = 1;
        mGetTv.setBackground(getResources().getDrawable(R.drawable.pop_size_bg));
        mSetTv.setBackground(getResources().getDrawable(R.drawable.pop_value_bg));
        mExchangeTv.setBackground(getResources().getDrawable(R.drawable.pop_value_bg));
    }

    @OnClick(R.id.set)
    void onSetClick() {
        type = 0;
        mGetTv.setBackground(getResources().getDrawable(R.drawable.pop_value_bg));
        mSetTv.setBackground(getResources().getDrawable(R.drawable.pop_size_bg));
        mExchangeTv.setBackground(getResources().getDrawable(R.drawable.pop_value_bg));
    }

    @OnClick(R.id.exchange)
    void onExchangeClick() {
        type = 2;
        mExchangeTv.setBackground(getResources().getDrawable(R.drawable.pop_size_bg));
        mGetTv.setBackground(getResources().getDrawable(R.drawable.pop_value_bg));
        mSetTv.setBackground(getResources().getDrawable(R.drawable.pop_value_bg));
    }

    @OnClick(R.id.apprise_yes)
    void onYesClick() {
        identify = 1;
        mYesTv.setBackground(getResources().getDrawable(R.drawable.pop_size_bg));
        mNotTv.setBackground(getResources().getDrawable(R.drawable.pop_value_bg));
    }

    @OnClick(R.id.apprise_not)
    void onNotClick() {
        identify = 0;
        mYesTv.setBackground(getResources().getDrawable(R.drawable.pop_value_bg));
        mNotTv.setBackground(getResources().getDrawable(R.drawable.pop_size_bg));
    }

    @OnClick(R.id.back)
    void onLeftClick() {
        finish();
    }

    /**
     * Checks the title, the pictures, the type and the price in that order and shows only the
     * first failing message; it builds the request map only when all four pass.
     */
    @OnClick(R.id.more)
    void onMoreClick() {
        if (TextUtils.isEmpty(mTradeEdt.getText().toString().trim())) {
            Toast.makeText(getApplicationContext(), "交易信息不能为空", Toast.LENGTH_SHORT).show();
        } else if (urlList.size() == 0) {
            Toast.makeText(getApplicationContext(), "交易图片不能为空", Toast.LENGTH_SHORT).show();
        } else if (type == 3) {
            Toast.makeText(getApplicationContext(), "交易类型不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(mPriceEdt.getText().toString().trim())) {
            Toast.makeText(getApplicationContext(), "交易价格不能为空", Toast.LENGTH_SHORT).show();
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("data[title]", mTradeEdt.getText().toString().trim());
            map.put("data[price]", mPriceEdt.getText().toString().trim());
            // Emptied on each press: a refused publish must not send its pictures again.
            stringBuffer.setLength(0);
            map.put("data[trading_type]", type);
            map.put("data[is_identified]", identify);
            // plate_id is sent as a fixed 100 on every publish.
            map.put("plate_id", 100);
            if (!TextUtils.isEmpty(tagId)) {
                map.put("data[tag_id]", tagId);
            }
            // Edit mode: values of new uploads are gathered by walking stringMap keys, which a
            // HashMap returns in no set order. A key is kept only if its picture is still in
            // urlList, so a picture removed with its close button is dropped.
            if (getIntent().getExtras() != null) {
                List<String> stringList = new ArrayList<>();
                if (stringMap.keySet().size() > 0) {
                    for (String key : stringMap.keySet()) {
                        if (urlList.contains(key)) {
                            stringList.add(stringMap.get(key));
                        }
                    }
                }
                // Carried-over pictures go first; for example, webString ["w1"] and one new upload
                // "z" give "w1,z,".
                stringList.addAll(0, webString);
                for (String string : stringList) {
                    stringBuffer.append(string + ",");
                }
                // Ties the publish to the trade being edited; this relies on tradeData having been
                // set by init from the same extras.
                map.put("data[socially_id]", tradeData.getSocially().getSocially_id());
            } else {
                // New post: values follow urlList order. A path with no stringMap entry, because
                // its upload has not answered or failed, adds nothing to "pic".
                for (String string : urlList) {
                    for (String key : stringMap.keySet()) {
                        if (key.equals(string)) {
                            stringBuffer.append(stringMap.get(key) + ",");
                        }
                    }
                }
            }
            map.put("pic", stringBuffer.toString());
            ApiService.SendTrade sendTrade = ApiWrapper.getInstance().create(ApiService.SendTrade.class);
            Call<BaseCallModel<Object>> callModelCall = sendTrade.sendTrade(map);
            // On success the screen closes; onFail shows the server message, and the form stays
            // filled so the user can press again.
            callModelCall.enqueue(new BaseCallback<BaseCallModel<Object>>() {
                @Override
                public void onSuc(Response<BaseCallModel<Object>> response) {
                    Toast.makeText(getApplicationContext(), "发布成功", Toast.LENGTH_SHORT).show();
                    finish();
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
        setContentView(R.layout.activity_set_trade);
        unbinder = ButterKnife.bind(this);
        init();
    }

    /**
     * Sets up both lists, prefills the form in edit mode, and then requests the tags; the adapters
     * are bound to urlList and tagList, which are filled later in place.
     */
    private void init() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.black));
        // The picture grid shows three columns.
        mPictureRel.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
        mPictureAdapter = new EasyRecyclerAdapter<>(getApplicationContext(), ReturnViewHolder.class, urlList,
                tradeListener);
        mPictureRel.setAdapter(mPictureAdapter);
        mPictureRel.setNestedScrollingEnabled(false);
        // Edit mode copies the stored pictures into both urlList, for display, and webString, for
        // sending, and then prefills the title, price, type and identified state.
        if (getIntent().getExtras() != null) {
            tradeData = (TradeData) getIntent().getExtras().getSerializable("trade");
            mTradeEdt.setText(tradeData.getSocially().getTitle());
            urlList.addAll(tradeData.getSocially().getPic());
            webString.addAll(tradeData.getSocially().getPic());
            mPictureAdapter.notifyDataSetChanged();
            // "0" highlights set, "1" highlights get, and any other value highlights exchange,
            // matching the type codes the click handlers assign.
            if (tradeData.getSocially().getTrading_type().equals("0")) {
                mGetTv.setBackground(getResources().getDrawable(R.drawable.pop_value_bg));
                mSetTv.setBackground(getResources().getDrawable(R.drawable.pop_size_bg));
                mExchangeTv.setBackground(getResources().getDrawable(R.drawable.pop_value_bg));
            } else if (tradeData.getSocially().getTrading_type().equals("1")) {
                mGetTv.setBackground(getResources().getDrawable(R.drawable.pop_size_bg));
                mSetTv.setBackground(getResources().getDrawable(R.drawable.pop_value_bg));
                mExchangeTv.setBackground(getResources().getDrawable(R.drawable.pop_value_bg));
            } else {
                mGetTv.setBackground(getResources().getDrawable(R.drawable.pop_value_bg));
                mSetTv.setBackground(getResources().getDrawable(R.drawable.pop_value_bg));
                mExchangeTv.setBackground(getResources().getDrawable(R.drawable.pop_size_bg));
            }
            if (tradeData.getSocially().getIdentified().equals("1")) {
                mYesTv.setBackground(getResources().getDrawable(R.drawable.pop_size_bg));
                mNotTv.setBackground(getResources().getDrawable(R.drawable.pop_value_bg));
            } else {
                mYesTv.setBackground(getResources().getDrawable(R.drawable.pop_value_bg));
                mNotTv.setBackground(getResources().getDrawable(R.drawable.pop_size_bg));
            }
            // Both strings are parsed as integers, so a non-numeric value would throw
            // NumberFormatException here.
            identify = Integer.valueOf(tradeData.getSocially().getIdentified());
            type = Integer.valueOf(tradeData.getSocially().getTrading_type());
            mPriceEdt.setText(tradeData.getSocially().getPrice());
        }
        mTagAdapter = new EasyRecyclerAdapter<>(getApplicationContext(), TradeTagViewHolder.class, tagList, tagListener);
        mTagRel.setAdapter(mTagAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mTagRel.setLayoutManager(linearLayoutManager);
        // The tag request is sent with an empty parameter map.
        Map<String, Object> map = new HashMap<>();
        ApiService.GetSociallyTag getSociallyTag = ApiWrapper.getInstance().create(ApiService.GetSociallyTag.class);
        Call<BaseCallModel<List<Tags>>> callModelCall = getSociallyTag.getTag(map);
        callModelCall.enqueue(new BaseCallback<BaseCallModel<List<Tags>>>() {
            @Override
            public void onSuc(Response<BaseCallModel<List<Tags>>> response) {
                // Tags are appended to the list the adapter already holds, then the adapter is
                // refreshed.
                tagList.addAll(response.body().getData());
                mTagAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String message) {
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNetFail(String message) {
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onEmpty(String message) {
                // With no tags returned, the whole tag row is hidden, and tagId stays null, so no
                // tag is sent.
                mTagLl.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Makes a smaller copy of each path and uploads it; each upload's result is stored under the
     * original path, not the copy's path, so it matches the strings kept in urlList.
     */
    private void savePicture(final List<String> strings) {
        for (int i = 0; i < strings.size(); i++) {
            // The loop index is copied into a final local so each callback can find its own path
            // after the loop has moved on.
            final int number = i;
            // Temp files are named by the index within this batch and the time, so a later pick
            // does not overwrite a copy that is still uploading.
            String url = getStringUrl(strings.get(i), i);
            ApiService.UploadImg service = ApiWrapper.getInstance().create(ApiService.UploadImg.class);
            // Each file goes as a multipart form part named "pictures" with the fixed filename
            // "test.png", whatever its real format.
            requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("pictures", "test.png",
                            RequestBody.create(MediaType.parse("image/*"), new File(url))).build();
            Call<BaseCallModel<String>> call = service.upload(requestBody);
            call.enqueue(new BaseCallback<BaseCallModel<String>>() {
                @Override
                public void onSuc(Response<BaseCallModel<String>> response) {
                    // Stores the server's returned value for this picture; onMoreClick reads it
                    // back by path.
                    stringMap.put(strings.get(number), response.body().getData());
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

    // Downsamples the picked image and writes it as JPEG to external storage for upload
    private String getStringUrl(String url, int i) {
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        // A sample size of 2 halves both sides, so a 4000x3000 photo decodes to 2000x1500, a
        // quarter of the pixels.
        options.inSampleSize = 2;
        bitmap = BitmapFactory.decodeFile(url, options);
        // If the file cannot be decoded as an image, the original path is uploaded unchanged.
        if (bitmap == null) {
            return url;
        }
        // For i = 0 this is the external storage root plus "/og0_" and the time.
        File file = new File(Environment.getExternalStorageDirectory().getAbsoluteFile()
                + "/og" + "" + i + "_" + System.currentTimeMillis());
        try {
            // The stream is closed in finally so a failed compress or flush does not leave the
            // file open; any IOException falls back to uploading the original path.
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
            } finally {
                bos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return url;
        }
        return file.getPath();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * Receives clicks from the picture items: the close button removes a picture and a tap on the
     * item opens it zoomed.
     */
    private ReturnViewHolder.TradeListener tradeListener = new ReturnViewHolder.TradeListener() {

        @Override
        public void onCloseClick(String string) {
            // Removing the path from urlList is enough to keep its upload out of the next publish;
            // the stringMap entry stays, but both publish branches skip it.
            urlList.remove(string);
            webString.remove(string);
            mPictureAdapter.notifyDataSetChanged();
        }

        @Override
        public void onItemClick(String string) {
            Bundle bundle = new Bundle();
            Intent intent = new Intent(getApplicationContext(), ZoomImageActivity.class);
            bundle.putString("url", string);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };

    /**
     * Single-selection handler: the clicked tag is checked and every other tag is unchecked.
     * Clicking the checked tag again keeps it checked, so tagId cannot go back to null.
     */
    private TradeTagViewHolder.onTagListener tagListener = new TradeTagViewHolder.onTagListener() {
        @Override
        public void onTagClick(Tags tags) {
            for (Tags tag : tagList) {
                // Tags are matched by id, not by object, so a tag equal in id to the clicked one
                // is the one marked.
                if (tag.getTag_id().equals(tags.getTag_id())) {
                    tag.setCheck(true);
                    tagId = tag.getTag_id();
                } else {
                    tag.setCheck(false);
                }
            }
            mTagAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Grid cell for one picture path: it loads the image and forwards taps and close clicks to the
     * TradeListener that was given to the adapter.
     */
    @LayoutId(R.layout.item_return_img)
    public static class ReturnViewHolder extends ItemViewHolder<String> {

        @ViewId(R.id.img)
        ImageView imageView;

        @ViewId(R.id.close_img)
        ImageView closeImg;

        public ReturnViewHolder(View view) {
            super(view);
        }

        @Override
        public void onSetListeners() {
            super.onSetListeners();
            getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getListener returns the listener object passed to the EasyRecyclerAdapter
                    // constructor, here tradeListener.
                    TradeListener tradeListener = getListener(TradeListener.class);
                    tradeListener.onItemClick(getItem());
                }
            });
            closeImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TradeListener tradeListener = getListener(TradeListener.class);
                    tradeListener.onCloseClick(getItem());
                }
            });
        }

        @Override
        public void onSetValues(String item, PositionInfo positionInfo) {
            // The item is a path or a stored picture value, and ImageLoaderUtil is given either
            // one as it is.
            ImageLoaderUtil.getInstance().displayImageView(getContext(), item, imageView);
        }

        /**
         * Both callbacks receive the item string itself, which onCloseClick uses to remove that
         * entry from urlList and webString.
         */
        public interface TradeListener {

            void onCloseClick(String string);

            void onItemClick(String string);
        }
    }

    /**
     * Cell in the horizontal tag list: it shows the tag's image and name and reports clicks to the
     * onTagListener given to the adapter.
     */
    @LayoutId(R.layout.item_trade_tag)
    public static class TradeTagViewHolder extends ItemViewHolder<Tags> {

        @ViewId(R.id.img)
        CircleImageView imageView;

        @ViewId(R.id.name)
        TextView name;

        public TradeTagViewHolder(View view) {
            super(view);
        }

        @Override
        public void onSetValues(Tags item, PositionInfo positionInfo) {
            ImageLoaderUtil.getInstance().displayImageView(getContext(), item.getImage_url(), imageView);
            name.setText(item.getTag_name());
            // The border color is the only sign of selection; it is redrawn from isCheck each time
            // the adapter rebinds after a click.
            if (item.isCheck()) {
                imageView.setBorderColor(getContext().getResources().getColor(R.color.theme_color));
            } else {
                imageView.setBorderColor(getContext().getResources().getColor(R.color.white));
            }
        }

        @Override
        public void onSetListeners() {
            super.onSetListeners();
            getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Resolves to tagListener, the object passed when mTagAdapter was built in
                    // init.
                    onTagListener onTagListener = getListener(TradeTagViewHolder.onTagListener.class);
                    onTagListener.onTagClick(getItem());
                }
            });
        }

        /**
         * Called with the bound Tags item; the handler updates the check flags on every item in
         * tagList.
         */
        public interface onTagListener {
            void onTagClick(Tags tags);
        }
    }

}
