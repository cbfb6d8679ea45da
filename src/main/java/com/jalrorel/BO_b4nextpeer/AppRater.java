package com.jalrorel.BO_b4nextpeer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

// For Rating screen
public class AppRater {
	
	/**
     * Shows the native game store screen - Google play store or amazon store. All the app developer needs to do is make sure the packagename is filled in correctly (it does this automatically with 
     * BOplug.appPackage in BOplug.onCreate).
     * @param mContext - The activity context
     */
    public static void showRateScreen(final Context mContext)
    {
    	showStoreScreen(mContext, BOplug.appPackage);
    }
    
    /**
     * Requires BOplug.onCreate to have run first, since it posts to BOplug.hdlr; the store intent
     * is then started on the main thread.
     */
    public static void showStoreScreen(final Context mContext, final String pn)
    {
    	BOplug.hdlr.post(new Runnable() { public void run() {
    		if(BOplug.Amazon)
    			mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("amzn://apps/android?p="+pn)));
    		else
    			mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+pn)));
    	}});
    }
	
}
