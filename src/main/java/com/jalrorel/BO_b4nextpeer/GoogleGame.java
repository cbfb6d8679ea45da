/*
 * Wraps a GameHelper to provide Play Games sign-in, achievements, leaderboards and real-time
 * rooms, keeping its results in static fields that BOplug and ReliableMessageRetry read. onCreate
 * posts the helper setup to the main thread. The sign-in listener updates signedIn and signingIn,
 * starts listening for invitations, and joins a room right away if the sign-in brought one.
 * Multiplayer runs in this order: RealTime_StartGame either auto-matches or opens the opponent
 * picker, onActivityResult turns the picker result into a new room, and RoomListener opens the
 * waiting room and records currRoom, which SendMessage, SendReliableMessage and InGame depend on.
 */
package com.jalrorel.BO_b4nextpeer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.Multiplayer;
import com.google.android.gms.games.multiplayer.OnInvitationReceivedListener;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessageReceivedListener;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;
import com.google.android.gms.games.multiplayer.realtime.RoomStatusUpdateListener;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateListener;

import java.util.ArrayList;
import java.util.List;

public class GoogleGame {

	static GameHelper mHelper;
	public static boolean signedIn = false;
	/**
	 * True from class load until the listener reports success or failure, so callers can see that
	 * a result is still pending.
	 */
	public static boolean signingIn = true;
	
	final public static int RC_GOOGLEGAME_MIN = 1000;
	final public static int RC_GOOGLEGAME_MAX = 10000;//MAGIC NUMBERS
	final public static int RC_GAMEHELPER_MIN = 9000;
	final public static int RC_GAMEHELPER_MAX = 9999;
	/**
	 * These request codes are 1000, 2000, 3000 and 4000. All of them fall inside 1000..10000 and
	 * outside the helper's 9000..9999 range, so onActivityResult keeps them separate from the
	 * helper's own codes.
	 */
	public static final int RC_LEADERBOARD = RC_GOOGLEGAME_MIN;
	public static final int RC_SELECT_PLAYERS = RC_GOOGLEGAME_MIN+1000;
	public static final int RC_WAITING_ROOM = RC_GOOGLEGAME_MIN+2000;
	public static final int RC_INVITATION_INBOX = RC_GOOGLEGAME_MIN+3000;

	public static void onCreate() {
		BOplug.hdlr.post(new Runnable() { 
            
            @Override 
            public void run() { 
        		// 7 = games, plus and app state clients
        		mHelper = new GameHelper(BOplug.appActivity, 7);
        		
        		// Both callbacks clear signingIn, so after either one fires the pair of flags
        		// shows the final sign-in result.
        		GameHelper.GameHelperListener gameListener = new GameHelper.GameHelperListener() {
        			@Override
        			public void onSignInSucceeded() {
        				Log.e("BOplug","Sign-in succeeded!");
        				signedIn = true;
        				signingIn = false;
        						      
        				//Listen for invitations
        				Games.Invitations.registerInvitationListener(mHelper.getApiClient(), new OnInvitationReceivedListener() {
        					// Any removal clears the stored ID, even when the removed invitation
        					// is not the one being held.
        					public void onInvitationRemoved(String invitationID) { invitation_id = null; }		
        					public void onInvitationReceived(Invitation invitation) {
        						invitation_id = invitation.getInvitationId();
        						invitation_variant = invitation.getVariant();
        						invitation_name = invitation.getInviter().getDisplayName();
        					}
        				});
        
        				//check for invitations
        				if (mHelper.hasInvitation()) {
        					Invitation invitation = mHelper.getInvitation();
        					invitation_id = invitation.getInvitationId();
        					invitation_variant = invitation.getVariant();
        					invitation_name = invitation.getInviter().getDisplayName();
        					
        					// newRoomConfigBuilder(true) reads the invitation_variant and
        					// invitation_id that were just stored.
        					RoomConfig roomConfig = newRoomConfigBuilder(true).build();
        					Games.RealTimeMultiplayer.join(mHelper.getApiClient(), roomConfig);
        				}
        			}
        			
        			public void onSignInFailed() {
        				Log.e("BOplug","Sign-in failed!");
        				signedIn = false;
        				signingIn = false;
        			}
        		};
        		
        		mHelper.setup(gameListener);
        		onStart();
            }
        });
		
	}

	public static void SignIn() {
		BOplug.hdlr.post(new Runnable() { 
            
            @Override 
            public void run() { 
    			// Posted because the helper is created on the main thread and its sign-in flow
    			// shows UI there.
    			mHelper.beginUserInitiatedSignIn();
            }
        });
	}
	// Until the posted setup has built the helper there is nothing to start or stop; the setup
	// starts the helper itself.
	public static void onStart() {
		if(mHelper != null) mHelper.onStart(BOplug.appActivity);
	}

	public static void onStop() {
		if(mHelper != null) mHelper.onStop();
	}

	public static void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Requests are routed by code. For example, 9001 goes to the helper, 2000 builds a room
		// from the picker result, and 4000 goes to the inbox handler. A code such as 1000
		// (leaderboard) or 3000 (waiting room) is accepted but nothing is done with it.
		if(requestCode >= RC_GOOGLEGAME_MIN && requestCode <= RC_GOOGLEGAME_MAX) {
			if(requestCode >= RC_GAMEHELPER_MIN && requestCode <= RC_GAMEHELPER_MAX) {
				mHelper.onActivityResult(requestCode, resultCode, intent);
			} else if(requestCode == RC_SELECT_PLAYERS) {
				// get the invitees
				if(resultCode == Activity.RESULT_OK)
				{
					// The player IDs chosen in the picker; the matching intent extras give the
					// number of auto-match slots.
					final ArrayList<String> invitees =
					intent.getStringArrayListExtra(Games.EXTRA_PLAYER_IDS);
					// get automatch criteria
					int minAutoMatchPlayers = intent.getIntExtra(Multiplayer.EXTRA_MIN_AUTOMATCH_PLAYERS, 0);
					int maxAutoMatchPlayers = intent.getIntExtra(Multiplayer.EXTRA_MAX_AUTOMATCH_PLAYERS, 0);
					Bundle autoMatchCriteria = null;
					// Auto-match criteria are attached only when the picker asked for at least one
					// auto-match player; with a minimum of 0 the room holds the invitees alone.
					if (minAutoMatchPlayers > 0) {
						autoMatchCriteria =
						RoomConfig.createAutoMatchCriteria(minAutoMatchPlayers,
						maxAutoMatchPlayers, 0);
					} else {
						autoMatchCriteria = null;
					}
					// create the room and specify a variant if appropriate
					RealTimeMessageReceivedListener messageListener = new RealTimeMessageReceivedListener() { public void onRealTimeMessageReceived(RealTimeMessage m) { Log.e("BO", "Got message! ZOT!"); } };

					// The listener and variant come from the static fields saved by the last
					// RealTime_StartGame, not from the result intent.
					RoomConfig.Builder roomConfigBuilder = RoomConfig.builder(new RoomListener(gameVariant,quickGame,minOtherPlayers,maxOtherPlayers));
					roomConfigBuilder.setVariant(gameVariant);
					roomConfigBuilder.setMessageReceivedListener(messageListener);
					roomConfigBuilder.addPlayersToInvite(invitees);
					if (autoMatchCriteria != null)
					{
						roomConfigBuilder.setAutoMatchCriteria(autoMatchCriteria);
					}
					RoomConfig roomConfig = roomConfigBuilder.build();
					// Room creation is asynchronous, and its outcome arrives in
					// RoomListener.onRoomCreated.
					Games.RealTimeMultiplayer.create(mHelper.getApiClient(), roomConfig);
				}
			} else if(requestCode == RC_INVITATION_INBOX) {
				HandleInvitationInbox(requestCode, resultCode, intent);
			}
		}
	}
	
	public static void AcceptInvitation(String invitationID) {
		// The builder first sets the stored invitation_id, and then the argument replaces it. The
		// variant still comes from the stored invitation_variant.
		RoomConfig roomConfig = newRoomConfigBuilder(true).setInvitationIdToAccept(invitationID).build();
		Games.RealTimeMultiplayer.join(mHelper.getApiClient(), roomConfig);
	}
	
	public static void ShowInvitationInbox() {
		Intent intent = Games.Invitations.getInvitationInboxIntent(mHelper.getApiClient());
		BOplug.appActivity.startActivityForResult(intent, RC_INVITATION_INBOX);
	}
	
	protected static void HandleInvitationInbox(int requestCode, int resultCode, Intent intent) {
		// Only a confirmed choice is handled. The chosen invitation replaces any stored one and is
		// joined at once.
		if(resultCode == Activity.RESULT_OK) {
			Bundle extras = intent.getExtras();
			Invitation invitation = extras.getParcelable(Multiplayer.EXTRA_INVITATION);
			
			invitation_id = invitation.getInvitationId();
			invitation_variant = invitation.getVariant();
			invitation_name = invitation.getInviter().getDisplayName();
					
			RoomConfig roomConfig = newRoomConfigBuilder(true).build();
			Games.RealTimeMultiplayer.join(mHelper.getApiClient(), roomConfig);
		}
	}
	
	protected static RoomConfig.Builder newRoomConfigBuilder(boolean accept) {
		// When accepting, the variant comes from the stored invitation; otherwise it comes from
		// the last RealTime_StartGame. The RoomListener always receives quickGame false and 1..3
		// other players, whatever the caller asked for.
		int variant = accept ? invitation_variant : gameVariant;
		RoomConfig.Builder roomConfigBuilder = RoomConfig.builder(new RoomListener(variant, false, 1, 3));
		roomConfigBuilder.setVariant(variant);
		roomConfigBuilder.setMessageReceivedListener(new RealTimeMessageReceivedListener() {
			public void onRealTimeMessageReceived(RealTimeMessage m) {
				Log.e("BO", "Got message! ZOT!"); } }
		);
		if(accept) 
			roomConfigBuilder.setInvitationIdToAccept(invitation_id);

		return roomConfigBuilder;
	}

	public static void UnlockAchievement(String achievementID) {
		// A player who is not connected is asked to sign in instead, as the unlock needs a connected
		// client.
		if(!mHelper.getApiClient().isConnected()) mHelper.beginUserInitiatedSignIn();
		else Games.Achievements.unlock(mHelper.getApiClient(), achievementID);
	}
	
	public static void SubmitScore(String leaderboardID, long score) {
		// While the client is disconnected the score is dropped without a sign-in prompt, unlike
		// UnlockAchievement.
		if(mHelper.getApiClient().isConnected())
		Games.Leaderboards.submitScore(mHelper.getApiClient(), leaderboardID, score);
	}
	
	public static void ShowLeaderboard(String leaderboardID) {
		// The result comes back with RC_LEADERBOARD, which onActivityResult accepts but does
		// nothing with.
		BOplug.appActivity.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(mHelper.getApiClient(), leaderboardID), RC_LEADERBOARD);
	}
	
	/**
	 * Saved by RealTime_StartGame so that the picker's result, handled later in onActivityResult,
	 * can build its room with the same settings.
	 */
	static int gameVariant, minOtherPlayers, maxOtherPlayers;
    static boolean quickGame;
	public static void RealTime_StartGame(int gameVariant, boolean quickGame, int minOtherPlayers, int maxOtherPlayers) {
		GoogleGame.gameVariant = gameVariant;
		GoogleGame.quickGame = quickGame;
		GoogleGame.minOtherPlayers = minOtherPlayers;
		GoogleGame.maxOtherPlayers = maxOtherPlayers;

		if(quickGame) {
			Bundle autoMatchCriteria =
					RoomConfig.createAutoMatchCriteria(minOtherPlayers, maxOtherPlayers, 0);
            RoomConfig roomConfig = newRoomConfigBuilder(false).setAutoMatchCriteria(autoMatchCriteria).build();
			Games.RealTimeMultiplayer.create(mHelper.getApiClient(), roomConfig);
		} else {
			// The final true lets the picker offer auto-match slots. Its result returns with
			// RC_SELECT_PLAYERS.
			Intent intent = Games.RealTimeMultiplayer.getSelectOpponentsIntent(mHelper.getApiClient(), minOtherPlayers, maxOtherPlayers, true);
			BOplug.appActivity.startActivityForResult(intent, RC_SELECT_PLAYERS);
		}
	}
	
	/**
	 * Every callback is empty, so room status updates are ignored here.
	 */
	static class RoomStatusListener implements RoomStatusUpdateListener {
		@Override
		public void onConnectedToRoom(Room room) {}
		@Override
		public void onDisconnectedFromRoom(Room room) {}
		@Override
		public void onP2PConnected(String participantId) {}
		@Override
		public void onP2PDisconnected(String participantId) {}
		@Override
		public void onPeerDeclined(Room room, List<String> participantIds) {}
		@Override
		public void onPeerInvitedToRoom(Room room, List<String> participantIds) {}
		@Override
		public void onPeerJoined(Room room, List<String> participantIds) {}
		@Override
		public void onPeerLeft(Room room, List<String> participantIds) {}
		@Override
		public void onPeersConnected(Room room, List<String> participantIds) {}
		@Override
		public void onPeersDisconnected(Room room, List<String> participantIds) {}
		@Override
		public void onRoomAutoMatching(Room room) {}
		@Override
		public void onRoomConnecting(Room room) {}
	}
	
	/**
	 * These callbacks open the waiting-room screen and keep currRoom in step with the room's
	 * outcome.
	 */
	static class RoomListener implements RoomUpdateListener {
		int gameVariant;
	    boolean quickGame;
		int minOtherPlayers, maxOtherPlayers;
		
		public RoomListener(int gameVariant, boolean quickGame, int minOtherPlayers, int maxOtherPlayers) {
			this.gameVariant = gameVariant;
		    this.quickGame = quickGame;
			this.minOtherPlayers = minOtherPlayers;
			this.maxOtherPlayers = maxOtherPlayers;
		}
		
		@Override
		public void onRoomCreated(int statusCode, Room room) {
			// currRoom is cleared first, so a failed creation leaves no room behind for sending or
			// InGame.
			currRoom = null;
			if (statusCode != GamesStatusCodes.STATUS_OK) {
				Log.e("BO", "Error creating game room.");
			}
			else
			{
					// Opens the waiting-room screen. Its result returns with RC_WAITING_ROOM,
					// which onActivityResult does not act on.
					Intent intent = Games.RealTimeMultiplayer.getWaitingRoomIntent(mHelper.getApiClient(), room, Integer.MAX_VALUE);
					BOplug.appActivity.startActivityForResult(intent, RC_WAITING_ROOM);
					// From this point SendMessage can target the room, but InGame stays false
					// until the room's status becomes active.
					currRoom = room;
					
					Log.e("BO", "Room created " + ((currRoom == null) ? "BEES NULL" : "NO BEES NULL"));
			}
		}
		@Override
		public void onJoinedRoom(int statusCode, Room room) {
			if (statusCode != GamesStatusCodes.STATUS_OK) {
				Log.e("BO", "Error joining game room.");
			}
			else
			{
					// A joined room is not stored here; currRoom is set only when onRoomConnected
					// reports success.
					Intent intent = Games.RealTimeMultiplayer.getWaitingRoomIntent(mHelper.getApiClient(), room, Integer.MAX_VALUE);
					BOplug.appActivity.startActivityForResult(intent, RC_WAITING_ROOM);
			}
			
		}
		@Override
		public void onLeftRoom(int statusCode, String roomID) {
			Log.e("BO","onLeftRoom!!!!!!!!!!");
		}
		// The waiting room is already open from onRoomCreated or onJoinedRoom. A room that failed
		// to connect is not kept.
		@Override
		public void onRoomConnected(int statusCode, Room room) { Log.e("BO","onRoomConnected!!!!!!!!!!"); currRoom = (statusCode == GamesStatusCodes.STATUS_OK) ? room : null; 
		}
	}
	public static void SendMessage(byte[] bytes) {
		// Sends to every participant without delivery guarantees. Nothing is sent while there is
		// no current room.
		if(currRoom != null)
		Games.RealTimeMultiplayer.sendUnreliableMessageToAll(mHelper.getApiClient(), bytes, currRoom.getRoomId());
	}
	
	public static void SendReliableMessage(byte[] bytes) {
		if(currRoom != null) {
			List<Participant> plyrs = currRoom.getParticipants();
			for (Participant p : plyrs) {
				String recipientParticipantId = p.getParticipantId();
				// Each recipient gets its own callback with 3 retries, so one message can be
				// attempted up to four times per participant.
				ReliableMessageRetry cb = new ReliableMessageRetry(bytes, 3);
				Games.RealTimeMultiplayer.sendReliableMessage(mHelper.getApiClient(), cb, bytes, currRoom.getRoomId(), recipientParticipantId);
			}
		}
	}
	
	public static boolean InGame() {
		// Needs both a stored room and an active status; a room that is still connecting counts as
		// not in game.
		return currRoom != null && currRoom.getStatus() == Room.ROOM_STATUS_ACTIVE;
	}
	
	/**
	 * Written by the invitation listener, the sign-in check and the inbox handler, and read
	 * through BOplug. A null ID means no invitation is pending.
	 */
	public static String invitation_id = null;
	public static int invitation_variant;
	public static String invitation_name;
	/**
	 * Set on successful creation or connection and cleared on failure. The send methods and
	 * ReliableMessageRetry read it.
	 */
	static Room currRoom = null;
}
