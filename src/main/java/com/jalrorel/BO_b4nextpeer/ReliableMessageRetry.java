/*
 * Resends a reliable message when its send fails, to the same recipient with a fresh callback
 * holding one fewer retry, so a count of 3 gives at most three resends. Each resend uses
 * GoogleGame's helper and whichever room is current at that moment.
 */
package com.jalrorel.BO_b4nextpeer;

import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMultiplayer;

class ReliableMessageRetry implements RealTimeMultiplayer.ReliableMessageSentCallback {
	byte[] data;
	int retries;
	public ReliableMessageRetry(byte[] data, int retries) { this.data = data; this.retries = retries; }
	
	@Override
	public void onRealTimeMessageSent(int statusCode, int tokenID, String recipientID) {
		if(statusCode == GamesStatusCodes.STATUS_REAL_TIME_MESSAGE_SEND_FAILED && retries > 0) {
			ReliableMessageRetry cb = new ReliableMessageRetry(data, retries-1);
			Games.RealTimeMultiplayer.sendReliableMessage(GoogleGame.mHelper.getApiClient(), cb, data, GoogleGame.currRoom.getRoomId(), recipientID);
		}
	}
}
