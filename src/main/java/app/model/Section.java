/*
 * Serializable section record with title, start and end times, owner, code, note and attachments.
 */
package app.model;

import java.io.Serializable;
import java.util.List;

public class Section implements Serializable {

	public String title;

	public long startTime;

	public long endTime;

	public Author owner;

	public String code;

	public String note;

	public List<Attachment> attachments;

}
