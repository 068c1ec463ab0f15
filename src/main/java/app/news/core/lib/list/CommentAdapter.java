package app.news.core.lib.list;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dralenix.android.xinmeng.R;
import com.dralenix.android.xinmeng.api.entity.CommentEntity;

import java.util.Date;

import app.ui.util.TimeUtils;

/**
 * 评论列表：头像、昵称、内容和发表时间，支持加载更多
 */
public class CommentAdapter extends BaseQuickAdapter<CommentEntity, BaseViewHolder> implements LoadMoreModule {

    public CommentAdapter() {
        super(R.layout.item_comment);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentEntity comment) {
        // Passport may be null. The name then stays empty and the head shows the default icon,
        // which also covers a missing or failed image URL.
        CommentEntity.Passport passport = comment.getPassport();
        helper.setText(R.id.tv_name, passport != null ? passport.nickname : "");
        helper.setText(R.id.tv_content, comment.getContent());
        // create_time 为毫秒时间戳
        helper.setText(R.id.tv_time, TimeUtils.toShortDate(TimeUtils.getDefaultFormat().format(new Date(comment.getCreate_time()))));
        ImageView ivHead = helper.getView(R.id.icon_head);
        Glide.with(getContext()).load(passport != null ? passport.img_url : null)
                .placeholder(R.mipmap.setting_login_icon).error(R.mipmap.setting_login_icon).into(ivHead);
    }
}
