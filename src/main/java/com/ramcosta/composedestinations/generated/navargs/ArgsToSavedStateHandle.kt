/*
 * Turns each destination's navigation-argument object into entries in a SavedStateHandle, with one
 * top-level extension function per argument class. Each function writes every property under a
 * string key through the nav type that matches the property's Kotlin type (long, int, boolean or
 * string). It then returns the handle it wrote to. A caller may pass an existing handle to add
 * entries to it, or else a new empty one is made for that call. The functions share no state and
 * can be called in any order.
 */
package com.ramcosta.composedestinations.generated.navargs

import androidx.lifecycle.SavedStateHandle

import com.ramcosta.composedestinations.generated.destinations.AcceptanceScreenDestinationNavArgs
import com.ramcosta.composedestinations.generated.destinations.AddDemandScreenDestinationNavArgs
import com.ramcosta.composedestinations.generated.destinations.AddExpressScreenDestinationNavArgs
import com.ramcosta.composedestinations.generated.destinations.AddSupplyScreenDestinationNavArgs
import com.ramcosta.composedestinations.generated.destinations.AddressListScreenDestinationNavArgs
import com.ramcosta.composedestinations.generated.destinations.ArbitrationScreenDestinationNavArgs
import com.ramcosta.composedestinations.generated.destinations.ArticleDetailScreenDestinationNavArgs
import com.ramcosta.composedestinations.generated.destinations.BindPhoneNumberScreenDestinationNavArgs
import com.ramcosta.composedestinations.generated.destinations.ConnectScreenDestinationNavArgs
import com.ramcosta.composedestinations.generated.destinations.CreateDemandOrderScreenDestinationNavArgs
import com.ramcosta.composedestinations.generated.destinations.DemandDetailScreenDestinationNavArgs
import com.ramcosta.composedestinations.generated.destinations.EditAddressScreenDestinationNavArgs
import com.ramcosta.composedestinations.generated.destinations.MessageSearchScreenDestinationNavArgs
import com.ramcosta.composedestinations.generated.destinations.MyBoughtDetailScreenDestinationNavArgs
import com.ramcosta.composedestinations.generated.destinations.MyRequirementDetailScreenDestinationNavArgs
import com.ramcosta.composedestinations.generated.destinations.OrderAcceptanceScreenDestinationNavArgs
import com.ramcosta.composedestinations.generated.destinations.QueryExpressScreenDestinationNavArgs
import com.ramcosta.composedestinations.generated.destinations.RefundScreenDestinationNavArgs
import com.ramcosta.composedestinations.generated.destinations.ReportScreenDestinationNavArgs
import com.ramcosta.composedestinations.generated.destinations.SearchAddressScreenDestinationNavArgs
import com.ramcosta.composedestinations.generated.destinations.SearchScreenDestinationNavArgs
import com.ramcosta.composedestinations.generated.destinations.SoldDetailScreenDestinationNavArgs
import com.ramcosta.composedestinations.generated.destinations.SupplyContinuePayScreenDestinationNavArgs
import com.ramcosta.composedestinations.generated.destinations.SupplyCreateOrderScreenDestinationNavArgs
import com.ramcosta.composedestinations.generated.destinations.SupplyDetailScreenDestinationNavArgs
import com.ramcosta.composedestinations.generated.destinations.WebScreenDestinationNavArgs
import com.ramcosta.composedestinations.generated.destinations.WithdrawResultScreenDestinationNavArgs
import com.ramcosta.composedestinations.generated.destinations.WorkOrderDetailScreenDestinationNavArgs
import com.ramcosta.composedestinations.navargs.primitives.booleanNavType
import com.ramcosta.composedestinations.navargs.primitives.intNavType
import com.ramcosta.composedestinations.navargs.primitives.longNavType
import com.ramcosta.composedestinations.navargs.primitives.stringNavType

/**
 * With the default argument, args.toSavedStateHandle() builds a new handle holding four entries:
 * three longs and "status" as an int. When a handle is passed in, the entries go into that same
 * instance and it is the one returned, so the argument and the result are the same object.
 */
fun AcceptanceScreenDestinationNavArgs.toSavedStateHandle(handle: SavedStateHandle = SavedStateHandle()) : SavedStateHandle {
    longNavType.put(handle, "orderTakeId", orderTakeId)
    longNavType.put(handle, "takePeopleId", takePeopleId)
    longNavType.put(handle, "requirementId", requirementId)
    // "status" goes through intNavType here and in the AddDemand, Arbitration, Connect and Refund
    // functions, so whatever reads it back must ask for an int under that key.
    intNavType.put(handle, "status", status)
    return handle
}

fun AddDemandScreenDestinationNavArgs.toSavedStateHandle(handle: SavedStateHandle = SavedStateHandle()) : SavedStateHandle {
    // "requirementId" is written as a long, matching the Acceptance and DemandDetail functions
    // that use the same key.
    longNavType.put(handle, "requirementId", requirementId)
    intNavType.put(handle, "status", status)
    return handle
}

/**
 * AddExpress and QueryExpress each write one long under "parentId". Keys are plain string
 * literals, so renaming a property does not rename its key, and a misspelled key is not caught at
 * compile time.
 */
fun AddExpressScreenDestinationNavArgs.toSavedStateHandle(handle: SavedStateHandle = SavedStateHandle()) : SavedStateHandle {
    longNavType.put(handle, "parentId", parentId)
    return handle
}

fun AddressListScreenDestinationNavArgs.toSavedStateHandle(handle: SavedStateHandle = SavedStateHandle()) : SavedStateHandle {
    // The only entry is a boolean under "selectAddress", written through booleanNavType.
    booleanNavType.put(handle, "selectAddress", selectAddress)
    return handle
}

fun AddSupplyScreenDestinationNavArgs.toSavedStateHandle(handle: SavedStateHandle = SavedStateHandle()) : SavedStateHandle {
    longNavType.put(handle, "supplyId", supplyId)
    return handle
}

fun ArbitrationScreenDestinationNavArgs.toSavedStateHandle(handle: SavedStateHandle = SavedStateHandle()) : SavedStateHandle {
    // Arbitration writes the same keys as Connect, though in a different order. Order has no
    // effect here, because every key within one function is distinct.
    longNavType.put(handle, "takePeopleId", takePeopleId)
    longNavType.put(handle, "orderTakeId", orderTakeId)
    intNavType.put(handle, "status", status)
    return handle
}

fun ArticleDetailScreenDestinationNavArgs.toSavedStateHandle(handle: SavedStateHandle = SavedStateHandle()) : SavedStateHandle {
    // articleCode and articleTitle are stored as two separate string entries, so a reader gets
    // each one back under its own key.
    stringNavType.put(handle, "articleCode", articleCode)
    stringNavType.put(handle, "articleTitle", articleTitle)
    return handle
}

fun BindPhoneNumberScreenDestinationNavArgs.toSavedStateHandle(handle: SavedStateHandle = SavedStateHandle()) : SavedStateHandle {
    stringNavType.put(handle, "token", token)
    return handle
}

fun ConnectScreenDestinationNavArgs.toSavedStateHandle(handle: SavedStateHandle = SavedStateHandle()) : SavedStateHandle {
    longNavType.put(handle, "orderTakeId", orderTakeId)
    longNavType.put(handle, "takePeopleId", takePeopleId)
    intNavType.put(handle, "status", status)
    return handle
}

fun CreateDemandOrderScreenDestinationNavArgs.toSavedStateHandle(handle: SavedStateHandle = SavedStateHandle()) : SavedStateHandle {
    // "id" is also a long key in the MyRequirementDetail and SoldDetail functions. Key names are
    // unique only within one function, not across this file.
    longNavType.put(handle, "id", id)
    intNavType.put(handle, "count", count)
    // The boolean isCreate sits in the same handle as the long id and the int count, and each
    // entry is written through its own nav type.
    booleanNavType.put(handle, "isCreate", isCreate)
    return handle
}

fun DemandDetailScreenDestinationNavArgs.toSavedStateHandle(handle: SavedStateHandle = SavedStateHandle()) : SavedStateHandle {
    longNavType.put(handle, "requirementId", requirementId)
    return handle
}

fun EditAddressScreenDestinationNavArgs.toSavedStateHandle(handle: SavedStateHandle = SavedStateHandle()) : SavedStateHandle {
    // EditAddress writes the most entries: one long, four strings and one boolean. If a caller
    // passes a handle that already has entries, these six are written into it alongside them.
    longNavType.put(handle, "addressId", addressId)
    stringNavType.put(handle, "receiver", receiver)
    stringNavType.put(handle, "phone", phone)
    stringNavType.put(handle, "adminDivision", adminDivision)
    stringNavType.put(handle, "detailedAddress", detailedAddress)
    booleanNavType.put(handle, "isDefault", isDefault)
    return handle
}

fun MessageSearchScreenDestinationNavArgs.toSavedStateHandle(handle: SavedStateHandle = SavedStateHandle()) : SavedStateHandle {
    // "type" is written as an int here and in the Search function, but as a string in the
    // WithdrawResult function. The type to read back therefore depends on which destination's args
    // filled the handle.
    intNavType.put(handle, "type", type)
    return handle
}

fun MyBoughtDetailScreenDestinationNavArgs.toSavedStateHandle(handle: SavedStateHandle = SavedStateHandle()) : SavedStateHandle {
    longNavType.put(handle, "orderId", orderId)
    return handle
}

fun MyRequirementDetailScreenDestinationNavArgs.toSavedStateHandle(handle: SavedStateHandle = SavedStateHandle()) : SavedStateHandle {
    longNavType.put(handle, "id", id)
    return handle
}

fun OrderAcceptanceScreenDestinationNavArgs.toSavedStateHandle(handle: SavedStateHandle = SavedStateHandle()) : SavedStateHandle {
    longNavType.put(handle, "orderTakeId", orderTakeId)
    return handle
}

fun QueryExpressScreenDestinationNavArgs.toSavedStateHandle(handle: SavedStateHandle = SavedStateHandle()) : SavedStateHandle {
    longNavType.put(handle, "parentId", parentId)
    return handle
}

fun RefundScreenDestinationNavArgs.toSavedStateHandle(handle: SavedStateHandle = SavedStateHandle()) : SavedStateHandle {
    // The Refund function mixes nav types: orderId and sellerId go through longNavType, while
    // status between them goes through intNavType.
    longNavType.put(handle, "orderId", orderId)
    intNavType.put(handle, "status", status)
    longNavType.put(handle, "sellerId", sellerId)
    return handle
}

fun ReportScreenDestinationNavArgs.toSavedStateHandle(handle: SavedStateHandle = SavedStateHandle()) : SavedStateHandle {
    // postType is written as an int and postId as a long, following the declared types of the two
    // properties.
    intNavType.put(handle, "postType", postType)
    longNavType.put(handle, "postId", postId)
    return handle
}

fun SearchAddressScreenDestinationNavArgs.toSavedStateHandle(handle: SavedStateHandle = SavedStateHandle()) : SavedStateHandle {
    // localAddress is the only entry, stored as a string.
    stringNavType.put(handle, "localAddress", localAddress)
    return handle
}

fun SearchScreenDestinationNavArgs.toSavedStateHandle(handle: SavedStateHandle = SavedStateHandle()) : SavedStateHandle {
    intNavType.put(handle, "type", type)
    return handle
}

fun SoldDetailScreenDestinationNavArgs.toSavedStateHandle(handle: SavedStateHandle = SavedStateHandle()) : SavedStateHandle {
    // Like the other single-key functions, this one writes one long and returns at once.
    longNavType.put(handle, "id", id)
    return handle
}

fun SupplyContinuePayScreenDestinationNavArgs.toSavedStateHandle(handle: SavedStateHandle = SavedStateHandle()) : SavedStateHandle {
    longNavType.put(handle, "orderId", orderId)
    return handle
}

fun SupplyCreateOrderScreenDestinationNavArgs.toSavedStateHandle(handle: SavedStateHandle = SavedStateHandle()) : SavedStateHandle {
    // "supplyId" is also written by the AddSupply and SupplyDetail functions. In this function,
    // specificationId goes beside it as a second long.
    longNavType.put(handle, "supplyId", supplyId)
    longNavType.put(handle, "specificationId", specificationId)
    return handle
}

fun SupplyDetailScreenDestinationNavArgs.toSavedStateHandle(handle: SavedStateHandle = SavedStateHandle()) : SavedStateHandle {
    longNavType.put(handle, "supplyId", supplyId)
    return handle
}

fun WebScreenDestinationNavArgs.toSavedStateHandle(handle: SavedStateHandle = SavedStateHandle()) : SavedStateHandle {
    // url and title are stored as two string entries, in that order, and neither depends on the
    // other.
    stringNavType.put(handle, "url", url)
    stringNavType.put(handle, "title", title)
    return handle
}

fun WithdrawResultScreenDestinationNavArgs.toSavedStateHandle(handle: SavedStateHandle = SavedStateHandle()) : SavedStateHandle {
    // type, fee and money are all written as strings, so no numeric parsing or conversion takes
    // place in this function.
    stringNavType.put(handle, "type", type)
    stringNavType.put(handle, "fee", fee)
    stringNavType.put(handle, "money", money)
    return handle
}

fun WorkOrderDetailScreenDestinationNavArgs.toSavedStateHandle(handle: SavedStateHandle = SavedStateHandle()) : SavedStateHandle {
    // The single entry is workOrderId, written as a long, and then the handle is returned.
    longNavType.put(handle, "workOrderId", workOrderId)
    return handle
}
