package com.jalrorel.BO_b4nextpeer;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.Multiplayer;
import com.google.android.gms.games.multiplayer.Participant;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

public class MultiplayerTest extends HostTest {

	/**
	 * Lists the current room's participant ids in room order; GoogleGame.currRoom must already be
	 * set.
	 */
	static List<String> players() {
		List<String> ids = new ArrayList<>();
		for (Participant p : GoogleGame.currRoom.getParticipants())
			ids.add(p.getParticipantId());
		return ids;
	}

	@Test
	public void quickGameMakesAnAutomatchRoomAndStartsIt() {
		initGameService();
		BOplug.GameService_MP_StartGame(1, true, 1, 1);
		// A quick game starts exactly one screen for result, with code 3000, and no opponent
		// picker.
		assertEquals(3000, screens.getNextStartedActivityForResult().requestCode);
		assertNull(screens.getNextStartedActivityForResult());
		assertEquals(Arrays.asList("me", "auto1"), players());
		assertTrue(BOplug.GameService_MP_InGame());
	}

	@Test
	public void pickedOpponentsMakeTheRoomAndCancellingMakesNone() {
		initGameService();
		BOplug.GameService_MP_StartGame(2, false, 1, 3);
		IntentForResult select = screens.getNextStartedActivityForResult();
		assertEquals(2000, select.requestCode);
		screens.receiveResult(select.intent, Activity.RESULT_CANCELED, null);
		assertFalse(BOplug.GameService_MP_InGame());

		// The picker's answer names ann and bob and asks for exactly one automatch player, giving
		// me, ann, bob and auto1.
		Intent picked = new Intent().putStringArrayListExtra(Games.EXTRA_PLAYER_IDS, new ArrayList<>(Arrays.asList("ann", "bob")))
				.putExtra(Multiplayer.EXTRA_MIN_AUTOMATCH_PLAYERS, 1).putExtra(Multiplayer.EXTRA_MAX_AUTOMATCH_PLAYERS, 1);
		screens.receiveResult(select.intent, Activity.RESULT_OK, picked);
		assertEquals(Arrays.asList("me", "ann", "bob", "auto1"), players());
		assertTrue(BOplug.GameService_MP_InGame());
	}

	@Test
	public void signedOutPlayerGetsNoRoom() {
		GoogleApiClient.playerSignedIn = false;
		initGameService();
		BOplug.GameService_MP_StartGame(1, true, 1, 1);
		assertFalse(BOplug.GameService_MP_InGame());
	}

	@Test
	public void receivedInvitationIsKeptJoinedAndCleared() {
		initGameService();
		Games.Invitations.listener.onInvitationReceived(new Invitation("inv1", 5, new Participant("p9", "Nina")));
		assertTrue(BOplug.GameService_MP_HaveInvitation());
		assertEquals("inv1", BOplug.GameService_MP_Invitation_ID());
		assertEquals(5, BOplug.GameService_MP_Invitation_Variant());
		assertEquals("Nina", BOplug.GameService_MP_Invitation_Name());

		BOplug.GameService_MP_AcceptInvitation("inv1");
		assertEquals(Arrays.asList("p9", "me"), players());
		assertTrue(BOplug.GameService_MP_InGame());

		// Removing the invitation by its id must clear it, even after it has been accepted.
		Games.Invitations.listener.onInvitationRemoved("inv1");
		assertFalse(BOplug.GameService_MP_HaveInvitation());
	}

	@Test
	public void invitationPickedInTheInboxIsJoined() {
		initGameService();
		BOplug.GameService_MP_ShowInvitationInbox();
		IntentForResult inbox = screens.getNextStartedActivityForResult();
		assertEquals(4000, inbox.requestCode);
		screens.receiveResult(inbox.intent, Activity.RESULT_OK,
				new Intent().putExtra(Multiplayer.EXTRA_INVITATION, new Invitation("inv2", 3, new Participant("p7", "Otto"))));
		assertEquals("Otto", BOplug.GameService_MP_Invitation_Name());
		assertEquals(Arrays.asList("p7", "me"), players());

		Participant away = new Participant("p8", "Ugo");
		away.connected = false;
		Games.Invitations.listener.onInvitationReceived(new Invitation("inv4", 3, away));
		BOplug.GameService_MP_AcceptInvitation("inv4");
		assertFalse(BOplug.GameService_MP_InGame());
		BOplug.GameService_MP_SendMessage(new byte[] {1});
		assertNull(Games.RealTimeMultiplayer.sent.get("p8"));
	}

	@Test
	public void invitationTheGameWasOpenedWithIsJoinedAtSignIn() {
		GoogleApiClient.openedWith = new Invitation("inv3", 2, new Participant("p5", "Pia"));
		initGameService();
		assertEquals("inv3", BOplug.GameService_MP_Invitation_ID());
		assertEquals(Arrays.asList("p5", "me"), players());
	}

	@Test
	public void messagesReachTheOtherPlayersAndFailedReliableSendsAreRetried() {
		initGameService();
		byte[] bytes = {1, 2};
		BOplug.GameService_MP_SendMessage(bytes);
		assertTrue(Games.RealTimeMultiplayer.sent.isEmpty());

		BOplug.GameService_MP_StartGame(1, true, 2, 2);
		BOplug.GameService_MP_SendMessage(bytes);
		// Messages go to every participant except me, and each receives the same array instance.
		assertNull(Games.RealTimeMultiplayer.sent.get("me"));
		assertSame(bytes, Games.RealTimeMultiplayer.sent.get("auto1").get(0));
		assertSame(bytes, Games.RealTimeMultiplayer.sent.get("auto2").get(0));

		Games.RealTimeMultiplayer.sent.clear();
		// Index 2 is auto2, because the room is me, auto1, auto2; disconnecting it makes every
		// reliable send to it fail.
		GoogleGame.currRoom.getParticipants().get(2).connected = false;
		GoogleGame.SendReliableMessage(bytes);
		assertEquals(1, Games.RealTimeMultiplayer.sent.get("auto1").size());
		// auto2 gets four sends in all, so a failed reliable send is retried, but only three
		// times.
		assertEquals(4, Games.RealTimeMultiplayer.sent.get("auto2").size());
	}
}
