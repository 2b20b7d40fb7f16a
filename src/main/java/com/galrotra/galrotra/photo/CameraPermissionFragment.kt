package com.galrotra.galrotra.photo

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * A view-less fragment that screens add (loadCameraPermissionFragment) to run work that needs the
 * camera: the camera permission, and on Android 9 and older writing the photo to shared storage.
 * The work runs at once when they are granted, otherwise after the user grants them.
 */
class CameraPermissionFragment : Fragment() {

    private var pendingOnGranted: (() -> Unit)? = null

    private val permissionRequest = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->
        val onGranted = pendingOnGranted
        pendingOnGranted = null
        if (results.values.all { it }) onGranted?.invoke()
    }

    /** Runs [onGranted] once the camera permission is granted (taking a photo into the app's own files). */
    fun doWithCameraPermissions(onGranted: () -> Unit) = doWithPermissions(listOf(Manifest.permission.CAMERA), onGranted)

    fun doWithCameraAndStoragePermissions(onGranted: () -> Unit) = doWithPermissions(requiredPermissions(), onGranted)

    private fun doWithPermissions(permissions: List<String>, onGranted: () -> Unit) {
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(requireContext(), it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            onGranted()
            return
        }
        pendingOnGranted = onGranted
        permissionRequest.launch(missing.toTypedArray())
    }

    private fun requiredPermissions(): List<String> =
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            listOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        } else {
            listOf(Manifest.permission.CAMERA)
        }

    companion object {
        fun getInstance(manager: FragmentManager): CameraPermissionFragment =
            (manager.findFragmentByTag("CameraPermissionFragment") as? CameraPermissionFragment) ?: newInstance()

        fun newInstance() = CameraPermissionFragment()
    }
}
