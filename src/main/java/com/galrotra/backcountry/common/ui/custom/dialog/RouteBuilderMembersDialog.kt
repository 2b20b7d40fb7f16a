package com.galrotra.backcountry.common.ui.custom.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.galrotra.backcountry.R

/** Tells a basic member (restricted access) that the route builder a place's card offers is for members. */
@Composable
fun RouteBuilderMembersDialog(onDismiss: () -> Unit) = BackcountryAlertDialog(
    title = stringResource(R.string.route_builder_members_title),
    message = stringResource(R.string.route_builder_members_message),
    confirmText = stringResource(R.string.route_builder_members_ok),
    onConfirm = onDismiss,
    onDismiss = onDismiss,
)
