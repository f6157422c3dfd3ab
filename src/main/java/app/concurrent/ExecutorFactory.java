package app.concurrent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;

/**
 * Makes the executors of the library; ExecutorProvider holds the one in use.
 */
public interface ExecutorFactory {
  /**
   * Builds an executor that uses the given thread factory, for the given power mode.
   */
  ExecutorService newExecutor(ThreadFactory threadFactory, PowerMode powerMode);
}
