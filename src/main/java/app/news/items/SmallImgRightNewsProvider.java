/*
 * Binds the small-image-right news row of view type 1, whose layout and image corners depend on
 * the app style. Style 4 picks a separate layout and loads the thumbnail unrounded; any other
 * style uses the default layout with rounded corners. A full bind fills in title, date, source, a
 * play icon for "sp" items, an "ad" tab and a corner label, all tinted with the skin color. The
 * payload convert only recolors the title when NewsListAdapter sends readPayload.
 */
package app.news.items;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.news.list.CornerTextUtils;
import app.news.list.NewsListAdapter;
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

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class SmallImgRightNewsProvider extends BaseItemProvider<NewsListEntity> {

    @Override
    public int getItemViewType() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        // Style 4 selects its own layout; convert reads the same style value to decide whether the
        // image is rounded.
        int style = LiveDataHolder.getAppStyle().getValue().getStyle();
        switch (style) {
            case 4:
                return R.layout.item_news_list_smallimgright_style4;
            default:
                return R.layout.item_news_list_smallimgright;

        }
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, NewsListEntity item) {
        // Resets any horizontal scroll a recycled row kept from its previous item.
        if (helper.itemView.getScrollX() != 0) {
            helper.itemView.scrollTo(0, 0);
        }
        helper.setText(R.id.tv_smallImgRight_title, item.getTitle())
                .setText(R.id.tv_smallImgRight_date, TimeUtils.toShortDate(item.getPubtime()))
                .setGone(R.id.tv_smallImgRight_source, UrlUtils.isBlank(item.getSource()))
                .setText(R.id.tv_smallImgRight_source, item.getSource());

        ((TintTextView) helper.getView(R.id.tv_smallImgRight_title)).setTextColorById(item.isRead() ? R.color.d_878787_n_555555 : R.color.d_000000_n_888888);

        ImageView iconView = helper.getView(R.id.iv_smallImgRight_icon);
        int style = LiveDataHolder.getAppStyle().getValue().getStyle();
        Drawable drawable = null;
        // Style 4 loads the first cover image without a corner transform, while other styles round
        // it. With no cover images null is loaded and the default picture stays.
        if (style == 4) {
            Glide.with(context).load(item.getCoverImages().size() > 0 ? item.getCoverImages().get(0) : null).placeholder(R.mipmap.news_list_right_img_default).error(R.mipmap.news_list_right_img_default).into(iconView);
        } else {
            Glide.with(context).load(item.getCoverImages().size() > 0 ? item.getCoverImages().get(0) : null).placeholder(R.mipmap.news_list_right_img_default).error(R.mipmap.news_list_right_img_default).transform(new RoundedCornersTransform(4)).into(iconView);
        }

        int videoStyle = LiveDataHolder.getAppStyle().getValue().getVideoStyle();
        // Both play icons are hidden unless the type is "sp". For such items videoStyle 0 shows
        // iv_play_style0, videoStyle 1 shows iv_play, and any other value shows both.
        helper.setGone(R.id.iv_play,!item.getNewsType().equals("sp") || videoStyle == 0)
                .setGone(R.id.iv_play_style0,!item.getNewsType().equals("sp") || videoStyle == 1);

        String skin = LiveDataHolder.getAppStyle().getValue().getSkin();
        int skinColor = Color.parseColor(skin);
        TextView tab_view = helper.getView(R.id.tv_tab);
        tab_view.setTextColor(skinColor);
        // The drawable stays null for non-ad items, so setting it after the branch clears any tab
        // background left on a recycled row.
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
        // A null corner text hides the label; any other text shows with a rounded, skin-colored
        // background.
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
        // An empty payload list falls back to the full bind; with payloads only readPayload is
        // handled and it touches just the title tint.
        if (payloads.size() == 0) {
            convert(helper, item);
        } else {
            for (Object payload : payloads) {
                if ((int) payload == NewsListAdapter.readPayload) {
                    ((TintTextView) helper.getView(R.id.tv_smallImgRight_title)).setTextColorById(item.isRead() ? R.color.d_878787_n_555555 : R.color.d_000000_n_888888);
                }
            }
        }
    }
}
