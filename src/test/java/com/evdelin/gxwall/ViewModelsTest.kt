/*
 * Checks the generated dependency component and a set of ViewModels against the stub server with
 * nobody logged in at first. ViewModels come from the activity's ViewModelProvider, their calls
 * run on the main thread through runOnUiThread, and the results are polled for with await because
 * network answers arrive on other threads. Some tests build repositories from NetworkModule by
 * hand, with a TokenManager over the same app context, to pay for a demand or to hold back one API
 * call. A Proxy over RequirementApi controls the order in which two answers arrive.
 */
package com.evdelin.gxwall

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evdelin.gxwall.auth.LoginType
import com.evdelin.gxwall.auth.LoginViewModel
import com.evdelin.gxwall.core.api.RequirementApi
import com.evdelin.gxwall.core.data.interceptor.AuthInterceptor
import com.evdelin.gxwall.core.data.manager.TokenManager
import com.evdelin.gxwall.core.di.NetworkModule
import com.evdelin.gxwall.core.location.LocationData
import com.evdelin.gxwall.core.location.LocationState
import com.evdelin.gxwall.core.repository.CommonRepository
import com.evdelin.gxwall.core.repository.RequirementRepository
import com.evdelin.gxwall.core.ui.GlobalUiState
import com.evdelin.gxwall.core.ui.UserState
import com.evdelin.gxwall.demand.DemandViewModel
import com.evdelin.gxwall.profile.withdraw.WithdrawViewModel
import com.evdelin.gxwall.publish.demand.AddDemandScreenViewModel
import com.evdelin.gxwall.search.SearchViewModel
import com.evdelin.gxwall.supply.detail.SupplyDetailViewModel
import com.ramcosta.composedestinations.result.EmptyResultBackNavigator
import java.lang.reflect.Proxy
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

/** The Hilt component that no processor generated here: it builds, hands out singletons and creates the ViewModels. */
class ViewModelsTest : AppTest() {
    /**
     * Scoped to the activity, so two calls for one class within a test return the same instance.
     */
    private inline fun <reified T : ViewModel> vm(): T = ViewModelProvider(rule.activity)[T::class.java]

    /** Lets the main looper run until [condition] holds (answers come back through it from OkHttp's threads). */
    private fun await(condition: () -> Boolean) {
        // At most 100 rounds of 100 ms, about 10 s.
        repeat(100) { rule.waitForIdle(); if (condition()) return; Thread.sleep(100) }
        throw AssertionError("condition not met in 10 s")
    }

    /**
     * Every seed member shares the password abc12345; getOrThrow fails the test on a refused
     * login.
     */
    private fun logIn(member: String) = runBlocking { entryPoint.memberRepository().loginByPassword(member, "abc12345").getOrThrow() }

    @Test
    fun componentHandsOutSingletonsAndCreatesEveryViewModelOfItsMap() {
        assertSame(entryPoint.memberRepository(), entryPoint.memberRepository())
        assertSame(entryPoint.gson(), entryPoint.gson())
        assertSame(entryPoint.privacyManager(), entryPoint.privacyManager())
        assertSame(entryPoint.messageRepository(), entryPoint.messageRepository())
        // Reads, by reflection, the static String fields of the generated key provider, each of
        // which holds the name of a ViewModel class in the component's map.
        val keys = Class.forName("com.evdelin.gxwall.DaggerGxWallApplication_HiltComponents_SingletonC\$ViewModelCImpl\$LazyClassKeyProvider")
            .declaredFields.filter { it.type == String::class.java }.map { it.isAccessible = true; it.get(null) as String }
        // The count must be changed whenever a ViewModel is added to or removed from the map.
        assertEquals(57, keys.size)
        rule.runOnUiThread {
            keys.forEach { name ->
                @Suppress("UNCHECKED_CAST") val cls = Class.forName(name) as Class<ViewModel>
                // The class name is the assertion message, so a failure names the ViewModel that
                // could not be created.
                assertTrue(name, cls.isInstance(ViewModelProvider(rule.activity)[cls]))
            }
        }
    }

    @Test
    fun loginViewModelLogsInByPhoneCode() {
        val login = vm<LoginViewModel>()
        rule.runOnUiThread { login.updatePhone("13912345678"); login.updateChecked(true); login.sendVerificationCode() }
        // The stub server records the code it sent, and the test reads it back rather than
        // guessing one.
        await { server.smsCode("13912345678") != null }
        rule.runOnUiThread { login.updateVerificationCode(server.smsCode("13912345678")!!); login.login(LoginType.PHONE) }
        // userInfo is set only once the login has gone through, so it marks the end of the flow.
        await { UserState.userInfo.value != null }
        assertEquals("13912345678", UserState.userInfo.value!!.phone)
    }

    @Test
    fun submittedDemandShowsInTheHallOncePaid() {
        logIn("10001")
        val add = vm<AddDemandScreenViewModel>()
        // Submitting needs the channel list to be loaded first, so the test waits for it.
        await { add.channel.value.isNotEmpty() }
        var id = 0L
        rule.runOnUiThread {
            // The texts are set by field index 0, 1 and 2, and one star is chosen.
            add.updateText("代取快递", 0); add.updateText("帮忙取两个快递", 1); add.updateText("送到宿舍", 2); add.updateStar(1)
            val place = LocationData(30.25, 120.16, 0f, "gps", "西湖", "杭州市西湖区", "中国", "浙江省", "杭州市", "西湖区", "", "", "", "", "330100")
            // The callback receives the new requirement's id; 0 means that no answer has come yet.
            add.submit(LocationState.Success(place)) { requirementId, _ -> id = requirementId }
        }
        await { id != 0L }
        // A second repository over a new TokenManager on the same context, used to pay for the
        // demand as a client of the API would.
        val requirements = RequirementRepository(NetworkModule.provideRequirementApi(
            NetworkModule.provideRetrofit(AuthInterceptor(TokenManager(app)), NetworkModule.provideGson())))
        runBlocking {
            val fees = requirements.listFee(id).getOrThrow().second
            // The fee ids are joined with commas, for example ids 3 and 4 give "3,4", and paid in
            // one order for this requirement.
            requirements.createOrder(fees.joinToString(",") { it.requirementFeeId.toString() }, 1, id).getOrThrow()
        }
        val hall = vm<DemandViewModel>()
        rule.runOnUiThread { hall.loadDemand(0) }
        // The hall lists the demand only once it has been paid.
        await { hall.pageData[0].orEmpty().any { it.title == "代取快递" } }
    }

    @Test
    fun editedDemandKeepsItsLevelAndRewardWhicheverAnswerComesFirst() {
        logIn("10001")
        val retrofit = NetworkModule.provideRetrofit(AuthInterceptor(TokenManager(app)), NetworkModule.provideGson())
        val api = NetworkModule.provideRequirementApi(retrofit)
        var channels: (() -> Any?)? = null
        // The channel list answers only when the test lets it, after the edited demand's details.
        val held = Proxy.newProxyInstance(RequirementApi::class.java.classLoader, arrayOf(RequirementApi::class.java)) { _, method, args ->
            if (method.name == "listChannelPublic") { channels = { method.invoke(api, *args) }; COROUTINE_SUSPENDED } else method.invoke(api, *args.orEmpty())
        } as RequirementApi
        lateinit var edit: AddDemandScreenViewModel
        rule.runOnUiThread {
            // Built by hand so that it gets the held RequirementApi instead of the one from the
            // component.
            edit = AddDemandScreenViewModel(RequirementRepository(held), CommonRepository(NetworkModule.provideCommonApi(retrofit)), app)
            edit.updateDetails(61, EmptyResultBackNavigator())
        }
        // Both conditions together make sure the details answered first and the channel call is
        // being held.
        await { edit.title == "设计店铺logo" && channels != null }
        channels!!()
        await { edit.channel.value.isNotEmpty() }
        // After the late channel list, star 2 and price 30.0 from the details must still stand.
        assertEquals("2 30.0", "${edit.star} ${edit.price}")
        // loaded again once the channels are there, after a pick of one star
        rule.runOnUiThread { edit.updateStar(1); edit.updateDetails(61, EmptyResultBackNavigator()) }
        await { edit.price == "30.0" }
        assertEquals(2, edit.star)
    }

    @Test
    fun aFailedRefreshLetsTheNextOneThrough() {
        val hall = vm<DemandViewModel>()
        val search = vm<SearchViewModel>()
        rule.runOnUiThread { hall.loadDemand(1) }
        await { hall.pageData[1] != null }
        // Stopping the server makes both refreshes fail.
        server.stop()
        rule.runOnUiThread {
            hall.loadDemand(1, isRefreshing = true)
            search.updateKeyword("龙井")
            search.search(0, isRefreshing = true)
        }
        // Both refresh flags must drop back after the failure; pageInfo[1] is expected to exist
        // after the first load.
        await { hall.pageInfo[1]!!.isRefreshing == false && !search.isRefreshing.value }
    }

    @Test
    fun supplyDetailPostsACommentAndListsIt() {
        logIn("10002")
        // Any seed supply will do; the key is read under the server's monitor.
        val supplyId = synchronized(server) { server.db.supplies.keys.first() }
        val detail = vm<SupplyDetailViewModel>()
        rule.runOnUiThread { detail.commentPublish("还有货吗", supplyId) }
        // The comment list is reloaded after posting, so the new content shows up there.
        await { detail.comment.value?.list.orEmpty().any { it.content == "还有货吗" } }
    }

    @Test
    fun withdrawAboveTheBalanceIsRefused() {
        logIn("10003")
        val withdraw = vm<WithdrawViewModel>()
        rule.runOnUiThread { withdraw.withdraw(11.0) {} }
        // Member 10003's seed balance must be below 11.0 for this refusal toast to appear.
        await { GlobalUiState.toastState.value?.message == "提现金额不能大于可提现金额" }
    }
}
