package com.galrotra.galrotra.permissions

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * Asks for the app's runtime permissions from a fragment and tells the caller how it went
 * ([Callbacks]): granted, a rationale to show first (the caller calls
 * [onRationaleDialogFragmentClosed] when it is closed, and the permission is asked for then), or
 * denied for good. The fragment forwards its permission results to [onRequestPermissionsResult].
 */
class ONXPermissionManager private constructor() {

    enum class Permission(val code: Int, val permissions: Array<String>) {
        LOCATION(100, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)),
    }

    interface Callbacks {
        fun onGranted()
        fun showRationale()
        fun onDeniedForever()
    }

    private enum class State { UNKNOWN, GRANTED, DENIED, DENIED_FOREVER }

    private val states = mutableMapOf<Permission, State>()
    private val pendingCallbacks = mutableMapOf<Int, Callbacks>()

    /** Grants [permission]'s work at once when it is held, else asks (after a rationale when Android wants one). */
    fun executeWithPermission(fragment: Fragment, permission: Permission, callbacks: Callbacks) {
        checkPermission(fragment, permission)
        if (isPermissionGranted(permission)) {
            callbacks.onGranted()
            return
        }
        pendingCallbacks[permission.code] = callbacks
        if (permission.permissions.any { fragment.shouldShowRequestPermissionRationale(it) }) {
            callbacks.showRationale()
        } else {
            fragment.requestPermissions(permission.permissions, permission.code)
        }
    }

    /** Refreshes what is known of [permission]: granted now, or as last answered. */
    fun checkPermission(fragment: Fragment, permission: Permission) {
        val context = fragment.context ?: return
        val granted = permission.permissions.any {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
        if (granted) {
            states[permission] = State.GRANTED
        } else if (states[permission] == State.GRANTED) {
            states[permission] = State.DENIED
        }
    }

    fun isPermissionGranted(permission: Permission): Boolean = states[permission] == State.GRANTED

    fun isPermissionUnknown(permission: Permission): Boolean = (states[permission] ?: State.UNKNOWN) == State.UNKNOWN

    /** The user's answer to a request made here; any permission of the group granted counts. */
    fun onRequestPermissionsResult(fragment: Fragment, requestCode: Int, grantResults: IntArray) {
        val permission = Permission.entries.firstOrNull { it.code == requestCode } ?: return
        val callbacks = pendingCallbacks.remove(requestCode)
        if (grantResults.any { it == PackageManager.PERMISSION_GRANTED }) {
            states[permission] = State.GRANTED
            callbacks?.onGranted()
        } else if (permission.permissions.none { fragment.shouldShowRequestPermissionRationale(it) }) {
            states[permission] = State.DENIED_FOREVER
            callbacks?.onDeniedForever()
        } else {
            states[permission] = State.DENIED
        }
    }

    /** The rationale for the permission of [code] was read: now it is asked for. */
    fun onRationaleDialogFragmentClosed(fragment: Fragment, code: Int) {
        val permission = Permission.entries.firstOrNull { it.code == code } ?: return
        fragment.requestPermissions(permission.permissions, permission.code)
    }

    companion object {
        /** A manager for [fragment]'s requests. */
        fun getInstance(fragment: Fragment): ONXPermissionManager = ONXPermissionManager()
    }
}
