/*
 * Binds one news entry to a row with a small cover image beside the text, as the provider the
 * multi-type list adapter picks for view type 8. The full convert sets the title, read color,
 * date, source, cover, play icons, ad tab and corner badge from the entity and from the current
 * app style in LiveDataHolder. The payload convert either runs that full bind or, for the read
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
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dralenix.android.xinmeng.api.entity.NewsListEntity;

import app.news.list.CornerTextUtils;
import app.news.list.NewsListAdapter;
import app.share.web.RoundedCornersTransform;
import app.ui.media.LiveDataHolder;
import app.ui.util.DrawableFactory;
import app.ui.util.TimeUtils;
import app.ui.util.UrlUtils;

import java.util.List;

public class SmallImageLeftNewsItem extends BaseItemProvider<NewsListEntity> {

    @Override
    public int getItemViewType() {
        // Must match the item type the list assigns to entries of this layout, since the adapter
        // routes rows to providers by this value.
        return 8;
    }

    @Override
    public int getLayoutId() {
        // The style value 4 selects an alternate layout; both layouts need every view id that
        // convert looks up.
        return LiveDataHolder.getAppStyle().getValue().getStyle()==4?R.layout.item_news_list_smallimgleft_style4:R.layout.item_news_list_smallimgleft;
    }


    @Override
    public void convert(BaseViewHolder helper, NewsListEntity newsListEntity) {
        // Reset any horizontal offset left on a recycled item view
        if (helper.itemView.getScrollX() != 0)
            helper.itemView.scrollTo(0, 0);
        helper.setText(R.id.tv_smallImgleft_title, newsListEntity.getTitle());
        TintTextView tv_title = helper.getView(R.id.tv_smallImgleft_title);
        tv_title.setTextColorById(newsListEntity.isRead() ? R.color.d_878787_n_555555 : R.color.d_000000_n_888888);
        helper.setText(R.id.tv_smallImgleft_date, TimeUtils.toShortDate(newsListEntity.getPubtime()));
        helper.setText(R.id.tv_smallImgleft_source, newsListEntity.getSource()).setGone(R.id.tv_smallImgleft_source, UrlUtils.isBlank(newsListEntity.getSource()));
        ImageView ivIcon = helper.getView(R.id.iv_smallImgleft_icon);
        System.out.println("newsListEntitysize"+newsListEntity.getCoverImages().size());

        if(LiveDataHolder.getAppStyle().getValue().getStyle()==4){
            // Only the first cover is used. An empty list gives a null model, and Glide then shows
            // the default image set as the error drawable.
            Glide.with(context).load(newsListEntity.getCoverImages().size()>0?newsListEntity.getCoverImages().get(0):null).placeholder(R.mipmap.news_list_right_img_default).error(R.mipmap.news_list_right_img_default).into(ivIcon);
        }else {
            Glide.with(context).load(newsListEntity.getCoverImages().size()>0?newsListEntity.getCoverImages().get(0):null)
                    .placeholder(R.mipmap.news_list_right_img_default).error(R.mipmap.news_list_right_img_default)
                    .transform(new RoundedCornersTransform(4)).into(ivIcon);
        }
        int videoStyle =  LiveDataHolder.getAppStyle().getValue().getVideoStyle();
        // Play icons appear only for news type sp. videoStyle 1 shows iv_play and hides
        // iv_play_style0, 0 does the reverse, and any other value shows both.
        helper.setGone(R.id.iv_play, !newsListEntity.getNewsType().equals("sp")||videoStyle==0)
                .setGone(R.id.iv_play_style0, !newsListEntity.getNewsType().equals("sp")||videoStyle==1);

        String mainColor= LiveDataHolder.getAppStyle().getValue().getSkin();
        // The skin must be a string Color.parseColor accepts, or it throws
        // IllegalArgumentException.
        int color = Color.parseColor(mainColor);
        TextView tv_tab = helper.getView(R.id.tv_tab);
        tv_tab.setTextColor(color);
        Drawable tabDrawable = null;
        if (newsListEntity.getNewsType().equals("ad")) {
            tv_tab.setVisibility(View.VISIBLE);
            tabDrawable = DrawableFactory.createRoundRectDrawable(0, 4, color, Color.parseColor("#ffffffff"));
        } else {
            tv_tab.setVisibility(View.GONE);
        }
        // Assigned on both branches so that a non-ad row clears the drawable a recycled ad row
        // left behind.
        tv_tab.setBackground(tabDrawable);
        TextView tv_type = helper.getView(R.id.tv_type);
        tv_type.setTextColor(color);
        String cornerText = CornerTextUtils.getCornerText(newsListEntity.getLinkCornerName());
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
        // An empty list means a full rebind. Each payload is unboxed as an int, and values other
        // than readPayload change nothing.
        if (payloads.size() == 0) {
            convert(helper, data);
        } else {
            // Partial update: only the read state changes the title color
            for (Object payload : payloads) {
                if ((int) payload == NewsListAdapter.readPayload) {
                    TintTextView tv_title = helper.getView(R.id.tv_smallImgleft_title);
                    tv_title.setTextColorById(data.isRead() ? R.color.d_878787_n_555555 : R.color.d_000000_n_888888);
                }
            }
        }
    }
}
