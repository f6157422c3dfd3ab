/*
 * Execution mode handed to ExecutorFactory.newExecutor along with the thread factory.
 */
package app.concurrent;

public enum PowerMode {
  LOW_POWER,
  HIGH_SPEED
}
