/*
 * Shows employee API settings, stored in a dedicated shared-preferences file, but only when
 * employee settings allow them. Taps on two preference keys go to the host context through its
 * listener interface, which the host must implement or attaching fails. While the screen is
 * resumed, any preference change clears and primes the API settings cache. A change of API server
 * also commits, logs the user out and restarts the app.
 */
package com.galrotra.galrotra.settings

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.galrotra.galrotra.R
import com.galrotra.galrotra.account.createaccount.AccountViewModel
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.galrotra.utils.restartApp
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(PreferenceFragmentCompat::class)
class ApiSettingsFragment: Hilt_ApiSettingsFragment(), SharedPreferences.OnSharedPreferenceChangeListener {
    @Inject
    lateinit var preferencesDatasource: PreferencesDatasource

    @Inject
    lateinit var employeeSettings: EmployeeSettings

    @Inject
    lateinit var apiDatasource: APIDatasource

    private var interactionListener: ApiSettingsFragmentInteractionListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Failing here, at attach, surfaces a host that lacks the listener before any tap can
        // reach it.
        interactionListener = context as? ApiSettingsFragmentInteractionListener ?:
        throw IllegalStateException(
            context.toString() + " must implement ApiSettingsFragmentInteractionListener"
        )
    }

    private val accountViewModel : AccountViewModel by activityViewModels()

    override fun onResume() {
        super.onResume()
        // Registration follows resume and pause, so changes made while the screen is hidden
        // trigger no cache reset or restart.
        preferenceScreen?.sharedPreferences?.registerOnSharedPreferenceChangeListener(this)
    }

    override fun onPause() {
        super.onPause()
        preferenceScreen?.sharedPreferences?.unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // The file name must be set before preferences are added, so that they read and write that
        // file.
        preferenceManager.sharedPreferencesName = getString(R.string.pref_employee_shared_preferences_name)

        if (employeeSettings.shouldShowAPISettings) {
            addPreferencesFromResource(R.xml.api_settings)
        }
    }

    override fun onPreferenceTreeClick(preference: Preference): Boolean {
        if (preference.key == getString(R.string.pref_more_settings)) {
            interactionListener?.onMoreOptions()
            return true
        }
        // Employee Beta Features
        if (preference.key == getString(R.string.pref_employee_beta_features)) {
            interactionListener?.onBetaFeatures()
            return true
        }
        // Returning false lets the base class handle any other preference.
        return false
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        apiDatasource.clearAndPrimeSettingsCache()
        if (key == getString(R.string.pref_employee_api_server)) {
            // A synchronous commit runs before the restart, so pending writes reach disk first.
            sharedPreferences?.edit()?.commit()
            logoutRestartApp(false)
        }
    }

    fun logoutRestartApp(resetAppToFirstRunStatus: Boolean) {
        accountViewModel.logoutUser(resetAppToFirstRunStatus)
        activity?.let{ it.restartApp() }
    }

    interface ApiSettingsFragmentInteractionListener {
        fun onMoreOptions()
        fun onBetaFeatures() {}
    }

    companion object {
        fun newInstance() = ApiSettingsFragment()
    }
}
