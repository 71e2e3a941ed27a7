/*
 * Backs an express-delivery form. Company, tracking number and phone are Compose state that the
 * screen reads, and they change only through the update methods or the company action sheet.
 * expressSubmit packs the current fields into an ExpressRequest for the repository. expressGet
 * fills the fields from a saved record and, separately, fetches tracking info. That info is
 * re-serialized with Gson, stripped of backslashes and stray newline fragments, and trimmed of its
 * outer characters; its Traces array is then parsed into TracesBean items exposed through items.
 */
package com.evdelin.gxwall.profile.myrequirement.express

import android.util.Log

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evdelin.gxwall.core.api.ExpressRequest
import com.evdelin.gxwall.core.repository.OrderRepository
import com.evdelin.gxwall.core.ui.BaseViewModel
import com.evdelin.gxwall.core.ui.GlobalUiState.ActionSheetOption

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import org.json.JSONObject

class ExpressViewModel @Inject constructor(
    private val repository: OrderRepository,
) : BaseViewModel() {

    /**
     * Starts as prompt text, so submitting before any choice sends that prompt as expressName.
     */
    var company by mutableStateOf("选择快递公司")
        private set

    var expressNumber by mutableStateOf("")
        private set

    var phone by mutableStateOf("")
        private set

    // 结构化的数据源
    private val _items = MutableStateFlow<List<TracesBean>>(emptyList())
    val items: StateFlow<List<TracesBean>> = _items

    fun updateCompany(text: String) { company = text }

    fun updateExpressNumber(text: String) { expressNumber = text }

    fun updatePhone(text: String) { phone = text }

    /**
     * Each option writes its own label into company, so the shown label and the stored value
     * always match.
     */
    val companyOptions = listOf(
        ActionSheetOption("EMS") { updateCompany("EMS") },
        ActionSheetOption("京东物流") { updateCompany("京东物流") },
        ActionSheetOption("顺丰快递") { updateCompany("顺丰快递") },
        ActionSheetOption("中通快递") { updateCompany("中通快递") },
        ActionSheetOption("韵达快递") { updateCompany("韵达快递") },
        ActionSheetOption("圆通快递") { updateCompany("圆通快递") },
        ActionSheetOption("申通快递") { updateCompany("申通快递") },
        ActionSheetOption("百世快递") { updateCompany("百世快递") },
        ActionSheetOption("天天快递") { updateCompany("天天快递") },
        ActionSheetOption("德邦物流") { updateCompany("德邦物流") },
    )

    fun selectCompany() {
        showActionSheet("请选择快递公司", companyOptions)
    }

    fun expressSubmit(parentId: Long, callback: () -> Unit) {
        // expressId is fixed at 0; parentId ties the record to the caller's item.
        val request = ExpressRequest(
            expressId = 0,
            expressName = company,
            expressNumber = expressNumber,
            parentId = parentId,
            expressPhone = phone
        )
        launchWithData(block = { repository.expressSubmit(request) }) {
            callback()
        }
    }

    fun expressGet(id: Long) {
        launchWithData(block = { repository.expressGet(id) }) {
            expressNumber = it.expressNumber
            company = it.expressName
        }

        launchWithDataWithoutLoading(block = { repository.expressInfo(id) }) {
            // 清理接口返回内容中的转义字符后再解析
            val jsonString = Gson().toJson(it)
                .replace("\\n  ", "")
                .replace("\\", "")
                .replace("truen}n", "true}")
            // Any parse failure, including a missing Traces key, is logged and leaves items
            // unchanged.
            try {
                // Drops the first and last characters of the cleaned text so that JSONObject
                // parses only what lies between them.
                val data = jsonString.substring(1, jsonString.lastIndex)
                val jsonArray = JSONObject(data).getJSONArray("Traces")
                val type = object : TypeToken<List<TracesBean>>() {}.type
                val tracesList = Gson().fromJson<List<TracesBean>>(jsonArray.toString(), type)

                _items.value = tracesList
            } catch (e:Throwable) {
                Log.e("xygg", e.message!!)
            }
        }
    }
}
