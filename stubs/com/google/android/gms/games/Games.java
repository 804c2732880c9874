// Stand-in for Play Games: the intents name the screen asked for; progress is kept on the client.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public final class Games
{
	public static final String EXTRA_LEADERBOARD_ID = "com.google.android.gms.games.LEADERBOARD_ID";

	public static final class Leaderboards
	{
		public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId)
		{
			return new Intent("com.google.android.gms.games.SHOW_LEADERBOARD").putExtra(EXTRA_LEADERBOARD_ID, leaderboardId);
		}

		public static Intent getAllLeaderboardsIntent(GoogleApiClient client)
		{
			return new Intent("com.google.android.gms.games.SHOW_LEADERBOARDS");
		}

		/**
		 * This stub only keeps the latest score per leaderboard in the client's map, where the
		 * real call submits it to Play Games.
		 */
		public static void submitScore(GoogleApiClient client, String leaderboardId, long score)
		{
			client.scores.put(leaderboardId, score);
		}
	}

	public static final class Achievements
	{
		public static Intent getAchievementsIntent(GoogleApiClient client)
		{
			return new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS");
		}

		public static void unlock(GoogleApiClient client, String achievementId)
		{
			client.unlockedAchievements.add(achievementId);
		}

		public static void increment(GoogleApiClient client, String achievementId, int steps)
		{
			Integer done = client.achievementSteps.get(achievementId);
			client.achievementSteps.put(achievementId, (done == null ? 0 : done) + steps);
		}
	}
}
