package com.galrotra.galrotra.account

/**
 * Why a sign-in attempt could not go ahead; null where a result is expected means none.
 */
enum class LoginValidationResult {
    REQUIRED_EMAIL_TAG,
    REQUIRED_PASSWORD_TAG,
    INVALID_CREDENTIALS_TAG,
    PASSWORD_ERROR,
    NO_CONNECTIVITY_TAG,
}
