/*
 * Map layer navigation destinations, each a singleton object that carries its route string.
 */
package com.galrotra.hunt.layers.ui.navigation

/**
 * Being sealed, every destination is declared here, so a when over these destinations needs no
 * else branch.
 */
sealed class LmsMapLayersDestinations(val route: String) {
    data object CollectionLayers : LmsMapLayersDestinations("collection_layers")
    data object LayerDetails : LmsMapLayersDestinations("layer_details")
    data object Collections : LmsMapLayersDestinations("collections")
    data object LayerSearch : LmsMapLayersDestinations("layer_search")
}
