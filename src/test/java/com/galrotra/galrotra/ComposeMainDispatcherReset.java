package com.galrotra.galrotra;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collection;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Robolectric drops the main looper's messages and the Choreographer's callbacks between tests, but Compose's main
 * dispatcher is made once per JVM: a test that ends with a dispatch or a frame scheduled leaves it waiting for a
 * message that never comes, and no later Compose screen recomposes. After each test's set-up, what it still holds is
 * scheduled again ({@link ManifestProvidersEnvironment} calls it once Robolectric has reset the loopers: run before
 * that reset, as a lifecycle plugin, its messages were dropped too and the dispatcher stayed stuck).
 */
public class ComposeMainDispatcherReset implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        try {
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            Class<?> type = Class.forName("androidx.compose.ui.platform.AndroidUiDispatcher", false, loader);
            Object main = field(type, "Main$delegate").get(null);
            Class<?> lazy = Class.forName("kotlin.Lazy", false, loader);
            if (!(Boolean) lazy.getMethod("isInitialized").invoke(main)) return;
            Object dispatcher = find(lazy.getMethod("getValue").invoke(main), type);
            Object choreographer = field(type, "choreographer").get(dispatcher);
            Object callback = field(type, "dispatchCallback").get(dispatcher);
            synchronized (field(type, "lock").get(dispatcher)) {
                boolean trampolined = !((Collection<?>) field(type, "toRunTrampolined").get(dispatcher)).isEmpty();
                boolean onFrame = !((Collection<?>) field(type, "toRunOnFrame").get(dispatcher)).isEmpty();
                field(type, "scheduledTrampolineDispatch").setBoolean(dispatcher, trampolined);
                field(type, "scheduledFrameDispatch").setBoolean(dispatcher, onFrame);
                Object handler = field(type, "handler").get(dispatcher);
                if (trampolined) handler.getClass().getMethod("post", Runnable.class).invoke(handler, callback);
                Class<?> frameCallback = Class.forName("android.view.Choreographer$FrameCallback", false, loader);
                if (onFrame) choreographer.getClass().getMethod("postFrameCallback", frameCallback).invoke(choreographer, callback);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /** The element of [type] in a coroutine context (an element, or a combined context of several). */
    private static Object find(Object context, Class<?> type) throws ReflectiveOperationException {
        if (type.isInstance(context)) return context;
        if (!context.getClass().getName().equals("kotlin.coroutines.CombinedContext")) return null;
        Object found = find(field(context.getClass(), "left").get(context), type);
        return found != null ? found : find(field(context.getClass(), "element").get(context), type);
    }
}
