package com.braleren.xhm.views.data.impl

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.braleren.xhm.R
import com.braleren.xhm.presenter.SettlePayRecordDetailPresenter
import com.braleren.xhm.views.DataLoadFragment
import com.braleren.xhm.views.data.ISettlePayRecordDetailView

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 *
 * Use the [SettlePayRecordDetailFragment.newInstance] factory method to
 * create an instance of this fragment.
 * 缴费记录单详情
 */
class SettlePayRecordDetailFragment : DataLoadFragment<SettlePayRecordDetailPresenter>(), ISettlePayRecordDetailView{

    var id = "" //单据id
    private var param1:Boolean = false
    private var param2: String? = null


    companion object {

        @JvmStatic
        fun newInstance(param1: Boolean, param2: String): SettlePayRecordDetailFragment {
            return SettlePayRecordDetailFragment().apply {
                arguments = Bundle().apply {
                    // Stored as a Boolean, so it is read back with getBoolean.
                    putBoolean(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // getBoolean gives false when the key is absent.
            param1 = it.getBoolean(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_settle_payment_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }


    override fun showLoading() {
        showProgress()
    }

    override fun hideLoading() {
        dismissProgress()
    }

    override fun getDataFail(msg: String?) {
        toastShow(msg)
    }

    /**
     * No request is started here, so no data loads on display.
     */
    override fun loadData() {
    }

    override fun createPresenter(): SettlePayRecordDetailPresenter {
        return SettlePayRecordDetailPresenter(this)
    }
}
