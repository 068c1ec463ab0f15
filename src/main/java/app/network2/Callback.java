/*
 * Receives a request's result; RequestTask calls exactly one method per run.
 */
package app.network2;

import app.exception.CyanException;

public interface Callback<T> {
	public void onSuccess(T target);

	public void onError(CyanException error);
}
