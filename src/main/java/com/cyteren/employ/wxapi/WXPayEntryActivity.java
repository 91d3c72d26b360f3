package com.cyteren.employ.wxapi;

/**
 * The WeChat app answers a payment here; like a login or a share, the answer goes to ShareManager.
 */
public class WXPayEntryActivity extends WXEntryActivity {
}
