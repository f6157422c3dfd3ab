/*
 * Checks that the default executor from ExecutorProvider, asked for HIGH_SPEED, runs every task on
 * a single thread from the given factory and is not a ThreadPoolExecutor.
 */
package app.concurrent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class ExecutorProviderTest {

    @Test
    public void defaultExecutorRunsTasksOnOneThreadOfTheGivenFactory() throws Exception {
        AtomicInteger created = new AtomicInteger();
        // Names count up from 1, so worker-1 proves the first created thread ran the task.
        ThreadFactory threads = r -> new Thread(r, "worker-" + created.incrementAndGet());
        ExecutorService executor = ExecutorProvider.getFactory().newExecutor(threads, PowerMode.HIGH_SPEED);

        assertEquals("worker-1", executor.submit(() -> Thread.currentThread().getName()).get());
        assertEquals("worker-1", executor.submit(() -> Thread.currentThread().getName()).get());
        // Exactly one thread was created: the second task reused it.
        assertEquals(1, created.get());
        assertFalse(executor instanceof ThreadPoolExecutor);
        executor.shutdown();
    }
}
