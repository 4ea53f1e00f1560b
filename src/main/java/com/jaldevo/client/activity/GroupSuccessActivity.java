/*
 * Shows the screen that follows a group purchase and lets the user share the group to a WeChat
 * chat or open the order detail. init reads the launch id from the intent and takes the current
 * launch from the GroupPayInfo singleton. getData fetches the launch detail for that id and
 * replaces the launch. onInviteClick builds a mini-program share message from the launch and sends
 * it from a background thread once a thumbnail has loaded. bmpToByteArray turns that thumbnail
 * into PNG bytes.
 */
package com.jaldevo.client.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.utils.LogUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.jaldevo.client.R;
import com.jaldevo.client.api.ApiService;
import com.jaldevo.client.api.ApiWrapper;
import com.jaldevo.client.api.BaseCallModel;
import com.jaldevo.client.api.BaseCallback;
import com.jaldevo.client.base.BaseLoadActivity;
import com.jaldevo.client.bean.GroupPayInfo;
import com.jaldevo.client.bean.Launch;
import com.jaldevo.client.util.ObjectUtils;
import com.jaldevo.client.util.StatusBarUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.weavey.loading.lib.LoadingLayout;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import retrofit2.Call;
import retrofit2.Response;

public class GroupSuccessActivity extends BaseLoadActivity {

  public final static String TAG = "GroupSuccessActivity";
  @BindView(R.id.invite_rl)
  LinearLayout inviteRl;
  @BindView(R.id.pay_detail)
  TextView payDetail;
  @BindView(R.id.loading_layout)
  LoadingLayout mLoadingLayout;

  /**
   * Starts as the singleton's launch and is overwritten by each successful getData; onInviteClick
   * reads whichever value is current.
   */
  private Launch launchData;
  /**
   * Stays null when the intent has no extras and is then passed on as is, both to the request and
   * to the detail screen.
   */
  private String launchId;
  private IWXAPI api;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_group_success;
  }

  @Override
  protected void init() {
    StatusBarUtil.setColor(this, getResources().getColor(R.color.black));
    mLoadingLayout.setStatus(LoadingLayout.Loading);
    mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
      @Override
      public void onReload(View v) {
        getData();
      }
    });
    // onInviteClick sends through this API object, so it must be created before any invite click.
    api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
    if (getIntent().getExtras() != null) {
      launchId = getIntent().getExtras().getString("launch_id");
    }
    launchData = GroupPayInfo.getInstance().getLaunch();
  }

  @OnClick(R.id.invite_rl)
  void onInviteClick() {
    // Sharing needs the offer's title and picture, so while there is no group data the user is
    // only shown a long toast.
    if (ObjectUtils.isEmpty(launchData.getGroupData()))
      ToastUtils.showLongToast("拼团订单生成中，请稍后再试");
    else {
      final WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
      miniProgramObj.webpageUrl = "http://www.shop.example"; // 兼容低版本的网页链接
      miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";// 小程序原始id
      // Example: a launch id of 42 gives a path ending in "?launchId=42".
      miniProgramObj.path = "pages/groupOrderDetail/groupOrderDetail?launchId=" + launchData.getPiece_group_launch_id();// 小程序页面路径
      final WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
      msg.title = launchData.getGroupData().getTitle();
      // the thumbnail is loaded synchronously, so it has to run off the main thread
      new Thread(new Runnable() {
        @Override
        public void run() {
          try {
            // get() blocks until Glide has loaded the image, centre-cropped to 200 by 200 pixels.
            // An interrupted or failed load skips the send entirely.
            Bitmap bitmap = Glide.with(GroupSuccessActivity.this).load(launchData.getGroupData().getPictureUrl()).asBitmap().centerCrop().into(200, 200).get();
            msg.thumbData = bmpToByteArray(bitmap, false);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.message = msg;
            // WXSceneSession sends the message to a chat conversation.
            req.scene = SendMessageToWX.Req.WXSceneSession;
            api.sendReq(req);
          } catch (InterruptedException e) {
            e.printStackTrace();
          } catch (ExecutionException e) {
            e.printStackTrace();
          }
        }
      }).start();

    }
  }

  @OnClick(R.id.pay_detail)
  void onPayDetailClick() {
    Bundle bundle = new Bundle();
    // Forwarded under the same "launch_id" key that init read it from.
    bundle.putString("launch_id", launchId);
    Intent intent = new Intent(this, GroupOrderDetailActivity.class);
    intent.putExtras(bundle);
    startActivity(intent);
    // Finishing takes this screen off the back stack, so Back from the order detail does not
    // return here.
    finish();
  }

  @Override
  protected void getData() {
    Map<String, Object> map = new HashMap<>();
    // The request key is "launchID", unlike the "launch_id" intent key.
    map.put("launchID", launchId);
    ApiService.GetGroupLaunchDetail getGroup = ApiWrapper.getInstance().create(ApiService.GetGroupLaunchDetail.class);
    Call<BaseCallModel<Launch>> callModelCall = getGroup.getGroupLaunchDetail(map);
    callModelCall.enqueue(new BaseCallback<BaseCallModel<Launch>>() {
      @Override
      public void onSuc(Response<BaseCallModel<Launch>> response) {
        LogUtils.e(TAG, "GroupData:" + response.body().getData());
        launchData = response.body().getData();
        mLoadingLayout.setStatus(LoadingLayout.Success);
      }

      @Override
      public void onFail(String message) {
        mLoadingLayout.setStatus(LoadingLayout.Error);
      }

      @Override
      public void onNetFail(String message) {
        mLoadingLayout.setStatus(LoadingLayout.No_Network);
      }

      @Override
      public void onEmpty(String message) {
        mLoadingLayout.setStatus(LoadingLayout.Empty_Data);
      }
    });
  }

  /**
   * PNG is lossless, so the quality value 100 has no effect on the output.
   */
  public byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
    ByteArrayOutputStream output = new ByteArrayOutputStream();
    bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
    // The only caller passes false, so the bitmap is left unrecycled.
    if (needRecycle) {
      bmp.recycle();
    }
    // The bytes are copied out before closing, so a close failure is only printed and the result
    // is still returned.
    byte[] result = output.toByteArray();
    try {
      output.close();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return result;
  }

}
