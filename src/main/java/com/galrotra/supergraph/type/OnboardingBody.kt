/*
 * Declares the OnboardingBody union over eight member object types.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.UnionType

class OnboardingBody internal constructor() {
  companion object {
    /**
     * Reading each member's type here initializes that member's companion object first.
     */
    val type: UnionType = UnionType(
      "OnboardingBody", OnboardingMotivation.type,
        OnboardingNotification.type, OnboardingSelection.type, OnboardingEducation.type,
        OnboardingLocationPrompt.type, FishPreferredState.type, OnboardingTrialTimeline.type,
        OnboardingComparisonChart.type,
    )
  }
}
