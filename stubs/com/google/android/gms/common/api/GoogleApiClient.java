// Stand-in for Play Games services' GoogleApiClient, a sign-in service that is not rebuilt here.
// connect signs in the device's first Google account (type com.google) or, with none, fails with
// the add-account screen as resolution. It also keeps the best score per leaderboard.
package com.google.android.gms.common.api;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import com.google.android.gms.common.ConnectionResult;

import java.util.HashMap;
import java.util.Map;

public class GoogleApiClient {

	private static final String ACCOUNT_TYPE = "com.google";
	private final Context context;
	private final ConnectionCallbacks connectionCallbacks;
	private final OnConnectionFailedListener connectionFailedListener;
	private final Map<String, Long> bestScores = new HashMap<>();
	private Account account = null;

	private GoogleApiClient(Builder builder) {
		context = builder.context;
		connectionCallbacks = builder.connectionCallbacks;
		connectionFailedListener = builder.connectionFailedListener;
	}

	/**
	 * Ignores signInMode and reports through the callbacks before returning, unlike Play services,
	 * where connect is asynchronous.
	 */
	public void connect(int signInMode) {
		Account[] accounts = AccountManager.get(context).getAccountsByType(ACCOUNT_TYPE);
		if (accounts.length > 0) {
			account = accounts[0];
			connectionCallbacks.onConnected(null);
		} else {
			Intent addAccount = new Intent(Settings.ACTION_ADD_ACCOUNT)
					.putExtra(Settings.EXTRA_ACCOUNT_TYPES, new String[] {ACCOUNT_TYPE});
			connectionFailedListener.onConnectionFailed(new ConnectionResult(addAccount));
		}
	}

	/** A connect finishes before it returns, so none is ever in flight. */
	public boolean isConnecting() {
		// Fixed to false here.
		return false;
	}

	public boolean isConnected() {
		return account != null;
	}

	public Account getAccount() {
		return account;
	}

	public Map<String, Long> getBestScores() {
		return bestScores;
	}

	public interface ConnectionCallbacks {

		void onConnected(Bundle connectionHint);

		void onConnectionSuspended(int cause);
	}

	public interface OnConnectionFailedListener {

		void onConnectionFailed(ConnectionResult result);
	}

	public static class Builder {

		private final Context context;
		private ConnectionCallbacks connectionCallbacks;
		private OnConnectionFailedListener connectionFailedListener;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
			connectionCallbacks = callbacks;
			return this;
		}

		public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
			connectionFailedListener = listener;
			return this;
		}

		/**
		 * Ignores its argument, as do addScope and setViewForPopups.
		 */
		public Builder addApi(Api api) {
			return this;
		}

		public Builder addScope(Scope scope) {
			return this;
		}

		public Builder setViewForPopups(View viewForPopups) {
			return this;
		}

		public GoogleApiClient build() {
			return new GoogleApiClient(this);
		}
	}
}
