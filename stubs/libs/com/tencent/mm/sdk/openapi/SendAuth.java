package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for the old WeChat SDK's com.tencent.mm.sdk.openapi.SendAuth (not served): a
 * WeChat sign-in request. Nothing answers it (IWXAPI.sendReq returns false).
 */
public class SendAuth {

    public static class Req extends BaseReq {
        public String scope;
        public String state;
    }
}
