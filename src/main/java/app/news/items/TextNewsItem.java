/*
 * Binds a text-only news entry, view type 0, to a row showing the title, short date, source and an
 * optional corner badge, with the title dimmed once the entry is read. The payload convert falls
 * back to the full bind when there are no payloads, and otherwise only recolors the title for the
 * read payload.
 */
package app.news.items;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.dralenix.android.xinmeng.R;

import com.bilibili.magicasakura.widgets.TintTextView;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dralenix.android.xinmeng.api.entity.NewsListEntity;

import app.news.list.CornerTextUtils;
import app.news.list.NewsListAdapter;
import app.ui.media.LiveDataHolder;
import app.ui.util.DrawableFactory;
import app.ui.util.TimeUtils;
import app.ui.util.UrlUtils;

import java.util.List;

public class TextNewsItem extends BaseItemProvider<NewsListEntity> {

    @Override
    public int getItemViewType() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_news_list_text_item;
    }

    @Override
    public void convert(BaseViewHolder helper, NewsListEntity newsListEntity) {
        // Reset any horizontal offset left on a recycled item view
        if (helper.itemView.getScrollX() != 0)
            helper.itemView.scrollTo(0, 0);
        helper.setText(R.id.tv_text_title, newsListEntity.getTitle());
        helper.setText(R.id.tv_text_pubtime, TimeUtils.toShortDate(newsListEntity.getPubtime()));
        // setGone hides the source when it is blank, so a recycled row does not keep a previous
        // entry's source.
        helper.setText(R.id.tv_text_source, newsListEntity.getSource()).setGone(R.id.tv_text_source, UrlUtils.isBlank(newsListEntity.getSource()));

        TintTextView tv_title = helper.getView(R.id.tv_text_title);
        // Read entries use the dimmer color pair; the payload path repeats this exact choice.
        tv_title.setTextColorById(newsListEntity.isRead() ? R.color.d_878787_n_555555 : R.color.d_000000_n_888888);

        String mainColor= LiveDataHolder.getAppStyle().getValue().getSkin();
        // Throws IllegalArgumentException if the skin string is not a color Color.parseColor
        // accepts.
        int color = Color.parseColor(mainColor);
        TextView tv_type = helper.getView(R.id.tv_type);
        tv_type.setTextColor(color);
        String cornerText = CornerTextUtils.getCornerText(newsListEntity.getLinkCornerName());
        // A null corner text hides the badge; otherwise the badge gets the text and a rounded
        // drawable built from the skin color.
        if (cornerText == null) {
            tv_type.setVisibility(View.GONE);
        } else {
            tv_type.setVisibility(View.VISIBLE);
            Drawable typeDrawable = DrawableFactory.createRoundRectDrawable(2, 6, color, Color.parseColor("#00000000"));
            tv_type.setBackground(typeDrawable);
            tv_type.setText(cornerText);
        }
    }

    @Override
    public void convert(BaseViewHolder helper, NewsListEntity data, List<?> payloads) {
        if (payloads.size() == 0) {
            convert(helper, data);
        } else {
            // Partial update: only the read state changes the title color
            for (Object payload : payloads) {
                // Payloads must be Integers for this cast; any value other than readPayload is
                // skipped.
                if ((int) payload == NewsListAdapter.readPayload) {
                    TintTextView tv_title = helper.getView(R.id.tv_text_title);
                    tv_title.setTextColorById(data.isRead() ? R.color.d_878787_n_555555 : R.color.d_000000_n_888888);
                }
            }
        }
    }
}
