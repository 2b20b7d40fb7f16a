/*
 * Hosts the settings screens in a single fragment container. onCreate reads a tag from the
 * launching intent's extras, maps it to a first fragment and a window title, and adds that
 * fragment to the back stack. Callbacks from the hosted fragments then open further screens in the
 * same container. Back navigation finishes the activity instead of popping that first entry, so
 * the container is never left empty.
 */
package com.galrotra.galrotra.settings

import android.os.Bundle
import android.view.MenuItem
import com.galrotra.galrotra.R
import com.galrotra.galrotra.databinding.ActivitySettingsBinding
import com.galrotra.galrotra.gps.GpsStatusFragment
import com.galrotra.galrotra.settings.employee.more.MoreEmployeeSettingsFragment
import com.galrotra.galrotra.utils.showFragmentSlideLeft
import com.galrotra.galrotra.utils.showFragmentSlideUp
import dagger.hilt.android.AndroidEntryPoint

/**
 * The activity implements each hosted fragment's interaction listener, so those fragments reach
 * the callbacks at the end of this class.
 */
@AndroidEntryPoint(InjectReportingActivity::class)
class SettingsActivity : Hilt_SettingsActivity(), ApiSettingsFragment.ApiSettingsFragmentInteractionListener, MoreEmployeeSettingsFragment.OnMoreEmployeeSettingsFragmentInteractionListener, SettingsFragment.SettingsFragmentInteractionListener {

    /**
     * FRAGMENT_TAG is the intent extra key. onCreate accepts only the first three screen tags as
     * its value, and the rest label screens opened by callbacks.
     */
    companion object {
        private const val FRAGMENT_TAG = "FragmentTag"
        private const val FRAGMENT_SETTINGS = "SettingsFragment"
        private const val FRAGMENT_EMPLOYEE_PREFS = "EmployeeSettingsFragment"
        private const val FRAGMENT_EMPLOYEE_USER_SETTINGS = "EmployeeUserSettingsFragment"
        private const val FRAGMENT_EMPLOYEE_SETTINGS_COMPOSE = "EmployeeSettingsComposeFragment"
        private const val EMPLOYEE_SETTINGS_MORE = "MoreEmployeeSettingsFragment"
        private const val FRAGMENT_GPS_STATUS = "GpsStatusFragment"
        private const val FRAGMENT_NOTIFICATION_SETTINGS = "NotificationSettingsFragment"
    }

    /**
     * The binding is held only from onCreate until onDestroy, which clears it.
     */
    private var viewBinding: ActivitySettingsBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivitySettingsBinding.inflate(layoutInflater).also { setContentView(it.root) }

        val fragmentTag = intent.extras?.getString(FRAGMENT_TAG)
        // After recreation the fragment manager restores the fragment under its tag, and this
        // check keeps it from being added a second time.
        if (supportFragmentManager.findFragmentByTag(fragmentTag) == null) {
            // A tag outside these three branches, including a missing extra, reaches the else
            // branch and throws.
            when (fragmentTag) {
                FRAGMENT_SETTINGS -> Pair(
                    SettingsFragment.newInstance(), getString(R.string.settings_screen_title)
                )

                FRAGMENT_EMPLOYEE_PREFS -> Pair(
                    ApiSettingsFragment.newInstance(), getString(R.string.api_settings)
                )

                FRAGMENT_EMPLOYEE_USER_SETTINGS -> Pair(
                    EmployeeUserSettingsFragment.newInstance(),
                    getString(R.string.pref_user_settings)
                )

                else -> throw UnsupportedOperationException("Invalid fragment tag")
            }.let {
                title = it.second
                // The first fragment is also put on the back stack, so it counts as one entry in
                // onBackPressed.
                supportFragmentManager.beginTransaction()
                    .add(R.id.fragment_container, it.first, fragmentTag)
                    .addToBackStack(fragmentTag)
                    .commit()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        viewBinding = null
    }

    override fun onBackPressed() {
        // For example, after a callback has put a second entry on the stack, back pops it. With
        // only the first entry left, the activity finishes.
        if (supportFragmentManager.backStackEntryCount > 1) {
            super.onBackPressed()
        } else {
            finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle the back button press for the action bar home/back menu item
        if (item.itemId == android.R.id.home) {
            // The toolbar home item follows the same back rule, but the method still returns the
            // superclass result.
            onBackPressed()
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onBetaFeatures() {
        showFragmentSlideUp(
            R.id.fragment_container,
            BetaFeatureSettingsFragment.newInstance(),
            FRAGMENT_EMPLOYEE_SETTINGS_COMPOSE
        )
    }

    override fun onMoreOptions() {
        showFragmentSlideUp(
            R.id.fragment_container,
            MoreEmployeeSettingsFragment.getInstance(),
            EMPLOYEE_SETTINGS_MORE
        )
    }

    override fun onGpsStatus() {
        showFragmentSlideUp(
            R.id.fragment_container, GpsStatusFragment.getInstance(), FRAGMENT_GPS_STATUS
        )
    }

    /**
     * Unlike the three callbacks above, which slide up, notification settings slide in from the
     * left.
     */
    override fun onNotificationSettingsSelected() {
        showFragmentSlideLeft(
            R.id.fragment_container,
            NotificationSettingsFragment.getInstance(),
            FRAGMENT_NOTIFICATION_SETTINGS
        )
    }
}
