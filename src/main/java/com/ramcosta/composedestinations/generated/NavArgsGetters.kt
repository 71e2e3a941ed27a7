/*
 * Resolves the typed navigation arguments for a screen from either a NavBackStackEntry or a
 * SavedStateHandle, given only the arguments class. The reified extension functions capture
 * T::class.java and pass it, with the receiver, to the matching non-reified navArgs overload. That
 * overload asks destinationWithArgsType for the destination whose arguments class is exactly the
 * one given. It then lets that destination build the arguments with argsFrom and casts the result
 * back to T. No state is kept between calls, every lookup walks the same fixed chain of class
 * comparisons, and a class missing from that chain ends in an IllegalStateException.
 */
package com.ramcosta.composedestinations.generated

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavBackStackEntry
import com.ramcosta.composedestinations.generated.destinations.AcceptanceScreenDestination
import com.ramcosta.composedestinations.generated.destinations.AcceptanceScreenDestinationNavArgs
import com.ramcosta.composedestinations.generated.destinations.AddDemandScreenDestination
import com.ramcosta.composedestinations.generated.destinations.AddDemandScreenDestinationNavArgs
import com.ramcosta.composedestinations.generated.destinations.AddExpressScreenDestination
import com.ramcosta.composedestinations.generated.destinations.AddExpressScreenDestinationNavArgs
import com.ramcosta.composedestinations.generated.destinations.AddSupplyScreenDestination
import com.ramcosta.composedestinations.generated.destinations.AddSupplyScreenDestinationNavArgs
import com.ramcosta.composedestinations.generated.destinations.AddressListScreenDestination
import com.ramcosta.composedestinations.generated.destinations.AddressListScreenDestinationNavArgs
import com.ramcosta.composedestinations.generated.destinations.ArbitrationScreenDestination
import com.ramcosta.composedestinations.generated.destinations.ArbitrationScreenDestinationNavArgs
import com.ramcosta.composedestinations.generated.destinations.ArticleDetailScreenDestination
import com.ramcosta.composedestinations.generated.destinations.ArticleDetailScreenDestinationNavArgs
import com.ramcosta.composedestinations.generated.destinations.BindPhoneNumberScreenDestination
import com.ramcosta.composedestinations.generated.destinations.BindPhoneNumberScreenDestinationNavArgs
import com.ramcosta.composedestinations.generated.destinations.ConnectScreenDestination
import com.ramcosta.composedestinations.generated.destinations.ConnectScreenDestinationNavArgs
import com.ramcosta.composedestinations.generated.destinations.CreateDemandOrderScreenDestination
import com.ramcosta.composedestinations.generated.destinations.CreateDemandOrderScreenDestinationNavArgs
import com.ramcosta.composedestinations.generated.destinations.DemandDetailScreenDestination
import com.ramcosta.composedestinations.generated.destinations.DemandDetailScreenDestinationNavArgs
import com.ramcosta.composedestinations.generated.destinations.EditAddressScreenDestination
import com.ramcosta.composedestinations.generated.destinations.EditAddressScreenDestinationNavArgs
import com.ramcosta.composedestinations.generated.destinations.MessageSearchScreenDestination
import com.ramcosta.composedestinations.generated.destinations.MessageSearchScreenDestinationNavArgs
import com.ramcosta.composedestinations.generated.destinations.MyBoughtDetailScreenDestination
import com.ramcosta.composedestinations.generated.destinations.MyBoughtDetailScreenDestinationNavArgs
import com.ramcosta.composedestinations.generated.destinations.MyRequirementDetailScreenDestination
import com.ramcosta.composedestinations.generated.destinations.MyRequirementDetailScreenDestinationNavArgs
import com.ramcosta.composedestinations.generated.destinations.OrderAcceptanceScreenDestination
import com.ramcosta.composedestinations.generated.destinations.OrderAcceptanceScreenDestinationNavArgs
import com.ramcosta.composedestinations.generated.destinations.QueryExpressScreenDestination
import com.ramcosta.composedestinations.generated.destinations.QueryExpressScreenDestinationNavArgs
import com.ramcosta.composedestinations.generated.destinations.RefundScreenDestination
import com.ramcosta.composedestinations.generated.destinations.RefundScreenDestinationNavArgs
import com.ramcosta.composedestinations.generated.destinations.ReportScreenDestination
import com.ramcosta.composedestinations.generated.destinations.ReportScreenDestinationNavArgs
import com.ramcosta.composedestinations.generated.destinations.SearchAddressScreenDestination
import com.ramcosta.composedestinations.generated.destinations.SearchAddressScreenDestinationNavArgs
import com.ramcosta.composedestinations.generated.destinations.SearchScreenDestination
import com.ramcosta.composedestinations.generated.destinations.SearchScreenDestinationNavArgs
import com.ramcosta.composedestinations.generated.destinations.SoldDetailScreenDestination
import com.ramcosta.composedestinations.generated.destinations.SoldDetailScreenDestinationNavArgs
import com.ramcosta.composedestinations.generated.destinations.SupplyContinuePayScreenDestination
import com.ramcosta.composedestinations.generated.destinations.SupplyContinuePayScreenDestinationNavArgs
import com.ramcosta.composedestinations.generated.destinations.SupplyCreateOrderScreenDestination
import com.ramcosta.composedestinations.generated.destinations.SupplyCreateOrderScreenDestinationNavArgs
import com.ramcosta.composedestinations.generated.destinations.SupplyDetailScreenDestination
import com.ramcosta.composedestinations.generated.destinations.SupplyDetailScreenDestinationNavArgs
import com.ramcosta.composedestinations.generated.destinations.WebScreenDestination
import com.ramcosta.composedestinations.generated.destinations.WebScreenDestinationNavArgs
import com.ramcosta.composedestinations.generated.destinations.WithdrawResultScreenDestination
import com.ramcosta.composedestinations.generated.destinations.WithdrawResultScreenDestinationNavArgs
import com.ramcosta.composedestinations.generated.destinations.WorkOrderDetailScreenDestination
import com.ramcosta.composedestinations.generated.destinations.WorkOrderDetailScreenDestinationNavArgs
import com.ramcosta.composedestinations.spec.TypedDestinationSpec

/**
 * Reified so callers can write navArgs<SomeNavArgs>() on a SavedStateHandle. T::class.java becomes
 * the runtime key for the lookup, because a plain generic T is erased and could not be compared. T
 * must be one of the args classes matched below, or the call throws.
 */
inline fun <reified T> SavedStateHandle.navArgs(): T = navArgs(T::class.java, this)

/**
 * Same as the SavedStateHandle form but reads from a back stack entry. Both receivers reach the
 * same lookup, so a given T resolves to the same destination either way and only the source of the
 * stored values differs.
 */
inline fun <reified T> NavBackStackEntry.navArgs(): T = navArgs(T::class.java, this)

/**
 * The unchecked cast is needed because destinationWithArgsType returns TypedDestinationSpec<*>, so
 * argsFrom comes back without the concrete type. Since T is erased, the cast itself performs no
 * runtime check inside this function.
 */
@Suppress("UNCHECKED_CAST")
fun <T> navArgs(argsClass: Class<T>, argsContainer: NavBackStackEntry): T {
    // Lookup runs first and parsing second, so argsFrom only runs on a matched destination. An
    // unknown class fails with the lookup's exception before any stored value is read.
    return destinationWithArgsType(argsClass).argsFrom(argsContainer) as T
}


/**
 * Identical to the NavBackStackEntry overload except for the container type handed to argsFrom.
 * Both rely on the same lookup and the same unchecked cast.
 */
@Suppress("UNCHECKED_CAST")
fun <T> navArgs(argsClass: Class<T>, argsContainer: SavedStateHandle): T {
    // Example: navArgs<WebScreenDestinationNavArgs>() on a handle passes
    // WebScreenDestinationNavArgs::class.java, which fails 27 comparisons and matches the last
    // branch. WebScreenDestination.argsFrom(handle) then builds the value that is returned as T.
    return destinationWithArgsType(argsClass).argsFrom(argsContainer) as T
}

// Maps a nav args class to the destination that declares it
private fun <T> destinationWithArgsType(argsClass: Class<T>): TypedDestinationSpec<*> {
                    // Comparison is exact Class equality, not isAssignableFrom, so a subclass of
                    // an args class does not match. Passing a destination class instead of its
                    // NavArgs class also reaches the throw. Branches are tested top to bottom and
                    // each class appears once, so order only changes how many comparisons run, at
                    // most 28.
                    return if (argsClass == BindPhoneNumberScreenDestinationNavArgs::class.java) {
            // Returns the destination object itself, whose argsFrom reads that screen's declared
            // arguments from whichever container the caller supplied.
            BindPhoneNumberScreenDestination
        } else
if (argsClass == DemandDetailScreenDestinationNavArgs::class.java) {
            DemandDetailScreenDestination
        } else
if (argsClass == MessageSearchScreenDestinationNavArgs::class.java) {
            MessageSearchScreenDestination
        } else
if (argsClass == SupplyContinuePayScreenDestinationNavArgs::class.java) {
            SupplyContinuePayScreenDestination
        } else
if (argsClass == SupplyCreateOrderScreenDestinationNavArgs::class.java) {
            SupplyCreateOrderScreenDestination
        } else
if (argsClass == ArticleDetailScreenDestinationNavArgs::class.java) {
            ArticleDetailScreenDestination
        } else
if (argsClass == MyBoughtDetailScreenDestinationNavArgs::class.java) {
            MyBoughtDetailScreenDestination
        } else
if (argsClass == RefundScreenDestinationNavArgs::class.java) {
            RefundScreenDestination
        } else
if (argsClass == OrderAcceptanceScreenDestinationNavArgs::class.java) {
            OrderAcceptanceScreenDestination
        } else
if (argsClass == AcceptanceScreenDestinationNavArgs::class.java) {
            // AcceptanceScreenDestinationNavArgs and OrderAcceptanceScreenDestinationNavArgs are
            // separate classes, and exact equality keeps the earlier OrderAcceptance branch from
            // catching this one.
            AcceptanceScreenDestination
        } else
if (argsClass == ArbitrationScreenDestinationNavArgs::class.java) {
            ArbitrationScreenDestination
        } else
if (argsClass == ConnectScreenDestinationNavArgs::class.java) {
            ConnectScreenDestination
        } else
if (argsClass == MyRequirementDetailScreenDestinationNavArgs::class.java) {
            MyRequirementDetailScreenDestination
        } else
if (argsClass == AddExpressScreenDestinationNavArgs::class.java) {
            AddExpressScreenDestination
        } else
if (argsClass == QueryExpressScreenDestinationNavArgs::class.java) {
            QueryExpressScreenDestination
        } else
if (argsClass == SoldDetailScreenDestinationNavArgs::class.java) {
            SoldDetailScreenDestination
        } else
if (argsClass == AddressListScreenDestinationNavArgs::class.java) {
            AddressListScreenDestination
        } else
if (argsClass == EditAddressScreenDestinationNavArgs::class.java) {
            EditAddressScreenDestination
        } else
if (argsClass == WithdrawResultScreenDestinationNavArgs::class.java) {
            WithdrawResultScreenDestination
        } else
if (argsClass == WorkOrderDetailScreenDestinationNavArgs::class.java) {
            WorkOrderDetailScreenDestination
        } else
if (argsClass == SearchAddressScreenDestinationNavArgs::class.java) {
            SearchAddressScreenDestination
        } else
if (argsClass == AddDemandScreenDestinationNavArgs::class.java) {
            AddDemandScreenDestination
        } else
if (argsClass == CreateDemandOrderScreenDestinationNavArgs::class.java) {
            CreateDemandOrderScreenDestination
        } else
if (argsClass == AddSupplyScreenDestinationNavArgs::class.java) {
            AddSupplyScreenDestination
        } else
if (argsClass == ReportScreenDestinationNavArgs::class.java) {
            ReportScreenDestination
        } else
if (argsClass == SearchScreenDestinationNavArgs::class.java) {
            // Likewise distinct from MessageSearchScreenDestinationNavArgs and
            // SearchAddressScreenDestinationNavArgs, so each of the three search-named screens
            // resolves only to its own destination.
            SearchScreenDestination
        } else
if (argsClass == SupplyDetailScreenDestinationNavArgs::class.java) {
            SupplyDetailScreenDestination
        } else
if (argsClass == WebScreenDestinationNavArgs::class.java) {
            // This is the last known class. A NavArgs class with no branch and import here gets
            // past this else and throws with the class named in the message, rather than falling
            // back to any default destination.
            WebScreenDestination
        } else
        throw IllegalStateException("Class $argsClass is not a destination arguments class known by this module!")
        }
