package com.galrotra.galrotra.sharing.presentation.manageaccess

/** How the last access change ended, for its snackbar. */
enum class UnshareSnackbarState { SUCCESS, ERROR }
