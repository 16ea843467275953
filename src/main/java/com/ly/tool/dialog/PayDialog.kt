/*
 * Payment dialog that inflates its layout in onCreate and widens its window to full width. Clicks
 * on the pay image and the close view go through one onClick. The chainable setCallback lets the
 * pay click run the callback before the dialog dismisses.
 */
package com.ly.tool.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.ly.tool.R
import com.ly.tool.databinding.DialogPayBinding

open class PayDialog constructor(context: Context) : Dialog(context, R.style.dialog_translation),
    View.OnClickListener {
    interface PayCallback {
        fun onPay()
    }

    private var callback: PayCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    private fun initView() {
        val binding = DialogPayBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Touching outside does not close it; only close or pay does.
        setCanceledOnTouchOutside(false)
        val win = window
        val lp = win?.attributes
        if (lp != null) {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // Reassigning attributes makes the window apply the new width and height.
            win!!.attributes = lp
        }
        binding.close.setOnClickListener(this)
        binding.ivPay.setOnClickListener(this)
    }

    fun setCallback(callback: PayCallback): PayDialog {
        this.callback = callback
        return this
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ivPay -> {
                // With no callback set, pay just dismisses.
                callback?.onPay()
                dismiss()
            }
            R.id.close -> dismiss()
        }
    }
}
