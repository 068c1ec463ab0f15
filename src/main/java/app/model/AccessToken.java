/*
 * Token record that adds a duration and a label to the base item.
 */
package app.model;

import app.model2.BaseItem;

public class AccessToken extends BaseItem {
	public long duration;

	public String label;
}
