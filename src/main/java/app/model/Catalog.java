/*
 * Serializable catalog record: name, creator, size, path and a list of attachments.
 */
package app.model;

import java.io.Serializable;
import java.util.List;

public class Catalog implements Serializable {

	public String name;

	public Author creator;

	public List<Attachment> files;

	public long size;

	public String path;

}
