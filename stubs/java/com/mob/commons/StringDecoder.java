// Stand-in for com.mob.commons.StringDecoder (MobSDK). It decodes nothing: the text that
// com.mob.tools.bridge.DeviceInfo hides is handed back as it is, still encoded.
package com.mob.commons;

public class StringDecoder {
    public static String decode(String text) {
        return text;
    }
}
