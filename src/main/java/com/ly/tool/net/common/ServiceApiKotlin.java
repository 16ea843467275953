package com.ly.tool.net.common;

import com.ly.tool.net.ApiResponse;
import com.ly.tool.net.BaseDto;
import com.ly.tool.net.DataResponse;
import com.ly.tool.net.common.dto.AddCameraDto;
import com.ly.tool.net.common.dto.AddFeedbackDto;
import com.ly.tool.net.common.dto.CameraOnlineDto;
import com.ly.tool.net.common.dto.ConfirmOrderDto;
import com.ly.tool.net.common.dto.DeductTimeDto;
import com.ly.tool.net.common.dto.DeleteUserBySelfDto;
import com.ly.tool.net.common.dto.GetTokenDto;
import com.ly.tool.net.common.dto.OrderStatusDto;
import com.ly.tool.net.common.dto.ProductListDto;
import com.ly.tool.net.common.dto.RegisterUserDto;
import com.ly.tool.net.common.dto.RemoveCameraDto;
import com.ly.tool.net.common.dto.UpdateCameraDto;
import com.ly.tool.net.common.vo.ConfirmOrderVO;
import com.ly.tool.net.common.vo.LoginVO;
import com.ly.tool.net.common.vo.MyCameraVO;
import com.ly.tool.net.common.vo.OrderVO;
import com.ly.tool.net.common.vo.ProductVO;
import com.ly.tool.net.common.vo.TokenInfoVO;
import com.ly.tool.net.common.vo.UserFeatureVO;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 所有请求都在这里总管, 供Kotlin协程调用
 */
public interface ServiceApiKotlin {

    /**
     * 注册
     */
    @POST("/xly/webcloud/user/register")
    Object register(@Body RegisterUserDto params, Continuation<? super ApiResponse> continuation);

    /**
     * 注册并登录
     */
    @POST("/xly/webcloud/user/register_login")
    Object registerLogin(@Body RegisterUserDto params, Continuation<? super DataResponse<LoginVO>> continuation);

    /**
     * 用户登录
     */
    @POST("/xly/webcloud/user/login")
    Object login(@Body RegisterUserDto params, Continuation<? super DataResponse<LoginVO>> continuation);

    /**
     * 获取配置选项
     */
    @POST("/xly/webcloud/config/configs")
    Object configs(@Body BaseDto base, Continuation<? super DataResponse<Map<String, String>>> continuation);

    // 用户中心--------------------------------------------------------------------------------------
    /**
     * 获取用户特权信息
     */
    @POST("/xly/webcloud/user/user_features")
    Object userFeatures(@Body BaseDto base, Continuation<? super DataResponse<List<UserFeatureVO>>> continuation);

    /**
     * 删除账号
     */
    @POST("/xly/webcloud/user/delete_user_by_self")
    Object deleteUserBySelf(@Body DeleteUserBySelfDto base, Continuation<? super ApiResponse> continuation);

    /**
     * 扣除时间
     */
    @POST("/xly/webcloud/mobilecameramonitor/deduct_time")
    Object deductTime(@Body DeductTimeDto base, Continuation<? super DataResponse<List<UserFeatureVO>>> continuation);

    /**
     * 摄像头上线
     */
    @POST("/xly/webcloud/mobilecameramonitor/camera_online")
    Object cameraOnline(@Body CameraOnlineDto base, Continuation<? super ApiResponse> continuation);

    /**
     * 摄像头下线
     */
    @POST("/xly/webcloud/mobilecameramonitor/camera_offline")
    Object cameraOffline(@Body CameraOnlineDto base, Continuation<? super ApiResponse> continuation);

    /**
     * 获取摄像头token
     */
    @POST("/xly/webcloud/mobilecameramonitor/get_token")
    Object getToken(@Body GetTokenDto base, Continuation<? super DataResponse<TokenInfoVO>> continuation);


    /**
     * 获取我的摄像头列表
     */
    @POST("/xly/webcloud/mobilecameramonitor/get_my_camera_list")
    Object getMyCameraList(@Body BaseDto base, Continuation<? super DataResponse<List<MyCameraVO>>> continuation);

    /**
     * 添加摄像头
     */
    @POST("/xly/webcloud/mobilecameramonitor/add_camera")
    Object addCamera(@Body AddCameraDto base, Continuation<? super ApiResponse> continuation);

    /**
     * 更新摄像头信息
     */
    @POST("/xly/webcloud/mobilecameramonitor/update_camera")
    Object updateCamera(@Body UpdateCameraDto base, Continuation<? super ApiResponse> continuation);

    /**
     * 移除摄像头
     */
    @POST("/xly/webcloud/mobilecameramonitor/remove_camera")
    Object removeCamera(@Body RemoveCameraDto base, Continuation<? super ApiResponse> continuation);

    // 订单中心--------------------------------------------------------------------------------------
    /**
     * 商品列表
     */
    @POST("/xly/webcloud/product/list")
    Object productList(@Body ProductListDto listDto, Continuation<? super DataResponse<List<ProductVO>>> continuation);

    /**
     * 查询某个订单状态
     */
    @POST("/xly/webcloud/order/order_status")
    Object orderStatus(@Body OrderStatusDto statusDto, Continuation<? super DataResponse<OrderVO>> continuation);

    /**
     * 确认订单
     */
    @POST("/xly/webcloud/order/confirm_order")
    Object confirmOrder(@Body ConfirmOrderDto confirmDto, Continuation<? super DataResponse<ConfirmOrderVO>> continuation);

    //其它--------------------------------------------------------------------------------------
    /**
     * 提交问题反馈
     */
    @POST("/xly/webcloud/feedback/addfeedback")
    Object addFeedback(@Body AddFeedbackDto base, Continuation<? super ApiResponse> continuation);
}
