/*
 * Shows one URL from the fragment's arguments in a WebView built in code. Create it through
 * newInstance: onCreateView calls requireArguments, which throws when no arguments were set.
 */
package com.galrotra.galrotra.webview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

/** A web page ([ARG_URL]) shown over the map; links within it open in the same view. */
class GenericWebviewerFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WebView(requireContext()).apply {
            // A plain WebViewClient keeps link navigation inside this view instead of handing it
            // to another app.
            webViewClient = WebViewClient()
            // A missing or blank URL leaves the view empty.
            requireArguments().getString(ARG_URL)?.takeIf { it.isNotBlank() }?.let(::loadUrl)
        }

    companion object {
        private const val ARG_URL = "url"

        fun newInstance(url: String): GenericWebviewerFragment =
            GenericWebviewerFragment().apply { arguments = bundleOf(ARG_URL to url) }
    }
}
