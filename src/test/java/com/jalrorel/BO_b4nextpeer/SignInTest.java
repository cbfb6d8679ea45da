package com.jalrorel.BO_b4nextpeer;

import static org.junit.Assert.*;

import android.app.Activity;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

public class SignInTest extends HostTest {

	@Test
	public void signsInAfterInit() {
		initGameService();
		assertTrue(BOplug.GameService_SignedIn());
		assertFalse(BOplug.GameService_SigningIn());
	}

	@Test
	public void signedOutPlayerSignsInThroughTheResolutionScreen() {
		GoogleApiClient.playerSignedIn = false;
		initGameService();
		assertFalse(BOplug.GameService_SignedIn());
		// A failed automatic attempt must neither open the resolution screen nor leave sign-in
		// pending.
		assertFalse(BOplug.GameService_SigningIn());

		BOplug.GameService_SignIn();
		idle();
		IntentForResult resolution = screens.getNextStartedActivityForResult();
		// The request code only has to lie in GoogleGame's range of 9000 to 9999.
		assertTrue(resolution.requestCode >= 9000 && resolution.requestCode <= 9999);
		screens.receiveResult(resolution.intent, Activity.RESULT_CANCELED, null);
		assertFalse(BOplug.GameService_SignedIn());

		BOplug.GameService_SignIn();
		idle();
		resolution = screens.getNextStartedActivityForResult();
		// The player signs in while the screen is open, so the reconnect after OK succeeds.
		GoogleApiClient.playerSignedIn = true;
		screens.receiveResult(resolution.intent, Activity.RESULT_OK, null);
		assertTrue(BOplug.GameService_SignedIn());
	}

	@Test
	public void achievementsAndScoresReachTheGameService() {
		GoogleApiClient.playerSignedIn = false;
		initGameService();
		BOplug.GameService_UnlockAchievement("first_win");
		BOplug.GameService_SubmitScore("high_scores", 50);
		// An unlock or score asked for while signed out starts the resolution screen.
		IntentForResult resolution = screens.getNextStartedActivityForResult();
		GoogleApiClient.playerSignedIn = true;
		screens.receiveResult(resolution.intent, Activity.RESULT_OK, null);
		BOplug.GameService_UnlockAchievement("first_win");
		assertNull(screens.getNextStartedActivityForResult());
		BOplug.GameService_SubmitScore("high_scores", 120);
		BOplug.GameService_SubmitScore("high_scores", 80);
		assertTrue(Games.Achievements.unlocked.contains("first_win"));
		assertEquals(Long.valueOf(120), Games.Leaderboards.best.get("high_scores"));

		BOplug.GameService_ShowLeaderboard("high_scores");
		IntentForResult board = screens.getNextStartedActivityForResult();
		assertEquals(1000, board.requestCode);
		assertEquals("high_scores", board.intent.getStringExtra("leaderboard_id"));
	}
}
