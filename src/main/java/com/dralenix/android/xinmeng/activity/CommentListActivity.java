/*
 * Shows a topic's comments page by page, with pull-to-refresh, load-more and posting a new comment
 * behind a login check. initData fetches page 1 while a skeleton placeholder is shown; an empty or
 * failed load swaps in an empty or error view whose click reruns initData. The field page holds
 * the next page to fetch and is shared by loadMoreData, which advances it, and refreshData, which
 * resets it to 2. Posting stores the text in commentContent and then submits it at once, or
 * launches login first and submits when login returns code 10. A successful post reloads page 1.
 */
package com.dralenix.android.xinmeng.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dralenix.android.xinmeng.R;
import com.dralenix.android.xinmeng.api.entity.CommentEntity;
import com.dralenix.android.xinmeng.api.entity.LoginResponseEntity;
import com.dralenix.android.xinmeng.base.BaseActivityNew;
import com.dralenix.android.xinmeng.view.TitleBar;

import app.news.core.lib.list.CommentAdapter;
import app.network.ResultCallback;
import app.network.TopicRepository;
import app.share.web.CommentInputDialog;
import app.ui.media.LiveDataHolder;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public class CommentListActivity extends BaseActivityNew {

  public TitleBar titleBar;
  public RecyclerView recyclerView;
  public SmartRefreshLayout refreshLayout;
  public LinearLayoutManager layoutManager;
  public CommentAdapter commentAdapter;
  /**
   * Same module that initEvent later reaches through getLoadMoreModule().
   */
  public BaseLoadMoreModule loadMoreLoader;

  public SkeletonScreen skeletonScreen;

  // 业务
  public TopicRepository repository;
  public long topicId;
  public String newsId;
  /**
   * Next page to request, for example 1 before the first load, 2 after it, then 3 after one
   * non-empty load-more.
   */
  public int page = 1;

  // 评论后的逻辑
  public String commentContent;
  public CommentInputDialog commentDialog;

  /**
   * Registered in a field initializer because registerForActivityResult must be called before the
   * activity reaches STARTED.
   */
  public final ActivityResultLauncher<Intent> loginLauncher = registerForActivityResult(
      new ActivityResultContracts.StartActivityForResult(), this::onLoginResult);

  @Override public View getTitleBar() {
    return titleBar;
  }

  @Override public void initArguments(Bundle bundle) {
    // getLong yields 0 when the key is absent, and getString on the next line yields null.
    topicId = bundle.getLong("args_topic_id");
    newsId = bundle.getString("args_news_id");
  }

  @Override public void initData() {

    // The repository is created here, so loadMoreData and refreshData only work after initData has
    // run; each retry from the empty or error view builds a fresh one.
    repository = new TopicRepository(this);
    repository.loadComments(topicId, 1, new ResultCallback<List<CommentEntity>>() {
      @Override public void onSuccess(List<CommentEntity> commentEntities) {
        skeletonScreen.hide();
        if (commentEntities.size() > 0) {
          commentAdapter.setList(commentEntities);
          // Pull-to-refresh stays off, as set in initView, until the first page actually has
          // comments.
          refreshLayout.setEnableRefresh(true);
          // Moves page from 1 to 2 so the first load-more asks for the second page.
          page++;
        } else {
          commentAdapter.setEmptyView(createEmptyView());
          // Clearing the data lets the adapter display the empty view set just above.
          commentAdapter.setList(null);
        }
      }

      @Override public void onError(String error) {
        skeletonScreen.hide();
        commentAdapter.setEmptyView(createErrorView());
        commentAdapter.setList(null);
      }
    });
  }

  @Override public int getLayoutId() {
    return R.layout.activity_comment_list;
  }

  @Override public void initEvent() {

    // The id name is used as it stands in the layout.
    findViewById(R.id.view_commnet).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        showCommentDialog();
      }
    });

    refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override public void onRefresh(RefreshLayout refreshLayout) {
        refreshData(refreshLayout);
      }
    });

    commentAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override public void onLoadMore() {
        loadMoreData();
      }
    });

    titleBar.setOnLeftClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });
  }

  @Override public void initView() {

    titleBar = findViewById(R.id.title_bar);
    recyclerView = findViewById(R.id.recyclerView);
    refreshLayout = findViewById(R.id.refreshLayout);

    // Refresh starts disabled and the layout's own load-more stays off; paging is handled by the
    // adapter's load-more module instead.
    refreshLayout.setDragRate(0.5f);
    refreshLayout.setEnableLoadMore(false);
    refreshLayout.setEnableRefresh(false);

    layoutManager = new LinearLayoutManager(this);
    recyclerView.setLayoutManager(layoutManager);

    commentAdapter = new CommentAdapter();

    loadMoreLoader = commentAdapter.getLoadMoreModule();
    // Stops load-more from firing when the first page does not fill the screen.
    loadMoreLoader.setEnableLoadMoreIfNotFullPage(false);

    // Until hide() is called, the skeleton wrapper shows 10 non-shimmering rows of
    // item_skeleton_news, then restores commentAdapter on the RecyclerView.
    RecyclerViewSkeletonScreen.Builder builder = Skeleton.bind(recyclerView);
    builder.adapter(commentAdapter);
    builder.shimmer(false);
    builder.angle(20);
    builder.frozen(false);
    builder.duration(2000);
    builder.count(10);
    builder.load(R.layout.item_skeleton_news);
    skeletonScreen = builder.show();
  }

  public View createEmptyView() {
    // Inflated without a parent because the adapter places it as its empty view.
    View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty_comment_view, null);
    emptyView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Retry puts the placeholder back first, because initData's callbacks always call hide().
        skeletonScreen.show();
        initData();
      }
    });
    return emptyView;
  }

  public View createErrorView() {
    View errorView = LayoutInflater.from(this).inflate(R.layout.layout_error_view, null);
    errorView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        skeletonScreen.show();
        initData();
      }
    });
    return errorView;
  }

  public final void loadMoreData() {

    // On an empty page loadMoreEnd stops further paging; on error page is unchanged, so the next
    // attempt requests the same page again.
    repository.loadComments(topicId, page, new ResultCallback<List<CommentEntity>>() {
      @Override public void onSuccess(List<CommentEntity> commentEntities) {
        if (commentEntities.size() > 0) {
          commentAdapter.addData(commentEntities);
          commentAdapter.getLoadMoreModule().loadMoreComplete();
          page++;
        } else {
          commentAdapter.getLoadMoreModule().loadMoreEnd();
        }
      }

      @Override public void onError(String error) {
        commentAdapter.getLoadMoreModule().loadMoreFail();
      }
    });
  }

  /**
   * The parameter shadows the field, so finishRefresh is called on whichever layout the caller
   * passes in.
   */
  public final void refreshData(final RefreshLayout refreshLayout) {
    repository.loadComments(topicId, 1, new ResultCallback<List<CommentEntity>>() {
      @Override public void onSuccess(List<CommentEntity> commentEntities) {
        commentAdapter.setList(commentEntities);
        // Page 1 was just reloaded, so paging continues from 2 whatever count it returned.
        page = 2;
        refreshLayout.finishRefresh(true);
      }

      @Override public void onError(String error) {
        refreshLayout.finishRefresh(false);
      }
    });
  }

  public final void showCommentDialog() {

    // Closes any open dialog before building a new one, so two never stack.
    if (commentDialog != null && commentDialog.isShowing()) {
      commentDialog.dismiss();
    }

    commentDialog = new CommentInputDialog(CommentListActivity.this, R.style.dialog_center);
    commentDialog.setSubmitListener(new CommentInputDialog.SubmitListener() {
      @Override public void onSubmit(String content) {

        // Kept in a field so postComment can read it after the login screen returns.
        commentContent = content;

        LoginResponseEntity loginResponse = LiveDataHolder.getLogin().getValue();
        // The login LiveData value may be null, which counts as logged out.
        if (loginResponse != null && loginResponse.isLogin()) {
          postComment();
        } else {
          loginLauncher.launch(new Intent(CommentListActivity.this, LoginActivity.class));
        }
      }
    });
    commentDialog.show();
  }

  private void onLoginResult(final ActivityResult result) {
    // Only result code 10 posts the pending comment; any other code leaves commentContent stored
    // until the next submit overwrites it.
    if (result.getResultCode() == 10) {
      postComment();
    }
  }

  public final void postComment() {
    // This local repository shadows the field, so each post uses a new instance.
    TopicRepository repository = new TopicRepository(this);
    repository.submitComment(commentContent, topicId, newsId, new ResultCallback<String>() {
      @Override public void onSuccess(String message) {
        // Cleared only on success; after a failure the text remains stored.
        commentContent = null;

        if (commentDialog != null && commentDialog.isShowing()) {
          commentDialog.dismiss();
        }

        showToastMessage("评论发布成功");
        // 重新读取第一页，新发表的评论排在最前
        refreshData(refreshLayout);
      }

      @Override public void onError(String error) {
        showToastMessage("评论发布失败，请重试！");
      }
    });
  }
}
