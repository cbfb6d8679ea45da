package com.jalrorel.BO_b4nextpeer;

import com.google.android.gms.games.Games;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMultiplayer;

class RTRNSL implements RealTimeMultiplayer.ReliableMessageSentCallback {
	byte[] data;
	int retries;
	public RTRNSL(byte[] data, int retries) { this.data = data; this.retries = retries; }
	
	@Override
	public void onRealTimeMessageSent(int statusCode, int tokenID, String recipientID) {
		// 7001 = real-time message send failed
		if(statusCode == 7001 && retries > 0) {
			RTRNSL cb = new RTRNSL(data, retries-1);
			// This needs GoogleGame.currRoom to still be set when the failure callback arrives.
			Games.RealTimeMultiplayer.sendReliableMessage(GoogleGame.mHelper.getApiClient(), cb, data, GoogleGame.currRoom.getRoomId(), recipientID);
		}
	}
}
