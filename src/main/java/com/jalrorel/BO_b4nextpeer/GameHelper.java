/*
 * Signs in through a GoogleApiClient that setup builds with this object as both connection
 * callbacks, so setup must run before any other method that uses the client. onStart connects
 * quietly, while beginUserInitiatedSignIn connects with a flag that lets a failure with a
 * resolution open the sign-in screen. That screen's answer returns through onActivityResult, where
 * OK connects again and anything else reports failure to the listener. Each connection stores the
 * invitation from its hint for hasInvitation and getInvitation.
 */
package com.jalrorel.BO_b4nextpeer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.Multiplayer;

/**
 * Signs the player in to the game service: an automatic attempt on start, and the player's own
 * attempt, which may show the resolution screen. Its request code lies in GoogleGame's 9000 to 9999.
 */
public class GameHelper implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

	public interface GameHelperListener {
		void onSignInFailed();
		void onSignInSucceeded();
	}

	public static final int CLIENT_GAMES = 1;
	static final int RC_RESOLVE = 9001;

	Activity mActivity;
	int mClients;
	GoogleApiClient mClient;
	GameHelperListener mListener;
	boolean mUserInitiated = false;
	Invitation mInvitation;

	public GameHelper(Activity activity, int clients) {
		mActivity = activity;
		mClients = clients;
	}

	public void setup(GameHelperListener listener) {
		mListener = listener;
		GoogleApiClient.Builder builder = new GoogleApiClient.Builder(mActivity, this, this);
		if((mClients & CLIENT_GAMES) != 0)
			builder.addApi(Games.API);
		mClient = builder.build();
	}

	public GoogleApiClient getApiClient() { return mClient; }

	public void onStart(Activity activity) {
		mActivity = activity;
		// Cleared here so that the automatic attempt on start reports failure to the listener
		// instead of opening the resolution screen.
		mUserInitiated = false;
		mClient.connect();
	}

	public void onStop() { mClient.disconnect(); }

	public void beginUserInitiatedSignIn() {
		if(mClient.isConnected())
			return;
		mUserInitiated = true;
		mClient.connect();
	}

	public void onActivityResult(int requestCode, int responseCode, Intent intent) {
		// Results for any other request code are left to whoever started them.
		if(requestCode != RC_RESOLVE)
			return;
		if(responseCode == Activity.RESULT_OK)
			mClient.connect();
		else
			mListener.onSignInFailed();
	}

	public boolean hasInvitation() { return mInvitation != null; }
	public Invitation getInvitation() { return mInvitation; }

	@Override
	public void onConnected(Bundle connectionHint) {
		// Overwritten on every connection, so a connection without a hint clears an invitation
		// kept from an earlier one.
		mInvitation = (connectionHint == null) ? null : connectionHint.getParcelable(Multiplayer.EXTRA_INVITATION);
		mListener.onSignInSucceeded();
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
		if(mUserInitiated && result.hasResolution())
			result.startResolutionForResult(mActivity, RC_RESOLVE);
		else
			mListener.onSignInFailed();
	}
}
