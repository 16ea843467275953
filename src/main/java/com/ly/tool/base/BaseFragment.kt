/*
 * Fragment counterpart of the base activity: onCreateView inflates the binding named by the
 * generic argument, registers with EventBus if requested, calls createObserver, wires optional
 * title views found in the binding root, calls init and returns the root. Teardown happens in
 * onDestroyView, so the EventBus registration and progress dialog follow the view, not the
 * fragment instance. The title's back area has no default action; a click does something only when
 * a handler is supplied.
 */
package com.ly.tool.base

import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import com.ly.tool.R
import com.ly.tool.net.RequestFailTip
import com.ly.tool.net.common.LoadState
import java.lang.reflect.ParameterizedType
import org.greenrobot.eventbus.EventBus

abstract class BaseFragment<VB : ViewBinding> : Fragment() {

    private var loadingDialog: ProgressDialog? = null

    private var llReturn: View? = null
    private var llRight: View? = null
    private var tvTitle: TextView? = null
    private var tvTitleCenter: TextView? = null
    private var tvRight: TextView? = null
    private var ivReturn: ImageView? = null
    private var ivRight: ImageView? = null

    /**
     * Reassigned on every onCreateView, so after a view is recreated it refers to the newest one.
     */
    lateinit var binding: VB

    //自定义点击返回事件
    private var returnClick: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // 1. 初始化ViewBinding
        initViewBinding()
        // 2. 初始化事件监听
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // 3. 初始化监听
        createObserver()
        // 4. 初始化ActionBar
        initTitleViews(binding.root)
        // 5. 初始化Fragment
        init(savedInstanceState)

        return binding.root
    }

    override fun onDestroyView() {
        destroyProgress()
        if (useEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroyView()

    }

    protected open fun useEventBus(): Boolean = false


    /**
     * 创建监听
     */
    abstract fun createObserver()

    /**
     * 初始化 UI
     */
    abstract fun init(savedInstanceState: Bundle?)

    private fun initViewBinding() {
        val type = javaClass.genericSuperclass
        if (type is ParameterizedType) {
            try {
                // 获取ViewBinding类型
                val viewBindingClass = (type.actualTypeArguments[0] as Class<*>)
                // 通过反射获取inflate方法
                val method = viewBindingClass.getMethod("inflate", LayoutInflater::class.java)
                // 调用inflate方法初始化binding
                binding = method.invoke(null, layoutInflater) as VB
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun initTitleViews(layoutView: View) {
        llReturn = layoutView.findViewById<View>(R.id.llReturn)
        ivReturn = layoutView.findViewById<ImageView>(R.id.ivReturn)
        llRight = layoutView.findViewById<View>(R.id.llRight)
        tvTitle = layoutView.findViewById<TextView>(R.id.tvTitle)
        tvTitleCenter = layoutView.findViewById<TextView>(R.id.tvTitleCenter)
        tvRight = layoutView.findViewById<TextView>(R.id.tvRight)
        ivRight = layoutView.findViewById<ImageView>(R.id.ivRight)

        setTitleReturn()
    }

    //默认点击返回的方法
    fun setTitleReturn(returnClick: (() -> Unit)? = null) {
        llReturn?.setOnClickListener {
            if (returnClick != null) {
                returnClick.invoke()
            } else {
                this.returnClick?.invoke() ?: return@setOnClickListener
            }
        }
    }








    protected open fun showProgress() {
        showProgressDialog("", "加载中...", true)
    }

    protected open fun hideProgress() {
        loadingDialog?.dismiss()
    }

    protected open fun showProgressDialog(title: String, msg: String, cancel: Boolean) {
        // The dialog is built from the fragment's context, so this needs the fragment to be
        // attached.
        if (loadingDialog == null) {
            loadingDialog = ProgressDialog(context)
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

    protected open fun destroyProgress() {
        hideProgress()
        // Clearing the reference makes the next showProgressDialog create a new dialog.
        loadingDialog = null
    }

    /**
     * 统一处理 VM 请求
     */
    protected open fun <E : BaseViewModel> useRequest(viewModel: E) {
        // 加载状态变化事件
        viewModel.loadStateEvent.observe(this, Observer { loadState ->
            when (loadState) {
                is LoadState.Loading -> showProgress()
                is LoadState.Succeed -> hideProgress()
                is LoadState.Fail -> {
                    hideProgress()
                    // requireContext throws if the fragment is detached when a failure state
                    // arrives.
                    RequestFailTip.execute(requireContext(), loadState)
                }
            }
        })
    }
}
