/*
 * Defines the main navigation graph of the app as one object at the route main. It lists the 53
 * screens the graph contains, makes MainScreenDestination the screen shown on entry, and supplies
 * the horizontal slide used when moving between them. It has the same shape as AuthGraph but keeps
 * its own route, start screen and transition style, so editing these values here does not change
 * the auth graph. A screen becomes part of this graph only by being imported and added to the
 * destinations list.
 */
package com.ramcosta.composedestinations.generated.navgraphs

import com.ramcosta.composedestinations.generated.destinations.AboutScreenDestination
import com.ramcosta.composedestinations.generated.destinations.AcceptanceScreenDestination
import com.ramcosta.composedestinations.generated.destinations.AddExpressScreenDestination
import com.ramcosta.composedestinations.generated.destinations.AddressListScreenDestination
import com.ramcosta.composedestinations.generated.destinations.ArbitrationScreenDestination
import com.ramcosta.composedestinations.generated.destinations.ArticleDetailScreenDestination
import com.ramcosta.composedestinations.generated.destinations.BankRechargeScreenDestination
import com.ramcosta.composedestinations.generated.destinations.CertificationScreenDestination
import com.ramcosta.composedestinations.generated.destinations.CommissionSumScreenDestination
import com.ramcosta.composedestinations.generated.destinations.ConnectScreenDestination
import com.ramcosta.composedestinations.generated.destinations.DemandDetailScreenDestination
import com.ramcosta.composedestinations.generated.destinations.EditAddressScreenDestination
import com.ramcosta.composedestinations.generated.destinations.ExchangeListScreenDestination
import com.ramcosta.composedestinations.generated.destinations.ExchangeScreenDestination
import com.ramcosta.composedestinations.generated.destinations.HelpScreenDestination
import com.ramcosta.composedestinations.generated.destinations.MainScreenDestination
import com.ramcosta.composedestinations.generated.destinations.MessageSearchScreenDestination
import com.ramcosta.composedestinations.generated.destinations.ModifyNicknameScreenDestination
import com.ramcosta.composedestinations.generated.destinations.ModifyPhoneScreenDestination
import com.ramcosta.composedestinations.generated.destinations.MyBoughtDetailScreenDestination
import com.ramcosta.composedestinations.generated.destinations.MyBoughtScreenDestination
import com.ramcosta.composedestinations.generated.destinations.MyOrderTakeScreenDestination
import com.ramcosta.composedestinations.generated.destinations.MyRequirementDetailScreenDestination
import com.ramcosta.composedestinations.generated.destinations.MyRequirementScreenDestination
import com.ramcosta.composedestinations.generated.destinations.MySoldScreenDestination
import com.ramcosta.composedestinations.generated.destinations.MySupplyScreenDestination
import com.ramcosta.composedestinations.generated.destinations.OrderAcceptanceScreenDestination
import com.ramcosta.composedestinations.generated.destinations.PaySucScreenDestination
import com.ramcosta.composedestinations.generated.destinations.PromotionDetailScreenDestination
import com.ramcosta.composedestinations.generated.destinations.PromotionScreenDestination
import com.ramcosta.composedestinations.generated.destinations.QueryExpressScreenDestination
import com.ramcosta.composedestinations.generated.destinations.RealNameAuthScreenDestination
import com.ramcosta.composedestinations.generated.destinations.RechargeListScreenDestination
import com.ramcosta.composedestinations.generated.destinations.RechargeScreenDestination
import com.ramcosta.composedestinations.generated.destinations.RefundScreenDestination
import com.ramcosta.composedestinations.generated.destinations.ReportListScreenDestination
import com.ramcosta.composedestinations.generated.destinations.ReportScreenDestination
import com.ramcosta.composedestinations.generated.destinations.SearchScreenDestination
import com.ramcosta.composedestinations.generated.destinations.SettingsScreenDestination
import com.ramcosta.composedestinations.generated.destinations.ShakeNumberScreenDestination
import com.ramcosta.composedestinations.generated.destinations.SoldDetailScreenDestination
import com.ramcosta.composedestinations.generated.destinations.SupplyContinuePayScreenDestination
import com.ramcosta.composedestinations.generated.destinations.SupplyCreateOrderScreenDestination
import com.ramcosta.composedestinations.generated.destinations.SupplyDetailScreenDestination
import com.ramcosta.composedestinations.generated.destinations.SwapScreenDestination
import com.ramcosta.composedestinations.generated.destinations.UploadRechargeScreenDestination
import com.ramcosta.composedestinations.generated.destinations.WebScreenDestination
import com.ramcosta.composedestinations.generated.destinations.WithdrawAccountScreenDestination
import com.ramcosta.composedestinations.generated.destinations.WithdrawListScreenDestination
import com.ramcosta.composedestinations.generated.destinations.WithdrawResultScreenDestination
import com.ramcosta.composedestinations.generated.destinations.WithdrawScreenDestination
import com.ramcosta.composedestinations.generated.destinations.WorkOrderDetailScreenDestination
import com.ramcosta.composedestinations.generated.destinations.WorkOrderScreenDestination
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.DirectionNavGraphSpec
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import com.ramcosta.composedestinations.spec.TypedRoute
import com.evdelin.gxwall.ui.style.MainSlideHorizontallyStyle

/**
 * Implementing DirectionNavGraphSpec marks the graph as taking no navigation arguments, so the
 * object itself can be passed wherever a Direction is expected. WorkOrderScreenDestination works
 * the same way by returning itself from invoke.
 */
object MainGraph : BaseRoute(), DirectionNavGraphSpec {

  /**
   * This route is distinct from the route auth used by AuthGraph, which keeps navigation to either
   * graph unambiguous.
   */
  override val route: String = "main"

  /**
   * The start route is typed with Unit, so entering the graph needs no arguments and lands on
   * MainScreenDestination, which is also the first entry in the destinations list.
   */
  override val startRoute: TypedRoute<Unit> = MainScreenDestination

  /**
   * Holds all 53 screens reachable inside this graph, each an object from the destinations
   * package, such as WorkOrderScreenDestination with its route work_order_screen. Unlike the
   * alphabetical imports, related entries sit together here: the bought, bought detail and refund
   * screens are neighbours, and so are the recharge list, recharge, bank recharge and upload
   * recharge screens. A new screen needs both an import and an entry in this list; a destination
   * left out of the list is not part of this graph, even if it is imported.
   */
  override val destinations: List<TypedDestinationSpec<*>> = listOf(
      MainScreenDestination,
      DemandDetailScreenDestination,
      MessageSearchScreenDestination,
      PaySucScreenDestination,
      SupplyContinuePayScreenDestination,
      SupplyCreateOrderScreenDestination,
      AboutScreenDestination,
      ArticleDetailScreenDestination,
      CommissionSumScreenDestination,
      ExchangeListScreenDestination,
      ExchangeScreenDestination,
      HelpScreenDestination,
      MyBoughtScreenDestination,
      MyBoughtDetailScreenDestination,
      RefundScreenDestination,
      MyOrderTakeScreenDestination,
      OrderAcceptanceScreenDestination,
      MyRequirementScreenDestination,
      AcceptanceScreenDestination,
      ArbitrationScreenDestination,
      ConnectScreenDestination,
      MyRequirementDetailScreenDestination,
      AddExpressScreenDestination,
      QueryExpressScreenDestination,
      MySoldScreenDestination,
      SoldDetailScreenDestination,
      MySupplyScreenDestination,
      PromotionScreenDestination,
      PromotionDetailScreenDestination,
      RechargeListScreenDestination,
      RechargeScreenDestination,
      BankRechargeScreenDestination,
      UploadRechargeScreenDestination,
      SettingsScreenDestination,
      AddressListScreenDestination,
      EditAddressScreenDestination,
      CertificationScreenDestination,
      RealNameAuthScreenDestination,
      ModifyNicknameScreenDestination,
      ModifyPhoneScreenDestination,
      WithdrawAccountScreenDestination,
      ShakeNumberScreenDestination,
      SwapScreenDestination,
      WithdrawListScreenDestination,
      WithdrawResultScreenDestination,
      WithdrawScreenDestination,
      WorkOrderScreenDestination,
      WorkOrderDetailScreenDestination,
      ReportListScreenDestination,
      ReportScreenDestination,
      SearchScreenDestination,
      SupplyDetailScreenDestination,
      WebScreenDestination,
  )

  /**
   * This is the transition style for moves between screens of this graph. AuthGraph uses
   * CommonSlideHorizontallyStyle instead, so the two graphs can animate differently and changing
   * one style leaves the other graph's animation as it is.
   */
  override val defaultTransitions: DestinationStyle.Animated = MainSlideHorizontallyStyle

  /**
   * Returns the fixed name MainGraph rather than the default object text, so logs and debugging
   * output show a readable graph name.
   */
  override fun toString(): String = "MainGraph"
}
