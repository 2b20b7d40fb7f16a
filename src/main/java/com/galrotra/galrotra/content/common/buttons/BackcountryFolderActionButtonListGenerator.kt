package com.galrotra.galrotra.content.common.buttons

/** The folder action buttons of the backcountry vertical; a free-tier account gets the basic user's share rules. */
class BackcountryFolderActionButtonListGenerator(isFreeTierAccount: Boolean) : FolderActionButtonListGenerator(isBasicUser = isFreeTierAccount)
