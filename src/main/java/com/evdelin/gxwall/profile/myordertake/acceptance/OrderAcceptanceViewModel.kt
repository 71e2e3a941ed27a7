/*
 * Holds the acceptance form's description and selected media as Compose state, which changes only
 * through updateText and updateImageList because both setters are private.
 */
package com.evdelin.gxwall.profile.myordertake.acceptance

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.evdelin.gxwall.core.repository.OrderRepository
import com.evdelin.gxwall.core.ui.BaseViewModel
import github.leavesczy.matisse.MediaResource
import javax.inject.Inject

class OrderAcceptanceViewModel @Inject constructor(
    val orderRepository: OrderRepository
): BaseViewModel() {

    var desc by mutableStateOf("")
        private set

    /**
     * Only reassigning the list is observed, so adding to it in place would not recompose readers.
     */
    var imageList by mutableStateOf<MutableList<MediaResource>>(mutableListOf())
        private set

    fun updateText(text : String){
        desc = text
    }

    /**
     * Replaces the list with a new one, so readers of imageList recompose.
     */
    fun updateImageList(resourceList : List<MediaResource>) {
        imageList = resourceList.toMutableList()
    }

}
