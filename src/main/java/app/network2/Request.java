/*
 * Describes one API call and runs it synchronously. execute sends it through HttpHelper and parses
 * the JSON body into the response type. That type is read once in the constructor from the
 * subclass's generic superclass, so each Request must be created as a subclass that fixes T, such
 * as an anonymous new Request<Foo>(...) {}.
 */
package app.network2;

import android.util.Log;

import app.exception.CyanException;
import app.model2.BaseItem;
import app.util.JsonParser;

import java.io.File;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

public abstract class Request<T extends BaseItem> {
    public enum HttpMethod {
        POST, GET, MULTI
    }

    public File file;

    public String fileFieldName;

    public String url;

    public Map<String, String> params;

    public HttpMethod method;

    public Type responseType;

    public Request(String url, Map<String, String> params, HttpMethod method) {
        this.url = url;
        this.params = params;
        this.method = method;
        Type superClass = this.getClass().getGenericSuperclass();
        // Only the direct superclass is inspected; if it is not parameterized, as with raw
        // Request, this cast throws ClassCastException.
        ParameterizedType paramType = (ParameterizedType) superClass;
        this.responseType = paramType.getActualTypeArguments()[0];
    }

    public Request(String url, Map<String, String> params, File file, String fileFieldName) {
        this.url = url;
        this.params = params;
        // MULTI is set here, and this is the only constructor that sets file and fileFieldName.
        this.method = HttpMethod.MULTI;
        this.fileFieldName = fileFieldName;
        this.file = file;
        Type superClass = this.getClass().getGenericSuperclass();
        ParameterizedType paramType = (ParameterizedType) superClass;
        this.responseType = paramType.getActualTypeArguments()[0];
    }

    public T execute() throws CyanException {
        String body = null;
        // HttpHelper's CyanExceptions pass through to the caller unchanged.
        switch (this.method) {
            case POST:
                body = HttpHelper.post(this.url, this.params);
                break;
            case GET:
                body = HttpHelper.get(this.url, this.params);
                break;
            case MULTI:
                body = HttpHelper.postMultipart(this.url, this.params, this.fileFieldName, this.file);
                break;
        }
        T data = null;
        try {
            // A type argument that is not a plain class fails this cast inside the try. Both that
            // and any parse failure are logged and leave data null, which RequestTask reports as a
            // data error.
            data = JsonParser.parse(body, (Class<T>) this.responseType);
        } catch (Exception e) {
            Log.e("cyan", "parse data error!response:" + body + ",api_url:" + this.url + ",params:" + this.params, e);
        }

        return data;
    }
}
