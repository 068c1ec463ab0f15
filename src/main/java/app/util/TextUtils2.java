package app.util;

/**
 * 字符串判空
 */
public class TextUtils2 {

    /**
     * null 或长度为 0 时为空
     */
    public static boolean isEmpty(String s) {
        // A whitespace-only string counts as not empty.
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }
}
