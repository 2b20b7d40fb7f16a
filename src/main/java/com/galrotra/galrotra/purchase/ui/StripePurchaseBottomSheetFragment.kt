package com.galrotra.galrotra.purchase.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The web (Stripe) checkout of the chosen plan: its checkout page ([ARG_URL]) in a sheet; links open in the same view. */
class StripePurchaseBottomSheetFragment : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WebView(requireContext()).apply {
            webViewClient = WebViewClient()
            settings.javaScriptEnabled = true
            requireArguments().getString(ARG_URL)?.let(::loadUrl)
        }

    companion object {
        private const val ARG_URL = "purchase_url"

        fun newInstance(purchaseUrl: String): StripePurchaseBottomSheetFragment =
            StripePurchaseBottomSheetFragment().apply { arguments = bundleOf(ARG_URL to purchaseUrl) }
    }
}
