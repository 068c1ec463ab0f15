package app.news.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dralenix.android.xinmeng.R;
import com.dralenix.android.xinmeng.api.entity.CarouselEntity;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * 栏目轮播图：图片加标题
 */
public class CarouselBannerAdapter extends BannerAdapter<CarouselEntity, CarouselBannerAdapter.CarouselHolder> {

    public CarouselBannerAdapter(List<CarouselEntity> data) {
        super(data);
    }

    @Override
    public CarouselHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_carousel_banner, parent, false);
        return new CarouselHolder(view);
    }

    /**
     * Glide.with(itemView) ties the load to the view's lifecycle. The same default image shows
     * while loading and when the URL fails. Holders are recycled, so image and title are both set
     * on every bind.
     */
    @Override
    public void onBindView(CarouselHolder holder, CarouselEntity data, int position, int size) {
        Glide.with(holder.itemView).load(data.getImgUrl())
                .placeholder(R.mipmap.news_list_right_img_default).error(R.mipmap.news_list_right_img_default).into(holder.imageView);
        holder.titleView.setText(data.getTitle());
    }

    public static class CarouselHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView titleView;

        /**
         * Views are looked up once per holder and reused on every bind.
         */
        public CarouselHolder(@NonNull View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_banner);
            titleView = view.findViewById(R.id.tv_banner_title);
        }
    }
}
