/*
 * Holds a suspending invoke operator that takes a list of markups and a list of routes.
 */
package com.galrotra.galrotra.content.presentation.folderDetail

import com.galrotra.markups.data.entity.Markup
import com.usercreatedcontent.domain.data.route.Route

internal class FolderDetailCombineHandler {
    suspend operator fun invoke(markups: List<Markup>, routes: List<Route>) {
    }

}
