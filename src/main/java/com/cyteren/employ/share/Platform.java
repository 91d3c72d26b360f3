package com.cyteren.employ.share;

/**
 * 平台定义。
 */
public enum Platform {
  /**
   * ShareManager shares only to WEIXIN, WEIXIN_CIRCLE and WEIBO, and logs in only with WEIXIN and
   * WEIBO.
   */
  WEIXIN,                 // 微信好友
  WEIXIN_CIRCLE,          // 微信朋友圈
  WEIBO,                  // 新浪微博
  QQ,                     // QQ好友
  QQZONE,                 // QQzone
  FACEBOOK,               // Facebook
  TWITTER,                // Twitter
  WEIXIN_PAY,             // 微信支付
  ALI_PAY                 // 支付宝支付
}
