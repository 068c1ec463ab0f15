package app.style;

/**
 * 文章页的操作面板（底部栏、分享框）：显示收藏、评论数、点赞数，并把点击按序号交给 IndexCallback
 */
public interface ArticleActions {
    void setCollectStatue(boolean collected);

    void setCommentNum(int count);

    void setLikeNum(int likeNum);

    /**
     * Clicks arrive as an index; IndexCallback lists what each index means.
     */
    void setOnClickListener(IndexCallback listener);
}
