package app.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dralenix.android.xinmeng.R;
import com.dralenix.android.xinmeng.api.entity.UserColumnEntity;

import app.base.BaseFragment;
import app.ui.util.UrlUtils;

/**
 * 网页栏目：在 WebView 中打开栏目的链接
 */
public class WebFragment extends BaseFragment {
    public UserColumnEntity column;
    public WebView webView;

    public static WebFragment newInstance(UserColumnEntity column) {
        Bundle args = new Bundle();
        args.putSerializable("args_column_info", column);
        WebFragment fragment = new WebFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initArguments(Bundle args) {
        column = (UserColumnEntity) args.getSerializable("args_column_info");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_web;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView(View rootView) {
        webView = rootView.findViewById(R.id.webview);
        WebSettings settings = webView.getSettings();
        // Page scripts and localStorage only work with both of these settings on.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // 页面内的链接在本 WebView 中打开
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initData(Context context) {
        // Runs after initView, so webView exists here.
        webView.loadUrl(UrlUtils.toFullUrl(column.getLinkUrl()));
    }

    /**
     * 网页能后退时后退一页并返回 true
     */
    public boolean goBackIfPossible() {
        // webView is null before the view is created. In that case back is left to the host.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public boolean handleBack() {
        // Returning true tells the host the page went back, so the host must not handle the key
        // itself.
        return goBackIfPossible();
    }

    @Override
    public void refresh() {
        super.refresh();
        // Reloads the current page, which may differ from the column link after the user has
        // navigated.
        webView.reload();
    }
}
