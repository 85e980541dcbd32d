/*
 * Returns the intercepted form of a Kotlin continuation when it is a ContinuationImpl that
 * supplies one, and otherwise hands back the continuation itself.
 */
package app.coroutines;

import kotlin.coroutines.Continuation;

import kotlin.jvm.internal.Intrinsics;

public class ContinuationUtils {
    public static final <T> Continuation<T> intercepted(Continuation<? super T> continuation) {
        kotlin.coroutines.jvm.internal.ContinuationImpl impl;
        // Throws at once on a null argument, reporting it under the receiver name that Kotlin
        // extension functions use.
        Intrinsics.checkNotNullParameter(continuation, "<this>");
        if (continuation instanceof kotlin.coroutines.jvm.internal.ContinuationImpl) {
            impl = (kotlin.coroutines.jvm.internal.ContinuationImpl) continuation;
        } else {
            impl = null;
        }
        // Any other continuation type, or a null intercepted result, falls through and is returned
        // unchanged after an unchecked cast.
        if (impl != null) {
            Continuation<Object> intercepted = impl.intercepted();
            if (intercepted != null) {
                return (Continuation<T>) intercepted;
            }
        }
        return (Continuation<T>) continuation;
    }
}
