// Stand-in for the Sohu Changyan comment SDK's third-party sign-in screen
// (com.sohu.cyan.android.sdk.activity.OAuthActivity), started by CyanSdk.startOAuth with the
// extras platform_id and url. Sign-in services are not available here: the screen closes at once
// and the caller gets RESULT_CANCELED.
package com.sohu.cyan.android.sdk.activity;

import android.app.Activity;
import android.os.Bundle;

public class OAuthActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
