/*
 * Declares the top-level navigation host graph, with route "root".
 */
package com.evdelin.gxwall.ui.navigation

import com.ramcosta.composedestinations.annotation.NavHostGraph

@NavHostGraph(route = "root")
annotation class RootNavGraph
