/*
 * Builds a HomePktn for the given context and registers the supplied callback as its halal click
 * handler before returning it.
 */
package coffee.fore2.fore.compose.screens

import android.content.Context
import coffee.fore2.fore.uiparts.HomePktn

internal class PktnFactory(private val onClickHalal: () -> Unit) : (Context) -> HomePktn {
    override fun invoke(context: Context): HomePktn = HomePktn(context).apply {
        setOnClickHalal(onClickHalal)
    }
}
