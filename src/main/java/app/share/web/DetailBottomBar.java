/*
 * Builds the bottom action bar of a detail screen and reports taps as integer codes to a single
 * IndexCallback. The codes are 1 for the comment box, 2 for the comment icon, 4 for collect, 5 for
 * share and 6 for font. It also implements ArticleActions so callers can push the comment count
 * and collected state, which it stores and renders. A like count is accepted and ignored.
 */
package app.share.web;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralenix.android.xinmeng.R;

import app.style.ArticleActions;
import app.style.IndexCallback;

public class DetailBottomBar extends FrameLayout implements ArticleActions {
    public ImageView collectionIcon;
    /**
     * The callback is set through setOnClickListener(IndexCallback). Taps made while it is null
     * are dropped.
     */
    public TextView commentCountView;    public IndexCallback actionListener;
    public View commentButton ;
    public int commentCount;
    public boolean collected;

    public DetailBottomBar(Context context) {
        super(context);
        // Inflating with attachToRoot true adds the layout as this FrameLayout's child, so the
        // findViewById calls below search it.
        LayoutInflater.from(context).inflate(R.layout.layout_detail_bottom_type4, this, true);
        collectionIcon =findViewById( R.id.iv_collection);
        commentCountView = findViewById( R.id.tv_comment_num);
        commentButton=findViewById(R.id.view_comment);
        commentButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener!=null){
                    actionListener.onIndexSelected(1);
                }
            }
        });
        findViewById(R.id.iv_comment).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener!=null){
                    actionListener.onIndexSelected(2);
                }
            }
        });
        findViewById(R.id.iv_share).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener!=null){
                    actionListener.onIndexSelected(5);
                }
            }
        });
        collectionIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener!=null){
                    actionListener.onIndexSelected(4);
                }
            }
        });
        findViewById(R.id.iv_font).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener!=null){
                    actionListener.onIndexSelected(6);
                }
            }
        });
        // These calls use the field defaults, 0 and false, so the count label starts hidden and
        // the uncollected icon is shown.
        setCommentNum(commentCount);
        setCollectStatue(collected);


    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

    }

    @Override
    public void setCollectStatue(boolean collected) {
        this.collected = collected;
        // The value is stored even when the icon view is absent, and only the image update is
        // skipped.
        if(collectionIcon == null) return;
        collectionIcon.setImageResource(collected ? R.mipmap.icon_collect_dialog : R.mipmap.icon_collect_detail);
    }

    @Override
    public void setCommentNum(int count) {
        this.commentCount = count;
        if(commentCountView == null) return;
        if(count > 99){
            commentCountView.setVisibility(VISIBLE);
            commentCountView.setText("99+");
        } else if(count > 0){
            commentCountView.setVisibility(VISIBLE);
            commentCountView.setText(String.valueOf(count));
        } else{
            commentCountView.setVisibility(GONE);
        }
    }

    @Override
    public void setLikeNum(int likeNum) {

    }

    /**
     * This overloads View.setOnClickListener with a different parameter type, so it does not
     * replace the listeners set on the child views.
     */
    @Override
    public void setOnClickListener(IndexCallback listener) {
        this.actionListener = listener;
    }
}
