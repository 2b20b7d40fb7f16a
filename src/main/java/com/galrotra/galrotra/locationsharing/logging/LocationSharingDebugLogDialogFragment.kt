/*
 * Shows the recorder's in-memory debug log lines as a full-screen Compose overlay with clear, send
 * and dismiss actions. The injected recorder's linesFlow is collected with lifecycle awareness, so
 * the list follows new lines while the view is active. Sending writes the current lines to a cache
 * file through DebugLogFileManager, exposes it by a FileProvider content URI and opens a share
 * chooser. The file is deleted when the chooser result comes back, or right away if no app can
 * handle it.
 */
package com.galrotra.galrotra.locationsharing.logging

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.FileProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galrotra.galrotra.logging.file.InMemoryLogRecorder
import com.galrotra.ui.utils.verticalColors
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import androidx.fragment.app.DialogFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(DialogFragment::class)
class LocationSharingDebugLogDialogFragment : Hilt_LocationSharingDebugLogDialogFragment() {

    @Inject
    lateinit var debugLogRecorder: InMemoryLogRecorder

    /**
     * Lazy because requireContext() throws until the fragment is attached; the same instance
     * handles both createLogFile and the later cleanup calls.
     */
    val logFileManager by lazy { DebugLogFileManager(requireContext().cacheDir) }

    /**
     * Launches the system app chooser for sharing logs via email.
     * The file is cleaned up as soon as the email intent returns control to this fragment — not
     * when the email app actually sends, since the sharing completes outside the process.
     */
    private val emailLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { logFileManager.cleanup() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no dialog frame and a translucent, title-less theme, the Compose content draws the
        // whole overlay.
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Translucent_NoTitleBar)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, rather
            // than when the view detaches from its window.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
            )
            setContent {
                YellowstoneTheme(colors = verticalColors) {
                    val linesState = debugLogRecorder.linesFlow.collectAsStateWithLifecycle()
                    val lines by linesState
                    // The callbacks are remembered against the fragment, so recomposing for each
                    // new log line does not create fresh lambdas; onSend also keys on the
                    // collected State.
                    DebugLogOverlayContent(
                        lines = lines,
                        onClear = remember(this@LocationSharingDebugLogDialogFragment) { { debugLogRecorder.clear() } },
                        onSend = remember(this@LocationSharingDebugLogDialogFragment, linesState) { { sendLogsEmail(lines) } },
                        onDismiss = remember(this@LocationSharingDebugLogDialogFragment) { { dismissAllowingStateLoss() } },
                    )
                }
            }
        }
    }

    fun sendLogsEmail(lines: List<String>) {
        val context = requireContext()
        val logFile = logFileManager.createLogFile(lines)
        val uri = FileProvider.getUriForFile(
            context,
            "${context.packageName}.fileprovider",
            logFile,
        )
        val deviceInfo = buildString {
            append("Device: ${Build.MANUFACTURER} ${Build.MODEL}")
            append("\nAndroid: ${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT})")
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            append("\nApp Version: ${packageInfo.versionName}")
        }
        // This is a plain-text ACTION_SEND with the file attached as EXTRA_STREAM; the read-URI
        // grant lets the chosen app open the content URI.
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, "Location Sharing Debug Logs")
            putExtra(Intent.EXTRA_TEXT, "Debug logs are attached.\n\n$deviceInfo\n")
            putExtra(Intent.EXTRA_STREAM, uri)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        try {
            emailLauncher.launch(Intent.createChooser(intent, "Send logs via"))
        } catch (e: ActivityNotFoundException) {
            // A failed launch brings no result callback, so the file is deleted here instead.
            logFileManager.cleanup()
            Toast.makeText(context, "No app available to send logs", Toast.LENGTH_SHORT).show()
        }
    }

    companion object
}
