// Stand-in for com.avos.avoscloud.AVInstallation (LeanCloud SDK): this device's installation.
// Its channels are kept in PushService; no push server is reached, so saving reports that the
// installation could not be saved.
package com.avos.avoscloud;

public class AVInstallation {
    private static final AVInstallation CURRENT = new AVInstallation();

    public static AVInstallation getCurrentInstallation() {
        return CURRENT;
    }

    public void saveInBackground(SaveCallback callback) {
        if (callback != null) {
            callback.done(new AVException("no push server: installation not saved"));
        }
    }
}
