/*
 * Holds the withdraw result destination's three required string arguments.
 */
package com.ramcosta.composedestinations.generated.destinations

public data class WithdrawResultScreenDestinationNavArgs(
  val type: String,
  val fee: String,
  val money: String,
)
