/*
 * Gathers the app's four navigation graph objects under one name, so callers reach them as
 * NavGraphs.root, main, auth or publish.
 */
package com.ramcosta.composedestinations.generated

import com.ramcosta.composedestinations.generated.navgraphs.AuthGraph
import com.ramcosta.composedestinations.generated.navgraphs.MainGraph
import com.ramcosta.composedestinations.generated.navgraphs.PublishGraph
import com.ramcosta.composedestinations.generated.navgraphs.RootGraph

object NavGraphs {

    val root = RootGraph
    val main = MainGraph
    val auth = AuthGraph
    val publish = PublishGraph
}
