// Stand-in for a Play Games services invitation, not the real library: every invitation made is
// kept by id, so that the room it leads to can be joined.
package com.google.android.gms.games.multiplayer;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class Invitation implements Parcelable {
	public static final Map<String, Invitation> SENT = new HashMap<>();
	private final String id;
	private final int variant;
	private final Participant inviter;

	public Invitation(String id, int variant, Participant inviter) {
		this.id = id;
		this.variant = variant;
		this.inviter = inviter;
		SENT.put(id, this);
	}

	public String getInvitationId() { return id; }
	public int getVariant() { return variant; }
	public Participant getInviter() { return inviter; }

	@Override public int describeContents() { return 0; }
	@Override public void writeToParcel(Parcel out, int flags) {
		out.writeString(id);
		out.writeInt(variant);
		out.writeString(inviter.getParticipantId());
		out.writeString(inviter.getDisplayName());
	}
	public static final Creator<Invitation> CREATOR = new Creator<Invitation>() {
		public Invitation createFromParcel(Parcel in) {
			return new Invitation(in.readString(), in.readInt(), new Participant(in.readString(), in.readString()));
		}
		public Invitation[] newArray(int size) { return new Invitation[size]; }
	};
}
