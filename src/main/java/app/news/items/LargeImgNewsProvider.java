/*
 * Binds the large-image news row of view type 2: one cover image, title, date, source, an "ad" tab
 * and an optional corner label, colored with the current skin. The full convert rebuilds every
 * view from the entity. The payload convert, driven by NewsListAdapter after a click, only
 * recolors the title for the read state.
 */
package app.news.items;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.news.list.CornerTextUtils;
import app.share.web.RoundedCornersTransform;
import app.ui.media.LiveDataHolder;
import app.ui.util.DrawableFactory;
import app.ui.util.TimeUtils;
import app.ui.util.UrlUtils;

import com.dralenix.android.xinmeng.R;

import com.bilibili.magicasakura.widgets.TintTextView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dralenix.android.xinmeng.api.entity.NewsListEntity;

import app.news.list.NewsListAdapter;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class LargeImgNewsProvider extends BaseItemProvider<NewsListEntity> {

    @Override
    public int getItemViewType() {
        // Must match the getItemType value of entities meant for this layout, since
        // NewsListAdapter dispatches by it.
        return 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_news_list_large_img;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, NewsListEntity item) {
        // Clears any horizontal scroll left on a recycled row so the new item is shown from its
        // start.
        if (helper.itemView.getScrollX() != 0) {
            helper.itemView.scrollTo(0, 0);
        }
        // With no cover images the default picture is shown.
        Glide.with(context).load(item.getCoverImages().size() > 0 ? item.getCoverImages().get(0) : null).placeholder(R.mipmap.news_list_right_img_default).error(R.mipmap.news_list_right_img_default).transform(new RoundedCornersTransform(8)).into((ImageView) helper.getView(R.id.image));

        // The source view is hidden when the source is blank, leaving only the date.
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_pubtime, TimeUtils.toShortDate(item.getPubtime()))
                .setText(R.id.tv_source, item.getSource())
                .setGone(R.id.tv_source, UrlUtils.isBlank(item.getSource()));

        ((TintTextView) helper.getView(R.id.tv_title)).setTextColorById(item.isRead() ? R.color.d_878787_n_555555 :     R.color.d_000000_n_888888);
        // The skin string must parse as a color, or Color.parseColor throws.
        String skin = LiveDataHolder.getAppStyle().getValue().getSkin();
        int skinColor = Color.parseColor(skin);
        TextView tab_view = helper.getView(R.id.tv_tab);
        tab_view.setTextColor(skinColor);
        // Starting from null and setting the background after the branch clears the tab background
        // for non-ad items on recycled rows.
        Drawable drawable = null;
        if (item.getNewsType().equals("ad")) {
            tab_view.setVisibility(View.VISIBLE);
            drawable = DrawableFactory.createRoundRectDrawable(0, 4, skinColor, Color.parseColor("#ffffffff"));
        } else {
            tab_view.setVisibility(View.GONE);
        }
        tab_view.setBackground(drawable);

        TextView textView = helper.getView(R.id.tv_type);
        textView.setTextColor(skinColor);
        String linkCornerName = CornerTextUtils.getCornerText(item.getLinkCornerName());
        // A null corner text hides the label; otherwise the text is shown over a rounded,
        // skin-colored drawable.
        if (linkCornerName == null) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            Drawable typeDrawable = DrawableFactory.createRoundRectDrawable(2, 6, skinColor, Color.parseColor("#00000000"));
            textView.setBackground(typeDrawable);
            textView.setText(linkCornerName);
        }
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, NewsListEntity item, @NotNull List<?> payloads) {
        // No payloads means a full bind; with payloads only readPayload triggers work, and only
        // the title tint changes.
        if (payloads.size() == 0) {
            convert(helper, item);
        } else {
            for (Object payload : payloads) {
                if ((int) payload == NewsListAdapter.readPayload) {
                    ((TintTextView) helper.getView(R.id.tv_title)).setTextColorById(item.isRead() ? R.color.d_878787_n_555555 : R.color.d_000000_n_888888);
                }
            }
        }
    }
}
