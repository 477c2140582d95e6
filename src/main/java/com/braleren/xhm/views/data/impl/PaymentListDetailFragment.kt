package com.braleren.xhm.views.data.impl

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.braleren.xhm.R
import com.braleren.xhm.presenter.PaymentListDetailPresenterImpl
import com.braleren.xhm.views.DataLoadFragment
import com.braleren.xhm.views.data.IPaymentListDetailView

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [PaymentListDetailFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class PaymentListDetailFragment : DataLoadFragment<PaymentListDetailPresenterImpl>(), IPaymentListDetailView{


    private var param1: String? = null
    private var param2: String? = null

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment PaymentListDetailFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String): PaymentListDetailFragment {
            // Arguments are stored in a Bundle so the framework restores them on recreation.
            return PaymentListDetailFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fragment created without newInstance keeps both params null.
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
        return inflater.inflate(R.layout.fragment_settle_payment_list_info, container, false)
    }

    override fun loadData() {

    }


    override fun showLoading() {
        // Progress is shown by the base class. Every showLoading must be matched by hideLoading,
        // or the dialog stays up.
        showProgress()
    }

    override fun hideLoading() {
        dismissProgress()
    }

    /**
     * Failures show only a toast. The view is not reset.
     */
    override fun getDataFail(msg: String?) {
         toastShow(msg)
    }

    override fun createPresenter(): PaymentListDetailPresenterImpl {
        return PaymentListDetailPresenterImpl(this)
    }
}
