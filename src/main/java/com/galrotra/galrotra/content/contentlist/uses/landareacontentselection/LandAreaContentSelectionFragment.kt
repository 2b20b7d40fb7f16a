/*
 * Shows a checklist of every undeleted markup, pre-ticked with those already in a collection. All
 * state lives in the composition: the markups, the current ticks and the folder's original ids. On
 * Done, ticked markups not yet in the folder are added and original ids no longer ticked are
 * removed, in one update. The screen closes only if that update succeeds.
 */
package com.galrotra.galrotra.content.contentlist.uses.landareacontentselection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.galrotra.common.result.Success
import com.galrotra.galrotra.R
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import com.galrotra.markups.data.entity.Markup
import com.galrotra.yellowstone.ui.components.button.YSButtonPrimary
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * A land area's manage content: the user's markups, those in the land area's folder ticked; Done
 * stores the ticks as the folder's markups.
 */
@AndroidEntryPoint(Fragment::class)
class LandAreaContentSelectionFragment : Hilt_LandAreaContentSelectionFragment() {

    /**
     * Injected by Hilt when the fragment attaches, so it is ready before onCreateView runs.
     */
    @Inject lateinit var markupRepository: WrapperMarkupRepository

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // The collection id is required, and a missing argument throws when the view is
            // created.
            val collectionId = requireArguments().getString(ARG_COLLECTION_ID)!!
            setContent {
                YellowstoneTheme {
                    // All three are plain remember, so they are lost if the composition is
                    // recreated, and the load below then runs again.
                    val markups = remember { mutableStateOf<List<Markup>>(emptyList()) }
                    val ticked = remember { mutableStateListOf<String>() }
                    val inFolder = remember { mutableStateOf<Set<String>>(emptySet()) }
                    val scope = rememberCoroutineScope()
                    // Loads once per collection id. If the folder's markups can't be fetched, the
                    // list stays empty and Done sends empty additions and removals.
                    LaunchedEffect(collectionId) {
                        val folderIds = markupRepository.fetchCollectionMarkups(collectionId).getOrNull()?.map { it.uuid }?.toSet() ?: return@LaunchedEffect
                        markups.value = markupRepository.fetchAllUndeletedMarkupsNoGeometry()
                        inFolder.value = folderIds
                        // Ticks start as the folder's ids, including any not among the listed
                        // markups; such ids stay ticked, so Done never removes them.
                        ticked.addAll(inFolder.value)
                    }
                    Column(Modifier.padding(YellowstoneTheme.spacing.spacing200)) {
                        Text(stringResource(R.string.manage_content), color = YellowstoneTheme.colors.textPrimary, style = YellowstoneTheme.typography.textTitle3)
                        // Tapping a row removes its id if present and adds it otherwise. The
                        // checkbox has no handler of its own, so the row is the only tap target.
                        markups.value.forEach { markup ->
                            Row(
                                Modifier.fillMaxWidth().clickable { if (!ticked.remove(markup.uuid)) ticked.add(markup.uuid) },
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                Checkbox(checked = markup.uuid in ticked, onCheckedChange = null)
                                Text(markup.name, color = YellowstoneTheme.colors.textPrimary)
                            }
                        }
                        // With folder {a, b} and ticks {b, c}, Done adds markup c and removes a;
                        // additions are passed as whole Markup objects, removals as ids.
                        YSButtonPrimary(text = stringResource(R.string.land_area_manage_content_done), onClick = {
                            scope.launch {
                                val saved = markupRepository.updateCollectionMarkupEntities(
                                    collectionId,
                                    markups.value.filter { it.uuid in ticked && it.uuid !in inFolder.value },
                                    inFolder.value.filter { it !in ticked },
                                ) is Success
                                // Pops only on Success and only while the fragment is attached and
                                // its state is unsaved. Otherwise the screen stays open with the
                                // current ticks.
                                if (saved && isAdded && !parentFragmentManager.isStateSaved) parentFragmentManager.popBackStack()
                            }
                        })
                    }
                }
            }
        }

    companion object {
        private const val ARG_LAND_AREA_ID = "land_area_id"
        private const val ARG_COLLECTION_ID = "collection_id"

        /**
         * Both ids are stored as arguments; onCreateView reads only the collection id.
         */
        fun newInstance(landAreaId: String, collectionId: String) = LandAreaContentSelectionFragment().apply {
            arguments = bundleOf(ARG_LAND_AREA_ID to landAreaId, ARG_COLLECTION_ID to collectionId)
        }
    }
}
