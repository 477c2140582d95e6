/*
 * Hosts either the report entry form or the report list in its child container, depending on the
 * authority the server returns. Once the activity exists, getStatus asks the presenter for
 * authority. When is_add is 1, a DataReportFragment in type 0 is shown; otherwise a
 * DataReportListFragment is shown. The child gets this fragment as its data-load listener, and
 * loadData calls are passed on to whichever child is present.
 */
package com.braleren.xhm.views.person.impl

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.braleren.xhm.R
import com.braleren.xhm.bean.BaseBeanRes
import com.braleren.xhm.bean.HbReportAuthority
import com.braleren.xhm.interfaces.DataLoadStatus
import com.braleren.xhm.interfaces.OnDataLoadListener
import com.braleren.xhm.presenter.DataReportingPresenter
import com.braleren.xhm.views.DataLoadFragment
import com.braleren.xhm.views.person.IDataReportingView

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class DataReportingFragment : DataLoadFragment<DataReportingPresenter>(), IDataReportingView, OnDataLoadListener<String> {

    /**
     * A load report from the entry form, which it sends after a successful first submission, makes
     * this fragment check authority again, and that can swap the child to the list.
     */
    override fun onDataLoad(status: DataLoadStatus, data: String) {
        if (fragment is DataReportFragment)
            getStatus()
    }

    private var param1: Int? = null
    private var param2: String? = null
    /**
     * The current child, null until the first authority response, so the loadData forwards do
     * nothing before then.
     */
    private var fragment: DataLoadFragment<*>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getInt(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_data_reporting, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Authority is fetched here, once the activity exists, and again after each load report from
     * the entry form.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        getStatus()
    }

    override fun getReportAuthorityCallback(model: BaseBeanRes<HbReportAuthority>) {
        if (isOk(model.msg, model.code)) {
            val data = model.data
            // An empty input with type 0 puts DataReportFragment into new-report mode, which
            // requests the device list.
            fragment = if (data != null && data.is_add == 1) DataReportFragment.newInstance("" , 0) else DataReportListFragment()
            fragment?.addDataLoadListener(this)
            // commitAllowingStateLoss lets the swap go ahead even when the response arrives after
            // state was saved; in that case the replacement is not restored.
            childFragmentManager.beginTransaction().replace(R.id.fragment, fragment!!).commitAllowingStateLoss()
        }
    }

    private fun getStatus() {
        mvpPresenter?.getReportAuthority(HashMap())
    }

    override fun loadData(map: Map<String, String>?) {
        fragment?.loadData(map)
    }

    override fun loadData() {
        fragment?.loadData()
    }

    override fun showLoading() {
        showProgress()
    }

    override fun hideLoading() {
        dismissProgress()
    }

    override fun getDataFail(msg: String?) {

    }

    override fun createPresenter(): DataReportingPresenter {
        return DataReportingPresenter(this)
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment DataReportingFragment.
         */
        @JvmStatic
        fun newInstance(param1: Int, param2: String) =
                DataReportingFragment().apply {
                    arguments = Bundle().apply {
                        putInt(ARG_PARAM1, param1)
                        putString(ARG_PARAM2, param2)
                    }
                }
    }
}
