package app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dralenix.android.xinmeng.R;
import com.dralenix.android.xinmeng.activity.NewsListMoreActivity;
import com.dralenix.android.xinmeng.api.entity.NewsListEntity;
import com.dralenix.android.xinmeng.api.entity.UserColumnEntity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.base.BaseFragment;
import app.data.user.DocPageLoader;
import app.network.ResultCallback;
import app.news.list.NewsListAdapter;
import app.share.web.GifRefreshHeader;
import app.ui.util.ListPlayHelper;

import java.util.List;

/**
 * 栏目新闻列表：下拉刷新、上拉加载更多，先显示第一页缓存
 */
public class NewsListFragment extends BaseFragment {
    public UserColumnEntity column;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public NewsListAdapter adapter;
    public DocPageLoader docPageLoader;
    // 已加载到的页码，从 1 开始
    public int page = 1;

    public static NewsListFragment newInstance(UserColumnEntity column) {
        Bundle args = new Bundle();
        args.putSerializable("args_column_info", column);
        NewsListFragment fragment = new NewsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initArguments(Bundle args) {
        // The key must match the one used in newInstance.
        column = (UserColumnEntity) args.getSerializable("args_column_info");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_news_list;
    }

    @Override
    public void initView(View rootView) {
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new NewsListAdapter();
        recyclerView.setAdapter(adapter);
        refreshLayout.setRefreshHeader(new GifRefreshHeader(context));
        // 加载更多由列表适配器完成
        refreshLayout.setEnableLoadMore(false);
        // column is already set here because initArguments runs before initView.
        NewsListMoreActivity.showLabels(rootView.findViewById(R.id.label_strip), column.getLabelList());
    }

    @Override
    public void initListeners() {
        // Pull to refresh always restarts at page 1.
        refreshLayout.setOnRefreshListener(layout -> loadPage(1));
        // Asks for the page after the last loaded one. page moves only on success, so a failed
        // load retries the same page.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadPage(page + 1));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 停止滑动时自动播放完全可见的视频；传可见的首尾位置，与 getChildAt 的下标对齐
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ListPlayHelper.autoClickVisibleItem(recyclerView, R.id.videoplayer, layoutManager.findFirstVisibleItemPosition(), layoutManager.findLastVisibleItemPosition());
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 正在播放的视频滑出屏幕时停止播放
                ListPlayHelper.stopPlayIfOutOfRange(layoutManager.findFirstCompletelyVisibleItemPosition(), layoutManager.findLastCompletelyVisibleItemPosition(), 0.2f);
            }
        });
    }

    @Override
    public void initData(Context context) {
        // DocPageLoader binds its requests to the activity, which is an RxAppCompatActivity
        docPageLoader = new DocPageLoader(getActivity());
        docPageLoader.loadColumnFromCache(column.getId(), new ResultCallback<List<NewsListEntity>>() {
            @Override
            public void onSuccess(List<NewsListEntity> docs) {
                // The cached first page shows at once, then autoRefresh replaces it with page 1
                // from the network.
                adapter.setList(docs);
                refreshLayout.autoRefresh();
            }

            @Override
            public void onError(String message) {
                // 没有缓存时直接从网络加载第一页
                refreshLayout.autoRefresh();
            }
        });
    }

    /**
     * Page 1 replaces the list; later pages are appended, and an empty page ends loading more.
     */
    public void loadPage(int pageToLoad) {
        // No current list is passed for page 1. For later pages, the items already shown are
        // passed to the loader.
        docPageLoader.loadDocPage(pageToLoad, column.getId(), pageToLoad == 1 ? null : adapter.getData(), new ResultCallback<List<NewsListEntity>>() {
            @Override
            public void onSuccess(List<NewsListEntity> docs) {
                // Updated on every success, including an empty page, so page is always the last
                // page the server answered.
                page = pageToLoad;
                if (pageToLoad == 1) {
                    // Ends the header animation started by the pull or by autoRefresh.
                    refreshLayout.finishRefresh(true);
                    adapter.setList(docs);
                } else if (docs.isEmpty()) {
                    // An empty later page stops load more. An empty page 1 only shows an empty
                    // list.
                    adapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    adapter.addData(docs);
                    adapter.getLoadMoreModule().loadMoreComplete();
                }
            }

            @Override
            public void onError(String message) {
                if (pageToLoad == 1) {
                    refreshLayout.finishRefresh(false);
                } else {
                    adapter.getLoadMoreModule().loadMoreFail();
                }
            }
        });
    }

    @Override
    public void refresh() {
        super.refresh();
        // Scrolls to the top so the reloaded first page is shown from its start.
        recyclerView.scrollToPosition(0);
        refreshLayout.autoRefresh();
    }
}
