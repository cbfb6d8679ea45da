// Stand-in for Play Games services' status codes, not the real library.
package com.google.android.gms.games;

public final class GamesStatusCodes {
	public static final int STATUS_OK = 0;
	public static final int STATUS_CLIENT_RECONNECT_REQUIRED = 2;
	public static final int STATUS_REAL_TIME_CONNECTION_FAILED = 7000;
	public static final int STATUS_REAL_TIME_MESSAGE_SEND_FAILED = 7001;
}
