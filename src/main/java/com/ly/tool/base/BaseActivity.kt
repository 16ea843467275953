/*
 * Base for view-binding activities: onCreate inflates the binding type named in the subclass's
 * generic argument and shows it, then calls createObserver, looks up optional title-bar views and
 * finally calls init, so subclasses can use binding and the title helpers inside init. The title
 * helpers act only on views the layout actually contains and otherwise do nothing. useRequest ties
 * a view model's load state to one lazily created progress dialog, which onDestroy dismisses along
 * with any EventBus registration.
 */
package com.ly.tool.base

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.ly.tool.R
import com.ly.tool.net.RequestFailTip
import com.ly.tool.net.common.LoadState
import com.ly.tool.util.PublicUtil
import java.lang.reflect.ParameterizedType
import org.greenrobot.eventbus.EventBus

abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {

    /**
     * Set by initViewBinding before setContentView; if reflection fails it stays uninitialized and
     * the next access throws.
     */
    lateinit var binding: VB

    private var loadingDialog: ProgressDialog? = null

    private var llReturn: View? = null
    private var llRight: View? = null
    private var tvTitle: TextView? = null
    private var tvTitleCenter: TextView? = null
    private var ivReturn: ImageView? = null
    private var tvRight: TextView? = null
    private var ivRight: ImageView? = null

    /**
     * Assigned to this in onCreate, so it cannot be read before then, for example from field
     * initializers.
     */
    lateinit var context: Context


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 1. 初始化ViewBinding
        initViewBinding()
        setContentView(binding.root)
        context = this
        // 2. 初始化事件监听
        if (useEventBus()) {
            EventBus.getDefault().register(this)
        }
        // 3. 初始化监听
        createObserver()
        // 4. 初始化ActionBar
        initTitle()
        // 5. 初始化Activity
        init(savedInstanceState)
    }

    override fun onDestroy() {
        destroyProgress()
        // Must return the same value as during onCreate, so that unregister pairs with the
        // registration made there.
        if (useEventBus()) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    protected open fun useEventBus(): Boolean {
        return false
    }

    /**
     * 创建监听
     */
    abstract fun createObserver()

    /**
     * 初始化 UI
     */
    abstract fun init(savedInstanceState: Bundle?)

    private fun initViewBinding() {
        // Only the direct superclass is inspected, so this works when the concrete activity
        // extends BaseActivity<SomeBinding> itself; through an intermediate generic class the
        // argument is not a Class and the cast throws.
        val superclass = javaClass.genericSuperclass
        if (superclass is ParameterizedType) {
            try {
                // 获取ViewBinding类型
                val viewBindingClass = (superclass.actualTypeArguments[0] as Class<*>)
                // 通过反射获取inflate方法
                val method = viewBindingClass.getMethod("inflate", LayoutInflater::class.java)
                // 调用inflate方法初始化binding
                binding = method.invoke(null, layoutInflater) as VB
            } catch (e: Exception) {
                // Failure is only logged; binding then stays unset and
                // setContentView(binding.root) in onCreate throws.
                e.printStackTrace()
            }
        }
    }

    protected open fun showProgress(title: String, msg: String, cancel: Boolean) {
        // One dialog is reused: it is created on first use, its title, message and cancelable flag
        // are updated on every call, and show runs only when it is not already visible, so
        // repeated Loading states never stack dialogs.
        if (loadingDialog == null) {
            loadingDialog = ProgressDialog(this)
        }
        loadingDialog?.let {
            it.setTitle(title)
            it.setMessage(msg)
            it.setCancelable(cancel)

            if (!it.isShowing) {
                it.show()
            }
        }
    }

    protected open fun hideProgress() {
        loadingDialog?.dismiss()
    }

    /**
     * 销毁 Progress
     */
    protected open fun destroyProgress() {
        hideProgress()
        // Dropping the reference after dismiss makes a later showProgress build a fresh dialog.
        loadingDialog = null
    }

    fun initTitle() {
        // findViewById returns null when the layout has no such view, which is why every title
        // helper uses safe calls.
        llReturn = findViewById<View>(R.id.llReturn)
        ivReturn = findViewById<ImageView>(R.id.ivReturn)
        llRight = findViewById<View>(R.id.llRight)
        tvTitle = findViewById<TextView>(R.id.tvTitle)
        tvTitleCenter = findViewById<TextView>(R.id.tvTitleCenter)
        tvRight = findViewById<TextView>(R.id.tvRight)
        ivRight = findViewById<ImageView>(R.id.ivRight)

        setReturn()
    }


    /**
     * Overrides Activity.setTitle so plain title calls write into the custom tvTitle instead of
     * the window title.
     */
    override fun setTitle(title: CharSequence) {
        tvTitle?.text = title
    }

    fun setTitle(title: CharSequence, returnshow: Boolean, isBold: Boolean = false) {
        tvTitle?.apply {
            text = title
            if (isBold) setTitleBold()
        }
        llReturn?.visibility = if (returnshow) View.VISIBLE else View.GONE
    }

    fun setTitleCenter(title: CharSequence, returnshow: Boolean) {
        tvTitleCenter?.text = title
        llReturn?.visibility = if (returnshow) View.VISIBLE else View.GONE
    }

    fun setTitleCenter(title: String) {
        tvTitleCenter?.text = title
    }

    /**
     * Bolds both title views, not only the one the caller set.
     */
    fun setTitleBold() {
        tvTitle?.let {
            PublicUtil.setTextViewBold(it)
        }
        tvTitleCenter?.let {
            PublicUtil.setTextViewBold(it)
        }
    }

    //默认点击返回的方法
    private fun setReturn() {
        // Routed through an open method so subclasses can replace the back action; the default
        // calls onBackPressed.
        llReturn?.setOnClickListener { this@BaseActivity.setTitleReturnClick() }
    }

    protected open fun setTitleReturnClick() {
        onBackPressed()
    }

    fun setRightShow(rightShow: Boolean) {
        llRight?.visibility = if (rightShow) View.VISIBLE else View.GONE
    }

    /**
     * 设置右边字体显示 默认不显示图标
     */
    fun setTitleRight(title: CharSequence) {
        setRightShowImageView(false)
        tvRight?.let {
            it.text = title
        }
    }

    /**
     * 设置右边图片显示
     */
    fun setTitleRightImageView(resource: Int) {
        setRightShowImageView(true)
        ivRight?.setImageResource(resource)
    }

    /**
     * Always shows the right area first; the text/icon swap runs only when both views exist, e.g.
     * true hides tvRight and shows ivRight.
     */
    fun setRightShowImageView(rightShow: Boolean) {
        setRightShow(true)
        if (tvRight != null && ivRight != null) {
            tvRight?.visibility = if (rightShow) View.GONE else View.VISIBLE
            ivRight?.visibility = if (rightShow) View.VISIBLE else View.GONE
        }
    }

    /**
     * 统一处理 VM 请求
     */
    protected open fun <E : BaseViewModel> useRequest(viewModel: E) {
        // Observed with this activity as lifecycle owner; Fail hides the dialog first and then
        // passes the failure state and context to RequestFailTip.
        viewModel.loadStateEvent.observe(this) { loadState ->
            when (loadState) {
                is LoadState.Loading -> showProgress()
                is LoadState.Succeed -> hideProgress()
                is LoadState.Fail -> {
                    hideProgress()
                    RequestFailTip.execute(context, loadState)
                }
            }
        }
    }

    protected open fun showProgress() {
        showProgress("", "加载中...", true)
    }
}
