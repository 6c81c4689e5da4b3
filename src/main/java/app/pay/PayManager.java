/*
 * Runs one paid subscription from the server pre-order through the Alipay or WeChat SDK, then
 * reports the outcome back to the server and to a PayCallback. startSubscribePay sends the
 * request, and payCallback receives the order and stores orderId. On a new thread, dispatchPay
 * then picks the SDK by payType. Alipay's result returns synchronously to handleAliResult, while
 * WeChat's must be passed in later through onWxResult. Both set paid and post a report, after
 * which reportCallback tells the callback success only if paid is true, whatever the report
 * returned.
 */
package app.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.mineza.sollelin.data.HttpResponse;
import com.mineza.sollelin.data.my.PrePayReqItem;
import com.mineza.sollelin.data.pay.AliPayReportReqVo;
import com.mineza.sollelin.data.pay.PrePayOrder;
import com.mineza.sollelin.data.pay.SubscribeVipPojo;
import com.mineza.sollelin.data.pay.WxReportReqVo;
import com.mineza.sollelin.avtivity.login.PreLoginActivity;
import com.mineza.sollelin.utils.SdkConstant;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import app.logging.Logger;
import app.net.ApiCallback;
import app.net.api.PayReportApi;
import app.net.api.VipApi;
import retrofit2.Call;

public class PayManager {
  private static final Gson GSON = new Gson();

  /**
   * Request body built by the caller; its pay type is overwritten with payType in the constructor.
   */
  private PrePayReqItem prePayReq;

  public static final int WX_PAY_TYPE = 1;
  public static final int ALI_PAY_TYPE = 0;

  /**
   * Both callbacks are created once in initCallbacks and reused for every request this instance
   * sends.
   */
  private ApiCallback<PrePayOrder> payCallback;
  private ApiCallback<Void> reportCallback;


  private Context context;
  private Activity activity;
  private PayCallback callback;

  /**
   * Codes passed as the second argument of PayCallback.onPayFinished; SUCCESS is only sent
   * together with true.
   */
  public static final int SUCCESS = 0;

  public static final int FAIL_SERVER = 1;

  public static final int FAIL_NETWORK = 2;

  public static final int FAIL_USER_CANCEL = 3;

  public static final int FAIL_ORDER = 4;

  public static final int FAIL_REPORT = 5;

  /**
   * Taken from the server order before any SDK call, so later reports carry the order they belong
   * to.
   */
  private String orderId;
  /**
   * Set from the SDK outcome and read by reportCallback to choose between finishSuccess and
   * FAIL_NETWORK.
   */
  private boolean paid = false;
  private int payType = 0;

  /**
   * object must be a PrePayReqItem or the cast throws here; startSubscribePay further needs it to
   * be a SubscribeVipPojo. initCallbacks runs last so both callbacks exist before any request is
   * sent.
   */
  public PayManager(Context context, Activity activity, Object object, int payType, PayCallback callback) {
    this.prePayReq = (PrePayReqItem) object;
    this.context = context;
    this.activity = activity;
    this.callback = callback;
    this.payType = payType;
    this.prePayReq.setPayType(payType);
    initCallbacks();
  }

  /**
   * 处理支付成功逻辑
   */
  private void finishSuccess() {
    notifyCallback(true, SUCCESS);
  }

  /**
   * 通知支付失败状态
   *
   * @param error 错误码
   */
  private void finishWithStatus(int error) {
    notifyCallback(false, error);
  }

  private void notifyCallback(boolean ack, int error) {
    callback.onPayFinished(ack, error);
  }


  /**
   * Used when the SDK step throws: the error is reported for orderId and the caller is told
   * FAIL_REPORT at once, while reportCallback still runs finishReport when that report completes.
   */
  private void queryOrder() {
    PayReportApi.instance.reportPayError(orderId).enqueue(reportCallback);
    finishWithStatus(FAIL_REPORT);
  }

  private void initCallbacks() {
    /// 订阅提交，并返回支付数据
    payCallback = new ApiCallback<PrePayOrder>() {
      @Override
      public void onServerError(Call<HttpResponse<PrePayOrder>> call, int errorCode,
                                String errorMsg) {
        Logger.error("PayUtils onApiFailed: " + errorMsg);
        // A server error code of 5002 is passed on as FAIL_USER_CANCEL; every other server error
        // becomes FAIL_SERVER.
        if (errorCode == 5002) {
          finishWithStatus(FAIL_USER_CANCEL);
        } else {
          finishWithStatus(FAIL_SERVER);
        }
      }

      @Override
      public void onNetworkError(Call<HttpResponse<PrePayOrder>> call, String errorMsg) {
        Logger.error("PayUtils onFailure: " + errorMsg);
        finishWithStatus(FAIL_SERVER);
      }

      @Override
      public void onBadRequest(Call<HttpResponse<PrePayOrder>> call, int errorCode, String errorMsg) {
        Logger.error("PayUtils onHttpFailed: " + errorMsg);
        finishWithStatus(FAIL_SERVER);
      }

      @Override
      public void onEmpty() {
        Logger.error("PayUtils onNull: ");
        finishWithStatus(FAIL_SERVER);
      }

      @Override
      public void onSuccess(Call<HttpResponse<PrePayOrder>> call, @NonNull PrePayOrder data) {//返回服务端下单信息，进行支付
        Logger.error("PayUtils  onSuccess: ");

        // The SDK call runs on a new thread because Alipay's payV2 blocks until the user leaves
        // the payment page; any exception, such as getAli() or getWx() returning null, ends in
        // queryOrder.
        new Thread() {
          @Override
          public void run() {
            try {
              orderId = data.getOrderId();//拿到订单号
              dispatchPay(data);

            } catch (Exception e) {
              Logger.error("PayUtils e: " + e.getMessage());
              queryOrder();
              Logger.error("支付发生异常");
            }
          }
        }.start();
      }
    };

    reportCallback = new ApiCallback<Void>() {
      @Override
      public void onServerError(Call<HttpResponse<Void>> call, int errorCode, String errorMsg) {
        finishReport();
      }

      @Override
      public void onNetworkError(Call<HttpResponse<Void>> call, String errorMsg) {
        finishReport();
      }

      @Override
      public void onBadRequest(Call<HttpResponse<Void>> call, int errorCode, String errorMsg) {
        finishReport();
      }

      @Override
      public void onEmpty() {
        finishReport();
      }

      // The report's own result is ignored: success and every failure path end here, and only paid
      // decides what the caller hears.
      private void finishReport() {
        if (paid) {
          finishSuccess();
        } else {
          finishWithStatus(FAIL_NETWORK);
        }
      }

      @Override
      public void onSuccess(Call<HttpResponse<Void>> call, @NonNull Void data) {
        Logger.error("reportHandler  上报成功");
        finishReport();
      }
    };
  }

  /**
   * 支付宝结果处理
   */
  private void handleAliResult(Map<String, String> result) {
    // Only a resultStatus of "9000" marks the payment as paid; any other value, including a
    // missing one, leaves paid unchanged.
    String resultStatus = result.get("resultStatus");
    if ("9000".equals(resultStatus)) {
      paid = true;
    }
    Logger.error(result.toString());

    AliPayReportReqVo item = new AliPayReportReqVo();
    item.setOrderId(orderId);
    item.setResultStatus(resultStatus);
    item.setMemo(result.get("memo"));
    item.setResult(result.get("result"));
    // The raw SDK fields go to the server as received; the caller is notified only when this
    // report completes.
    PayReportApi.instance.reportAliPay(item).enqueue(reportCallback);
  }

  /**
   * 发起支付，订阅
   */
  public void startSubscribePay() {
    try {
      Logger.error("发起预支付: " + prePayReq);
      // The cast fails unless prePayReq is a SubscribeVipPojo, and that exception lands in the
      // catch as FAIL_SERVER.
      VipApi.service.subscribeVip((SubscribeVipPojo) prePayReq).enqueue(payCallback);
    } catch (Exception e) {
      e.printStackTrace();
      finishWithStatus(FAIL_SERVER);
    }
  }

  /**
   * 支付宝支付
   *
   * @param orderData 服务端响应数据
   */
  private void payByAli(PrePayOrder orderData) {
    PayTask alipay = new PayTask(activity);

    // Passing true asks the SDK to show its loading UI; the call returns the SDK result map once
    // the user finishes or leaves.
    Map<String, String> result = alipay.payV2(orderData.getAli().getOrderInfo(), true);
    handleAliResult(result);
  }

  /**
   * 微信支付
   *
   * @param orderData 服务端响应数据
   */
  private void payByWx(PrePayOrder orderData) {
    PrePayOrder.Wx wx = orderData.getWx();

    // The app is registered with the id from this order before sendReq, so the request goes out
    // under that id.
    IWXAPI api = WXAPIFactory.createWXAPI(context, null);
    api.registerApp(wx.getAppId());

    PayReq req = new PayReq();
    req.appId = wx.getAppId();
    req.partnerId = wx.getPartnerId();
    req.prepayId = wx.getPrepayId();
    req.packageValue = wx.getPackageStr();
    req.nonceStr = wx.getNonceStr();
    req.timeStamp = wx.getTimestamp();
    req.sign = wx.getSign();

    Logger.error(orderData.toString());
    // Kept in a static field so code outside this class can reach the same app id.
    SdkConstant.wxAppId = wx.getAppId();//存起来
    Logger.error("ValConst.wxAppId: " + SdkConstant.wxAppId);

    // sendReq only launches WeChat; no outcome comes back here, so it must be delivered to
    // onWxResult.
    api.sendReq(req);
  }

  private void dispatchPay(PrePayOrder orderData) {
    if (payType == ALI_PAY_TYPE) {
      Logger.error("pullSdk ALI_PAY_TYPE ");
      payByAli(orderData);
    } else if (payType == WX_PAY_TYPE) {
      Logger.error("pullSdk WX_PAY_TYPE ");
      payByWx(orderData);
    } else {
      // A payType other than 0 or 1 ends here with FAIL_ORDER, and no report is sent.
      finishWithStatus(FAIL_ORDER);
    }
  }

  /**
   * r is the WeChat result code, and only 0 counts as paid. Call this after the order has arrived,
   * since the report uses orderId and the caller hears back through reportCallback.
   */
  public void onWxResult(int r) {
    paid = r == 0;
    WxReportReqVo item = new WxReportReqVo();
    item.setOrderId(orderId);
    item.setResult(r);
    PayReportApi.instance.reportWxPay(item).enqueue(reportCallback);
  }

  /**
   * price is in hundredths of a yuan: 1200 gives "¥ 12" because 12 * 100 == 1200, while 1250 fails
   * that test and gives "¥ 12.50"; -150 gives "¥ -1.50" since integer division truncates to -1.
   */
  @SuppressLint("DefaultLocale")
  public static String formatPrice(int price) {
    int yuan = price / 100;
    if (yuan * 100 == price) {
      return String.format("¥ %d", yuan);
    } else {
      return String.format("¥ %.2f", price / 100.);
    }
  }

  public static void openLogin(Context context) {
    Intent i = new Intent(context, PreLoginActivity.class);
    // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, because there
    // is no current task to join.
    if (!(context instanceof Activity)) {
      i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(i);
  }
}
