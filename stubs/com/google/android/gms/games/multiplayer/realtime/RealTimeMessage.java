// Stand-in for a Play Games services real-time message, not the real library.
package com.google.android.gms.games.multiplayer.realtime;

public class RealTimeMessage {}
