package com.galrotra.supergraph.fragment
