/*
 * Builds a vertical list of service providers grouped under headings. setProviders flattens the
 * map into Block items in the map's iteration order: one heading, then that heading's providers.
 * It then installs a new layout manager and adapter. A provider click reaches onProviderClick
 * through the closure stored in its block.
 */
package app.budgeting.ui

import android.content.Context
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.util3.Block
import com.ralrerix.commonui.delegates.viewBinding
import com.ralrerix.myoldmutual.budgeting.model.ServiceProvider
import com.ralrerix.myoldmutual.databinding.ViewBudgetingProviderListBinding

internal class BudgetingProviderListView : LinearLayoutCompat {

    constructor(context: Context) : super(context, null)

    init {
        orientation = VERTICAL
    }

    private val binding: ViewBudgetingProviderListBinding by viewBinding()

    fun setProviders(
        providerMap: Map<String, List<ServiceProvider>>,
        onProviderClick: (ServiceProvider) -> Unit
    ) {
        val contents = mutableListOf<Block>()
        // A heading with an empty provider list still adds its heading row. An empty map yields an
        // empty list.
        providerMap.forEach { (heading, providers) ->
            contents += Block.TextBlock(heading)
            providers.forEach { provider: ServiceProvider ->
                contents += Block.ProviderBlock(
                    provider = provider,
                    onClickListener = { onProviderClick(provider) }
                )
            }
        }

        with(binding.contentRecyclerView) {
            layoutManager = LinearLayoutManager(context)
            // Every call replaces the adapter, so earlier rows are dropped, not merged.
            adapter = BudgetingProviderAdapter(context = context, items = contents)
        }
    }
}
