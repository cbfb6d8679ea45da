package com.jalrorel.BO_b4nextpeer.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jalrorel.BO_b4nextpeer.BOplug;

/** A game engine's host activity, as far as the plug-in sees it: it binds BOplug and forwards its lifecycle. */
public class ExampleHost extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// BOplugTest expects this title and the host's own package name to reach BOplug, and the
		// music stream to be the host's volume stream.
		BOplug.onCreate(this, "BO example", getPackageName());
	}

	@Override
	protected void onStart() {
		super.onStart();
		BOplug.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		BOplug.onStop();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Results of the screens the plug-in starts, such as the sign-in resolution, reach it only
		// through this call.
		BOplug.onActivityResult(requestCode, resultCode, intent);
	}
}
