/*
 * A screen for writing a trade post with a title, a price and pictures, which it then publishes to
 * the server. Every picture the user picks is uploaded as soon as the picker returns, usually as a
 * half-size JPEG copy. stringMap links each local path to the address the upload gives back.
 * Publishing sends the title, the price, plate_id and one comma-joined string of picture
 * addresses. When the activity is opened with extras, it edits an existing trade instead. The
 * trade's title, price and pictures are filled in, its pictures are kept in webString, and its
 * socially id is sent along with the rest. Uploads run asynchronously, so a picture whose upload
 * has not returned, or has failed, is left out of the published pictures.
 */
package com.jaldevo.client.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.jaldevo.client.bean.TradeData;
import com.jaldevo.client.util.ImageLoaderUtil;
import com.jaldevo.client.util.StatusBarUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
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

public class SetAppriseActivity extends AppCompatActivity {

    /**
     * Request code passed to the picker, and the only code that onActivityResult handles.
     */
    private static final int REQUEST_IMAGE = 1;

    @BindView(R.id.picture_rel)
    RecyclerView mPictureRel;
    @BindView(R.id.price_edt)
    EditText mPriceEdt;
    @BindView(R.id.trade_edt)
    EditText mTradeEdt;


    private EasyRecyclerAdapter mPictureAdapter;
    /**
     * Backing list of the picture grid, because the adapter is built on this same list object. It
     * holds picked local paths and, when editing, the trade's existing picture entries. Every
     * change must be followed by notifyDataSetChanged.
     */
    private List<String> urlList = new ArrayList<>();

    private Unbinder unbinder;

    private RequestBody requestBody;
    private StringBuffer stringBuffer = new StringBuffer();
    private String id = null;
    // local picture path -> uploaded picture address
    private Map<String, String> stringMap = new HashMap<>();

    /**
     * Set only when extras are present. onMoreClick reads its socially id only in that same case.
     */
    private TradeData tradeData = null;
    /**
     * The edit target's existing pictures that are still shown. They are sent ahead of newly
     * uploaded addresses, and removing one from the grid also removes it here.
     */
    private List<String> webString = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_apprise);
        // Views must be bound before init, because init reads mPictureRel, mTradeEdt and
        // mPriceEdt.
        unbinder = ButterKnife.bind(this);
        init();
    }

    @OnClick(R.id.more_rl)
    void onMoreClick() {
        // Checks run in order: trimmed title, then price present, then a whole number, then price
        // of at least 200. The first failure shows a toast and nothing is sent.
        if (TextUtils.isEmpty(mTradeEdt.getText().toString().trim())) {
            Toast.makeText(getApplicationContext(), "鉴定信息不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(mPriceEdt.getText().toString())) {
            Toast.makeText(getApplicationContext(), "G币不能为空", Toast.LENGTH_SHORT).show();
        } else if (!isValidPrice(mPriceEdt.getText().toString())) {
            Toast.makeText(getApplicationContext(), "G币格式不正确", Toast.LENGTH_SHORT).show();
        } else if (Integer.valueOf(mPriceEdt.getText().toString()) < 200) {
            Toast.makeText(getApplicationContext(), "G币不能少于200", Toast.LENGTH_SHORT).show();
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("data[title]", mTradeEdt.getText().toString().trim());
            map.put("data[price]", mPriceEdt.getText().toString().trim());
            // Emptied on each press: a refused publish must not send its pictures again.
            stringBuffer.setLength(0);
            // Edit mode, the same condition init used to load tradeData.
            if (getIntent().getExtras() != null) {
                List<String> stringList = new ArrayList<>();
                // Keys are taken in HashMap order, which is unspecified, so new pictures may not
                // appear in the order they were picked. Only keys still present in urlList are
                // kept, so pictures closed in the grid are dropped.
                if (stringMap.keySet().size() > 0) {
                    Iterator<String> iterator = stringMap.keySet().iterator();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        if (urlList.contains(key)) {
                            stringList.add(stringMap.get(key));
                        }
                    }
                }
                // Inserting at index 0 puts the trade's existing pictures before the new ones.
                stringList.addAll(0, webString);
                for (String string : stringList) {
                    // Each address gets a trailing comma, so addresses a and b give "a,b,".
                    stringBuffer.append(string + ",");
                }

                map.put("data[socially_id]", tradeData.getSocially().getSocially_id());
            } else {
                // The new-trade branch walks urlList, so it keeps the order in which pictures were
                // picked. A path missing from stringMap, such as an upload still running, adds
                // nothing.
                for (String string : urlList) {
                    for (String key : stringMap.keySet()) {
                        if (key.equals(string)) {
                            stringBuffer.append(stringMap.get(key) + ",");
                        }
                    }
                }
            }
            map.put("pic", stringBuffer.toString());
            map.put("plate_id", 101);

            ApiService.SendTrade sendTrade = ApiWrapper.getInstance().create(ApiService.SendTrade.class);
            Call<BaseCallModel<Object>> callModelCall = sendTrade.sendTrade(map);
            // On success the screen closes. Server failures show the message. Network failure and
            // an empty result do nothing, so the user can press publish again.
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

    /**
     * All seven picture slots open the same picker. Which slot was tapped is not recorded, and
     * results are simply appended to urlList.
     */
    @OnClick(R.id.one_img)
    void onOneClick() {
        selectImg();
    }

    @OnClick(R.id.two_img)
    void onTwoClick() {
        selectImg();
    }

    @OnClick(R.id.three_img)
    void onThreeClick() {
        selectImg();
    }

    @OnClick(R.id.four_img)
    void onFourClick() {
        selectImg();
    }

    @OnClick(R.id.five_img)
    void onFiveClick() {
        selectImg();
    }

    @OnClick(R.id.six_img)
    void onSixClick() {
        selectImg();
    }

    @OnClick(R.id.seven_img)
    void onSevenClick() {
        selectImg();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            // The original paths are displayed and used as keys in stringMap, even though a
            // resized copy is what gets uploaded. That is why the urlList lookups in onMoreClick
            // match.
            urlList.addAll(data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT));
            mPictureAdapter.notifyDataSetChanged();

            savePicture(data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT));
        }
    }

    private void init() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.black));
        mPictureRel.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
        mPictureAdapter = new EasyRecyclerAdapter(getApplicationContext(), ReturnViewHolder.class, urlList, tradeListener);
        mPictureRel.setAdapter(mPictureAdapter);
        mPictureRel.setNestedScrollingEnabled(false);
        // Edit mode expects a Serializable TradeData under "trade". Its pictures go into both
        // urlList and webString, so closing one affects both lists and publishing keeps the rest.
        if (getIntent().getExtras() != null) {
            tradeData = (TradeData) getIntent().getExtras().getSerializable("trade");
            mTradeEdt.setText(tradeData.getSocially().getTitle());
            urlList.addAll(tradeData.getSocially().getPic());
            webString.addAll(tradeData.getSocially().getPic());
            mPictureAdapter.notifyDataSetChanged();
            mPriceEdt.setText(tradeData.getSocially().getPrice());
        }
    }

    /**
     * Enqueues one upload per path, all at once, so callbacks can arrive in any order. On failure
     * the path stays in the grid but has no stringMap entry, so it is silently left out of the
     * publish.
     */
    private void savePicture(List<String> strings) {
        for (int i = 0; i < strings.size(); i++) {
            // A fixed copy of i, so each callback stores its result under its own path.
            int number = i;
            // Passing i keeps file names distinct within one batch, which can share the same
            // millisecond.
            String url = getStringUrl(strings.get(i), i);

            ApiService.UploadImg service = ApiWrapper.getInstance().create(ApiService.UploadImg.class);
            requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("pictures", "test.png", RequestBody.create(MediaType.parse("image/*"), new File(url)))
                    .build();

            Call<BaseCallModel<String>> call = service.upload(requestBody);
            call.enqueue(new BaseCallback<BaseCallModel<String>>() {
                @Override
                public void onSuc(Response<BaseCallModel<String>> response) {
                    // The data field of the response body is the stored address for this local
                    // path.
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


    /**
     * Decodes the picture at half width and height and re-encodes it as JPEG at quality 100. For
     * example, 4000x3000 becomes 2000x1500. The file name combines i with the current time, so
     * later batches do not overwrite earlier copies.
     */
    private String getStringUrl(String url, int i) {
        Bitmap bitmap = null;
        File file = null;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        options.inSampleSize = 2;
        bitmap = BitmapFactory.decodeFile(url, options);
        // When the file cannot be decoded as an image, the original path is uploaded unchanged.
        if (bitmap == null) {
            return url;
        }
        // The copy is written to the root of external storage, and its name has no extension.
        file = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + "/trade" + i + "_" + System.currentTimeMillis());
        try {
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

        // When writing fails, the original path is returned instead.
        return file.getPath();
    }

    /**
     * Accepts any text Integer.valueOf parses: an optional sign followed by digits within int
     * range. "12.5", " 300" and "3000000000" are rejected. onMoreClick passes the untrimmed text.
     */
    private boolean isValidPrice(String text) {
        try {
            Integer.valueOf(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Opens the picker with the camera option, a selection count of 1 and multi mode. Its result
     * comes back to onActivityResult under REQUEST_IMAGE.
     */
    private void selectImg() {
        Intent intent = new Intent(getApplicationContext(), MultiImageSelectorActivity.class);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, true);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 1);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, MultiImageSelectorActivity.MODE_MULTI);
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    @OnClick(R.id.left_rl)
    void onLeftClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * Receives taps forwarded by ReturnViewHolder through the adapter. List.remove drops only the
     * first equal entry, so a path picked twice leaves one copy. The stringMap entry stays but is
     * ignored once the path is gone from urlList.
     */
    private ReturnViewHolder.TradeListener tradeListener = new ReturnViewHolder.TradeListener() {
        @Override
        public void onCloseClick(String string) {
            urlList.remove(string);
            webString.remove(string);
            mPictureAdapter.notifyDataSetChanged();

        }

        @Override
        public void onItemClick(String string) {
            Bundle bundle = new Bundle();
            // ZoomImageActivity receives the tapped path or address under the key "url".
            Intent intent = new Intent(getApplicationContext(), ZoomImageActivity.class);
            bundle.putString("url", string);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };

    /**
     * One grid cell. It loads the image from the item string and hands both its taps to the
     * TradeListener given to EasyRecyclerAdapter in init.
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
        public void onSetValues(String item, PositionInfo positionInfo) {
            ImageLoaderUtil.getInstance().displayImageView(getContext(), item, imageView);
        }

        @Override
        public void onSetListeners() {
            super.onSetListeners();
            // Tapping the whole cell opens the zoom view. The close icon has its own listener and
            // removes the picture.
            getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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

        public interface TradeListener {
            void onCloseClick(String string);

            void onItemClick(String string);
        }
    }

}
