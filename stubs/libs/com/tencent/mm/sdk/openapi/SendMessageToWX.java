package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for the old WeChat SDK's com.tencent.mm.sdk.openapi.SendMessageToWX (not served): a
 * WeChat share request. Nothing answers it (IWXAPI.sendReq returns false).
 */
public class SendMessageToWX {

    public static class Req extends BaseReq {
        public WXMediaMessage message;
        public int scene;
    }
}
