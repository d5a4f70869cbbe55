/*
 * Bridges Google Play Games sign-in, current-player lookup, leaderboards and a store-page launcher
 * to React Native, and answers each call with a device event instead of a return value.
 * authenticate() builds the shared GoogleApiClient on first use. It must run before the player and
 * leaderboard methods, which otherwise emit an error event. The client's connection callbacks emit
 * "authenticate" events. A failure that has a resolution opens it for a result, and the activity
 * listener reconnects once the user completes it.
 */
package org.welriria.kenoempire;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.BaseActivityEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.Player;

class GameNetworkManager extends ReactContextBaseJavaModule implements GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener {

	/**
	 * Tags the resolution activity so onActivityResult acts only on its result and ignores others,
	 * such as the leaderboard screen started with code 1.
	 */
	private static final int REQUEST_RESOLVE_ERROR = 1001;
	/**
	 * The same mode is passed to every connect call in this class.
	 */
	private static final int SIGN_IN_MODE = 1;
	/**
	 * Null until the first authenticate() call; isAuthenticated() treats null as signed out.
	 */
	private GoogleApiClient mGoogleApiClient;
	private ReactApplicationContext mReactContext = null;

	/**
	 * A cancelled or failed resolution falls through both checks, so the client stays disconnected
	 * and JS receives no further authenticate event.
	 */
	private final ActivityEventListener mActivityEventListener = new BaseActivityEventListener() {
		@Override
		public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
			if (requestCode == REQUEST_RESOLVE_ERROR) {
				if (resultCode == Activity.RESULT_OK) {
					// Resolve onConnectionFailed
					if (!mGoogleApiClient.isConnecting() && !mGoogleApiClient.isConnected()) {
						// The client is non-null here because a resolution is only started from
						// its own failure callback; the guard avoids a second connect while one is
						// already running.
						mGoogleApiClient.connect(SIGN_IN_MODE);
					}
				}
			}
		}
	};

	GameNetworkManager(ReactApplicationContext reactContext) {
        super(reactContext);
		mReactContext = reactContext;
        mReactContext.addActivityEventListener(mActivityEventListener);
    }

	@Override
    public String getName() {
        return "GameNetworkManager";
    }

	/**
	 * Suspension is reported under the same event name as success, with authenticated false, so JS
	 * follows one stream of sign-in state.
	 */
	@Override // requires connection callback interface
	public void onConnectionSuspended(int cause) {
		WritableMap payload = Arguments.createMap();
		payload.putBoolean("authenticated", false);
		sendEvent("authenticate", payload);
	}

	@Override // requires connection callback interface
	public void onConnected(Bundle connectionHint) {
		WritableMap payload = Arguments.createMap();
		payload.putBoolean("authenticated", true);
		sendEvent("authenticate", payload);
	}

	/**
	 * Failures without a resolution emit nothing, so JS gets no authenticate event for them.
	 */
	@Override
	public void onConnectionFailed(ConnectionResult result) {
		if (result.hasResolution()) {
			try {
				result.startResolutionForResult(mReactContext.getCurrentActivity(), REQUEST_RESOLVE_ERROR);
			} catch (IntentSender.SendIntentException e) {
				// There was an error with the resolution intent. Try again.
				mGoogleApiClient.connect(SIGN_IN_MODE);
			}
		}
	}

	@ReactMethod
	public void authenticate() {
		// Built once and reused; popups are anchored to the content view of whichever activity is
		// current on the first call.
		if (mGoogleApiClient == null) {
			mGoogleApiClient = new GoogleApiClient.Builder(mReactContext)
					.addConnectionCallbacks(this)
					.addOnConnectionFailedListener(this)
					.addApi(Games.API)
					.addScope(Games.SCOPE_GAMES)
					.setViewForPopups(mReactContext.getCurrentActivity() .getWindow().getDecorView()
							.findViewById(android.R.id.content))
					.build();
		}
		// An already connected client answers at once; otherwise the result arrives later through
		// onConnected or onConnectionFailed.
		if (isAuthenticated()) {
			WritableMap payload = Arguments.createMap();
			payload.putBoolean("authenticated", true);
			sendEvent("authenticate", payload);
		} else {
			mGoogleApiClient.connect(SIGN_IN_MODE);
		}
	}

	@ReactMethod
	public void getUser() {
		// The current player can only be queried on a connected client
		Player player = isAuthenticated() ? Games.Players.getCurrentPlayer(mGoogleApiClient) : null;
		// Emits either an error or the player's id and display name, both under getUser.
		if ((!isAuthenticated()) || (player == null)) {
			WritableMap payload = Arguments.createMap();
			payload.putString("error", "User not available");
			sendEvent("getUser", payload);
		} else {
			WritableMap payload = Arguments.createMap();
			payload.putString("id", player.getPlayerId());
			payload.putString("username", player.getDisplayName());
			sendEvent("getUser", payload);
		}
	}

	@ReactMethod
	public void showLeaderboard(String leaderboardId) {
		if (!isAuthenticated()) {
			WritableMap payload = Arguments.createMap();
			payload.putString("error", "User is not authenticated");
			payload.putBoolean("unauthenticated", true);
			sendEvent("showLeaderboard", payload);
		} else {
			// Success is emitted before the leaderboard screen is launched, so it does not confirm
			// that the screen opened.
			WritableMap payload = Arguments.createMap();
			payload.putBoolean("success", true);
			sendEvent("showLeaderboard", payload);
			mReactContext.getCurrentActivity()
					.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(mGoogleApiClient, leaderboardId), 1);
		}
	}

	@ReactMethod
	public void sendLeaderboardScore(String leaderboardId, int score) {
		if (!isAuthenticated()) {
			WritableMap payload = Arguments.createMap();
			payload.putString("error", "User is not authenticated");
			payload.putBoolean("unauthenticated", true);
			sendEvent("sendLeaderboardScore", payload);
		} else {
			// Submission is fire-and-forget: no event is emitted on this path, so JS hears back
			// only when signed out.
			Games.Leaderboards.submitScore(mGoogleApiClient, leaderboardId, score);
		}
	}

	@ReactMethod
	public void rateApp() {
		// Targets the store listing for this app's own package; if no activity handles that
		// scheme, the catch opens the web store page for the same package.
		Uri uri = Uri.parse("market://details?id=" + mReactContext.getPackageName());
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		// To count with Play market backstack, After pressing back button,
		// to taken back to our application, we need to add following flags to intent.
		goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
				Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
				Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
		try {
			getCurrentActivity().startActivity(goToMarket);
		} catch (ActivityNotFoundException e) {
			//market app is not installed. so go to website
			getCurrentActivity().startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("http://play.google.com/store/apps/details?id=" + mReactContext.getPackageName())));
		}
	}

    /**
     * Signed in means the client exists and is connected; a client that is still connecting counts
     * as not signed in.
     */
    private boolean isAuthenticated() {
		return ((mGoogleApiClient != null) && (mGoogleApiClient.isConnected()));
	}

	private void sendEvent(String eventName, @Nullable WritableMap params) {
		mReactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, params);
	}
}
