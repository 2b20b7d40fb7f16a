package com.galrotra.galrotra.content.common.buttons

/** The folder action buttons of the hunt vertical; a free-tier account gets the basic user's share rules. */
class HuntFolderActionButtonListGenerator(isFreeTierAccount: Boolean) : FolderActionButtonListGenerator(isBasicUser = isFreeTierAccount)
