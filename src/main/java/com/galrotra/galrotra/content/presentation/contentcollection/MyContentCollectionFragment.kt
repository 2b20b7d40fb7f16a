/*
 * Hosts the My content screen in a fragment: onCreateView returns a ComposeView that draws, inside
 * the theme, the entry tree that the injected MyContentUiConfigurationUseCase builds once. The
 * view models are taken from the activity, so entries that ask viewModel(activity) for the same
 * types share these instances. onViewCreated sets the bottom navigation header. It then forwards
 * folder events to FoldersScreenEventCollector, which needs the main and sharing view models,
 * while the view is at least started.
 */
package com.galrotra.galrotra.content.presentation.contentcollection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.galrotra.galrotra.MainActivityViewModel
import com.galrotra.galrotra.R
import com.galrotra.galrotra.bottomnavigation.BottomNavigationHeaderButtonConfig
import com.galrotra.galrotra.bottomnavigation.BottomNavigationViewModel
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.folders.FolderCollectionViewModel
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.folders.screens.FoldersScreenEventCollector
import com.galrotra.galrotra.content.presentation.contentcollection.content.utils.useCase.MyContentUiConfigurationUseCase
import com.galrotra.galrotra.sharing.presentation.SharingViewModel
import com.galrotra.ui.utils.verticalColors
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The My content tab: the tree MyContentUiConfigurationUseCase builds for this vertical (created content: folders and
 * the markup rows; saved content: the favourite trails); a tapped folder opens the way the folder list does.
 */
@AndroidEntryPoint(Fragment::class)
class MyContentCollectionFragment : Hilt_MyContentCollectionFragment() {

    /**
     * activityViewModels ties these to the activity, so the FolderClicked events
     * FolderCollectionEntry sends reach this same folderCollectionViewModel.
     */
    private val bottomNavigationViewModel: BottomNavigationViewModel by activityViewModels()
    private val folderCollectionViewModel: FolderCollectionViewModel by activityViewModels()
    private val mainActivityViewModel: MainActivityViewModel by activityViewModels()
    private val sharingViewModel: SharingViewModel by activityViewModels()

    @Inject lateinit var myContentUiConfiguration: MyContentUiConfigurationUseCase
    /**
     * Built lazily on first use in onCreateView, after Hilt has set the lateinit use case, and
     * then kept for the fragment's life, so a recreated view reuses the same tree.
     */
    private val myContent by lazy { myContentUiConfiguration() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // Disposes the composition when the view's lifecycle owner is destroyed, following the
            // fragment's view rather than the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                YellowstoneTheme(colors = verticalColors) {
                    myContent.Content()
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bottomNavigationViewModel.setConfigs(BottomNavigationHeaderButtonConfig(getString(R.string.nav_content)))
        // A tapped folder opens its detail (the folder list's events, as the folders screen carries them out).
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // repeatOnLifecycle cancels collection below STARTED and restarts it on return, so
                // events are not carried out while the screen is stopped; each restart builds a
                // new collector.
                folderCollectionViewModel.event.collect(FoldersScreenEventCollector(mainActivityViewModel, sharingViewModel))
            }
        }
    }

    companion object {
        fun newInstance() = MyContentCollectionFragment()
    }
}
