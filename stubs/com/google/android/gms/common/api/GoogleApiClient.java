// Stand-in for Google Play services' GoogleApiClient, not the real library: it connects while the
// stand-in's player is signed in, and hands on the invitation the game was opened with.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.Multiplayer;

public class GoogleApiClient {
	/** The stand-in's account: whether its player is signed in, and the invitation the game was opened with. */
	public static boolean playerSignedIn = true;
	public static Invitation openedWith;

	public interface ConnectionCallbacks { void onConnected(Bundle connectionHint); }
	public interface OnConnectionFailedListener { void onConnectionFailed(ConnectionResult result); }

	public static class Builder {
		private final ConnectionCallbacks callbacks;
		private final OnConnectionFailedListener failedListener;

		public Builder(Context context, ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener) {
			this.callbacks = callbacks;
			this.failedListener = failedListener;
		}
		public Builder addApi(Object api) { return this; }
		public GoogleApiClient build() { return new GoogleApiClient(this); }
	}

	private final Builder settings;
	private boolean connected;

	private GoogleApiClient(Builder settings) { this.settings = settings; }

	/**
	 * Callbacks run inside connect() here. The real client reports the outcome later,
	 * asynchronously.
	 */
	public void connect() {
		if (!playerSignedIn) {
			settings.failedListener.onConnectionFailed(new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED));
			return;
		}
		connected = true;
		Bundle hint = null;
		if (openedWith != null) {
			hint = new Bundle();
			hint.putParcelable(Multiplayer.EXTRA_INVITATION, openedWith);
			openedWith = null;
		}
		settings.callbacks.onConnected(hint);
	}
	public void disconnect() { connected = false; }
	public boolean isConnected() { return connected; }
}
