/*
 * Binds a video news entry, view type 5, into a row holding a ListVideoPlayer plus date, source,
 * ad tab and corner badge. The player is set up with the entry's video address and title and given
 * the first cover as its poster. videoStyle from LiveDataHolder decides whether the title shows
 * inside the player or in the separate title row. The payload convert runs the full bind or, for
 * the read payload, only recolors that title row.
 */
package app.news.items;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.dralenix.android.xinmeng.R;

import com.bilibili.magicasakura.widgets.TintTextView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dralenix.android.xinmeng.api.entity.NewsListEntity;
import com.dralenix.android.xinmeng.app.JZMediaIjk;
import com.dralenix.android.xinmeng.view.ListVideoPlayer;

import app.news.list.CornerTextUtils;
import app.news.list.NewsListAdapter;
import app.ui.media.LiveDataHolder;
import app.ui.util.DrawableFactory;
import app.ui.util.TimeUtils;
import app.ui.util.UrlUtils;

import java.util.List;

public class VideoNewsItem extends BaseItemProvider<NewsListEntity> {
    @Override
    public int getItemViewType() {
        // Must match the item type of video entries, since the adapter selects this provider by
        // that value.
        return 5;
    }

    @Override
    public int getLayoutId() {
        // Style value 4 picks an alternate layout; both need the player and every other view id
        // used below.
        return LiveDataHolder.getAppStyle().getValue().getStyle()==4?R.layout.item_news_list_video_style4:R.layout.item_news_list_video;
    }

    @Override
    public void convert(BaseViewHolder helper, NewsListEntity newsListEntity) {
        // Reset any horizontal offset left on a recycled item view
        if (helper.itemView.getScrollX() != 0)
            helper.itemView.scrollTo(0, 0);
        // videoStyle 1 shows the player's title view and hides the separate title row; any other
        // value does the reverse.
        int videoStyle = LiveDataHolder.getAppStyle().getValue().getVideoStyle();
        ListVideoPlayer videoPlayer = helper.getView(R.id.videoplayer);
        videoPlayer.setUp(newsListEntity.getSpaddress(), newsListEntity.getTitle(), 0, JZMediaIjk.class);
        videoPlayer.titleTextView.setVisibility(videoStyle==1?View.VISIBLE:View.GONE);
        // The poster is the first cover, or a null model when the entry has no covers.
        Glide.with(context).load(newsListEntity.getCoverImages().size() > 0 ? newsListEntity.getCoverImages().get(0) : null).into(videoPlayer.posterImageView);
        helper.setText(R.id.tv_title, newsListEntity.getTitle()).setGone(R.id.tv_title, videoStyle==1);
        helper.setText(R.id.tv_threeimg_pubtime, TimeUtils.toShortDate(newsListEntity.getPubtime()));
        helper.setText(R.id.tv_threeimg_source, newsListEntity.getSource()).setGone(R.id.tv_threeimg_source, UrlUtils.isBlank(newsListEntity.getSource()));
        TintTextView tv_title = helper.getView(R.id.tv_title);
        // Read entries get the dimmer color pair; the payload path repeats the same choice for
        // this view.
        tv_title.setTextColorById(newsListEntity.isRead() ? R.color.d_878787_n_555555 : R.color.d_000000_n_888888);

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
            // Cleared so that a recycled row that showed an ad loses its tab drawable.
            tv_tab.setBackground(null);
        }
        TextView tv_type = helper.getView(R.id.tv_type);
        tv_type.setTextColor(color);
        String cornerText = CornerTextUtils.getCornerText(newsListEntity.getLinkCornerName());
        // Null corner text hides the badge; otherwise the text is shown over a rounded drawable
        // built from the skin color.
        if (cornerText == null) {
            tv_type.setVisibility(View.GONE);
        } else {
            tv_type.setVisibility(View.VISIBLE);
            Drawable typeDrawable = DrawableFactory.createRoundRectDrawable(1, 4, color, Color.parseColor("#00000000"));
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
                // Each payload is unboxed as an int, so it must be an Integer; anything other than
                // readPayload is ignored.
                if ((int) payload == NewsListAdapter.readPayload) {
                    TintTextView tv_title = helper.getView(R.id.tv_title);
                    tv_title.setTextColorById(data.isRead()?R.color.d_878787_n_555555:R.color.d_000000_n_888888);
                }
            }
        }
    }
}
