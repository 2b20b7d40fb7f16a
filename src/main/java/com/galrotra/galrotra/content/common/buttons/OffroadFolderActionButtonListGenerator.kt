package com.galrotra.galrotra.content.common.buttons

/** The folder action buttons of the offroad vertical; a free-tier account gets the basic user's share rules. */
class OffroadFolderActionButtonListGenerator(isFreeTierAccount: Boolean) : FolderActionButtonListGenerator(isBasicUser = isFreeTierAccount)
