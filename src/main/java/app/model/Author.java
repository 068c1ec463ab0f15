/*
 * Serializable author record with user id, name and avatar URL, nested in other models.
 */
package app.model;

import java.io.Serializable;

public class Author implements Serializable {

	public long userId;

	public String name;

    public String avatarUrl;
}
