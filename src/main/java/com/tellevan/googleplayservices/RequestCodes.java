/*
 * Fixed integer request codes passed to startActivityForResult; ISActivity uses the achievement,
 * single-leaderboard and all-leaderboards codes when it opens the Google Play Games screens.
 */
package com.tellevan.googleplayservices;

public class RequestCodes
{
	// Request codes for the UIs that games can show
	public final static int RC_SELECT_PLAYERS = 10000;
	public final static int RC_INVITATION_INBOX = 10001;
	public final static int RC_WAITING_ROOM = 10002;
	public final static int REQUEST_ACHIEVEMENTS = 11111;
	public final static int REQUEST_LEADERBOARDS = 22222;
	public final static int REQUEST_ALL_LEADERBOARDS = 33333;
	public final static int REQUEST_ServicesNotAvaiableDialog = 1919;
}
