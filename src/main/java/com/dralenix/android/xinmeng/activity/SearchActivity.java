/*
 * Provides a news search screen: a search field, a row of saved history chips, a grid of hot words
 * and a paged result list with pull-to-refresh and load-more. Submitting a query, whether typed,
 * or set from a history chip or a hot word, stores the query in `keyword` and runs `searchNews`.
 * That method saves the word to history, loads page 1 and sets `page` to 2. Later refresh and
 * load-more calls reuse `keyword` and `page`. History is kept newest-first in `historyList` and
 * persisted as a JSON string under "search_history", and `refreshHistory` rebuilds the chips from
 * that stored string.
 */
package com.dralenix.android.xinmeng.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dralenix.android.xinmeng.R;
import com.dralenix.android.xinmeng.api.entity.NewsListEntity;
import com.dralenix.android.xinmeng.base.BaseActivityNew;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.reader.client.core.adapter.HotWordAdapter;
import app.news.list.NewsListAdapter;
import app.data.user.NewsSearchRepository;
import app.network.ResultCallback;
import app.ui.media.LiveDataHolder;
import app.ui.util.SharedPrefsHelper;
import app.ui.util.UrlUtils;
import skin.support.SkinResources;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivityNew
{
    public ConstraintLayout historyView;
    public ImageView clearIcon;
    public FlexboxLayout historyFlexbox;
    public NewsSearchRepository searchRepository;
    /**
     * Newest-first list of past queries. `refreshHistory` replaces it with the list parsed from
     * preferences whenever stored history is present.
     */
    public List<String> historyList = new ArrayList<>();
    public RecyclerView hotSearchRecycler;
    public ConstraintLayout hotSearchView;
    public SearchView searchView;
    public View backgroundView;
    public RecyclerView newsRecycler;
    public NewsListAdapter newsAdapter;
    public SmartRefreshLayout refreshLayout;
    /**
     * Last submitted query, trimmed; refresh, load-more and the empty and error views all search
     * again with this value.
     */
    public String keyword;
    public LinearLayout defaultLayout;
    public TextView cancelView;
    /**
     * Page number the next load-more request asks for; set to 2 after page 1 loads and advanced
     * after each non-empty extra page.
     */
    public int page = 1;
    /**
     * Placeholder rows shown over the news list while a search is in flight; `show` and `hide`
     * swap them with the real adapter.
     */
    public SkeletonScreen skeletonScreen;

    @Override
    public void initArguments(Bundle bundle)
    {

    }

    @Override
    public void initData()
    {
        searchRepository = new NewsSearchRepository(this);
        refreshHistory();
        loadHotSearch();
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_search;
    }

    @Override
    public void initEvent()
    {
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener()
        {
            @Override
            public boolean onQueryTextChange(String newText)
            {
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query)
            {
                // Reads the query back from the view and trims it, so a query of "  cats " is
                // searched and saved as "cats".
                keyword = searchView.getQuery().toString().trim();
                searchNews(keyword);
                // Returning false leaves the SearchView's own submit handling in place.
                return false;
            }
        });

        searchView.setOnCloseListener(new SearchView.OnCloseListener()
        {
            @Override
            public boolean onClose()
            {
                // Closing the search hides the results and brings back the history and hot-word
                // area; returning true marks the close as handled.
                refreshLayout.setVisibility(View.GONE);
                defaultLayout.setVisibility(View.VISIBLE);
                return true;
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener()
        {
            @Override
            public void onRefresh(RefreshLayout refreshLayout)
            {
                refreshNews(keyword);
            }
        });

        newsAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener()
        {
            @Override
            public void onLoadMore()
            {
                loadMoreNews(keyword);
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });

        clearIcon.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                clearHistory();
            }
        });
    }

    public final void clearHistory()
    {
        // Clears the chips, the in-memory list and the stored JSON together, so the next
        // `refreshHistory` finds nothing and keeps the section hidden.
        historyFlexbox.removeAllViews();
        historyView.setVisibility(View.GONE);
        historyList.clear();
        SharedPrefsHelper.getDefault().remove("search_history");
    }

    @Override
    public boolean isImmersionDisabled()
    {
        return true;
    }

    @Override
    public void initView()
    {
        backgroundView = findViewById(R.id.view_bg);
        // The skin value is a colour string parsed for both the backdrop and the status bar,
        // because immersion is turned off here and the bar is styled by hand.
        backgroundView.setBackgroundColor(Color.parseColor(LiveDataHolder.getAppStyle().getValue().getSkin()));
        ImmersionBar.with(this)
                .statusBarColor(LiveDataHolder.getAppStyle().getValue().getSkin())
                .fitsSystemWindows(true)
                .init();

        searchView = findViewById(R.id.search_view);

        // Expands the SearchView so its text field is open without tapping the icon first.
        searchView.setIconified(false);

        searchView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

        // `search_src_text` is the AppCompat SearchView's inner text field, looked up to recolour
        // the typed text and the hint.
        TextView textView = searchView.findViewById(R.id.search_src_text);
        textView.setTextColor(SkinResources.getColor(this,R.color.mycontenttextcolor_skin));
        textView.setHintTextColor(Color.parseColor("#676767"));

        cancelView = findViewById(R.id.tv_cancel);
        historyFlexbox = findViewById(R.id.flexbox);
        clearIcon = findViewById(R.id.icon_del);
        defaultLayout = findViewById(R.id.ll_default);
        historyView = findViewById(R.id.history_view);
        hotSearchView = findViewById(R.id.hot_search_view);
        hotSearchRecycler = findViewById(R.id.rv_item);

        newsRecycler = findViewById(R.id.recyclerView_news);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setDragRate(0.5f);
        // Paging is done by the adapter's load-more module rather than the refresh layout, and
        // pull-to-refresh stays off until a search returns results.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);

        newsRecycler.setLayoutManager(new LinearLayoutManager(this));
        newsAdapter = new NewsListAdapter();
        // Binds a skeleton of 10 `item_skeleton_news` rows to the recycler; `show` displays them
        // at once, before any search.
        RecyclerViewSkeletonScreen.Builder skeletonBuilder = Skeleton.bind(newsRecycler);
        skeletonBuilder.adapter(newsAdapter);
        skeletonBuilder.shimmer(false);
        skeletonBuilder.angle(20);
        skeletonBuilder.frozen(false);
        skeletonBuilder.duration(2000);
        skeletonBuilder.count(10);
        skeletonBuilder.load(R.layout.item_skeleton_news);
        skeletonScreen = skeletonBuilder.show();
    }

    public final void refreshHistory()
    {
        String history = SharedPrefsHelper.getDefault().getString("search_history");

        // With no stored history, the chip area is emptied and hidden and `historyList` is left as
        // it is.
        if(UrlUtils.isBlank(history))
        {
            historyFlexbox.removeAllViews();
            historyView.setVisibility(View.GONE);
        }
        else
        {
            // The stored value is a JSON array of strings, written by `saveHistory` with Gson.
            historyList = new com.google.gson.Gson().fromJson(history, new com.google.gson.reflect.TypeToken<List<String>>() {
            }.getType());
            historyFlexbox.removeAllViews();
            for(int i = 0 ; i < historyList.size(); i++)
            {
                View historyItemView = LayoutInflater.from(this).inflate(R.layout.item_hot_search,null);
                TextView historyText = historyItemView.findViewById(R.id.tv_hot_word);
                // Chips show at most 8 characters, so a 10-character query shows its first 8
                // followed by "...". The full text is still searched on click.
                historyText.setText(historyList.get(i).length() > 8 ? historyList.get(i).substring(0,8) + "..." : historyList.get(i));
                // A final copy of the loop index, so each chip's lambda keeps its own position.
                final int index = i;
                historyItemView.setOnClickListener(v -> onHistoryItemClick(index,v));
                historyFlexbox.addView(historyItemView);
            }
            historyView.setVisibility(View.VISIBLE);
        }
    }

    private void onHistoryItemClick(int index, View view)
    {
        // Passing true submits the query, which runs `onQueryTextSubmit` and therefore a full
        // `searchNews`.
        searchView.setQuery(historyList.get(index),true);
    }

    @Override
    public View getTitleBar()
    {
        return null;
    }

    public final void loadHotSearch()
    {
        searchRepository.loadHotWords(new ResultCallback<List<String>>()
        {
            @Override
            public void onSuccess(List<String> result)
            {
                HotWordAdapter hotWordAdapter = new HotWordAdapter(result);
                hotSearchRecycler.setAdapter(hotWordAdapter);
                // Hot words are laid out in a two-column grid, and the section is shown only after
                // they load; on error it stays hidden.
                hotSearchRecycler.setLayoutManager(new GridLayoutManager(SearchActivity.this,2));
                hotWordAdapter.setOnItemClickListener((adapter, view, position) -> {
                    onHotWordClick(result, adapter, view, position);
                });
                hotSearchView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(String errorMessage)
            {
                hotSearchView.setVisibility(View.GONE);
            }

            private void onHotWordClick(List<String> result, BaseQuickAdapter adapter, View view, int position)
            {
                String word = result.get(position);
                // Submits through the SearchView, so a hot word is saved to history like a typed
                // query.
                searchView.setQuery(word,true);
            }
        });
    }

    public final void searchNews(String keyword)
    {
        // Blank input is rejected with a toast before touching history or the network.
        if(UrlUtils.isBlank(keyword))
        {
            showToastMessage("搜索词不能为空");
            return;
        }

        // History is saved before the request, so a query is recorded even if the search then
        // fails.
        saveHistory(keyword);

        refreshLayout.setEnableRefresh(false);
        refreshLayout.setVisibility(View.VISIBLE);
        skeletonScreen.show();
        // Always loads page 1; the third argument is null here, while `loadMoreNews` passes the
        // currently shown items.
        this.searchRepository.searchNews(keyword, 1, null,new ResultCallback<List<NewsListEntity>>()
        {
            @Override
            public void onSuccess(List<NewsListEntity> result)
            {
                skeletonScreen.hide();
                // An empty result shows the empty view, and `setList(null)` clears any earlier
                // results so that view appears.
                if(result.size() == 0)
                {
                    refreshLayout.setEnableRefresh(false);

                    newsAdapter.setEmptyView(createEmptyView());
                    newsAdapter.setList(null);
                }
                else
                {
                    newsAdapter.setList(result);
                    // Pull-to-refresh is enabled only once there are results to refresh.
                    refreshLayout.setEnableRefresh(true);
                    // page 1 is loaded, the next load-more request fetches page 2
                    page = 2;
                }
                refreshLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(String errorMessage)
            {
                // On failure the error view replaces the list, and tapping it searches `keyword`
                // again.
                skeletonScreen.hide();
                refreshLayout.setEnableRefresh(false);

                newsAdapter.setEmptyView(SearchActivity.this.createErrorView());
                newsAdapter.setList(null);
                refreshLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    public final void refreshNews(String keyword)
    {
        this.searchRepository.searchNews(keyword, 1, null,new ResultCallback<List<NewsListEntity>>()
        {
            @Override
            public void onSuccess(List<NewsListEntity> result)
            {
                // Refresh reloads page 1. An empty reply keeps the current list and reports the
                // refresh as failed.
                if(result.size() == 0)
                    refreshLayout.finishRefresh(false);
                else
                {
                    newsAdapter.setList(result);
                    refreshLayout.finishRefresh(true);
                    // Reset so load-more resumes at page 2 after a refresh.
                    page = 2;
                }
            }

            @Override
            public void onError(String errorMessage)
            {
                refreshLayout.finishRefresh(false);
            }
        });
    }

    public final void loadMoreNews(String keyword)
    {
        // Requests page `page`, passing the items already shown.
        this.searchRepository.searchNews(keyword, page, newsAdapter.getData(),new ResultCallback<List<NewsListEntity>>()
        {
            @Override
            public void onSuccess(List<NewsListEntity> result)
            {
                // An empty page marks paging as finished, so the adapter stops asking for more.
                if(result.size() == 0)
                    newsAdapter.getLoadMoreModule().loadMoreEnd();
                else
                {
                    newsAdapter.addData(result);
                    newsAdapter.getLoadMoreModule().loadMoreComplete();
                    // Advance only on success, so a failed or empty page is requested again with
                    // the same number.
                    page++;
                }
            }

            @Override
            public void onError(String errorMessage)
            {
                newsAdapter.getLoadMoreModule().loadMoreFail();
            }
        });
    }

    public final void saveHistory(String keyword)
    {
        // Empty keywords are not recorded.
        if(TextUtils.isEmpty(keyword))
            return;

        if(historyList == null)
        {
            historyList = new ArrayList<>();
            historyList.add(keyword);
        }
        else
        {
            // Moves a repeated query to the front instead of duplicating it: ["b","a"] plus "a"
            // becomes ["a","b"].
            if(historyList.contains(keyword))
                historyList.remove(keyword);
            historyList.add(0,keyword);

            // Caps the list at 7. Adding an eighth entry makes the size 8, so index 7, the oldest
            // entry, is dropped.
            if(historyList.size() >= 8)
                historyList.remove(7);

            SharedPrefsHelper.getDefault().putString("search_history",new com.google.gson.Gson().toJson(historyList));
        }

        // Rebuilds the chips from preferences so the screen matches what was stored.
        refreshHistory();
    }

    public View createErrorView()
    {
        View errorView = LayoutInflater.from(this).inflate(R.layout.layout_error_view,null);
        // Tapping the error view shows the placeholders and reruns the search for the current
        // `keyword`.
        errorView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                skeletonScreen.show();
                searchNews(keyword);
            }
        });
        return errorView;
    }

    public View createEmptyView()
    {
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty_view, null);
        // Tapping the empty view retries the same `keyword` in the same way as the error view.
        emptyView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                skeletonScreen.show();
                searchNews(keyword);
            }
        });
        return emptyView;
    }
}
