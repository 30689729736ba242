/*
 * A handle on a routing task's thread, cancellation, failure and result.
 */
package app.table;

import a.route.RouteResult;

public interface TaskHandle
{
  Thread getThread();

  void cancel();

  boolean isCancelled();

  Throwable getError();

  RouteResult getResult();
}
