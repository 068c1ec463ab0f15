// Stand-in for com.avos.avoscloud.AVPush (LeanCloud SDK): a push message to a channel. No push
// server is reached: sendInBackground reports to the callback that the message could not be sent.
package com.avos.avoscloud;

import org.json.JSONObject;

public class AVPush {
    private boolean pushToAndroid;
    private JSONObject data;
    private String channel;

    public void setPushToAndroid(boolean pushToAndroid) {
        this.pushToAndroid = pushToAndroid;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void sendInBackground(SendCallback callback) {
        if (callback != null) {
            callback.done(new AVException("no push server: message to channel " + channel + " not sent"));
        }
    }
}
