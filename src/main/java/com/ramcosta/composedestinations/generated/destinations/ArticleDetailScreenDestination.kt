/*
 * Describes the article detail destination: its route pattern, how a concrete route is built from
 * arguments, how arguments are read back, and which screen is shown. Callers get a Direction from
 * invoke, navigation matches it against route using the types in arguments, and argsFrom or
 * navArgs rebuild the typed args that Content passes to ArticleDetailScreen.
 */
package com.ramcosta.composedestinations.generated.destinations

import android.os.Bundle

import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument

import com.ramcosta.composedestinations.navargs.primitives.stringNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import com.evdelin.gxwall.profile.article.ArticleDetailScreen

object ArticleDetailScreenDestination : BaseRoute(), TypedDestinationSpec<ArticleDetailScreenDestinationNavArgs> {
    override val baseRoute: String = "article_detail_screen"

    /**
     * articleCode is a required path segment, while articleTitle is an optional query parameter,
     * so a route without it still matches and takes the default from arguments.
     */
    override val route: String = "$baseRoute/{articleCode}?articleTitle={articleTitle}"

    override operator fun invoke(navArgs: ArticleDetailScreenDestinationNavArgs): Direction {
        return invoke(navArgs.articleCode, navArgs.articleTitle)
    }

    /**
     * Both values go through stringNavType before being placed in the text, so the result fits the
     * pattern in route; for example, code A1 and title News give a route of the form
     * article_detail_screen/A1?articleTitle=News.
     */
    operator fun invoke(articleCode: String, articleTitle: String = ""): Direction {
        return Direction(
            "$baseRoute/${stringNavType.serializeValue("articleCode", articleCode)}?articleTitle=${stringNavType.serializeValue("articleTitle", articleTitle)}"
        )
    }

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("articleCode") {
                type = stringNavType
            },
            navArgument("articleTitle") {
                type = stringNavType
                // Lets the title be left out of a route; keep this in step with the defaults in
                // invoke and ArticleDetailScreenDestinationNavArgs.
                defaultValue = ""
            }
        )

    @Composable
    override fun DestinationScope<ArticleDetailScreenDestinationNavArgs>.Content() {
        // Destructuring follows the NavArgs constructor order, and both parts are String, so
        // reordering that class would swap code and title with no compile error.
        val (articleCode, articleTitle) = navArgs
        ArticleDetailScreen(
            navigator = destinationsNavigator,
            articleCode = articleCode,
            articleTitle = articleTitle
        )
    }

    /**
     * A missing title throws here rather than falling back to its default, so callers rely on the
     * declared default in arguments having filled it in.
     */
    override fun argsFrom(bundle: Bundle?): ArticleDetailScreenDestinationNavArgs {
        return ArticleDetailScreenDestinationNavArgs(
            articleCode = stringNavType.safeGet(bundle, "articleCode")
                ?: throw RuntimeException("'articleCode' argument is mandatory, but was not present!"),
            articleTitle = stringNavType.safeGet(bundle, "articleTitle")
                ?: throw RuntimeException("'articleTitle' argument is not mandatory and not nullable but was not present!")
        )
    }

    /**
     * Same rules as the Bundle overload, reading from a SavedStateHandle instead.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle):
            ArticleDetailScreenDestinationNavArgs {
        return ArticleDetailScreenDestinationNavArgs(
            articleCode = stringNavType.get(savedStateHandle, "articleCode")
                ?: throw RuntimeException("'articleCode' argument is mandatory, but was not present!"),
            articleTitle = stringNavType.get(savedStateHandle, "articleTitle")
                ?: throw RuntimeException("'articleTitle' argument is not mandatory and not nullable but was not present!")
        )
    }

    override fun toString(): String = "ArticleDetailScreenDestination"
}
