/*
 * Holds the fee options and the running total for creating a paid order on one requirement. init
 * stores the requirement id, count and result navigator, then loads the fee list from the
 * repository. When the load succeeds it publishes the list, ticks the second option if more than
 * one fee exists, and recomputes the price. addCheck flips one checkbox and recomputes.
 * createOrder picks fees by the same rules as computePrice, joins their ids with commas, and sends
 * them with the pay method and stored id. Call init first, because the other methods read the id,
 * count and fee list it sets.
 */
package com.evdelin.gxwall.publish.order

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import com.ramcosta.composedestinations.generated.destinations.MyRequirementScreenDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.ResultBackNavigator
import com.evdelin.gxwall.core.api.FeeItem
import com.evdelin.gxwall.core.repository.RequirementRepository
import com.evdelin.gxwall.core.ui.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class CreateDemandOrderViewModel @Inject constructor(private val repository: RequirementRepository, private val context: Context, private val savedStateHandle: SavedStateHandle) : BaseViewModel() {
    private var id: Long = 0L
    var count: Int = 0
    var isCreate: Boolean = false
    private val _channel: MutableStateFlow<List<FeeItem>> = MutableStateFlow(listOf())
    var channel: StateFlow<List<FeeItem>> = _channel.asStateFlow()
    /**
     * check1 controls the first fee, while check2 controls both the second and the third fee
     * together.
     */
    var check1: Boolean by mutableStateOf(true)
        private set
    var check2 by mutableStateOf(false)
        private set
    var resultBackNavigator: ResultBackNavigator<String>? = null

    var price: String by mutableStateOf("0")
        private set

    fun init(id: Long, count: Int, isCreate: Boolean, resultBackNavigator: ResultBackNavigator<String>) {
        this.id = id
        this.count = count
        this.isCreate = isCreate
        this.resultBackNavigator = resultBackNavigator
        launchWithData<List<FeeItem>>(
            block = { repository.listFee(id) },
            successHandler = {
                _channel.value = it
                if (_channel.value.size > 1) {
                    check2 = true
                }
                computePrice()
            })
    }


    fun addCheck(id: Int) {
        when (id) {
            1 -> {
                check1 = !check1
            }

            2 -> {
                check2 = !check2
            }
        }
        computePrice()
    }


    private fun computePrice() {
        var priceDouble = 0.0
        if (_channel.value.isNotEmpty() && check1) {
            priceDouble += _channel.value[0].money
        }
        if (_channel.value.size > 1 && check2) {
            // Only the second fee is multiplied by count: fees 10, 2 and 5 with count 3 and both
            // boxes ticked give 10 + 2*3 + 5 = 21.0.
            priceDouble += _channel.value[1].money * count
        }
        if (_channel.value.size > 2 && check2) {
            priceDouble += _channel.value[2].money
        }
        price = priceDouble.toString()
    }


    fun createOrder(payMethod: Int, callback: (Any?) -> Unit) {
        val stringBuilder = StringBuilder()
        if (_channel.value.isNotEmpty() && check1) {
            stringBuilder.append(_channel.value[0].requirementFeeId).append(",")
        }
        if (_channel.value.size > 1 && check2) {
            stringBuilder.append(_channel.value[1].requirementFeeId).append(",")
        }
        if (_channel.value.size > 2 && check2) {
            stringBuilder.append(_channel.value[2].requirementFeeId).append(",")
        }
        // Only the trailing comma is dropped, and if nothing is ticked, feeIds is an empty string.
        val feeIds = stringBuilder.toString().removeSuffix(",")
        launchWithData<Any>(
            block = { repository.createOrder(feeIds, payMethod, id) },
            successHandler = callback
        )
    }

    fun toMyRequirement(navigator: DestinationsNavigator) {
        navigator.popBackStack()
        navigator.navigate(MyRequirementScreenDestination())
    }

}
