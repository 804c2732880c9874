// Stand-in for the Play Games sign-in helper: sign-in ends after the call and succeeds when the
// device holds a com.google account; a sign-in asked for while one is under way joins it.
package com.google.example.games.basegameutils;

import android.accounts.AccountManager;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.google.android.gms.common.api.GoogleApiClient;

public abstract class BaseGameActivity extends Activity
{
	public static final int CLIENT_GAMES = 1;
	public static final int CLIENT_PLUS = 2;
	public static final int CLIENT_APPSTATE = 4;

	private int mRequestedClients = 0;
	private GoogleApiClient mApiClient = null;
	private boolean mSigningIn = false;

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
		if (mSigningIn)
			return;
		mSigningIn = true;
		new Handler(getMainLooper()).post(new Runnable()
		{
			public void run()
			{
				mSigningIn = false;
				mApiClient.connected = AccountManager.get(BaseGameActivity.this).getAccountsByType("com.google").length > 0;
				if (mApiClient.isConnected())
					onSignInSucceeded();
				else
					onSignInFailed();
			}
		});
	}

	public abstract void onSignInFailed();

	public abstract void onSignInSucceeded();
}
