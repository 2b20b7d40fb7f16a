/*
 * Holds two composable lambdas as static fields of one shared object, each built once when the
 * class loads and reused on every access. Each field wraps a body from a numbered companion object
 * through composableLambdaInstance, and a getter hands each field out for use elsewhere in the
 * module.
 */
package com.galrotra.galrotra.onboarding.compose;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class ComposableSingletons$OnboardingProgressivePlanComparisonUIKt {
    public static final ComposableSingletons$OnboardingProgressivePlanComparisonUIKt INSTANCE = new ComposableSingletons$OnboardingProgressivePlanComparisonUIKt();

    /**
     * The integer key given to composableLambdaInstance repeats the digits in the field name, and
     * the false argument marks the lambda as not tracked; the second field follows the same
     * pattern.
     */
    public static Function3<LazyItemScope, Composer, Integer, Unit> lambda1248247857 = (Function3<LazyItemScope, Composer, Integer, Unit>) (Function3) ComposableLambdaKt.composableLambdaInstance(-1248247857,
            false, ComposableSingletons$OnboardingProgressivePlanComparisonUIKt$1.INSTANCE);

    public static Function3<LazyItemScope, Composer, Integer, Unit> lambda940667957 = (Function3<LazyItemScope, Composer, Integer, Unit>) (Function3) ComposableLambdaKt.composableLambdaInstance(-940667957,
            false, ComposableSingletons$OnboardingProgressivePlanComparisonUIKt$2.INSTANCE);

    public final Function3<LazyItemScope, Composer, Integer, Unit> getLambda$_1248247857$galroTra_backcountryRelease() {
        return lambda1248247857;
    }

    public final Function3<LazyItemScope, Composer, Integer, Unit> getLambda$_940667957$galroTra_backcountryRelease() {
        return lambda940667957;
    }
}
