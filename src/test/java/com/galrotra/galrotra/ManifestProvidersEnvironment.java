package com.galrotra.galrotra;

import javax.inject.Named;
import org.robolectric.android.internal.AndroidTestEnvironment;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.ShadowProvider;
import org.robolectric.pluginapi.Sdk;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Android creates the content providers the manifest declares before the Application's onCreate; Robolectric's JVM
 * runner leaves that off, so FirebaseInitProvider never made the default FirebaseApp the app's Crashlytics calls need.
 * This environment turns it on (chosen through META-INF/services, as {@link Spec}).
 */
public class ManifestProvidersEnvironment extends AndroidTestEnvironment {
    public ManifestProvidersEnvironment(
            @Named("runtimeSdk") Sdk runtimeSdk,
            @Named("compileSdk") Sdk compileSdk,
            ShadowProvider[] shadowProviders,
            TestEnvironmentLifecyclePlugin[] lifecyclePlugins) {
        super(runtimeSdk, compileSdk, shadowProviders, lifecyclePlugins);
        setInstallContentProviders(true);
    }

    /** The sandbox's choice of test environment. */
    public static class Spec extends AndroidSandbox.TestEnvironmentSpec {
        public Spec() {
            super(ManifestProvidersEnvironment.class);
        }
    }
}
