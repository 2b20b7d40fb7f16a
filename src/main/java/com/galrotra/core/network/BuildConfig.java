package com.galrotra.core.network;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
}
