package com.galrotra.galrotra.onboarding.usecase

import android.content.Context
import com.galrotra.data.purchase.domain.model.ProductTerm
import com.galrotra.galrotra.purchase.ui.compose.getTermDisplayString
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The onboarding footer's primary button: its config ([updatePrimaryButtonLabel] changes its label) and the line
 * under it on the auto-subscribe page, the chosen plan's price per term ([ButtonExplanationFlow]).
 */
class OnboardingButtonStateUseCase @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    internal val _primaryButtonConfig = MutableStateFlow(PrimaryButtonConfig())
    val primaryButtonConfig: StateFlow<PrimaryButtonConfig> = _primaryButtonConfig.asStateFlow()

    /** The price per term, as the plan cards write it ("$59.99/yr"). */
    fun getButtonExplanation(price: String, term: ProductTerm): String =
        "$price/${context.getString(getTermDisplayString(term))}"
}
