// Stand-in for the Sohu Changyan comment SDK's replies screen
// (com.sohu.cyan.android.sdk.activity.RepliesActivity). The app only names it as the default
// push callback activity in app.push.AccountStore.
package com.sohu.cyan.android.sdk.activity;

import android.app.Activity;

public class RepliesActivity extends Activity {
}
