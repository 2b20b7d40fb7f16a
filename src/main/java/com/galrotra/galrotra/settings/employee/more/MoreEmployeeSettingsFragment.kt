/*
 * Builds an employee-only debug settings screen and wires each button in its view binding to one
 * action: toggling stored flags, clearing caches and local data, exporting a user data snapshot,
 * and forcing a subscription level. Toggles read the current stored value, write its negation and
 * report the result in a Toast or dialog. Blocking work runs on the injected IO dispatcher or
 * RxJava's io scheduler, and results come back to the main thread. The offline map update goes
 * through the view model, whose state flow is collected while the view exists. The host activity
 * must implement the interaction listener, which onAttach checks.
 */
package com.galrotra.galrotra.settings.employee.more

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RadioGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.galrotra.common.data.local.PreferencesDataSource
import com.galrotra.core.coroutines.IODispatcher
import com.galrotra.galrotra.R
import com.galrotra.galrotra.databinding.FragmentMoreEmployeeSettingsBinding
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.galrotra.rxjava.safeSubscribeBy
import com.galrotra.galrotra.settings.UserDataExporter
import com.galrotra.galrotra.settings.employee.more.state.OfflineMapUpdateState
import com.galrotra.galrotra.utils.getDefaultPreferences
import com.usercreatedcontent.domain.repository.ContentItemRepository
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

@AndroidEntryPoint(BaseNavigationBindingFragment::class)
class MoreEmployeeSettingsFragment :
    Hilt_MoreEmployeeSettingsFragment<FragmentMoreEmployeeSettingsBinding>() {

    /**
     * Implemented by the host activity; onGpsStatus is called when the GPS status row is tapped.
     */
    interface OnMoreEmployeeSettingsFragmentInteractionListener {
        fun onGpsStatus()
    }

    override fun inflate(inflater: LayoutInflater, container: ViewGroup?): FragmentMoreEmployeeSettingsBinding =
        FragmentMoreEmployeeSettingsBinding.inflate(inflater, container, false)

    /**
     * Set in onAttach from the host context and null before that.
     */
    private var interactionListener: OnMoreEmployeeSettingsFragmentInteractionListener? = null

    @Inject
    lateinit var preferencesDatasource: PreferencesDatasource

    @Inject
    lateinit var preferencesDataStore: PreferencesDataSource

    @Inject
    lateinit var contentItemRepository: ContentItemRepository

    /**
     * Used to move the content database clear off the main thread.
     */
    @Inject
    @IODispatcher
    lateinit var ioDispatcher: CoroutineDispatcher

    /**
     * Scoped to this fragment by viewModels(), so it survives configuration changes but not
     * removal of the fragment.
     */
    private val moreEmployeeSettingsViewModel: MoreEmployeeSettingsViewModel by viewModels()

    companion object {
        fun getInstance() = MoreEmployeeSettingsFragment()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws a RuntimeException at once when the host lacks the listener, so the GPS button
        // can rely on this being set.
        interactionListener = (context as? OnMoreEmployeeSettingsFragmentInteractionListener)
            ?: throw RuntimeException("$context must implement OnMoreEmployeeSettingsFragmentInteractionListener")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(requireViewBinding) {
            userDataSnapshot.setOnClickListener(::onExportUserDataSnapshot)
            moreSettingsClearEverything.setOnClickListener(::onClearEverything)
            moreSettingsGpsStatus.setOnClickListener { interactionListener?.onGpsStatus() }
            moreSettingsStylesheetStateFilter.setOnClickListener(::onStylesheetStateFilter)
            moreSettingsSetAllOfflineMapUpdateAvailable.setOnClickListener {
                onSetAllOfflineMapUpdateAvailable()
            }
            moreSettingsClearMapboxCache.setOnClickListener(::onClearMapboxCache)
            buttonEventOverlayToggle.setOnClickListener { onToggleEventOverlay() }
            buttonToggleStylesheetLoad.setOnClickListener { onToggleLoadBundledStylesheet() }
            moreSettingsClearNewMarkupDb.setOnClickListener(::clearNewMarkupDb)


            // These two set their own listeners, because their labels and checked states come from
            // stored preferences.
            bindTokenRefreshButton(forceRefreshTokenToExpire)
            configureForcedUserSubscription()
            observeOfflineMapUpdateState()
        }
    }

    private fun onStylesheetStateFilter(button: View) {
        // Stays disabled while the dialog is open so repeated taps can't stack dialogs; the
        // dismiss listener enables it again whether a state was picked or the dialog was
        // cancelled.
        button.isEnabled = false

        // Keys are sorted so the list is alphabetical, and the picked key is mapped back to its
        // code through the same map. Index 0 is preselected only on screen; nothing is stored
        // until an item is tapped.
        with(DataDrivenStylesheetStateSelection.stateToCode) {
            val states = keys.sorted().toTypedArray()
            AlertDialog.Builder(requireActivity())
                .setSingleChoiceItems(states, 0) { dialog, which ->
                    DataDrivenStylesheetStateSelection.stateAbbreviation =
                        DataDrivenStylesheetStateSelection.stateToCode[states[which]]
                    dialog?.dismiss()
                }
                .setOnDismissListener {
                    button.isEnabled = true
                }
                .show()
        }
    }

    private fun onToggleEventOverlay() {
        val booleanPref = getString(R.string.event_overlay_enabled)
        lifecycleScope.launch {
            // first() suspends until the flow emits once. A stored null counts as off, so null or
            // false becomes true and true becomes false.
            val boolValue = preferencesDataStore.fetchBooleanPreference(booleanPref)
                .first()
                .let { current ->
                    current == null || !current
                }

            preferencesDataStore.editBooleanPreference(key = booleanPref, value = boolValue)
            Toast.makeText(context, "Event Overlay Enabled: $boolValue", Toast.LENGTH_SHORT)
                .show()
        }
    }

    private fun clearNewMarkupDb(view: View) {
        lifecycleScope.launch {
            // Launched in the fragment's lifecycleScope, so the clear is cancelled if the fragment
            // is destroyed first.
            withContext(ioDispatcher) {
                contentItemRepository.clearUserCreatedContentDb()
            }
        }
    }

    private fun onToggleLoadBundledStylesheet() {
        val booleanPref =
            getString(R.string.pref_load_bundled_stylesheet)

        lifecycleScope.launch {
            // firstOrNull gives null if the flow completes without emitting, and `current != true`
            // maps both null and false to true, so an unset flag toggles to enabled.
            val styleSheetEnabled =
                preferencesDataStore.fetchBooleanPreference(booleanPref)
                    .firstOrNull()
                    .let { current ->
                        current != true
                    }

            preferencesDataStore.editBooleanPreference(
                key = booleanPref,
                value = styleSheetEnabled,
            )

            // Shown only after the write returns; as the message says, the new value takes effect
            // after a restart.
            AlertDialog.Builder(requireActivity())
                .setMessage("Load map from bundled stylesheet is ${if (styleSheetEnabled) "enabled" else "disabled"}.  Restart the app to see the changes.")
                .setPositiveButton(android.R.string.ok, null)
                .show()
        }
    }

    private fun onClearMapboxCache(view: View) {
        // Only records a flag here; the toast tells the user that clearing happens on returning to
        // the map and restarting.
        preferencesDatasource.setMapboxCacheClearFlag()
        Toast.makeText(
            context,
            "Cache will be cleared when you return to the Map, then restart the app",
            Toast.LENGTH_LONG
        ).show()
    }

    private fun onExportUserDataSnapshot(view: View) {
        // The label doubles as state: after a successful export it reads "View Export", and a
        // later tap opens the system downloads list instead of exporting again.
        if (viewBinding?.userDataSnapshot?.text == "View Export") {
            startActivity(Intent(DownloadManager.ACTION_VIEW_DOWNLOADS))
            return
        }
        // The four lambdas handle start, progress (current, total), completion and error. Each
        // reaches the views through viewBinding?., so UI updates are skipped if the view is
        // already gone.
        UserDataExporter.createUserDataSnapshot(
            context = requireContext(),
            {
                viewBinding?.userDataSnapshot?.apply {
                    isEnabled = false
                }
                viewBinding?.userDataSnapshotProgress?.apply {
                    isIndeterminate = true
                }
            },
            { current, total ->
                val progress = ((current.toFloat() / total) * 100).toInt()
                // The percentage above is truncated toward zero; for example current 3 of total 8
                // gives 0.375 * 100 = 37.5, shown as "3/8 - 37%".
                viewBinding?.userDataSnapshot?.apply {
                    text = "$current/$total - $progress%"
                }
                viewBinding?.userDataSnapshotProgress?.apply {
                    // On the first progress report, the indeterminate state set at start gives way
                    // to a determinate bar.
                    if (isIndeterminate) isIndeterminate = false
                    setProgress(progress)
                }
            },
            {
                viewBinding?.userDataSnapshot?.apply {
                    text = "View Export"
                    isEnabled = true
                }
                viewBinding?.userDataSnapshotProgress?.apply {
                    isIndeterminate = false
                }
            },
            {
                Timber.e(it)
                viewBinding?.userDataSnapshot?.apply {
                    // The button is enabled again and labelled "Error"; that label is not "View
                    // Export", so the next tap starts a new export.
                    text = "Error"
                    isEnabled = true
                }
            }
        )
    }

    private fun onSetAllOfflineMapUpdateAvailable() {
        // This Toast appears as soon as the request is made; observeOfflineMapUpdateState reports
        // the outcome on its own.
        moreEmployeeSettingsViewModel.setAllOfflineMapUpdateAvailable()

        Toast.makeText(
            context,
            "Done",
            Toast.LENGTH_LONG
        ).show()
    }

    private fun observeOfflineMapUpdateState() {
        // Runs in viewLifecycleOwner's scope, so collection stops when the view is destroyed.
        // States other than Success and Error show nothing.
        viewLifecycleOwner.lifecycleScope.launch {
            moreEmployeeSettingsViewModel.offlineMapUpdateState.collect { state ->
                when (state) {
                    is OfflineMapUpdateState.Success -> {
                        Toast.makeText(
                            context,
                            "Done",
                            Toast.LENGTH_LONG
                        ).show()
                    }

                    is OfflineMapUpdateState.Error -> {
                        Toast.makeText(
                            context,
                            "Error: ${state.message}",
                            Toast.LENGTH_LONG
                        ).show()
                    }

                    else -> {}
                }
            }
        }
    }

    private fun onClearEverything(view: View) {
        // The negative button just closes the dialog; deletion runs only from the positive button.
        AlertDialog.Builder(requireActivity())
            .setTitle(R.string.more_settings_delete_it_all)
            .setMessage(R.string.more_settings_delete_it_all_message)
            .setNegativeButton(R.string.more_settings_no_dont_delete_it_all, null)
            .setPositiveButton(R.string.more_settings_yes_delete_it_all) { _, _ ->
                Completable.create {
                    // Runs on Schedulers.io() and deletes the app's files, cache and code cache
                    // directories. If the fragment is detached, context is null and nothing is
                    // deleted, yet onComplete still fires.
                    context?.apply {
                        filesDir?.deleteRecursively()
                        cacheDir?.deleteRecursively()
                        codeCacheDir?.deleteRecursively()

                        // Removes the whole parent directory of MainDatabase.db, so other
                        // databases stored in that directory go too.
                        getDatabasePath("MainDatabase.db").parentFile?.deleteRecursively()
                    }
                    it.onComplete()
                }.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onError = { Timber.e(it) },
                        onComplete = {
                            context?.apply {
                                // After this toast, the three-second timer below closes the app's
                                // activities.
                                Toast.makeText(
                                    this,
                                    "Deleted!  Force closing app in 3 seconds...",
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                            timer.start()
                        }
                    )
            }
            .show()
    }

    /**
     * Created on first use. It counts 3000 ms with 100 ms ticks that do nothing, then
     * finishAffinity finishes this activity and those below it in the task that share its
     * affinity.
     */
    private val timer by lazy {
        object : CountDownTimer(3_000, 100) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                activity?.apply {
                    finishAffinity()
                }
            }
        }
    }

    private fun bindTokenRefreshButton(button: Button) {
        context?.apply {
            // Reads default SharedPreferences. The label names the next action, so a stored true
            // shows the "do not force" text.
            val pref = getDefaultPreferences()
            val key = getString(R.string.pref_force_refresh_token_expire)
            val currentValue = pref.getBoolean(key, false)

            button.text = getString(
                R.string.token_to_expire,
                if (currentValue) {
                    getString(R.string.do_not_force)
                } else {
                    getString(R.string.force)
                }
            )

            button.setOnClickListener {
                // Reads the stored value again on each click instead of reusing currentValue, so
                // repeated taps alternate; for example, stored false writes true and switches the
                // label to do_not_force.
                val toggle = pref.getBoolean(key, false)
                // apply() writes asynchronously, so the label is set from the local toggle rather
                // than read back from storage.
                pref.edit()
                    .putBoolean(key, !toggle)
                    .apply()

                button.text = getString(
                    R.string.token_to_expire,
                    if (!toggle) {
                        getString(R.string.do_not_force)
                    } else {
                        getString(R.string.force)
                    }
                )
            }
        }
    }

    private fun configureForcedUserSubscription() {
        context?.let { context ->
            preferencesDatasource.fetchBetaFeatureSetting(R.string.pref_forced_user_sub_level)
                .safeSubscribeBy {
                    val group: RadioGroup? = viewBinding?.moreSettingsFocedUserSubscriptionLevelGroup
                    when (it) {
                        "NONE" -> {
                            group?.check(viewBinding?.none?.id ?: 0)
                        }
                        "BASIC" -> {
                            group?.check(viewBinding?.basic?.id ?: 0)
                        }
                        "ELITE" -> {
                            group?.check(viewBinding?.elite?.id ?: 0)
                        }
                        "PREMIUM" -> {
                            group?.check(viewBinding?.premium?.id ?: 0)
                        }
                    }
                    group?.setOnCheckedChangeListener(checkedChanged)
                }
        }
    }

    /**
     * Maps the checked radio id back to a subscription name and stores it. An id that matches no
     * button, such as -1 when the selection is cleared, falls through to "NONE".
     */
    private val checkedChanged = RadioGroup.OnCheckedChangeListener { _, checkedId ->
        val userSubscription = when (checkedId) {
            viewBinding?.none?.id ?: -1 -> {
                "NONE"
            }
            viewBinding?.basic?.id ?: -1 -> {
                "BASIC"
            }
            viewBinding?.premium?.id ?: -1 -> {
                "PREMIUM"
            }
            viewBinding?.premiumMultiState?.id ?: -1 -> {
                "PREMIUM_MULTI_STATE"
            }
            viewBinding?.elite?.id ?: -1 -> {
                "ELITE"
            }
            else -> {
                "NONE"
            }
        }

        // Stored under the same key that configureForcedUserSubscription reads to restore the
        // selection.
        preferencesDatasource.updateBetaFeatureSetting(
            R.string.pref_forced_user_sub_level,
            userSubscription
        )
    }
}
