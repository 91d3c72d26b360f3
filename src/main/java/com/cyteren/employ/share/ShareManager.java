/*
 * Drives WeChat and Weibo sharing, WeChat and Weibo login, and WeChat and Alipay payment from one
 * shared instance whose fields carry the current request. init must run first, since it creates
 * wxApi and authHelper and installs the Weibo SDK. Each share entry point stores context, url,
 * title and description, obtains shareBitmap from a resource, from a URL via ImageLoader or from
 * the caller, then dispatches by platform to a WeChat request or to WBShareActivity.
 * shareWeiboTextAndImage and shareWeiboWebpage build a Weibo message from the same fields for a
 * given WbShareHandler. Results return through handleIntent to onResp and through
 * handleWeiboIntent to the onWb callbacks; successful shares notify platformListener and request a
 * share reward.
 */
package com.cyteren.employ.share;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.cyteren.employ.R;
import com.cyteren.employ.WBShareActivity;
import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.bean.PayWeChatBean;
import com.cyteren.employ.ui.message.model.IntValueHolder;
import com.cyteren.employ.ui.mine.enterprise.model.BaseResultActionCallbacks;
import com.cyteren.employ.ui.mine.enterprise.presenter.ShareRewardRequest;
import com.cyteren.employ.util.UserPrefs;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Map;

public class ShareManager
    implements BaseResultActionCallbacks.BaseResultActionListener,
    WbShareCallback, IWXAPIEventHandler {

  /**
   * Holds the Context from the latest share or login call; the Weibo paths cast it to Activity, so
   * it must be one there.
   */
  private Context       context;
  private String        url;                    // 点击内容应转到的网页。
  private String        title;                  // 分享标题。
  private String        text;                   // 微博分享文字。
  private String        description;            // 分享内容。
  private String        imageUrl;               // 图片地址。
  private int           resourceId;
  /**
   * Set by every share entry point before dispatch; WeChat thumbnails are compressed from it, and
   * Weibo image and webpage objects use it as is.
   */
  private Bitmap        shareBitmap;            // 分享图像
  /**
   * Set by login and read only by startLogin.
   */
  private Platform      platform;

  /**
   * Replaced by each login or payment call, so WeChat and Alipay results go to whichever callback
   * was set last; the share entry points never set it.
   */
  private ShareCallback callback;
  private IWXAPI        wxApi;

  // 微博分享模式，0 为图文或网页，其他为单图
  private int shareMode;
  /**
   * Created in init, so reportShare depends on init having run.
   */
  private ShareRewardRequest authHelper;
  private SsoHandler weiboSsoHandler;     // SSO登录

  /**
   * Optional; when null, share successes still trigger the reward request but no listener is told.
   */
  private PlatformListener platformListener;

  /**
   * Shrinks a bitmap for use as a thumbnail. It JPEG-encodes the bitmap at quality 100 (80 if the
   * result is over 1024 KB), reads only the bounds, then decodes again with a sample size of the
   * longer side divided by 200, truncated. Example: 1080 x 720 gives 1080 / 200 = 5.4, so size 5;
   * 150 x 100 takes the else branch and keeps size 1. A new bitmap is returned and the input is
   * only read.
   */
  public static Bitmap compressBitmap(Bitmap bitMap) {
    int refWidthHeight = 200;
    int size;
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    bitMap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
    // Because of integer division, the 80 quality pass starts at 1025 KB, that is 1,049,600 bytes.
    if (baos.toByteArray().length / 1024 > 1024) {//判断如果图片大于1M,进行压缩避免在生成图片（BitmapFactory.decodeStream）时溢出
        baos.reset();//重置baos即清空baos
        bitMap.compress(Bitmap.CompressFormat.JPEG, 80, baos);//这里按80%质量压缩，把压缩后的数据存放到baos中
    }
    ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
    BitmapFactory.Options newOpts = new BitmapFactory.Options();
    //开始读入图片，此时把options.inJustDecodeBounds 设回true了
    newOpts.inJustDecodeBounds = true;
    // This pass only fills outWidth and outHeight.
    Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
    newOpts.inJustDecodeBounds = false;
    int w = newOpts.outWidth;//缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
    int h = newOpts.outHeight;
    if (w > h && w > refWidthHeight) {//如果宽度大的话根据宽度固定大小缩放
        size = (int) (newOpts.outWidth / (float) refWidthHeight);
    } else if (w < h && h > refWidthHeight) {//如果高度高的话根据高度固定大小缩放
        size = (int) (newOpts.outHeight / (float) refWidthHeight);
    } else if (w == h && w > refWidthHeight) {//宽高相等时根据宽度固定大小缩放
        size = (int) (newOpts.outWidth / (float) refWidthHeight);
    } else {
        size = 1;
    }
    if (size <= 0) {
        size = 1;
    }
    newOpts.inSampleSize = size;//设置缩放比例
    //重新读入图片，读取缩放后的bitmap，注意这次要把options.inJustDecodeBounds 设为 false
    isBm = new ByteArrayInputStream(baos.toByteArray());
    bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
    return bitmap;
}

  /**
   * Fields persist between calls on this shared instance, so each entry point overwrites the
   * fields it uses.
   */
  public  static ShareManager getInstance() {
    if(null == instance) {
      instance = new ShareManager();
    }

    return instance;
  }

  private static ShareManager instance;

  // 分享图片到各个平台
  public void shareImageResource(Context context, String url, String title,
  String text, int resourceId, String description, Platform platform) {

    this.context = context;
    this.title = title;
    this.text = text;
    this.resourceId = resourceId;
    this.description = description;
    this.url = url;

    loadResourceAndShare(resourceId, platform, text);
  }

  /**
   * The text argument becomes the share title and the title argument becomes the description; the
   * text field is not updated here.
   */
  public void shareImageUrl(Context context, String url, String text, String imageUrl, String title, Platform platform) {
    this.context = context;
    this.title = text;
    this.imageUrl = imageUrl;
    this.description = title;
    this.url = url;

    loadImageAndShare(imageUrl, platform);
  }

  // 传递Bitmap分享
  public void shareWithBitmap(Context context, String url,
      String title, Bitmap bitmap, String description, Platform platform) {

    this.context = context;
    this.title = title;
    this.description = description;
    this.url = url;
    this.shareBitmap = bitmap;
    // An empty imageUrl makes shareWeiboWebpage add no separate image object, and
    // shareWeiboTextAndImage then adds one only if the given bitmap is non-null.
    this.imageUrl = "";

    dispatchShareDirect(platform);
  }

  /**
   * Sends a webpage card to WeChat Moments with a compressed thumbnail and then recycles
   * shareBitmap itself, so the next share must supply a fresh bitmap before anything reads it. A
   * millisecond timestamp serves as the transaction id.
   */
  private void shareWeChatTimeline() {
    WXWebpageObject webpageObject = new WXWebpageObject();
    webpageObject.webpageUrl = url;
    WXMediaMessage shareMsg = new WXMediaMessage(webpageObject);
    shareMsg.title = title;
    shareMsg.description = description;
    shareMsg.setThumbImage(compressBitmap(shareBitmap));
    shareBitmap.recycle();

    SendMessageToWX.Req req = new SendMessageToWX.Req();
    req.transaction = String.valueOf(System.currentTimeMillis());
    req.message = shareMsg;
    req.scene = SendMessageToWX.Req.WXSceneTimeline;

    wxApi.sendReq(req);
  }

  /**
   * Only cancellation is reported, as a failure tagged "Weibo"; auth success and errors reach no
   * callback here.
   */
  private class WeiboAuthListener implements WbAuthListener {

    @Override
    public void cancel() {
      // Relies on callback having been set by login, which is the only route to
      // startWeiboSsoLogin.
      callback.onFailure("Weibo", "");
    }

    @Override
    public void onFailure(WbConnectErrorMessage errorMessage) {
    }

    @Override
    public void onSuccess(Oauth2AccessToken token) {
    }

  }

  /**
   * The text field and the URL are joined by one space, so text "Hi" and url "u" give "Hi u"; a
   * null text becomes the word null.
   */
  private TextObject buildTextObject() {
    TextObject textObject = new TextObject();
    textObject.text = text + " " + url;
    return textObject;
  }

  /**
   * The default text repeats the description, and the thumbnail is shareBitmap unscaled.
   */
  private WebpageObject buildWebpageObject() {
    WebpageObject webpageObject = new WebpageObject();
    // webpage params
    webpageObject.title = title;
    webpageObject.description = description;
    webpageObject.setThumbImage(shareBitmap);
    webpageObject.actionUrl = url;
    webpageObject.defaultText = description;
    return webpageObject;
  }

  private ImageObject buildImageObject() {
    //添加图片
    ImageObject imageObject = new ImageObject();
    imageObject.setImageObject(shareBitmap);

    return imageObject;
  }

  /**
   * Builds the same content as buildImageObject; it is used when shareMode is non-zero.
   */
  private ImageObject buildSingleImageObject() {
    ImageObject imageObject = new ImageObject();
    imageObject.setImageObject(shareBitmap);
    return imageObject;
  }

  /**
   * Decodes the resource synchronously on the calling thread, then dispatches with the Weibo path
   * that passes type 1.
   */
  private void loadResourceAndShare(int resId, Platform platform, String text) {
    shareBitmap = BitmapFactory.decodeResource(context.getResources(), resId);
    dispatchShare(platform);
  }

  // 按平台分发分享，微博分享时附带 type 参数
  private void dispatchShare(Platform platform) {
    // Platforms other than WEIXIN, WEIXIN_CIRCLE and WEIBO are ignored silently.
    if (Platform.WEIXIN == platform) shareWeChatSession();

    if (Platform.WEIXIN_CIRCLE == platform) shareWeChatTimeline();

    if (Platform.WEIBO == platform) shareWeiboWithExtra();
  }

  /**
   * URLs shorter than four characters and the two listed logo URLs are replaced by the bundled
   * about_logo and shared at once. Other URLs are fetched by ImageLoader and shared from onSuccess
   * on the main thread. A failed fetch shares nothing and reports nothing, and a null imageUrl
   * throws on length().
   */
  private void loadImageAndShare(final String imageUrl, final Platform platform) {

    if (imageUrl.length() < 4  ||      imageUrl.equals("https://cdn.example/tif_data_logo.png") || imageUrl.equals("https://cdn.example/icon/icon.png")) {
      shareBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.about_logo);
      dispatchShareDirect(platform);
    }else {
      ImageLoader.getInstance().loadBitmap(imageUrl, new ImageLoader
              .ImageCallback<Bitmap>() {
        @Override
        public void onStart(Uri uri) {
        }

        @Override
        public void onSuccess(Uri uri, Bitmap result) {
          shareBitmap = result;
          dispatchShareDirect(platform);
        }

        @Override
        public void onFailure(Uri uri, Throwable error) {
        }
      });
    }
  }

  /**
   * Same dispatch as dispatchShare, except that Weibo opens WBShareActivity without the type
   * extra.
   */
  private void dispatchShareDirect(Platform platform) {
    if (Platform.WEIXIN == platform) shareWeChatSession();

    if (Platform.WEIXIN_CIRCLE == platform) shareWeChatTimeline();

    if (Platform.WEIBO == platform) shareWeiboDirect();
  }

  /**
   * Must run before any WeChat call, share reward, or Weibo login or share, because it creates
   * wxApi and authHelper and installs the Weibo SDK with the ShareConfig values.
   */
  public void init(Context context) {
    authHelper = new ShareRewardRequest(context, this);

    // 微信
    wxApi = WXAPIFactory.createWXAPI(context, ShareConfig.wechatAppId, false);
    wxApi.registerApp(ShareConfig.wechatAppId);
    // 创建授权认证信息
    AuthInfo authInfo = new
            AuthInfo(context, ShareConfig.weiboAppKey,
            ShareConfig.weiboRedirectUrl, ShareConfig.weiboScope);
    WbSdk.install(context, authInfo);
  }

  /**
   * 平台登录，若已安装应用，将调用相应的应用执行授权
   * @param context 上下文。
   * @param platform 授权平台。
   * @param callback 授权状态回调。
   */
  public void login(Context context, Platform platform, ShareCallback callback) {
    this.callback = callback;
    this.context = context;
    this.platform = platform;

    startLogin();
  }

  // 根据平台发起登录
  private void startLogin() {
    if (Platform.WEIXIN == platform) loginWeChat();

    if (Platform.WEIBO == platform) startWeiboSsoLogin();
  }

  /**
   * 接收授权或分享结果。
   * @param intent 回调Intent，包含授权或分享结果。
   */
  public void handleIntent(Intent intent) {
    // Routes a WeChat result Intent to onResp or onReq on this instance.
    wxApi.handleIntent(intent, this);
  }

  public void handleWeiboIntent(Intent intent, WbShareHandler handler) {
    // Weibo share results come back through the onWbShare callbacks of this instance.
    handler.doResultIntent(intent, this);
  }

  /**
   * Builds a PayReq from the server's bean and sends it to WeChat; the outcome arrives later
   * through handleIntent and onResp. The timestamp is the only field converted, to a string.
   */
  public void payWeChat(PayWeChatBean bean, ShareCallback callback) {
    this.callback = callback;
    try {

      // A null bean or any exception is logged and reported to the callback as a failure.
      if (null != bean) {
        PayReq req = new PayReq();
        // 微信分配的公众账号ID
        req.appId = bean.getAppid();
        // 生成的随机字符串
        req.nonceStr = bean.getNoncestr();
        // 扩展字段
        req.packageValue = bean.getmPackage();
        // 微信支付分配的商户号
        req.partnerId = bean.getPartnerid();
        // 根据参数生成的签名
        req.sign = bean.getSign();
        // 预支付交易会话ID
        req.prepayId = bean.getPrepayid();
        // 时间戳
        req.timeStamp = String.valueOf(bean.getTimestamp());
        Log.d("ThirdApi", "正常调起支付");
        wxApi.sendReq(req);

      } else {
        Log.d("ThirdApi", "服务器请求错误");
        callback.onFailure("Weixin", "");
      }
    } catch (Exception e) {
      Log.e("ThirdApi", "异常：" + e.getMessage());
      callback.onFailure("Weixin", "");
    }
  }

  @SuppressLint("HandlerLeak")
  private Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case 6: {
          // 支付宝支付返回结果
          PayResult payResult = new PayResult((Map<String, String>) msg.obj);
          payResult.getResult();

          String resultStatus = payResult.getResultStatus();
          // 判断resultStatus 为9000则代表支付成功
          if (TextUtils.equals(resultStatus, "9000")) {
            // 支付成功.
            callback.onSuccess("alipay");
          }else{
            // Any other status is a failure, with the PayResult's string form as the error text.
            callback.onFailure("alipay",payResult.toString());
          }
          break;
        }
        default:
          break;
      }
    }
  };

  /**
   * payV2 blocks, so it runs on a new thread; its result map goes to handler with what 6, which
   * calls the callback on the handler's thread.
   */
  public void payAlipay(final Activity aliPayActivity , final String orderInfo ,  ShareCallback callback) {
    this.callback = callback;
    final Runnable payRunnable = new Runnable() {

      @Override
      public void run() {
        PayTask alipay = new PayTask(aliPayActivity);
        Map<String, String> result = alipay.payV2(orderInfo, true);
        Log.i("msp", result.toString());

        Message msg = new Message();
        msg.what = 6;
        msg.obj = result;
        handler.sendMessage(msg);
      }
    };

    // 在子线程中发起支付
    Thread payThread = new Thread(payRunnable);
    payThread.start();
  }

  /**
   * Without the WeChat app, a toast is shown and the callback is never called. Otherwise an auth
   * request for snsapi_userinfo is sent, and its code returns through onResp to notifySuccess.
   */
  public void loginWeChat() {
    if(!wxApi.isWXAppInstalled()) {
      Toast.makeText(context, "您的设备未安装微信客户端", Toast.LENGTH_SHORT).show();
      return;
    } else {
      SendAuth.Req req = new SendAuth.Req();
      req.scope = "snsapi_userinfo";
      req.state = "again_wx_login";
      wxApi.sendReq(req);
    }
  }

  private void startWeiboSsoLogin() {
    // context must be an Activity here, or the cast throws ClassCastException.
    weiboSsoHandler = new SsoHandler((Activity) context);
    weiboSsoHandler.authorizeClientSso(new WeiboAuthListener());
  }

  public void setPlatformListener(PlatformListener listener) {
    this.platformListener = listener;
  }

  /**
   * Sends the reward request with the stored user type; its reply arrives in onResultReceived.
   */
  private void reportShare() {
    int userType = UserPrefs.getInstance().getType();
    authHelper.shareReward(userType);
  }

  // 微信会话（朋友列表）。
  private void shareWeChatSession() {
    WXWebpageObject webpageObject = new WXWebpageObject();
    webpageObject.webpageUrl = url;
    WXMediaMessage shareMsg = new WXMediaMessage(webpageObject);
    shareMsg.title = title;
    shareMsg.description = description;
    Bitmap bitmap = compressBitmap(shareBitmap);
    shareMsg.setThumbImage(bitmap);


    // Only the compressed thumbnail is recycled, so shareBitmap stays usable for later shares.
    bitmap.recycle();

    SendMessageToWX.Req req = new SendMessageToWX.Req();
    req.transaction = String.valueOf(System.currentTimeMillis());
    req.message = shareMsg;
    req.scene = SendMessageToWX.Req.WXSceneSession;

    wxApi.sendReq(req);
  }

  // 微博
  private void shareWeiboWithExtra() {
    shareMode = 0;
    WbShareHandler head = new WbShareHandler((Activity) context);
    head.registerApp();
    Intent intent = new Intent(context, WBShareActivity.class);
    intent.putExtra("type", 1);
    context.startActivity(intent);
  }

  private void shareWeiboDirect() {
    shareMode = 0;
    WbShareHandler head = new WbShareHandler((Activity) context);
    head.registerApp();
    Intent intent = new Intent(context, WBShareActivity.class);
    context.startActivity(intent);
  }

  @Override
  public void onReq(BaseReq baseReq) {

  }

  @Override
  public void onResp(BaseResp baseResp) {
    // Together with errCode, this request type decides which callback fires.
    final int type = baseResp.getType();

    // ERR_AUTH_DENIED is handled like ERR_USER_CANCEL, calling onFailure once.
    switch (baseResp.errCode) {
      // A communication error reports failure only for type 5.
      case BaseResp.ErrCode.ERR_COMM:
        if (5 == type) {
          callback.onFailure("Weixin", "");
        }
        break;

      // This error code is only logged.
      case 5:
        Log.i("ThirdApi", "onResp: " + String.valueOf(baseResp.errCode));
        break;

      case BaseResp.ErrCode.ERR_AUTH_DENIED:
        if ((1 == type) || (5 == type)) {
          callback.onFailure("Weixin", "");
        }
        // 与取消时的处理相同
        break;
      case BaseResp.ErrCode.ERR_USER_CANCEL:
        if ((1 == type) || (5 == type)) {
          callback.onFailure("Weixin", "");
        }
        break;

      // On success, an auth returns its code to the callback. A message share notifies
      // platformListener as WEIXIN for both session and Moments shares, then requests a reward.
      // Type 5 reports success tagged "Weixin".
      case BaseResp.ErrCode.ERR_OK:
        switch (type) {
          case ConstantsAPI.COMMAND_SENDAUTH:
            SendAuth.Resp response = (SendAuth.Resp) baseResp;
            String code = response.code;
            notifySuccess(code);
            break;

          case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
            if (null != platformListener) {
              platformListener.onShareSuccess(Platform.WEIXIN);
            }
            reportShare();
            break;

          default:
            if (5 == type) {
              callback.onSuccess("Weixin");
            }
            break;
        }
        break;

      // Other error codes are ignored.
      default:
        break;
    }
  }

  @Override
  public void onWbShareSuccess() {
    if (null != platformListener) {
      platformListener.onShareSuccess(Platform.WEIBO);
    }
    reportShare();
  }

  @Override
  public void onWbShareCancel() {
    // Cancel shows a toast only and tells neither the listener nor a callback.
    Toast.makeText(context, "取消分享", Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onWbShareFail() {
  }

  @Override
  public void onDismiss() {

  }

  /**
   * 分享奖励请求结果回调，发送事件。
   */
  @Override
  public void onResultReceived(BaseResult<Object> result) {
    // Posts IntValueHolder(0) on the default EventBus whatever the result holds.
    org.greenrobot.eventbus.EventBus.getDefault().post(new IntValueHolder(0));
  }

  /**
   * With shareMode 0, it sends the text object plus an image object built from shareBitmap when a
   * bitmap or an image URL is present; otherwise it sends only the image object.
   */
  public void shareWeiboTextAndImage(Intent intent, WbShareHandler  head) {
    WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
    if (shareMode == 0) {
      weiboMessage.textObject = buildTextObject();
      if (null != shareBitmap || (null != imageUrl && !imageUrl.equals(""))) {
        weiboMessage.imageObject = buildImageObject();
      }
    } else {
      weiboMessage.imageObject = buildSingleImageObject();
    }
    head.shareMessage(weiboMessage, false);
  }

  /**
   * In mode 0, it sends a webpage card and adds a separate image only when imageUrl is non-empty.
   * shareWithBitmap clears imageUrl, so those shares carry the bitmap only as the card thumbnail.
   */
  public void shareWeiboWebpage(Intent intent, WbShareHandler  handler) {
    WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
    if (shareMode == 0) {
      weiboMessage.mediaObject = buildWebpageObject();
      if (null != imageUrl && !imageUrl.equals("")) {
        weiboMessage.imageObject = buildImageObject();
      }
    } else {
      weiboMessage.imageObject = buildSingleImageObject();
    }
    handler.shareMessage(weiboMessage, false);
  }

  @Override
  public void onConfirm() {
  }

  public interface PlatformListener {
    void onShareSuccess(Platform platform);
  }

  /**
   * Passes the WeChat auth code to the callback set by login.
   */
  private void notifySuccess(String code) {
    callback.onSuccess(code);
  }
}
