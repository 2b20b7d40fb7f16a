/*
 * Checks that changes made on the settings screen reach the app's preference storage. A minimal
 * AppCompat activity hosts SettingsFragment and implements its interaction listener, so a click on
 * the notifications entry shows up as a flag. The test edits two preferences and clicks that entry
 * through the fragment's own preference objects. It then reads the results back through a new
 * PreferencesDatasource built on the same application context.
 */
package com.galrotra.galrotra.settings

import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.ListPreference
import androidx.preference.SwitchPreferenceCompat
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.galrotra.R
import com.galrotra.galrotra.preferences.PreferencesDatasource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** What the user changes on the settings screen is what the app reads through PreferencesDatasource. */
@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {
    class Host : AppCompatActivity(), SettingsFragment.SettingsFragmentInteractionListener {
        var notificationSettingsOpened = false
        override fun onCreate(savedInstanceState: Bundle?) {
            // AppCompat widgets need an AppCompat theme, and setting it before super.onCreate
            // applies it to the window the fragment inflates into.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
            super.onCreate(savedInstanceState)
            // commitNow attaches the fragment synchronously, so it can be found by the "settings"
            // tag as soon as setup() returns.
            supportFragmentManager.beginTransaction().add(android.R.id.content, SettingsFragment.newInstance(), "settings").commitNow()
        }
        override fun onNotificationSettingsSelected() { notificationSettingsOpened = true }
    }

    @Test fun changedSettingsAreReadByTheApp() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        // Runs any work still posted on the main looper before the test looks at the fragment.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        val fragment = host.supportFragmentManager.findFragmentByTag("settings") as SettingsFragment
        val datasource = PreferencesDatasource(host.applicationContext)
        // Baseline before any edit, so the METRIC result below can only come from the list change.
        assertEquals(UnitSystem.IMPERIAL, datasource.getUserUnitSystemPreference())

        // Setting value on the ListPreference persists the entry value "1", which the test expects
        // to read back as METRIC.
        fragment.findPreference<ListPreference>(host.getString(R.string.pref_unit_format))!!.value = "1"
        fragment.findPreference<SwitchPreferenceCompat>(host.getString(R.string.pref_keep_screen_on_during_tracking))!!.isChecked = true
        // Calling onPreferenceTreeClick directly uses the fragment's own click handling, which is
        // expected to end in the host's onNotificationSettingsSelected.
        fragment.onPreferenceTreeClick(fragment.findPreference(host.getString(R.string.settings_notifications_key))!!)

        assertEquals(UnitSystem.METRIC, datasource.getUserUnitSystemPreference())
        assertTrue(datasource.keepScreenOn().blockingGet())
        assertTrue(host.notificationSettingsOpened)
    }
}
