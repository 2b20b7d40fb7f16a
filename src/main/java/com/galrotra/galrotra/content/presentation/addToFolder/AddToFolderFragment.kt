/*
 * Shows the user's folders and returns the chosen folder's id to the fragment that asked. onCreate
 * loads every collection into Compose state, and FragmentContent draws one tappable row for each
 * folder. A tap calls folderChosen. When the arguments ask for it, folderChosen first files the
 * argument markups into that folder, then posts the result and pops this fragment. All inputs come
 * from the arguments that newInstance puts in the bundle.
 */
package com.galrotra.galrotra.content.presentation.addToFolder

import android.os.Bundle
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.galrotra.collections.ContentCollection
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import com.galrotra.ui.compose.fragments.BaseComposeFragment
import com.usercreatedcontent.domain.data.contentitem.ContentItemType
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Lists the user's folders; tapping one sends its id back under the "AddToFolderFragment" result
 * key ("collectionId") and closes the screen. With shouldPersistChoice the markups are also filed
 * in that folder here; otherwise the screen that asked files them itself.
 */
@AndroidEntryPoint(BaseComposeFragment::class)
class AddToFolderFragment : Hilt_AddToFolderFragment() {
    @Inject lateinit var markupRepository: WrapperMarkupRepository

    /**
     * Being Compose state makes the list redraw once the load finishes. Until then the screen is
     * blank, and it stays blank if the fetch fails.
     */
    internal val folders = mutableStateOf<List<ContentCollection>>(emptyList())

    /**
     * Read from the arguments on each access. If the list is absent, this is an empty list rather
     * than an exception.
     */
    private val markups: List<MarkupIdTypePair>
        get() = requireArguments().getParcelableArrayList<MarkupIdTypePair>(ARG_MARKUPS).orEmpty()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            // A failed fetch becomes an empty list, so no error is shown.
            folders.value = markupRepository.fetchAllCollections().getOrNull().orEmpty()
        }
    }

    @Composable
    override fun FragmentContent() {
        Column(Modifier.padding(16.dp)) {
            // Rows appear in the order fetchAllCollections returns them.
            folders.value.forEach { folder ->
                Text(
                    folder.name,
                    Modifier.fillMaxWidth().clickable { folderChosen(folder.uuid) }.padding(vertical = 12.dp),
                )
            }
        }
    }

    internal fun folderChosen(collectionId: String) {
        // This runs in lifecycleScope, so if the fragment is destroyed while filing suspends, no
        // result is posted and the screen is not popped.
        lifecycleScope.launch {
            if (requireArguments().getBoolean(ARG_PERSIST)) {
                // Filed through the wrapper, whose mirror of the folder My content's folder list follows
                markupRepository.updateCollectionItems(collectionId, markups.mapNotNull { markup ->
                    val type = if (markup.type == "line") ContentItemType.DISTANCE
                    else ContentItemType.entries.firstOrNull { it.type == markup.type } ?: return@mapNotNull null
                    // Only markups with a known type reach this point. For example, ("a", "line")
                    // becomes "a" to DISTANCE. Any other name must equal some ContentItemType's
                    // type; a name that matches none skips that markup silently.
                    markup.uuid to type
                }, emptyList())
            }
            // Posted only after filing returns, so the listener gets the id once the markups are
            // already in the folder.
            setFragmentResult(REQUEST_KEY, bundleOf(KEY_COLLECTION_ID to collectionId))
            parentFragmentManager.popBackStack()
        }
    }

    companion object {
        /**
         * Listeners must register under this exact string to receive the chosen id.
         */
        private const val REQUEST_KEY = "AddToFolderFragment"
        private const val KEY_COLLECTION_ID = "collectionId"
        private const val ARG_MARKUPS = "markups"
        private const val ARG_ORIGIN = "origin"
        private const val ARG_PERSIST = "shouldPersistChoice"

        fun newInstance(
            markups: ArrayList<MarkupIdTypePair>,
            origin: AnalyticsEvent.MarketingOrigin,
            shouldPersistChoice: Boolean,
        ) = AddToFolderFragment().apply {
            // The origin is stored by its enum name instead of as the enum itself.
            arguments = bundleOf(ARG_MARKUPS to markups, ARG_ORIGIN to origin.name, ARG_PERSIST to shouldPersistChoice)
        }
    }
}
