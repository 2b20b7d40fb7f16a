package com.galrotra.galrotra.trials

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.galrotra.data.purchase.domain.model.Subscription
import com.galrotra.galrotra.databinding.ActivityStartUpsellTrialBinding
import com.galrotra.galrotra.utils.isBackcountry
import dagger.hilt.android.AndroidEntryPoint

/**
 * In addition to handling "subscribe" and "cancel" actions, implementors can pass contextual info using Bundle key values.
 * Without a dismissTextKey value the dismissal label is hidden.
 *
 * Supported keys
 *  - blurbTextKey: The label to describe the upsell
 *  - actionButtonKey: The button label for the action to subscribe
 *  - dismissTextKey: The dismissal string label
 */
@AndroidEntryPoint(AppCompatActivity::class)
class StartRetrialActivity : Hilt_StartRetrialActivity() {
    private val retrialViewModel: RetrialViewModel by viewModels()

    private var binding: ActivityStartUpsellTrialBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStartUpsellTrialBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
        binding?.trialRequireActionButton?.setOnClickListener {
            // The observer is registered on click while the activity is started. A value the
            // LiveData already holds is delivered at once, so the result is set before finish()
            // runs.
            retrialViewModel.userSubscription.observe(this) { sub: Subscription ->
                // Sets the result based on the subscription type so the caller can chain the right handling
                when (sub.type) {
                    Subscription.Type.MEMBERSHIP(level = Subscription.Level.ELITE),
                    Subscription.Type.EMPLOYEE -> setResult(Activity.RESULT_OK)
                    Subscription.Type.MEMBERSHIP(level = Subscription.Level.PREMIUM) -> {
                        // PREMIUM returns RESULT_OK only when isBackcountry() is true. Otherwise
                        // RESULT_FIRST_USER tells the caller to handle it further.
                        if (!isBackcountry()) setResult(Activity.RESULT_FIRST_USER) else setResult(Activity.RESULT_OK)
                    }
                    is Subscription.Type.TRIAL -> setResult(Activity.RESULT_OK)
                    else -> setResult(Activity.RESULT_FIRST_USER)
                }
            }

            finish()
        }
        binding?.trialDismissText?.setOnClickListener { finish() }

        // Without extras the layout's own texts stay and the dismissal label remains visible.
        val extras = intent.extras ?: return
        binding?.apply {
            // When extras exist, blurbTextKey and actionButtonKey must hold valid string resource
            // ids. getInt returns 0 for an absent key.
            trialBlurbText.setText(extras.getInt("blurbTextKey"))
            trialRequireActionButton.setText(extras.getInt("actionButtonKey"))

            // -1 marks an absent dismissTextKey. INVISIBLE hides the label but keeps its space in
            // the layout.
            val dismissTextResId = extras.getInt("dismissTextKey", -1)
            if (dismissTextResId != -1) {
                trialDismissText.setText(dismissTextResId)
            } else {
                trialDismissText.visibility = View.INVISIBLE
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the view references so destroyed views are not held.
        binding = null
    }

    companion object
}
