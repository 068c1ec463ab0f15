/*
 * Binds a news row of view type 7 showing one cover picture, title, date, source, an "ad" tab and
 * a corner label, all tinted with the skin color read from LiveDataHolder on each bind. The
 * adapter calls the two-argument convert for a full bind and the payload convert for partial
 * updates. A payload equal to NewsListAdapter.readPayload only recolors the title for its read
 * state.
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

public class AdPicNewsProvider extends BaseItemProvider<NewsListEntity> {

    @Override
    public int getItemViewType() {
        // NewsListAdapter routes an entity here when its getItemType returns this same value.
        return 7;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_news_list_ad_pic;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, NewsListEntity item) {
        // A recycled row can keep a horizontal scroll offset from the item it showed before;
        // resetting it makes the new item start unshifted.
        if (helper.itemView.getScrollX() != 0) {
            helper.itemView.scrollTo(0, 0);
        }
        int videoStyle = LiveDataHolder.getAppStyle().getValue().getVideoStyle();

        // The first cover image is loaded; an empty cover list loads null, so the default picture
        // stays as placeholder and error image.
        Glide.with(context).load(item.getCoverImages().size() > 0 ? item.getCoverImages().get(0) : null).placeholder(R.mipmap.news_list_right_img_default).error(R.mipmap.news_list_right_img_default).transform(new RoundedCornersTransform(8)).into((ImageView) helper.getView(R.id.iv_content));

        // With videoStyle 1 the title is hidden; the source text is hidden when blank.
        helper.setText(R.id.tv_title, item.getTitle())
                .setGone(R.id.tv_title, videoStyle == 1)
                .setText(R.id.tv_threeimg_pubtime, TimeUtils.toShortDate(item.getPubtime()))
                .setText(R.id.tv_threeimg_source, item.getSource())
                .setGone(R.id.tv_threeimg_source, UrlUtils.isBlank(item.getSource()));

        ((TintTextView) helper.getView(R.id.tv_title)).setTextColorById(item.isRead() ? R.color.d_878787_n_555555 : R.color.d_000000_n_888888);

        // Color.parseColor throws IllegalArgumentException if the skin string is not a valid
        // color, so the style must hold one.
        String skin = LiveDataHolder.getAppStyle().getValue().getSkin();
        int skinColor = Color.parseColor(skin);
        TextView tab_view = helper.getView(R.id.tv_tab);
        tab_view.setTextColor(skinColor);
        // Both branches set visibility and background, so a recycled view never keeps the ad tab
        // of a previous item.
        if (item.getNewsType().equals("ad")) {
            tab_view.setVisibility(View.VISIBLE);
            Drawable drawable = DrawableFactory.createRoundRectDrawable(0, 4, skinColor, Color.parseColor("#ffffffff"));
            tab_view.setBackground(drawable);
        } else {
            tab_view.setVisibility(View.GONE);
            tab_view.setBackground(null);
        }

        TextView textView = helper.getView(R.id.tv_type);
        textView.setTextColor(skinColor);
        String linkCornerName = CornerTextUtils.getCornerText(item.getLinkCornerName());
        // A null corner text from CornerTextUtils hides the label; any other value is shown over a
        // skin-colored rounded drawable.
        if (linkCornerName == null) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            Drawable drawable = DrawableFactory.createRoundRectDrawable(1, 4, skinColor, Color.parseColor("#00000000"));
            textView.setBackground(drawable);
            textView.setText(linkCornerName);
        }
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, NewsListEntity item, @NotNull List<?> payloads) {
        // An empty payload list means a full rebind; otherwise only readPayload entries are acted
        // on and any other payload is ignored.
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
