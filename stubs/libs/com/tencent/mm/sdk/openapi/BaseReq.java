package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for the old WeChat SDK's com.tencent.mm.sdk.openapi.BaseReq (not served): the base
 * of a request handed to IWXAPI.sendReq.
 */
public abstract class BaseReq {

    public String transaction;
}
