/*
 * Robolectric tests of ISLanguage and the install-referrer receiver: how the language is chosen
 * when nothing is held, stored and read back from the preferences, and applied to resources, and
 * how the referrer broadcast is stored once its choice has been made.
 */
package com.tellevan;

import static com.tellevan.virtualpet_1.ISActivityTest.launch;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.tellevan.virtualpet_1.ISActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class LanguageAndReferrerTest
{
	SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

	@Test
	public void languageIsStoredAndRestored() throws Exception
	{
		// A new process: nothing held, nothing stored, so the device's language is taken
		Field held = ISLanguage.class.getDeclaredField("_applicationLanguaje");
		// The field is private, so reflection needs access; it is static, so set takes null as its
		// target.
		held.setAccessible(true);
		held.set(null, null);
		// With nothing held or stored, the German default gives "de" and is stored in
		// Locale.toString form, "de_DE".
		Locale.setDefault(Locale.GERMANY);
		ISActivity activity = launch().get();
		assertEquals("de", ISLanguage.getDefaultLanguage());
		assertEquals("de_DE", preferences.getString("language", null));

		// Setting the language also changes the activity's resource configuration.
		ISLanguage.setDefaultLanguage("es");
		assertEquals("es", ISLanguage.getDefaultLanguage());
		assertEquals("es", activity.getResources().getConfiguration().locale.getLanguage());

		// On Initialize, the stored "fr_FR" replaces the "es" held in memory.
		preferences.edit().putString("language", "fr_FR").commit();
		ISLanguage.Initialize(activity);
		assertEquals("fr", ISLanguage.getDefaultLanguage());
		assertEquals("fr_FR", preferences.getString("language", null));
		assertEquals("fr_FR", ISLanguage.getSettedResources().getConfiguration().locale.toString());
	}

	void sendReferrer(String aExtra)
	{
		// The referrer string is sent under the extra name given, so the test can leave out the
		// expected "referrer" extra.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra(aExtra, "utm_source=pets"));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void installReferrerIsStored()
	{
		sendReferrer("referrer");
		assertEquals("utm_source=pets", preferences.getString("referrer", null));
		// Math.abs accepts either 1 or -1 for the stored appNext value.
		assertEquals(1, Math.abs(preferences.getInt("appNext", 0)));

		// Decided once: the stored choice stays
		preferences.edit().putInt("appNext", 1).commit();
		// Without a "referrer" extra, "ERROR!" is stored in its place.
		sendReferrer("other");
		assertEquals("ERROR!", preferences.getString("referrer", null));
		assertEquals(1, preferences.getInt("appNext", 0));
	}
}
