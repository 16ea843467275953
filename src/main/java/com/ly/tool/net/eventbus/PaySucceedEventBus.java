package com.ly.tool.net.eventbus;

/**
 * 支付成功且特权已刷新后发送的事件
 */
public class PaySucceedEventBus {
}
