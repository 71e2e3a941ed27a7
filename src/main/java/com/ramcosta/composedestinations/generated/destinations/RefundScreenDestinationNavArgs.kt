/*
 * Holds the three typed refund-screen arguments as one destructurable value.
 */
package com.ramcosta.composedestinations.generated.destinations

public data class RefundScreenDestinationNavArgs(
  public val orderId: Long,
  public val status: Int,
  public val sellerId: Long,
)
