package com.galrotra.galrotra

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.core.view.isVisible
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.galrotra.databinding.ActivityMainBinding
import com.galrotra.galrotra.databinding.DrawerMenuLayoutBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.reflect.KClass
import kotlinx.coroutines.launch

/**
 * The main screen: the map (activity_main's map_view) with its overlays, the screens shown over
 * it (fragments in map_overlay_container) and the side drawer (drawer_menu_layout, inflated on
 * first use). XgpsActivity opens it once someone is signed in.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class MainActivity : Hilt_MainActivity() {

    @Inject lateinit var send: SendAnalyticsEventUseCase

    val mainActivityViewModel: MainActivityViewModel by viewModels()

    var mainBinding: ActivityMainBinding? = null
        private set

    /** The drawer's menu; null until the drawer is first opened or dragged. */
    var drawerMenuLayoutBinding: DrawerMenuLayoutBinding? = null
        private set

    /** True while the map itself shows, false while a screen covers it. */
    var mainContentShowing = true

    /** Work waiting for the network state to be known. */
    val pendingNetworkStatusTasks: MutableList<Runnable> = mutableListOf()

    val mainHandler = Handler(Looper.getMainLooper())

    private val closeDrawerOnBack = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() = closeDrawer()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityMainBinding.inflate(layoutInflater)
        mainBinding = binding
        setContentView(binding.root)

        binding.sideDrawerLayout.addDrawerListener(DrawerListener())
        onBackPressedDispatcher.addCallback(this, closeDrawerOnBack)
        supportFragmentManager.addOnBackStackChangedListener {
            mainContentShowing = supportFragmentManager.backStackEntryCount == 0
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { mainActivityViewModel.compassMargins.collect(CompassMarginsCollector(this@MainActivity)) }
                launch {
                    mainActivityViewModel.mapCompassVisible.collect { visible ->
                        mainBinding?.mapView?.camera?.setCompassEnabled(visible)
                    }
                }
                launch { mainActivityViewModel.userFlow.collect { refreshDrawerUserData() } }
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
    }

    override fun onDestroy() {
        mainHandler.removeCallbacksAndMessages(null)
        drawerMenuLayoutBinding = null
        mainBinding = null
        super.onDestroy()
    }

    /**
     * Shows [fragment] over the map: a dialog fragment as a dialog, any other in the overlay
     * container under the name [alternateContentTransactionName], on the back stack unless
     * [addToBackStack] is false.
     */
    fun showFragment(fragment: Fragment, addToBackStack: Boolean = true) {
        showFragment(fragment, addToBackStack, slide = false)
    }

    /** Like [showFragment], sliding the screen up from the bottom (and back down when it is popped). */
    fun showFragmentSlide(fragment: Fragment) {
        showFragment(fragment, addToBackStack = true, slide = true)
    }

    private fun showFragment(fragment: Fragment, addToBackStack: Boolean, slide: Boolean) {
        if (supportFragmentManager.isStateSaved) return
        val name = alternateContentTransactionName(fragment::class)
        if (fragment is DialogFragment) {
            fragment.show(supportFragmentManager, name)
            return
        }
        closeDrawer()
        supportFragmentManager.beginTransaction().apply {
            if (slide) setCustomAnimations(R.anim.enter_bottom_slow, R.anim.back_out, R.anim.come_forward, R.anim.exit_bottom_slow)
            replace(R.id.map_overlay_container, fragment, name)
            if (addToBackStack) addToBackStack(name)
        }.commit()
        if (addToBackStack) mainContentShowing = false
    }

    /** The back-stack name (and tag) of a screen of [fragmentClass] shown over the map. */
    fun alternateContentTransactionName(fragmentClass: KClass<out Fragment>): String =
        "alternate_content_${fragmentClass.java.name}"

    /** Goes back one screen, or leaves the app when the map itself is showing. */
    fun popBackStackOrFinish() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            finish()
        }
    }

    fun closeDrawer() {
        mainBinding?.sideDrawerLayout?.closeDrawer(GravityCompat.START)
    }

    /** Lets the user open the drawer ([visible]) or keeps it shut (while a full-screen mode runs). */
    fun setDrawerState(visible: Boolean) {
        mainBinding?.sideDrawerLayout?.setDrawerLockMode(
            if (visible) DrawerLayout.LOCK_MODE_UNLOCKED else DrawerLayout.LOCK_MODE_LOCKED_CLOSED,
        )
    }

    /** Inflates the drawer's menu from its stub the first time; later calls do nothing. */
    fun inflateNavigationDrawerIfNeeded() {
        if (drawerMenuLayoutBinding != null) return
        val stub = mainBinding?.navigationViewStub ?: return
        val menu = DrawerMenuLayoutBinding.bind(stub.inflate())
        drawerMenuLayoutBinding = menu
        menu.drawerMenuVersionText.text = getString(R.string.main_drawer_version, packageManager.getPackageInfo(packageName, 0).versionName.orEmpty())
        refreshDrawerUserData()
    }

    /** Shows the signed-in user's name and email in the drawer header, and the employee items to employees. */
    fun refreshDrawerUserData() {
        val menu = drawerMenuLayoutBinding ?: return
        val user = mainActivityViewModel.userFlow.value
        menu.drawerUserName.text = user?.name.orEmpty()
        menu.drawerUserEmail.text = user?.email.orEmpty()
        menu.drawerUserGroup.isVisible = user != null
        menu.drawerEmployeeGroup.isVisible = user?.isEmployee == true
    }

    private inner class DrawerListener : DrawerLayout.SimpleDrawerListener() {
        override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
            inflateNavigationDrawerIfNeeded()
        }

        override fun onDrawerOpened(drawerView: View) {
            closeDrawerOnBack.isEnabled = true
            send(AnalyticsEvent.OpenedMenu)
            refreshDrawerUserData()
        }

        override fun onDrawerClosed(drawerView: View) {
            closeDrawerOnBack.isEnabled = false
        }
    }
}
