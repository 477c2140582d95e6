// Stand-in for kotterknife (not served by any registry): only the members this app calls.
package kotterknife

import android.app.Activity
import android.app.Dialog
import android.support.v7.widget.RecyclerView
import android.view.View
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** `val x: T by bindView(R.id.x)`: the view is looked up on first read and then kept. */
fun <V : View> Activity.bindView(id: Int): ReadOnlyProperty<Activity, V> = Lazy { t, p -> t.findViewById<V>(id) ?: missing(id, p) }

fun <V : View> Dialog.bindView(id: Int): ReadOnlyProperty<Dialog, V> = Lazy { t, p -> t.findViewById<V>(id) ?: missing(id, p) }

fun <V : View> View.bindView(id: Int): ReadOnlyProperty<View, V> = Lazy { t, p -> t.findViewById<V>(id) ?: missing(id, p) }

fun <V : View> RecyclerView.ViewHolder.bindView(id: Int): ReadOnlyProperty<RecyclerView.ViewHolder, V> =
    Lazy { t, p -> t.itemView.findViewById<V>(id) ?: missing(id, p) }

private fun missing(id: Int, desc: KProperty<*>): Nothing =
    throw IllegalStateException("View ID $id for '${desc.name}' not found.")

private class Lazy<T, V>(private val initializer: (T, KProperty<*>) -> V) : ReadOnlyProperty<T, V> {
    private object EMPTY
    private var value: Any? = EMPTY

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: T, property: KProperty<*>): V {
        if (value == EMPTY) value = initializer(thisRef, property)
        return value as V
    }
}
