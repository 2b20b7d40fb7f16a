/*
 * Builds the content (image, styled title, message and button text) of the dialog shown once a
 * subscription or trial is active. Two state flows feed statusToShow: a nullable purchase result
 * and a locally held status that starts as the default trial content. A present purchase result is
 * mapped first by vertical in getStatusFromPurchase, then by level in the per-vertical methods,
 * and each leaf method builds a StatusActivatedData from string and drawable resources.
 * setPurchaseResult and setEliteTrialData push new values into the flows from viewModelScope, and
 * showStatusActivatedDialog only writes a preference flag.
 */
package com.galrotra.galrotra.purchase.ui.viewmodel

import android.app.Application
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.core.log.Log
import com.galrotra.data.purchase.domain.model.ProductTerm
import com.galrotra.data.purchase.domain.model.PurchaseResult
import com.galrotra.data.purchase.domain.model.Subscription
import com.galrotra.galrotra.R
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.utils.getContext
import com.galrotra.galrotra.utils.getDefaultPreferences
import com.galrotra.galrotra.utils.getString
import com.galrotra.galrotra.utils.handleVerticalSpecificBehavior
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import com.galrotra.feature.purchase.R as PurchaseR

/**
 * Each builder method creates a new StatusActivatedData on every call, reading resources and the
 * viewer subscription at that moment rather than caching them.
 */
@Suppress("EmptyFunctionBlock", "LongParameterList")
@HiltViewModel
class StatusActivatedViewModel @Inject constructor(
    application: Application,
    private val viewerRepository: ViewerRepository
) : AndroidViewModel(application) {
    // A purchase result, once set, takes precedence over the locally held status
    private val purchaseData: MutableStateFlow<PurchaseResult?> = MutableStateFlow(null)
    /**
     * Replaced only by setEliteTrialData; otherwise it keeps the default trial content built at
     * construction.
     */
    private val statusActivatedData: MutableStateFlow<StatusActivatedData> =
        MutableStateFlow(getDefaultTrialData())
    /**
     * Both inputs are StateFlows that already hold a value, so a collector gets a result at once
     * and a new one whenever either flow changes; e.g. after setPurchaseResult(result), a later
     * setEliteTrialData has no visible effect until the purchase result is set back to null.
     */
    val statusToShow: Flow<StatusActivatedData> =
        purchaseData.combine(statusActivatedData) { purchaseResult, statusActivatedData ->
            Log.d("Purchase Result: $purchaseResult", tag = "Purchase")
            // The purchase result is mapped again on every emission, so the resources and
            // subscription are read anew each time.
            purchaseResult?.let {
                getStatusFromPurchase(it)
            } ?: statusActivatedData
        }

    /**
     * Backcountry gives ELITE and PREMIUM their own content; every other level falls back to the
     * trial content.
     */
    fun getBackcountryStatus(level: Subscription.Level): StatusActivatedData = when (level) {
        Subscription.Level.ELITE -> getBackcountryEliteData()
        Subscription.Level.PREMIUM -> getBackcountryPremiumData()
        Subscription.Level.PREMIUM_MULTI_STATE,
        Subscription.Level.TRIAL,
        Subscription.Level.UNKNOWN -> getDefaultTrialData()
    }

    /**
     * Offroad shows the same content for ELITE and PREMIUM.
     */
    fun getOffroadStatus(level: Subscription.Level): StatusActivatedData = when (level) {
        Subscription.Level.ELITE -> getOffroadData()
        Subscription.Level.PREMIUM -> getOffroadData()
        Subscription.Level.PREMIUM_MULTI_STATE,
        Subscription.Level.TRIAL,
        Subscription.Level.UNKNOWN -> getDefaultTrialData()
    }

    /**
     * ELITE uses only term, PREMIUM only state, and PREMIUM_MULTI_STATE both states; the other
     * arguments are ignored for those levels.
     */
    fun getHuntStatus(
        level: Subscription.Level,
        term: ProductTerm,
        state: String,
        secondState: String
    ): StatusActivatedData = when (level) {
        Subscription.Level.ELITE -> getEliteData(term)
        Subscription.Level.PREMIUM -> getPremiumData(state)
        Subscription.Level.PREMIUM_MULTI_STATE -> getPremiumMultiStateData(
            state,
            secondState
        )
        Subscription.Level.TRIAL,
        Subscription.Level.UNKNOWN -> getDefaultTrialData()
    }

    /**
     * Fish and Unsupported return the trial content whatever the level; only Backcountry, Hunt and
     * Offroad look at the level.
     */
    fun getStatusFromPurchase(purchaseResult: PurchaseResult): StatusActivatedData {
        val level = purchaseResult.level
        return when (purchaseResult.vertical) {
            Subscription.Vertical.Backcountry -> {
                getBackcountryStatus(level)
            }

            Subscription.Vertical.Hunt -> {
                getHuntStatus(
                    level,
                    purchaseResult.term,
                    purchaseResult.state,
                    purchaseResult.secondState
                )
            }

            Subscription.Vertical.Fish -> {
                getDefaultTrialData()
            }

            Subscription.Vertical.Offroad -> {
                getOffroadStatus(level)
            }

            Subscription.Vertical.Unsupported -> {
                getDefaultTrialData()
            }
        }
    }

    /**
     * The plural form is chosen by the default_trial_days count, and the title is formatted with
     * the short app name and that same count.
     */
    fun getDefaultTrialData() =
        StatusActivatedData(
            image = R.drawable.trial_activated,
            title = getContext().resources.getQuantityString(
                R.plurals.trial_activated_title,
                getContext().resources.getInteger(R.integer.default_trial_days),
                getString(R.string.app_name_short),
                getContext().resources.getInteger(R.integer.default_trial_days)
            ).let {
                // Highlight the number of trial days in the title
                val numberPart =
                    getContext().resources.getInteger(R.integer.default_trial_days).toString()
                val spannableString = SpannableString(it)
                val foregroundColorSpan = ForegroundColorSpan(
                    getContext().let { context ->
                        ContextCompat.getColor(context, R.color.app_theme_color)
                    }
                )
                // indexOf finds the first occurrence of the digits; with 7 trial days and a title
                // such as "7 days free", the span covers just the "7". If the translated title
                // spells the number out, start is -1.
                val start = it.indexOf(numberPart)
                // Without this check, setSpan would get a negative start when the digits are
                // absent from the title.
                if (start >= 0) {
                    spannableString.setSpan(
                        foregroundColorSpan,
                        start,
                        start + numberPart.length,
                        0
                    )
                }
                spannableString
            },
            message = getString(R.string.trial_activated_message),
            buttonText = getTrialButtonText()
        )

    /**
     * The button text starts as the generic trial text, and only the second of the four lambdas
     * passed to handleVerticalSpecificBehavior changes it. A premium trial is checked before an
     * elite trial; a null subscription, or one that is neither, keeps the default.
     */
    fun getTrialButtonText(): String {
        // Declared as var so the lambda below can reassign the resource id before it is resolved.
        @StringRes var buttonText: Int = R.string.trial_activated_popup_button
        handleVerticalSpecificBehavior(
            {},
            {
                viewerRepository.subscription?.let { subscription ->
                    if (subscription.isPremiumTrial()) {
                        buttonText = R.string.offroad_premium_trial_activated_popup_button
                    } else if (subscription.isEliteTrial()) {
                        buttonText = R.string.offroad_elite_trial_activated_popup_button
                    }
                }
            },
            {},
            {}
        )

        return getString(buttonText)
    }

    /**
     * The elite title is formatted with a label for the term; DEFAULT uses the same daily label as
     * DAY.
     */
    fun getEliteData(term: ProductTerm) =
        StatusActivatedData(
            image = R.drawable.elite_activated,
            title = SpannableString(
                getContext().resources.getString(
                    PurchaseR.string.elite_purchased_title,
                    when (term) {
                        ProductTerm.MINUTE -> getString(R.string.purchase_card_minutely)
                        ProductTerm.DAY -> getString(R.string.purchase_card_daily)
                        ProductTerm.MONTHLY -> getString(R.string.purchase_card_monthly)
                        ProductTerm.YEARLY -> getString(R.string.purchase_card_yearly)
                        ProductTerm.DEFAULT -> getString(R.string.purchase_card_daily)
                    }
                )
            ),
            message = getString(PurchaseR.string.elite_purchased_message_layer_library),
            buttonText = getString(PurchaseR.string.elite_notice_button_layer_library)
        )

    /**
     * Reached only through setEliteTrialData, and it reuses the elite purchase button text.
     */
    fun getEliteTrialData() =
        StatusActivatedData(
            image = R.drawable.elite_trial_activated,
            title = SpannableString(
                getString(PurchaseR.string.elite_trial_title)
            ),
            message = getString(PurchaseR.string.elite_trial_message),
            buttonText = getString(PurchaseR.string.elite_notice_button_layer_library)
        )

    fun getPremiumData(state: String) =
        StatusActivatedData(
            image = R.drawable.premium_activated,
            title = SpannableString(
                getContext().resources.getString(
                    PurchaseR.string.premium_purchased_title,
                    state
                )
            ),
            message = getString(PurchaseR.string.premium_purchased_message),
            buttonText = getString(PurchaseR.string.premium_notice_button)
        )

    /**
     * The two state names fill the title's format arguments in the order given.
     */
    fun getPremiumMultiStateData(firstState: String, secondState: String) =
        StatusActivatedData(
            image = R.drawable.premium_activated,
            title = SpannableString(
                getContext().resources.getString(
                    PurchaseR.string.premium_multi_state_purchased_title,
                    firstState,
                    secondState
                )
            ),
            message = getString(PurchaseR.string.premium_purchased_message),
            buttonText = getString(PurchaseR.string.premium_notice_button)
        )

    fun getOffroadData() = StatusActivatedData(
        image = R.drawable.offroad_premium_activated,
        title = SpannableString(
            getString(PurchaseR.string.offroad_premium_purchased_title)
        ),
        message = getString(PurchaseR.string.offroad_premium_purchased_message),
        buttonText = getString(PurchaseR.string.offroad_premium_purchased_button)
    )

    fun getBackcountryPremiumData() = StatusActivatedData(
        image = R.drawable.backcountry_purchase_background,
        title = SpannableString(
            getString(PurchaseR.string.backcountry_premium_purchased_title)
        ),
        message = getString(PurchaseR.string.backcountry_premium_purchased_message),
        buttonText = getString(PurchaseR.string.backcountry_premium_purchased_button)
    )

    /**
     * Backcountry elite shares the image, message and button with premium; only the title differs.
     */
    fun getBackcountryEliteData() = StatusActivatedData(
        image = R.drawable.backcountry_purchase_background,
        title = SpannableString(
            getString(PurchaseR.string.backcountry_elite_purchased_title)
        ),
        message = getString(PurchaseR.string.backcountry_premium_purchased_message),
        buttonText = getString(PurchaseR.string.backcountry_premium_purchased_button)
    )

    /**
     * The key comes from a string resource, and SharedPreferences.apply() writes to disk
     * asynchronously, so a read right after may still see the change only in memory.
     */
    fun showStatusActivatedDialog(showDialog: Boolean) {
        viewModelScope.launch {
            getContext().getDefaultPreferences().edit().apply {
                putBoolean(getString(R.string.pref_show_autosubscribe_dialog), showDialog)
            }.apply()
        }
    }

    /**
     * Passing null clears the purchase so statusToShow falls back to the local status; emitting a
     * value equal to the current one does not re-emit, because StateFlow conflates equal values.
     */
    fun setPurchaseResult(purchaseResult: PurchaseResult?) {
        viewModelScope.launch {
            purchaseData.emit(purchaseResult)
        }
    }

    /**
     * Only visible while no purchase result is set, since a purchase result takes priority in
     * statusToShow.
     */
    fun setEliteTrialData() {
        viewModelScope.launch {
            statusActivatedData.emit(getEliteTrialData())
        }
    }
}
