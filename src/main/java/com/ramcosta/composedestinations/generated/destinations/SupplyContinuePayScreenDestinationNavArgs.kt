/*
 * Holds the single Long orderId that the continue-pay route carries.
 */
package com.ramcosta.composedestinations.generated.destinations

public data class SupplyContinuePayScreenDestinationNavArgs(
  public val orderId: Long,
)
