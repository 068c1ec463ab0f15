/*
 * Multi-type adapter for the news list that registers the item providers and picks one per row
 * from the entity's getItemType, matched against each provider's getItemViewType. A row click
 * records the item in read history and marks it read. It then asks for a partial rebind with
 * readPayload, so only the title color changes, and opens either a web page or the news detail
 * screen. It also implements the adapter library's LoadMoreModule and DraggableModule interfaces.
 */
package app.news.list;

import android.content.Intent;
import android.view.View;

import app.news.items.AdPicNewsProvider;
import app.news.items.CarouselNewsProvider;
import app.news.items.LargeImgNewsProvider;
import app.news.items.SmallImageLeftNewsItem;
import app.news.items.SmallImgRightNewsProvider;
import app.news.items.TextNewsItem;
import app.news.items.ThreeImageNewsItem;
import app.news.items.TwoImageNewsItem;
import app.news.items.VideoNewsItem;
import app.ui.util.ReadRecordUtils;
import app.ui.util.UrlUtils;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dralenix.android.xinmeng.activity.NewsDetailActivity;
import com.dralenix.android.xinmeng.activity.WebViewActivity;
import com.dralenix.android.xinmeng.api.entity.NewsListEntity;
import com.dralenix.android.xinmeng.api.entity.ReadHistoryEntity;

import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.module.LoadMoreModule;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class NewsListAdapter extends BaseProviderMultiAdapter<NewsListEntity> implements LoadMoreModule, DraggableModule {

    // Payload that refreshes only the read state of an item
    public static int readPayload = 1;

    /**
     * Each provider is keyed by its view type, e.g. LargeImgNewsProvider for 2 and
     * CarouselNewsProvider for 6.
     */
    public NewsListAdapter() {
        addItemProvider(new TextNewsItem());
        addItemProvider(new LargeImgNewsProvider());
        addItemProvider(new SmallImgRightNewsProvider());
        addItemProvider(new ThreeImageNewsItem());
        addItemProvider(new TwoImageNewsItem());
        addItemProvider(new VideoNewsItem());
        addItemProvider(new SmallImageLeftNewsItem());
        addItemProvider(new CarouselNewsProvider());
        addItemProvider(new AdPicNewsProvider());
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                NewsListEntity newsListEntity = (NewsListEntity) adapter.getData().get(position);

                ReadHistoryEntity readHistoryEntity = new ReadHistoryEntity();
                readHistoryEntity.setId(newsListEntity.getId());
                readHistoryEntity.setPubTime(newsListEntity.getPubtime());
                readHistoryEntity.setSource(newsListEntity.getSource());
                readHistoryEntity.setTitle(newsListEntity.getTitle());
                ReadRecordUtils.addReadHistory(readHistoryEntity);
                newsListEntity.setRead(true);
                // The header count is added to the data index to get the adapter position; e.g.
                // with one header, data item 3 is refreshed at position 4. The readPayload payload
                // makes the providers run only their title-recolor branch.
                notifyItemChanged(position + getHeaderLayoutCount(), readPayload);

                Intent intent;
                // A non-blank link corner URL wins and opens WebViewActivity with it; otherwise
                // NewsDetailActivity opens with the news id.
                if (!UrlUtils.isBlank(newsListEntity.getLinkCornerUrl())) {
                    intent = new Intent(getContext(), WebViewActivity.class);
                    intent.putExtra("args_url", newsListEntity.getLinkCornerUrl());
                    getContext().startActivity(intent);

                } else {
                    intent = new Intent(getContext(), NewsDetailActivity.class);
                    intent.putExtra("newsId", newsListEntity.getId());
                    getContext().startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemType(@NotNull List<? extends NewsListEntity> data, int position) {
        // The returned type must equal some registered provider's getItemViewType for the row to
        // be bound.
        return data.get(position).getItemType();
    }
}
