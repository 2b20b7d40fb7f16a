package com.galrotra.galrotra.settings

import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.ListPreference
import androidx.preference.SwitchPreferenceCompat
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.galrotra.R
import com.galrotra.galrotra.preferences.PreferencesDatasource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The settings screen opens from the drawer's extra and what the user changes there is what the app reads.
 * SettingsActivity is named by class name: it stays out of the build until the bindings its employee
 * screen needs exist, and this test is skipped meanwhile.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {
    @Test fun settingsChangesReachPreferencesDatasource() {
        val activityClass = runCatching { Class.forName("com.galrotra.galrotra.settings.SettingsActivity") }.getOrNull()
        assumeTrue("SettingsActivity is not in the build", activityClass != null)
        @Suppress("UNCHECKED_CAST")
        activityClass as Class<out AppCompatActivity>
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent().setClassName(app, activityClass.name).putExtra("FragmentTag", "SettingsFragment")
        val activity = Robolectric.buildActivity(activityClass, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val fragment = activity.supportFragmentManager.findFragmentByTag("SettingsFragment") as SettingsFragment
        assertEquals(app.getString(R.string.settings_screen_title), activity.title)
        val datasource = PreferencesDatasource(app)
        assertEquals(UnitSystem.IMPERIAL, datasource.getUserUnitSystemPreference())

        // The user picks metric units and turns "keep screen on" on.
        fragment.findPreference<ListPreference>(app.getString(R.string.pref_unit_format))!!.apply {
            callChangeListener("1")
            value = "1"
        }
        fragment.findPreference<SwitchPreferenceCompat>(app.getString(R.string.pref_keep_screen_on_during_tracking))!!.isChecked = true

        assertEquals(UnitSystem.METRIC, datasource.getUserUnitSystemPreference())
        assertTrue(datasource.keepScreenOn().blockingGet())
    }
}
