/*
 * Supplies a String-to-Integer map and needs no inputs. Every get call goes to the module
 * companion's provideFishLayerHierarchyMap and rejects a null map.
 */
package com.galrotra.galrotra.featurequery.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;

public final class FishFeatureQueryModule_Companion_ProvideFishLayerHierarchyMapFactory implements Provider<Map<String, Integer>> {
  @Override
  public Map<String, Integer> get() {
    return provideFishLayerHierarchyMap();
  }

  public static Map<String, Integer> provideFishLayerHierarchyMap() {
    return Preconditions.checkNotNullFromProvides(FishFeatureQueryModule.Companion.provideFishLayerHierarchyMap());
  }
}
