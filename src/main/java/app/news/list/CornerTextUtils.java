package app.news.list;

import app.ui.util.UrlUtils;

/**
 * 新闻条目角标文字
 */
public class CornerTextUtils {

    /**
     * Returns the trimmed corner name, or null when there is none, which hides the corner tag.
     */
    public static String getCornerText(String linkCornerName) {
        // The literal text "null" is treated the same as a missing name.
        if (UrlUtils.isBlank(linkCornerName) || "null".equals(linkCornerName)) {
            return null;
        }
        return linkCornerName.trim();
    }
}
