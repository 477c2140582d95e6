/*
 * A bottom-sheet dialog fragment that inflates the store-list dialog layout and reports row taps
 * as positions to a Listener. The Listener is the parent fragment when there is one, otherwise the
 * host context. It is attached in onAttach and cleared in onDetach. ItemAdapter labels a fixed
 * number of rows with their own position numbers, and each ViewHolder passes a tap on its text
 * view up as that row's adapter position.
 */
package com.braleren.xhm.views.data.impl

import android.content.Context
import android.os.Bundle
import android.support.design.widget.BottomSheetDialogFragment
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import com.braleren.xhm.R

/**
 * Key under which newInstance stores the requested row count in the arguments.
 */
const val ARG_ITEM_COUNT = "item_count"

/**
 *
 *
 * A fragment shown as a modal bottom sheet.
 *
 *
 * You can show this modal bottom sheet from your activity like this:
 * <pre>
 * StoreListDialogFragment.newInstance(30).show(supportFragmentManager, "dialog")
</pre> *
 *
 *
 * You activity (or fragment) needs to implement [Listener].
 */
class StoreListDialogFragment : BottomSheetDialogFragment() {

    private var mListener: Listener? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_item_list_dialog, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment, or the context when there is no parent, must implement Listener,
        // since the cast throws otherwise.
        val parent = parentFragment
        mListener = if (parent != null) {
            parent as Listener
        } else {
            context as Listener
        }
    }

    override fun onDetach() {
        // Cleared so that taps arriving after detach reach no listener.
        mListener = null
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {}

    interface Listener {
        fun onItemClicked(position: Int)
    }

    private inner class ViewHolder internal constructor(inflater: LayoutInflater, parent: ViewGroup) : RecyclerView.ViewHolder(inflater.inflate(R.layout.item_bottom_store_right_list, parent, false)) {
        /**
         * The layout's CheckBox is held through the TextView type. Taps on it report the holder's
         * adapter position and are ignored while no listener is set.
         */
        internal val text: TextView = itemView.findViewById<CheckBox>(R.id.text)

        init {
            text.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (mListener != null) {
                        mListener!!.onItemClicked(adapterPosition)
                    }
                }
            })
        }
    }

    /**
     * Shows mItemCount rows, each labelled with its own index; a count of 3 gives "0", "1" and
     * "2".
     */
    private inner class ItemAdapter constructor(private val mItemCount: Int) : RecyclerView.Adapter<ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return ViewHolder(inflater, parent)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.text.text = position.toString()
        }

        override fun getItemCount(): Int {
            return mItemCount
        }
    }

    companion object {

        /**
         * Creates the fragment with itemCount stored under ARG_ITEM_COUNT.
         */
        fun newInstance(itemCount: Int): StoreListDialogFragment {
            val fragment = StoreListDialogFragment()
            val args = Bundle()
            args.putInt(ARG_ITEM_COUNT, itemCount)
            fragment.setArguments(args)
            return fragment
        }
    }

}
