/*
 * Tests this package's coroutine context classes through Kotlin's interfaces. It checks how the
 * empty context and a single element combine, look up, fold and drop keys, and how ElementKey
 * chains reach their top key. It also checks that CoroutineStarter passes the context's
 * interceptor before the body's result reaches the completion.
 */
package coroutines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;

import org.junit.Test;

public class CoroutineContextTest {
    /**
     * An anonymous key equals only itself; Named is an element stored under it.
     */
    static final CoroutineContext.Key KEY = new CoroutineContext.Key() {
    };

    static class Named extends AbstractElement {
        Named() {
            super(KEY);
        }
    }

    @Test
    public void emptyContextElementsAndKeysCompose() {
        EmptyCoroutineContext empty = EmptyCoroutineContext.INSTANCE;
        Named named = new Named();

        assertSame(named, empty.plus(named));
        assertSame(named, named.plus(empty));
        assertNull(empty.get(KEY));
        assertSame(named, named.get(KEY));
        assertEquals("x", empty.fold("x", (acc, element) -> acc + "!"));
        assertEquals("x!", named.fold("x", (acc, element) -> acc + "!"));
        // Dropping an element's own key leaves Kotlin's empty singleton, not this package's
        // EmptyCoroutineContext.
        assertSame(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, named.minusKey(KEY));
        assertSame(named, named.minusKey(ContinuationInterceptor.Key));

        ElementKey sub = new ElementKey(KEY, element -> element instanceof Named ? element : null) {
        };
        ElementKey subSub = new ElementKey(sub, element -> null) {
        };
        // subSub's chain runs through sub to KEY. isSubKey is true for KEY, the top of the chain,
        // but false for sub, the key between them.
        assertSame(KEY, subSub.topmostKey);
        assertTrue(subSub.isSubKey(KEY));
        assertFalse(subSub.isSubKey(sub));
        assertSame(named, sub.tryCast(named));
    }

    @Test
    public void startCoroutineRunsBodyThroughTheInterceptor() {
        List<Object> seen = new ArrayList<>();
        class Interceptor extends AbstractElement implements ContinuationInterceptor {
            Interceptor() {
                super(ContinuationInterceptor.Key);
            }

            @Override
            public CoroutineContext.Element get(CoroutineContext.Key key) {
                return super.get(key);
            }

            @Override
            public Continuation interceptContinuation(Continuation continuation) {
                // The continuation is returned unchanged, so the body still runs; the entry only
                // records that interception happened.
                seen.add("intercepted");
                return continuation;
            }

            @Override
            public void releaseInterceptedContinuation(Continuation continuation) {
            }
        }
        CoroutineContext context = new Interceptor();
        Continuation<Object> completion = new Continuation<Object>() {
            @Override
            public CoroutineContext getContext() {
                return context;
            }

            @Override
            public void resumeWith(Object result) {
                seen.add(result);
            }
        };

        // The body never suspends and returns "body ran" at once.
        CoroutineStarter.startCoroutine((receiver, continuation) -> receiver + " ran", "body", completion);

        // The interception is recorded first, and the completion then gets the body's value as the
        // plain string.
        assertEquals(Arrays.asList("intercepted", "body ran"), seen);
    }
}
