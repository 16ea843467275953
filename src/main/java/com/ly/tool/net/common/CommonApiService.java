package com.ly.tool.net.common;

import com.ly.tool.net.ApiResponse;
import com.ly.tool.net.BaseDto;
import com.ly.tool.net.DataResponse;
import com.ly.tool.net.common.dto.AddCameraDto;
import com.ly.tool.net.common.dto.AddFeedbackDto;
import com.ly.tool.net.common.dto.CameraOnlineDto;
import com.ly.tool.net.common.dto.ChangePasswordDto;
import com.ly.tool.net.common.dto.ConfirmOrderDto;
import com.ly.tool.net.common.dto.DeductTimeDto;
import com.ly.tool.net.common.dto.DeleteUserBySelfDto;
import com.ly.tool.net.common.dto.DownloadFileDto;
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

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

/**
 * 所有请求都在这里总管
 */
public interface CommonApiService {

    /**
     * 注册
     */
    @POST("/xly/webcloud/user/register")
    ApiResponse register(@Body RegisterUserDto params);

    /**
     * 注册并登录
     */
    @POST("/xly/webcloud/user/register_login")
    DataResponse<LoginVO> registerLogin(@Body RegisterUserDto params);

    /**
     * 用户登录
     */
    @POST("/xly/webcloud/user/login")
    DataResponse<LoginVO> login(@Body RegisterUserDto params);

    /**
     * 修改密码
     */
    @POST("/xly/webcloud/user/change_password")
    ApiResponse changePassword(@Body ChangePasswordDto params);

    /**
     * 上传文件
     * @return 上传成功的文件id
     */
    @Multipart
    @POST("/xly/webcloud/file/upload")
    DataResponse<Long> uploadFile(@Part MultipartBody.Part file);

    /**
     * 上传文件(永久保存)
     * @return 上传成功的文件id
     */
    @Multipart
    @POST("/xly/webcloud/file/upload_forever")
    DataResponse<Long> uploadFileForever(@Part MultipartBody.Part file);

    /**
     * 下载文件
     */
    @POST("/xly/webcloud/file/download")
    Call<ResponseBody> downloadFile(@Body DownloadFileDto downloadParams);

    /**
     * 下载其它文件
     */
    @GET
    Call<ResponseBody> downloadAnyFile(@Url String url);

    /**
     * 获取配置选项
     * @return 配置选项map,key,value
     */
    @POST("/xly/webcloud/config/configs")
    DataResponse<Map<String, String>> configs(@Body BaseDto base);

    // 用户中心--------------------------------------------------------------------------------------
    /**
     * 获取用户金币数量
     */
    @POST("/xly/webcloud/user/user_gold_coin")
    DataResponse<Integer> userGoldCoin(@Body BaseDto base);

    /**
     * 获取用户特权信息
     */
    @POST("/xly/webcloud/user/user_features")
    DataResponse<List<UserFeatureVO>> userFeatures(@Body BaseDto base);

    /**
     * 删除账号
     */
    @POST("/xly/webcloud/user/delete_user_by_self")
    ApiResponse deleteUserBySelf(@Body DeleteUserBySelfDto base);

    /**
     * 扣除时间
     */
    @POST("/xly/webcloud/mobilecameramonitor/deduct_time")
    DataResponse<List<UserFeatureVO>> deductTime(@Body DeductTimeDto base);

    /**
     * 摄像头上线
     */
    @POST("/xly/webcloud/mobilecameramonitor/camera_online")
    ApiResponse cameraOnline(@Body CameraOnlineDto base);

    /**
     * 摄像头下线
     */
    @POST("/xly/webcloud/mobilecameramonitor/camera_offline")
    ApiResponse cameraOffline(@Body CameraOnlineDto base);

    /**
     * 获取摄像头token
     */
    @POST("/xly/webcloud/mobilecameramonitor/get_token")
    DataResponse<TokenInfoVO> getToken(@Body GetTokenDto base);

    /**
     * 获取我的摄像头列表
     */
    @POST("/xly/webcloud/mobilecameramonitor/get_my_camera_list")
    DataResponse<List<MyCameraVO>> getMyCameraList(@Body BaseDto base);

    /**
     * 添加摄像头
     */
    @POST("/xly/webcloud/mobilecameramonitor/add_camera")
    ApiResponse addCamera(@Body AddCameraDto base);

    /**
     * 更新摄像头信息
     */
    @POST("/xly/webcloud/mobilecameramonitor/update_camera")
    ApiResponse updateCamera(@Body UpdateCameraDto base);

    /**
     * 移除摄像头
     */
    @POST("/xly/webcloud/mobilecameramonitor/remove_camera")
    ApiResponse removeCamera(@Body RemoveCameraDto base);

    /**
     * 获取阿里云oss的token
     */
    @POST("/xly/webcloud/alioss/token_info")
    DataResponse<TokenInfoVO> tokenInfo(@Body BaseDto base);

    // 订单中心--------------------------------------------------------------------------------------
    /**
     * 商品列表
     */
    @POST("/xly/webcloud/product/list")
    DataResponse<List<ProductVO>> productList(@Body ProductListDto listDto);

    /**
     * 查询某个订单状态
     */
    @POST("/xly/webcloud/order/order_status")
    DataResponse<OrderVO> orderStatus(@Body OrderStatusDto statusDto);

    /**
     * 确认订单
     */
    @POST("/xly/webcloud/order/confirm_order")
    DataResponse<ConfirmOrderVO> confirmOrder(@Body ConfirmOrderDto confirmDto);

    /**
     * 获取金币商品列表
     */
    @POST("/xly/webcloud/product/list_gold_coin")
    DataResponse<List<ProductVO>> listGoldCoin(@Body BaseDto base);

    /**
     * 获取奖励商品列表
     */
    @POST("/xly/webcloud/product/list_rewards")
    DataResponse<List<ProductVO>> listRewards(@Body BaseDto base);

    //其它--------------------------------------------------------------------------------------
    /**
     * 提交问题反馈
     */
    @POST("/xly/webcloud/feedback/addfeedback")
    ApiResponse addFeedback(@Body AddFeedbackDto base);
}
