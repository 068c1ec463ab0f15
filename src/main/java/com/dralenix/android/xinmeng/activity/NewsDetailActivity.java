package com.dralenix.android.xinmeng.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dralenix.android.xinmeng.R;
import com.dralenix.android.xinmeng.api.entity.ImgEntity;
import com.dralenix.android.xinmeng.api.entity.LoginResponseEntity;
import com.dralenix.android.xinmeng.api.entity.NewsDetailEntity;
import com.dralenix.android.xinmeng.api.entity.NewsListEntity;
import com.dralenix.android.xinmeng.base.BaseActivityNew;
import com.dralenix.android.xinmeng.view.TitleBar;
import com.previewlibrary.GPreviewBuilder;

import app.data.user.NewsFeedRepository;
import app.data.user.NewsStore;
import app.exception.CyanException;
import app.model2.TopicLoadResult;
import app.network.ResultCallback;
import app.network.TopicRepository;
import app.network2.Callback;
import app.news.list.NewsListAdapter;
import app.share.web.CommentInputDialog;
import app.share.web.ContentWebView;
import app.share.web.DetailBottomBar;
import app.share.web.ShareDialog;
import app.style.IndexCallback;
import app.ui.media.LiveDataHolder;
import app.ui.util.SharedPrefsHelper;
import cyan.sdk.CyanSdk;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 新闻详情：正文、阅读数、点赞、相关新闻，底栏的评论、收藏、分享、字体，正文图片的预览
 */
public class NewsDetailActivity extends BaseActivityNew implements IndexCallback, ShareDialog.ShareListener {

    // 字体档位与 ContentWebView 的捏合档位一致
    public static final List<Float> FONT_SCALES = Arrays.asList(0.8f, 0.9f, 1.0f, 1.3f, 1.6f);

    public TitleBar titleBar;
    public TextView titleView;
    public TextView sourceView;
    public TextView readCountView;
    public TextView likeView;
    public ContentWebView webView;
    public DetailBottomBar bottomBar;
    public NewsListAdapter relatedAdapter;
    public ShareDialog shareDialog;

    public String newsId;
    public NewsDetailEntity.Doc doc;
    public NewsFeedRepository repository;
    public NewsStore newsStore;
    public int likeCount;
    public long topicId;
    public int commentCount;
    // 正文里的图片地址（页面脚本传来）和分享地址（页面的 duiba-share-url）
    public String[] images;
    public String shareUrl;

    @Override
    public void initArguments(Bundle arguments) {
        // Every request in this screen is keyed on newsId, so the arguments must contain it.
        newsId = arguments.getString("newsId");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_detail;
    }

    @Override
    public View getTitleBar() {
        return titleBar;
    }

    @Override
    public void initView() {
        titleBar = findViewById(R.id.title_bar);
        titleView = findViewById(R.id.tv_title);
        sourceView = findViewById(R.id.tv_source);
        readCountView = findViewById(R.id.tv_read_count);
        likeView = findViewById(R.id.tv_like);
        webView = findViewById(R.id.webview);
        RecyclerView recyclerView = findViewById(R.id.recyclerView_news);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        relatedAdapter = new NewsListAdapter();
        recyclerView.setAdapter(relatedAdapter);
        // The bottom bar is built in code and added into fl_bottom.
        bottomBar = new DetailBottomBar(this);
        ((ViewGroup) findViewById(R.id.fl_bottom)).addView(bottomBar);
    }

    @Override
    public void initEvent() {
        titleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        likeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled before the request so repeated taps send only one like. It is enabled
                // again only on error.
                likeView.setEnabled(false);
                repository.likeNews(newsId, new ResultCallback<Integer>() {
                    @Override
                    public void onSuccess(Integer data) {
                        // data is added to the current count. For example, a count of 12 and data
                        // of 1 shows 13.
                        likeCount += data;
                        likeView.setText(String.valueOf(likeCount));
                    }

                    @Override
                    public void onError(String message) {
                        likeView.setEnabled(true);
                        showToastMessage("点赞失败");
                    }
                });
            }
        });
        webView.setJsCallback(new ContentWebView.JsCallback() {
            @Override
            public void onLoadFinished() {
            }

            @Override
            public void onImageListReceived(String[] src) {
                // images stays null until the page script sends the list.
                images = src;
            }

            // Before the list arrives, only the tapped url is previewed, at index 0.
            @Override
            public void onImageOpen(String url, int index) {
                // 页面脚本的回调不在主线程
                runOnUiThread(() -> previewImages(images != null ? images : new String[]{url}, images != null ? index : 0));
            }

            @Override
            public void onHrefClick(String url, String text) {
                // Links in the content open in WebViewActivity and do not navigate this view.
                Intent intent = new Intent(NewsDetailActivity.this, WebViewActivity.class);
                intent.putExtra("args_url", url);
                startActivity(intent);
            }

            @Override
            public void onCallback(String shareUrl, String platMark) {
            }
        });
        // 页面加载完后 ContentWebView 调用 window.local_obj.getShareData 交回分享地址
        webView.addJavascriptInterface(new Object() {
            // Without this annotation the page cannot call the method on API 17 and above.
            // shareUrl stays null until it is called, so sharing earlier passes null.
            @JavascriptInterface
            public void getShareData(String url) {
                shareUrl = url;
            }
        }, "local_obj");
        // Bound to this activity's lifecycle, and a value that is already set is applied at once.
        LiveDataHolder.getFontScale().observe(this, webView::setWordSize);
    }

    @Override
    public void initData() {
        // The like listener reads repository only when tapped, so creating it here is enough.
        repository = new NewsFeedRepository(this);
        newsStore = new NewsStore(this);
        repository.loadNewsDetail(newsId, new ResultCallback<NewsDetailEntity.Doc>() {
            @Override
            public void onSuccess(NewsDetailEntity.Doc data) {
                doc = data;
                titleView.setText(doc.getTitle());
                // Source and publish time are separated by two spaces.
                sourceView.setText(doc.getSource() + "  " + doc.getPubtime());
                readCountView.setText("阅读 " + doc.getReadCount());
                // With a null base URL, relative paths inside the content do not resolve against
                // any site.
                webView.loadDataWithBaseURL(null, doc.getContent(), "text/html", "utf-8", null);
                bottomBar.setCollectStatue(newsStore.hasNews(newsId));
                // The listener is set only after doc is assigned, so share, collect and loadTopic
                // never see a null doc.
                bottomBar.setOnClickListener(NewsDetailActivity.this);
                // Needs doc's title, so it runs only after the detail has arrived.
                loadTopic();
            }

            @Override
            public void onError(String message) {
                showToastMessage("加载失败");
            }
        });
        // Runs alongside the detail request and does not depend on it.
        repository.loadLikesCount(newsId, new ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer data) {
                likeCount = data;
                likeView.setText(String.valueOf(likeCount));
            }

            @Override
            public void onError(String message) {
            }
        });
        // Loads page 1 of related news for this id. On failure the list is left as it was.
        repository.loadNewsList(newsId, 1, null, new ResultCallback<List<NewsListEntity>>() {
            @Override
            public void onSuccess(List<NewsListEntity> data) {
                relatedAdapter.setList(data);
            }

            @Override
            public void onError(String message) {
            }
        });
    }

    /**
     * 评论话题以新闻 id 为来源 id，取得话题 id 和评论数
     */
    public final void loadTopic() {
        CyanSdk.getInstance(this).loadTopic(newsId, null, doc.getTitle(), null, 1, 0, "floor", "time", 1, 0, new Callback<TopicLoadResult>() {
            @Override
            public void onSuccess(TopicLoadResult result) {
                // topicId stays 0 until this succeeds. The comment list and comment submit use
                // whatever value is current.
                topicId = result.topic_id;
                commentCount = result.replyCount;
                bottomBar.setCommentNum(commentCount);
            }

            @Override
            public void onError(CyanException error) {
            }
        });
    }

    // 底栏与分享框的点击：1 评论框，2 评论列表，4 收藏，5 分享，6 字体
    @Override
    public void onIndexSelected(int index) {
        // Index 3 and any value not handled here do nothing.
        if (index == 1) {
            showCommentDialog();
        } else if (index == 2) {
            Intent intent = new Intent(this, CommentListActivity.class);
            // Sent as a long extra, so the reader must use getLongExtra.
            intent.putExtra("args_topic_id", topicId);
            intent.putExtra("args_news_id", newsId);
            startActivity(intent);
        } else if (index == 4) {
            toggleCollect();
        } else if (index == 5) {
            // The first cover image is the share thumbnail. It is null when covers is null or
            // empty.
            List<String> covers = doc.getCoverImages();
            shareDialog = ShareDialog.newInstance(doc.getTitle(), covers != null && covers.size() > 0 ? covers.get(0) : null,
                    doc.getReadContent(), shareUrl);
            // Taps inside the dialog come back through onIndexSelected, so collecting from the
            // dialog also runs toggleCollect.
            shareDialog.setOnClickListener(this);
            shareDialog.setShareListener(this);
            // The collect status is read from the store each time the dialog opens.
            shareDialog.setCollectStatue(newsStore.hasNews(newsId));
            shareDialog.showDialog(getSupportFragmentManager());
        } else if (index == 6) {
            showFontDialog();
        }
    }

    // 分享结果：开始不提示，完成、取消、失败各提示一次
    @Override
    public void onShareStart(String type) {
    }

    @Override
    public void onShareComplete(String type) {
        showToastMessage("分享成功");
    }

    @Override
    public void onShareCancel(String type) {
        showToastMessage("分享已取消");
    }

    @Override
    public void onShareError(String type) {
        showToastMessage("分享失败");
    }

    public final void showCommentDialog() {
        final CommentInputDialog commentDialog = new CommentInputDialog(this, R.style.dialog_center);
        commentDialog.setSubmitListener(content -> {
            // Login is checked at submit time. The dialog stays open, so the typed text is still
            // there after logging in.
            LoginResponseEntity login = LiveDataHolder.getLogin().getValue();
            if (login == null || !login.isLogin()) {
                startActivity(new Intent(this, LoginActivity.class));
                return;
            }
            new TopicRepository(this).submitComment(content, topicId, newsId, new ResultCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    // The dialog closes only on success, so the text stays for a retry after a
                    // failure.
                    commentDialog.dismiss();
                    showToastMessage("评论发布成功");
                    // The local count is raised by one instead of reloading the topic. For
                    // example, 7 becomes 8.
                    bottomBar.setCommentNum(++commentCount);
                }

                @Override
                public void onError(String message) {
                    showToastMessage("评论发布失败，请重试！");
                }
            });
        });
        commentDialog.show();
    }

    public final void toggleCollect() {
        // Removal updates the UI at once, while saving waits for its callback.
        if (newsStore.hasNews(newsId)) {
            newsStore.deleteNews(newsId);
            setCollected(false);
            showToastMessage("已取消收藏");
            return;
        }
        newsStore.saveNews(doc, new ResultCallback<List<NewsListEntity>>() {
            @Override
            public void onSuccess(List<NewsListEntity> data) {
                setCollected(true);
                showToastMessage("收藏成功");
            }

            @Override
            public void onError(String message) {
                showToastMessage("收藏失败");
            }
        });
    }

    public final void setCollected(boolean collected) {
        // Keeps the bar and any share dialog that has been created showing the same status.
        bottomBar.setCollectStatue(collected);
        if (shareDialog != null) {
            shareDialog.setCollectStatue(collected);
        }
    }

    /**
     * 选择字号：存入 text_size 并通知正文
     */
    public final void showFontDialog() {
        // The names must keep the order and count of FONT_SCALES, because which indexes both.
        String[] names = {getString(R.string.font_smallest), getString(R.string.font_small),
                getString(R.string.font_standard), getString(R.string.font_large), getString(R.string.font_largest)};
        new AlertDialog.Builder(this)
                .setTitle(R.string.font_size)
                .setSingleChoiceItems(names, FONT_SCALES.indexOf(LiveDataHolder.getFontScale().getValue()), (dialog, which) -> {
                    // Saved under text_size so the choice persists. setValue then resizes the
                    // content through the observer in initEvent.
                    SharedPrefsHelper.getDefault().putFloat("text_size", FONT_SCALES.get(which));
                    LiveDataHolder.getFontScale().setValue(FONT_SCALES.get(which));
                    dialog.dismiss();
                })
                .show();
    }

    /**
     * index must be within urls.
     */
    public final void previewImages(String[] urls, int index) {
        List<ImgEntity> list = new ArrayList<>();
        for (String url : urls) {
            ImgEntity imgEntity = new ImgEntity();
            imgEntity.setUrl(url);
            list.add(imgEntity);
        }
        // The indicator shows the position as numbers.
        GPreviewBuilder.from(this)
                .setData(list)
                .setCurrentIndex(index)
                .setType(GPreviewBuilder.IndicatorType.Number)
                .start();
    }
}
