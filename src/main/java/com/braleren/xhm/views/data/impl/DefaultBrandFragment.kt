package com.braleren.xhm.views.data.impl

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.braleren.xhm.R

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * Both arguments are read back in onCreate. When the fragment is built without newInstance,
 * arguments is null and both fields stay null.
 */
class DefaultBrandFragment : Fragment() {
    private var mParam1: String? = null
    private var mParam2: String? = null



    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A function that creates a new instance of fragment DefaultBrandFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) = {
                DefaultBrandFragment().apply {
                    // Values go in the arguments Bundle rather than fields because the framework
                    // keeps arguments when it recreates the fragment.
                    arguments = Bundle().apply {
                        putString(ARG_PARAM1, param1)
                        putString(ARG_PARAM2, param2)
                    }
                }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, both params keep their null defaults.
        arguments?.let {
            mParam1 = it.getString(ARG_PARAM1)
            mParam2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_default_brand, container, false)
    }



}
