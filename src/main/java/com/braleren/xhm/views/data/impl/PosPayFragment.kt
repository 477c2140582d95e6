/*
 * Shows a POS payment barcode for a bill. Once the view exists, it requests the code with payType
 * "2" and the activity's "order_id", then draws the returned value as a barcode image at the last
 * measured view size and also shows it as text. While a code is on screen, the window brightness
 * is raised to 250 of 255, and onStop hands brightness back to the system setting. The empty text
 * appears when the reply fails or carries no code, and back sets RESULT_OK on the host activity.
 */
package com.braleren.xhm.views.data.impl

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import com.braleren.xhm.R
import com.braleren.xhm.bean.PosPayDataRes
import com.braleren.xhm.presenter.PosPayPresenter
import com.braleren.xhm.utils.ConstantXhm
import com.braleren.xhm.utils.StringUtils
import com.braleren.xhm.views.DataLoadFragment
import com.braleren.xhm.views.data.IPosPayView
import com.braleren.xhm.zxing.utils.BarCodeUtil

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * POS支付
 */
class PosPayFragment : DataLoadFragment<PosPayPresenter>(), IPosPayView {

    var bar:ImageView ?= null
    /**
     * Last laid-out size of the barcode view, written by the global layout listener. Both stay 0
     * until the first layout pass.
     */
    var barWidth = 0
    var barHight = 0
    var empty:TextView ?= null
    var barCodeTv:TextView ?= null
    var barCode = "100000061525"
    private var orderId: String? = null

    private var param1: String? = null
    private var param2: String? = null
    /**
     * System brightness read before this screen raises it.
     */
    private var brightNess = 250



    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment PosPayFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String): PosPayFragment {
            return PosPayFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
        }
    }

    /**
     * orderId is null when there is no activity, intent or extra, and getData then sends no
     * bill_id.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }

        orderId = activity?.intent?.getStringExtra("order_id")
    }

    /**
     * Views are bound before initUI, because it registers the layout listener on bar.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_pos_pay, container, false)
        bar = view.findViewById(R.id.bar)
        barCodeTv = view.findViewById(R.id.bar_code)
        empty = view.findViewById(R.id.empty)
        initUI()
        return view
    }

    /**
     * The layout listener stays registered and overwrites the size on every layout pass. If bar is
     * null at that moment, the size falls back to 256 by 120.
     */
    private fun initUI() {
        bar?.let { it1 ->
            it1.viewTreeObserver?.let {
                it.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        //获取条码宽度
                        barWidth = bar?.width ?: 256
                        //获取条码高度
                        barHight = bar?.height ?: 120
                    }
                })
            }
        }
        // Captured during view creation, before getPosPayDataCallback calls
        // changeAppBrightness(250).
        brightNess = getSystemBrightness()
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getData()

    }


    /**
     * payType "2" is fixed for this screen, and bill_id is added only when orderId is non-empty.
     */
    fun getData() {
        val map = HashMap<String, String>()
        if (StringUtils.stringIsNotEmpty(orderId)) {
            map["bill_id"] = orderId!!
        }
        map["payType"] = "2"
        mvpPresenter.getBarCode(map)
    }


    /**
     * Any result for request 1001 reloads the code, whatever the result code is.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1001) {
            getData()
        }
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

    override fun createPresenter(): PosPayPresenter {
        return PosPayPresenter(this)
    }

    /**
     * Draws the barcode at the size measured so far, which is 0 by 0 if no layout pass has run
     * yet. Brightness is raised only when a non-empty code is shown. A successful reply with null
     * data takes the failure branch, which toasts the message, shows the empty text and, for code
     * "4000", clears the user and opens login.
     */
    override fun getPosPayDataCallback(model: PosPayDataRes) {

        if (model.isSuccess && model.data != null) {
            barCode = model.data.barcode
            if (StringUtils.stringIsNotEmpty(barCode)) {
                if (empty != null) {
                    empty?.visibility = View.GONE
                }
                if (bar != null) {
                    bar?.setImageBitmap(BarCodeUtil.createBarcode(barCode, barWidth, barHight))
                }
                if (barCodeTv != null) {
                    barCodeTv?.text = barCode
                }
                changeAppBrightness(250)
            } else {
                if (empty != null) {
                    empty?.visibility = View.VISIBLE
                }
            }
        }else{
            toastShow(model.msg)
            if (empty != null) {
                empty?.visibility = View.VISIBLE
            }
            if (StringUtils.stringIsNotEmpty(model.code) && model.code == "4000") {
                ConstantXhm.setUserBeanNull(null)
                toLogin()
            }
        }
    }

    /**
     * Sets RESULT_OK on the host before the default back handling, so a caller waiting for a
     * result receives success.
     */
    override fun onBackPress(): Boolean {
        activity?.setResult(Activity.RESULT_OK)
        return super.onBackPress()
    }
    override fun onStop() {
        super.onStop()
        // Clears the window override whenever the screen leaves view, so system brightness applies again.
        changeAppBrightness(-1)
    }

    /**
     * Reads the system brightness setting and returns 0 when the setting is not found.
     */
    private fun getSystemBrightness(): Int {
        var systemBrightness = 0;
        try {
            systemBrightness = Settings.System.getInt(context?.contentResolver,
                    Settings.System.SCREEN_BRIGHTNESS);
        } catch (e : Settings.SettingNotFoundException) {
            e.printStackTrace();
        }
        return systemBrightness;
    }



    /**
     * @param brightness 当前亮度值
     */
    fun changeAppBrightness(brightness: Int) {
        val window = activity?.window
        val lp:WindowManager.LayoutParams ?= window?.attributes
        // -1 clears the override so the system setting applies. Any other value is scaled from
        // 0–255 to a fraction, with zero or below clamped to 1: 250 becomes about 0.98.
        if (brightness == -1) {
            lp?.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE

        } else {
            lp?.screenBrightness = (if (brightness <= 0) 1 else brightness) / 255f
        }
        // The attributes are assigned back to the window, which is what applies the new
        // brightness.
        window?.attributes = lp
    }

    override fun loadData() {

    }
}
