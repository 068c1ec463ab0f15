/*
 * Binds share targets from a caller-given layout and list: each row shows the entity's name and
 * loads its picId through Glide into the logo view, with the request tied to that view.
 */
package app.news.list;

import android.widget.ImageView;

import com.dralenix.android.xinmeng.R;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dralenix.android.xinmeng.api.entity.ShareInfoEntity;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class ShareInfoAdapter extends BaseQuickAdapter<ShareInfoEntity, BaseViewHolder> {

    public ShareInfoAdapter(int layoutResId, List<ShareInfoEntity> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, ShareInfoEntity item) {
        helper.setText(R.id.tv_name, item.getName());
        ImageView authorImageView = helper.getView(R.id.iv_logo);

        Glide.with(authorImageView).load(item.getPicId()).into(authorImageView);
    }
}
