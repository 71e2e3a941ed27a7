/*
 * Holds a post's text and picked media as Compose state and uploads each picked item at the same
 * time through CommonRepository. The UI writes through updateText and updateImageList. upload
 * reads imageList when it is called, starts one async job per item on the IO dispatcher, and
 * passes the callback every result once all jobs finish.
 */
package com.evdelin.gxwall.core.ui

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.evdelin.gxwall.core.api.UploadResult
import com.evdelin.gxwall.core.repository.CommonRepository
import github.leavesczy.matisse.MediaResource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

abstract class UploadViewModel : BaseViewModel() {

    var desc by mutableStateOf("")
        private set

    val imageList: SnapshotStateList<MediaResource> = mutableStateListOf<MediaResource>()

    fun updateText(text: String) {
        desc = text
    }

    /**
     * Clearing first makes the list match the newest picker selection exactly, with no items left
     * over from an earlier pick.
     */
    fun updateImageList(resourceList: List<MediaResource>) {
        imageList.clear()
        imageList.addAll(resourceList)
    }

    fun clearImageList() {
        imageList.clear()
    }

    /**
     * The callback runs on Dispatchers.IO, so UI work inside it must switch threads itself.
     * forceFileType sends every item to uploadFile and skips the video/image split.
     */
    suspend fun upload(commonRepository: CommonRepository, context: Context, forceFileType: Boolean = false, callback: (List<Result<UploadResult?>>) -> Unit) = withContext(Dispatchers.IO) {
        // Mapping before awaiting starts all uploads at once. An empty imageList gives the
        // callback an empty list.
        val deferredResults = imageList.map { mediaResource ->
            async {
                if (forceFileType) {
                    commonRepository.uploadFile(mediaResource.uri, context)
                } else {
                    if (mediaResource.isVideo()) {
                        commonRepository.uploadVideo(mediaResource.uri, context)
                    } else {
                        commonRepository.uploadImg(mediaResource.uri, context)
                    }
                }
            }
        }
        // awaitAll keeps deferred order, so result i belongs to imageList[i].
        callback(deferredResults.awaitAll())
    }
}
