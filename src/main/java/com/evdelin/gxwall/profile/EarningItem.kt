package com.evdelin.gxwall.profile

// 收益项目数据类
data class EarningItem(val type: String, val time: String, val amount: Double)
