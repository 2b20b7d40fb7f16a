package com.galrotra.galrotra;

import android.provider.Settings;
import javax.inject.Named;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.internal.AndroidTestEnvironment;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.ShadowProvider;
import org.robolectric.manifest.AndroidManifest;
import org.robolectric.pluginapi.Sdk;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.pluginapi.config.ConfigurationStrategy.Configuration;

/**
 * Android creates the content providers the manifest declares before the Application's onCreate; Robolectric's JVM
 * runner leaves that off, so FirebaseInitProvider never made the default FirebaseApp the app's Crashlytics calls need.
 * This environment turns it on (chosen through META-INF/services, as {@link Spec}). After each test's set-up, which
 * ends by dropping the loopers' messages, it has Compose's main dispatcher schedule again what it still holds
 * ({@link ComposeMainDispatcherReset}). Animations are off, as a test device has them: Robolectric advances its clock
 * on each frame, so a looper idled while an endless Compose animation (a loading spinner) runs would never go idle.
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

    @Override
    public void setUpApplicationState(String tmpDirName, Configuration config, AndroidManifest appManifest) {
        super.setUpApplicationState(tmpDirName, config, appManifest);
        Settings.Global.putFloat(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 0f);
        new ComposeMainDispatcherReset().onSetupApplicationState();
    }

    /** The sandbox's choice of test environment. */
    public static class Spec extends AndroidSandbox.TestEnvironmentSpec {
        public Spec() {
            super(ManifestProvidersEnvironment.class);
        }
    }
}
