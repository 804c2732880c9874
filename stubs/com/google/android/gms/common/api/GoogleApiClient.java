// Stand-in for Play services' client: keeps the clients asked for, the connection and what Games sent.
package com.google.android.gms.common.api;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class GoogleApiClient
{
	public final int requestedClients;
	public final Map<String, Long> scores = new HashMap<String, Long>();
	public final Set<String> unlockedAchievements = new HashSet<String>();
	public final Map<String, Integer> achievementSteps = new HashMap<String, Integer>();
	public boolean connected = false;

	public GoogleApiClient(int aRequestedClients)
	{
		requestedClients = aRequestedClients;
	}

	public boolean isConnected()
	{
		return connected;
	}
}
