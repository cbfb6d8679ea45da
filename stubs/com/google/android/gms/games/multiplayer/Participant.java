// Stand-in for a Play Games services room participant, not the real library.
package com.google.android.gms.games.multiplayer;

public class Participant {
	private final String id, name;
	/** Whether the participant is connected to its room. */
	public boolean connected = true;

	public Participant(String id, String name) { this.id = id; this.name = name; }

	public String getParticipantId() { return id; }
	public String getDisplayName() { return name; }
}
