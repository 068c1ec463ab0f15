/*
 * Item holding a list of Section entries in its categories field.
 */
package app.model2;

import app.model.Section;

import java.util.List;

public class UserReplies extends BaseItem {

    /**
     * 相关分类列表
     */
    public List<Section> categories;

}
