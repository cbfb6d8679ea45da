// Stand-in for Play Games services' room settings, not the real library: they keep what they are given.
package com.google.android.gms.games.multiplayer.realtime;

import android.os.Bundle;

import com.google.android.gms.games.multiplayer.Multiplayer;

import java.util.ArrayList;

public final class RoomConfig {
	final Builder settings;

	private RoomConfig(Builder settings) { this.settings = settings; }

	public static Builder builder(RoomUpdateListener listener) { return new Builder(listener); }

	public static Bundle createAutoMatchCriteria(int minAutoMatchPlayers, int maxAutoMatchPlayers, long exclusiveBitMask) {
		Bundle criteria = new Bundle();
		criteria.putInt(Multiplayer.EXTRA_MIN_AUTOMATCH_PLAYERS, minAutoMatchPlayers);
		criteria.putInt(Multiplayer.EXTRA_MAX_AUTOMATCH_PLAYERS, maxAutoMatchPlayers);
		criteria.putLong("exclusive_bit_mask", exclusiveBitMask);
		return criteria;
	}

	public static final class Builder {
		final RoomUpdateListener listener;
		final ArrayList<String> invitees = new ArrayList<>();
		int variant;
		RealTimeMessageReceivedListener messageListener;
		Bundle autoMatchCriteria;
		String invitationId;

		private Builder(RoomUpdateListener listener) { this.listener = listener; }

		public Builder setVariant(int variant) { this.variant = variant; return this; }
		public Builder setMessageReceivedListener(RealTimeMessageReceivedListener listener) { messageListener = listener; return this; }
		public Builder addPlayersToInvite(ArrayList<String> playerIds) { invitees.addAll(playerIds); return this; }
		public Builder setAutoMatchCriteria(Bundle criteria) { autoMatchCriteria = criteria; return this; }
		public Builder setInvitationIdToAccept(String invitationId) { this.invitationId = invitationId; return this; }
		public RoomConfig build() { return new RoomConfig(this); }
	}
}
