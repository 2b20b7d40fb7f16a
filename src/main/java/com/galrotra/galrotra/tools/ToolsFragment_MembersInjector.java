/*
 * Static setters that each write one ToolsFragment dependency (sync, employee settings, split
 * provider, analytics) into its field. None checks for null or for an earlier value, so each call
 * replaces what the field held.
 */
package com.galrotra.galrotra.tools;

import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase;
import com.galrotra.galrotra.settings.EmployeeSettings;
import com.galrotra.galrotra.split.SplitSDKProvider;
import com.galrotra.galrotra.sync.Synchronizer;

public final class ToolsFragment_MembersInjector {
  public static void injectSynchronizer(ToolsFragment instance, Synchronizer synchronizer) {
    instance.synchronizer = synchronizer;
  }

  public static void injectEmployeeSettings(ToolsFragment instance, EmployeeSettings employeeSettings) {
    instance.employeeSettings = employeeSettings;
  }

  public static void injectSplitSDKProvider(ToolsFragment instance,
      SplitSDKProvider splitSDKProvider) {
    instance.splitSDKProvider = splitSDKProvider;
  }

  public static void injectSend(ToolsFragment instance, SendAnalyticsEventUseCase send) {
    instance.send = send;
  }
}
