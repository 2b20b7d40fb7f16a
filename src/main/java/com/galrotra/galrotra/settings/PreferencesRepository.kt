package com.galrotra.galrotra.settings

/** The user's stored preferences as a whole (see PreferencesRepositoryImpl). */
interface PreferencesRepository {
    /**
     * Clears the user's preferences after logout; [resetAppToFirstRunStatus] makes the next start a
     * first run, [commit] writes synchronously.
     */
    suspend fun userLoggedOut(resetAppToFirstRunStatus: Boolean = false, commit: Boolean = false)
}
