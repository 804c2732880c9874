/*
 * Contract for Google Play Games features: sign-in and its status, leaderboards and score
 * submission, achievements including incremental ones, and showing or hiding a +1 button.
 */
package com.tellevan;

public interface IGooglePlayServices
{
	public void googleServicesSignIn();
	public void googleServicesShowLeaderboards();
	public void googleServicesShowLeaderboard(String aLeaderboardId);
	public void googleServicesShowAchievements();
	public boolean isGoogleServicesSignedIn();
	public void googleServicesSubmitScore(String aLeaderboardID, long value);
	public void googleServicesUnlockAchievement(String aAchievementID);
	/**
	 * steps is the number of increments added to the achievement's progress.
	 */
	public void googleServicesUnlockIncrementalAchievement(String aAchievementID, int steps);
	public void googleServicesShowPlusOne();
	public void googleServicesHidePlusOne();
}
