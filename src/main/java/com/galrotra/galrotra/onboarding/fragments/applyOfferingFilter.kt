/*
 * Restricts the offerings ProductsViewModel loads to the onboarding prompt location and five
 * supported offer templates.
 */
package com.galrotra.galrotra.onboarding.fragments

import com.apollographql.apollo.api.Optional
import com.galrotra.supergraph.type.SubscriptionOfferingFilter
import com.galrotra.supergraph.type.SubscriptionOfferingPromptLocation
import com.galrotra.supergraph.type.SupportedOfferTemplates

/**
 * Applies the ONBOARDING location and legacy/standard/autoSubscribe template filters to ProductsViewModel.
 */
internal suspend fun OnboardingParentFragment.applyOfferingFilter() {
    // Both values are non-null, so presentIfNotNull sends each as a present Optional rather than
    // omitting it; the templates are passed as their raw string values, not as enum constants.
    productsViewModel.setOfferingFilter(SubscriptionOfferingFilter(promptLocation = Optional.presentIfNotNull(SubscriptionOfferingPromptLocation.ONBOARDING), supportedTemplates = Optional.presentIfNotNull(listOf(SupportedOfferTemplates.LEGACY.rawValue, SupportedOfferTemplates.STANDARD_BASE.rawValue, SupportedOfferTemplates.STANDARD_BASE_V2.rawValue, SupportedOfferTemplates.AUTOSUBSCRIBE_BASE.rawValue, SupportedOfferTemplates.AUTOSUBSCRIBE_BASE_V2.rawValue))))
}
