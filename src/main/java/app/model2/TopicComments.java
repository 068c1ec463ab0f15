/*
 * Item whose thumbnails field holds a list of Article objects, alongside the inherited id and
 * name.
 */
package app.model2;

import app.model.Article;

import java.util.List;

public class TopicComments extends BaseItem {

    /**
     * 相关附件列表
     */
    public List<Article> thumbnails;
}
