package com.evdelin.gxwall.core.repository

import android.app.Application
import com.evdelin.gxwall.core.api.AddressRequest
import com.evdelin.gxwall.core.api.CreateOrderRequest
import com.evdelin.gxwall.core.api.OrderTakeRequest
import com.evdelin.gxwall.core.api.RequirementRequest
import com.evdelin.gxwall.core.api.SupplyRequest
import com.evdelin.gxwall.core.api.SupplySpecParam
import com.evdelin.gxwall.core.api.WithdrawCreateRequest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TradeFlowTest {
    private lateinit var b: StubBackend

    @Before
    fun setUp() {
        b = StubBackend()
    }

    @After
    fun tearDown() = b.close()

    @Test
    fun demandIsPaidPublishedTakenConfirmedAndFinished() = runBlocking {
        b.login("10001")
        val channel = b.requirement.listChannelPublic().getOrThrow().second.first { it.star == 2L }
        val id = b.requirement.submitRequirement(RequirementRequest(channelCode = channel.channelId, title = "翻译一份合同",
            exposition = "中译英，约两千字", term = "交付译文", moneyReward = 40.0, requirementPeople = 1, requirementType = 13,
            releaseCheck = 1, platformMoneyPayer = 1)).getOrThrow()!!.second
        val fees = b.requirement.listFee(id).getOrThrow().second
        val before = b.info()
        b.requirement.createOrder(fees.joinToString(",") { it.requirementFeeId.toString() }, 1, id).getOrThrow()
        val after = b.info()
        assertEquals("reward for one person and trade fee", fees[1].money + fees[2].money, before.money - after.money, 0.001)
        assertEquals("resource burnt from energy", fees[0].money, before.energy - after.energy, 0.001)
        val hall = b.requirement.pageRequirementPublic(channelId = channel.channelId, queryType = 0, start = 0, pageSize = 20).getOrThrow()
        assertTrue(hall.second.list.any { it.requirementId == id })

        b.login("10002")
        val takerBefore = b.info().money
        b.requirement.takeRequirement(id).getOrThrow()
        b.orderTake.submitOrderTake(OrderTakeRequest(id)).getOrThrow()
        assertEquals("awaiting confirmation", 0, b.orderTake.pageOrderTake().getOrThrow().second.list.single().status)

        b.login("10001")
        assertEquals(9, b.message.dealInformPage().getOrThrow().second.list.first().informType)
        val take = b.requirement.myRequirementDetails(id).getOrThrow().second.orderTakeList.single()
        b.orderTake.confirmOrderTake(take.requirementOrderTakeId).getOrThrow()
        b.requirement.myRequirementFinish(id).getOrThrow()
        assertEquals(listOf(id), b.requirement.myPageRequirement(status = 3).getOrThrow().second.list.map { it.requirementId })

        b.login("10002")
        assertEquals("completed", 2, b.orderTake.pageOrderTake().getOrThrow().second.list.single().status)
        assertEquals(40.0, b.info().money - takerBefore, 0.001)
    }

    @Test
    fun supplyIsBoughtPaidShippedAndReceived() = runBlocking {
        b.login("10001")
        val supplyId = (b.supply.submitSupply(SupplyRequest(action = 0, status = 1, title = "手工香皂", exposition = "天然材料",
            deliveryMethod = 1, priceMode = "1", specificationList = listOf(SupplySpecParam(10, "礼盒装", 25.0))))
            .getOrThrow()!!.second as Number).toLong()

        b.login("10002")
        val spec = b.supply.getSupplyPublic(supplyId).getOrThrow().second.specificationList.single()
        val addressId = b.member.addressSave(AddressRequest(action = 1, adminDivision = "上海市黄浦区", detailedAddress = "南京东路1号",
            first = 1, phone = "13800000002", receiver = "李四")).getOrThrow().second
        val orderId = b.orderSupply.createOrder(CreateOrderRequest(supplyId, addressId, 2, specificationId = spec.specificationId))
            .getOrThrow().second
        val buyerBefore = b.info().money
        b.orderSupply.payOrder(orderId, 1).getOrThrow()
        assertEquals(50.0, buyerBefore - b.info().money, 0.001)

        b.login("10001")
        val sellerBefore = b.info().money
        b.orderSupply.myOrderSetExpress("顺丰速运", "SF1234567890", "13800000001", orderId).getOrThrow()

        b.login("10002")
        b.orderSupply.myOrderReceive(orderId).getOrThrow()
        assertEquals(3, b.orderSupply.myOrderDetails(orderId).getOrThrow().second.status)

        b.login("10001")
        val sold = b.orderSupply.myOrderDetails(orderId).getOrThrow().second
        assertEquals(3, sold.status)
        assertEquals(sold.sellTotalPrice - sold.platformFee, b.info().money - sellerBefore, 0.001)
    }

    @Test
    fun withdrawalAboveTheBalanceIsRefused() = runBlocking {
        b.login("10003")
        val balance = b.resources.withdrawCan().getOrThrow().second!!.canMoney
        val result = b.resources.withdrawCreate(WithdrawCreateRequest(money = balance + 1, withdrawType = 1))
        assertEquals("提现金额超出可提现余额", result.exceptionOrNull()?.message)
        assertEquals(balance, b.info().money, 0.001)
    }
}
