/*
 * Serializable holder for one attachment URL, nested in articles, catalogs and sections.
 */
package app.model;

import java.io.Serializable;

public class Attachment implements Serializable {

	public String url;

}
