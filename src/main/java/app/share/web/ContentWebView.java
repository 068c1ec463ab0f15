/*
 * Hosts article pages in a WebView and sends page taps and two-finger pinches back to the app.
 * Construction runs init, which applies the settings, registers the JsInterface bridge under the
 * name the injected script calls, and installs PageWebViewClient. When a page finishes, the client
 * runs a share-data script and installs a PageReadyListener. The next onDraw with nonzero content
 * height then injects the image and link click script once and fires that listener, which sets
 * pageReady and notifies jsCallback. Pinches seen in onTouch step the shared font scale through
 * changeFontSize, and setWordSize maps a scale to a WebView text zoom.
 */
package app.share.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.dralenix.android.xinmeng.R;

import app.ui.media.LiveDataHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens to its own touch events (registered in init), so pinch spacing is measured before the
 * gesture detector sees the event.
 */
public class ContentWebView extends WebView implements View.OnTouchListener {
    /**
     * Checked by onDraw so the image script and PageReadyListener run only once; it is set after
     * they run, and nothing in this class clears it.
     */
    public boolean jsInjected = false;
    public PageReadyListener pageReadyListener;
    public GestureDetector gestureDetector;
    public FontSizeListener fontSizeListener;
    /**
     * Finger spacing in view pixels: taken when a second finger goes down and updated on each
     * two-finger move. Their difference when a finger lifts picks the font step.
     */
    public float pinchStartDistance;
    public float pinchCurrentDistance;

    public List<String> menuItems = new ArrayList<>();

    public Context context;
    public WebSettings webSettings;
    /**
     * Set by the listener installed in onPageFinished once the image script has been injected;
     * read through isPageReady.
     */
    public boolean pageReady;

    public ContentWebView(Context context) {
        this(context, null);
    }

    public ContentWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The WebView is built on the application context, so getContext() returns that context, while
     * the caller's context is kept in the field for the gesture detector and the debuggable flag.
     */
    public ContentWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context.getApplicationContext(), attrs, defStyle);
        this.context = context;
        init();
    }

    public boolean isPageReady() {
        return pageReady;
    }

    @SuppressLint("AddJavascriptInterface")
    public void addJsBridge() {
        // The name must match window.imagelistner in injectImageScript; page script can reach only
        // the @JavascriptInterface methods of JsInterface.
        addJavascriptInterface(new JsInterface(this), "imagelistner");
    }

    public void init() {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return super.onDoubleTap(e);
            }
        });

        // Fixed menu labels for copy, search, font size and favorite, appended on each init call.
        menuItems.add("拷贝");
        menuItems.add("搜索");
        menuItems.add("字体大小");
        menuItems.add("收藏");
        // The bridge is registered inside setupSettings, so it is in place before the client is
        // set and before any page loads.
        setupSettings();

        setOnTouchListener(this);
        setWebViewClient(new PageWebViewClient());
    }

    public void setupSettings() {
        // Remote debugging of web contents follows the app's debuggable flag; the call is static
        // and applies to every WebView in the process.
        WebView.setWebContentsDebuggingEnabled(
                (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        webSettings = getSettings();
        webSettings.setSupportZoom(true);
        // A cached copy is used whenever one exists, even if it has expired; the network is used
        // only on a cache miss.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setSupportMultipleWindows(true);
        /* 设置支持Js脚本 */
        webSettings.setJavaScriptEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and later, a secure page may load some insecure subresources in the
            // WebView's compatibility mode instead of blocking all of them.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        /* 设置支持Js调用app方法 */
        addJsBridge();
    }

    /**
     * Maps a font scale to a text-zoom percent: 0.8 gives 90, 0.9 gives 100, 1.0 gives 110, 1.3
     * gives 120 and 1.6 gives 125. Null counts as 1.0 and so gives 110. Any other value leaves the
     * current zoom unchanged, because the match is an exact float comparison against these
     * literals.
     */
    public void setWordSize(Float oldFont) {
        if (oldFont == null) {
            oldFont = 1.0f;
        }
        if (oldFont == 0.8f) {
            webSettings.setTextZoom(90);
        } else if (oldFont == 0.9f) {
            webSettings.setTextZoom(100);
        } else if (oldFont == 1.0f) {
            webSettings.setTextZoom(110);
        } else if (oldFont == 1.3f) {
            webSettings.setTextZoom(120);
        } else if (oldFont == 1.6f) {
            webSettings.setTextZoom(125);
        }
    }



    /**
     * Both URL-loading hooks return true, so a tapped link never navigates away from the loaded
     * page; anchor taps reach the app through the hrefto bridge instead.
     */
    public class PageWebViewClient extends WebViewClient {

        /**
         * Returning true cancels the navigation; the String overload below serves older API levels
         * that still call the deprecated hook.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Looks up the element with id duiba-share-url and passes its content attribute, or an
            // empty string when no such element exists, to getShareData on window.local_obj.
            view.loadUrl("javascript:var obj = document.getElementById(\"duiba-share-url\"); if(obj == undefined){window.local_obj.getShareData(\"\");}else{window.local_obj.getShareData(obj.getAttribute(\"content\"));};");
            // Installing the listener here delays the image script until the first onDraw after
            // the page has finished and has nonzero content height.
            setPageReadyListener(new PageReadyListener() {
                @Override
                public void onPageReady() {
                    pageReady = true;
                    if (jsCallback != null) {
                        jsCallback.onLoadFinished();
                    }
                }
            });
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }


        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // All three must hold: not yet injected, a listener installed by onPageFinished, and
        // content that has height. The flag is set last, after the listener has run.
        if (!jsInjected && pageReadyListener != null && getContentHeight() > 0) {
            injectImageScript();
            pageReadyListener.onPageReady();
            jsInjected = true;
        }
    }

    /**
     * Builds a javascript: URL. It collects the src of each img that is neither directly inside an
     * A element nor the xmReadCountImg image, and gives each one a click handler that reports its
     * index within that filtered list. It sends the list through getImgList, then makes every
     * anchor report its href and text through hrefto. For example, images a, b (inside a link) and
     * c give the list [a, c], and tapping c reports index 1.
     */
    public final void injectImageScript() {
        String url = "javascript: (function () {\n" +
                "    var objs = document.getElementsByTagName(\"img\");\n" +
                "    var objs2 = document.getElementsByTagName(\"a\");\n" +
                "    var imgList = new Array();\n" +
                "    for (var i = 0; i < objs.length; i++) {\n" +
                "if (objs[i].parentElement.tagName !== \"A\" && objs[i].id !== \"xmReadCountImg\") {" +
                "        imgList.push(objs[i].src);\n" +
                "        const t = imgList.length-1;\n" +
                "        objs[i].onclick = function () {\n" +
                "            window.imagelistner.openImage(this.src, t);\n" +
                "        }\n" +
                "    }\n" +
                "    }\n" +
                "    window.imagelistner.getImgList(imgList);\n" +
                "    for (var j = 0; j < objs2.length; j++) {\n" +
                "        objs2[j].onclick = function () {\n" +
                "            window.imagelistner.hrefto(this.getAttribute('href'), this.innerText);\n" +
                "        }\n" +
                "    }\n" +
                "})()";
        // A javascript: URL runs the script in the current page instead of navigating.
        loadUrl(url);
    }

    public void setPageReadyListener(PageReadyListener pageReadyListener) {
        this.pageReadyListener = pageReadyListener;
    }

    /**
     * Bridge object exposed to page script. Each method forwards to jsCallback when one is set and
     * otherwise drops the call. WebView calls these methods on its own background thread, not the
     * UI thread, so JsCallback implementations must switch threads before touching views.
     */
    public class JsInterface {

        public JsInterface(ContentWebView webView) {
        }

        @JavascriptInterface
        public void shoToast(String string) {
            Toast.makeText(ContentWebView.this.getContext(), string, Toast.LENGTH_LONG).show();
        }

        @JavascriptInterface
        public void loadfinish() {
            if (jsCallback != null) {
                jsCallback.onLoadFinished();
            }
        }

        @JavascriptInterface
        public void getImgList(String[] src) {
            if (jsCallback != null) {
                jsCallback.onImageListReceived(src);
            }
        }

        @JavascriptInterface
        public void openImage(String url, int index) {
            if (jsCallback != null) {
                jsCallback.onImageOpen(url, index);
            }
        }

        @JavascriptInterface
        public void hrefto(String url, String text) {
            if (jsCallback != null) {
                jsCallback.onHrefClick(url, text);
            }
        }

        @JavascriptInterface
        public void callback(String platMark, String shareUrl){
            if(jsCallback != null){
                // The two arguments are passed in swapped order to match onCallback's order of
                // shareUrl and then platMark.
                jsCallback.onCallback(shareUrl, platMark);
            }
        }
    }

    public void setJsCallback(JsCallback jsCallback) {
        this.jsCallback = jsCallback;
    }

    /**
     * May be null, in which case every forwarding method does nothing. onLoadFinished also arrives
     * on the UI thread, through the PageReadyListener fired from onDraw.
     */
    public JsCallback jsCallback;

    public interface JsCallback {
        void onLoadFinished();

        void onImageListReceived(String[] src);

        void onImageOpen(String url, int index);

        void onHrefClick(String url, String text);

        void onCallback(String shareUrl, String platMark);
    }

    public void setFontSizeListener(FontSizeListener listener) {
        this.fontSizeListener = listener;
    }

    public interface FontSizeListener {
        void onFontSizeChanged();
    }

    public interface PageReadyListener {
        void onPageReady();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Masking removes the pointer-index bits, so second-finger down and up events match their
        // cases.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() < 2) {
                    break;
                }
                /*事件分发序列开始前，将requestDisallowInterceptTouchEvent(true); 表示不允许父级拦截当前事件序列。*/
                getParent().requestDisallowInterceptTouchEvent(true);
                // The spacing when the second finger lands is the baseline, and returning true
                // keeps this event away from the gesture detector.
                pinchStartDistance = calculateDistance(event);
                pinchCurrentDistance = pinchStartDistance;
                /*返回true表示由自己消耗事件，不再给其他view抢夺*/
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // With no two-finger move since the pointer went down, both distances are equal
                // and the font stays.
                if (pinchStartDistance != pinchCurrentDistance) {
                    // A positive difference means the fingers ended closer than they started,
                    // which steps the font down; for example, a start of 300 and a current value
                    // of 200 give 100, which is greater than 0.
                    changeFontSize(pinchStartDistance - pinchCurrentDistance > 0);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Single-finger moves leave the pinch spacing alone, so ordinary scrolling never
                // changes it.
                if (event.getPointerCount() < 2) {
                    break;
                }
                pinchCurrentDistance = calculateDistance(event);
                break;
        }
        // Every event not consumed above goes to the gesture detector, and its result becomes this
        // listener's return value.
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * Euclidean distance between the first two pointers, or 0 with fewer than two; pointers at
     * (0,0) and (3,4) give 5.
     */
    public final float calculateDistance(MotionEvent event) {
        float distance = 0;
        if (event.getPointerCount() >= 2) {
            final float x = event.getX(0) - event.getX(1);
            final float y = event.getY(0) - event.getY(1);
            distance = (float) Math.sqrt(x * x + y * y);
        }
        return distance;
    }


    /* 双指捏合时字号调小一档，张开时调大一档 */
    public final void changeFontSize(boolean isZoomIn) {
        Float oldFont = LiveDataHolder.getFontScale().getValue();
        if (oldFont == null) {
            return;
        }
        if (isZoomIn) {
            if (oldFont == 0.8f) {
                getResources().getString(R.string.font_smallest);
            } else if (oldFont == 0.9f) {
                oldFont = 0.8f;
                getResources().getString(R.string.font_small);
            } else if (oldFont == 1.0f) {
                oldFont = 0.9f;
                getResources().getString(R.string.font_standard);
            } else if (oldFont == 1.3f) {
                oldFont = 1.0f;
                getResources().getString(R.string.font_large);
            } else if (oldFont == 1.6f) {
                oldFont = 1.3f;
                getResources().getString(R.string.font_huge);
            }
        } else {
            if (oldFont == 0.8f) {
                oldFont = 0.9f;
                getResources().getString(R.string.font_standard);
            } else if (oldFont == 0.9f) {
                oldFont = 1.0f;
                getResources().getString(R.string.font_large);
            } else if (oldFont == 1.0f) {
                oldFont = 1.3f;
                getResources().getString(R.string.font_huge);
            } else if (oldFont == 1.3f) {
                oldFont = 1.6f;
                getResources().getString(R.string.font_larger);
            } else if (oldFont == 1.6f) {
                getResources().getString(R.string.font_largest);
            }
        }
        // Posting to the shared holder lets other observers of the font scale react, and
        // fontSizeListener is called right after the post.
        LiveDataHolder.getFontScale().postValue(oldFont);
        if (fontSizeListener != null){
            fontSizeListener.onFontSizeChanged();
        }
    }

}
