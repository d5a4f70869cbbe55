// Stand-in for Play Games services' ConnectionResult: a failed sign-in whose resolution screen
// (adding a Google account) is started for result.
package com.google.android.gms.common;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

public class ConnectionResult {

	private final Intent resolution;

	public ConnectionResult(Intent resolution) {
		this.resolution = resolution;
	}

	public boolean hasResolution() {
		return resolution != null;
	}

	public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
		// Starts the Intent directly, where Play services sends a PendingIntent.
		activity.startActivityForResult(resolution, requestCode);
	}
}
