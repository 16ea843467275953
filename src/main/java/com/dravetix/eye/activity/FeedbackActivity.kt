/*
 * Collects feedback text and only simulates a submission: a tap on submit rejects blank input,
 * shows progress for 1.2 seconds, then clears the field and thanks the user. A text watcher keeps
 * the character counter in step with the field.
 */
package com.dravetix.eye.activity

import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.ly.tool.ext.showToast
import com.dravetix.eye.base.BaseAdActivity
import com.dravetix.eye.databinding.ActivityFeedbackBinding

class FeedbackActivity : BaseAdActivity<ActivityFeedbackBinding>() {

    private fun onSubmitClick(view: View) {
        val input = binding.etContent.text.toString()
        // Trimming means input made only of spaces or line breaks counts as empty and is refused
        // with a toast.
        if (input.trim() == "") {
            showToast("请输你的反馈内容")
            return
        }

        showProgress()
        // Nothing is sent anywhere; onSubmitFinished runs on this thread after 1200 ms.
        Handler().postDelayed({
            onSubmitFinished()
        }, 1200)
    }

    private fun onSubmitFinished() {
        hideProgress()
        binding.etContent.setText("")
        showToast("已提交，感谢您的支持，我们会做的更好。")
    }

    override fun init(savedInstanceState: Bundle?) {
        setTitleCenter("意见反馈")
        binding.llSubmit.setOnClickListener {
            onSubmitClick(it)
        }

        binding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // Shows the current length against 200, so 37 typed characters reads "37/200".
                binding.tvInputNumber.text = "${s.length}/200"
            }
        })
    }

    override fun createObserver() {
    }
}
