/*
 * Sends comment-service HTTP requests with Apache HttpClient and returns the raw response body as
 * a string. Every URL first goes through commentUrl, which swaps a fixed host prefix for a
 * configurable base address. get puts params in the query string, post sends them as a form body,
 * and postMultipart sends them as text parts beside one file. Request.execute picks one of the
 * three by its HttpMethod and passes the string to the JSON parser.
 */
package app.network2;

import android.util.Log;

import com.dralenix.android.xinmeng.R;
import com.dralenix.android.xinmeng.utils.Utils;

import app.exception.CyanException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;

/**
 * All three methods create a fresh client per call, shut it down when the call ends, and treat only
 * status 200 as success. They read the whole body into memory as UTF-8 and report every failure as
 * a CyanException.
 */
public class HttpHelper {

    /**
     * Byte count for each single read from a response stream in all three methods; it does not
     * limit the total body length.
     */
    public static int BUFFER_SIZE = 1024;

    /**
     * 评论服务地址取系统属性 xinmeng.comment.url，没有则取字符串资源 comment_base_url；
     * 代码里写的 http(s)://changyan.sohu.com 换成该地址。
     */
    public static String commentUrl(String url) {
        // A JVM system property wins over the string resource, so the base can be redirected
        // without rebuilding; both are read on every call and nothing is cached.
        String base = System.getProperty("xinmeng.comment.url");
        if (base == null) {
            base = Utils.getApp().getString(R.string.comment_base_url);
        }
        base = base.endsWith("/") ? base : base + "/";
        // Only these two exact prefixes are rewritten; any other URL is returned unchanged.
        return url.replace("http://changyan.sohu.com/", base).replace("https://changyan.sohu.com/", base);
    }

    /**
     * Sends a GET built from params. params is iterated without a null check, so callers pass an
     * empty map when there are none, which leaves a trailing ? on the URL.
     */
    public static String get(String url, Map<String, String> params) throws CyanException {
        String result = null;
        List nvps = new LinkedList();

        for (Map.Entry<String, String> entry : params.entrySet()) {
            BasicNameValuePair nameValue = new BasicNameValuePair(entry.getKey(), entry.getValue());
            nvps.add(nameValue);
        }
        // Percent-encodes names and values as UTF-8 and joins the pairs with &, in the map's
        // iteration order: {q: "a b", n: "1"} gives q=a+b&n=1.
        String para = URLEncodedUtils.format(nvps, "UTF-8");
        HttpGet request = new HttpGet(commentUrl(url) + "?" + para);
        HttpClient client = new DefaultHttpClient();
        // Both limits are 10000 ms. The connect timeout covers opening the connection; SO_TIMEOUT
        // covers each wait for socket data, not the whole transfer.
        client.getParams().setIntParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 10000);
        client.getParams().setIntParameter(CoreConnectionPNames.SO_TIMEOUT, 10000);

        try {
            HttpResponse response = client.execute(request);
            int statusCode = response.getStatusLine().getStatusCode();
            if (statusCode == HttpStatus.SC_OK) {
                InputStream respStream = response.getEntity().getContent();
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                byte[] buf = new byte[BUFFER_SIZE];
                while (true) {
                    // Loops until read returns -1. Short reads are normal, and only the bytes
                    // actually read are written.
                    int length = respStream.read(buf, 0, BUFFER_SIZE);
                    if (length == -1) {
                        break;
                    }
                    output.write(buf, 0, length);
                }
                // Decodes only after all bytes are collected, so a multi-byte UTF-8 character
                // split across two reads stays intact.
                byte[] data = output.toByteArray();
                result = new String(data, "UTF-8");
            } else {
                CyanException ex = new CyanException("请求出错", CyanException.CODE_REQUEST_FAILED);
                // The status travels on the exception. CyanException is not an IOException, so the
                // catches below let it pass and only finally runs.
                ex.setStatusCode(statusCode);
                throw ex;
            }
        } catch (ClientProtocolException e) {
            // Logs the caller's URL as given, before commentUrl rewrites it, together with the
            // encoded query.
            Log.e("cyan", String.format(Locale.CHINA, "url:%s,params:%s", url, para), e);
            // Protocol and I/O failures give the same message and code and leave statusCode at 0.
            // Only a nonzero statusCode marks an HTTP error rather than a connection failure.
            throw new CyanException("网络无法连接，请检查网络设置", CyanException.CODE_REQUEST_FAILED);
        } catch (IOException e) {
            Log.e("cyan", String.format(Locale.CHINA, "url:%s,params:%s", url, para), e);
            throw new CyanException("网络无法连接，请检查网络设置", CyanException.CODE_REQUEST_FAILED);
        } finally {
            client.getConnectionManager().shutdown();
        }
        // Always non-null when the method returns normally; an empty body gives an empty string.
        return result;
    }

    /**
     * Sends params as a URL-encoded form POST body; as in get, params must not be null.
     */
    public static String post(String url, Map<String, String> params) throws CyanException {
        String result = null;
        List nvps = new LinkedList();

        for (Map.Entry<String, String> entry : params.entrySet()) {
            BasicNameValuePair nameValue = new BasicNameValuePair(entry.getKey(), entry.getValue());
            nvps.add(nameValue);
        }

        HttpPost request = new HttpPost(commentUrl(url));
        try {
            // The body is encoded before any client exists, so an encoding failure throws
            // CODE_PARAM_ERROR with nothing to shut down.
            UrlEncodedFormEntity entity = new UrlEncodedFormEntity(nvps, "UTF-8");
            request.setEntity(entity);
        } catch (UnsupportedEncodingException e) {
            Log.e("cyan", String.format(Locale.CHINA, "url:%s,params:%s", url, params), e);
            throw new CyanException("参数格式或编码错误", CyanException.CODE_PARAM_ERROR);
        }
        HttpClient client = new DefaultHttpClient();
        client.getParams().setIntParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 10000);
        client.getParams().setIntParameter(CoreConnectionPNames.SO_TIMEOUT, 10000);

        try {
            HttpResponse response = client.execute(request);
            int statusCode = response.getStatusLine().getStatusCode();
            if (statusCode == HttpStatus.SC_OK) {
                InputStream respStream = response.getEntity().getContent();
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                byte[] buf = new byte[BUFFER_SIZE];
                while (true) {
                    int length = respStream.read(buf, 0, BUFFER_SIZE);
                    if (length == -1) {
                        break;
                    }
                    output.write(buf, 0, length);
                }
                byte[] data = output.toByteArray();
                result = new String(data, "UTF-8");
            } else {
                CyanException ex = new CyanException("请求出错", CyanException.CODE_REQUEST_FAILED);
                ex.setStatusCode(statusCode);
                throw ex;
            }
        } catch (ClientProtocolException e) {
            Log.e("cyan", String.format(Locale.CHINA, "url:%s,params:%s", url, params), e);
            throw new CyanException("网络无法连接，请检查网络设置", CyanException.CODE_REQUEST_FAILED);
        } catch (IOException e) {
            Log.e("cyan", String.format(Locale.CHINA, "url:%s,params:%s", url, params), e);
            throw new CyanException("网络无法连接，请检查网络设置", CyanException.CODE_REQUEST_FAILED);
        } finally {
            client.getConnectionManager().shutdown();
        }

        return result;
    }

    /**
     * Sends a multipart POST with one UTF-8 text part per param, followed by one file part named
     * fileFieldName. params may be null, and then only the file is sent.
     */
    public static String postMultipart(String url, Map<String, String> params, String fileFieldName, File file) throws CyanException {
        String result = null;
        MultipartEntity entity = new MultipartEntity();
        HttpPost request = new HttpPost(commentUrl(url));
        try {
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    // The explicit charset keeps non-ASCII values intact; this StringBody
                    // constructor is what can throw UnsupportedEncodingException.
                    StringBody para = new StringBody(entry.getValue(), Charset.forName("UTF-8"));
                    entity.addPart(entry.getKey(), para);
                }
            }

            // FileBody reads the file only when the request body is written. An unreadable file
            // therefore fails inside execute and is reported as the network error below.
            FileBody fileBody = new FileBody(file);
            entity.addPart(fileFieldName, fileBody);
            request.setEntity(entity);
        } catch (UnsupportedEncodingException e) {
            Log.e("cyan", String.format(Locale.CHINA, "url:%s,params:%s", url, params), e);
            throw new CyanException("参数格式或编码错误", CyanException.CODE_PARAM_ERROR);
        }
        HttpClient client = new DefaultHttpClient();
        client.getParams().setIntParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 10000);
        client.getParams().setIntParameter(CoreConnectionPNames.SO_TIMEOUT, 10000);

        try {
            HttpResponse response = client.execute(request);
            int statusCode = response.getStatusLine().getStatusCode();
            if (statusCode == HttpStatus.SC_OK) {
                InputStream respStream = response.getEntity().getContent();
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                byte[] buf = new byte[BUFFER_SIZE];
                while (true) {
                    int length = respStream.read(buf, 0, BUFFER_SIZE);
                    if (length == -1) {
                        break;
                    }
                    output.write(buf, 0, length);
                }
                byte[] data = output.toByteArray();
                result = new String(data, "UTF-8");
            } else {
                CyanException ex = new CyanException("请求出错", CyanException.CODE_REQUEST_FAILED);
                ex.setStatusCode(statusCode);
                throw ex;
            }
        } catch (ClientProtocolException e) {
            Log.e("cyan", String.format(Locale.CHINA, "url:%s,params:%s", url, params), e);
            throw new CyanException("网络无法连接，请检查网络设置", CyanException.CODE_REQUEST_FAILED);
        } catch (IOException e) {
            Log.e("cyan", String.format(Locale.CHINA, "url:%s,params:%s", url, params), e);
            throw new CyanException("网络无法连接，请检查网络设置", CyanException.CODE_REQUEST_FAILED);
        } finally {
            client.getConnectionManager().shutdown();
        }

        return result;
    }

}
