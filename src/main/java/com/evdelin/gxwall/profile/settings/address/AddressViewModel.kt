/*
 * Holds the shipping address list and the currently chosen address for the address screens.
 * fetchAddresses loads the list through the member repository, replaces the observable list, drops
 * a selection that is no longer listed and picks a default. userSelectAddress sets the selection
 * and, when given an order id, sends it to the order repository. deleteAddress deletes on the
 * server first and only then updates the list and the selection.
 */
package com.evdelin.gxwall.profile.settings.address

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.evdelin.gxwall.core.api.AddressInfo
import com.evdelin.gxwall.core.repository.MemberRepository
import com.evdelin.gxwall.core.repository.OrderSupplyRepository
import com.evdelin.gxwall.core.ui.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
class AddressViewModel @Inject constructor(
    private val memberRepository: MemberRepository,
    private val orderSupplyRepository: OrderSupplyRepository
) : BaseViewModel() {

    private val _addresses: SnapshotStateList<AddressInfo> = mutableStateListOf()
    /**
     * This is the same snapshot list typed as read-only List, so Compose sees every change while
     * callers cannot mutate it through this type.
     */
    val addresses: List<AddressInfo> = _addresses

    private val _selectAddress = MutableStateFlow<AddressInfo?>(null)
    val selectAddress = _selectAddress as StateFlow<AddressInfo?>

    /**
     * The selection is set before the order request starts, and this method does not restore it if
     * that request fails.
     */
    fun userSelectAddress(address: AddressInfo, orderId: Long? = null) {
        _selectAddress.value = address
        // Also bind the chosen address to the order when one is given
        if (orderId != null) {
            launchWithDataWithoutLoading(block = {
                orderSupplyRepository.updateAddress(address.addressId, orderId)
            })
        }
    }

    // 获取收货地址列表
    fun fetchAddresses(checkEmpty: Boolean = false) {
        // With checkEmpty true, a list that is already loaded skips the request, while an empty
        // list is still fetched again.
        if (checkEmpty && _addresses.isNotEmpty()) return
        launchWithDataWithoutLoading(block = {
            memberRepository.addressList()
        }, successHandler = { addressList ->
            _addresses.clear()
            _addresses.addAll(addressList)
            // A selection that is no longer listed, e.g. deleted, is dropped.
            if (addressList.none { it.addressId == _selectAddress.value?.addressId }) _selectAddress.value = null
            if (addressList.isNotEmpty()) {
                // The first entry with first == 1 is selected while nothing is; a selection (the
                // user's pick from the address list) stays.
                val defaultAddress = addressList.firstOrNull { it.first == 1 }
                if (defaultAddress != null && _selectAddress.value == null) {
                    // No order id is passed here, so choosing a default never changes an order.
                    userSelectAddress(defaultAddress)
                }
            }
        })
    }

    // 删除收货地址
    fun deleteAddress(address: AddressInfo) {
        // The list is matched by equality when removing, while the selection is cleared by
        // addressId.
        launchWithDataWithoutLoading(block = {
            memberRepository.addressDelete(address.addressId)
        }, successHandler = {
            _addresses.remove(address)
            if (_selectAddress.value?.addressId == address.addressId) _selectAddress.value = null
            showMessage("地址已删除")
        })
    }
}
