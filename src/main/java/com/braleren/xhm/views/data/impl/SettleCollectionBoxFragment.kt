package com.braleren.xhm.views.data.impl

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.braleren.xhm.R
import com.braleren.xhm.presenter.SettleCollectionBoxPresenter
import com.braleren.xhm.views.DataLoadFragment
import com.braleren.xhm.views.data.ISettleCollectionBoxView

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * 汇款箱
 */
class SettleCollectionBoxFragment : DataLoadFragment<SettleCollectionBoxPresenter>(), ISettleCollectionBoxView {

    private var param1: String? = null
    private var param2: String? = null

    companion object {

        @JvmStatic
        fun newInstance(param1: String, param2: String): SettleCollectionBoxFragment {
            // Arguments are kept in a Bundle so they survive recreation.
            return SettleCollectionBoxFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, param1 and param2 stay null.
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_settle_collection_box, container, false)
    }

    /**
     * Only the base class runs here. No data request starts.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }

    /**
     * Progress is shown by the base class. hideLoading must follow, or the dialog stays visible.
     */
    override fun showLoading() {
        showProgress()
    }

    override fun hideLoading() {
        dismissProgress()
    }

    override fun getDataFail(msg: String?) {
        toastShow(msg)
    }

    override fun loadData() {

    }

    override fun createPresenter(): SettleCollectionBoxPresenter {
        return SettleCollectionBoxPresenter(this)
    }

}
