/*
 * Binds a news entry with two cover images, view type 3, into a row of title, date, source, left
 * and right images, ad tab and corner badge. Outside style 4, the two shared RequestOptions fields
 * round the left image's left corners and the right image's right corners. The payload convert
 * either runs the full bind or, when the read payload arrives, only recolors the title.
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

public class TwoImageNewsItem extends BaseItemProvider<NewsListEntity> {
    @Override
    public int getItemViewType() {
        // Must equal the item type the list gives two-image entries, as the adapter picks this
        // provider by that value.
        return 3;
    }

    @Override
    public int getLayoutId() {
        // Style value 4 swaps in an alternate layout; both must hold the view ids convert looks
        // up.
        return LiveDataHolder.getAppStyle().getValue().getStyle()==4?R.layout.item_news_list_twoimg_style4:R.layout.item_news_list_twoimg;
    }

    /**
     * Created once per provider and shared across binds: the default image serves as placeholder
     * and error, plus an 8-radius, zero-margin rounding of the left corners.
     */
    public RequestOptions leftCornerOptions = new RequestOptions().placeholder(R.mipmap.news_list_right_img_default).error(R.mipmap.news_list_right_img_default).transform(new RoundedCornersTransformation(8, 0, RoundedCornersTransformation.CornerType.LEFT));

    /**
     * Same as leftCornerOptions but rounding only the right corners.
     */
    public RequestOptions rightCornerOptions = new RequestOptions().placeholder(R.mipmap.news_list_right_img_default).error(R.mipmap.news_list_right_img_default).transform(new RoundedCornersTransformation(8, 0, RoundedCornersTransformation.CornerType.RIGHT));


    @Override
    public void convert(BaseViewHolder helper, NewsListEntity newsListEntity) {
        // Reset any horizontal offset left on a recycled item view
        if (helper.itemView.getScrollX() != 0)
            helper.itemView.scrollTo(0, 0);
        helper.setText(R.id.tv_twoImg_title, newsListEntity.getTitle());
        TintTextView tv_title = helper.getView(R.id.tv_twoImg_title);
        tv_title.setTextColorById(newsListEntity.isRead() ? R.color.d_878787_n_555555 : R.color.d_000000_n_888888);
        helper.setText(R.id.tv_twoimg_date, TimeUtils.toShortDate(newsListEntity.getPubtime()));
        // setGone hides the source when blank and shows it otherwise, so recycled rows never keep
        // an old source.
        helper.setText(R.id.tv_twoimg_source, newsListEntity.getSource()).setGone(R.id.tv_twoimg_source, UrlUtils.isBlank(newsListEntity.getSource()));
        ImageView iv_left = helper.getView(R.id.iv_twoimg_left);
        ImageView iv_right = helper.getView(R.id.iv_twoimg_right);
        // With one cover the right slot gets a null model; with none, both slots do.
        int count = newsListEntity.getCoverImages().size();
        if(LiveDataHolder.getAppStyle().getValue().getStyle()==4){
            // Style 4 loads carry no placeholder, error drawable or rounding.
            Glide.with(context).load(count > 0 ? newsListEntity.getCoverImages().get(0) : null).into(iv_left);
            Glide.with(context).load(count > 1 ? newsListEntity.getCoverImages().get(1) : null).into(iv_right);
        }else {
            // A null model makes Glide show the options' error drawable, which is the default
            // image.
            Glide.with(context).load(count > 0 ? newsListEntity.getCoverImages().get(0) : null).apply(leftCornerOptions).into(iv_left);
            Glide.with(context).load(count > 1 ? newsListEntity.getCoverImages().get(1) : null).apply(rightCornerOptions).into(iv_right);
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
            // Cleared so that a recycled row that last held an ad does not keep its tab drawable.
            tv_tab.setBackground(null);
        }
        TextView tv_type = helper.getView(R.id.tv_type);
        tv_type.setTextColor(color);
        String cornerText = CornerTextUtils.getCornerText(newsListEntity.getLinkCornerName());
        // Null corner text hides the badge; any other text is shown over a rounded drawable in the
        // skin color.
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
                // Payloads must be Integers for this unboxing cast; any value other than
                // readPayload leaves the row unchanged.
                if ((int) payload == NewsListAdapter.readPayload) {
                    TintTextView tv_title = helper.getView(R.id.tv_twoImg_title);
                    tv_title.setTextColorById(data.isRead() ? R.color.d_878787_n_555555 : R.color.d_000000_n_888888);
                }
            }
        }
    }
}
