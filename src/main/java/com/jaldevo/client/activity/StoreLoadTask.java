package com.jaldevo.client.activity;

/**
 * The apply screen's first load: the release with its stores, behind the loading view.
 */
class StoreLoadTask extends YaohaoDetailTask {
    private final YaohaoApplyActivity mActivity;

    StoreLoadTask(YaohaoApplyActivity activity, String yaohaoSn) {
        super(activity, activity, yaohaoSn);
        mActivity = activity;
    }

    @Override
    protected void onPreExecute() {
        mActivity.loadLayout.showLoading();
    }
}
