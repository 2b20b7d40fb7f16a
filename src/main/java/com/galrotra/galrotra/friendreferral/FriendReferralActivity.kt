/*
 * Runs the friend-referral flow: the activity inflates its layout, sets the toolbar and, on a
 * fresh start, pushes the main referral fragment into a container. It observes two one-shot events
 * from the shared view model. One either pushes the help fragment or logs a "later" event and
 * closes. The other builds a Branch short link and opens the system share sheet. Back presses go
 * first to the topmost fragment if it listens, and leaving the last back-stack entry closes the
 * activity rather than showing an empty container.
 */
package com.galrotra.galrotra.friendreferral

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ShareCompat
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.common.livedata.observeEvents
import com.galrotra.common.utils.isNotNullNorBlank
import com.galrotra.galrotra.R
import com.galrotra.galrotra.databinding.ActivityFriendReferralBinding
import com.galrotra.galrotra.deeplinking.DeepLinkingConstants.Destination
import com.galrotra.galrotra.deeplinking.DeepLinkingConstants.Parameter
import com.galrotra.galrotra.purchase.ui.OnBackPressedListener
import com.galrotra.galrotra.utils.configureToolbar
import dagger.hilt.android.AndroidEntryPoint
import io.branch.indexing.BranchUniversalObject
import io.branch.indexing.BranchUniversalObject.CONTENT_INDEX_MODE
import io.branch.referral.util.ContentMetadata
import io.branch.referral.util.LinkProperties
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint(AppCompatActivity::class)
class FriendReferralActivity : Hilt_FriendReferralActivity() {
    /**
     * Filled in by Hilt and called like a function to send analytics events.
     */
    @Inject lateinit var send: SendAnalyticsEventUseCase

    /**
     * Nullable so onDestroy can clear it; every use goes through safe calls.
     */
    private var binding: ActivityFriendReferralBinding? = null
    private val referralViewModel: ReferralViewModel by viewModels()

    @SuppressLint("RestrictedApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFriendReferralBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        binding?.friendReferralToolbar?.let {
            configureToolbar(
                activity = this,
                toolbar = it,
                title = getString(R.string.refer_friends_toolbar_title),
                showNavigationArrow = false,
            )
        }
        // Only on a fresh start: after recreation the fragment manager restores the existing
        // fragments and back stack, so adding again would stack a duplicate fragment.
        if (savedInstanceState == null) {
            navigateToMainReferralScreen()
        }
        // Runs on every creation, including after recreation, so the config is requested again
        // each time.
        referralViewModel.fetchConfig()
        // A true event opens the help screen; false means the user put it off, so the "later"
        // event is logged and the activity closes.
        referralViewModel.navigateToReferralHelp.observeEvents(this) { bool ->
            if (bool) {
                navigateToReferralHelpScreen()
            } else {
                send(AnalyticsEvent.LaterFriendRefer)
                finish()
            }
        }

        // The event carries the origin string, which is passed through to the link-created
        // analytics event.
        referralViewModel.handleReferralActionButton.observeEvents(this) { sendReferral(it) }

        send(AnalyticsEvent.ReferralScreenViewed)
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        Timber.i("onOptionsItemSelected $item")
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return true
    }

    override fun onBackPressed() {
        // The backstack entry varies as fragments are added and removed. We need to
        // extract it prior to calling onBackPressed() and back the fragment out.
        if (supportFragmentManager.fragments.isNotEmpty()) {
            (supportFragmentManager.fragments.last() as? OnBackPressedListener)?.onBackPressed()
        }

        // If there is only one entry in the backstack and the back button is pressed, then the
        // user is leaving the fragment.
        if (supportFragmentManager.backStackEntryCount == 1) {
            // With only the main fragment on the stack the count is 1, so the activity closes
            // instead of popping to an empty container. With the help screen on top the count is
            // 2, and super pops just the help fragment.
            send(AnalyticsEvent.AbandonReferral)
            finish()
            return
        }
        super.onBackPressed()
    }

    fun navigateToMainReferralScreen() {
        supportFragmentManager.beginTransaction()
            .apply {
                setCustomAnimations(
                    R.anim.enter_right,
                    R.anim.exit_left,
                    R.anim.enter_left,
                    R.anim.exit_right,
                )
                add(R.id.referral_container, ReferralFragment.newInstance())
                // This first back-stack entry is the one onBackPressed treats as the exit point.
                addToBackStack("ReferralFragment")
            }
            .commit()
    }

    fun navigateToReferralHelpScreen() {
        supportFragmentManager.beginTransaction()
            .apply {
                setCustomAnimations(
                    R.anim.enter_right,
                    R.anim.exit_left,
                    R.anim.enter_left,
                    R.anim.exit_right,
                )
                add(R.id.referral_container, ReferralHelpFragment.newInstance())
                addToBackStack("ReferralHelpFragment")
            }
            .commit()
        // Runs the commit right away, so the help fragment is in place before this method returns
        // rather than on a later main-thread pass.
        supportFragmentManager.executePendingTransactions()
    }

    /**
     * Uses the cached config. A non-blank campaign id selects the "referral" feature tagged with
     * that campaign; otherwise the link uses "friendReferral" with no campaign.
     */
    fun sendReferral(eventOrigin: String) {
        val config = referralViewModel.getConfig()
        val isReferral = config?.campaignId.isNotNullNorBlank()

        // The user id serves as the canonical identifier, and the metadata carries the deep-link
        // destination so that opening the link routes to the referral screen.
        val branchUniqueObject = BranchUniversalObject()
            .setCanonicalIdentifier(referralViewModel.getUserId())
            .setContentIndexingMode(CONTENT_INDEX_MODE.PRIVATE)
            .setContentImageUrl(getString(R.string.refer_friends_image_url))
            .setContentMetadata(
                ContentMetadata()
                    .addCustomMetadata(Parameter.DESTINATION.key, Destination.REFERRAL.key),
            )

        val linkProperties = LinkProperties()

        if (isReferral) {
            linkProperties.setFeature("referral")
            linkProperties.setCampaign(config?.campaignId)
        } else {
            linkProperties.setFeature("friendReferral")
        }

        // On an error or a null URL only a toast is shown, posted through runOnUiThread, and no
        // analytics event is sent.
        branchUniqueObject.generateShortUrl(this, linkProperties) { url, error ->
            if (error != null || url == null) {
                runOnUiThread { Toast.makeText(this, getString(R.string.refer_friends_error), Toast.LENGTH_LONG).show() }
            } else {
                send(AnalyticsEvent.CreatedFriendReferralLink(eventOrigin))

                // Configured share text comes first, then a space and the URL: text "Try it" and
                // URL u give "Try it u". Without configured text, the string resource is formatted
                // with the URL.
                val type = if (config?.referralShareText.isNotNullNorBlank()) {
                    "${config?.referralShareText} $url"
                } else {
                    getString(R.string.refer_friends_text_to_send, url)
                }

                showChooser(type)
            }
        }
    }

    fun showChooser(shareText: String) {
        ShareCompat.IntentBuilder.from(this)
            .setType("text/plain")
            .setChooserTitle(getString(R.string.refer_friends_chooser_text))
            .setText(shareText)
            .startChooser()
    }

    /**
     * Lets hosted fragments retitle the activity's toolbar; returns null after onDestroy.
     */
    fun getReferralToolbar(): Toolbar? {
        return binding?.friendReferralToolbar
    }
}
