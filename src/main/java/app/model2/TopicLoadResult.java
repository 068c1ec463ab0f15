/*
 * Topic load result holding attachment and image Article lists, a reply count, a creation time and
 * a topic id, on top of the inherited id and name.
 */
package app.model2;

import app.model.Article;

import java.util.ArrayList;

public class TopicLoadResult extends BaseItem {

    public ArrayList<Article> attachments;

    public ArrayList<Article> images;

    public int replyCount;

    public long createTime;

    public long topic_id;

}
