/*
 * Lists the inputs handleEvent accepts: start a payment, or reset to Idle.
 */
package com.evdelin.gxwall.pay

sealed class PaymentEvent {
    data class StartPayment(val orderInfo: String,val payMethod:Int) : PaymentEvent()
    object PaymentCompleted : PaymentEvent()
}
