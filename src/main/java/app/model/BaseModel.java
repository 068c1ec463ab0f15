/*
 * Serializable base with a title and a description. Its getters and setters read and write the
 * public fields directly, with no checks.
 */
package app.model;

import java.io.Serializable;

public class BaseModel implements Serializable {
    public String title;

    public String description;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

}
