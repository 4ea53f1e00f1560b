package com.jaldevo.client.fragment.MoreFragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.conversation.EServiceContact;
import com.jaldevo.client.R;
import com.jaldevo.client.activity.AllOrderActivity;
import com.jaldevo.client.activity.BargainListActivity;
import com.jaldevo.client.activity.CollectActivity;
import com.jaldevo.client.activity.DrawLotsActivity;
import com.jaldevo.client.activity.FavourActivity;
import com.jaldevo.client.activity.FootActivity;
import com.jaldevo.client.activity.GroupActivity;
import com.jaldevo.client.activity.MedalActivity;
import com.jaldevo.client.activity.MessageActivity;
import com.jaldevo.client.activity.MyGroupActivity;
import com.jaldevo.client.activity.MyPublishActivity;
import com.jaldevo.client.activity.OGRuleActivity;
import com.jaldevo.client.activity.ProfileActivity;
import com.jaldevo.client.activity.ShareActivity;
import com.jaldevo.client.activity.UserLoginActivity;
import com.jaldevo.client.api.ApiService;
import com.jaldevo.client.api.ApiWrapper;
import com.jaldevo.client.api.BaseCallModel;
import com.jaldevo.client.api.BaseCallback;
import com.jaldevo.client.application.BaseApplication;
import com.jaldevo.client.base.BaseLazyFragment;
import com.jaldevo.client.bean.Count;
import com.jaldevo.client.bean.User;
import com.jaldevo.client.event.LogoutEvent;
import com.jaldevo.client.event.OrderFinishEvent;
import com.jaldevo.client.event.OrderNumberEvent;
import com.jaldevo.client.event.OrderPayOverEvent;
import com.jaldevo.client.util.ImageLoaderUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Profile screen with order, message and comment badges. Most entries check that User's hash code
 * is non-empty before acting. An empty or null hash code counts as logged out and shows a prompt
 * that leads to UserLoginActivity.
 */
public class MoreFragment extends BaseLazyFragment {


  @BindView(R.id.head_img)
  CircleImageView mHeadImg;
  @BindView(R.id.name_tv)
  TextView mNameTv;
  @BindView(R.id.badge1)
  TextView mPayNumber;
  @BindView(R.id.badge2)
  TextView mAcceptNumber;
  @BindView(R.id.badge4)
  TextView mServiceNumber;
  private Unbinder unbinder;
  @BindView(R.id.main_number)
  TextView mMainNumber;
  private boolean isNotice=false;
  private boolean isComment=false;
  private YWIMKit mIMKit;

  /**
   * Group, my-group, draw, footprint and help open without a login check, unlike the entries
   * below.
   */
  @OnClick(R.id.group_relative)
  void onGroupClick(){
    startActivity(new Intent(getActivity(),GroupActivity.class));
  }

  @OnClick(R.id.my_group_relative)
  void onMyGroupClick(){
    startActivity(new Intent(getActivity(),MyGroupActivity.class));
  }

  @OnClick(R.id.draw_relative)
  void onDrawClick(){
    Intent intent=new Intent(getActivity(), DrawLotsActivity.class);
    intent.putExtra("id",2);
    startActivity(intent);
  }

  @OnClick(R.id.footprint_relative)
  void onFootClick(){
    startActivity(new Intent(getActivity(), FootActivity.class));
  }

  /**
   * Help and money both open OGRuleActivity and differ only in the type extra, "user" here and
   * "money" below.
   */
  @OnClick(R.id.help_relative)
  void onHelpClick(){
    Intent intent=new Intent(getActivity(), OGRuleActivity.class);
    Bundle bundle=new Bundle();
    bundle.putString("type","user");
    intent.putExtras(bundle);
    startActivity(intent);
  }

  @OnClick(R.id.publish_relative)
  void onPublishClick(){
    if (!TextUtils.isEmpty(User.getInstance().getHashCode())){
      startActivity(new Intent(getActivity(), MyPublishActivity.class));
    }else{
      // Login prompt shared by every gated entry. Only the positive button has a callback, and it
      // opens the login screen; the negative button just closes the dialog.
      new MaterialDialog.Builder(getActivity())
              .content("您还未登录，请先登录")
              .positiveText("确定")
              .negativeText("取消")
              .positiveColor(getResources().getColor(R.color.azureTwo))
              .negativeColor(getResources().getColor(R.color.azureTwo))
              .onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                  startActivity(new Intent(getActivity(), UserLoginActivity.class));
                }
              }).show();
    }
  }

  @OnClick(R.id.medal_relative)
  void onMedalClick(){
    if (!TextUtils.isEmpty(User.getInstance().getHashCode())){
      startActivity(new Intent(getActivity(), MedalActivity.class));
    }else{
      new MaterialDialog.Builder(getActivity())
              .content("您还未登录，请先登录")
              .positiveText("确定")
              .negativeText("取消")
              .positiveColor(getResources().getColor(R.color.azureTwo))
              .negativeColor(getResources().getColor(R.color.azureTwo))
              .onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                  startActivity(new Intent(getActivity(), UserLoginActivity.class));
                }
              }).show();
    }
  }

  @OnClick(R.id.invite_relative)
  void onInviteClick(){
    if (!TextUtils.isEmpty(User.getInstance().getHashCode())){
      startActivity(new Intent(getActivity(), ShareActivity.class));
    }else{
      new MaterialDialog.Builder(getActivity())
              .content("您还未登录，请先登录")
              .positiveText("确定")
              .negativeText("取消")
              .positiveColor(getResources().getColor(R.color.azureTwo))
              .negativeColor(getResources().getColor(R.color.azureTwo))
              .onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                  startActivity(new Intent(getActivity(), UserLoginActivity.class));
                }
              }).show();
    }
  }

  @OnClick(R.id.coupon_relative)
  void onCouponClick(){
    if (!TextUtils.isEmpty(User.getInstance().getHashCode())){
      startActivity(new Intent(getActivity(), FavourActivity.class));
    }else{
      new MaterialDialog.Builder(getActivity())
              .content("您还未登录，请先登录")
              .positiveText("确定")
              .negativeText("取消")
              .positiveColor(getResources().getColor(R.color.azureTwo))
              .negativeColor(getResources().getColor(R.color.azureTwo))
              .onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                  startActivity(new Intent(getActivity(), UserLoginActivity.class));
                }
              }).show();
    }
  }

  @OnClick(R.id.relative_money)
  void onMoneyClick(){
    if (!TextUtils.isEmpty(User.getInstance().getHashCode())){
      Bundle bundle=new Bundle();
      Intent intent=new Intent(getActivity(),OGRuleActivity.class);
      bundle.putString("type","money");
      intent.putExtras(bundle);
      startActivity(intent);
    }else{
      new MaterialDialog.Builder(getActivity())
              .content("您还未登录，请先登录")
              .positiveText("确定")
              .negativeText("取消")
              .positiveColor(getResources().getColor(R.color.azureTwo))
              .negativeColor(getResources().getColor(R.color.azureTwo))
              .onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                  startActivity(new Intent(getActivity(), UserLoginActivity.class));
                }
              }).show();
    }
  }

  /**
   * The avatar and the setting text both open ProfileActivity behind the same login check.
   */
  @OnClick(R.id.head_img)
  void onHeadClick(){
    if (!TextUtils.isEmpty(User.getInstance().getHashCode())){
      startActivity(new Intent(getActivity(),ProfileActivity.class));
    }else{
      new MaterialDialog.Builder(getActivity())
              .content("您还未登录，请先登录")
              .positiveText("确定")
              .negativeText("取消")
              .positiveColor(getResources().getColor(R.color.azureTwo))
              .negativeColor(getResources().getColor(R.color.azureTwo))
              .onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                  startActivity(new Intent(getActivity(), UserLoginActivity.class));
                }
              }).show();
    }
  }

  @OnClick(R.id.all_order_relative)
  void onOrderClick(){
    if (!TextUtils.isEmpty(User.getInstance().getHashCode())){
      startActivity(new Intent(getActivity(),AllOrderActivity.class));
    }else{
      new MaterialDialog.Builder(getActivity())
              .content("您还未登录，请先登录")
              .positiveText("确定")
              .negativeText("取消")
              .positiveColor(getResources().getColor(R.color.azureTwo))
              .negativeColor(getResources().getColor(R.color.azureTwo))
              .onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                  startActivity(new Intent(getActivity(), UserLoginActivity.class));
                }
              }).show();
    }
  }

  /**
   * The four order-status entries open AllOrderActivity with status 1 to 4, while the all-orders
   * entry passes no status at all.
   */
  @OnClick(R.id.pay_relative)
  void onStatus1Click(){
    if (!TextUtils.isEmpty(User.getInstance().getHashCode())){
      Bundle data=new Bundle();
      data.putInt("status",1);
      Intent intent=new Intent(getActivity(),AllOrderActivity.class);
      intent.putExtras(data);
      startActivity(intent);
    }else{
      new MaterialDialog.Builder(getActivity())
              .content("您还未登录，请先登录")
              .positiveText("确定")
              .negativeText("取消")
              .positiveColor(getResources().getColor(R.color.azureTwo))
              .negativeColor(getResources().getColor(R.color.azureTwo))
              .onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                  startActivity(new Intent(getActivity(), UserLoginActivity.class));
                }
              }).show();
    }
  }

  @OnClick(R.id.product_relative)
  void onStatus2Click(){
    if (!TextUtils.isEmpty(User.getInstance().getHashCode())){
      Bundle data=new Bundle();
      data.putInt("status",2);
      Intent intent=new Intent(getActivity(),AllOrderActivity.class);
      intent.putExtras(data);
      startActivity(intent);
    }else{
      new MaterialDialog.Builder(getActivity())
              .content("您还未登录，请先登录")
              .positiveText("确定")
              .negativeText("取消")
              .positiveColor(getResources().getColor(R.color.azureTwo))
              .negativeColor(getResources().getColor(R.color.azureTwo))
              .onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                  startActivity(new Intent(getActivity(), UserLoginActivity.class));
                }
              }).show();
    }
  }

  @OnClick(R.id.send_relative)
  void onStatus3Click(){
    if (!TextUtils.isEmpty(User.getInstance().getHashCode())){
      Bundle data=new Bundle();
      data.putInt("status",3);
      Intent intent=new Intent(getActivity(),AllOrderActivity.class);
      intent.putExtras(data);
      startActivity(intent);
    }else{
      new MaterialDialog.Builder(getActivity())
              .content("您还未登录，请先登录")
              .positiveText("确定")
              .negativeText("取消")
              .positiveColor(getResources().getColor(R.color.azureTwo))
              .negativeColor(getResources().getColor(R.color.azureTwo))
              .onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                  startActivity(new Intent(getActivity(), UserLoginActivity.class));
                }
              }).show();
    }
  }

  @OnClick(R.id.comment_relative)
  void onStatus4Click(){
    if (!TextUtils.isEmpty(User.getInstance().getHashCode())){
      Bundle data=new Bundle();
      data.putInt("status",4);
      Intent intent=new Intent(getActivity(),AllOrderActivity.class);
      intent.putExtras(data);
      startActivity(intent);
    }else{
      new MaterialDialog.Builder(getActivity())
              .content("您还未登录，请先登录")
              .positiveText("确定")
              .negativeText("取消")
              .positiveColor(getResources().getColor(R.color.azureTwo))
              .negativeColor(getResources().getColor(R.color.azureTwo))
              .onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                  startActivity(new Intent(getActivity(), UserLoginActivity.class));
                }
              }).show();
    }
  }

  @OnClick(R.id.setting_text)
  void onSetClick(){
    if (!TextUtils.isEmpty(User.getInstance().getHashCode())){
      startActivity(new Intent(getActivity(),ProfileActivity.class));
    }else{
      new MaterialDialog.Builder(getActivity())
              .content("您还未登录，请先登录")
              .positiveText("确定")
              .negativeText("取消")
              .positiveColor(getResources().getColor(R.color.azureTwo))
              .negativeColor(getResources().getColor(R.color.azureTwo))
              .onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                  startActivity(new Intent(getActivity(), UserLoginActivity.class));
                }
              }).show();
    }
  }

  @OnClick(R.id.msg_relative)
  void onMsgClick(){
    if (!TextUtils.isEmpty(User.getInstance().getHashCode())){
      startActivity(new Intent(getActivity(),MessageActivity.class));
    }else{
      new MaterialDialog.Builder(getActivity())
              .content("您还未登录，请先登录")
              .positiveText("确定")
              .negativeText("取消")
              .positiveColor(getResources().getColor(R.color.azureTwo))
              .negativeColor(getResources().getColor(R.color.azureTwo))
              .onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                  startActivity(new Intent(getActivity(), UserLoginActivity.class));
                }
              }).show();
    }
  }

  @OnClick(R.id.collect_text)
  void onCollectClick(){
    if (!TextUtils.isEmpty(User.getInstance().getHashCode())){
      startActivity(new Intent(getActivity(),CollectActivity.class));
    }else{
      new MaterialDialog.Builder(getActivity())
              .content("您还未登录，请先登录")
              .positiveText("确定")
              .negativeText("取消")
              .positiveColor(getResources().getColor(R.color.azureTwo))
              .negativeColor(getResources().getColor(R.color.azureTwo))
              .onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                  startActivity(new Intent(getActivity(), UserLoginActivity.class));
                }
              }).show();
    }
  }

  @OnClick(R.id.sign_text)
  void onSignClick(){
    if (!TextUtils.isEmpty(User.getInstance().getHashCode())){
      // The sign request is sent with an empty query map. Success and server failure each show a
      // toast, while network failure and an empty response show nothing.
      Map<String,Object> queryMap=new HashMap<>();
      ApiService.UserSign service= ApiWrapper.getInstance().create(ApiService.UserSign.class);
      Call<BaseCallModel<Object>> callModelCall=service.userSign(queryMap);
      callModelCall.enqueue(new BaseCallback<BaseCallModel<Object>>() {
        @Override
        public void onSuc(Response<BaseCallModel<Object>> response) {
          Toast.makeText(getActivity(),"签到成功",Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onFail(String message) {
          Toast.makeText(getActivity(),message,Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onNetFail(String message) {

        }

        @Override
        public void onEmpty(String message) {

        }
      });
    }else{
      new MaterialDialog.Builder(getActivity())
              .content("您还未登录，请先登录")
              .positiveText("确定")
              .negativeText("取消")
              .positiveColor(getResources().getColor(R.color.azureTwo))
              .negativeColor(getResources().getColor(R.color.azureTwo))
              .onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                  startActivity(new Intent(getActivity(), UserLoginActivity.class));
                }
              }).show();
    }
  }

  @OnClick(R.id.contact_relative)
  void onContactClick(){
    if (!TextUtils.isEmpty(User.getInstance().getHashCode())){
      // Opens a chat with a fixed service contact through the IM kit for the current user's Ali
      // id. It is gated on login because that id comes from the logged-in User.
      EServiceContact eServiceContact = new EServiceContact("demo服务号:helper", 162456040);
      YWIMKit ywimKit=YWAPI.getIMKitInstance(User.getInstance().getAli().getId(), "YOUR_ALI_IM_APPKEY");
      Intent intent=ywimKit.getChattingActivityIntent(eServiceContact);
      startActivity(intent);
    }else{
      new MaterialDialog.Builder(getActivity())
              .content("您还未登录，请先登录")
              .positiveText("确定")
              .negativeText("取消")
              .positiveColor(getResources().getColor(R.color.azureTwo))
              .negativeColor(getResources().getColor(R.color.azureTwo))
              .onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                  startActivity(new Intent(getActivity(), UserLoginActivity.class));
                }
              }).show();
    }
  }

  @OnClick(R.id.start_relative)
  void onBargainClick(){
    if (!TextUtils.isEmpty(User.getInstance().getHashCode())){
      Intent intent=new Intent(getActivity(),BargainListActivity.class);
      Bundle bundle=new Bundle();
      bundle.putString("type","more");
      intent.putExtras(bundle);
      startActivity(intent);
    }else{
      new MaterialDialog.Builder(getActivity())
              .content("您还未登录，请先登录")
              .positiveText("确定")
              .negativeText("取消")
              .positiveColor(getResources().getColor(R.color.azureTwo))
              .negativeColor(getResources().getColor(R.color.azureTwo))
              .onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                  startActivity(new Intent(getActivity(), UserLoginActivity.class));
                }
              }).show();
    }
  }

  public static MoreFragment newInstance() {
    return new MoreFragment();
  }

  @Override
  protected void initViewsAndEvents(View view) {
    // The unbinder is released in onDestroyView, matching the view's lifetime rather than the
    // fragment's.
    unbinder = ButterKnife.bind(this, view);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_more;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registering in onCreate and unregistering in onDestroy keeps exactly one registration per
    // fragment instance. EventBus throws if the same subscriber registers twice, so the two calls
    // must stay paired in these callbacks.
    EventBus.getDefault().register(this);
  }

  /**
   * refresh always runs, so a logged-out user still gets the default avatar and the not-logged-in
   * name. The three requests run only when a hash code is present.
   */
  @Override
  protected void initData() {
    refresh();
    if (!TextUtils.isEmpty(User.getInstance().getHashCode())){
      getOrdersNumber();
      getMessage();
      registerPush();
    }
  }

  /**
   * Sends BaseApplication.DEVICE_TOKEN to the server under the key android_push. The returned User
   * is not used; only a failure is reported, as a toast.
   */
  private void registerPush() {
    Map<String, Object> queryMap = new HashMap<>();
    queryMap.put("android_push", BaseApplication.DEVICE_TOKEN);
    ApiService.UpdateUserInfo service = ApiWrapper.getInstance().create(ApiService.UpdateUserInfo.class);
    Call<BaseCallModel<User>> callModelCall = service.updateInfo(queryMap);
    callModelCall.enqueue(new BaseCallback<BaseCallModel<User>>() {
      @Override
      public void onSuc(Response<BaseCallModel<User>> response) {

      }

      @Override
      public void onFail(String message) {
        Toast.makeText(getActivity(),message,Toast.LENGTH_SHORT).show();
      }

      @Override
      public void onNetFail(String message) {

      }

      @Override
      public void onEmpty(String message) {

      }
    });
  }

  private void getMessage() {
    // isNotice is read synchronously from the IM kit's local unread count. isComment needs a
    // server round trip, which is why both are fields: the callback combines its result with the
    // value set here.
    mIMKit=YWAPI.getIMKitInstance(User.getInstance().getAli().getId(), "YOUR_ALI_IM_APPKEY");
    if (mIMKit.getUnreadCount()>0){
      isNotice=true;
    }else{
      isNotice=false;
    }
    Map<String,Object> map=new HashMap<>();
    ApiService.GetMessage getMessage= ApiWrapper.getInstance().create(ApiService.GetMessage.class);
    Call<BaseCallModel<Count>> callModelCall=getMessage.getMessage(map);
    callModelCall.enqueue(new BaseCallback<BaseCallModel<Count>>() {
      @Override
      public void onSuc(Response<BaseCallModel<Count>> response) {
        // The count arrives as a string and must parse as a decimal integer, or Integer.valueOf
        // throws NumberFormatException. Any value above zero marks pending comments.
        if (Integer.valueOf(response.body().getData().getCount())>0){
          isComment=true;
        }else{
          isComment=false;
        }
        // the comment count arrives asynchronously, so refresh the badge here too
        if (mMainNumber == null) {
          return;
        }
        if (isNotice||isComment){
          mMainNumber.setVisibility(View.VISIBLE);
        }else{
          mMainNumber.setVisibility(View.GONE);
        }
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
    // Runs before the request above has answered, so isComment still holds the value from the
    // previous call (false on the first load). Until the callback lands, the main badge reflects
    // only unread IM messages.
    if (isNotice||isComment){
      mMainNumber.setVisibility(View.VISIBLE);
    }else{
      mMainNumber.setVisibility(View.GONE);
    }
  }


  /**
   * Clears all three order badges before the request. This way, a count that has dropped to "0",
   * or a key the server omits, leaves its badge hidden instead of showing a stale number.
   */
  private void getOrdersNumber() {
    mPayNumber.setVisibility(View.GONE);
    mAcceptNumber.setVisibility(View.GONE);
    mServiceNumber.setVisibility(View.GONE);
    Map<String, Object> queryMap = new HashMap<>();
    ApiService.GetOrderNumber service = ApiWrapper.getInstance().create(ApiService.GetOrderNumber.class);
    Call<BaseCallModel<Map<String,String>>> callModelCall = service.getOrderNumber(queryMap);
    callModelCall.enqueue(new BaseCallback<BaseCallModel<Map<String, String>>>() {
      @Override
      public void onSuc(Response<BaseCallModel<Map<String, String>>> response) {
        if (mPayNumber == null) {
          return;
        }
        Set<String> keySet = response.body().getData().keySet();
        for (String key : keySet) {
          // Only waitPay, waitReceiving and refund are shown; any other key in the map is ignored.
          // A key that is absent keeps the badge hidden from the reset above.
          switch (key){
            case "waitPay":
              // The comparison is against the exact string "0", so only that literal hides the
              // badge. Each listed key must map to a non-null value, because equals is called on
              // it.
              if (!response.body().getData().get("waitPay").equals("0")){
                mPayNumber.setVisibility(View.VISIBLE);
                mPayNumber.setText(response.body().getData().get("waitPay"));
              }
              break;
            case "waitReceiving":
              if (!response.body().getData().get("waitReceiving").equals("0")){
                mAcceptNumber.setVisibility(View.VISIBLE);
                mAcceptNumber.setText(response.body().getData().get("waitReceiving"));
              }
              break;
            case "refund":
              if (!response.body().getData().get("refund").equals("0")){
                mServiceNumber.setVisibility(View.VISIBLE);
                mServiceNumber.setText(response.body().getData().get("refund"));
              }
              break;
          }
        }
      }

      @Override
      public void onFail(String message) {
        Toast.makeText(getActivity(),message,Toast.LENGTH_SHORT).show();
      }

      @Override
      public void onNetFail(String message) {

      }

      @Override
      public void onEmpty(String message) {

      }
    });
  }

  private void refresh() {
    // A null avatar falls back to the bundled default image. An empty, non-null string is still
    // passed to the loader.
    if (User.getInstance().getAvatar()!=null) {
      ImageLoaderUtil.getInstance().displayImageView(getActivity(),User.getInstance().getAvatar(),mHeadImg);
    }else{
      ImageLoaderUtil.getInstance().displayDrawableImage(getActivity(), R.drawable.default_avatar,mHeadImg);
    }
    // The name comes from the same hash-code check used for login, not from whether a username is
    // set.
    if (!TextUtils.isEmpty(User.getInstance().getHashCode())){
      mNameTv.setText(User.getInstance().getUsername());
    }else{
      mNameTv.setText("您还未登录呦");
    }
  }


  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  /**
   * All handlers use ThreadMode.MAIN because they change views or start activities, which must
   * happen on the main thread.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void orderEvent(OrderNumberEvent orderNumberEvent){
    getOrdersNumber();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void logoutEvent(LogoutEvent logoutEvent){
    refresh();
    if (!TextUtils.isEmpty(User.getInstance().getHashCode())){
      getOrdersNumber();
      getMessage();
    }else{
      // getOrdersNumber and getMessage are not called when logged out, so the badges have to be
      // hidden here directly.
      mPayNumber.setVisibility(View.GONE);
      mAcceptNumber.setVisibility(View.GONE);
      mServiceNumber.setVisibility(View.GONE);
      mMainNumber.setVisibility(View.GONE);
    }
  }

  /**
   * Opens the order list with status 1, the same value the pay_relative button passes.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void orderFinishEvent(OrderPayOverEvent orderPayOverEvent){
    Bundle data=new Bundle();
    data.putInt("status",1);
    Intent intent=new Intent(getActivity(),AllOrderActivity.class);
    intent.putExtras(data);
    startActivity(intent);
  }

  /**
   * Opens the order list with status 3, the same value the send_relative button passes.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void orderFinishEvent(OrderFinishEvent orderFinishEvent){
    Bundle data=new Bundle();
    data.putInt("status",3);
    Intent intent=new Intent(getActivity(),AllOrderActivity.class);
    intent.putExtras(data);
    startActivity(intent);
  }

}
