/*
 * Binds a news entry with three cover images, view type 4, into a row of title, date, source,
 * three images, ad tab and corner badge. Outside style 4, two shared RequestOptions round the
 * outer images' left and right corners. The app style in LiveDataHolder chooses both the layout
 * and whether those options apply. The payload convert either runs the full bind or, for the read
 * payload, only recolors the title.
 */
package app.news.items;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralenix.android.xinmeng.R;

import com.bilibili.magicasakura.widgets.TintTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dralenix.android.xinmeng.api.entity.NewsListEntity;

import app.news.list.CornerTextUtils;
import app.news.list.NewsListAdapter;
import app.ui.media.LiveDataHolder;
import app.ui.util.DrawableFactory;
import app.ui.util.TimeUtils;
import app.ui.util.UrlUtils;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import java.util.List;

public class ThreeImageNewsItem extends BaseItemProvider<NewsListEntity> {
    @Override
    public int getItemViewType() {
        // The adapter routes rows to providers by this value, so it must match the item type given
        // to three-image entries.
        return 4;
    }

    @Override
    public int getLayoutId() {
        // The style value 4 selects an alternate layout; both must contain every view id used in
        // convert.
        return LiveDataHolder.getAppStyle().getValue().getStyle()==4?R.layout.item_news_list_three_img_style4:R.layout.item_news_list_three_img;
    }

    /**
     * Built once per provider and reused on every bind: the default image serves as placeholder
     * and error, with an 8-radius, zero-margin rounding on the left corners only.
     */
    public RequestOptions leftCornerOptions = new RequestOptions().placeholder(R.mipmap.news_list_right_img_default).error(R.mipmap.news_list_right_img_default).transform(new RoundedCornersTransformation(8, 0, RoundedCornersTransformation.CornerType.LEFT));

    /**
     * Mirror of leftCornerOptions for the right-hand image, rounding only the right corners.
     */
    public RequestOptions rightCornerOptions = new RequestOptions().placeholder(R.mipmap.news_list_right_img_default).error(R.mipmap.news_list_right_img_default).transform(new RoundedCornersTransformation(8, 0, RoundedCornersTransformation.CornerType.RIGHT));

    @Override
    public void convert(BaseViewHolder helper, NewsListEntity newsListEntity) {
        // Reset any horizontal offset left on a recycled item view
        if (helper.itemView.getScrollX() != 0)
            helper.itemView.scrollTo(0, 0);

        // A null entity returns after the scroll reset, so nothing of the row is bound.
        if (newsListEntity == null) return;
        helper.setText(R.id.tv_threeimg_title, newsListEntity.getTitle());
        TintTextView tv_title = helper.getView(R.id.tv_threeimg_title);
        tv_title.setTextColorById(newsListEntity.isRead() ? R.color.d_878787_n_555555 : R.color.d_000000_n_888888);
        helper.setText(R.id.tv_threeimg_pubtime, TimeUtils.toShortDate(newsListEntity.getPubtime()));
        helper.setText(R.id.tv_threeimg_source, newsListEntity.getSource()).setGone(R.id.tv_threeimg_source, UrlUtils.isBlank(newsListEntity.getSource()));
        ImageView iv_left = helper.getView(R.id.iv_threeimg_left);
        ImageView iv_right = helper.getView(R.id.iv_threeimg_right);
        ImageView iv_center=helper.getView(R.id.iv_threeimg_center);
        // Slot i loads cover i only when count exceeds i; for example, with two covers the right
        // slot gets a null model.
        int count = newsListEntity.getCoverImages().size();
        if(LiveDataHolder.getAppStyle().getValue().getStyle()==4){
            // In style 4 the left and right loads set no placeholder or error drawable, unlike the
            // center load.
            Glide.with(context).load(count > 0 ? newsListEntity.getCoverImages().get(0) : null).into(iv_left);
            Glide.with(context).load(count > 1 ? newsListEntity.getCoverImages().get(1) : null).placeholder(R.mipmap.news_list_right_img_default).error(R.mipmap.news_list_right_img_default).into(iv_center);
            Glide.with(context).load(count > 2 ? newsListEntity.getCoverImages().get(2) : null).into(iv_right);
        }else {
            // Applying the shared options rounds the outer images; the center image is never
            // rounded.
            Glide.with(context).load(count > 0 ? newsListEntity.getCoverImages().get(0) : null).apply(leftCornerOptions).into(iv_left);
            Glide.with(context).load(count > 1 ? newsListEntity.getCoverImages().get(1) : null).placeholder(R.mipmap.news_list_right_img_default).error(R.mipmap.news_list_right_img_default).into(iv_center);
            Glide.with(context).load(count > 2 ? newsListEntity.getCoverImages().get(2) : null).apply(rightCornerOptions).into(iv_right);
        }


        String mainColor=LiveDataHolder.getAppStyle().getValue().getSkin();
        int color = Color.parseColor(mainColor);
        TextView tv_tab = helper.getView(R.id.tv_tab);
        tv_tab.setTextColor(color);
        if (newsListEntity.getNewsType().equals("ad")) {
            tv_tab.setVisibility(View.VISIBLE);
            Drawable typeDrawable = DrawableFactory.createRoundRectDrawable(0, 4, color, Color.parseColor("#ffffffff"));
            tv_tab.setBackground(typeDrawable);
        } else {
            tv_tab.setVisibility(View.GONE);
            // Clearing the background matters for recycled rows that last showed an ad.
            tv_tab.setBackground(null);
        }
        TextView tv_type = helper.getView(R.id.tv_type);
        tv_type.setTextColor(color);
        String cornerText = CornerTextUtils.getCornerText(newsListEntity.getLinkCornerName());
        // No corner text hides the badge; otherwise it is shown with the text and a rounded
        // drawable in the skin color.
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
                // Each payload is unboxed as an int, so it must be an Integer; values other than
                // readPayload are ignored.
                if ((int) payload == NewsListAdapter.readPayload) {
                    TintTextView tv_title = helper.getView(R.id.tv_threeimg_title);
                    tv_title.setTextColorById(data.isRead() ? R.color.d_878787_n_555555 : R.color.d_000000_n_888888);
                }
            }
        }
    }
}
