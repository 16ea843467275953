package com.ly.tool.activity

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alipay.sdk.app.PayTask
import com.google.gson.Gson
import com.ly.tool.adapter.ProductAdapter
import com.ly.tool.base.BaseActivity
import com.ly.tool.constants.Constant
import com.ly.tool.constants.FeatureEnum
import com.ly.tool.constants.PayStatusEnum
import com.ly.tool.constants.PayTypeEnum
import com.ly.tool.databinding.ActivityPayBinding
import com.ly.tool.dialog.ConfirmDialog
import com.ly.tool.dialog.NotLoginTip
import com.ly.tool.ext.ensureLogin
import com.ly.tool.net.ApiResponse
import com.ly.tool.net.BaseDto
import com.ly.tool.net.HttpUtils
import com.ly.tool.net.common.ServiceApiKotlin
import com.ly.tool.net.common.bean.PayResult
import com.ly.tool.net.common.bean.WxPayAppOrderResult
import com.ly.tool.net.common.bean.WxPayExtraData
import com.ly.tool.net.common.dto.ConfirmOrderDto
import com.ly.tool.net.common.dto.OrderStatusDto
import com.ly.tool.net.common.vo.ConfirmOrderVO
import com.ly.tool.net.common.vo.ProductVO
import com.ly.tool.net.common.vo.OrderVO
import com.ly.tool.net.eventbus.PayResultEventBus
import com.ly.tool.net.eventbus.PaySucceedEventBus
import com.ly.tool.util.AccountUtil
import com.ly.tool.util.LogUtil
import com.ly.tool.util.NetworkUtils
import com.ly.tool.util.PublicUtil
import com.ly.tool.util.ToastUtil
import com.ly.tool.viewmodel.PayViewModel
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import statusbar.StatusBarUtil
import event.LoginSucceedEvent

/**
 * Purchase screen that lists products, confirms an order for Alipay or WeChat Pay through
 * PayViewModel, launches the matching payment SDK, then polls the server for the order status. It
 * finishes with RESULT_OK once the order is paid; it implements ProductAdapter.Callback and passes
 * itself to the adapter.
 */
class PayActivity : BaseActivity<ActivityPayBinding>(),ProductAdapter.Callback {

    /**
     * Background coroutines post into this view model's LiveData, and createObserver turns each
     * posted value into a main-thread handler call.
     */
    private val viewModelDelegate by viewModels<PayViewModel>()
    /**
     * Built at field initialisation with this activity as both context and callback.
     */
    private val productAdapter = ProductAdapter(this,this)
    /**
     * Assigned only by onProductListChanged, and only for a non-empty list.
     */
    private lateinit var productList: List<ProductVO>
    /**
     * Holds the pay method of the last button clicked; submitPayOrder reads it to pick the pay
     * type.
     */
    private var useAlipay:Boolean=false
    /**
     * Must be assigned by handleWxPayOrder or handleAlipayOrder before handleAlipayResult or
     * onWxPayResult read its order number; reading a lateinit before assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var confirmOrderVO: ConfirmOrderVO
    /**
     * Shared between the polling coroutine on the IO dispatcher and the activity, so it is atomic;
     * each pollOrderStatus call sets it again for its own order.
     */
    private val pollingActive = AtomicBoolean(true)
    private fun onAlipayClicked(view: View?) {
        useAlipay=true
        submitPayOrder()
    }

    private fun onWxPayClicked(view: View?) {
        useAlipay=false
        submitPayOrder()
    }

    /**
     * Checks the network first, then requires a selected product. A WeChat order goes through
     * wxConfirmOrder and an Alipay order through confirmOrder; each posts to its own LiveData,
     * which createObserver routes to handleWxPayOrder or handleAlipayOrder.
     */
    private fun submitPayOrder() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtil.show("请连接网络")
            return
        }
        val payTypeEnum = if (useAlipay) {
            PayTypeEnum.ALIPAY_APP
        } else {
            PayTypeEnum.WXPAY_APP
        }
        val selectedProduct = productAdapter.getSelectedProduct()
        if (selectedProduct!=null){
            // Sends the SKU, pay type, installed-app text and price; the two empty strings are
            // passed as they stand.
            val confirmOrderDto = ConfirmOrderDto(
                selectedProduct.getSku(),
                payTypeEnum,
                "",
                buildInstalledAppsText(),
                selectedProduct.getPrice(),
                ""
            )
            if (payTypeEnum==PayTypeEnum.WXPAY_APP){
                viewModelDelegate.wxConfirmOrder(confirmOrderDto)
            }else{
                viewModelDelegate.confirmOrder(confirmOrderDto)
            }
        }else{
            ToastUtil.show("请选择商品")
        }

    }

    /**
     * Parses paymentData as JSON into WxPayAppOrderResult and copies its fields into a PayReq.
     * extData carries the order number, product name and price as JSON. No payment outcome is read
     * here; onWxPayResult polls this order when a PayResultEventBus event arrives.
     */
    private fun handleWxPayOrder(order: ConfirmOrderVO) {
        confirmOrderVO=order
        lifecycleScope.launch(Dispatchers.IO) {
            // Reads the app id from the login config, defaulting to an empty string;
            // updatePayButtons hides the WeChat button when this value is empty.
            val wxappId = AccountUtil.getLoginData().getConfig(Constant.WXAPPID_KEY,"")
            val wxapi: IWXAPI = WXAPIFactory.createWXAPI(this@PayActivity, wxappId)
            val wxPayAppOrderResult = Gson().fromJson(
                order.paymentData,
                WxPayAppOrderResult::class.java
            )
            // The selected product is read again here to supply the name and price for extData.
            val selectedProduct = productAdapter.getSelectedProduct()
            val payReq = PayReq().apply {
                this.appId = wxPayAppOrderResult.appId
                this.partnerId = wxPayAppOrderResult.partnerId
                this.prepayId = wxPayAppOrderResult.prepayId
                this.packageValue = wxPayAppOrderResult.packageValue
                this.nonceStr = wxPayAppOrderResult.nonceStr
                this.timeStamp = wxPayAppOrderResult.timeStamp
                this.sign = wxPayAppOrderResult.sign
                this.extData = Gson().toJson(
                    WxPayExtraData(
                        order.orderNo,
                        selectedProduct.name,
                        selectedProduct.price
                    )
                )
            }
            // The app is registered with the same id before sendReq. sendReq's boolean only says
            // whether the request was dispatched, and it is logged but not acted on.
            wxapi.registerApp(wxappId)
            val send = wxapi.sendReq(payReq)
            if (send) {
                LogUtil.log("支付调起")
            } else {
                LogUtil.log("支付没调起")
            }
        }
    }
    /**
     * Runs payV2 on the IO dispatcher and posts the map it returns to extras. handleAlipayResult
     * then receives it on the main thread, with the order kept in confirmOrderVO.
     */
    private fun handleAlipayOrder(order: ConfirmOrderVO) {
        confirmOrderVO=order
        lifecycleScope.launch(Dispatchers.IO) {
            val alipay = PayTask(this@PayActivity)
            val result = alipay.payV2(order.paymentData, true)
            viewModelDelegate.extras.postValue(result)
        }
    }

    /**
     * Each status string listed here only shows a toast and stops, without polling. For example,
     * "6001" shows the cancel toast and the order is never queried.
     */
    private fun handleAlipayResult(extras: Map<String, String>) {
        val it = PayResult(extras)
        val resultInfo: String = it.getResult()
        val resultStatus = it.getResultStatus()
        if (TextUtils.equals(resultStatus, "4000")) {
            ToastUtil.show("订单支付失败")
        } else if (TextUtils.equals(resultStatus, "5000")) {
            ToastUtil.show("重复请求")
        } else if (TextUtils.equals(resultStatus, "6001")) {
            ToastUtil.show("用户取消")
        } else if (TextUtils.equals(resultStatus, "6002")) {
            ToastUtil.show("网络错误")
        } else if (TextUtils.equals(resultStatus, "其它")) {
            ToastUtil.show("其它支付错误")
        } else {
            // Any status not listed above, including an empty one, is settled by querying the
            // server for the order stored by handleAlipayOrder.
            pollOrderStatus(confirmOrderVO.getOrderNo())
        }
    }

    /**
     * Receives the apiResponse values posted by pollOrderStatus and hides the progress dialog
     * shown there. Success sets RESULT_OK and closes the screen; failure shows the message and
     * keeps the screen open.
     */
    private fun handlePayResponse(response: ApiResponse) {
        hideProgress()
        if (response.success()) {
            ToastUtil.show("支付成功")
            setResult(Activity.RESULT_OK)
            finish()
        } else {
            ToastUtil.show(response.message)
        }
    }


    /**
     * Called both from the Alipay result and from the WeChat event. PENDING waits 3 seconds and
     * queries again. PAID refreshes the user features, saves them, broadcasts PaySucceedEventBus
     * and posts ok. REFUNDED and CLOSED post a failure message. Each of these three ends the loop,
     * and its posted value reaches handlePayResponse.
     */
    private fun pollOrderStatus(orderNo: String) {
        showProgress("温馨提示", "正在同步支付数据,请稍后...", true)
        val apiService = HttpUtils.getService(ServiceApiKotlin::class.java)
        pollingActive.set(true)
        lifecycleScope.launch(Dispatchers.IO) {
            // pollingActive is set for each order and is only cleared by a PAID, REFUNDED or CLOSED status,
            // so a failed request or an unmatched status repeats the query at once without the 3
            // second wait.
            while (pollingActive.get()) {
                val response = apiService.orderStatus(
                    OrderStatusDto(orderNo)
                )
                if (response.success()) {
                    val orderVO = response.data as OrderVO
                    when (orderVO.payStatus) {
                        PayStatusEnum.PENDING -> {
                            //稍后再查
                            try {
                                // Blocks an IO dispatcher thread for the wait instead of
                                // suspending the coroutine.
                                Thread.sleep(3000)
                            } catch (e: InterruptedException) {
                                e.printStackTrace()
                            }
                        }

                        PayStatusEnum.PAID -> {
                            pollingActive.set(false)
                            // The loop is already stopped at this point, so a failed feature
                            // request is not retried; the posted message asks the user to try
                            // again.
                            val userFeatureResponse = apiService.userFeatures(BaseDto())
                            if (userFeatureResponse.success()) {
                                // Read-modify-write of the stored login data, so later
                                // AccountUtil.hasFeature checks see the purchased features.
                                var loginData = AccountUtil.getLoginData()
                                loginData.userFeatures = userFeatureResponse.data
                                AccountUtil.saveLoginData(loginData)
                                EventBus.getDefault().post(PaySucceedEventBus())
                                viewModelDelegate.apiResponse.postValue(ApiResponse.ok())
                            } else {
                                viewModelDelegate.apiResponse.postValue(ApiResponse.fail("支付成功,获取信息出错,请重试"))
                            }
                        }

                        PayStatusEnum.REFUNDED -> {
                            pollingActive.set(false)
                            viewModelDelegate.apiResponse.postValue(ApiResponse.fail("已退款"))
                        }

                        PayStatusEnum.CLOSED -> {
                            pollingActive.set(false)
                            viewModelDelegate.apiResponse.postValue(ApiResponse.fail("交易已关闭"))
                        }

                        else -> {

                        }
                    }
                }
            }
        }
    }

    /**
     * The result reports both apps in a fixed order. For example, with only Alipay installed it
     * yields "有 支付宝；无 微信。".
     */
    private fun buildInstalledAppsText(): String {
        val stringBuffer = StringBuffer()
        if (PublicUtil.checkApkExist("com.eg.android.AlipayGphone")) {
            stringBuffer.append("有 支付宝；")
        } else {
            stringBuffer.append("无 支付宝；")
        }
        if (PublicUtil.checkApkExist("com.tencent.mm")) {
            stringBuffer.append("有 微信。")
        } else {
            stringBuffer.append("无 微信。")
        }
        return stringBuffer.toString()
    }
    /**
     * Attaches the adapter created at field initialisation, with a vertical linear layout.
     */
    private fun setupRecyclerView() {
        binding.recycler.setAdapter(productAdapter)
        binding.recycler.setLayoutManager(LinearLayoutManager(this))
    }

    /**
     * Re-runs init after a later login, so every setup step repeats, including the VIP dialog
     * check and loadProducts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginSucceed(loginSucceedEvent: LoginSucceedEvent){
        init(null)
    }

    /**
     * Runs on every resume, so a logout elsewhere is noticed when the user returns. NotLoginTip
     * gets an empty first action and finish as its second.
     */
    override fun onResume() {
        super.onResume()
        if (!AccountUtil.isLogin()){
            NotLoginTip.instance.show(context,{},{finish()})
        }
    }

    /**
     * Delivered on the main thread. Success polls the order saved by handleWxPayOrder; failure
     * only shows the event's message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWxPayResult(event: PayResultEventBus){
        if (event.isSucceed()){
            pollOrderStatus(confirmOrderVO.getOrderNo())
        }else{
            ToastUtil.show(event.getMsg())
        }
    }
    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * Both buttons start hidden and are shown by the flags. For example, with Alipay not disabled,
     * a non-empty app id, WeChat installed and the Alipay app also installed, only Alipay is
     * shown. viewSpace is hidden whenever either button stays hidden.
     */
    private fun updatePayButtons() {
        val disableAlipay = AccountUtil.getLoginData().getConfigBoolean(Constant.disableAlipay_KEY,false)
        val disableWxpay = TextUtils.isEmpty(AccountUtil.getLoginData().getConfig(Constant.WXAPPID_KEY, ""))
        binding.llAliPay.setVisibility(View.GONE)
        binding.llWxPay.setVisibility(View.GONE)
        val showAliPay = !disableAlipay
        if (showAliPay) {
            binding.llAliPay.setVisibility(View.VISIBLE)
        }
        var showWxPay = !disableWxpay
        if (showAliPay) {
            // With Alipay available, WeChat Pay is only offered when WeChat is installed and Alipay is not
            showWxPay = showWxPay && PublicUtil.isWeixinAvilible(context) && !PublicUtil.isAliPayInstalled(context)
        }
        if (showWxPay) {
            binding.llWxPay.setVisibility(View.VISIBLE)
        }
        if (!showAliPay || !showWxPay) {
            binding.viewSpace.setVisibility(View.GONE)
        }
    }
    /**
     * Warns about buying again when the user already has EYE_PROTECTION, the same feature whose
     * products init loads.
     */
    private fun bindClickListeners() {
        binding.llAliPay.setOnClickListener(this::onAlipayClicked)
        binding.llWxPay.setOnClickListener(this::onWxPayClicked)
        if (AccountUtil.hasFeature(FeatureEnum.EYE_PROTECTION)){
            ConfirmDialog.Builder(context,"温馨提示","当前已是VIP，请谨慎购买。","我知道了").show(false)
        }
    }

    /**
     * Pre-checks and selects the first product, so submitPayOrder has a selection without a tap.
     * An empty list shows a toast and leaves the adapter's previous products in place.
     */
    private fun onProductListChanged(products: List<ProductVO>) {
        if (products.isEmpty()){
            ToastUtil.show("无商品列表")
            return
        }
        productList=products
        productList[0].setChecked(true)
        productAdapter.setSelectedProduct(productList[0])
        productAdapter.setProducts(productList)
    }
    /**
     * Routes products to the list, each confirm-order result to its SDK launcher, extras to the
     * Alipay result check, and apiResponse to the final outcome.
     */
    override fun createObserver() {
        useRequest(viewModelDelegate)
        viewModelDelegate.products.observe(this, this::onProductListChanged)
        viewModelDelegate.wxConfirmOrderResult.observe(this,this::handleWxPayOrder)
        viewModelDelegate.confirmOrderResult.observe(this,this::handleAlipayOrder)
        viewModelDelegate.extras.observe(this,this::handleAlipayResult)
        viewModelDelegate.apiResponse.observe(this,this::handlePayResponse)
    }

    /**
     * Top padding is applied before the login check. The remaining setup runs only in
     * ensureLogin's first callback, and the second callback closes the screen.
     */
    override fun init(bundle: Bundle?) {
        StatusBarUtil.setTopPadding(this,0,binding.topLayout)
        ensureLogin({
            bindClickListeners()
            updatePayButtons()
            setupRecyclerView()
            viewModelDelegate.loadProducts(FeatureEnum.EYE_PROTECTION)
        },{
            finish()
        })
    }
}
