package com.braleren.xhm.views.data.impl

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.braleren.xhm.R
import com.braleren.xhm.bean.SubmitComplete
import com.braleren.xhm.presenter.MobilePayPresenter
import com.braleren.xhm.views.DataLoadFragment
import com.braleren.xhm.views.data.IMobileView

/**
 * These keys are private to this file, so the same names in sibling fragments do not clash.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * 移动支付
 */
class MobilePayFragment : DataLoadFragment<MobilePayPresenter>(), IMobileView {



    private var param1: String? = null
    private var param2: String? = null


    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment MobilePayFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String): MobilePayFragment {
            // Arguments are stored in a Bundle so they survive fragment recreation.
            return MobilePayFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are absent when the fragment is built directly, leaving both params null.
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_mobile_pay, container, false)
    }

    override fun loadData() {

    }


    override fun onSupportVisible() {
        super.onSupportVisible()
    }



    /**
     * A completed submit has no visible effect on this screen.
     */
    override fun submitComplete(model: SubmitComplete?) {

    }

    override fun onBackPress(): Boolean {
        // Back handling is left entirely to the base fragment.
        return super.onBackPress()

    }



    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    /**
     * The presenter's failure message is shown as is, even when it is null.
     */
    override fun getDataFail(msg: String?) {
        toastShow(msg)
    }

    override fun createPresenter(): MobilePayPresenter {
        return MobilePayPresenter(this)
    }
}
