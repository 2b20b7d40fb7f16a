package com.galrotra.galrotra.settings

import android.content.Context
import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.galrotra.galrotra.R

/**
 * The user's settings (units, coordinates, tracking, offline maps). The preferences are kept in the
 * default preferences file, the one PreferencesDatasource reads; notification settings open a
 * screen of their own through the host.
 */
class SettingsFragment : PreferenceFragmentCompat() {

    private var interactionListener: SettingsFragmentInteractionListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        interactionListener = context as? SettingsFragmentInteractionListener
            ?: throw IllegalStateException("$context must implement SettingsFragmentInteractionListener")
    }

    override fun onDetach() {
        super.onDetach()
        interactionListener = null
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.settings_preferences, rootKey)
    }

    override fun onPreferenceTreeClick(preference: Preference): Boolean {
        if (preference.key == getString(R.string.settings_notifications_key)) {
            interactionListener?.onNotificationSettingsSelected()
            return true
        }
        return super.onPreferenceTreeClick(preference)
    }

    interface SettingsFragmentInteractionListener {
        fun onNotificationSettingsSelected()
    }

    companion object {
        fun newInstance() = SettingsFragment()
    }
}
