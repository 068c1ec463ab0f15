package app.util;

import java.util.List;

/**
 * 配置列表判空
 */
public class ConfigUtil {

    public static boolean isEmpty(List<?> list) {
        // The null check runs first, so a null list never reaches isEmpty().
        return list == null || list.isEmpty();
    }
}
