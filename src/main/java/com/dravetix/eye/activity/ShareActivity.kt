/*
 * Builds a share screen for the app: it reads a download link from the login config and falls back
 * to the app name when that is blank. A QR code for that text is drawn off the main thread while
 * progress shows, then displayed. The share button sends the QR image if one exists, otherwise the
 * plain text.
 */
package com.dravetix.eye.activity

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.ly.tool.constants.Constant
import com.ly.tool.util.AccountUtil
import com.ly.tool.util.PublicUtil
import com.ly.tool.util.QrCodeUtil
import com.ly.tool.util.ShareUtil
import com.dravetix.eye.base.BaseAdActivity
import com.dravetix.eye.databinding.ActivityShareBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShareActivity : BaseAdActivity<ActivityShareBinding>() {

    private var shareUrl: String? = null
    private var qrBitmap: Bitmap? = null

    /**
     * 生成二维码
     */
    private fun generateQrCode() {
        // Any exception from drawing is printed and qrBitmap stays null, which makes sharing fall
        // back to text.
        try {
            // Width and height are both 400, so the code is square.
            val size = 400
            qrBitmap = QrCodeUtil.createQrCode(
                shareUrl,
                size,
                size,
                "UTF-8",
                "H",
                "1",
                Color.BLACK,
                Color.WHITE
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 加载分享链接
     */
    private fun initData() {
        shareUrl = AccountUtil.getLoginData().getConfig(Constant.APP_DOWNLOAD_URL, "")

        // A value of only spaces counts as missing, so it is replaced too.
        if (shareUrl.isNullOrEmpty() || shareUrl!!.trim().isEmpty()) {
            // 兜底分享链接：配置中没有app_download_url时，默认取appName
            shareUrl = PublicUtil.getAppName()
        }

        // Runs on Main so progress and the image view are touched on the UI thread, while the
        // drawing moves to IO; the launch is tied to this activity's lifecycle.
        lifecycleScope.launch(Dispatchers.Main) {
            showProgress()
            withContext(Dispatchers.IO) {
                generateQrCode()
            }
            hideProgress()
            qrBitmap?.let {
                binding.ivQrCode.setImageBitmap(it)
            }
        }
    }

    /**
     * 设置分享按钮
     */
    private fun setupShareButton() {
        binding.tvShare.setOnClickListener {
            onShareClick(it)
        }
    }

    /**
     * 分享按钮点击事件
     */
    private fun onShareClick(view: View) {
        val title = "分享应用" + PublicUtil.getAppName()

        // A tap before the QR drawing finishes finds qrBitmap still null and shares the link text
        // instead.
        if (qrBitmap != null) {
            ShareUtil.shareBitmap(context, title, qrBitmap!!)
        } else {
            ShareUtil.shareText(context, title, shareUrl)
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        setTitleCenter("分享应用")

        setupShareButton()

        initData()
    }

    override fun createObserver() {
    }
}
