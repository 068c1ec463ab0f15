// Stand-in for com.avos.avoscloud.SaveCallback (LeanCloud SDK): the result of a background save.
package com.avos.avoscloud;

public abstract class SaveCallback {
    public abstract void done(AVException e);
}
