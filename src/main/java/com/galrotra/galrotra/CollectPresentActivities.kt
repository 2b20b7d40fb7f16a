/*
 * Feeds each presentActivities emission to a PresentActivitiesEmitter bound to this activity.
 */
package com.galrotra.galrotra

@Suppress("UnusedPrivateMember")
internal suspend fun MainActivity.collectPresentActivities() {
    mainActivityViewModel.presentActivities.collect(PresentActivitiesEmitter(context = this))
}
