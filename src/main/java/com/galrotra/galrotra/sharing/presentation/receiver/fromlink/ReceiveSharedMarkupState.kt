package com.galrotra.galrotra.sharing.presentation.receiver.fromlink

import com.galrotra.galrotra.sharing.domain.ReceivedShareInfo

/** What the received-share screen asks the user about: keeping the markups and routes, the folder or the land area. */
internal enum class ReceivedSharePrompt { NONE, MARKUPS, COLLECTION, LAND_AREA }

/**
 * The received-share screen: the share received by link ([shareInfo]), who sent it ([author]), what it holds
 * ([title]: the folder's or land area's name; [itemNames]: its markups and routes, [itemCount] in all) and whether
 * the user is done with it ([isExited]).
 */
internal data class ReceiveSharedMarkupState(
    val shareInfo: ReceivedShareInfo? = null,
    val prompt: ReceivedSharePrompt = ReceivedSharePrompt.NONE,
    val author: ShareAuthorState? = null,
    val title: String? = null,
    val itemNames: List<String> = emptyList(),
    val itemCount: Int = 0,
    val areCollabFoldersEnabled: Boolean = false,
    val isExited: Boolean = false,
) {
    fun clear() = ReceiveSharedMarkupState()
}
