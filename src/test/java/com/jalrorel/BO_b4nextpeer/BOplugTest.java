/*
 * Checks the plug-in's side of the host. onCreate must bind the activity, package and title and
 * set the music volume stream. The game service must be reached only after GameService_Init, and
 * from then on its client follows the host's start and stop. The store calls must open market
 * pages, and the banner must be attached to the content view, hidden, shown at top or bottom, and
 * hidden again.
 */
package com.jalrorel.BO_b4nextpeer;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.Arrays;

import org.junit.Test;

public class BOplugTest extends HostTest {

	@Test
	public void bindsToTheHostAndReachesTheGameServiceOnlyOnceInUse() {
		assertSame(activity, BOplug.appActivity);
		assertEquals(activity.getPackageName(), BOplug.appPackage);
		assertEquals("BO example", BOplug.appTitle);
		assertEquals(AudioManager.STREAM_MUSIC, activity.getVolumeControlStream());
		assertFalse(BOplug.GameService_SigningIn());
		assertFalse(BOplug.GameService_SignedIn());
		// Calling these before GameService_Init must not throw, since any exception fails the
		// test.
		BOplug.onStop();
		BOplug.onActivityResult(9001, Activity.RESULT_OK, null);

		BOplug.GameService_Init();
		// A pause and stop followed by restart must leave the client connected, so the next start
		// reconnects it.
		host.pause().stop();
		host.restart();
		idle();
		assertTrue(GoogleGame.mHelper.getApiClient().isConnected());
		host.stop();
		assertFalse(GoogleGame.mHelper.getApiClient().isConnected());
		host.start();
		assertTrue(GoogleGame.mHelper.getApiClient().isConnected());
	}

	@Test
	public void storeScreensOpenTheAppsPages() {
		BOplug.Rate_Dialog();
		idle();
		Intent rate = screens.getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=" + activity.getPackageName(), rate.getDataString());
		BOplug.Show_Store_Screen("com.example.other");
		idle();
		assertEquals("market://details?id=com.example.other", screens.getNextStartedActivity().getDataString());
	}

	@Test
	public void bannerIsAttachedHiddenThenShownAtTopOrBottom() {
		BOplug.Admob_Init("unit", "dev1|dev2");
		idle();
		// The banner is wrapped in a RelativeLayout, which is itself added to the activity's
		// content view.
		RelativeLayout overlay = (RelativeLayout) BOplug.adView.getParent();
		assertSame(activity.findViewById(android.R.id.content), overlay.getParent());
		assertEquals(View.INVISIBLE, BOplug.adView.getVisibility());
		assertFalse(BOplug.adView.isEnabled());
		// The second argument is split on the bar, giving one test device per part.
		assertEquals(Arrays.asList("dev1", "dev2"), BOplug.adView.request.testDevices);

		BOplug.Admob_Show(true);
		idle();
		assertEquals(View.VISIBLE, BOplug.adView.getVisibility());
		assertTrue(BOplug.adView.isEnabled());
		int[] rules = ((RelativeLayout.LayoutParams) BOplug.adView.getLayoutParams()).getRules();
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_TOP]);
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_HORIZONTAL]);

		BOplug.Admob_Show(false);
		idle();
		rules = ((RelativeLayout.LayoutParams) BOplug.adView.getLayoutParams()).getRules();
		// Showing at the bottom must drop the earlier top rule, or both rules would apply at once.
		assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_TOP]);
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_HORIZONTAL]);

		BOplug.Admob_Hide();
		idle();
		assertEquals(View.INVISIBLE, BOplug.adView.getVisibility());
		assertFalse(BOplug.adView.isEnabled());
	}

	@Test
	public void bannerWithoutAdUnitIsNotAttached() {
		// An empty ad unit id must leave the banner detached from any parent.
		BOplug.Admob_Init("", "dev1");
		idle();
		assertNull(BOplug.adView.getParent());
	}
}
