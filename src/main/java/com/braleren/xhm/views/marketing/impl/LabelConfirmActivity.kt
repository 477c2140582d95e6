/*
 * Shows a read-only summary of the label groups passed in through the launching Intent, then lets
 * the user go back or continue to LabelBasicInfoActivity with the same extras. onCreate reads
 * crowd_id, hasSelected, dataBean and list before initUI wires the buttons and builds a
 * three-level list. LabelAdapter gives one section per label group, with a title header and a
 * single item row. That row holds a vertical RecyclerView fed by LabelItemAdapter, and each label
 * item holds a wrapping flexbox RecyclerView fed by LabelValueAdapter. The adapters read the
 * activity's list field, so it has to be assigned before initListview runs.
 */
package com.braleren.xhm.views.marketing.impl

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.braleren.xhm.BaseView
import com.braleren.xhm.R
import com.braleren.xhm.bean.CrowdDetailRes
import com.braleren.xhm.bean.LabelListRes
import com.braleren.xhm.bean.LabelValuesBean
import com.braleren.xhm.mvp.MvpActivity
import com.braleren.xhm.presenter.LabelConfirmPresenter
import com.braleren.xhm.widget.DividerItemDecoration
import com.braleren.xhm.widget.sectionlistview.SectionedRecyclerViewAdapter

import kotterknife.bindView

class LabelConfirmActivity :MvpActivity<LabelConfirmPresenter>(),BaseView,View.OnClickListener{
    override fun showLoading() {
        showProgress()
    }

    override fun hideLoading() {
        dismissProgress()
    }

    override fun getDataFail(msg: String?) {
        toastShow(msg)
    }

    override fun createPresenter(): LabelConfirmPresenter {
      return LabelConfirmPresenter(this)
    }

    val recyclerview:RecyclerView by bindView(R.id.recyclerview)
    val next:TextView by bindView(R.id.next)
    val cancel:TextView by bindView(R.id.cancel)
    /**
     * Replaced in onCreate by the "list" extra, which is null when the extra is absent; the
     * adapters turn a null list into zero sections.
     */
    private var list:ArrayList<LabelListRes.DataBean.LabelGroupBean>? = ArrayList()
    /**
     * Only decides whether the next button starts enabled; it is not forwarded to the next screen.
     */
    private var hasSelected:Boolean? = false
    private var error:String = ""
    private var dataBean: CrowdDetailRes.DataBean? = null
    private var adapter:LabelAdapter? = null
    private var crowdId:String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_label_confirm)
        setStateBarColor(R.color.half_transparent)
        // Falls back to "" so crowdId stays non-null when it is forwarded in onClick.
        crowdId = intent.getStringExtra("crowd_id")?:""
        hasSelected = intent.getBooleanExtra("hasSelected",false)
        // A missing extra yields null here, while an extra of another type would throw
        // ClassCastException at the cast.
        dataBean = intent.getSerializableExtra("dataBean") as CrowdDetailRes.DataBean?
        list = intent.getSerializableExtra("list") as ArrayList<LabelListRes.DataBean.LabelGroupBean>?
        initUI()
    }

    private fun initUI() {
        next.setOnClickListener (this)
        cancel.setOnClickListener (this)

        initListview()
        // Comparing with true treats both null and false as "nothing selected", which leaves next
        // disabled.
        next.setEnabled(hasSelected==true)
    }


    private fun initListview() {
        recyclerview.setHasFixedSize(true)
        recyclerview.setLayoutManager(LinearLayoutManager(this))
        adapter = LabelAdapter()
        recyclerview.setAdapter(adapter)

    }

    //分组adapter
    inner class LabelAdapter:SectionedRecyclerViewAdapter<LabelAdapter.HeaderViewHolder,LabelAdapter.LabelViewHolder,LabelAdapter.FooterViewHolder>(){
        /**
         * One inflater is shared by the section adapter and both nested adapters, since they are
         * all inner classes of this activity.
         */
        val inflater: LayoutInflater = LayoutInflater.from(this@LabelConfirmActivity)
        val decoration = DividerItemDecoration(this@LabelConfirmActivity,
                2,resources.getDimensionPixelSize(R.dimen.home_margin),0)
        /**
         * This single decoration instance is shared by the inner list of every section, which is
         * why onBindItemViewHolder removes it before adding it.
         */
        val lineDecoration = DividerItemDecoration(this@LabelConfirmActivity,
                0,resources.getDimensionPixelSize(R.dimen.layout_margin_1),Color.parseColor("#f5f5f5"))
        override fun getSectionCount(): Int {
            // One section per label group; a null list gives 0 sections and an empty screen.
            return list?.size?:0
        }

        override fun getItemCountForSection(section: Int): Int {
            // Each section has exactly one item row, because that row lists the whole group's
            // labels in its own nested RecyclerView.
            return 1
        }

        override fun hasFooterInSection(section: Int): Boolean {
            return false
        }

        override fun onCreateSectionHeaderViewHolder(parent: ViewGroup?, viewType: Int): HeaderViewHolder {
            val view = inflater.inflate(R.layout.item_label_title_layout,parent,false)
            return HeaderViewHolder(view)
        }

        override fun onCreateSectionFooterViewHolder(parent: ViewGroup?, viewType: Int): FooterViewHolder {
            val view = inflater.inflate(R.layout.item_label_footer_layout,parent,false)
            return FooterViewHolder(view)
        }

        override fun onCreateItemViewHolder(parent: ViewGroup?, viewType: Int): LabelViewHolder {
            val view = inflater.inflate(R.layout.item_recyclerview,parent,false)
            return LabelViewHolder(view)
        }

        override fun onBindSectionHeaderViewHolder(holder: HeaderViewHolder?, section: Int) {
            // A group without a title shows an empty header rather than failing.
            holder?.title?.text = list?.get(section)?.groupTitle?:""
        }

        override fun onBindSectionFooterViewHolder(holder: FooterViewHolder?, section: Int) {

        }

        override fun onBindItemViewHolder(holder: LabelViewHolder?, section: Int, position: Int) {
            holder?.listview?.setHasFixedSize(true)
            // A recycled row already carries lineDecoration, and adding the same object again
            // would draw its divider twice, so it is removed first.
            holder?.listview?.removeItemDecoration(lineDecoration)
            holder?.listview?.addItemDecoration(lineDecoration)
            // A new layout manager and a new adapter are built on every bind, so a recycled row
            // always shows the labels of the section it is now bound to.
            val manager = LinearLayoutManager(this@LabelConfirmActivity)
            holder?.listview?.layoutManager = manager

            // labelList may be null; LabelItemAdapter then reports 0 items.
            var itemAdapter = LabelItemAdapter(list?.get(section)?.labelList)
            holder?.listview?.adapter = itemAdapter
        }

        inner class HeaderViewHolder(itemView: View):RecyclerView.ViewHolder(itemView){
            var title:TextView? = null

            init {
                title = itemView.findViewById(R.id.title)
            }
        }

        inner class FooterViewHolder(itemView: View):RecyclerView.ViewHolder(itemView){}

        inner class LabelViewHolder(itemView: View):RecyclerView.ViewHolder(itemView) {
            var listview: RecyclerView? = null

            init {
                listview = itemView.findViewById(R.id.recyclerview)
            }
        }

        inner class LabelItemAdapter(var itemList:List<LabelListRes.DataBean.LabelGroupBean.LabelItemBean>?): BaseRecyclerAdapter<LabelItemAdapter.ViewHolder>(){

            override fun getViewHolder(view: View): ViewHolder {
                return ViewHolder(view)
            }

            override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int, isItem: Boolean): ViewHolder {
                val view = inflater.inflate(R.layout.item_label_item_layout,parent,false)
                return ViewHolder(view)
            }

            override fun onBindViewHolder(holder: ViewHolder?, position: Int, isItem: Boolean) {
                holder?.title?.text = itemList?.get(position)?.labelTitle
                // Only a non-null empty values list shows the "未选择" placeholder and returns early.
                // A null list falls through to the else branch and binds a LabelValueAdapter with
                // 0 values, so the row shows the title with a blank value area.
                if (itemList?.get(position)?.values!=null&&itemList?.get(position)?.values!!.isEmpty()){
                    holder?.placeholder?.visibility = View.VISIBLE
                    holder?.listview?.visibility = View.GONE
                    holder?.placeholder?.text = "未选择"
                    return
                }else{
                    holder?.placeholder?.visibility = View.GONE
                    holder?.listview?.visibility = View.VISIBLE
                }
                // The flexbox settings (row, wrap, start) place values left to right and wrap them
                // onto new lines. Like the outer adapter, each bind creates its own manager and
                // adapter.
                val manager = FlexboxLayoutManager(this@LabelConfirmActivity)
                manager!!.setFlexDirection(FlexDirection.ROW);//方向 主轴为水平方向，起点在左端。
                manager!!.setFlexWrap(FlexWrap.WRAP);//允许换行
                manager!!.setJustifyContent(JustifyContent.FLEX_START);//从头部开始排列
                holder?.listview?.layoutManager = manager
                var valueAdapter = LabelValueAdapter(itemList?.get(position)?.values)
                holder?.listview?.adapter = valueAdapter


            }

            override fun getAdapterItemCount(): Int {
                // A null itemList counts as 0 labels.
                return itemList?.size?:0
            }
            inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
                var title:TextView? = null
                var placeholder:TextView? = null
                var listview: RecyclerView? = null

                init {
                    title = itemView.findViewById(R.id.title)
                    placeholder = itemView.findViewById(R.id.placeholder)
                    listview = itemView.findViewById(R.id.recyclerview)
                }
            }

        }

        /**
         * Renders one value cell per LabelValuesBean and shows "" when a value has no name.
         */
        inner class LabelValueAdapter(private var valueList: List<LabelValuesBean>?): BaseRecyclerAdapter<LabelValueAdapter.ViewHolder>(){
            override fun getViewHolder(view: View): ViewHolder {
                return ViewHolder(view)
            }

            override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int, isItem: Boolean): ViewHolder {
                val view = inflater.inflate(R.layout.item_label_value,parent,false)
                return ViewHolder(view)
            }

            override fun onBindViewHolder(holder: ViewHolder?, position: Int, isItem: Boolean) {
                holder?.value?.text = valueList?.get(position)?.name?:""
            }

            override fun getAdapterItemCount(): Int {
                return valueList?.size?:0
            }
            inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
                var value:TextView? = null

                init {
                    value = itemView.findViewById<TextView>(R.id.value)
                }
            }

        }

    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.cancel -> finish()
            // Forwards list, dataBean and crowd_id unchanged, so the next screen receives the same
            // data this one was started with.
            R.id.next -> startActivity(Intent(this,LabelBasicInfoActivity::class.java).putExtra("list", list).putExtra("dataBean", dataBean).putExtra("crowd_id", crowdId))

        }
    }


}
