/*
 * Shows PostPageScreen for choosing a post to share in a chat and returns the choice to the caller
 * as an activity result. The chatId extra is passed on as otherMemberId and defaults to an empty
 * string. onSend copies the chosen post's id, type, price, thumbnail and title into a
 * PostLinkMessageVo, stores it as JSON under the post extra with RESULT_OK, and finishes. onBack
 * finishes without setting a result, so the caller receives RESULT_CANCELED.
 */
package com.evdelin.gxwall

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.google.gson.Gson
import com.tencent.qcloud.tuikit.tuichat.bean.CustomPostLinkMessage
import com.evdelin.gxwall.postpage.PostPageScreen
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PostPageActivity : Hilt_PostPageActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val youId = intent.getStringExtra("chatId")
        setContent {
            PostPageScreen(
                onBack = {
                    finish()
                },
                onSend = {
                    val resultIntent = Intent()

                    var v = CustomPostLinkMessage.PostLinkMessageVo()
                    v.id = it.id
                    v.postType = it.postType
                    v.price = it.price
                    v.thumbUrl = it.thumbUrl
                    v.title = it.title
                    // 将要回传的数据放入 Intent

                    resultIntent.putExtra("post", Gson().toJson(v))
                    // 设置结果
                    setResult(RESULT_OK, resultIntent)
                    finish()
                },
                otherMemberId = youId ?: ""
            )
        }
    }
}
