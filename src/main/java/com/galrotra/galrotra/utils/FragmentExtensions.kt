/*
 * Extension helpers that let a fragment or activity host headless permission and photo-dialog
 * fragments, show alert dialogs through its activity, run a card-style child transition, and
 * remove itself only while transactions are permitted. Each helper fragment needs two steps in
 * order. First, a load function adds the instance from getInstance with commitNow. Then the
 * matching getter hands that instance back, and it throws IllegalAccessException if the load was
 * never called.
 */
package com.galrotra.galrotra.utils

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.galrotra.common.DisplayDialog
import com.galrotra.galrotra.R
import com.galrotra.galrotra.location.LocationPermissionFragment
import com.galrotra.galrotra.markups.photos.PhotoDialogFragment
import com.galrotra.galrotra.photo.CameraPermissionFragment

/**
 * The fragment is added with no view container. commitNow applies the add at once, so a
 * locationPermissionFragment read right after this call sees isAdded true. A repeat call adds
 * nothing while the returned instance is already added.
 */
fun Fragment.loadLocationPermissionFragment() {
    val fragment = LocationPermissionFragment.getInstance(childFragmentManager)
    if (!fragment.isAdded) {
        childFragmentManager.beginTransaction()
            .add(fragment, "LocationPermissionFragment")
            .commitNow()
    }
}

fun Fragment.loadCameraPermissionFragment() {
    val fragment = CameraPermissionFragment.getInstance(childFragmentManager)
    if (!fragment.isAdded) {
        childFragmentManager.beginTransaction()
            .add(fragment, "CameraPermissionFragment")
            .commitNow()
    }
}

/**
 * Returns null for a detached fragment instead of throwing. For an attached fragment,
 * loadLocationPermissionFragment must already have run on this same child manager.
 */
val Fragment.locationPermissionFragment: LocationPermissionFragment?
    get() {
        if (isDetached) return null

        val fragment = LocationPermissionFragment.getInstance(childFragmentManager)
        if (!fragment.isAdded) {
            throw IllegalAccessException("This fragment has not called loadLocationPermissionFragment()")
        }
        return fragment
    }

/** The activity form of [Fragment.locationPermissionFragment] (the navigation's), added to the activity when missing. */
val androidx.fragment.app.FragmentActivity.locationPermissionFragment: LocationPermissionFragment?
    get() = LocationPermissionFragment.getInstance(supportFragmentManager).also {
        // Unlike the fragment getter, this form never throws for a missing load. The result is
        // never null despite the nullable type, because the value is the non-null instance from
        // getInstance.
        if (!it.isAdded) supportFragmentManager.beginTransaction().add(it, "LocationPermissionFragment").commitNow()
    }

/** The same as [locationPermissionFragment], in the form the track screens call it. */
@JvmName("locationPermissionFragmentOrNull")
fun Fragment.getLocationPermissionFragment(): LocationPermissionFragment? = locationPermissionFragment

/** The activity form of [Fragment.loadCameraPermissionFragment] (the profile photo picker's). */
fun androidx.fragment.app.FragmentActivity.loadCameraPermissionFragment() {
    // Uses the activity's supportFragmentManager, which is the manager getCameraPermissionFragment
    // reads on the activity.
    val fragment = CameraPermissionFragment.getInstance(supportFragmentManager)
    if (!fragment.isAdded) {
        supportFragmentManager.beginTransaction()
            .add(fragment, "CameraPermissionFragment")
            .commitNow()
    }
}

/** The activity's camera permission fragment, or null when loadCameraPermissionFragment() has not added it. */
fun androidx.fragment.app.FragmentActivity.getCameraPermissionFragment(): CameraPermissionFragment? =
    CameraPermissionFragment.getInstance(supportFragmentManager).takeIf { it.isAdded }

/**
 * Mirrors locationPermissionFragment. It returns null when detached and throws
 * IllegalAccessException when loadCameraPermissionFragment has not run.
 */
val Fragment.cameraPermissionFragment: CameraPermissionFragment?
    get() {
        if (isDetached) return null

        val fragment = CameraPermissionFragment.getInstance(childFragmentManager)
        if (!fragment.isAdded) {
            throw IllegalAccessException("This fragment has not called loadCameraPermissionFragment()")
        }
        return fragment
    }

fun Fragment.loadPhotoDialogFragment() {
    val fragment = PhotoDialogFragment.getInstance(childFragmentManager)
    if (!fragment.isAdded) {
        childFragmentManager.beginTransaction()
            .add(fragment, "PhotoDialogFragment")
            .commitNow()
    }
}

val Fragment.photoDialogFragment: PhotoDialogFragment?
    get() {
        if (isDetached) return null

        val fragment = PhotoDialogFragment.getInstance(childFragmentManager)
        if (!fragment.isAdded) {
            throw IllegalAccessException("This fragment has not called loadPhotoDialogFragment()")
        }
        return fragment
    }

/**
 * Returns null and shows nothing when the fragment has no activity or its activity is not an
 * AppCompatActivity. This overload takes resource ids for both title and message.
 */
fun Fragment.showAlertDialog(
    @StringRes title: Int? = null,
    @StringRes message: Int? = null,
    @StringRes positiveButton: Int,
    @StringRes negativeButton: Int? = null,
    @StringRes neutralButton: Int? = null,
    positiveButtonAction: ((checked: Boolean) -> Unit)? = null,
    negativeButtonAction: ((checked: Boolean) -> Unit)? = null,
    neutralButtonAction: ((checked: Boolean) -> Unit)? = null,
    checkboxText: String? = null
) = (activity as? AppCompatActivity)?.showAlertDialog(
    title,
    message,
    positiveButton,
    negativeButton,
    neutralButton,
    positiveButtonAction,
    negativeButtonAction,
    neutralButtonAction,
    checkboxText
)

/**
 * Same forwarding, with a literal title and a resource-id message.
 */
fun Fragment.showAlertDialog(
    title: String? = null,
    @StringRes message: Int? = null,
    @StringRes positiveButton: Int,
    @StringRes negativeButton: Int? = null,
    @StringRes neutralButton: Int? = null,
    positiveButtonAction: ((checked: Boolean) -> Unit)? = null,
    negativeButtonAction: ((checked: Boolean) -> Unit)? = null,
    neutralButtonAction: ((checked: Boolean) -> Unit)? = null,
    checkboxText: String? = null
) = (activity as? AppCompatActivity)?.showAlertDialog(
    title,
    message,
    positiveButton,
    negativeButton,
    neutralButton,
    positiveButtonAction,
    negativeButtonAction,
    neutralButtonAction,
    checkboxText
)

/**
 * Same forwarding, with title and message both as literal strings.
 */
fun Fragment.showAlertDialog(
    title: String? = null,
    message: String? = null,
    @StringRes positiveButton: Int,
    @StringRes negativeButton: Int? = null,
    @StringRes neutralButton: Int? = null,
    positiveButtonAction: ((checked: Boolean) -> Unit)? = null,
    negativeButtonAction: ((checked: Boolean) -> Unit)? = null,
    neutralButtonAction: ((checked: Boolean) -> Unit)? = null,
    checkboxText: String? = null
) = (activity as? AppCompatActivity)?.showAlertDialog(
    title,
    message,
    positiveButton,
    negativeButton,
    neutralButton,
    positiveButtonAction,
    negativeButtonAction,
    neutralButtonAction,
    checkboxText
)

/**
 * Texts are resolved with requireContext() only after the activity cast succeeds, because a ?.
 * call skips its arguments when the receiver is null.
 */
fun Fragment.showAlertDialog(dialog: DisplayDialog) =
    (activity as? AppCompatActivity)?.showAlertDialog(
        title = dialog.title?.value(requireContext()),
        message = dialog.message?.value(requireContext()),
        positiveButton = dialog.positiveButton.value(requireContext()),
        negativeButton = dialog.negativeButton?.value(requireContext()),
        neutralButton = dialog.neutralButton?.value(requireContext()),
        positiveButtonAction = dialog.positiveButtonAction,
        negativeButtonAction = dialog.negativeButtonAction,
        neutralButtonAction = dialog.neutralButtonAction,
        checkboxText = dialog.checkboxText?.value(requireContext())
    )

/**
 * Slides [newChildFragment] in over the current child fragment and adds the change to the back stack.
 */
fun Fragment.doCardOverCardTransition(
    newChildFragment: Fragment,
    containerId: Int,
    tag: String?
) {
    // The animations are set in the order enter, exit, popEnter, popExit, so a back press reverses
    // the slide. That reversal works only because the change is on the back stack. commit() is
    // asynchronous, so the new child is not yet in place when this returns.
    childFragmentManager.beginTransaction()
        .setCustomAnimations(
            R.anim.enter_bottom_slow,
            R.anim.back_out,
            R.anim.come_forward,
            R.anim.exit_bottom_slow
        )
        .replace(containerId, newChildFragment, tag)
        .addToBackStack(null)
        .commit()
}

/**
 * Removes this fragment from its activity's fragment manager, optionally popping the back stack,
 * when a transaction is allowed.
 */
fun Fragment.safeRemoveSelf(popBackStack: Boolean = true) {
    activity?.let {
        if (isTransactionAllowed()) {
            val fm: FragmentManager = it.supportFragmentManager
            // Runs any still-queued transactions so that the removal and the back-stack count
            // below see current state.
            fm.executePendingTransactions()
            fm.beginTransaction().run {
                remove(this@safeRemoveSelf)
                // The pop happens only when entries exist, and it runs before the removal is
                // committed.
                if (popBackStack && fm.backStackEntryCount > 0) {
                    fm.popBackStackImmediate()
                }
                // Allowing state loss keeps the removal from being rejected if state was saved
                // after the isTransactionAllowed check.
                commitAllowingStateLoss()
            }
        }
    }
}

/**
 * True only when there is an activity that is neither finishing nor destroyed and the fragment is
 * STARTED or RESUMED. For example, a fragment in CREATED after onStop gives false.
 */
fun Fragment.isTransactionAllowed(): Boolean =
    activity?.let {
        lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) && !it.isFinishing && !it.isDestroyed
    } ?: false
