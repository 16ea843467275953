/*
 * Runs a two-choice astigmatism self-check. Tapping either option row records the choice in
 * selectedOption and swaps the two indicator icons. Submit hides the test panel and shows a result
 * panel whose texts and color depend on that choice; with nothing chosen it only shows a toast.
 * The again button returns to the test panel and clears both the choice and the icons, while
 * confirm closes the screen.
 */
package com.dravetix.eye.activity

import android.os.Bundle
import android.view.View
import com.duoduohuyan.weishi.R
import com.ly.tool.util.ToastUtil
import com.dravetix.eye.base.BaseAdActivity
import com.dravetix.eye.databinding.ActivityAstigmatismTestBinding

class AstigmatismTestActivity : BaseAdActivity<ActivityAstigmatismTestBinding>() {
    /**
     * Read only by showResult, and set back to 0 only by resetTest.
     */
    private var selectedOption = 0 // 0=未选择，1=第一个选项，2=第二个选项

    private fun chooseNormalVision(view: View) {
        selectedOption = 1
        // switch_icon1 marks the chosen row and switch_icon the other, so after either tap exactly
        // one row looks selected.
        binding.ivButton1.setImageResource(R.drawable.switch_icon1)
        binding.ivButton2.setImageResource(R.drawable.switch_icon)
    }

    private fun chooseAstigmatismVision(view: View) {
        selectedOption = 2
        binding.ivButton2.setImageResource(R.drawable.switch_icon1)
        binding.ivButton1.setImageResource(R.drawable.switch_icon)
    }

    /**
     * Only option 1 gives the "正常" result with green text. Every other non-zero choice gives "异常"
     * with red text.
     */
    private fun showResult(view: View) {
        if (selectedOption == 0) {
            ToastUtil.show("请选择您的观察结果")
            return
        }

        // The panels switch before the texts are set. tvData1 gets the same word as tvData, but
        // its color is not changed here.
        binding.llTestContent.visibility = View.GONE
        binding.llTestResult.visibility = View.VISIBLE
        binding.tvData.setText(
            if (selectedOption == 1) {
                "正常"
            } else {
                "异常"
            },
        )
        binding.tvData1.setText(
            if (selectedOption == 1) {
                "正常"
            } else {
                "异常"
            },
        )
        binding.tvData.setTextColor(
            if (selectedOption == 1) {
                android.graphics.Color.parseColor("#14E85C")
            } else {
                android.graphics.Color.parseColor("#FF0000")
            },
        )
        binding.tvDataText.text = if (selectedOption == 1) {
            "恭喜您，您没有散光症状"
        } else {
            "您疑似有散光症状"
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun resetTest(view: View) {
        // 重置测试状态
        binding.llTestContent.visibility = View.VISIBLE
        binding.llTestResult.visibility = View.GONE
        // Back to 0, so a submit before a new choice shows the toast again.
        selectedOption = 0

        // 重置按钮图片
        binding.ivButton1.setImageResource(R.drawable.switch_icon)
        binding.ivButton2.setImageResource(R.drawable.switch_icon)
    }

    override fun createObserver() {
    }

    override fun init(savedInstanceState: Bundle?) {
        setTitleCenter("散光测试")

        // 设置按钮点击事件
        binding.llButton1.setOnClickListener {
            chooseNormalVision(it)
        }
        binding.llButton2.setOnClickListener {
            chooseAstigmatismVision(it)
        }
        binding.tvSubmit.setOnClickListener {
            showResult(it)
        }
        binding.tvConfirm.setOnClickListener {
            onBackClick(it)
        }
        binding.llAgain.setOnClickListener {
            resetTest(it)
        }
    }
}
