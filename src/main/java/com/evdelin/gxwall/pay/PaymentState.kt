/*
 * Lists the states paymentState emits: Idle, then Loading, then Success with a map or Error.
 */
package com.evdelin.gxwall.pay

sealed interface PaymentState {
    object Idle : PaymentState
    object Loading : PaymentState
    data class Success(val result: Map<String, String?>) : PaymentState
    data class Error(val message: String) : PaymentState
}
