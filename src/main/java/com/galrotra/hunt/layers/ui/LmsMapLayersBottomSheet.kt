/*
 * Compose sheet for the hunt map layers, with a fixed header and an inner navigation graph of two
 * screens. The first screen lists the collections; tapping one navigates with its URL-encoded path
 * to a screen of that collection's layers and switches. The header's back button walks back
 * through that inner stack and asks the host to close the sheet only from the first screen.
 * Sheet-wide state (online state, sheet height) comes from the activity-scoped
 * LmsMapLayersViewModel, while each collection screen gets its own view model from its back stack
 * entry.
 */
package com.galrotra.hunt.layers.ui

import android.content.Context
import android.content.ContextWrapper
import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.galrotra.galrotra.R
import com.galrotra.hunt.layers.LmsMapLayersViewModel
import com.galrotra.hunt.layers.ui.common.layer.MapLayerToggle
import com.galrotra.hunt.layers.ui.features.collections.LmsMapLayerCollectionsViewModel
import com.galrotra.hunt.layers.ui.features.collections.ui.LayerToggleListener
import com.galrotra.hunt.layers.ui.features.collections.ui.LmsMapLayerCollections
import com.galrotra.hunt.layers.ui.navigation.LmsMapLayersDestinations
import com.galrotra.yellowstone.ui.components.sheet.support.YSBottomSheetHeight
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import java.net.URLEncoder

/** What the hunt map layers sheet asks of its host. */
interface LmsMapLayersBottomSheetListener {
    /** The sheet's back button on its first screen: close the sheet. */
    fun onBackClick()

    /** The help article about the layers. */
    fun onMoreInfoClick(context: Context)

    fun onSearchClick()
}

/**
 * The hunt map layers sheet (layer management service): its header, and its screens: the collections list, and a
 * collection's layers with their switches.
 */
@Composable
fun LmsMapLayersBottomSheet(listener: LmsMapLayersBottomSheetListener) {
    // Needed for the activity lookup and for the help action.
    val context = LocalContext.current
    // The sheet's view model is the activity's, which opens and closes the sheet.
    val sheetViewModel: LmsMapLayersViewModel = hiltViewModel(remember(context) { context.componentActivity() })
    // uiState is a StateFlow, so a value is available on the first composition; collection pauses
    // when the lifecycle drops below started.
    val sheetState by sheetViewModel.uiState.collectAsStateWithLifecycle()
    // The nav controller lives only as long as this composable, so reopening the sheet starts
    // again at the collections list.
    val navController = rememberNavController()

    // The header sits outside the NavHost, so it stays in place while the screens change under it.
    Column(modifier = Modifier.fillMaxSize().background(YellowstoneTheme.colors.backgroundPrimary)) {
        // Header row: back, title, help.
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // Inside a collection there is a previous entry, so back pops to the list. On the list
            // itself there is none, so back closes the sheet instead.
            TextButton(onClick = {
                if (navController.previousBackStackEntry != null) navController.popBackStack() else listener.onBackClick()
            }) { Text(stringResource(R.string.lms_map_layers_back)) }
            // weight(1F) makes the title take the leftover width, pushing the help button to the
            // end.
            Text(
                text = stringResource(R.string.lms_map_layers_title),
                modifier = Modifier.weight(1F),
                color = YellowstoneTheme.colors.textPrimary,
                style = YellowstoneTheme.typography.textTitle5,
            )
            // Passes the sheet's context so the host can open the help article.
            TextButton(onClick = { listener.onMoreInfoClick(context) }) { Text(stringResource(R.string.layer_article_title)) }
        }
        // The offline note sits between the header and the screens; the screens are still shown.
        if (!sheetState.isOnline) {
            // Offline note.
            Text(
                text = stringResource(R.string.lms_map_layers_offline),
                modifier = Modifier.padding(horizontal = YellowstoneTheme.spacing.spacing250),
                color = YellowstoneTheme.colors.textSecondary,
                style = YellowstoneTheme.typography.textBody2,
            )
        }
        // The collections list is the start destination and the bottom of the inner back stack.
        NavHost(navController = navController, startDestination = LmsMapLayersDestinations.Collections.route) {
            // First screen: the collections list.
            composable(LmsMapLayersDestinations.Collections.route) {
                // The path is URL-encoded before it becomes a route segment, so characters such as
                // "/" or spaces cannot split or break the route.
                LmsMapLayerCollections(
                    onCollectionClick = { name, path ->
                        navController.navigate(
                            "${LmsMapLayersDestinations.CollectionLayers.route}/${URLEncoder.encode(path, "UTF-8")}",
                        )
                    },
                    onLayerClick = { _, _, _, _ -> },
                    sheetHeight = sheetViewModel.sheetHeight,
                    listener = listener,
                )
            }
            // Second screen: one collection's layers. Its route takes the collection id as a
            // string argument, which falls back to an empty string if it is missing.
            composable(
                "${LmsMapLayersDestinations.CollectionLayers.route}/{$COLLECTION_ID}",
                arguments = listOf(navArgument(COLLECTION_ID) { type = NavType.StringType }),
            ) { entry ->
                LmsCollectionLayers(
                    collectionId = entry.arguments?.getString(COLLECTION_ID).orEmpty(),
                    sheetHeight = sheetViewModel.sheetHeight,
                )
            }
        }
    }
}

/** A collection's layers and layer groups, each with its switch. */
@Composable
private fun LmsCollectionLayers(collectionId: String, sheetHeight: YSBottomSheetHeight) {
    // With no owner given, hiltViewModel() scopes this view model to the current back stack entry,
    // so each collection screen gets its own instance, cleared on pop.
    val viewModel: LmsMapLayerCollectionsViewModel = hiltViewModel()
    // remember keyed on collectionId keeps the flow from being rebuilt on recomposition; the list
    // starts empty until the first emission.
    val layers by remember(collectionId) { viewModel.collectionLayers(collectionId) }.collectAsStateWithLifecycle(emptyList())
    // The test tag lets tests find the layer list.
    LazyColumn(modifier = Modifier.testTag("CollectionLayerList")) {
        // Keys keep each row's state attached to its layer when the list changes. LazyColumn
        // throws if two rows share a key, so uniqueId values must be distinct within the list.
        items(items = layers, key = { layer -> "${layer.uniqueId}_layer" }) { layer ->
            MapLayerToggle(
                Modifier.padding(horizontal = YellowstoneTheme.spacing.spacing250, vertical = YellowstoneTheme.spacing.spacing50),
                layer,
                onClick = {},
                onToggle = LayerToggleListener(viewModel, layer, sheetHeight),
            )
        }
    }
}

/**
 * Argument name shared by the route template and the argument lookup; both must use this same
 * name.
 */
private const val COLLECTION_ID = "collectionId"

/**
 * Walks the ContextWrapper chain to the hosting ComponentActivity so the sheet's view model is the
 * activity's. It throws if no activity is found.
 */
private tailrec fun Context.componentActivity(): ComponentActivity = when (this) {
    is ComponentActivity -> this
    is ContextWrapper -> baseContext.componentActivity()
    else -> error("The layers sheet runs in an activity")
}
