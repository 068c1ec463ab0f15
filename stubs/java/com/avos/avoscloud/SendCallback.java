// Stand-in for com.avos.avoscloud.SendCallback (LeanCloud SDK): the result of AVPush.sendInBackground.
package com.avos.avoscloud;

public abstract class SendCallback {
    public abstract void done(AVException e);
}
