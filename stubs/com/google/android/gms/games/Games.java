// Stand-in for Play Games services' Games entry point, not the real library: it keeps what the
// player unlocked and scored, refusing both on a client that is not connected, and hands out the
// multiplayer stand-ins.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.multiplayer.OnInvitationReceivedListener;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMultiplayer;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class Games {
	public static final Object API = new Object();
	public static final String EXTRA_PLAYER_IDS = "player_ids";
	public static final AchievementsApi Achievements = new AchievementsApi();
	public static final LeaderboardsApi Leaderboards = new LeaderboardsApi();
	public static final InvitationsApi Invitations = new InvitationsApi();
	public static final RealTimeMultiplayer RealTimeMultiplayer = new RealTimeMultiplayer();

	public static class AchievementsApi {
		public final Set<String> unlocked = new HashSet<>();
		public void unlock(GoogleApiClient client, String id) {
			if (!client.isConnected()) throw new IllegalStateException("The client is not connected.");
			unlocked.add(id);
		}
	}

	public static class LeaderboardsApi {
		/** Each board's best score. */
		public final Map<String, Long> best = new HashMap<>();
		public void submitScore(GoogleApiClient client, String board, long score) {
			if (!client.isConnected()) throw new IllegalStateException("The client is not connected.");
			// Keeps the higher of the stored and submitted scores in a local map, whereas the real
			// library sends the score to the service.
			best.merge(board, score, Math::max);
		}
		public Intent getLeaderboardIntent(GoogleApiClient client, String board) {
			return new Intent("com.google.android.gms.games.VIEW_LEADERBOARD").putExtra("leaderboard_id", board);
		}
	}

	public static class InvitationsApi {
		public OnInvitationReceivedListener listener;
		public void registerInvitationListener(GoogleApiClient client, OnInvitationReceivedListener listener) {
			this.listener = listener;
		}
		public Intent getInvitationInboxIntent(GoogleApiClient client) {
			return new Intent("com.google.android.gms.games.SHOW_INVITATIONS");
		}
	}
}
