package com.galrotra.ui.compose.customcomposables
