/*
 * Shared event instance named "onboarding_flow_initiated", carrying no properties.
 */
package com.galrotra.analyticsevents.external

object OnboardingFlowInitiated : AnalyticsEvent("onboarding_flow_initiated")
