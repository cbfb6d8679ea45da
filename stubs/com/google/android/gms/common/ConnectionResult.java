// Stand-in for Google Play services' ConnectionResult, not the real library: a failed connection
// that the player's own sign-in resolves.
package com.google.android.gms.common;

import android.app.Activity;
import android.content.Intent;

public class ConnectionResult {
	public static final int SIGN_IN_REQUIRED = 4;
	private final int errorCode;

	public ConnectionResult(int errorCode) { this.errorCode = errorCode; }

	/**
	 * Only SIGN_IN_REQUIRED resolves here. The real class checks its pending intent.
	 */
	public boolean hasResolution() { return errorCode == SIGN_IN_REQUIRED; }

	/** Starts the sign-in screen; its answer comes back to the activity with requestCode. */
	public void startResolutionForResult(Activity activity, int requestCode) {
		activity.startActivityForResult(new Intent("com.google.android.gms.SIGN_IN"), requestCode);
	}
}
