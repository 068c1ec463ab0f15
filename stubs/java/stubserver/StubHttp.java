// 替身服务器（新闻接口、评论服务）共用的 HTTP 小工具：读请求参数和表单/multipart、读 stubs/data 下的数据文件、写回 JSON 和文件
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class StubHttp {

    /** 接口按约定返回的错误：code 和中文提示 */
    static class Failure extends RuntimeException {
        final int code;

        Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** multipart 的一个字段：文件名（普通字段为 null）和内容 */
    static class Part {
        String filename;
        byte[] bytes;
    }

    private static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    private StubHttp() {
    }

    /** 读数据文件（UTF-8），{host} 换成服务器地址（不带末尾 /） */
    static String text(File file, String host) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).replace("{host}", host);
    }

    static JsonElement json(File file, String host) throws IOException {
        return JsonParser.parseString(text(file, host));
    }

    static byte[] body(HttpExchange ex) throws IOException {
        InputStream in = ex.getRequestBody();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** 解析 a=1&b=2 形式的查询串或表单 */
    static Map<String, String> params(String raw) throws UnsupportedEncodingException {
        Map<String, String> map = new HashMap<>();
        if (raw != null && !raw.isEmpty()) {
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                String key = i < 0 ? pair : pair.substring(0, i);
                map.put(URLDecoder.decode(key, "UTF-8"), i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }
        return map;
    }

    static int intParam(Map<String, String> params, String key, int def) {
        try {
            return Integer.parseInt(params.get(key).trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    /** 解析 multipart/form-data 请求体，按字段名返回 */
    static Map<String, Part> multipart(HttpExchange ex, byte[] body) {
        Map<String, Part> parts = new HashMap<>();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        int boundaryAt = type == null ? -1 : type.indexOf("boundary=");
        if (boundaryAt < 0) {
            return parts;
        }
        String boundary = type.substring(boundaryAt + "boundary=".length()).split(";")[0].replace("\"", "").trim();
        // ISO-8859-1 一字节对一字符，切分后按原字节取回
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String chunk : all.split(Pattern.quote("--" + boundary))) {
            int headerEnd = chunk.indexOf("\r\n\r\n");
            if (headerEnd < 0 || !chunk.endsWith("\r\n")) {
                continue;
            }
            String head = new String(chunk.substring(0, headerEnd).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            Matcher name = NAME.matcher(head);
            if (name.find()) {
                Part part = new Part();
                Matcher filename = FILENAME.matcher(head);
                part.filename = filename.find() ? filename.group(1) : null;
                part.bytes = chunk.substring(headerEnd + 4, chunk.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                parts.put(name.group(1), part);
            }
        }
        return parts;
    }

    /** 上传文件的扩展名（含点），没有则用 .jpg */
    static String extension(String filename) {
        int dot = filename == null ? -1 : filename.lastIndexOf('.');
        return dot < 0 ? ".jpg" : filename.substring(dot).toLowerCase();
    }

    static void send(HttpExchange ex, int status, String contentType, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    static void sendJson(HttpExchange ex, JsonElement json) throws IOException {
        send(ex, 200, "application/json;charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** 按扩展名给出类型写回文件内容；没有内容时 404 */
    static void sendFile(HttpExchange ex, String name, byte[] bytes) throws IOException {
        if (bytes == null) {
            send(ex, 404, "text/plain;charset=utf-8", "文件不存在".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String ext = extension(name);
        String type = ext.equals(".png") ? "image/png" : ext.equals(".jpg") || ext.equals(".jpeg") ? "image/jpeg"
                : ext.equals(".gif") ? "image/gif" : ext.equals(".html") ? "text/html;charset=utf-8"
                : ext.equals(".mp4") ? "video/mp4" : "application/octet-stream";
        send(ex, 200, type, bytes);
    }

    /** dir 下的文件内容；不在 dir 下或不存在时为 null */
    static byte[] read(File dir, String relative) throws IOException {
        File file = new File(dir, relative);
        boolean inside = file.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator);
        return inside && file.isFile() ? Files.readAllBytes(file.toPath()) : null;
    }
}
