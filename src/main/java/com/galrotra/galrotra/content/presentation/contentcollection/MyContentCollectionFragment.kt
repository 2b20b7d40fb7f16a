package com.galrotra.galrotra.content.presentation.contentcollection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.galrotra.galrotra.MainActivityViewModel
import com.galrotra.galrotra.R
import com.galrotra.galrotra.bottomnavigation.BottomNavigationHeaderButtonConfig
import com.galrotra.galrotra.bottomnavigation.BottomNavigationViewModel
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.folders.FolderCollectionViewModel
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.folders.FolderUiEvent
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.folders.screens.FoldersScreenEventCollector
import com.galrotra.galrotra.sharing.presentation.SharingViewModel
import com.galrotra.ui.utils.verticalColors
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * The My content tab: the user's folders (own and shared with them), newest first, each with its
 * item count; a tap opens the folder the way the folder list does.
 */
@AndroidEntryPoint(Fragment::class)
class MyContentCollectionFragment : Hilt_MyContentCollectionFragment() {

    private val bottomNavigationViewModel: BottomNavigationViewModel by activityViewModels()
    private val folderCollectionViewModel: FolderCollectionViewModel by activityViewModels()
    private val mainActivityViewModel: MainActivityViewModel by activityViewModels()
    private val sharingViewModel: SharingViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                YellowstoneTheme(colors = verticalColors) {
                    val state by folderCollectionViewModel.state.collectAsStateWithLifecycle()
                    if (state.collections.isEmpty()) {
                        Text(stringResource(R.string.my_content_no_folders), Modifier.padding(16.dp))
                    }
                    LazyColumn {
                        items(state.collections, key = { it.listItem.uuid }) { folder ->
                            Column(
                                Modifier
                                    .fillMaxWidth()
                                    .clickable { folderCollectionViewModel.onUiEvent(FolderUiEvent.FolderClicked(folder.listItem.uuid)) }
                                    .padding(horizontal = 16.dp, vertical = 12.dp)
                            ) {
                                Text(folder.listItem.name)
                                Text(pluralStringResource(R.plurals.my_content_folder_items, folder.listItem.entities.size, folder.listItem.entities.size))
                            }
                        }
                    }
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bottomNavigationViewModel.setConfigs(BottomNavigationHeaderButtonConfig(getString(R.string.nav_content)))
        // A tapped folder opens its detail (the folder list's events, as the folders screen carries them out).
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                folderCollectionViewModel.event.collect(FoldersScreenEventCollector(mainActivityViewModel, sharingViewModel))
            }
        }
    }

    companion object {
        fun newInstance() = MyContentCollectionFragment()
    }
}
