/*
 * Shows the signed-in user's profile screen and sends each tapped row to a sub-screen, a dialog or
 * a server call. refresh fills the avatar and name from the shared User singleton. The rename,
 * password and avatar flows each send a request through a Retrofit service made by ApiWrapper, and
 * on success they merge the returned user into that singleton with updateInfo. Changing the avatar
 * is a chain of calls: onHeadClick opens the picker with REQUEST_IMAGE, onActivityResult previews
 * the chosen file, and getStringUrl re-encodes it to a file and uploads it. The three view fields
 * and every click handler are wired up by the generated ProfileFragment_ViewBinding class.
 */
package com.jaldevo.client.fragment.MoreFragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.orhanobut.hawk.Hawk;
import com.jaldevo.client.R;
import com.jaldevo.client.activity.OGRuleActivity;
import com.jaldevo.client.activity.PhoneBindActivity;
import com.jaldevo.client.activity.SuggestActivity;
import com.jaldevo.client.activity.UserLoginActivity;
import com.jaldevo.client.activity.YaoHaoAccountActivity;
import com.jaldevo.client.activity.YaoHaoActivity;
import com.jaldevo.client.api.ApiService;
import com.jaldevo.client.api.ApiWrapper;
import com.jaldevo.client.api.BaseCallModel;
import com.jaldevo.client.api.BaseCallback;
import com.jaldevo.client.base.AppFragment;
import com.jaldevo.client.bean.User;
import com.jaldevo.client.event.LogoutEvent;
import com.jaldevo.client.util.ImageLoaderUtil;
import com.jaldevo.client.util.StatusBarUtil;
import com.umeng.message.PushAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 个人中心
 */
public class ProfileFragment extends AppFragment {

    /**
     * Shows the avatar and is also clickable, starting the pick-and-upload chain. It is set both
     * by refresh and right after a pick.
     */
    @BindView(R.id.head_img)
    CircleImageView mHeadImg;

    /**
     * Made non-focusable in initView, so a tap opens the password dialog instead of the keyboard.
     */
    @BindView(R.id.password_edt)
    EditText mPasswordEdt;

    /**
     * Filled from User in refresh, and from the dialog's typed text after a successful rename.
     */
    @BindView(R.id.name_tv)
    TextView mNameTv;

    @OnClick(R.id.about_rl)
    void onAboutClick() {
        // Pushes the about screen through the base class's addFragment rather than starting a new
        // activity.
        addFragment(AboutFragment.newInstance());
    }

    @OnClick(R.id.address_rl)
    void onAddressRl() {
        addFragment(AddressFragment.newInstance());
    }

    @OnClick(R.id.rule_rl)
    void onRuleClick() {
        // OGRuleActivity is also opened by onWorkClick. Only the "type" extra differs: "register"
        // here and "cooperate" there.
        Bundle bundle = new Bundle();
        Intent intent = new Intent(getActivity(), OGRuleActivity.class);
        bundle.putString("type", "register");
        intent.putExtras(bundle);
        startActivity(intent);
    }


    @OnClick(R.id.bind_rl)
    void onBindClick() {
        startActivity(new Intent(getActivity(), PhoneBindActivity.class));
    }

    @OnClick(R.id.delete_rl)
    void onDeleteClick() {
        // Removes only the "kFootFeature" entry from Hawk storage. The confirmation toast is shown
        // whatever the stored state was.
        Hawk.remove("kFootFeature");
        Toast.makeText(getActivity(), "缓存已清除", Toast.LENGTH_SHORT).show();
    }


    @OnClick(R.id.yaohao_rl)
    void onYaoHaoClcik() {
        // The map is left empty, so getCustomer is called with no query parameters.
        Map<String, Object> queryMap = new HashMap<>();

        ApiService.GetCustomer service = ApiWrapper.getInstance().create(ApiService.GetCustomer.class);
        Call<BaseCallModel<User>> callModelCall = service.getCustomer(queryMap);
        callModelCall.enqueue(new BaseCallback<BaseCallModel<User>>() {
            @Override
            public void onSuc(Response<BaseCallModel<User>> response) {
                // Picks the next screen from the fresh draw-user data. A null draw user goes to
                // YaoHaoActivity. A non-null one is first copied into the singleton; then a
                // certificated user goes to YaoHaoAccountActivity and any other goes to
                // YaoHaoActivity.
                if (response.body().getData().getDrawUser() != null) {
                    User.getInstance().updateDrawUser(response.body().getData().getDrawUser());
                    if (User.getInstance().getDrawUser().is_certificated()) {
                        startActivity(new Intent(getActivity(), YaoHaoAccountActivity.class));
                    } else {
                        startActivity(new Intent(getActivity(), YaoHaoActivity.class));
                    }
                } else {
                    startActivity(new Intent(getActivity(), YaoHaoActivity.class));
                }
            }

            @Override
            public void onFail(String message) {
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }

            // Network failures and empty responses show nothing, so the tap appears to do nothing.
            @Override
            public void onNetFail(String message) {

            }

            @Override
            public void onEmpty(String message) {

            }
        });
    }

    @OnClick(R.id.head_img)
    void onHeadClick() {
        // These extras are read by MultiImageSelectorActivity. Limiting the selection to one image
        // is what lets onActivityResult take path.get(0) as the only pick.
        Intent intent = new Intent(getActivity(), MultiImageSelectorActivity.class);
        // 是否显示调用相机拍照
        intent.putExtra("show_camera", true);
        // 最大图片选择数量
        intent.putExtra("max_select_count", 1);
        // 设置选择模式
        intent.putExtra("select_count_mode", 1);
        // REQUEST_IMAGE is the code that onActivityResult checks before handling the result.
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    @OnClick(R.id.name_rl)
    void onNameClick() {
        // The input field is held final so the positive-button callback can read it after the
        // dialog closes.
        View childView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_user_message, null);
        final EditText editText = (EditText) childView.findViewById(R.id.message_edt);
        new MaterialDialog.Builder(getActivity())
                .customView(childView, false)
                .positiveText("确定")
                .negativeText("取消")
                .positiveColor(getResources().getColor(R.color.theme_color))
                .negativeColor(getResources().getColor(R.color.theme_color))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // Blank input sends no request. Only the "username" key goes
                                    // to updateInfo, so other profile fields are not part of this
                                    // call.
                                    if (!TextUtils.isEmpty(editText.getText().toString())) {
                                        Map<String, Object> queryMap = new HashMap<>();
                                        queryMap.put("username", editText.getText().toString());
                                        ApiService.UpdateUserInfo service = ApiWrapper.getInstance().create(ApiService.UpdateUserInfo.class);
                                        Call<BaseCallModel<User>> callModelCall = service.updateInfo(queryMap);
                                        callModelCall.enqueue(new BaseCallback<BaseCallModel<User>>() {
                                            @Override
                                            public void onSuc(Response<BaseCallModel<User>> response) {
                                                // The returned user is merged into the singleton.
                                                // The label, however, shows the text the user typed,
                                                // not a value from the response.
                                                User.getInstance().updateInfo(response.body().getData());
                                                Toast.makeText(getActivity(), "更新成功", Toast.LENGTH_SHORT).show();
                                                mNameTv.setText(editText.getText().toString());
                                            }

                                            @Override
                                            public void onFail(String message) {
                                                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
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
                            }

                ).show();
    }

    @OnClick(R.id.password_edt)
    void onPasswordClick() {
        // Follows the same flow as the rename dialog, but sends the "password" key.
        View childView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_password, null);
        final EditText editText = (EditText) childView.findViewById(R.id.message_edt);

        new MaterialDialog.Builder(getActivity())
                .customView(childView, false)
                .positiveText("确定")
                .negativeText("取消")
                .positiveColor(getResources().getColor(R.color.theme_color))
                .negativeColor(getResources().getColor(R.color.theme_color))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    if (!TextUtils.isEmpty(editText.getText().toString())) {
                                        Map<String, Object> queryMap = new HashMap<>();
                                        queryMap.put("password", editText.getText().toString());
                                        ApiService.UpdateUserInfo service = ApiWrapper.getInstance().create(ApiService.UpdateUserInfo.class);
                                        Call<BaseCallModel<User>> callModelCall = service.updateInfo(queryMap);
                                        callModelCall.enqueue(new BaseCallback<BaseCallModel<User>>() {
                                            @Override
                                            public void onSuc(Response<BaseCallModel<User>> response) {
                                                User.getInstance().updateInfo(response.body().getData());
                                                Toast.makeText(getActivity(), "更新成功", Toast.LENGTH_SHORT).show();
                                                // The field is filled only once the server accepts the change.
                                                mPasswordEdt.setText(editText.getText().toString());
                                            }

                                            @Override
                                            public void onFail(String message) {
                                                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                                            }

                                            @Override
                                            public void onNetFail(String message) {

                                            }

                                            @Override
                                            public void onEmpty(String message) {
                                                // Unlike the other callbacks in this class, an empty
                                                // response here shows its message.
                                                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    }

                                }
                            }

                ).show();
    }

    @OnClick(R.id.set_tv)
    void onSetClick() {
        // Asks for confirmation before switching accounts; declining leaves everything unchanged.
        new MaterialDialog.Builder(getActivity())
                .content("是否切换账号")
                .positiveText("确定")
                .negativeText("取消")
                .positiveColor(getResources().getColor(R.color.azureTwo))
                .negativeColor(getResources().getColor(R.color.azureTwo))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The singleton is cleared before LogoutEvent is posted, so by the time
                        // the event is dispatched the old user's data is already gone. Finishing
                        // the host activity afterwards means Back does not return to this profile.
                        User.getInstance().reset();
                        EventBus.getDefault().post(new LogoutEvent());
                        startActivity(new Intent(getActivity(), UserLoginActivity.class));
                        getActivity().finish();
                    }
                }).show();

    }

    @OnClick(R.id.message_rl)
    void onMessageClick() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_start_notice, null);
        // The dialog is built but not yet shown, so the final reference can be captured by the
        // custom view's own start and cancel buttons, which replace the dialog's action buttons.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity())
                .customView(view, false);
        final MaterialDialog dialog = builder.build();
        TextView start = (TextView) view.findViewById(R.id.start);
        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> queryMap = new HashMap<>();
                // Sends the device's push registration id, taken from the push SDK, under the
                // "android_push" key.
                queryMap.put("android_push", PushAgent.getInstance(getActivity()).getRegistrationId());
                ApiService.UserNotice service = ApiWrapper.getInstance().create(ApiService.UserNotice.class);
                Call<BaseCallModel<Object>> callModelCall = service.userNotice(queryMap);
                callModelCall.enqueue(new BaseCallback<BaseCallModel<Object>>() {
                    @Override
                    public void onSuc(Response<BaseCallModel<Object>> response) {
                        Toast.makeText(getActivity(), "开启消息通知成功", Toast.LENGTH_SHORT).show();
                        // The dialog closes only on success. On failure it stays open, so the user
                        // can try again or cancel.
                        dialog.dismiss();
                    }

                    @Override
                    public void onFail(String message) {
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNetFail(String message) {

                    }

                    @Override
                    public void onEmpty(String message) {

                    }
                });


            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    @OnClick(R.id.advice_rl)
    void onAdviceClick() {
        startActivity(new Intent(getActivity(), SuggestActivity.class));
    }

    @OnClick(R.id.work_rl)
    void onWorkClick() {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(getActivity(), OGRuleActivity.class);
        bundle.putString("type", "cooperate");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @OnClick(R.id.invite_rl)
    void onInviteClick() {
        // The shared page is keyed by the current user's id, so each user's invite link is
        // distinct.
        UMWeb web = new UMWeb("http://www.app.example/help/down/" + User.getInstance().getUser_id());
        web.setTitle("邀请使用OG够流行APP");//标题
        UMImage umImage = new UMImage(getActivity(), R.mipmap.ic_launcher);
        web.setThumb(umImage);  //缩略图
        web.setDescription("OG最好的运动潮品商城，限量鞋履摇号，最新最in的潮流资讯");//描述


        // Sets only the look of the share panel: title, colors and cancel button, with the
        // indicator hidden.
        ShareBoardConfig config = new ShareBoardConfig();
        config.setTitleText("选择分享方式");   //显示分享面板标题
        config.setTitleTextColor(getResources().getColor(R.color.text));
        config.setMenuItemTextColor(getResources().getColor(R.color.gray));
        config.setIndicatorVisibility(false);
        config.setCancelButtonText("取消");
        config.setCancelButtonBackground(getResources().getColor(R.color.theme_color));
        config.setCancelButtonTextColor(getResources().getColor(R.color.color_white));
        config.setShareboardBackgroundColor(getResources().getColor(R.color.color_white));
        // Offers exactly five share targets and reports the outcome through shareListener.
        new ShareAction(getActivity()).withMedia(web)
                .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .setCallback(shareListener).open(config);
    }

    /**
     * A single listener kept as a field and reused for every share. Starting a share shows
     * nothing; the other three outcomes each show a toast.
     */
    UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(getActivity(), "分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(getActivity(), "分享出错", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(getActivity(), "分享取消", Toast.LENGTH_SHORT).show();
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.activity_profile;
    }

    /**
     * Needs no arguments, because everything the screen shows is read from the User singleton.
     */
    public static ProfileFragment newInstance() {
        return new ProfileFragment();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.black), 0);
        // Without this, a tap would focus the field for typing instead of reaching onPasswordClick
        // through the binding.
        mPasswordEdt.setFocusable(false);
        refresh();
    }

    private void refresh() {
        // TextUtils.isEmpty treats both null and "" as missing, so both cases show the default
        // drawable.
        if (!TextUtils.isEmpty(User.getInstance().getAvatar())) {
            ImageLoaderUtil.getInstance().displayImageView(getActivity(), User.getInstance().getAvatar(), mHeadImg);
        } else {
            ImageLoaderUtil.getInstance().displayDrawableImage(getActivity(), R.drawable.default_avatar, mHeadImg);
        }
        mNameTv.setText(User.getInstance().getUsername());
    }

    private static final int REQUEST_IMAGE = 1;

    /**
     * Path of the most recent re-encoded avatar file. It is set in getStringUrl just before the
     * upload request is built.
     */
    private String stringUrl = null;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results for other request codes are ignored.
        if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK) {
            List<String> path = data.getStringArrayListExtra("select_result");
            // The preview is shown at once, whatever the outcome of the upload that follows.
            ImageLoaderUtil.getInstance().displayImageView(getActivity(), path.get(0), mHeadImg);
            getStringUrl(path.get(0));
        }
    }


    private RequestBody requestBody;

    private void getStringUrl(String path) {
        // An inSampleSize of 2 halves each side. For example, a 4000x3000 photo decodes at
        // 2000x1500, a quarter of the pixels. If decodeFile cannot read the file it returns null,
        // and the method then stops without uploading.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        options.inSampleSize = 2;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return;
        }

        // The file always has the same name at the external storage root, so each pick overwrites
        // the previous one.
        File file = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + "/fileName");
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            try {
                // The image is written as JPEG at quality 100. The finally block closes the stream
                // even if compress or flush throws, and any IOException ends the method before the
                // upload starts.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
            } finally {
                bos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        stringUrl = file.getPath();

        ApiService.UploadFile service = ApiWrapper.getInstance().create(ApiService.UploadFile.class);
        // The request is a multipart form with a single part named "avatar", whose content is read
        // from the file just written.
        requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("avatar", "test.png", RequestBody.create(MediaType.parse("image/*"), new File(stringUrl)))
                .build();
        // The body is also kept in the requestBody field, but only this call uses it.
        Call<BaseCallModel<User>> call = service.upload(requestBody);

        call.enqueue(new BaseCallback<BaseCallModel<User>>() {
            @Override
            public void onSuc(Response<BaseCallModel<User>> response) {
                // On success only the singleton is updated. refresh is not called, so the screen
                // keeps the preview set in onActivityResult.
                User.getInstance().updateInfo(response.body().getData());
                Toast.makeText(getActivity(), "更新成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFail(String message) {
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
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
