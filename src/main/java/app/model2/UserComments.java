/*
 * Item holding a list of Catalog entries in its articles field.
 */
package app.model2;

import app.model.Catalog;

import java.util.List;

public class UserComments extends BaseItem {

    public List<Catalog> articles;
}
