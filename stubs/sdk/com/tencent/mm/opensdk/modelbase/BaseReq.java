// Stand-in for the WeChat open SDK's request base class (WeChat cannot run here): the type sendReq takes.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
}
