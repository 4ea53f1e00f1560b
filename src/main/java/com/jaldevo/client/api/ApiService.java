/*
 * Defines the client's HTTP endpoints for Retrofit. Each constant is a relative route, and each
 * nested interface holds one method whose annotations bind a route to a verb and a parameter
 * style. A caller obtains an implementation of a nested interface from a Retrofit instance, fills
 * a Map with request parameters, and gets back a Call that it runs with execute() or enqueue().
 * Form POST methods send the map as url-encoded body fields. GET methods send it as query
 * parameters. Methods taking @Body send a caller-built RequestBody as it is. Several interfaces
 * share one route and differ only in the response type they declare, so the interface chosen fixes
 * the shape the converter must produce.
 */
package com.jaldevo.client.api;

import com.jaldevo.client.bean.ActivityResult;
import com.jaldevo.client.bean.Address;
import com.jaldevo.client.bean.Ali;
import com.jaldevo.client.bean.Apply;
import com.jaldevo.client.bean.ArticleData;
import com.jaldevo.client.bean.Bargain;
import com.jaldevo.client.bean.Baskets;
import com.jaldevo.client.bean.BrandData;
import com.jaldevo.client.bean.CartData;
import com.jaldevo.client.bean.Category;
import com.jaldevo.client.bean.Comment;
import com.jaldevo.client.bean.ContentData;
import com.jaldevo.client.bean.Count;
import com.jaldevo.client.bean.DrawResult;
import com.jaldevo.client.bean.EventData;
import com.jaldevo.client.bean.Favour;
import com.jaldevo.client.bean.Feature;
import com.jaldevo.client.bean.GroupData;
import com.jaldevo.client.bean.GroupOrder;
import com.jaldevo.client.bean.GroupPayInfo;
import com.jaldevo.client.bean.KLineList;
import com.jaldevo.client.bean.KShoeDetail;
import com.jaldevo.client.bean.KeyWord;
import com.jaldevo.client.bean.KillData;
import com.jaldevo.client.bean.Launch;
import com.jaldevo.client.bean.MallData;
import com.jaldevo.client.bean.Medal;
import com.jaldevo.client.bean.MessageComment;
import com.jaldevo.client.bean.Notice;
import com.jaldevo.client.bean.Order;
import com.jaldevo.client.bean.OrderMsg;
import com.jaldevo.client.bean.OrderPayInfo;
import com.jaldevo.client.bean.OrderState;
import com.jaldevo.client.bean.PayResult;
import com.jaldevo.client.bean.PreFeatureData;
import com.jaldevo.client.bean.Record;
import com.jaldevo.client.bean.ReturnData;
import com.jaldevo.client.bean.ShareData;
import com.jaldevo.client.bean.ShareImg;
import com.jaldevo.client.bean.ShareRecord;
import com.jaldevo.client.bean.ShipData;
import com.jaldevo.client.bean.SlotData;
import com.jaldevo.client.bean.SlotRecord;
import com.jaldevo.client.bean.SourceComment;
import com.jaldevo.client.bean.Start;
import com.jaldevo.client.bean.Store;
import com.jaldevo.client.bean.Subject;
import com.jaldevo.client.bean.SubjectData;
import com.jaldevo.client.bean.Tag;
import com.jaldevo.client.bean.Tags;
import com.jaldevo.client.bean.Ticket;
import com.jaldevo.client.bean.TimeFeature;
import com.jaldevo.client.bean.Trade;
import com.jaldevo.client.bean.TradeData;
import com.jaldevo.client.bean.TradeHead;
import com.jaldevo.client.bean.UpdateData;
import com.jaldevo.client.bean.User;
import com.jaldevo.client.bean.WeiXinResult;
import com.jaldevo.client.bean.YaoHao;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public class ApiService {
    public static final String RES_USER_LOGIN = "apiUser/login";
    public static final String RES_USER_PUSH = "apiUser/addPush";
    /**
     * Holds the same text as RES_UPDATE_INFO. UserNotice uses this name, while UpdateUserInfo and
     * UploadFile use the other. Editing only one of the two constants would send those calls to
     * different routes.
     */
    public static final String RES_USER_UPDATE = "apiUser/update";
    public static final String RES_TRADE_FEATURE = "apiSocially/saveIdentifyComment";
    public static final String RES_USER_SIGN = "apiUser/signin";
    /**
     * Holds the same text as RES_SEARCH_FEATURE. GetYhList uses this name, while GetPreFeature,
     * UserCollect and SearchFeature use the other, so all four reach apiFeature/index.
     */
    public static final String RES_GET_YHLIST = "apiFeature/index";
    public static final String RES_GET_RANKING = "apiSaleList/index";
    public static final String RES_GET_MESSAGE = "apiInformation/count";
    public static final String RES_CLEAR_MESSAGE = "apiInformation/clear";
    public static final String RES_COMMENT_MESSAGE = "apiInformation/index";
    public static final String RES_GET_HISTORY = "apiFeature/historyList";
    public static final String RES_GET_PUBLISH = "apiSocially/someoneSociallyList";
    public static final String RES_REFUND_SHIP = "apiOrder/refundShipping";
    public static final String RES_SAVE_CITY = "apiDraw/saveCity";
    public static final String RES_DELETE_INFO = "apiDraw/DelCertification";
    public static final String RES_REGISTER_ALI = "apiUser/registerALI";
    public static final String RES_ALL_EVENT = "apiEvent/index";
    public static final String RES_UPDATE_VERSION = "apiVersion/androidVersion";
    public static final String RES_UPLOAD_IMG = "apiSocially/UploadImage";
    public static final String RES_SEND_TRADE = "apiSocially/addSocially";
    public static final String RES_DELETETRADE = "apiSocially/deleteSocially";
    public static final String RES_GET_STORE = "apiDraw/store";
    public static final String RES_GET_CITYS = "apiDraw/citys";
    public static final String RES_SHARE_USER = "apiUser/share";
    public static final String RES_SHARE_YAOHAO = "apiDraw/share";
    public static final String RES_HOT_SEARCH = "apiFeature/hotSearch";
    public static final String RES_SEARCH_FEATURE = "apiFeature/index";
    public static final String RES_SEARCH_SOCIALLY = "apiSocially/search";
    public static final String RES_SEARCH_SUBJECT = "apiSubject/index";
    public static final String RES_HOT_SOCIALLY = "apiSocially/getHotShoesList";
    public static final String RES_PHONE_BINDUSER = "apiUser/bindMobile";
    public static final String RES_ADD_CUSTOMER = "apiDraw/addCustomer";
    public static final String RES_GET_CUSTOMER = "apiDraw/GetBindStatus";
    public static final String RES_GET_SHAREIMG = "apiShareImage/index";
    public static final String RES_RETURN_DETAIL = "apiOrder/featureRefundDetail";
    public static final String RES_ORDER_RETURN = "apiOrder/refund";
    public static final String RES_ORDER_ACCEPT = "apiOrder/receiving";
    public static final String RES_ORDER_CANCEL = "apiOrder/cancel";
    public static final String RES_ORDER_NUMBER = "apiOrder/statusCount";
    public static final String RES_ORDER_DETAIL = "apiOrder/detail";
    public static final String RES_ORDER_MSG = "apiOrder/orderRecord";
    public static final String RES_GET_SHIPPING = "apiOrder/shippingInfo";
    public static final String RES_GET_EXPRESS = "apiBiz/express";
    public static final String RES_COMMENT_TRADE = "apiSocially/addComment";
    public static final String RES_MORE_TRADE = "apiSocially/comment";
    public static final String RES_GET_TRADEDETAIL = "apiSocially/sociallyDetail";
    public static final String RES_USER_DRAW = "apiSlot/index";
    public static final String RES_GET_TALENT = "apiSocially/talentList";
    /**
     * Shared by GetMoreTrade, GetTrade and GetTradeList, which read one GET route in two different
     * response shapes.
     */
    public static final String RES_GET_TRADELIST = "apiSocially/sociallyList";
    public static final String RES_TIMEFEATURE_COLLECT = "apiFeature/collectTimeLine";
    public static final String RES_DRAW = "apiSlot/draw";
    public static final String RES_CONTENT_COLLECT = "apiContent/collect";
    public static final String RES_EVENT_DETAIL = "apiEvent/single";
    public static final String RES_GETUSER_MEDAL = "apiUser/userMedal";
    public static final String RES_GETCOLLECT_SUBJECT = "apiSubject/collectList";
    public static final String RES_EVENT_APPLYS = "apiEvent/getApplys";
    public static final String RES_COLLECT_TRADE = "apiSocially/collect";
    public static final String RES_MORE_COMMENT = "apiFeature/comment";
    public static final String RES_COMMENT_TIMEFEATURE = "apiFeature/addTimeLineComment";
    public static final String RES_SUBJECT_COLLECT = "apiSubject/collect";
    public static final String RES_COMMENT_FEATURE = "apiFeature/addComment";
    public static final String RES_YAOHAO_APPLY = "apiDraw/apply";
    public static final String RES_GET_SHARELIST = "apiFeature/shareFeature";
    public static final String RES_SHARE_ORDER = "apiOrder/share";
    public static final String RES_GET_YAOHAOCODE = "apiDraw/getCaptcha";
    public static final String RES_BIND_PHONE = "apiDraw/bindWithCaptchaAndMobile";
    public static final String RES_USER_GETMONEY = "apiUser/exchangeCoupon";
    public static final String RES_SHAREIMAGE_GENERATE = "ApiShareImage/generate";
    public static final String RES_GET_BARGAIN = "apiCutting/index";
    public static final String RES_GET_LINEINDEX = "apiKFeature/index";
    public static final String RES_ORDER_DELETE = "apiOrder/delete";
    public static final String RES_ACTIVITY_INDEX = "ApiActivity/index";
    public static final String RES_ACTIVITY_DRAWRESULT = "ApiActivity/drawResult";
    public static final String RES_WEIXIN_LOGIN = "apiUser/registerWithWX";
    public static final String RES_QQ_LOGIN = "apiUser/registerWithQQ";
    public static final String RES_WEIBO_LOGIN = "apiUser/registerWithWB";
    public static final String RES_GET_LINEDETAIL = "apiKFeature/detail";
    public static final String RES_ZHIFUBAO_PAY = "apiOrder/payByAlipay";
    public static final String RES_ACTIVITY_REGISTER_TICKET = "ApiActivity/registerTicket";
    public static final String RES_WEIXIN_PAY = "apiOrder/payByWeixin";
    public static final String RES_GET_NOTICE = "apiNotice/index";
    public static final String RES_GET_MALLDATA = "apiFeature/initDate";
    public static final String RES_GET_KEYWORD = "apiFeature/searchKeyword";
    public static final String RES_ACTIVITY_ACTIVATE = "ApiActivity/activate";
    public static final String RES_GET_KILL_DATA_PAGE = "apiFeature/seckillPage";
    public static final String RES_GET_KILL_DATA = "apiFeature/seckillFeatureList";
    public static final String RES_GET_TIMEDETAIL = "apiFeature/timeLineSingle";
    public static final String RES_GET_LINECOLLECT = "apiKFeature/collect";
    public static final String RES_GET_BRAND = "apiBrand/index";
    public static final String RES_GET_CATEGORY = "apiCategory/index";
    public static final String RES_GET_FEATUREDETAIL = "apiFeature/single";
    public static final String RES_GET_TAGLIST = "apiKFeature/tag";
    public static final String RES_CREATE_GROUP_ORDER = "apiPieceGroup/createOrder";
    public static final String RES_GET_FAVOUR = "apiCoupon/exchangeCoupon";
    public static final String RES_FAVOUR = "apiCoupon/index";
    public static final String RES_ADD_APPLY = "apiEvent/addApply";
    public static final String RES_GET_GROUP = "apiPieceGroup/index";
    public static final String RES_GROUP_PREVIEW = "apiPieceGroup/preview";
    public static final String RES_GROUP_LAUNCH_DETAIL = "apiPieceGroup/LaunchedDetail";
    public static final String RES_GET_INFO = "apiUser/info";
    public static final String RES_GROUP_LAUNCHED = "apiPieceGroup/launched";
    public static final String RES_SOCIALLY_TAG = "apiSocially/getColumnTag";
    public static final String RES_SHARE_RECORD = "apiUser/shareBuyList";
    public static final String RES_USER_REGISTER = "apiUser/registerWithMobile";
    public static final String RES_GET_CONTENT = "apiContent/getCategorySubjectList";
    public static final String RES_CONTENT_INDEX = "apiContent/index";
    public static final String RES_GETMORE_CONTENT = "apiContent/subjectPage";
    public static final String RES_USER_SHAREBUY = "apiUser/shareBuy";
    public static final String RES_GET_VENDOR = "apiVendor/startupImage";
    public static final String RES_CREATE_CUTORDER = "apiOrder/createCuttingOrder";
    /**
     * Holds the same text as RES_USER_UPDATE. See the note there before changing either one.
     */
    public static final String RES_UPDATE_INFO = "apiUser/update";
    public static final String RES_USER_FEEDBACK = "apiUser/feedback";
    /**
     * Used by both GetSkill and AddSkill, which decode the reply from this one route into
     * different beans.
     */
    public static final String RES_ADD_SKILL = "apiOrder/seckillQueue";
    public static final String RES_GET_DETAIL = "apiCutting/detail";
    /**
     * Used by both GetSubjectDetail and GetContentDetail. Each reads the reply from this one route
     * as a different bean.
     */
    public static final String RES_CONTENT_DETAIL = "apiContent/detail";
    public static final String RES_FEATURE_COLLECT = "apiFeature/collect";
    public static final String RES_YAOHAO_RELEASE = "apiDraw/release";
    public static final String RES_MY_RECORD = "apiUser/myDrawRecord";
    public static final String RES_SAVE_ADDRESS = "apiOrder/saveAddress";
    public static final String RES_GET_ADDRESS = "apiOrder/getAddress";
    public static final String RES_DEL_ADDRESS = "apiOrder/delAddress";
    /**
     * Used by both GetReturnOrder and GetOrder, which decode its list elements as ReturnData and
     * OrderState respectively.
     */
    public static final String RES_ORDER_STATE = "apiOrder/getOrder";
    public static final String RES_DELETE_BASKETS = "apiOrder/deleteBaskets";
    public static final String RES_SAVE_BASKETS = "apiOrder/saveBaskets";
    public static final String RES_GET_CART = "apiOrder/baskets";
    /**
     * Used by both AddBuyCart and AddCart, which expect an Order and a Baskets payload
     * respectively from this same route.
     */
    public static final String RES_ADD_CART = "apiOrder/addToBasket";
    public static final String RES_ORDER_PREVIEW = "apiOrder/preview";
    public static final String RES_YAOHAO_RESULT = "apiDraw/getDrawResult";
    public static final String RES_YAOHAO_RECORD = "apiDraw/records";
    public static final String RES_CREATE_ORDER = "apiOrder/createOrder";
    public static final String RES_GET_MYSHARE = "apiUser/shareList";
    public static final String RES_GET_COUPON = "apiCoupon/addCoupon";
    public static final String RES_GET_PHONE_CODE = "apiUser/getCaptcha";
    public static final String RES_FIND_PASSWORD = "apiUser/findPasswordWithMobile";

    /*
        获取用户信息
     */
    public interface getInfo {
        @FormUrlEncoded
        @POST(RES_GET_INFO)
        Call<BaseCallModel<User>> getInfo(@FieldMap Map<String, Object> map);
    }

    /*
         获取收藏的专题列表
      */
    public interface GetCollectSubject {
        /**
         * The elements are Subject beans, the same element type as GetRelateContent,
         * GetMoreContent and SearchSubject. Results from these four routes therefore share one
         * bean shape.
         */
        @FormUrlEncoded
        @POST(RES_GETCOLLECT_SUBJECT)
        Call<BaseCallModel<List<Subject>>> moreSubject(@FieldMap Map<String, Object> map);
    }

    /*
        获取更多社区交易评论
     */
    public interface MoreTradeComment {
        /**
         * Elements decode as Comment. moreFeatureComment decodes its elements as SourceComment, so
         * the two comment lists are not the same type.
         */
        @FormUrlEncoded
        @POST(RES_MORE_TRADE)
        Call<BaseCallModel<List<Comment>>> moreTrade(@FieldMap Map<String, Object> map);
    }

    /*
         用户反馈
      */
    public interface UserFeedBack {
        /**
         * The payload type is Object, so nothing inside the wrapper is mapped to a bean. How that
         * payload is represented at runtime depends on the converter the Retrofit instance is
         * built with.
         */
        @FormUrlEncoded
        @POST(RES_USER_FEEDBACK)
        Call<BaseCallModel<Object>> userFeedBack(@FieldMap Map<String, Object> map);
    }

    /*
            生成用户帐号
         */
    public interface RegisterAli {
        /**
         * The reply decodes as an Ali bean. The mobile, QQ, Weibo and WeChat login or register
         * routes below decode as User instead.
         */
        @FormUrlEncoded
        @POST(RES_REGISTER_ALI)
        Call<BaseCallModel<Ali>> registerAli(@FieldMap Map<String, Object> map);
    }

    /*
        获取所有的活动
     */
    public interface AllEvent {
        /**
         * Returns a list of EventData. EventDetail returns a single EventData from a separate
         * route, so both screens of data share one bean.
         */
        @FormUrlEncoded
        @POST(RES_ALL_EVENT)
        Call<BaseCallModel<List<EventData>>> allEvent(@FieldMap Map<String, Object> map);
    }

    /*
      获取热门鞋款的社区交易
   */
    public interface HotSocially {
        /**
         * The elements are TradeData, the same element type returned by SearchSocially,
         * GetMyPublish, GetMoreTrade and GetTradeList.
         */
        @FormUrlEncoded
        @POST(RES_HOT_SOCIALLY)
        Call<BaseCallModel<List<TradeData>>> hotSocially(@FieldMap Map<String, Object> map);
    }

  /*
      搜索社区交易
   */
    public interface SearchSocially {
        @FormUrlEncoded
        @POST(RES_SEARCH_SOCIALLY)
        Call<BaseCallModel<List<TradeData>>> searchSocially(@FieldMap Map<String, Object> map);
    }

    /*
       获取社区交易的标签
    */
    public interface GetSociallyTag {
        /**
         * The elements use the Tags bean, which is a different type from the Tag bean that
         * AddSkill returns.
         */
        @FormUrlEncoded
        @POST(RES_SOCIALLY_TAG)
        Call<BaseCallModel<List<Tags>>> getTag(@FieldMap Map<String, Object> map);
    }

    /*
        领取现金
     */
    public interface GetShareMoney {
        /**
         * The payload decodes as a single Feature bean rather than a list.
         */
        @FormUrlEncoded
        @POST(RES_USER_GETMONEY)
        Call<BaseCallModel<Feature>> getMoney(@FieldMap Map<String, Object> map);
    }

    /*
         更多鞋的评论
      */
    public interface moreFeatureComment {
        @FormUrlEncoded
        @POST(RES_MORE_COMMENT)
        Call<BaseCallModel<List<SourceComment>>> getContent(@FieldMap Map<String, Object> map);
    }

    /*
        清除消息小红点
     */
    public interface ClearMessage {
        /**
         * The payload type is String, so the converter has to be able to turn the reply's data
         * part into text.
         */
        @FormUrlEncoded
        @POST(RES_CLEAR_MESSAGE)
        Call<BaseCallModel<String>> clearMessage(@FieldMap Map<String, Object> map);
    }

     /*
        获取评论消息列表
     */
    public interface GetMessageComment {
        @FormUrlEncoded
        @POST(RES_COMMENT_MESSAGE)
        Call<BaseCallModel<List<MessageComment>>> getContent(@FieldMap Map<String, Object> map);
    }

    /*
        相关内容
     */
    public interface GetRelateContent {
        @FormUrlEncoded
        @POST(RES_GET_CONTENT)
        Call<BaseCallModel<List<Subject>>> getContent(@FieldMap Map<String, Object> map);
    }

    /*
        消息小红点
     */
    public interface GetMessage {
        /**
         * Returns a Count bean. ClearMessage posts to a separate route, and nothing in these
         * declarations links the two calls, so refreshing this count after clearing is left to the
         * caller.
         */
        @FormUrlEncoded
        @POST(RES_GET_MESSAGE)
        Call<BaseCallModel<Count>> getMessage(@FieldMap Map<String, Object> map);
    }

    /*
        获取我的发布
     */
    public interface GetMyPublish {
        @FormUrlEncoded
        @POST(RES_GET_PUBLISH)
        Call<BaseCallModel<List<TradeData>>> getPublish(@FieldMap Map<String, Object> map);
    }

    /*
          获取历史鞋型列表
     */
    public interface GetHistory {
        @FormUrlEncoded
        @POST(RES_GET_HISTORY)
        Call<BaseCallModel<List<Feature>>> getHistory(@FieldMap Map<String, Object> map);
    }

    /*
         获取订单操作记录
      */
    public interface GetOrderMsg {
        @GET(RES_ORDER_MSG)
        Call<BaseCallModel<List<OrderMsg>>> getOrderMsg(@QueryMap Map<String, Object> map);
    }

    /*
       qq登录
    */
    public interface QQLogin {
        /**
         * Decodes to User, like UserLogin, WeiBoLogin, WeiXinLogin, UserRegister and FindPassword.
         * A caller can handle all of these replies with the same User handling.
         */
        @FormUrlEncoded
        @POST(RES_QQ_LOGIN)
        Call<BaseCallModel<User>> qqLogin(@FieldMap Map<String, Object> map);
    }

    /*
            分享用户操作
         */
    public interface GetUserShare {
        /**
         * This is a GET, so the sharing parameters travel in the URL. The reply is a single
         * ShareData object.
         */
        @GET(RES_USER_SHAREBUY)
        Call<BaseCallModel<ShareData>> getShare(@QueryMap Map<String, Object> map);
    }

    /*
            获取分享记录
         */
    public interface GetShareRecord {
        /**
         * The elements are ShareRecord beans. Paging values, if any are used, go in the query map
         * like any other parameter.
         */
        @GET(RES_SHARE_RECORD)
        Call<BaseCallModel<List<ShareRecord>>> getShareRecord(@QueryMap Map<String, Object> map);
    }

    /*
     * 获取用户的勋章信息
     * */
    public interface GetUserMedal {
        /**
         * The elements are Medal beans. The interface's method is named getData, and
         * GetMoreContent, GetKillDataPage, GetKillData and GetMallData reuse that name in their
         * own interfaces, which is allowed because each interface is separate.
         */
        @FormUrlEncoded
        @POST(RES_GETUSER_MEDAL)
        Call<BaseCallModel<List<Medal>>> getData(@FieldMap Map<String, Object> map);
    }

    /*
     * 获取更多的收藏集合的内容
     * */
    public interface GetMoreContent {
        @FormUrlEncoded
        @POST(RES_GETMORE_CONTENT)
        Call<BaseCallModel<List<Subject>>> getData(@FieldMap Map<String, Object> map);
    }

    /*
    * 获取我的摇号记录
    * */
    public interface GetMyRecord {
        /**
         * The elements are SlotRecord beans, the same type that Draw returns as a single object.
         */
        @FormUrlEncoded
        @POST(RES_MY_RECORD)
        Call<BaseCallModel<List<SlotRecord>>> getRecord(@FieldMap Map<String, Object> map);
    }

    /*
        发布社区交易
     */
    public interface SendTrade {
        @FormUrlEncoded
        @POST(RES_SEND_TRADE)
        Call<BaseCallModel<Object>> sendTrade(@FieldMap Map<String, Object> map);
    }

    /*
        上传图片
     */
    public interface UploadImg {
        @POST(RES_UPLOAD_IMG)
        Call<BaseCallModel<String>> upload(@Body RequestBody body);
    }

    /*
        社区交易鉴定评论
     */
    public interface TradeFeature {
        @FormUrlEncoded
        @POST(RES_TRADE_FEATURE)
        Call<BaseCallModel<Object>> tradeFeature(@FieldMap Map<String, Object> map);
    }

    /*
           删除社区交易
        */
    public interface DeleteTrade {
        /**
         * Delete is sent as a form POST, and its reply is untyped, so success can be judged only
         * from the wrapper.
         */
        @FormUrlEncoded
        @POST(RES_DELETETRADE)
        Call<BaseCallModel<Object>> deleteTrade(@FieldMap Map<String, Object> map);
    }

    /*
        社区交易收藏
     */
    public interface CollectTrade {
        @FormUrlEncoded
        @POST(RES_COLLECT_TRADE)
        Call<BaseCallModel<Object>> collectTrade(@FieldMap Map<String, Object> map);
    }

    /*
         时间线评论
      */
    public interface TimeFeatureComment {
        /**
         * TimeFeatureComment and FeatureComment both declare a method named featureComment, but
         * they post to different routes.
         */
        @FormUrlEncoded
        @POST(RES_COMMENT_TIMEFEATURE)
        Call<BaseCallModel<Object>> featureComment(@FieldMap Map<String, Object> map);
    }


    /*
        鞋型搭配评论
     */
    public interface FeatureComment {
        @FormUrlEncoded
        @POST(RES_COMMENT_FEATURE)
        Call<BaseCallModel<Object>> featureComment(@FieldMap Map<String, Object> map);
    }

    /*
           社区交易评论
        */
    public interface TradeComment {
        @FormUrlEncoded
        @POST(RES_COMMENT_TRADE)
        Call<BaseCallModel<Object>> tradeComment(@FieldMap Map<String, Object> map);
    }

    /*
               获取交易详情
            */
    public interface GetTradeDetail {
        /**
         * This is a GET, so the identifier of the trade goes into the query string. The reply
         * decodes as one TradeData object.
         */
        @GET(RES_GET_TRADEDETAIL)
        Call<BaseCallModel<TradeData>> getTradeDetail(@QueryMap Map<String, Object> map);
    }

    /*
        获取更多的交易记录
    */
    public interface GetMoreTrade {
        /**
         * This has the same route and signature as GetTradeList. Either interface can serve list
         * paging, and both declare the elements as TradeData.
         */
        @GET(RES_GET_TRADELIST)
        Call<BaseCallModel<List<TradeData>>> getTrade(@QueryMap Map<String, Object> map);
    }

    /*
        获取交易记录
     */
    public interface GetTrade {
        /**
         * This is the same GET route as GetMoreTrade and GetTradeList, but here the payload is
         * read as a single Trade object rather than a list. Which interface is used therefore
         * decides the shape the converter expects.
         */
        @GET(RES_GET_TRADELIST)
        Call<BaseCallModel<Trade>> getTrade(@QueryMap Map<String, Object> map);
    }

    /*
         获取交易记录
      */
    public interface GetTradeList {
        @GET(RES_GET_TRADELIST)
        Call<BaseCallModel<List<TradeData>>> getTrade(@QueryMap Map<String, Object> map);
    }

    /*
            获取社区交易高手
         */
    public interface GetTalent {
        /**
         * The elements are TradeHead beans, not TradeData.
         */
        @GET(RES_GET_TALENT)
        Call<BaseCallModel<List<TradeHead>>> getTalent(@QueryMap Map<String, Object> map);
    }

    /*
             用户消息推送
          */
    public interface UserPush {
        /**
         * The payload is untyped, so only the wrapper carries the outcome.
         */
        @FormUrlEncoded
        @POST(RES_USER_PUSH)
        Call<BaseCallModel<Object>> userPush(@FieldMap Map<String, Object> map);
    }

    /*
        通知开关
     */
    public interface UserNotice {
        /**
         * This posts to the same apiUser/update route as UpdateUserInfo, but it declares an
         * untyped payload instead of User. Any user fields in the reply are not mapped here.
         */
        @FormUrlEncoded
        @POST(RES_USER_UPDATE)
        Call<BaseCallModel<Object>> userNotice(@FieldMap Map<String, Object> map);
    }

    /*
        获取启动页
     */
    public interface GetStart {
        /**
         * This is a GET whose reply decodes as one Start bean.
         */
        @GET(RES_GET_VENDOR)
        Call<BaseCallModel<Start>> getStart(@QueryMap Map<String, Object> map);
    }

    /*
        立即摇号
     */
    public interface Draw {
        /**
         * The nested interface named Draw hides any type with the simple name Draw inside
         * ApiService. This is why GetActivityIndex writes out com.jaldevo.client.bean.Draw in
         * full.
         */
        @FormUrlEncoded
        @POST(RES_DRAW)
        Call<BaseCallModel<SlotRecord>> draw(@FieldMap Map<String, Object> map);
    }


    /*
      获取月摇号信息
    */
    public interface UserDraw {
        /**
         * Returns a SlotData object, while Draw returns a SlotRecord.
         */
        @FormUrlEncoded
        @POST(RES_USER_DRAW)
        Call<BaseCallModel<SlotData>> userDraw(@FieldMap Map<String, Object> map);
    }

    /*
        领取优惠券
     */
    public interface GetFavour {
        @FormUrlEncoded
        @POST(RES_GET_FAVOUR)
        Call<BaseCallModel<Object>> getFavour(@FieldMap Map<String, Object> map);
    }

    /*
        优惠券列表
     */
    public interface UserFavour {
        /**
         * Returns a list of Favour beans. GetFavour posts to a different route and declares no
         * payload type.
         */
        @FormUrlEncoded
        @POST(RES_FAVOUR)
        Call<BaseCallModel<List<Favour>>> userFavour(@FieldMap Map<String, Object> map);
    }

    /*
         生成秒杀队列
      */
    public interface GetSkill {
        /**
         * This posts to the same route as AddSkill. GetSkill decodes the payload as Order and
         * AddSkill decodes it as Tag, so the interface chosen decides which fields are read from
         * the reply.
         */
        @FormUrlEncoded
        @POST(RES_ADD_SKILL)
        Call<BaseCallModel<Order>> getSkill(@FieldMap Map<String, Object> map);
    }

    /*
       生成秒杀队列
    */
    public interface AddSkill {
        /**
         * This shares the seckill queue route with GetSkill but binds the payload to the Tag bean.
         */
        @FormUrlEncoded
        @POST(RES_ADD_SKILL)
        Call<BaseCallModel<Tag>> addSkill(@FieldMap Map<String, Object> map);
    }

    /*
          获取排行榜
       */
    public interface GetRanking {
        @FormUrlEncoded
        @POST(RES_GET_RANKING)
        Call<BaseCallModel<List<Feature>>> getRanking(@FieldMap Map<String, Object> map);
    }

    /*
            获取公告
         */
    public interface GetNotice {
        /**
         * This is a GET whose reply decodes as a list of Notice beans.
         */
        @GET(RES_GET_NOTICE)
        Call<BaseCallModel<List<Notice>>> getNotice(@QueryMap Map<String, Object> map);
    }

    /*
        获取鞋型列表
     */
    public interface GetPreFeature {
        /**
         * This is a GET on apiFeature/index that reads a single PreFeatureData object. UserCollect
         * and GetYhList read the same route as a list of Feature, and SearchFeature posts to it as
         * a form.
         */
        @GET(RES_SEARCH_FEATURE)
        Call<BaseCallModel<PreFeatureData>> getYhList(@QueryMap Map<String, Object> map);
    }

    /*
        用户签到
     */
    public interface UserSign {
        /**
         * This is a GET with an untyped payload, so any sign-in reward data is not mapped to a
         * bean here.
         */
        @GET(RES_USER_SIGN)
        Call<BaseCallModel<Object>> userSign(@QueryMap Map<String, Object> map);
    }

    /*
        更新用户的省份城市
     */
    public interface SaveCity {
        @FormUrlEncoded
        @POST(RES_SAVE_CITY)
        Call<BaseCallModel<Object>> saveCity(@FieldMap Map<String, Object> map);
    }

    /*
        删除身份信息
     */
    public interface DeleteUser {
        /**
         * The reply decodes as User, so the caller receives the updated user after the delete.
         */
        @FormUrlEncoded
        @POST(RES_DELETE_INFO)
        Call<BaseCallModel<User>> deleteUser(@FieldMap Map<String, Object> map);
    }

    /*
         版本更新
      */
    public interface UpdateVersion {
        /**
         * This is a GET that returns an UpdateData object.
         */
        @GET(RES_UPDATE_VERSION)
        Call<BaseCallModel<UpdateData>> updateVersion(@QueryMap Map<String, Object> map);
    }

    /*
           订单分享
        */
    public interface OrderShare {
        /**
         * This is a GET whose reply is untyped.
         */
        @GET(RES_SHARE_ORDER)
        Call<BaseCallModel<Object>> share(@QueryMap Map<String, Object> map);
    }

    /*
        用户分享
     */
    public interface UserShare {
        @FormUrlEncoded
        @POST(RES_SHARE_USER)
        Call<BaseCallModel<Object>> userShare(@FieldMap Map<String, Object> map);
    }

    /*
        摇号分享
     */
    public interface YaoHaoShare {
        /**
         * The reply decodes as a YaoHao bean, the same type that YhEnroll returns from its release
         * route.
         */
        @FormUrlEncoded
        @POST(RES_SHARE_YAOHAO)
        Call<BaseCallModel<YaoHao>> yaohaoShare(@FieldMap Map<String, Object> map);
    }

    /*
              绑定用户手机号
           */
    public interface BindPhone {
        /**
         * This posts to the apiDraw binding route and its reply is untyped. UserPhone binds
         * through an apiUser route and decodes the result as User.
         */
        @FormUrlEncoded
        @POST(RES_BIND_PHONE)
        Call<BaseCallModel<Object>> bindPhone(@FieldMap Map<String, Object> map);
    }

    /*
          获取用户收藏列表
       */
    public interface UserCollect {
        /**
         * This is a GET on apiFeature/index read as a list of Feature. It shares the route with
         * GetPreFeature, GetYhList and SearchFeature, and the query map is the only thing that
         * tells the requests apart.
         */
        @GET(RES_SEARCH_FEATURE)
        Call<BaseCallModel<List<Feature>>> userCollect(@QueryMap Map<String, Object> map);
    }


    /*
       活动申请
    */
    public interface AddApply {
        @FormUrlEncoded
        @POST(RES_ADD_APPLY)
        Call<BaseCallModel<Object>> addApply(@FieldMap Map<String, Object> map);
    }

    /*
             用户绑定手机号
          */
    public interface UserPhone {
        /**
         * The reply decodes as User.
         */
        @FormUrlEncoded
        @POST(RES_PHONE_BINDUSER)
        Call<BaseCallModel<User>> userPhone(@FieldMap Map<String, Object> map);
    }

    /*
         活动报名列表
      */
    public interface EventApplys {
        /**
         * This is a GET whose elements are Apply beans.
         */
        @GET(RES_EVENT_APPLYS)
        Call<BaseCallModel<List<Apply>>> eventApply(@QueryMap Map<String, Object> map);
    }

    /*
                获取活动的详情
            */
    public interface EventDetail {
        /**
         * This is a form POST for a single EventData object.
         */
        @FormUrlEncoded
        @POST(RES_EVENT_DETAIL)
        Call<BaseCallModel<EventData>> eventDetail(@FieldMap Map<String, Object> map);
    }

    /*
          收藏专题
       */
    public interface SubjectCollect {
        @FormUrlEncoded
        @POST(RES_SUBJECT_COLLECT)
        Call<BaseCallModel<Object>> subjectCollect(@FieldMap Map<String, Object> map);
    }

    /*
         收藏内容
      */
    public interface ContentCollect {
        @FormUrlEncoded
        @POST(RES_CONTENT_COLLECT)
        Call<BaseCallModel<Object>> contentCollect(@FieldMap Map<String, Object> map);
    }

    /*
         收藏时间线搭配
      */
    public interface TimeFeatureCollect {
        /**
         * This is a GET, so unlike FeatureCollect, SubjectCollect and ContentCollect the
         * parameters go in the URL rather than a form body.
         */
        @GET(RES_TIMEFEATURE_COLLECT)
        Call<BaseCallModel<Object>> timeCollect(@QueryMap Map<String, Object> map);
    }

    /*
          收藏鞋子搭配
       */
    public interface FeatureCollect {
        @FormUrlEncoded
        @POST(RES_FEATURE_COLLECT)
        Call<BaseCallModel<Object>> featureCollect(@FieldMap Map<String, Object> map);
    }

    /*
            微信支付
         */
    public interface WeiXinPay {
        /**
         * This is a GET, so every payment parameter in the map ends up in the request URL. The
         * reply decodes as WeiXinResult.
         */
        @GET(RES_WEIXIN_PAY)
        Call<BaseCallModel<WeiXinResult>> weixinPay(@QueryMap Map<String, Object> map);
    }

    /*
             支付宝支付
          */
    public interface ZfbPay {
        /**
         * This is a GET like WeiXinPay, but its reply decodes as PayResult.
         */
        @GET(RES_ZHIFUBAO_PAY)
        Call<BaseCallModel<PayResult>> zfbPay(@QueryMap Map<String, Object> map);
    }

    /*
         微博登录
     */
    public interface WeiBoLogin {
        /**
         * This is a form POST whose reply decodes as User.
         */
        @FormUrlEncoded
        @POST(RES_WEIBO_LOGIN)
        Call<BaseCallModel<User>> weiboLogin(@FieldMap Map<String, Object> map);
    }

    /*
           微信登录
        */
    public interface WeiXinLogin {
        @FormUrlEncoded
        @POST(RES_WEIXIN_LOGIN)
        Call<BaseCallModel<User>> weixinLogin(@FieldMap Map<String, Object> map);
    }

    /*
           获取快递列表
        */
    public interface GetExpress {
        /**
         * The elements are ShipData beans, the same bean GetShipData returns as a single object.
         */
        @FormUrlEncoded
        @POST(RES_GET_EXPRESS)
        Call<BaseCallModel<List<ShipData>>> getExpress(@FieldMap Map<String, Object> map);
    }

    /*
         退货退款物流单号
      */
    public interface RefundShip {
        /**
         * This is a form POST with an untyped reply.
         */
        @FormUrlEncoded
        @POST(RES_REFUND_SHIP)
        Call<BaseCallModel<Object>> refundShip(@FieldMap Map<String, Object> map);
    }

    /*
          获取订单详细的信息
       */
    public interface OrderDetail {
        /**
         * This is a GET that reads one OrderState object. GetOrder reads a list of the same bean
         * from another route.
         */
        @GET(RES_ORDER_DETAIL)
        Call<BaseCallModel<OrderState>> orderDetail(@QueryMap Map<String, Object> map);
    }

    /*
          获取订单详细的退货信息
       */
    public interface ReturnDetail {
        /**
         * This is a GET that returns one ReturnData object. GetReturnOrder returns a list of the
         * same bean.
         */
        @GET(RES_RETURN_DETAIL)
        Call<BaseCallModel<ReturnData>> returnDetail(@QueryMap Map<String, Object> map);
    }

    /*
         退货退款申请
      */
    public interface OrderReturn {
        @POST(RES_ORDER_RETURN)
        Call<BaseCallModel<Object>> orderReturn(@Body RequestBody body);
    }


    /*
         删除订单
      */
    public interface OrderDelete {
        /**
         * This is a GET whose payload is typed as String, the same as OrderAccept and OrderCancel.
         */
        @GET(RES_ORDER_DELETE)
        Call<BaseCallModel<String>> orderDelete(@QueryMap Map<String, Object> map);
    }

    /*
          获取物流信息
       */
    public interface GetShipData {
        @GET(RES_GET_SHIPPING)
        Call<BaseCallModel<ShipData>> getShipData(@QueryMap Map<String, Object> map);
    }

    /*
         订单确认收货
      */
    public interface OrderAccept {
        @GET(RES_ORDER_ACCEPT)
        Call<BaseCallModel<String>> orderAccept(@QueryMap Map<String, Object> map);
    }

    /*
         订单取消
      */
    public interface OrderCancel {
        @GET(RES_ORDER_CANCEL)
        Call<BaseCallModel<String>> orderCancel(@QueryMap Map<String, Object> map);
    }

    /*
          获取各种状态订单的数量
       */
    public interface GetOrderNumber {
        /**
         * Both keys and values are Strings, so any counts arrive as text and need parsing. A
         * status that the reply does not include gives null from get().
         */
        @GET(RES_ORDER_NUMBER)
        Call<BaseCallModel<Map<String, String>>> getOrderNumber(@QueryMap Map<String, Object> map);
    }

    /*
           获取退货订单
        */
    public interface GetReturnOrder {
        /**
         * This shares the apiOrder/getOrder route with GetOrder but reads its elements as
         * ReturnData. The query map is what selects which kind of order comes back.
         */
        @GET(RES_ORDER_STATE)
        Call<BaseCallModel<List<ReturnData>>> getReturnOrder(@QueryMap Map<String, Object> map);
    }

    /*
         获取  订单
      */
    public interface GetOrder {
        /**
         * This is the same route as GetReturnOrder, with its elements read as OrderState.
         */
        @GET(RES_ORDER_STATE)
        Call<BaseCallModel<List<OrderState>>> getOrder(@QueryMap Map<String, Object> map);
    }

    /*
         提交砍价
      */
    public interface CreateCutOrder {
        /**
         * The reply decodes as OrderPayInfo, the same type as CreateOrder. Both interfaces name
         * their method createOrder.
         */
        @FormUrlEncoded
        @POST(RES_CREATE_CUTORDER)
        Call<BaseCallModel<OrderPayInfo>> createOrder(@FieldMap Map<String, Object> map);
    }

    /*
        提交订单
     */
    public interface CreateOrder {
        @FormUrlEncoded
        @POST(RES_CREATE_ORDER)
        Call<BaseCallModel<OrderPayInfo>> createOrder(@FieldMap Map<String, Object> map);
    }

    /*
        获取摇号结果
     */
    public interface YhResult {
        /**
         * The method is named YhResult, the same as its interface. The elements are DrawResult
         * beans.
         */
        @FormUrlEncoded
        @POST(RES_YAOHAO_RESULT)
        Call<BaseCallModel<List<DrawResult>>> YhResult(@FieldMap Map<String, Object> map);
    }

    /*
        获取摇号记录
     */
    public interface YhRecord {
        @FormUrlEncoded
        @POST(RES_YAOHAO_RECORD)
        Call<BaseCallModel<List<Record>>> YhRecord(@FieldMap Map<String, Object> map);
    }

    /*
          摇号申请
       */
    public interface YhApply {
        /**
         * The reply is untyped, so only the wrapper reports the result of the application.
         */
        @FormUrlEncoded
        @POST(RES_YAOHAO_APPLY)
        Call<BaseCallModel<Object>> YhApply(@FieldMap Map<String, Object> map);
    }

    /*
       摇号报名
    */
    public interface YhEnroll {
        /**
         * This is a GET whose reply decodes as YaoHao.
         */
        @GET(RES_YAOHAO_RELEASE)
        Call<BaseCallModel<YaoHao>> yhEnroll(@QueryMap Map<String, Object> map);
    }


    /*
        获取摇号的鞋型
     */
    public interface GetYhList {
        /**
         * This is a GET on apiFeature/index through the RES_GET_YHLIST name. Its elements are
         * Feature beans.
         */
        @GET(RES_GET_YHLIST)
        Call<BaseCallModel<List<Feature>>> getYhList(@QueryMap Map<String, Object> map);
    }


    /*
          更新用户的信息
       */
    public interface UpdateUserInfo {
        /**
         * This posts form fields to apiUser/update and reads the updated User back.
         */
        @FormUrlEncoded
        @POST(RES_UPDATE_INFO)
        Call<BaseCallModel<User>> updateInfo(@FieldMap Map<String, Object> map);
    }

    /*
        上传用户头像
     */
    public interface UploadFile {
        /**
         * This uses the same apiUser/update route as UpdateUserInfo but sends a caller-built
         * RequestBody, which can carry file content. Both interfaces decode the reply as User.
         */
        @POST(RES_UPDATE_INFO)
        Call<BaseCallModel<User>> upload(@Body RequestBody body);
    }

    /*
        获取用户绑定状态
     */
    public interface GetCustomer {
        /**
         * The reply decodes as User, the same bean returned by AddCustomer and DeleteUser.
         */
        @FormUrlEncoded
        @POST(RES_GET_CUSTOMER)
        Call<BaseCallModel<User>> getCustomer(@FieldMap Map<String, Object> map);
    }

    /*
        添加用户信息
     */
    public interface AddCustomer {
        @FormUrlEncoded
        @POST(RES_ADD_CUSTOMER)
        Call<BaseCallModel<User>> addCustomer(@FieldMap Map<String, Object> map);
    }

    /*
        获取门店信息
     */
    public interface GetStore {
        /**
         * The payload is a map from String keys to Store beans.
         */
        @FormUrlEncoded
        @POST(RES_GET_STORE)
        Call<BaseCallModel<Map<String, Store>>> getStore(@FieldMap Map<String, Object> map);
    }

    /*
        获取城市列表
     */
    public interface GetCity {
        /**
         * The payload is a String-to-String map rather than a list.
         */
        @FormUrlEncoded
        @POST(RES_GET_CITYS)
        Call<BaseCallModel<Map<String, String>>> getCitys(@FieldMap Map<String, Object> map);
    }


    /*
       搜索专题
    */
    public interface SearchSubject {
        @FormUrlEncoded
        @POST(RES_SEARCH_SUBJECT)
        Call<BaseCallModel<List<Subject>>> searchSubject(@FieldMap Map<String, Object> map);
    }

    /*
         获取搜索的鞋型
      */
    public interface SearchFeature {
        /**
         * This is a form POST to the same apiFeature/index route that GetPreFeature, UserCollect
         * and GetYhList read through GET.
         */
        @FormUrlEncoded
        @POST(RES_SEARCH_FEATURE)
        Call<BaseCallModel<List<Feature>>> searchFeature(@FieldMap Map<String, Object> map);
    }

     /*
         获取热门搜索
      */

    public interface GetHotSearch {
        /**
         * The elements are plain Strings, so no bean is involved.
         */
        @FormUrlEncoded
        @POST(RES_HOT_SEARCH)
        Call<BaseCallModel<List<String>>> getHotSearch(@FieldMap Map<String, Object> map);
    }

    /*
         获取专题的内容
      */
    public interface GetSubjectDetail {
        /**
         * This shares the apiContent/detail route with GetContentDetail but reads the payload as
         * SubjectData.
         */
        @FormUrlEncoded
        @POST(RES_CONTENT_DETAIL)
        Call<BaseCallModel<SubjectData>> getSubjectDetail(@FieldMap Map<String, Object> map);
    }

    /*
         获取文章的内容
      */
    public interface GetContentDetail {
        /**
         * This is the same route as GetSubjectDetail, with the payload read as ArticleData.
         */
        @FormUrlEncoded
        @POST(RES_CONTENT_DETAIL)
        Call<BaseCallModel<ArticleData>> getContentDetail(@FieldMap Map<String, Object> map);
    }

    /*
         获取内容首页
      */
    public interface GetContent {
        /**
         * The reply decodes as one ContentData object.
         */
        @FormUrlEncoded
        @POST(RES_CONTENT_INDEX)
        Call<BaseCallModel<ContentData>> getContent(@FieldMap Map<String, Object> map);
    }

    /*
        订单预览
     */
    public interface PreOrder {
        /**
         * The reply decodes as Order, the same bean that AddBuyCart and GetSkill use.
         */
        @FormUrlEncoded
        @POST(RES_ORDER_PREVIEW)
        Call<BaseCallModel<Order>> preOrder(@FieldMap Map<String, Object> map);
    }


    /*
           删除地址
        */
    public interface delAddress {
        /**
         * The interface and method names are both lowercase. The payload is a String.
         */
        @FormUrlEncoded
        @POST(RES_DEL_ADDRESS)
        Call<BaseCallModel<String>> delAddress(@FieldMap Map<String, Object> map);
    }

    /*
           获取地址列表
        */
    public interface getAddress {
        /**
         * The elements are Address beans.
         */
        @FormUrlEncoded
        @POST(RES_GET_ADDRESS)
        Call<BaseCallModel<List<Address>>> getAddress(@FieldMap Map<String, Object> map);
    }

    /*
         保存地址
      */
    public interface SaveAddress {
        /**
         * The reply decodes as a single Address bean, the same bean getAddress returns in a list.
         */
        @FormUrlEncoded
        @POST(RES_SAVE_ADDRESS)
        Call<BaseCallModel<Address>> saveAddress(@FieldMap Map<String, Object> map);
    }

    /*
        删除购物车
    */
    public interface DeleteCart {
        /**
         * The payload is typed as String, the same as SaveCart.
         */
        @FormUrlEncoded
        @POST(RES_DELETE_BASKETS)
        Call<BaseCallModel<String>> deleteCart(@FieldMap Map<String, Object> map);
    }

    /*
        保存购物车
    */
    public interface SaveCart {
        @FormUrlEncoded
        @POST(RES_SAVE_BASKETS)
        Call<BaseCallModel<String>> saveCart(@FieldMap Map<String, Object> map);
    }

    /*
           获取购物车
        */
    public interface GetCart {
        /**
         * The reply decodes as one CartData object.
         */
        @FormUrlEncoded
        @POST(RES_GET_CART)
        Call<BaseCallModel<CartData>> getCart(@FieldMap Map<String, Object> map);
    }


    /*
         立即购买单品
      */
    public interface AddBuyCart {
        /**
         * This shares the addToBasket route with AddCart but reads the reply as Order.
         */
        @FormUrlEncoded
        @POST(RES_ADD_CART)
        Call<BaseCallModel<Order>> buyCart(@FieldMap Map<String, Object> map);
    }

    /*
        单品加入购物车
     */
    public interface AddCart {
        /**
         * This is the same route as AddBuyCart, with the reply read as Baskets.
         */
        @FormUrlEncoded
        @POST(RES_ADD_CART)
        Call<BaseCallModel<Baskets>> addToCart(@FieldMap Map<String, Object> map);
    }

    /*
        搜索鞋的详情
     */
    public interface GetFeatureDetail {
        /**
         * This is a GET that returns a single Feature.
         */
        @GET(RES_GET_FEATUREDETAIL)
        Call<BaseCallModel<Feature>> getFeatureDetail(@QueryMap Map<String, Object> map);
    }

    /*
        搜索鞋型的品牌
     */
    public interface GetBrand {
        /**
         * The reply decodes as one BrandData object rather than a list.
         */
        @FormUrlEncoded
        @POST(RES_GET_BRAND)
        Call<BaseCallModel<BrandData>> getBrand(@FieldMap Map<String, Object> map);
    }

    /*
         获取鞋型的分类
      */
    public interface GetCategory {
        /**
         * The elements are Category beans.
         */
        @FormUrlEncoded
        @POST(RES_GET_CATEGORY)
        Call<BaseCallModel<List<Category>>> getCategory(@FieldMap Map<String, Object> map);
    }

    /*
      获取秒杀分页列表
   */
    public interface GetKillDataPage {
        /**
         * This decodes a list of Feature, while GetKillData decodes a single KillData object from
         * a different route.
         */
        @FormUrlEncoded
        @POST(RES_GET_KILL_DATA_PAGE)
        Call<BaseCallModel<List<Feature>>> getData(@FieldMap Map<String, Object> map);
    }

    /*
      获取秒杀详情
   */
    public interface GetKillData {
        @FormUrlEncoded
        @POST(RES_GET_KILL_DATA)
        Call<BaseCallModel<KillData>> getData(@FieldMap Map<String, Object> map);
    }

    /*
        得到商城数据信息
     */
    public interface GetMallData {
        /**
         * The reply decodes as one MallData object.
         */
        @FormUrlEncoded
        @POST(RES_GET_MALLDATA)
        Call<BaseCallModel<MallData>> getData(@FieldMap Map<String, Object> map);
    }

    /*
         用户注册
      */
    public interface UserRegister {
        /**
         * This is a form POST whose reply decodes as User.
         */
        @FormUrlEncoded
        @POST(RES_USER_REGISTER)
        Call<BaseCallModel<User>> register(@FieldMap Map<String, Object> map);
    }

    /*
   找回密码
*/
    public interface FindPassword {
        /**
         * This is a form POST that returns User.
         */
        @FormUrlEncoded
        @POST(RES_FIND_PASSWORD)
        Call<BaseCallModel<User>> findPassword(@FieldMap Map<String, Object> map);
    }


    /*
         用户登录
      */
    public interface UserLogin {
        /**
         * This is a form POST that returns User. Each Call returned by these methods can be
         * executed or enqueued only once, and clone() gives a fresh Call for a retry.
         */
        @FormUrlEncoded
        @POST(RES_USER_LOGIN)
        Call<BaseCallModel<User>> login(@FieldMap Map<String, Object> map);
    }

    /*
          获取手机验证码
       */
    public interface GetPhoneCode {
        /**
         * The payload is typed as String. GetYaoHaoCode posts to a different route and leaves its
         * payload untyped.
         */
        @FormUrlEncoded
        @POST(RES_GET_PHONE_CODE)
        Call<BaseCallModel<String>> getCode(@FieldMap Map<String, Object> map);
    }


    /*
         生成用户优惠券
      */
    public interface GetCoupon {
        /**
         * The reply is untyped.
         */
        @FormUrlEncoded
        @POST(RES_GET_COUPON)
        Call<BaseCallModel<Object>> getCoupon(@FieldMap Map<String, Object> map);
    }

    /*
              获取我的分享列表
           */
    public interface GetMyShareList {
        /**
         * The elements are Feature beans, the same as GetShareList, which uses a different route.
         */
        @FormUrlEncoded
        @POST(RES_GET_MYSHARE)
        Call<BaseCallModel<List<Feature>>> getShareList(@FieldMap Map<String, Object> map);
    }

    /*
           获取分享鞋型列表
        */
    public interface GetShareList {
        @FormUrlEncoded
        @POST(RES_GET_SHARELIST)
        Call<BaseCallModel<List<Feature>>> getShareList(@FieldMap Map<String, Object> map);
    }

    /*
            获取砍价首页详情
         */
    public interface GetBargainDetail {
        /**
         * This is a GET that decodes to Bargain, the same bean GetDetail returns from the cutting
         * detail route.
         */
        @GET(RES_GET_BARGAIN)
        Call<BaseCallModel<Bargain>> getDetail(@QueryMap Map<String, Object> map);
    }

    /**
     * 获取分享图片
     */
    public interface GetShareImg {
        /**
         * The reply decodes as ShareImg, the same bean GetShareImageGenerate returns.
         */
        @FormUrlEncoded
        @POST(RES_GET_SHAREIMG)
        Call<BaseCallModel<ShareImg>> getShareImg(@FieldMap Map<String, Object> map);
    }


    /*
          获取砍价详情
       */
    public interface GetDetail {
        /**
         * This is a GET that returns Bargain.
         */
        @GET(RES_GET_DETAIL)
        Call<BaseCallModel<Bargain>> getDetail(@QueryMap Map<String, Object> map);
    }


     /*
         生成分享图片
      */
    public interface GetShareImageGenerate {
        /**
         * The reply decodes as ShareImg.
         */
        @FormUrlEncoded
        @POST(RES_SHAREIMAGE_GENERATE)
        Call<BaseCallModel<ShareImg>> getShareImageGenerate(@FieldMap Map<String, Object> map);
    }

    /*
          参加活动
       */
    public interface GetActivityActivate {
        /**
         * The reply decodes as GroupPayInfo, the same bean CreateGroupOrder returns.
         */
        @FormUrlEncoded
        @POST(RES_ACTIVITY_ACTIVATE)
        Call<BaseCallModel<GroupPayInfo>> getActivityActivate(@FieldMap Map<String, Object> map);
    }

    /*
        领取票据
     */
    public interface GetActivityRegisterTicket {
        /**
         * The reply decodes as a Ticket bean.
         */
        @FormUrlEncoded
        @POST(RES_ACTIVITY_REGISTER_TICKET)
        Call<BaseCallModel<Ticket>> getActivityRegisterTicket(@FieldMap Map<String, Object> map);
    }

    /*
           参加活动结果
        */
    public interface GetActivityDrawResult {
        /**
         * This is a GET whose reply decodes as ActivityResult.
         */
        @GET(RES_ACTIVITY_DRAWRESULT)
        Call<BaseCallModel<ActivityResult>> getActivityDrawResult(@QueryMap Map<String, Object> map);
    }

    /*
           获取活动信息
        */
    public interface GetActivityIndex {
        /**
         * The bean type is written in full because the nested interface Draw would otherwise hide
         * it inside this class.
         */
        @GET(RES_ACTIVITY_INDEX)
        Call<BaseCallModel<com.jaldevo.client.bean.Draw>> getActivityIndex(@QueryMap Map<String, Object> map);
    }

    /*
        拼团列表
    */
    public interface GetGroupLaunchList {
        /**
         * This is a GET that returns a list of Launch. GetGroupLaunchDetail returns a single
         * Launch.
         */
        @GET(RES_GROUP_LAUNCHED)
        Call<BaseCallModel<List<Launch>>> getGroupLaunchList(@QueryMap Map<String, Object> map);
    }

    /*
        拼团详情
    */
    public interface GetGroupLaunchDetail {
        @GET(RES_GROUP_LAUNCH_DETAIL)
        Call<BaseCallModel<Launch>> getGroupLaunchDetail(@QueryMap Map<String, Object> map);
    }

    /*
      提交拼团
   */
    public interface CreateGroupOrder {
        /**
         * This is a form POST whose reply decodes as GroupPayInfo.
         */
        @FormUrlEncoded
        @POST(RES_CREATE_GROUP_ORDER)
        Call<BaseCallModel<GroupPayInfo>> createGroupOrder(@FieldMap Map<String, Object> map);
    }

    /*
        拼团订单预览
     */
    public interface GetGroupPreview {
        /**
         * The reply decodes as a GroupOrder bean.
         */
        @FormUrlEncoded
        @POST(RES_GROUP_PREVIEW)
        Call<BaseCallModel<GroupOrder>> getGroupPreview(@FieldMap Map<String, Object> map);
    }

    /*
      获取拼团信息
   */
    public interface GetGroupList {
        /**
         * This is a GET whose elements are GroupData beans.
         */
        @GET(RES_GET_GROUP)
        Call<BaseCallModel<List<GroupData>>> getGroupList(@QueryMap Map<String, Object> map);
    }

    /*
        获取时间线搭配详情
     */
    public interface TimeDetail {
        /**
         * This is a GET that returns one TimeFeature object.
         */
        @GET(RES_GET_TIMEDETAIL)
        Call<BaseCallModel<TimeFeature>> getDetail(@QueryMap Map<String, Object> map);
    }

    /*
        收藏K鞋
     */
    public interface CollectLine {
        /**
         * This is a GET with an untyped reply.
         */
        @GET(RES_GET_LINECOLLECT)
        Call<BaseCallModel<Object>> collectLine(@QueryMap Map<String, Object> map);
    }

    /*
        按标签获取K鞋
     */
    public interface GetTagList {
        /**
         * The elements are KShoeDetail beans, the same bean GetLineDetail returns as a single
         * object.
         */
        @GET(RES_GET_TAGLIST)
        Call<BaseCallModel<List<KShoeDetail>>> getList(@QueryMap Map<String, Object> map);
    }

    /*
        获取K鞋搭配列表
     */
    public interface GetLineIndex {
        /**
         * This is a GET that returns one KLineList object rather than a bare list.
         */
        @GET(RES_GET_LINEINDEX)
        Call<BaseCallModel<KLineList>> getList(@QueryMap Map<String, Object> map);
    }

    /*
        获取K鞋搭配详情
     */
    public interface GetLineDetail {
        @GET(RES_GET_LINEDETAIL)
        Call<BaseCallModel<KShoeDetail>> getDetail(@QueryMap Map<String, Object> map);
    }

    /*
        获取搜索关键字
     */
    public interface GetKeyWord {
        /**
         * This is a GET whose elements are KeyWord beans.
         */
        @GET(RES_GET_KEYWORD)
        Call<BaseCallModel<List<KeyWord>>> getKeyWord(@QueryMap Map<String, Object> map);
    }

    /*
        获取摇号验证码
     */
    public interface GetYaoHaoCode {
        /**
         * This is a form POST with an untyped reply.
         */
        @FormUrlEncoded
        @POST(RES_GET_YAOHAOCODE)
        Call<BaseCallModel<Object>> yaohaoCode(@FieldMap Map<String, Object> map);
    }
}
