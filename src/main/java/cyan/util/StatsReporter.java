package cyan.util;

/**
 * SDK 使用统计上报。评论服务没有统计接口，这里不发请求。
 */
public class StatsReporter {

    /**
     * All arguments are ignored, and nulls are accepted. Nothing is sent or stored.
     */
    public static void report(String appId, String uuid, String source) {
    }
}
