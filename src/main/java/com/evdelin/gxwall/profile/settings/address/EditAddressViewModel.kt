/*
 * Turns the edit-form fields into an AddressRequest and saves it through the member repository.
 * The caller's onSuccess runs only from the success handler, after the save has completed.
 */
package com.evdelin.gxwall.profile.settings.address

import com.evdelin.gxwall.core.api.AddressRequest
import com.evdelin.gxwall.core.repository.MemberRepository
import com.evdelin.gxwall.core.ui.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class EditAddressViewModel @Inject constructor(
    private val memberRepository: MemberRepository
) : BaseViewModel() {

    /**
     * A null or 0 addressId both count as a new address, so 0L gives action 1 but is still sent as
     * the addressId. isDefault becomes first 1 or 0, the same field the list screen uses to pick a
     * default.
     */
    fun saveAddress(
        addressId: Long?,
        receiver: String,
        phone: String,
        adminDivision: String,
        detailedAddress: String,
        isDefault: Boolean,
        onSuccess: () -> Unit
    ) {
        // action 2 edits an existing address, action 1 adds a new one
        val addressRequest = AddressRequest(
            action = if (addressId != null && addressId != 0L) 2 else 1,
            addressId = addressId,
            adminDivision = adminDivision,
            detailedAddress = detailedAddress,
            first = if (isDefault) 1 else 0,
            phone = phone,
            receiver = receiver
        )
        launchWithData(block = {
            memberRepository.addressSave(addressRequest)
        }, successHandler = {
            onSuccess()
        })
    }
}
