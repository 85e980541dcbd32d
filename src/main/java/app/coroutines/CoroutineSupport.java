/*
 * Exposes the Kotlin marker value that a suspending function returns to signal suspension.
 */
package app.coroutines;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public class CoroutineSupport extends ContinuationUtils {
    public static final Object suspended() {
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
