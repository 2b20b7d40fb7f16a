/*
 * Runs an in-app purchase flow: it hosts the purchase screens as fragments in purchase_container
 * and picks the first screen in onCreate only when the back stack is empty. While the activity is
 * started or resumed it collects flows from billingViewModel, which route receipts and fragment
 * changes back into these methods. Each finishing path sets result code 4 with a "PurchaseResult"
 * extra. That extra is built from the level, isTrial, vertical and term stored in
 * billingViewModel, or from the Stripe arguments. setWaitScreen hides the wait screen on the main
 * thread whatever thread triggers the finish.
 */
package com.galrotra.galrotra.purchase.ui

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.core.log.Log
import com.galrotra.data.purchase.domain.model.ProductTerm
import com.galrotra.data.purchase.domain.model.PurchaseResult
import com.galrotra.data.purchase.domain.model.Subscription
import com.galrotra.galrotra.R
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.databinding.ActivityPurchaseBinding
import com.galrotra.galrotra.layers.MyLayersManager
import com.galrotra.galrotra.layers.v2.domain.EnableDownloadedCollectionsUseCase
import com.galrotra.galrotra.purchase.ui.viewmodel.BillingViewModel
import com.galrotra.galrotra.purchase.ui.viewmodel.PurchaseExperimentsViewModel
import com.galrotra.galrotra.settings.EmployeeSettings
import com.galrotra.galrotra.sync.Synchronizer
import com.galrotra.galrotra.utils.configureToolbar
import com.galrotra.galrotra.utils.handleOrientationLock
import com.galrotra.galrotra.utils.handleVerticalSpecificBehavior
import com.galrotra.galrotra.utils.LastCallbackExecutor
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@AndroidEntryPoint(androidx.appcompat.app.AppCompatActivity::class)
class PurchaseActivity : Hilt_PurchaseActivity() {
    /**
     * Holds the level, isTrial, vertical and term that the finishing paths read, so these must be
     * set before a result is built.
     */
    internal val billingViewModel: BillingViewModel by viewModels()
    /**
     * Owns the Rx subscription for the viewer reload in handleOffroadBackcountryPurchase;
     * onDestroy clears it, disposing a reload still in flight.
     */
    val compositeDisposable = CompositeDisposable()
    /**
     * Stays null until onCreate inflates the layout, so every use goes through a safe call.
     */
    var binding: ActivityPurchaseBinding? = null
        private set
    private val purchaseExperimentsViewModel: PurchaseExperimentsViewModel by viewModels()

    @Inject
    lateinit var viewerRepository: ViewerRepository

    @Inject
    lateinit var employeeSettings: EmployeeSettings

    @Inject
    lateinit var send: SendAnalyticsEventUseCase

    @Inject
    lateinit var enableDownloadedCollectionsUseCase: EnableDownloadedCollectionsUseCase

    @Inject
    lateinit var synchronizer: Synchronizer

    /**
     * repeatOnLifecycle cancels each block when the activity drops below the given state and
     * restarts it on return. So fragmentToShow is collected only while resumed, and the billing
     * collection runs only while started.
     */
    private fun observeViewModels() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                billingViewModel.collectBillingViewModel(this@PurchaseActivity)
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                billingViewModel.fragmentToShow.collect { fragment ->
                    handleFragmentToShow(this@PurchaseActivity, fragment)
                }
            }
        }
    }

    /**
     * Ends the flow without success. The extra is added only when a level is known, so with
     * UNKNOWN the caller gets result code 4 and no PurchaseResult extra.
     */
    fun handleTokenNull() {
        setWaitScreen(false)
        val intent = Intent()
        if (billingViewModel.level != Subscription.Level.UNKNOWN) {
            intent.putExtra("PurchaseResult", PurchaseResult(false, level = billingViewModel.level, isTrial = billingViewModel.isTrial, vertical = billingViewModel.vertical, term = billingViewModel.term))
        }
        setResult(4, intent)
        finish()
    }

    /**
     * Runs on the IO dispatcher. The subscription change check finishes before
     * synchronizedSubscriptions is collected with the collector built for this token.
     */
    fun handleValidToken(token: String) {
        lifecycleScope.launch(Dispatchers.IO) {
            billingViewModel.checkUserSubscriptionChange()
            billingViewModel.synchronizedSubscriptions.collect(handleSynchronizedSubscriptions(this@PurchaseActivity, token))
        }
    }

    /**
     * A null token means no receipt to validate, so the flow ends at once. Otherwise the
     * subscription sync path continues.
     */
    fun onFinishedReceipt(token: String?) {
        if (token == null) {
            handleTokenNull()
        } else {
            handleValidToken(token)
        }
    }

    /**
     * Starts the offroad completion and the layer refresh one after the other without waiting, so
     * both run at the same time.
     */
    fun nonStateSelectionPurchaseResult() {
        handleOffroadBackcountryPurchase()
        refreshLayers()
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.clear()
    }

    fun handleOffroadBackcountryPurchase() {
        // The finish step runs only after both callbacks below fire: the offroad download callback
        // and the viewer reload callback.
        val lastCallback = LastCallbackExecutor {
            val intent = Intent()
            lifecycleScope.launch {
                finishOffroadBackcountryPurchase(this@PurchaseActivity, intent)
            }
        }
        // Each callback is taken separately; the executor runs its action once the last one is invoked
        val downloadCallback = lastCallback.getCallback()
        val reloadCallback = lastCallback.getCallback()
        synchronizer.downloadOffroadCollection { downloadCallback() }
        // Wraps the blocking forceReloadNow so it runs on an IO thread. An exception it throws
        // reaches onError instead of crashing.
        Completable.create {
            viewerRepository.forceReloadNow()
            it.onComplete()
        }.subscribeOn(Schedulers.io())
         .doAfterTerminate { reloadCallback() }
         .observeOn(Schedulers.io())
         .subscribeBy(
             onError = { throwable ->
                 setWaitScreen(false)
                 Log.e("Error reloading Viewer", throwable)
             },
             onComplete = {}
         ).addTo(compositeDisposable)
    }

    fun refreshLayers() {
        // The collection list is taken on the calling thread before the download is launched.
        val collectionsToUpdate = MyLayersManager.getCollectionsToMaybeUpdate()
        lifecycleScope.launch(Dispatchers.IO) {
            synchronizer.downloadCollectionLayers(
                collectionIds = collectionsToUpdate,
                silentUpdate = true,
                lastCallback = {
                    lifecycleScope.launch(Dispatchers.IO) {
                        loadLayerCollections(this@PurchaseActivity)
                    }
                    lifecycleScope.launch {
                        notifyLayersChanged(this@PurchaseActivity)
                    }
                }
            )
        }
    }

    fun onFinishedDownload() {
        // Launched on Main so it can be called from a background thread. It reports isSuccess true
        // with the details stored in billingViewModel.
        lifecycleScope.launch(Dispatchers.Main) {
            setWaitScreen(false)
            val intent = Intent()
            intent.putExtra("PurchaseResult", PurchaseResult(true, level = billingViewModel.level, isTrial = billingViewModel.isTrial, vertical = billingViewModel.vertical, term = billingViewModel.term))
            setResult(4, intent)
            finish()
        }
    }

    /**
     * Replaces all existing fragments with a PurchaseFragment for post-purchase state selection.
     */
    fun showPostPurchaseStateSelection() {
        // Hops to the UI thread and locks on the activity instance. The guard avoids fragment
        // transactions on an activity that is finishing or destroyed.
        runOnUiThread {
            synchronized(this) {
                if (isFinishing || isDestroyed) {
                    Log.e("Cannot show post-purchase state selection - activity is invalid")
                    return@runOnUiThread
                }

                // Clear all existing fragments
                supportFragmentManager.fragments.forEach { fragment ->
                    fragment?.let {
                        if (it.isAdded) {
                            supportFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
                        }
                    }
                }
                supportFragmentManager.executePendingTransactions()

                val purchaseFragment = PurchaseFragment()

                // Committed synchronously with commitNow and not added to the back stack, so the
                // fragment is in place before the wait screen is hidden.
                supportFragmentManager.beginTransaction().apply {
                    setCustomAnimations(R.anim.enter_right, R.anim.exit_left, R.anim.enter_left, R.anim.exit_right)
                    replace(R.id.purchase_container, purchaseFragment, "PurchasePremiumFragment")
                }.commitNowAllowingStateLoss()

                setWaitScreen(false)
            }
        }
    }

    /**
     * Handle successful Stripe purchase according to the app's vertical.
     */
    fun onStripePurchaseSuccess(level: Subscription.Level, term: ProductTerm, vertical: Subscription.Vertical) {
        // Of the four branches, only the first stores the purchase details in billingViewModel and
        // continues through afterStripePurchase on the main thread. The other three finish at once
        // with the given values.
        handleVerticalSpecificBehavior(
            {
                billingViewModel.level = level
                billingViewModel.term = term
                billingViewModel.vertical = vertical
                billingViewModel.isTrial = false
                lifecycleScope.launch(Dispatchers.Main) {
                    afterStripePurchase(this@PurchaseActivity)
                }
            },
            {
                finishWithStripePurchaseSuccess(level, term, vertical)
            },
            {
                finishWithStripePurchaseSuccess(level, term, vertical)
            },
            {
                finishWithStripePurchaseSuccess(level, term, vertical)
            }
        )
    }

    /**
     * Finish activity with successful Stripe purchase result.
     */
    fun finishWithStripePurchaseSuccess(level: Subscription.Level, term: ProductTerm, vertical: Subscription.Vertical) {
        // Unlike the billingViewModel-based paths, isTrial is always false here, and the values
        // come from the arguments.
        val intent = Intent()
        intent.putExtra(
            "PurchaseResult",
            PurchaseResult(
                isSuccess = true,
                level = level,
                isTrial = false,
                vertical = vertical,
                term = term
            )
        )
        setResult(4, intent)
        finish()
    }

    override fun onBackPressed() {
        // The top fragment is only notified if it implements OnBackPressedListener; that does not
        // consume the press. With exactly one back stack entry, only the first screen from
        // setupPurchase is left, so the activity finishes instead of popping to an empty
        // container.
        if (supportFragmentManager.fragments.isNotEmpty()) {
            val fragment = supportFragmentManager.fragments.last()
            (fragment as? OnBackPressedListener)?.onBackPressed()
        }
        if (supportFragmentManager.backStackEntryCount == 1) {
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.empty_toolbar, menu)
        return true
    }

    /**
     * Toolbar home is routed to onBackPressed. True is returned for every item, so none reaches
     * super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return true
    }

    fun setPromotionalOfferFragment() {
        // With flag 0, popBackStackImmediate pops the entries above the named one and keeps it;
        // for example, [GetMembership, PromotionalOffer, X] becomes [GetMembership,
        // PromotionalOffer]. It returns false when the name is absent, and only then is a new
        // fragment added. This prevents duplicate entries.
        if (!supportFragmentManager.popBackStackImmediate(
                "PromotionalOfferFragment",
                0
            )
        ) {
            supportFragmentManager.beginTransaction()
                .setCustomAnimations(
                    R.anim.enter_bottom,
                    R.anim.exit_bottom,
                    R.anim.enter_bottom,
                    R.anim.exit_bottom
                )
                .add(
                    R.id.purchase_container,
                    getPromotionalOfferFragment(),
                    "PromotionalOfferFragment"
                )
                .addToBackStack("PromotionalOfferFragment")
                .commit()
        }
    }

    fun setGetMembershipFragment() {
        // Same pop-or-add pattern as setPromotionalOfferFragment. add keeps earlier fragments
        // underneath instead of replacing them.
        if (!supportFragmentManager.popBackStackImmediate(
                "GetMembershipFragment",
                0
            )
        ) {
            supportFragmentManager.beginTransaction().apply {
                setCustomAnimations(
                    R.anim.enter_right,
                    R.anim.exit_left,
                    R.anim.enter_left,
                    R.anim.exit_right
                )
                add(
                    R.id.purchase_container,
                    getPickYourPlanFragment(),
                    "GetMembershipFragment"
                )
            }
                .addToBackStack("GetMembershipFragment")
                .commit()
        }
    }

    fun getPickYourPlanFragment(): Fragment = PickYourPlanFragment.newInstance()

    fun getPromotionalOfferFragment(): Fragment =
        PromotionalOfferPurchaseBottomSheetFragment.newInstance()

    fun setPurchaseFragment() {
        // Reuses the existing tagged instance when there is one. Each call still pushes a new back
        // stack entry.
        val oldFragment =
            supportFragmentManager.findFragmentByTag("PurchasePremiumFragment") ?: PurchaseFragment()
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.enter_right,
                R.anim.exit_left,
                R.anim.enter_left,
                R.anim.exit_right
            )
            .replace(R.id.purchase_container, oldFragment, "PurchasePremiumFragment")
            .addToBackStack("PurchasePremiumFragment")
            .commit()
    }

    fun setupPurchase() {
        // Missing extras or a missing key both give false.
        val fromAP = intent?.extras?.getBoolean("PromotionalOfferFragment") ?: false
        // The value may be null. Only fromAP changes the toolbar visibility or the screen chosen
        // below.
        val shouldShowGetMembershipScreen = purchaseExperimentsViewModel.mobileCTAEnabled.value

        when {
            fromAP -> {
                binding?.purchaseToolbar?.visibility = View.GONE
                setPromotionalOfferFragment()
            }

            shouldShowGetMembershipScreen == true -> {
                binding?.purchaseToolbar?.visibility = View.VISIBLE
                setGetMembershipFragment()
            }

            else -> {
                binding?.purchaseToolbar?.visibility = View.VISIBLE
                setGetMembershipFragment()
            }
        }
    }

    /**
     * Returns the Job so a caller can wait for the update. Dispatching to Main lets IO-side
     * callers such as handleTokenNull use it.
     */
    fun setWaitScreen(visible: Boolean): Job = lifecycleScope.launch(Dispatchers.Main) {
        updateWaitScreen(visible)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The orientation lock is applied before the layout is inflated.
        handleOrientationLock(employeeSettings)
        binding = ActivityPurchaseBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        binding?.let {
            // The toolbar starts hidden; setupPurchase then shows it or keeps it hidden depending
            // on the entry path.
            it.purchaseToolbar.visibility = View.GONE
            configureToolbar(this, it.purchaseToolbar, null, true)
        }
        // On recreation the fragment manager restores the back stack, so setup is skipped to avoid
        // stacking a second copy of the first screen.
        if (supportFragmentManager.backStackEntryCount == 0) {
            setupPurchase()
        }

        // Observation starts after the first fragment transaction is queued, so fragmentToShow
        // events arrive on top of it.
        observeViewModels()
    }

    companion object {}
}
