/*
 * Resets stored app state on logout, all on the given IO dispatcher. It wipes the default shared
 * preferences, keeps a layer-removal flag and blanks the login token. It then either marks first
 * run as done or leaves it cleared, writes synchronously or asynchronously, and finally deletes
 * the cache directory.
 */
package com.galrotra.galrotra.settings

import android.content.Context
import com.galrotra.galrotra.R
import com.galrotra.galrotra.utils.getDefaultPreferences
import com.galrotra.galrotra.utils.versionCode
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class PreferencesRepositoryImpl(
    private val context: Context,
    private val ioDispatcher: CoroutineDispatcher
) : PreferencesRepository {
    private val defaultPreferences = context.getDefaultPreferences()

    override suspend fun userLoggedOut(resetAppToFirstRunStatus: Boolean, commit: Boolean) {
        withContext(ioDispatcher) {
            // Read before clearing, since clear would drop it; an absent value counts as true.
            val shouldDoLayerRemovalHotfix4_5_3 = context.getDefaultPreferences().getBoolean(
                context.getString(R.string.pref_need_layer_removal_hotfix_4_5_3),
                true
            )

            // SharedPreferences applies clear before the puts on the same editor, regardless of
            // call order, so the values written here survive the wipe.
            val editor = defaultPreferences.edit()
                .clear()
                .putString(context.getString(R.string.pref_login_token), "")
                .putBoolean(
                    context.getString(R.string.pref_need_layer_removal_hotfix_4_5_3),
                    shouldDoLayerRemovalHotfix4_5_3
                )
                .putBoolean(context.getString(R.string.send_app_launch_analytics), false)

            // Without a reset, first_run is set false and the current version code is stored, so
            // the next launch is not treated as a first run.
            if (!resetAppToFirstRunStatus) {
                editor
                    .putBoolean("first_run", false)
                    .putInt(
                        context.getString(R.string.pref_version_code),
                        context.versionCode()
                    )
            } else {
                // Leave first_run cleared so the app starts as on first run, and clear the logout prompt.
                editor.putBoolean(context.getString(R.string.show_logout_prompt), false)
            }

            // commit writes before returning, and its boolean result is ignored here; apply queues
            // the write, so the cache deletion may finish first.
            if (commit) {
                editor.commit()
            } else {
                editor.apply()
            }

            // Delete all files and sub directories from the application's cache directory.
            context.cacheDir.let { cacheDir ->
                cacheDir.deleteRecursively()
            }

        }
    }
    companion object
}
