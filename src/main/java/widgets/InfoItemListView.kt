package widgets

import android.content.Context
import android.widget.LinearLayout
import albera.InfoItemView
import com.ralrerix.myoldmutual.albera.model.ProductInfoItemList

/**
 * The illustrated list of a product info page: one InfoItemView for the heading (title and
 * subtitle) followed by one per item.
 */
class InfoItemListView(context: Context) : LinearLayout(context, null) {

    init {
        orientation = VERTICAL
    }

    fun setFromInfoItemList(list: ProductInfoItemList) {
        removeAllViews()
        if (!list.title.isNullOrBlank() || !list.subtitle.isNullOrBlank()) {
            addView(InfoItemView(context).apply {
                title = list.title
                description = list.subtitle
            })
        }
        list.items.forEach { item ->
            addView(InfoItemView(context).apply { setFromInfoItem(item) })
        }
    }
}
