package app.util;

import com.google.gson.Gson;

/**
 * 把接口返回的 JSON 解析成结果对象
 */
public class JsonParser {

    public static final Gson gson = new Gson();

    public static <T> T parse(String json, Class<T> cls) throws Exception {
        // A null json gives null, and malformed JSON throws.
        return gson.fromJson(json, cls);
    }
}
