/*
 * Holds the app's language in static state. Initialize must run first, because every other method
 * reads _mainActivity or the resources cached by setDefaultLanguage. setDefaultLanguage builds a
 * Locale from a "lang" or "lang_COUNTRY" string, applies it to the activity's Resources and saves
 * it under "language". getSettedResources reapplies the saved language, and getDefaultLanguage
 * returns only its lowercase language part.
 */
package com.tellevan;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;

import java.util.Locale;

public class ISLanguage 
{
	private static final String TAG = "BXLanguage";
	private static Activity _mainActivity = null;
	private static String _applicationLanguaje = null;
	private static Resources _resources = null;
	private static Locale _locale = null;	
	private static Configuration _configuration = null;
	private static DisplayMetrics _displayMetrics = null;
	
	public static void Initialize(final Activity aActivity)
	{
		ISLanguage._mainActivity = aActivity;
		// _applicationLanguaje is null before this point, so with no saved pref setDefaultLanguage
		// receives null and falls back to Locale.getDefault().
		ISLanguage._applicationLanguaje =  PreferenceManager.getDefaultSharedPreferences(_mainActivity).getString("language", ISLanguage._applicationLanguaje);
		setDefaultLanguage(_applicationLanguaje);
	}
	
	public static String getDefaultLanguage()
	{
		String locale = ISLanguage._mainActivity.getResources().getConfiguration().locale.getLanguage();
		String[] language_type;
		if(ISLanguage._applicationLanguaje != null && !ISLanguage._applicationLanguaje.isEmpty())
		{
			Log.i(TAG, "getDefaultLanguage() from _applicationLanguaje");
			
			language_type = ISLanguage._applicationLanguaje.split("_");
		}
		else
		{
			Log.i(TAG, "getDefaultLanguage() from locale android");
			
			language_type = locale.split("_");
		}
		Log.i(TAG, "Default languaje = " + language_type[0]);
		Log.i(TAG, "Language from device = " + locale);
		// For example, a saved "es_ES" returns "es"; with nothing saved, the device locale's
		// language is returned.
		return language_type[0].toLowerCase();
	}
	
	/**
	 * Relies on _resources, _configuration and _displayMetrics set by setDefaultLanguage; before
	 * Initialize they are null.
	 */
	public static Resources getSettedResources()
	{
		
		if(ISLanguage._applicationLanguaje!= null && !ISLanguage._applicationLanguaje.isEmpty())
		{
			// Split on underscore: "pt_BR" gives Locale("pt", "BR"), and "fr" gives Locale("fr",
			// "").
			_locale = new Locale(_applicationLanguaje.split("_")[0], _applicationLanguaje.contains("_") ? _applicationLanguaje.split("_")[1] : ""); 
			
			_configuration.locale = _locale;
		}
		_resources.updateConfiguration(_configuration, _displayMetrics);		
		return _resources;
	}
	
	public static void setDefaultLanguage(String aLanguage)
	{
		if(aLanguage != null && !aLanguage.isEmpty())
			_locale = new Locale(aLanguage.split("_")[0], aLanguage.contains("_") ? aLanguage.split("_")[1] : ""); 
		else
			_locale = Locale.getDefault();
		
		_resources = ISLanguage._mainActivity.getResources();
		_displayMetrics = _resources.getDisplayMetrics();
		_configuration = _resources.getConfiguration();
		_configuration.locale = _locale;
		_resources.updateConfiguration(_configuration, _displayMetrics);
		
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ISLanguage._mainActivity).edit();    	
		// Locale.toString yields the saved form, e.g. "pt_BR". Storing it in _applicationLanguaje
		// as well keeps getDefaultLanguage and getSettedResources consistent with the pref.
		editor.putString("language", _configuration.locale.toString());
		editor.commit();		
		ISLanguage._applicationLanguaje = _configuration.locale.toString();
	}
}
