/*
 * Stub server: its in-memory state, started from seed.json, and the rules shared by the routes
 * (members and logins, SMS codes, trade and system notices, commissions, requirement fees, payments).
 */
package com.evdelin.gxwall.stub.server

import com.evdelin.gxwall.core.api.AddressInfo
import com.evdelin.gxwall.core.api.ArbitrationVO
import com.evdelin.gxwall.core.api.ArticleItem
import com.evdelin.gxwall.core.api.BankAccountItem
import com.evdelin.gxwall.core.api.CardListBean
import com.evdelin.gxwall.core.api.ChannelVO
import com.evdelin.gxwall.core.api.CommentItem
import com.evdelin.gxwall.core.api.CommissionItem
import com.evdelin.gxwall.core.api.ConsignmentVO
import com.evdelin.gxwall.core.api.DealInformItem
import com.evdelin.gxwall.core.api.ExchangeItem
import com.evdelin.gxwall.core.api.ExpressInfo
import com.evdelin.gxwall.core.api.IdCardVO
import com.evdelin.gxwall.core.api.LoadingListVO
import com.evdelin.gxwall.core.api.LoginVo
import com.evdelin.gxwall.core.api.MemberVO
import com.evdelin.gxwall.core.api.NoticeBean
import com.evdelin.gxwall.core.api.OrderMedia
import com.evdelin.gxwall.core.api.PostMedia
import com.evdelin.gxwall.core.api.PostPageBean
import com.evdelin.gxwall.core.api.PromotionItem
import com.evdelin.gxwall.core.api.RechargeItem
import com.evdelin.gxwall.core.api.RefundItem
import com.evdelin.gxwall.core.api.ReportItem
import com.evdelin.gxwall.core.api.RequirementRequest
import com.evdelin.gxwall.core.api.SpecificationVO
import com.evdelin.gxwall.core.api.SupplyMediaParam
import com.evdelin.gxwall.core.api.SupplyRequest
import com.evdelin.gxwall.core.api.SupplySpecParam
import com.evdelin.gxwall.core.api.TicketItemVO
import com.evdelin.gxwall.core.api.WithdrawItem
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.net.URLEncoder
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Random
import java.util.UUID

class Db(seed: Seed) {
    val gson: Gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()
    val cfg = seed.config
    val random = Random()
    private var lastId = 1000L

    /** One id space for every kind of record, so ids of different kinds never meet. */
    fun id() = ++lastId

    val members = LinkedHashMap<Long, MemberVO>()
    val tokens = HashMap<String, Long>()
    val sms = HashMap<String, String>()
    /** WeChat logins waiting for a phone: token -> openid. */
    val wxPending = HashMap<String, String>()
    /** Lost-password step 1 tokens -> member. */
    val lostTokens = HashMap<String, Long>()
    val idCards = HashMap<Long, IdCardVO>()
    val addresses = mutableListOf<AddressInfo>()
    val numbers = seed.numbers
    /** Numbers paused (held) by a member: number -> (member, held until millis). */
    val numberHolds = HashMap<String, Pair<Long, Long>>()
    val numberChosen = HashSet<Long>()
    val tickets = mutableListOf<Ticket>()
    val commissions = mutableListOf<CommissionItem>()
    val promotions = mutableListOf<PromotionItem>()
    val comments = mutableListOf<CommentItem>()
    /** (member, postId) pairs. */
    val collects = HashSet<Pair<Long, Long>>()
    val reports = mutableListOf<ReportItem>()
    /** (member, blocked member) pairs. */
    val blacks = HashSet<Pair<Long, Long>>()
    val informs = mutableListOf<Inform>()
    val notices = mutableListOf<NoticeBean>()
    /** Uploaded files: key -> (content type, bytes). */
    val files = HashMap<String, Pair<String, ByteArray>>()
    val channels = seed.channels
    val articles = seed.articles
    val cards = seed.cards
    val loadings = seed.loadings
    val banks = seed.banks
    private val welcome = seed.notices
    val reqs = LinkedHashMap<Long, Req>()
    val takes = LinkedHashMap<Long, Take>()
    val acceptances = mutableListOf<Acceptance>()
    val consignments = mutableListOf<Consignment>()
    /** By order id: a supply order's or an order-take's. */
    val arbitrations = HashMap<Long, ArbitrationVO>()
    /** By parent id: a supply order's or an order-take's. */
    val expresses = HashMap<Long, ExpressInfo>()
    val supplies = LinkedHashMap<Long, Supply>()
    val orders = LinkedHashMap<Long, SupplyOrder>()
    val refunds = mutableListOf<RefundItem>()
    val recharges = mutableListOf<RechargeItem>()
    val withdraws = mutableListOf<WithdrawItem>()
    val exchanges = mutableListOf<ExchangeItem>()

    init {
        seed.members.forEach { members[it.memberId] = it; welcome.forEach { text -> notify(it.memberId, text) } }
        seed.idCards.forEach { idCards[it.memberId] = it }
        seed.members.filter { it.invitePersonId != null }.forEach {
            promotions += PromotionItem(it.realName, it.realName, it.memberCode, it.memberId, it.nickName,
                it.invitePersonId!!, id(), it.registerTime)
        }
        seed.requirements.forEach {
            val r = Req(it.id, it.posterId, it.request, it.submitTime, listOf(id(), id(), id()))
            r.media = reqMedia(r)
            r.paidResource = true
            r.paidReward = r2(r.rq.moneyReward * r.rq.requirementPeople)
            r.paidTrade = tradeFee(r)
            r.status = 1
            r.publishTime = it.submitTime
            reqs[r.id] = r
        }
        seed.supplies.forEach {
            val s = Supply(it.id, it.sellerId, it.request, it.submitTime)
            s.status = it.request.status
            s.media = postMedia(it.request.mediaList, s.id, 2)
            s.specs = specs(s, it.request.specificationList)
            supplies[s.id] = s
        }
    }

    fun member(id: Long): MemberVO = members[id] ?: fail("会员不存在")
    fun upd(id: Long, change: (MemberVO) -> MemberVO): MemberVO = change(member(id)).also { members[id] = it }
    /** A member as the API shows it. */
    fun out(m: MemberVO) = m.copy(password = "")
    fun out(id: Long) = out(member(id))
    fun byPhone(phone: String) = members.values.firstOrNull { it.phone == phone && it.memberStatus == 1 }

    fun now(): String = LocalDateTime.now().format(TIME)

    fun checkPhone(phone: String) {
        if (!phone.matches(Regex("1\\d{10}"))) fail("请输入正确的手机号")
    }

    /** Accepts only the code last sent to [phone], once. */
    fun useSms(phone: String, code: String) {
        if (code.isEmpty() || sms[phone] != code) fail("验证码错误")
        sms.remove(phone)
    }

    fun checkPassword(password: String) {
        if (!password.matches(Regex("(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]{8,16}"))) fail("新密码由8-16位数字和字母组成，区分大小写")
    }

    /** A new phone registers a member. */
    fun register(phone: String): MemberVO {
        val id = id()
        members[id] = MemberVO(memberId = id, memberCode = "GX$id", nickName = "用户" + phone.takeLast(4), phone = phone,
            registerTime = now(), userSig = UUID.randomUUID().toString())
        welcome.forEach { notify(id, it) }
        return member(id)
    }

    fun login(id: Long, device: String): LoginVo {
        if (member(id).memberStatus != 1) fail("账号已注销")
        val token = UUID.randomUUID().toString()
        tokens[token] = id
        upd(id) { it.copy(loginDevice = device, loginTime = now()) }
        return LoginVo(token)
    }

    /** Writes a trade notice for [owner]; [memberId] is the member the notice is about (the taker for 6 and 8). */
    fun inform(owner: Long, type: Int, targetId: Long, title: String, exposition: String, thumb: String = "", memberId: Long = owner) {
        informs += Inform(owner, DealInformItem(id(), exposition, now(), type, memberId, 0, targetId, thumb, title))
    }

    /** Writes a system notice for [owner]. */
    fun notify(owner: Long, text: String) {
        notices += NoticeBean(text, owner.toString(), id(), now(), 0)
    }

    /** A requirement or supply by id, for comments, collects, reports and shares. */
    fun post(id: Long): Post? = reqs[id]?.let { Post(it.id, 1, it.posterId, it.rq.title, thumb(it.media), it.rq.moneyReward) }
        ?: supplies[id]?.let { Post(it.id, 2, it.sellerId, it.rq.title, thumb(it.media), it.priceShow) }

    /** The published posts of a member, for the post page. */
    fun postsOf(memberId: Long): List<PostPageBean> =
        (reqs.values.filter { it.posterId == memberId && it.status in 1..2 }.map { it.id } +
            supplies.values.filter { it.sellerId == memberId && it.status == 1 }.map { it.id })
            .mapNotNull { post(it) }.map { PostPageBean(it.id, it.type, it.price, it.thumb, it.title) }

    fun thumb(media: List<PostMedia>) = (media.firstOrNull { it.mediaType == 1 } ?: media.firstOrNull())
        ?.let { it.mediaThumb.ifEmpty { it.mediaUrl } }.orEmpty()

    fun postMedia(list: List<SupplyMediaParam>, postId: Long, postType: Int) =
        list.map { PostMedia(it.mediaSize, it.mediaThumb, it.mediaType, it.mediaUrl, postId, id(), postType) }

    fun reqMedia(r: Req) = postMedia(r.rq.mediaList.map { SupplyMediaParam(it.mediaSize, it.mediaThumb, it.mediaType, it.mediaUrl) }, r.id, 1)

    fun orderMedia(list: List<OrderMedia>?, parentId: Long) = list.orEmpty().map { it.copy(orderMediaId = id(), parentId = parentId) }

    /** A supply's specifications; one that keeps its name keeps its id, so orders still find it. */
    fun specs(s: Supply, list: List<SupplySpecParam>) = list.map { p ->
        SpecificationVO(p.inventory, p.name, p.price, p.price, s.specs.firstOrNull { it.name == p.name }?.specificationId ?: id(), s.id)
    }

    fun channel(r: Req) = channels.firstOrNull { it.channelId == r.rq.channelCode } ?: fail("请选择需求级别")

    /** The trade fee: paid on top by the poster (platformMoneyPayer 1), else taken from the taker's reward. */
    fun tradeFee(r: Req) = if (r.rq.platformMoneyPayer == 1) r2(r.rq.moneyReward * r.rq.requirementPeople * cfg.tradeFeeRatio) else 0.0

    /** What a taker gets for the whole job. */
    fun moneyNet(r: Req) = if (r.rq.platformMoneyPayer == 1) r.rq.moneyReward else r2(r.rq.moneyReward * (1 - cfg.tradeFeeRatio))

    /** Still to pay: resource (energy), reward (all people) and trade fee. */
    fun dues(r: Req) = Triple(if (r.paidResource) 0.0 else channel(r).energy.toDouble(),
        maxOf(0.0, r2(r.rq.moneyReward * r.rq.requirementPeople - r.paidReward)), maxOf(0.0, r2(tradeFee(r) - r.paidTrade)))

    fun moneyStatus(r: Req) = if (dues(r).let { it.first + it.second + it.third } == 0.0) 1 else 0

    /** A payment answer for Alipay (2, an order string) or WeChat (4, the JSON the app pays with); nothing is paid. */
    fun payAnswer(payMethod: Int, tradeNo: String, amount: Double, subject: String): String = when (payMethod) {
        2 -> "app_id=stub&method=alipay.trade.app.pay&charset=utf-8&out_trade_no=$tradeNo&total_amount=$amount&subject=" +
            URLEncoder.encode(subject, "UTF-8").let { it + "&sign=" + Integer.toHexString((tradeNo + amount + it).hashCode()) }
        4 -> gson.toJson(mapOf("appid" to "wxstub", "partnerId" to "stub", "prepayId" to "wx$tradeNo",
            "nonceStr" to UUID.randomUUID().toString().take(16), "timestamp" to (System.currentTimeMillis() / 1000).toString(),
            "sign" to Integer.toHexString((tradeNo + amount).hashCode())))
        else -> fail("不支持的支付方式")
    }

    fun tradeNo() = "T" + System.currentTimeMillis() + id()

    /** Takes [amount] from a member's balance. */
    fun charge(id: Long, amount: Double) {
        if (member(id).money < amount) fail("余额不足")
        upd(id) { it.copy(money = r2(it.money - amount)) }
    }

    fun credit(id: Long, amount: Double) = upd(id) { it.copy(money = r2(it.money + amount)) }

    /** A commission for the member who promoted [contributor] (type 1 service fee, 2 energy, 3 reward). */
    fun commission(contributor: Long, type: Int, amount: Double, orderId: Long, post: Post?, status: Int = 1): CommissionItem? {
        val c = member(contributor)
        val promoter = c.invitePersonId ?: return null
        if (amount <= 0) return null
        val item = CommissionItem(r2(amount), id(), type, contributor, c.nickName, now(), promoter, orderId, status,
            post?.id ?: 0, post?.title.orEmpty(), post?.type ?: 0, post?.thumb.orEmpty())
        commissions += item
        if (status == 1) payCommission(item)
        return item
    }

    fun payCommission(item: CommissionItem) = upd(item.memberId) {
        if (item.commissionType == 2) it.copy(energy = r2(it.energy + item.amount)) else it.copy(money = r2(it.money + item.amount))
    }

    companion object {
        val TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

        fun loadSeed(): Seed = Db::class.java.getResourceAsStream("seed.json")!!.reader(Charsets.UTF_8).use {
            Gson().fromJson(it, Seed::class.java)
        }
    }
}

fun r2(x: Double) = Math.round(x * 100) / 100.0

fun pct(ratio: Double) = "${r2(ratio * 100).toString().removeSuffix(".0")}%"

class Ticket(val id: Long, val memberId: Long, val title: String, val submitTime: String, val items: MutableList<TicketItemVO>) {
    var status = 0
}

class Inform(val owner: Long, var item: DealInformItem)

/** A requirement (type 1) or supply (type 2) as comments, collects, reports and shares see it. */
class Post(val id: Long, val type: Int, val ownerId: Long, val title: String, val thumb: String, val price: Double)

class Config(val tradeFeeRatio: Double, val withdrawFeeRatio: Double, val energyPrice: Double, val proEngRatio: String,
             val swapBroadBand: Double, val supplyReferrerRatio: Double, val requirementEnergyRatio: Double,
             val requirementReferrerRatio: Double)

/** A requirement: status 0 draft (not fully paid), 1 published, 2 in progress, 3 completed, 4 delisted. */
class Req(val id: Long, val posterId: Long, var rq: RequirementRequest, val submitTime: String, val feeIds: List<Long>) {
    var status = 0
    var media = emptyList<PostMedia>()
    var paidResource = false
    var paidReward = 0.0
    var paidTrade = 0.0
    var publishTime = ""
}

/** An order-take: status 0 awaiting confirmation, 1 in progress, 2 completed, 3 arbitration. */
class Take(val id: Long, val req: Req, val takerId: Long, val moneyNet: Double, val takeTime: String) {
    var status = 0
    var expressSubmit = 0
    var paid = 0.0
    var overTime: String? = null
}

/** Acceptance: status 0 pending, 1 accepted (money paid), 2 rejected. */
class Acceptance(val id: Long, val take: Take, val posterId: Long, val exposition: String, val media: List<OrderMedia>, val submitTime: String) {
    var status = 0
    var money = 0.0
}

class Consignment(val take: Take, var vo: ConsignmentVO)

/** A supply: status 0 draft, 1 published, 2 delisted. */
class Supply(val id: Long, val sellerId: Long, var rq: SupplyRequest, val submitTime: String) {
    var status = 0
    var media = emptyList<PostMedia>()
    var specs = emptyList<SpecificationVO>()
    var sellCount = 0
    var viewCount = 0
    val priceShow get() = specs.minOfOrNull { it.price } ?: 0.0
    val priceBetween get() = listOf(priceShow, specs.maxOfOrNull { it.price } ?: 0.0).distinct().joinToString("-") { "%.2f".format(it) }
}

/** A supply order: status 0 unpaid (24 h), 1 paid, 2 shipped, 3 completed, 4 after-sale. */
class SupplyOrder(val id: Long, val supply: Supply, val buyerId: Long, val spec: SpecificationVO, val buyCount: Int,
                  val notes: String, val submitTime: String) {
    var status = 0
    var sellPrice = spec.sellPrice
    var address: AddressInfo? = null
    var payMethod = 0
    var payTime = ""
    var tradeNo = ""
    var platformFee = 0.0
    var receiveTime = ""
    var refundStatus: Int? = null
    var statusBeforeRefund = 0
    var commission: CommissionItem? = null
    val total get() = r2(sellPrice * buyCount)
}

class SeedReq(val id: Long, val posterId: Long, val submitTime: String, val request: RequirementRequest)

class SeedSupply(val id: Long, val sellerId: Long, val submitTime: String, val request: SupplyRequest)

class Seed(val config: Config, val members: List<MemberVO>, val idCards: List<IdCardVO>, val channels: List<ChannelVO>,
           val articles: List<ArticleItem>, val cards: List<CardListBean>, val loadings: List<LoadingListVO>,
           val banks: List<BankAccountItem>, val numbers: List<String>, val notices: List<String>,
           val requirements: List<SeedReq>, val supplies: List<SeedSupply>)
