/*
 * Static bridge between the host game and Android services: rating and store screens, a banner ad,
 * and Google Play Games sign-in, achievements, leaderboards and real-time multiplayer. onCreate
 * must run first, because it stores the activity and the main-thread handler that every other call
 * uses. Game-service calls only go through to GoogleGame after GameService_Init sets
 * useGameService. Banner work is posted to the main thread: Admob_Init builds the view hidden, and
 * Admob_Show and Admob_Hide later change where it sits and whether it is visible.
 */
package com.jalrorel.BO_b4nextpeer;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class BOplug {

	public static final boolean Amazon = false;
	
	public static Activity appActivity;
	/**
	 * Created by Admob_Init; Admob_Show and Admob_Hide dereference it, so they need Admob_Init to
	 * have run first.
	 */
	static AdView adView;
	/**
	 * Bound to the main looper, so every runnable posted through it runs on the UI thread; it
	 * stays null until onCreate runs.
	 */
	public static Handler hdlr;
	public static String appTitle, appPackage;
	public static void onCreate(Activity myActivity, String appName, String packName) {
		appActivity = myActivity;
		hdlr = new Handler(Looper.getMainLooper());
		
		appTitle = appName;
		appPackage = packName;
		
		// Makes the hardware volume keys adjust the music stream while this activity is in front.
		myActivity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
	}
	
	/**
	 * Lifecycle calls are passed to the game helper only after GameService_Init; before that they
	 * only log.
	 */
	public static void onStart() {
		if(useGameService)
			GoogleGame.onStart();
		Log.w("BO","Start!!!!!!!!!!!!!!!!!!!!!!!!!!!");
	}
	
	public static void onStop() {
		if(useGameService)
			GoogleGame.onStop();
		Log.w("BO","Stop!!!!!!!!!!!!!!!!!!!!!!!!!!!");
	}
	
	public static void onActivityResult(int requestCode, int responseCode, Intent intent) {
		if(useGameService)	GoogleGame.onActivityResult(requestCode, responseCode, intent);
	}
	/**
	 * Set only by GameService_Init. While it is false, the GameService_ sign-in, achievement,
	 * score and leaderboard calls do nothing, and the sign-in queries return false.
	 */
	public static boolean useGameService = false;

	
	
	//Google Game Services Wrapper Code
	//Should be dependent on Google Play Services running on the target device
	//
	public static void GameService_Init() { GoogleGame.onCreate(); useGameService = true; }
	public static void GameService_SignIn() { if(useGameService) GoogleGame.SignIn(); }
	/**
	 * GoogleGame.signingIn starts out true, so once the service is initialised this reports true
	 * until the helper reports success or failure.
	 */
	public static boolean GameService_SigningIn() { return (!useGameService) ? false: GoogleGame.signingIn; }
	public static boolean GameService_SignedIn() { return (!useGameService) ? false: GoogleGame.signedIn; }
	public static void GameService_UnlockAchievement(String achieveID) { if(useGameService) GoogleGame.UnlockAchievement(achieveID); }
	public static void GameService_SubmitScore(String leaderboardID, long score) { if(useGameService) GoogleGame.SubmitScore(leaderboardID, score); }
	public static void GameService_ShowLeaderboard(String leaderboardID) { if(useGameService) GoogleGame.ShowLeaderboard(leaderboardID); }
	
	//Rating Screen Wrapper Code
	//Required for using the AppRater screen
	public static void Rate_Dialog() { 
		// Uses the package name stored by onCreate.
		AppRater.showRateScreen(appActivity);
	}
	
	//Opens the Play/Amazon Store of a specified App
	public static void Show_Store_Screen(String packageName) {
		AppRater.showStoreScreen(appActivity, packageName);
	}
	
	
	//Helper code for Adomob Ads
	//
	public static void Admob_Init(final String appID, final String testDeviceIDs) {
		// The view is constructed on the calling thread. Its layout, listener and request are set
		// up later in the posted runnable.
		adView = new AdView(appActivity);
		
		hdlr.post(new Runnable() { 
            
            @Override 
            public void run() { 
            	final RelativeLayout layout = new RelativeLayout(appActivity);
            	// A full-screen RelativeLayout is laid over the existing content so the banner can
            	// be anchored to its top or bottom edge.
            	appActivity.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
            	
            	adView.setAdListener(new AdListener(){
            		// The banner is added to the layout on its first successful load only, because
            		// a view that already has a parent cannot be added again.
            		boolean firstTime = true;
                    @Override
                    public void onAdLoaded() {
	                    if(firstTime) {
	                    	firstTime = false;
	                    	layout.addView(adView);
	                    }
                    }
                });
            	adView.setAdUnitId(appID);
            	adView.setAdSize(AdSize.FULL_BANNER);

            	RelativeLayout.LayoutParams lyParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            	lyParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
            	adView.setLayoutParams(lyParam);
            	
            	AdRequest.Builder bldr = new AdRequest.Builder();
            	
            	//Registered test devices get test ads instead of live ones
            	String[] idArr = testDeviceIDs.split("\\|");
            	// testDeviceIDs holds '|'-separated IDs; for example "A|B" registers two test
            	// devices.
            	for(int i = 0; i < idArr.length; i++)
            		bldr.addTestDevice(idArr[i]);
            	AdRequest adRequest = bldr.build();
            	
            	// The banner starts disabled and invisible, so it stays hidden after loading until
            	// Admob_Show is called.
            	adView.setEnabled(false);
            	adView.setVisibility(View.INVISIBLE);
            	
            	adView.loadAd(adRequest);
            } 
        });
	}
	
	public static void Admob_Show(final boolean atTop) {
		hdlr.post(new Runnable() {
			@Override 
			public void run() { 
            	RelativeLayout.LayoutParams lyParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            	// The layout params are rebuilt on each call, so the banner can move between the
            	// top and bottom edges, always centred horizontally.
            	lyParam.addRule(atTop ? RelativeLayout.ALIGN_PARENT_TOP : RelativeLayout.ALIGN_PARENT_BOTTOM);
            	lyParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
            	adView.setLayoutParams(lyParam);
				adView.setEnabled(true); 
				adView.setVisibility(View.VISIBLE);
			}
		});
	}
	
	public static void Admob_Hide() {
		hdlr.post(new Runnable() {
			@Override 
			public void run() { 
				adView.setEnabled(false); 
				adView.setVisibility(View.INVISIBLE);
			}
		});
	}
	
	
	
	//Helper code for Google Game Services Multiplayer
	//
	public static void GameService_MP_StartGame(int gameVariant, boolean quickGame, int minOtherPlayers, int maxOtherPlayers) { 
		Log.e("BO","We are does the MP yo.");
		// Unlike the wrappers above, these multiplayer calls do not check useGameService. They
		// reach GoogleGame directly and dereference its helper, so GameService_Init must have run
		// first.
		GoogleGame.RealTime_StartGame(gameVariant, quickGame, minOtherPlayers, maxOtherPlayers);
	}
	
	public static boolean GameService_MP_HaveInvitation() {
		// An invitation counts as pending while GoogleGame.invitation_id is non-null. The removal
		// listener sets it back to null.
		return GoogleGame.invitation_id != null;
	}
	
	public static String GameService_MP_Invitation_ID() {
		return GoogleGame.invitation_id;
	}
	
	public static int GameService_MP_Invitation_Variant() {
		return GoogleGame.invitation_variant;
	}
	
	public static String GameService_MP_Invitation_Name() {
		return GoogleGame.invitation_name;
	}
	
	public static void GameService_MP_AcceptInvitation(String invitationID) {
		GoogleGame.AcceptInvitation(invitationID);
	}
	
	public static void GameService_MP_ShowInvitationInbox() {
		GoogleGame.ShowInvitationInbox();
	}
	
	public static boolean GameService_MP_InGame() {
		return GoogleGame.InGame();
	}
	public static void GameService_MP_SendMessage(byte[] bytes) {
		GoogleGame.SendMessage(bytes);
	}
}
