// 启动两个替身服务器：新闻接口（代替新闻后台）和评论服务（代替畅言），供测试和启动命令在本进程内使用
package stubserver;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

public final class StubServers {

    private static StubServers running;

    public final NewsApiServer api;
    public final CommentServer comments;

    private StubServers(NewsApiServer api, CommentServer comments) {
        this.api = api;
        this.comments = comments;
    }

    /**
     * 在 127.0.0.1 的空闲端口上启动两个服务器（已启动则沿用），数据取自当前目录下的 stubs/data，
     * 并把地址写入系统属性 xinmeng.api.url 和 xinmeng.comment.url
     */
    public static synchronized StubServers start() {
        if (running == null) {
            try {
                File dir = new File("stubs/data");
                NewsApiServer api = new NewsApiServer(dir);
                running = new StubServers(api, new CommentServer(api, dir));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        System.setProperty("xinmeng.api.url", running.api.url);
        System.setProperty("xinmeng.comment.url", running.comments.url);
        return running;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.api.server.stop(0);
            running.comments.server.stop(0);
            running = null;
        }
    }
}
