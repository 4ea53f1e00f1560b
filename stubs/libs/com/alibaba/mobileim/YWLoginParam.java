package com.alibaba.mobileim;

/**
 * Stand-in for Alibaba OpenIM's com.alibaba.mobileim.YWLoginParam (not served): the account of
 * an IM login. No IM server checks it.
 */
public class YWLoginParam {

    public static YWLoginParam createLoginParam(String userId, String password) {
        return new YWLoginParam();
    }
}
