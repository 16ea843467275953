/*
 * Runs a five-plate color-blindness quiz drawn from ten plate images. init builds the ten
 * ColorPlate entries once, draws five distinct ones into testList and shows the first. Each left,
 * right or skip tap goes through advanceQuestion, which either shows the next plate or, after the
 * fifth, switches to the result panel with a miss percentage and a message. questionIndex,
 * currentAnswer and correctCount are the shared state. resetTest rewinds them and redraws five
 * plates from the same ten without reloading them.
 */
package com.dravetix.eye.activity

import android.os.Bundle
import android.view.View
import com.duoduohuyan.weishi.R
import com.dravetix.eye.base.BaseAdActivity
import com.dravetix.eye.databinding.ActivityColorBlindnessTestBinding
import model.ColorPlate

class ColorBlindnessTestActivity : BaseAdActivity<ActivityColorBlindnessTestBinding>() {

    /**
     * Position in testList of the plate on screen, from 0 to questionCount - 1 while the test
     * panel shows.
     */
    private  var questionIndex=0

    /**
     * Copied from the current plate's correctSide: 0 means the expected answer sits on the left
     * option, 1 means it sits on the right.
     */
    private  var currentAnswer=0

    //正确的次数
    private  var correctCount=0

    private val plateImageIds = intArrayOf(
        R.drawable.colorblindness1,
        R.drawable.colorblindness2,
        R.drawable.colorblindness3,
        R.drawable.colorblindness4,
        R.drawable.colorblindness5,
        R.drawable.colorblindness6,
        R.drawable.colorblindness7,
        R.drawable.colorblindness8,
        R.drawable.colorblindness9,
        R.drawable.colorblindness10
    )

    //10个色盲检测问题
    private var allQuestions = ArrayList<ColorPlate>()

    /**
     * The five plates of the current round; showCurrentQuestion indexes it by questionIndex.
     */
    private var testList = ArrayList<ColorPlate>()

    private val questionCount = 5

    override fun createObserver() {
    }

    override fun init(savedInstanceState: Bundle?) {

        setTitleCenter("色盲测试")

        // Order matters: testList must be filled before showCurrentQuestion reads testList[0].
        loadQuestions()
        shuffleTestList()
        showCurrentQuestion()
        // 设置按钮点击事件

        // 设置左侧选项点击事件
        binding.tvOptionLeft.setOnClickListener {
            onLeftPlateClick(it)
        }

        // 设置右侧选项点击事件
        binding.tvOptionRight.setOnClickListener {
            onRightPlateClick(it)
        }

        // 设置跳过按钮点击事件
        binding.tvSkip.setOnClickListener {
            onSkipClick(it)
        }

        binding.btnBack.setOnClickListener {
            onBackClick(it)
        }

        // 设置重新检测按钮点击事件
        binding.tvRestart.setOnClickListener {
            resetTest(it)
        }
    }


    private fun shuffleTestList() {
        testList.clear()
        testList = ArrayList<ColorPlate>()
        while (testList.size < questionCount) {
            // The index runs from 0 to 9, so allQuestions must already hold ten plates. A
            // duplicate is rejected and drawn again, so the loop runs until five different plates
            // are picked.
            val plate = allQuestions[(Math.random() * 10).toInt()]
            if (!testList.contains(plate)) {
                testList.add(plate)
            }
        }
    }

    // 左侧选项点击处理
    private fun onLeftPlateClick(view: View) {
        // The left option counts as correct only when the expected answer was placed on the left.
        // A wrong tap just advances without scoring.
        if(currentAnswer==0){
            correctCount++
        }
        advanceQuestion()
    }

    // 右侧选项点击处理
    private fun onRightPlateClick(view: View) {
        if(currentAnswer==1){
            correctCount++
        }
        advanceQuestion()
    }

    // 跳过当前问题
    private fun onSkipClick(view: View) {
        // A skip never raises correctCount, so it scores like a wrong answer.
        advanceQuestion()
    }

    // 返回按钮处理
    private fun onBackClick(view: View) {
        finish()
    }

    // 重置测试
    private fun resetTest(view: View) {
        // 重置测试状态
        setTitleCenter("色盲测试")
        binding.llContainer.setBackgroundResource(R.drawable.colorblindness_result_background)
        binding.llTestContent.visibility = View.VISIBLE
        binding.llTestResult.visibility = View.GONE

        questionIndex = 0
        correctCount = 0
        // Plates are redrawn but keep the correctSide chosen in loadQuestions, so a plate's
        // left/right placement does not change on restart.
        shuffleTestList()
        showCurrentQuestion()
    }

    private fun advanceQuestion() {
        questionIndex++
        if(questionIndex>=questionCount){
            // 切换到测试结果
            setTitleCenter("测试结果")
            binding.llContainer.setBackgroundResource(R.drawable.colorblindness_result_background)
            binding.llTestContent.visibility = View.GONE
            binding.llTestResult.visibility = View.VISIBLE

            // Percentage of missed plates: with 5 questions and 4 correct, (5 - 4) / 5 * 100 = 20.
            // Only 0, 20, 40, 60, 80 or 100 can appear.
            val percentage =
                ((questionCount - correctCount).toFloat() / questionCount * 100).toInt()
            binding.tvScore.setText("" + percentage + " %")
            binding.tvScore.setTextColor(
                if (percentage == 0) {
                    android.graphics.Color.parseColor("#14E85C")
                } else {
                    android.graphics.Color.parseColor("#FF0000")
                },
            )
            // 设置结果数据
            binding.tvResultText.setText(getResultMessage(percentage))
            binding.tvPossibility.setText("" + percentage + " % 可能")
        }else{
            showCurrentQuestion()
        }
    }



    private fun loadQuestions() {
        // Each plate gets a random correctSide of 0 or 1, since Math.random() * 2.0 lies in [0, 2)
        // and toInt truncates.
        allQuestions.add(ColorPlate(plateImageIds[0], "3", "5", (Math.random() * 2.0).toInt()))
        allQuestions.add(ColorPlate(plateImageIds[1], "6", "8", (Math.random() * 2.0).toInt()))
        allQuestions.add(
            ColorPlate(
                plateImageIds[2],
                "26",
                "2",
                (Math.random() * 2.0).toInt(),
            ),
        )
        allQuestions.add(
            ColorPlate(
                plateImageIds[3],
                "29",
                "70",
                (Math.random() * 2.0).toInt(),
            ),
        )
        allQuestions.add(
            ColorPlate(
                plateImageIds[4],
                "36",
                "08",
                (Math.random() * 2.0).toInt(),
            ),
        )
        allQuestions.add(
            ColorPlate(
                plateImageIds[5],
                "45",
                "16",
                (Math.random() * 2.0).toInt(),
            ),
        )
        allQuestions.add(
            ColorPlate(
                plateImageIds[6],
                "66",
                "80",
                (Math.random() * 2.0).toInt(),
            ),
        )
        allQuestions.add(
            ColorPlate(
                plateImageIds[7],
                "6、8、9",
                "6、8、8",
                (Math.random() * 2.0).toInt(),
            ),
        )
        allQuestions.add(
            ColorPlate(
                plateImageIds[8],
                "6、9、8",
                "6、8、8",
                (Math.random() * 2.0).toInt(),
            ),
        )
        allQuestions.add(
            ColorPlate(
                plateImageIds[9],
                "金鱼",
                "领带",
                (Math.random() * 2.0).toInt(),
            ),
        )
    }

    private fun showCurrentQuestion() {
        // 显示当前问题
        val plate = testList[questionIndex]

        // 更新问题编号
        binding.tvQuestionNumber.setText("出题 " + (questionIndex + 1))

        // 更新进度条
        binding.progressBar.progress = (questionIndex + 1) * 2

        // 显示色盘图片
        binding.ivData.setImageResource(plate.imageRes)
        currentAnswer = plate.correctSide

        // 更新选项文本
        if (currentAnswer == 0) {
            binding.tvOptionLeft.setText(plate.leftText)
            binding.tvOptionRight.setText(plate.rightText)
        } else {
            // 如果答案在右侧，交换显示
            binding.tvOptionLeft.setText(plate.rightText)
            binding.tvOptionRight.setText(plate.leftText)
        }
    }

    private fun getResultMessage(percentage: Int): String {
        var resultMessage = "您刚才状态好像有点不太好，请再测一次吧"

        // Traced with the possible scores: 0 gives the no-color-blindness message, 20 falls
        // through to the default retry message, 40 gives "possible", and 60 to 100 give "very
        // likely".
        if (percentage <= 0) {
            resultMessage = "您没有患色盲的可能"
        } else if (percentage > 20) {
            if (percentage <= 40) {
                resultMessage = "您有患色盲的可能，请多测试几次！"
            } else if (percentage <= 100) {
                resultMessage = "您很大几率是色盲患者"
            }
        }
        return resultMessage
    }
}
