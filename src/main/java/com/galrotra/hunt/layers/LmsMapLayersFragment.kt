/*
 * Hosts the Compose map-layers bottom sheet inside a Fragment and acts as that sheet's listener.
 * Each sheet callback either goes to the activity-scoped view model or opens a help article.
 * Because the view model belongs to the activity, a back click hides the sheet through state that
 * other screens in the same activity also read, rather than by popping this fragment.
 */
package com.galrotra.hunt.layers

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.galrotra.hunt.layers.ui.LmsMapLayersBottomSheet
import com.galrotra.hunt.layers.ui.LmsMapLayersBottomSheetListener
import com.galrotra.galrotra.R
import com.galrotra.galrotra.utils.Notifications
import com.galrotra.ui.utils.getVerticalColors
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import com.zendesk.sdk.model.helpcenter.SimpleArticle
import com.zendesk.sdk.support.ViewArticleActivity
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber

@AndroidEntryPoint(Fragment::class)
class LmsMapLayersFragment : Hilt_LmsMapLayersFragment(), LmsMapLayersBottomSheetListener {

    /**
     * The instance is tied to the host activity, so it outlives this fragment's recreation and is
     * shared with other fragments of that activity.
     */
    val viewModel: LmsMapLayersViewModel by activityViewModels()

    companion object {
        fun newInstance() = LmsMapLayersFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // The composition is disposed when the fragment's view lifecycle is destroyed, not merely
        // when the ComposeView detaches.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            YellowstoneTheme(colors = getVerticalColors()) {
                // The fragment passes itself as the listener, so the sheet's clicks arrive in the
                // overrides below.
                LmsMapLayersBottomSheet(this@LmsMapLayersFragment)
            }
        }
    }

    /**
     * Only the shared isVisible flag is cleared; the fragment itself is not removed here.
     */
    override fun onBackClick() {
        viewModel.showMapLayersSheet(isVisible = false)
    }

    override fun onMoreInfoClick(context: Context) {
        try {
            // The article id is kept as a string resource and parsed here, so a non-numeric value
            // throws the exception caught below.
            val articleId =
                resources.getString(R.string.map_layers_discover_featured_routes_zendesk_article_id)
                    .toLong()
            val articleTitle = resources.getString(R.string.layer_article_title)
            ViewArticleActivity.startActivity(context, SimpleArticle(articleId, articleTitle))
        } catch (nfe: NumberFormatException) {
            Timber.e(nfe, "ArticleId must be a long value")
            Notifications.showInfo(
                context, com.galrotra.ui.R.string.simple_error_message, Notifications.Duration.SHORT
            )
        }
    }

    override fun onSearchClick() {
        viewModel.onSearchClick()
    }
}
