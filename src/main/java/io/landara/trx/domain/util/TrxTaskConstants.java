/*
 * Shared string constants for the pending and error states of a task.
 */
package io.landara.trx.domain.util;

public class TrxTaskConstants {

  public static final String TASK_STATUS_PENDING = "PENDIG";
  public static final String TASK_STATUS_ERROR = "ERROR";
}
