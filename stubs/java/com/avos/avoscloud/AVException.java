// Stand-in for com.avos.avoscloud.AVException (LeanCloud SDK, not served by a registry): the error
// a LeanCloud call reports.
package com.avos.avoscloud;

public class AVException extends Exception {
    public AVException(String message) {
        super(message);
    }
}
