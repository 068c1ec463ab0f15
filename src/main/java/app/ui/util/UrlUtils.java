/*
 * String helpers for URLs and text. Scheme-less links get an https prefix, server-relative paths
 * are joined to the configured API base, and there are checks for blank text and phone numbers
 * plus HTML stripping.
 */
package app.ui.util;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.dralenix.android.xinmeng.R;
import com.dralenix.android.xinmeng.utils.Utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UrlUtils {
    public static String withHttps(@Nullable String url) {
        String https_url = "";
        if (TextUtils.isEmpty(url)) {
            return https_url;
        } else {
            https_url = url;
        }
        if (url != null && !url.startsWith("http")) {
            https_url = "https:" + url;
        }
        return https_url;
    }

    /**
     * A server-relative path becomes an absolute URL on the API server (setting api_base_url,
     * overridden by the system property xinmeng.api.url); blank and absolute URLs are returned as
     * they are.
     */
    public static String toFullUrl(String url) {
        if (isBlank(url) || url.startsWith("http")) {
            return url;
        }
        String base = System.getProperty("xinmeng.api.url", Utils.getApp().getString(R.string.api_base_url));
        // Joins with exactly one slash: a base ending in "/" plus "/a" gives the base followed by
        // "a", and when neither side has a slash, one is inserted.
        if (base.endsWith("/") && url.startsWith("/")) {
            return base + url.substring(1);
        }
        return base.endsWith("/") || url.startsWith("/") ? base + url : base + "/" + url;
    }

    public static boolean isBlank(String s) {
        if(s == null)
            return true;
        else if(s.length() == 0)
            return true;
        else
            return s.trim().length() == 0;
    }

    //校验手机号
    public static Pattern phonePattern = Pattern.compile("^(1[0-9])\\d{9}$");
    /**
     * Matches exactly 11 digits starting with 1; a null phone makes matcher throw.
     */
    public static boolean isPhoneNumber(String phone) {
        Matcher m = phonePattern.matcher(phone);
        return m.matches();
    }

    public static boolean isEmptyOrNull(String str) {
        // The literal text "null" also counts as empty.
        return TextUtils.isEmpty(str) || "null".equals(str);
    }

    public static String stripHtml(String htmlStr) {
        if (isBlank(htmlStr)) {
            return htmlStr;
        } else {
            // Html.fromHtml parses tags and entities, and toString keeps only the plain text;
            // blank input, including null, is returned as given.
            final Spanned spanned = Html.fromHtml(htmlStr);
            return spanned.toString();
        }
    }
}
