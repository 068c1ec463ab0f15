/*
 * Receives an image load's result; ImageLoadTask calls exactly one method per run.
 */
package app.network2;

import app.exception.CyanException;
import app.model2.Thumbnail;

public interface ImageCallback {
	public void onSuccess(Thumbnail target);

	public void onError(CyanException error);
}
