// Stand-in for Play Games services' real-time multiplayer, not the real library: rooms are made
// here with the signed-in player, the invited ones and automatch players, and connect at once, as no
// real peers exist, unless one of them is not connected; every message sent is recorded for its
// recipient.
package com.google.android.gms.games.multiplayer.realtime;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.Multiplayer;
import com.google.android.gms.games.multiplayer.Participant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RealTimeMultiplayer {
	public interface ReliableMessageSentCallback {
		void onRealTimeMessageSent(int statusCode, int tokenId, String recipientParticipantId);
	}

	/** The signed-in player's participant id. */
	public static final String ME = "me";
	public final Map<String, Room> rooms = new HashMap<>();
	/** The messages sent to each participant, by participant id. */
	public final Map<String, List<byte[]>> sent = new HashMap<>();
	private int lastToken;

	public void create(GoogleApiClient client, RoomConfig config) {
		RoomConfig.Builder settings = config.settings;
		if (!client.isConnected()) {
			settings.listener.onRoomCreated(GamesStatusCodes.STATUS_CLIENT_RECONNECT_REQUIRED, null);
			return;
		}
		ArrayList<Participant> players = new ArrayList<>();
		players.add(new Participant(ME, ME));
		for (String id : settings.invitees) players.add(new Participant(id, id));
		// Only the minimum automatch count is read, so a minimum and maximum of 2 adds auto1 and
		// auto2. The room is made and connected within this call, whereas the real service does
		// this asynchronously over the network.
		int automatch = settings.autoMatchCriteria == null ? 0 : settings.autoMatchCriteria.getInt(Multiplayer.EXTRA_MIN_AUTOMATCH_PLAYERS);
		for (int i = 1; i <= automatch; i++) players.add(new Participant("auto" + i, "auto" + i));
		Room room = open(players);
		settings.listener.onRoomCreated(GamesStatusCodes.STATUS_OK, room);
		connect(settings.listener, room);
	}

	public void join(GoogleApiClient client, RoomConfig config) {
		RoomConfig.Builder settings = config.settings;
		Invitation invitation = Invitation.SENT.get(settings.invitationId);
		if (!client.isConnected() || invitation == null) {
			settings.listener.onJoinedRoom(GamesStatusCodes.STATUS_CLIENT_RECONNECT_REQUIRED, null);
			return;
		}
		ArrayList<Participant> players = new ArrayList<>();
		players.add(invitation.getInviter());
		players.add(new Participant(ME, ME));
		Room room = open(players);
		settings.listener.onJoinedRoom(GamesStatusCodes.STATUS_OK, room);
		connect(settings.listener, room);
	}

	private Room open(ArrayList<Participant> players) {
		Room room = new Room("room" + (rooms.size() + 1), players);
		rooms.put(room.getRoomId(), room);
		return room;
	}

	private void connect(RoomUpdateListener listener, Room room) {
		for (Participant p : room.getParticipants())
			if (!p.connected) {
				listener.onRoomConnected(GamesStatusCodes.STATUS_REAL_TIME_CONNECTION_FAILED, room);
				return;
			}
		room.status = Room.ROOM_STATUS_ACTIVE;
		listener.onRoomConnected(GamesStatusCodes.STATUS_OK, room);
	}

	public Intent getSelectOpponentsIntent(GoogleApiClient client, int minPlayers, int maxPlayers, boolean allowAutomatch) {
		return new Intent("com.google.android.gms.games.SELECT_OPPONENTS").putExtra("min_players", minPlayers)
				.putExtra("max_players", maxPlayers).putExtra("allow_automatch", allowAutomatch);
	}

	public Intent getWaitingRoomIntent(GoogleApiClient client, Room room, int minParticipantsToStart) {
		return new Intent("com.google.android.gms.games.SHOW_WAITING_ROOM").putExtra("room_id", room.getRoomId())
				.putExtra("min_participants_to_start", minParticipantsToStart);
	}

	public void sendUnreliableMessageToAll(GoogleApiClient client, byte[] messageData, String roomId) {
		for (Participant p : rooms.get(roomId).getParticipants())
			if (!p.getParticipantId().equals(ME)) record(p.getParticipantId(), messageData);
	}

	public void sendReliableMessage(GoogleApiClient client, ReliableMessageSentCallback callback, byte[] messageData, String roomId, String recipientParticipantId) {
		// The message is recorded even for a disconnected recipient; the callback then reports a
		// send failure under a new token.
		record(recipientParticipantId, messageData);
		boolean delivered = false;
		for (Participant p : rooms.get(roomId).getParticipants())
			delivered |= p.getParticipantId().equals(recipientParticipantId) && p.connected;
		callback.onRealTimeMessageSent(delivered ? GamesStatusCodes.STATUS_OK : GamesStatusCodes.STATUS_REAL_TIME_MESSAGE_SEND_FAILED, ++lastToken, recipientParticipantId);
	}

	private void record(String participantId, byte[] messageData) {
		sent.computeIfAbsent(participantId, id -> new ArrayList<>()).add(messageData);
	}
}
