package com.galrotra.galrotra.sharing.presentation.manageaccess

/** Whose access a revocation removes: one user's, the selected users', or everyone's. */
enum class RevocationType { SINGLE, SELECTION, ALL }
