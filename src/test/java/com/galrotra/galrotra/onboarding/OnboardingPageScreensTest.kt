package com.galrotra.galrotra.onboarding

import android.os.Looper
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import com.galrotra.feature.purchase.R as FeaturePurchaseR
import com.galrotra.analyticsevents.external.Analytics
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.AnalyticsRecorder
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.marketing.OnboardingActivitySelectorExited
import com.galrotra.galrotra.R
import com.galrotra.galrotra.findText
import com.galrotra.galrotra.onboarding.data.OnboardingPageTypes
import com.galrotra.galrotra.onboarding.viewmodels.OnboardingViewModel
import com.galrotra.galrotra.purchase.utils.verticalTrialTimelineItems
import com.galrotra.galrotra.tap
import com.galrotra.galrotra.utils.State
import com.galrotra.galrotra.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The tour's pages of the kinds the pager shows through their own screens: preferred state, reviews, plans, timeline, comparison. */
@RunWith(RobolectricTestRunner::class)
class OnboardingPageScreensTest {

    @Test fun theTourShowsThePreferredStateReviewsPlanComparisonTimelineAndChart() {
        // Sees the events the app sends (Analytics keeps its recorders for the JVM: this one only collects)
        val sent = CopyOnWriteArrayList<AnalyticsEvent>()
        Analytics.addRecorders(listOf(object : AnalyticsRecorder { override suspend fun recordEvent(event: AnalyticsEvent) { sent += event } }))
        val main = startTour()
        val vm = main.onboardingViewModel
        waitFor { findText(main, "What brings you here?") }
        tap(main, vm.serverDrivenSelectorState.value.selectorFeatures.first().feature.label)
        tap(main, "Continue")
        settle { vm.zeroBasedIndexPage.value.takeIf { it == 1 } }

        // Past the activity selector (Hike picked) its exit is reported; the preferred state lists the
        // supported states, a tap picks one.
        goTo(main, vm, OnboardingPageTypes.PREFERRED_STATE)
        val exit = waitFor { sent.firstNotNullOfOrNull { it as? OnboardingActivitySelectorExited } }
        assertEquals("hike", exit.data.activityList)
        tap(main, "Minnesota")
        waitFor { vm.preferredState?.takeIf { it == State.MN } }

        goTo(main, vm, OnboardingPageTypes.CUSTOMER_REVIEW)
        waitFor { findText(main, main.getString(R.string.onboarding_customer_review_title)) }

        // The plan comparison: the Premium tab first, its features without Elite's own.
        goTo(main, vm, OnboardingPageTypes.PROGRESSIVE_PLAN_COMPARISON)
        val eliteOnly = main.getString(FeaturePurchaseR.string.product_benefit_land_information)
        waitFor { findText(main, main.getString(FeaturePurchaseR.string.product_benefit_miles_of_trails)) }
        assertNull(findText(main, eliteOnly))

        // The trial's timeline (its page holder's lazy page): the page's title, then the trial's steps.
        goTo(main, vm, OnboardingPageTypes.TRIAL_TIMELINE)
        waitFor { findText(main, "How Your Trial Works") }
        waitFor { findText(main, main.getString(verticalTrialTimelineItems().first().subtitle)) }

        // The comparison chart: the server's matrix, a row per feature.
        goTo(main, vm, OnboardingPageTypes.PRODUCT_COMPARISON)
        waitFor { findText(main, "Choose Your Perfect Plan") }
        waitFor { findText(main, "Unlimited Property Data") }
    }

    /** Goes on (each page's skip, else its button; an activity picked on the activity selector) to the first page of [type]. */
    private fun goTo(main: MainActivity, vm: OnboardingViewModel, type: OnboardingPageTypes) {
        while (vm.currentlyDisplayedPageType != type) {
            val index = vm.zeroBasedIndexPage.value
            if (vm.currentlyDisplayedPageType == OnboardingPageTypes.AUTO_SUBSCRIBE) settle { vm.commonButtonsState.value.secondaryButtonConfig.label }
            if (vm.currentlyDisplayedPageType == OnboardingPageTypes.ACTIVITY_SELECTOR) {
                tap(main, "Hike")
                waitFor { vm.profileRepository.selectedActivitiesToStore.value.takeIf { it.isNotEmpty() } }
            }
            val footer = vm.commonButtonsState.value
            tap(main, footer.secondaryButtonConfig.label ?: footer.primaryButtonConfig.buttonText ?: main.getString(R.string.next))
            settle { (vm.zeroBasedIndexPage.value != index).takeIf { it } }
        }
    }

    /** Waits with the clock running, for the pager's page animation. */
    private fun <T : Any> settle(get: () -> T?): T = waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); get() }
}
