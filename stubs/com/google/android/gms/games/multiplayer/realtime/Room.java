// Stand-in for a Play Games services real-time room, not the real library.
package com.google.android.gms.games.multiplayer.realtime;

import com.google.android.gms.games.multiplayer.Participant;

import java.util.ArrayList;

public class Room {
	public static final int ROOM_STATUS_CONNECTING = 2;
	public static final int ROOM_STATUS_ACTIVE = 3;
	private final String id;
	private final ArrayList<Participant> participants;
	int status = ROOM_STATUS_CONNECTING;

	Room(String id, ArrayList<Participant> participants) { this.id = id; this.participants = participants; }

	public String getRoomId() { return id; }
	public ArrayList<Participant> getParticipants() { return participants; }
	public int getStatus() { return status; }
}
