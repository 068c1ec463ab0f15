package app.style;

/**
 * 文章操作条的点击回调：1 评论框，2 评论列表，4 收藏，5 分享，6 字体
 */
public interface IndexCallback {
    /**
     * No action is listed for index 3, and NewsDetailActivity ignores 3 and any unknown index.
     */
    void onIndexSelected(int index);
}
