/*
 * Shows the update layout as a screen with no title bar and no logic of its own; every init hook
 * from the base activity is left empty.
 */
package com.dralenix.android.xinmeng.activity;

import android.os.Bundle;
import android.view.View;

import com.dralenix.android.xinmeng.R;
import com.dralenix.android.xinmeng.base.BaseActivityNew;

public class UpdateActivity extends BaseActivityNew {
    @Override
    public int getLayoutId() {
        return R.layout.activity_update;
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
    }

    @Override
    public void initArguments(Bundle arguments) {
    }

    @Override
    public View getTitleBar() {
        return null;
    }


}
