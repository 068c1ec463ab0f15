// Stand-in for the Sohu Changyan comment SDK's post-comment screen
// (com.sohu.cyan.android.sdk.activity.CyanPostCommentActivity). The SDK is not served by any
// registry; the app's LoginPanel and EmojiPanel only read and write these static fields.
package com.sohu.cyan.android.sdk.activity;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

public class CyanPostCommentActivity extends Activity {

    /** the login dialog shown over the post screen */
    public static Dialog C;

    /** the post button */
    public static View u;

    /** whether the user has logged in */
    public static boolean v;

    /** the id of the comment EditText */
    public static int B;
}
