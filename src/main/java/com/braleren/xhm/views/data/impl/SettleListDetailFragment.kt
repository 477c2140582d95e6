package com.braleren.xhm.views.data.impl

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.braleren.xhm.R
import com.braleren.xhm.presenter.SettleListDetailPresenter
import com.braleren.xhm.views.DataLoadFragment
import com.braleren.xhm.views.data.ISettleListDetailView

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [SettleListDetailFragment.newInstance] factory method to
 * create an instance of this fragment.
 * 待结算账单详情
 */
class SettleListDetailFragment : DataLoadFragment<SettleListDetailPresenter>(),ISettleListDetailView{


    private var param1: String? = null
    private var param2: String? = null


    companion object {


        @JvmStatic
        fun newInstance(param1: String, param2: String): SettleListDetailFragment {
            // Arguments are stored in a Bundle so the framework restores them.
            return SettleListDetailFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both params are null when no arguments were set.
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_settle_list_info, container, false)
    }

    /**
     * No request is made here, so nothing loads until the presenter is driven elsewhere.
     */
    override fun loadData() {

    }


    /**
     * Progress display goes through the base class.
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

    override fun createPresenter(): SettleListDetailPresenter {
        return SettleListDetailPresenter(this)
    }
}
