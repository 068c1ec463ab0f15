/*
 * Result item carrying only the id and name inherited from BaseItem.
 */
package app.model2;

public class ActionResult extends BaseItem {

}
