package coroutines;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.Result;
import kotlin.Unit;

public abstract class CoroutineStarter {
    /**
     * Creates the coroutine, wraps it with the context's interceptor, and resumes it with Unit.
     * That resume starts the body running.
     */
    public static final void startCoroutine(Function2 function2, Object receiver, Continuation completion) {
        Intrinsics.checkNotNullParameter(function2, "<this>");
        Intrinsics.checkNotNullParameter(completion, "completion");
        Continuation intercepted = IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(function2, receiver, completion));
        Result.Companion companion = Result.Companion;
        intercepted.resumeWith(Unit.INSTANCE); // a successful Result is the bare value on the JVM
    }
}
