package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for the old WeChat SDK's com.tencent.mm.sdk.openapi.IWXAPI (not served). The
 * instance from WXAPIFactory has no WeChat app behind it: sendReq sends nothing and answers
 * false.
 */
public interface IWXAPI {

    boolean sendReq(BaseReq req);
}
