package com.jalrorel.BO_b4nextpeer;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.jalrorel.BO_b4nextpeer.example.ExampleHost;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** Starts the example host afresh, with the plug-in's static state as a new process has it. */
@RunWith(RobolectricTestRunner.class)
public abstract class HostTest {
	ActivityController<ExampleHost> host;
	ExampleHost activity;
	ShadowActivity screens;

	@Before
	public void startHost() {
		BOplug.useGameService = false;
		GoogleGame.mHelper = null;
		GoogleGame.signedIn = false;
		GoogleGame.signingIn = true;
		GoogleGame.currRoom = null;
		GoogleGame.invitation_id = null;
		GoogleApiClient.playerSignedIn = true;
		GoogleApiClient.openedWith = null;
		Games.RealTimeMultiplayer.sent.clear();
		// setup runs create, start and resume and makes the activity visible, so BOplug.onCreate
		// and onStart have both run before a test begins.
		host = Robolectric.buildActivity(ExampleHost.class).setup();
		activity = host.get();
		screens = shadowOf(activity);
	}

	/**
	 * Runs everything queued on the main looper, so that work posted there is done before the
	 * assertions.
	 */
	static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

	static void initGameService() {
		BOplug.GameService_Init();
		idle();
	}
}
