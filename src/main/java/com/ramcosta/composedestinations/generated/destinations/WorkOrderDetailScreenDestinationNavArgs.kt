/*
 * Holds the optional work order id, which is null when none is given.
 */
package com.ramcosta.composedestinations.generated.destinations

public data class WorkOrderDetailScreenDestinationNavArgs(
  val workOrderId: Long? = null,
)
