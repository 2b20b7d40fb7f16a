/*
 * Shared event instance named "onboarding_flow_completed", carrying no properties.
 */
package com.galrotra.analyticsevents.external

object OnboardingFlowCompleted : AnalyticsEvent("onboarding_flow_completed")
