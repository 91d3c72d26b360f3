package com.cyteren.employ.share;

/**
 * 授权、分享及支付结果回调接口。
 */
public interface ShareCallback {
  /**
   * 操作成功。
   */
  void onSuccess(String code);

  /**
   * 操作失败。
   */
  void onFailure(String code, String error);
}
