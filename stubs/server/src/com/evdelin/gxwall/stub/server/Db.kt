/*
 * Stub server: its in-memory state, started from seed.json, and the rules shared by the routes
 * (members and logins, SMS codes, trade and system notices, commissions).
 */
package com.evdelin.gxwall.stub.server

import com.evdelin.gxwall.core.api.AddressInfo
import com.evdelin.gxwall.core.api.ArticleItem
import com.evdelin.gxwall.core.api.BankAccountItem
import com.evdelin.gxwall.core.api.CardListBean
import com.evdelin.gxwall.core.api.ChannelVO
import com.evdelin.gxwall.core.api.CommentItem
import com.evdelin.gxwall.core.api.CommissionItem
import com.evdelin.gxwall.core.api.DealInformItem
import com.evdelin.gxwall.core.api.IdCardVO
import com.evdelin.gxwall.core.api.LoadingListVO
import com.evdelin.gxwall.core.api.LoginVo
import com.evdelin.gxwall.core.api.MemberVO
import com.evdelin.gxwall.core.api.NoticeBean
import com.evdelin.gxwall.core.api.PostPageBean
import com.evdelin.gxwall.core.api.PromotionItem
import com.evdelin.gxwall.core.api.ReportItem
import com.evdelin.gxwall.core.api.TicketItemVO
import com.google.gson.Gson
import com.google.gson.GsonBuilder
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

    init {
        seed.members.forEach { members[it.memberId] = it; welcome.forEach { text -> notify(it.memberId, text) } }
        seed.idCards.forEach { idCards[it.memberId] = it }
        seed.members.filter { it.invitePersonId != null }.forEach {
            promotions += PromotionItem(it.realName, it.realName, it.memberCode, it.memberId, it.nickName,
                it.invitePersonId!!, id(), it.registerTime)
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
    fun post(id: Long): Post? = null

    /** The published posts of a member, for the post page. */
    fun postsOf(memberId: Long): List<PostPageBean> = emptyList()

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

class Seed(val config: Config, val members: List<MemberVO>, val idCards: List<IdCardVO>, val channels: List<ChannelVO>,
           val articles: List<ArticleItem>, val cards: List<CardListBean>, val loadings: List<LoadingListVO>,
           val banks: List<BankAccountItem>, val numbers: List<String>, val notices: List<String>)
