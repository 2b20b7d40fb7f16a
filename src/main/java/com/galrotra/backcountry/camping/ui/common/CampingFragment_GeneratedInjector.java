package com.galrotra.backcountry.camping.ui.common;

/**
 * A Hilt component implements this to fill CampingFragment's injected fields.
 */
public interface CampingFragment_GeneratedInjector {
  /**
   * Injects dependencies into the given fragment.
   */
  void injectCampingFragment(CampingFragment campingFragment);
}
