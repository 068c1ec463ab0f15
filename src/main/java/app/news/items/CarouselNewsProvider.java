/*
 * Binds the carousel row of view type 6: the item's carousel list feeds a Banner with a centered
 * circle indicator, and a click on a slide opens either a web page or a news detail screen. Each
 * bind sets a new banner adapter and click listener for the current item, and reads the carousel
 * style from LiveDataHolder.
 */
package app.news.items;

import android.content.Intent;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import app.news.list.CarouselBannerAdapter;
import app.ui.media.LiveDataHolder;
import app.ui.util.DensityConverter;

import com.dralenix.android.xinmeng.R;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.dralenix.android.xinmeng.activity.NewsDetailActivity;
import com.dralenix.android.xinmeng.activity.WebViewActivity;
import com.dralenix.android.xinmeng.api.entity.CarouselEntity;
import com.dralenix.android.xinmeng.api.entity.NewsListEntity;

import org.jetbrains.annotations.NotNull;

public class CarouselNewsProvider extends BaseItemProvider<NewsListEntity> {

    @Override
    public int getItemViewType() {
        return 6;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_news_list_carousel;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, NewsListEntity item) {
        Banner banner = helper.getView(R.id.banner);
        // Only a LifecycleOwner context can be observed, so the banner is tied to the host
        // lifecycle just in that case.
        if (context instanceof LifecycleOwner) {
            banner.addBannerLifecycleObserver((LifecycleOwner) context);
        }
        banner.setAdapter(new CarouselBannerAdapter(item.getCarouselList()))
                .setIndicator(new CircleIndicator(context))
                .setIndicatorNormalColorRes(R.color.white)
                .setIndicatorSelectedColorRes(R.color.color_B11914)
                .setIndicatorGravity(IndicatorConfig.Direction.CENTER);

        // Carousel style 1 turns on the gallery effect and adds 10 dp of top margin and bottom
        // padding; other values keep the layout's own spacing.
        if (LiveDataHolder.getAppStyle().getValue().getCarousel() == 1) {
            banner.setBannerGalleryEffect(10,8);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) banner.getLayoutParams();
            layoutParams.setMargins(0, DensityConverter.dpToPx(10.0F), 0, 0);
            banner.setLayoutParams(layoutParams);
            banner.setPadding(0, 0, 0, DensityConverter.dpToPx(10.0F));
        }

        banner.setOnBannerListener(new OnBannerListener<CarouselEntity>() {

            @Override
            public void OnBannerClick(CarouselEntity carouselEntity, int position) {
                Intent intent;
                // A slide whose type equals this string opens WebViewActivity with its H5 address
                // under "args_url"; every other slide opens NewsDetailActivity with its id under
                // "newsId", the same extra keys NewsListAdapter uses.
                if (carouselEntity.getType().equals("广告")) {
                    intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("args_url", carouselEntity.getH5());
                } else {
                    intent = new Intent(context, NewsDetailActivity.class);
                    intent.putExtra("newsId", carouselEntity.getId());
                }
                context.startActivity(intent);
            }
        });
    }
}
