/*
 * Serializable article record that nests its author, attachments and related articles.
 * getCreatedAt boxes the primitive createdAt into a Long, so it never returns null.
 */
package app.model;

import java.io.Serializable;
import java.util.ArrayList;

public class Article implements Serializable {
    public Long getCreatedAt() {
        return createdAt;
    }

    public String headline;

    public long createdAt;

    public long updatedAt;

    public int status;

    public ArrayList<Attachment> attachments;

    public ArrayList<Article> related;

    public Author author;

    public long views;

    public float rating;
}
