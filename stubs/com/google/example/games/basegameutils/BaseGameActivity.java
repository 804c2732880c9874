// Stand-in for the Play Games sign-in helper (BaseGameActivity): no sign-in service is asked.
// Sign-in succeeds when the device holds an account of type com.google, and the matching
// callback runs either way.
package com.google.example.games.basegameutils;

import android.accounts.AccountManager;
import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

public abstract class BaseGameActivity extends Activity
{
	public static final int CLIENT_GAMES = 1;
	public static final int CLIENT_PLUS = 2;
	public static final int CLIENT_APPSTATE = 4;

	private int mRequestedClients = 0;
	private GoogleApiClient mApiClient = null;

	protected void setRequestedClients(int requestedClients)
	{
		mRequestedClients = requestedClients;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mApiClient = new GoogleApiClient(mRequestedClients);
	}

	public GoogleApiClient getApiClient()
	{
		return mApiClient;
	}

	public boolean isSignedIn()
	{
		return mApiClient.isConnected();
	}

	public void beginUserInitiatedSignIn()
	{
		mApiClient.setConnected(AccountManager.get(this).getAccountsByType("com.google").length > 0);
		if (mApiClient.isConnected())
			onSignInSucceeded();
		else
			onSignInFailed();
	}

	public abstract void onSignInFailed();

	public abstract void onSignInSucceeded();
}
