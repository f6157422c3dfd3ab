/*
 * Holds the process-wide ExecutorFactory, which callers may replace at any time. The field is
 * volatile, so other threads see a replacement. The default factory builds fixed-size pools, using
 * one thread for newExecutor. Each pool is wrapped so callers cannot reconfigure it.
 */
package app.concurrent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class ExecutorProvider {
  public static final ExecutorFactory defaultFactory = new DefaultExecutorFactory();
  public static volatile ExecutorFactory factory = defaultFactory;

  public static ExecutorFactory getFactory() {
    return factory;
  }

  public static class DefaultExecutorFactory implements ExecutorFactory {
    public DefaultExecutorFactory() {
    }

    @Override
    public ExecutorService newExecutor(ThreadFactory threadFactory, PowerMode powerMode) {
      return createExecutor(1, threadFactory, powerMode);
    }

    public ExecutorService createExecutor(int maxThreads, ThreadFactory threadFactory, PowerMode powerMode) {
      // Core and max sizes are equal and the queue is unbounded, so extra tasks wait instead of
      // starting threads. allowCoreThreadTimeOut lets even core threads exit after 60 idle
      // seconds, so an idle pool holds no threads.
      ThreadPoolExecutor executor = new ThreadPoolExecutor(maxThreads, maxThreads, 60, TimeUnit.SECONDS, new LinkedBlockingQueue(), threadFactory);
      executor.allowCoreThreadTimeOut(true);
      return Executors.unconfigurableExecutorService(executor);
    }
  }
}
