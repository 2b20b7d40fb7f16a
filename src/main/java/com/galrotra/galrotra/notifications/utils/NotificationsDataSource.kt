/*
 * Reads and writes the user's notification preferences through the Apollo GraphQL client and
 * converts between the supergraph's types and NotificationPreference. The query turns each
 * returned NotificationPreferenceModel fragment into a NotificationPreference through
 * toNotificationPreference. The update does the reverse, mapping the app's method back to an
 * optional GraphQL input.
 */
package com.galrotra.galrotra.notifications.utils

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Optional
import com.galrotra.supergraph.NotificationPreferencesQuery
import com.galrotra.supergraph.UpdateNotificationPreferenceMutation
import com.galrotra.supergraph.fragment.NotificationPreferenceModel
import com.galrotra.supergraph.type.NotificationMethod as SupergraphNotificationMethod
import javax.inject.Inject

/** The user's notification preferences on the server (supergraph). */
class NotificationsDataSource @Inject constructor(
    private val apolloClient: ApolloClient,
) {
    /** All of the user's notification preferences; empty when the server sends none or errors. */
    suspend fun queryNotificationPreference(): List<NotificationPreference> =
        apolloClient.query(NotificationPreferencesQuery()).execute().data
            ?.notificationPreferences
            ?.map { it.notificationPreferenceModel.toNotificationPreference() }
            .orEmpty()

    /** Turns notification [notificationID] on or off for [method]; false when the server refused. */
    suspend fun updateNotificationPreference(
        notificationID: String,
        method: NotificationPreference.NotificationMethod,
        enabled: Boolean,
    ): Boolean {
        // UNKNOWN becomes Optional.absent(), so the mutation omits the method field altogether
        // instead of sending null.
        val supergraphMethod = when (method) {
            NotificationPreference.NotificationMethod.PUSH -> Optional.present(SupergraphNotificationMethod.PUSH)
            NotificationPreference.NotificationMethod.UNKNOWN -> Optional.absent()
        }
        val response = apolloClient
            .mutation(UpdateNotificationPreferenceMutation(notificationID, supergraphMethod, enabled))
            .execute()
        // Success needs both data and an error-free response, so a partial response that carries
        // errors counts as a refusal.
        return response.data != null && !response.hasErrors()
    }

    /**
     * Any supergraph method other than PUSH becomes UNKNOWN. If such a preference is later
     * updated, the method is left out of the mutation.
     */
    private fun NotificationPreferenceModel.toNotificationPreference() = NotificationPreference(
        notificationUUID = id,
        method = if (method == SupergraphNotificationMethod.PUSH) {
            NotificationPreference.NotificationMethod.PUSH
        } else {
            NotificationPreference.NotificationMethod.UNKNOWN
        },
        name = name,
        description = description ?: name,
        enabled = enabled,
    )
}
