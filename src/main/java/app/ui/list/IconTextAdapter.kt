package app.ui.list

import android.content.Context
import android.content.res.TypedArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes

/**
 * An adapter which supplies [views][android.view.View] that consist of image and text. The
 * [IconTextAdapter] requires a layout resource to create a view and a [TypedArray] as well as a
 * [String][java.lang.String] [array][Array] for entry content.
 */
class IconTextAdapter(
    context: Context,
    private val icons: TypedArray,
    private val labels: Array<String>,
    @param:LayoutRes private val layoutRes: Int,
    @param:IdRes private val imageId: Int,
    @param:IdRes private val textId: Int
) : BaseAdapter() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Row count follows labels; icons is read at the same position, so it is expected to cover
     * every label index.
     */
    override fun getCount(): Int = labels.size

    override fun getItem(position: Int): Any = labels[position]

    /**
     * Every row reports id 0, so ids do not tell entries apart.
     */
    override fun getItemId(position: Int): Long = 0

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Reuses convertView when given; attachToRoot false applies the parent's layout params
        // without adding the view to it.
        val view = convertView ?: inflater.inflate(layoutRes, parent, false)
        val imageView = view.requireViewById<ImageView>(imageId)
        val textView = view.requireViewById<TextView>(textId)

        // An icon entry without a resource yields -1, which is passed on unchanged.
        imageView.setImageResource(icons.getResourceId(position, -1))
        textView.text = labels[position]

        return view
    }
}
