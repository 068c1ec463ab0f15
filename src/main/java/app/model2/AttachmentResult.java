/*
 * Attachment result that adds a url string to the inherited id and name.
 */
package app.model2;

public class AttachmentResult extends BaseItem {

    public String url;

}
