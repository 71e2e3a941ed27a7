/*
 * Stub server: the supply/ (goods on offer), orderSupply/ (buying them) and resources/ (recharge,
 * withdraw, exchange, swap codes) endpoints.
 */
package com.evdelin.gxwall.stub.server

import com.evdelin.gxwall.core.api.CreateOrderRequest
import com.evdelin.gxwall.core.api.ExchangeCreateRequest
import com.evdelin.gxwall.core.api.ExchangeItem
import com.evdelin.gxwall.core.api.ExpressInfo
import com.evdelin.gxwall.core.api.MySupplyDetailVO
import com.evdelin.gxwall.core.api.MySupplyItem
import com.evdelin.gxwall.core.api.OrderSupplyDetail
import com.evdelin.gxwall.core.api.OrderSupplyItem
import com.evdelin.gxwall.core.api.PostMediaVO
import com.evdelin.gxwall.core.api.PromotionItem
import com.evdelin.gxwall.core.api.RechargeBankRequest
import com.evdelin.gxwall.core.api.RechargeCreateRequest
import com.evdelin.gxwall.core.api.RechargeItem
import com.evdelin.gxwall.core.api.RefundCreateRequest
import com.evdelin.gxwall.core.api.RefundItem
import com.evdelin.gxwall.core.api.SupplyDetailVO
import com.evdelin.gxwall.core.api.SupplyItem
import com.evdelin.gxwall.core.api.SupplyPriceRequest
import com.evdelin.gxwall.core.api.SupplyRequest
import com.evdelin.gxwall.core.api.WithdrawCanVO
import com.evdelin.gxwall.core.api.WithdrawCreateRequest
import com.evdelin.gxwall.core.api.WithdrawItem
import java.time.LocalDateTime

internal fun StubServer.shopRoutes() = with(db) {
    // action 0 new / 1 edit; status 0 draft / 1 published.
    route("supply/submitSupply") { saveSupply(this, body()) }
    route("supply/mySupplyUpdate") { saveSupply(this, body<SupplyRequest>().copy(action = 1)) }
    route("supply/getSupplyPublic") {
        val viewer = meOrNull
        val s = supplies[long("supplyId")]?.takeIf { it.status == 1 || it.sellerId == viewer } ?: fail("商品不存在或已下架")
        s.viewCount++
        with(s.rq) {
            SupplyDetailVO(cityName, collects.count { it.second == s.id }, comments.count { it.postId == s.id },
                if ((viewer to s.id) in collects) 1 else 0, deliveryMethod, districtName, exposition, s.media, positionName,
                s.priceBetween, priceMode, s.priceShow, provinceName, s.sellCount, out(s.sellerId), s.specs, s.submitTime, s.id,
                thumb(s.media), title)
        }
    }
    // queryType 1 recommended, 2 favourites, 3 search; distance in km.
    route("supply/pageSupplyPublic") {
        val viewer = meOrNull
        val here = here()
        val type = intOrNull("queryType") ?: 1
        val list = supplies.values.filter { it.status == 1 && (type != 2 || (viewer to it.id) in collects) }.reversed().filter {
            place(it.rq.provinceCode, it.rq.cityCode, it.rq.districtCode) && inRange(it.priceShow, "priceStart", "priceEnd") &&
                words(it.rq.title, it.rq.exposition) && near(it.rq.positionLatitude, it.rq.positionLongitude, here)
        }
        page((if (type == 1) list.sortedByDescending { it.sellCount } else list).map {
            SupplyItem(it.rq.exposition, it.media.firstOrNull()?.mediaSize.orEmpty(), thumb(it.media), it.priceShow, it.sellCount,
                out(it.sellerId), it.sellerId, it.id, it.rq.title, km(it.rq.positionLatitude, it.rq.positionLongitude, here))
        })
    }
    route("supply/mySupplyPage") {
        val id = me
        val status = intOrNull("status")
        page(supplies.values.filter { it.sellerId == id && (status == null || it.status == status) }.reversed().map {
            MySupplyItem(it.specs.sumOf { s -> s.inventory }.toInt(), it.priceBetween, it.sellCount, it.status, it.id, thumb(it.media),
                it.rq.title, it.viewCount)
        })
    }
    route("supply/mySupplyDetails") {
        val s = mySupply(this, long("supplyId"))
        with(s.rq) {
            MySupplyDetailVO(cityCode, cityName, collects.count { it.second == s.id }, comments.count { it.postId == s.id },
                deliveryMethod, districtCode, districtName, exposition,
                s.media.map { PostMediaVO(it.mediaSize, it.mediaThumb, it.mediaType, it.mediaUrl, it.postId, it.postMediaId, it.postType) },
                positionLatitude, positionLongitude, positionName, s.media.firstOrNull()?.mediaSize.orEmpty(), thumb(s.media),
                s.priceBetween, priceMode, s.priceShow, provinceCode, provinceName, s.sellCount, s.sellerId, s.specs, s.status,
                s.submitTime, s.id, thumb(s.media), title)
        }
    }
    route("supply/mySupplyDown") {
        val s = mySupply(this, long("supplyId"))
        if (s.status != 1) fail("商品未上架")
        s.status = 2
        msg = "已下架"
        null
    }
    route("supply/mySupplyDelete") {
        val s = mySupply(this, long("supplyId"))
        if (s.status == 1) fail("请先下架商品")
        supplies.remove(s.id)
        msg = "删除成功"
        null
    }
    route("supply/mySupplyChangePrice") {
        val p = body<SupplyPriceRequest>()
        val s = mySupply(this, p.supplyId)
        if (p.price <= 0) fail("请输入正确的价格")
        if (s.specs.none { it.specificationId == p.specificationId }) fail("规格不存在")
        s.specs = s.specs.map { if (it.specificationId == p.specificationId) it.copy(price = p.price, sellPrice = p.price) else it }
        msg = "改价成功"
        null
    }
    route("supply/talkToSeller") {
        val id = me
        val s = supplies[long("supplyId")] ?: fail("商品不存在")
        if (s.sellerId == id) fail("不能咨询自己的商品")
        inform(s.sellerId, 2, s.id, "买家咨询", "${member(id).nickName}咨询了您的商品“${s.rq.title}”", thumb(s.media))
        s.sellerId
    }

    route("orderSupply/createOrder") {
        val id = me
        val p = body<CreateOrderRequest>()
        val s = supplies[p.supplyId]?.takeIf { it.status == 1 } ?: fail("商品不存在或已下架")
        if (s.sellerId == id) fail("不能购买自己的商品")
        val spec = s.specs.firstOrNull { p.specificationId == null || it.specificationId == p.specificationId } ?: fail("规格不存在")
        if (p.buyCount < 1) fail("请选择购买数量")
        if (p.buyCount > spec.inventory) fail("库存不足")
        val o = SupplyOrder(id(), s, id, spec, p.buyCount, p.notes.orEmpty(), now())
        o.address = addresses.firstOrNull { it.addressId == p.addressId && it.memberId == id }
        if (s.rq.deliveryMethod == 1 && o.address == null) fail("请选择收货地址")
        orders[o.id] = o
        msg = "下单成功"
        o.id
    }
    // Only the balance (1) pays at once; Alipay (2) and WeChat (4) answer what the app pays with.
    route("orderSupply/payOrder") {
        val o = myOrder(this, long("orderId"), buyer = true)
        if (o.status != 0) fail("订单已支付")
        if (LocalDateTime.parse(o.submitTime, Db.TIME).plusHours(24).isBefore(LocalDateTime.now())) fail("订单已超时关闭")
        val spec = o.supply.specs.firstOrNull { it.specificationId == o.spec.specificationId } ?: fail("规格不存在")
        if (o.buyCount > spec.inventory) fail("库存不足")
        val payMethod = int("payMethod")
        o.tradeNo = tradeNo()
        if (payMethod != 1) return@route payAnswer(payMethod, o.tradeNo, o.total, o.supply.rq.title)
        charge(o.buyerId, o.total)
        o.status = 1
        o.payMethod = 1
        o.payTime = now()
        o.platformFee = r2(o.total * cfg.tradeFeeRatio)
        o.supply.specs = o.supply.specs.map { if (it == spec) it.copy(inventory = it.inventory - o.buyCount) else it }
        o.supply.sellCount += o.buyCount
        o.commission = commission(o.supply.sellerId, 1, o.platformFee * cfg.supplyReferrerRatio, o.id, post(o.supply.id), 0)
        inform(o.supply.sellerId, 4, o.id, "新订单", "买家已付款“${o.supply.rq.title}”，请尽快发货", thumb(o.supply.media))
        msg = "支付成功"
        null
    }
    route("orderSupply/myBuyOrderPage") {
        val id = me
        val status = intOrNull("status")
        val title = q("title")
        page(orders.values.filter { it.buyerId == id && (status == null || it.status == status) && (title == null || it.supply.rq.title.contains(title)) }
            .reversed().map { item(it) })
    }
    route("orderSupply/mySellOrderPage") {
        val id = me
        val status = intOrNull("status")
        page(orders.values.filter { it.supply.sellerId == id && (status == null || it.status == status) }.reversed().map { item(it) })
    }
    route("orderSupply/myOrderDetails") {
        val o = myOrder(this, long("orderId"))
        val e = expresses[o.id]
        val a = o.address
        OrderSupplyDetail(a?.detailedAddress.orEmpty(), a?.adminDivision.orEmpty(), a?.phone.orEmpty(), a?.receiver.orEmpty(),
            arbitration(o.id)?.status, o.buyCount.toLong(), 0.0, o.buyerId, member(o.buyerId).nickName, o.supply.rq.deliveryMethod,
            e?.expressName, e?.expressNumber, e?.createTime, o.notes, o.payMethod, o.payTime, o.platformFee,
            o.supply.rq.priceMode.toIntOrNull() ?: 0, o.refundStatus, o.sellPrice, o.total, 0.0, o.supply.sellerId,
            member(o.supply.sellerId).nickName, o.spec.price, o.spec.specificationId, o.spec.name, o.status, o.submitTime,
            o.supply.id, o.id, thumb(o.supply.media), o.supply.rq.title, o.tradeNo)
    }
    route("orderSupply/myOrderChangePrice") {
        val o = myOrder(this, long("orderId"), seller = true)
        if (o.status != 0) fail("订单已支付，不能改价")
        val price = double("newPrice")
        if (price <= 0) fail("请输入正确的价格")
        o.sellPrice = price
        inform(o.buyerId, 5, o.id, "订单改价", "卖家已将“${o.supply.rq.title}”的单价改为￥$price", thumb(o.supply.media))
        msg = "改价成功"
        null
    }
    route("orderSupply/myOrderSetExpress") {
        val o = myOrder(this, long("orderId"), seller = true)
        if (o.status != 1) fail("订单不是待发货状态")
        val name = str("expressName")
        val number = str("expressNumber")
        expresses[o.id] = ExpressInfo(id(), o.id, number, name, now())
        o.status = 2
        inform(o.buyerId, 5, o.id, "卖家已发货", "“${o.supply.rq.title}”已发货：$name $number", thumb(o.supply.media))
        msg = "发货成功"
        null
    }
    // Receipt ends the order: the seller gets the price less the platform fee.
    route("orderSupply/myOrderReceive") {
        val o = myOrder(this, long("orderId"), buyer = true)
        if (o.status != 2 && !(o.status == 1 && o.supply.rq.deliveryMethod != 1)) fail("订单不是待收货状态")
        o.status = 3
        o.receiveTime = now()
        credit(o.supply.sellerId, r2(o.total - o.platformFee))
        o.commission?.let { c -> o.commission = c.copy(orderStatus = 1).also { commissions[commissions.indexOf(c)] = it; payCommission(it) } }
        inform(o.supply.sellerId, 4, o.id, "交易完成", "买家已确认收货“${o.supply.rq.title}”，货款已到账", thumb(o.supply.media))
        msg = "已确认收货"
        null
    }
    route("orderSupply/myOrderRefundCreate") {
        val id = me
        val p = body<RefundCreateRequest>()
        val o = myOrder(this, p.orderId)
        if (p.exposition.isBlank()) fail("请填写退款说明")
        if (o.refundStatus != 0) {
            if (id != o.buyerId || o.status !in 1..3 || o.refundStatus != null) fail("订单不能申请退款")
            o.statusBeforeRefund = o.status
            o.status = 4
            o.refundStatus = 0
        }
        refunds += RefundItem(p.exposition, o.id, orderMedia(p.orderMediaList, o.id), now(), out(id), id())
        val other = if (id == o.buyerId) o.supply.sellerId else o.buyerId
        inform(other, if (other == o.buyerId) 5 else 4, o.id, "退款申请", "“${o.supply.rq.title}”有新的退款信息", thumb(o.supply.media))
        msg = "已提交"
        null
    }
    route("orderSupply/myOrderRefundList") { val o = myOrder(this, long("orderId")); refunds.filter { it.orderId == o.id } }
    // agree 1 refunds the buyer in full (taking back what the seller got), 2 refuses.
    route("orderSupply/myOrderRefundAgree") {
        val o = myOrder(this, long("orderId"), seller = true)
        if (o.refundStatus != 0) fail("没有待处理的退款")
        when (int("agree")) {
            1 -> {
                if (o.statusBeforeRefund == 3) charge(o.supply.sellerId, r2(o.total - o.platformFee))
                credit(o.buyerId, o.total)
                o.refundStatus = 1
                o.commission?.takeIf { it.orderStatus == 0 }?.let { c -> commissions[commissions.indexOf(c)] = c.copy(orderStatus = 2) }
            }
            2 -> {
                o.refundStatus = 2
                o.status = o.statusBeforeRefund
            }
            else -> fail("参数错误 agree")
        }
        inform(o.buyerId, 5, o.id, "退款处理", "卖家已${if (o.refundStatus == 1) "同意" else "拒绝"}“${o.supply.rq.title}”的退款", thumb(o.supply.media))
        msg = "操作成功"
        null
    }
    route("orderSupply/updateAddress") {
        val o = myOrder(this, long("orderId"), buyer = true)
        if (o.status > 1) fail("订单已发货，不能修改地址")
        o.address = addresses.firstOrNull { it.addressId == long("addressId") && it.memberId == o.buyerId } ?: fail("地址不存在")
        msg = "地址已修改"
        null
    }

    // exchangeType 1 energy -> money, 2 money -> energy (at energyPrice), 3 promotion points -> energy (proEngRatio).
    route("resources/exchangeCreate") {
        val id = me
        val p = body<ExchangeCreateRequest>()
        val n = p.sourceCount
        if (n <= 0) fail("请输入正确的置换数量")
        val m = member(id)
        val target = when (p.exchangeType) {
            1 -> if (m.energy < n) fail("能量不足") else r2(n * cfg.energyPrice).also { t ->
                upd(id) { it.copy(energy = r2(it.energy - n), money = r2(it.money + t)) }
            }
            2 -> if (m.money < n) fail("余额不足") else r2(n / cfg.energyPrice).also { t ->
                upd(id) { it.copy(money = r2(it.money - n), energy = r2(it.energy + t)) }
            }
            3 -> if (n % 1 != 0.0 || m.proPoint < n) fail("推广数不足") else {
                val (a, b) = cfg.proEngRatio.split(':').map { it.toDouble() }
                r2(n * b / a).also { t -> upd(id) { it.copy(proPoint = it.proPoint - n.toLong(), energy = r2(it.energy + t)) } }
            }
            else -> fail("参数错误 exchangeType")
        }
        exchanges += ExchangeItem(id(), now(), p.exchangeType, id, n, target)
        msg = "置换成功"
        null
    }
    route("resources/exchangeList") { val id = me; exchanges.filter { it.memberId == id }.reversed() }
    route("resources/exchangeRatio") { mapOf("proEngRatio" to cfg.proEngRatio) }
    // Online recharges wait for a payment notice that never comes here: they stay under review (0).
    // RechargeScreen sends 1 for Alipay, 4 for WeChat; the records read 1 Alipay, 2 WeChat, 3 bank.
    route("resources/rechargeCreate") {
        val id = me
        val p = body<RechargeCreateRequest>()
        if (p.money <= 0) fail("请输入正确的充值金额")
        val no = tradeNo()
        val answer = payAnswer(if (p.rechargeType == 1) 2 else p.rechargeType, no, p.money, "余额充值")
        recharges += RechargeItem(0, id, p.money, id(), if (p.rechargeType == 4) 2 else 1, 0, now(), no)
        answer
    }
    route("resources/rechargeBankList") { banks }
    route("resources/rechargeBankCreate") {
        val id = me
        val p = body<RechargeBankRequest>()
        if (banks.none { it.bankId == p.inBankId }) fail("请选择收款账户")
        if (p.money <= 0) fail("请输入正确的充值金额")
        if (p.proofUrl.isBlank() || p.sendBankName.isBlank() || p.sendBankNumber.isBlank() || p.sendBankAccount.isBlank()) fail("请填写完整的转账信息")
        recharges += RechargeItem(id(), id, p.money, id(), 3, 0, now(), "")
        msg = "已提交，等待审核"
        null
    }
    route("resources/rechargeList") { val id = me; recharges.filter { it.memberId == id }.reversed() }
    route("resources/withdrawCan") {
        val money = member(me).money
        WithdrawCanVO(money, money, r2(money * cfg.withdrawFeeRatio), pct(cfg.withdrawFeeRatio))
    }
    route("resources/withdrawList") { val id = me; withdraws.filter { it.memberId == id }.reversed() }
    // withdrawType 1 Alipay, 3 bank, 4 WeChat (answers the transfer package string).
    route("resources/withdrawCreate") {
        val id = me
        val p = body<WithdrawCreateRequest>()
        val m = member(id)
        if (p.money <= 0) fail("请输入正确的提现金额")
        if (p.money > m.money) fail("提现金额超出可提现余额")
        when (p.withdrawType) {
            1 -> if (m.alipayLogin.isNullOrBlank()) fail("请先绑定支付宝账户")
            3 -> if (m.bankNumber.isNullOrBlank()) fail("请先绑定银行卡")
            4 -> if (m.appOpenid == null) fail("请先绑定微信")
            else -> fail("不支持的提现方式")
        }
        charge(id, p.money)
        val wid = id()
        withdraws += WithdrawItem("", "", m.bankAccount.orEmpty(), m.bankName.orEmpty(),
            if (p.withdrawType == 1) m.alipayLogin else m.bankNumber,
            r2(p.money * cfg.withdrawFeeRatio), id, p.money, 0, null, null, 0, now(), wid, p.withdrawType)
        notify(id, "您的提现申请（￥${p.money}）已提交")
        msg = "提现申请已提交"
        // WeChat Pay would issue this package string. Here it is only the hex hashCode of the
        // withdraw id joined with the openid, so it is not one WeChat issued.
        if (p.withdrawType == 4) "mchId=stub&appId=wxstub&package=" + Integer.toHexString(("$wid${m.appOpenid}").hashCode()) else null
    }
    // A swap code is a promoter's member code: it binds the promoter and gives broadband.
    route("resources/swapCreate") {
        val id = me
        val p = members.values.firstOrNull { it.memberCode == q("code") && it.memberStatus == 1 } ?: fail("兑换码不存在")
        if (p.memberId == id) fail("不能使用自己的推广码")
        if (p.proStatus != 1) fail("该推广码未开启推广")
        val m = member(id)
        if (m.invitePersonId != null) fail("您已绑定推广人")
        upd(id) {
            it.copy(invitePersonId = p.memberId, invitePersonNickname = p.nickName, invitePersonAvatar = p.avatar,
                broadBand = r2(it.broadBand + cfg.swapBroadBand))
        }
        upd(p.memberId) {
            it.copy(proTotalCount = it.proTotalCount + 1, proValidCount = it.proValidCount + m.realName, proPoint = it.proPoint + m.realName)
        }
        promotions += PromotionItem(m.realName, m.realName, m.memberCode, id, m.nickName, p.memberId, id(), now())
        msg = "兑换成功，获得宽带${cfg.swapBroadBand}"
        null
    }
}

private fun Db.saveSupply(call: Call, p: SupplyRequest): Long {
    val id = call.me
    if (p.status == 1) {
        if (p.title.isBlank()) fail("请输入标题")
        if (p.specificationList.isEmpty() || p.specificationList.any { it.name.isBlank() || it.price <= 0 || it.inventory < 0 }) fail("请完善商品规格")
        if (p.deliveryMethod !in 1..3) fail("请选择交付方式")
    }
    val s = if (p.action == 1) mySupply(call, p.supplyId) else Supply(id(), id, p, now()).also { supplies[it.id] = it }
    s.rq = p
    s.status = if (p.status == 1) 1 else 0
    s.media = postMedia(p.mediaList, s.id, 2)
    s.specs = specs(s, p.specificationList)
    call.msg = if (p.status == 1) "发布成功" else "已保存草稿"
    return s.id
}

private fun Db.mySupply(call: Call, id: Long?) = supplies[id]?.takeIf { it.sellerId == call.me } ?: fail("商品不存在")

/** A supply order of the caller's (as buyer and/or seller as asked). */
private fun Db.myOrder(call: Call, id: Long, buyer: Boolean = false, seller: Boolean = false): SupplyOrder {
    val me = call.me
    return orders[id]?.takeIf { (!seller && me == it.buyerId) || (!buyer && me == it.supply.sellerId) } ?: fail("订单不存在")
}

private fun Db.item(o: SupplyOrder): OrderSupplyItem {
    val e = expresses[o.id]
    return OrderSupplyItem(o.buyCount, o.buyerId, member(o.buyerId).nickName, o.supply.rq.deliveryMethod, e?.expressName.orEmpty(),
        e?.expressNumber.orEmpty(), e?.createTime.orEmpty(), o.payTime, o.sellPrice, o.total, o.supply.sellerId,
        member(o.supply.sellerId).nickName, o.spec.price, o.spec.name, o.status, o.submitTime, o.supply.id, o.id,
        thumb(o.supply.media), o.supply.rq.title)
}
