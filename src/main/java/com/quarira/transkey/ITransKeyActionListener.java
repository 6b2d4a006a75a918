package com.quarira.transkey;

import android.content.Intent;

/**
 * Receives the finished input: done with the result extras, or cancel.
 */
public interface ITransKeyActionListener {
	/**
	 * TransKeyActivity finishes with RESULT_OK and passes this intent back as the result.
	 */
	void done(Intent intent);

	void cancel(Intent intent);
}
