package app.pay;

/**
 * desc   : 支付结果回调
 */
public interface PayCallback {

  /**
   * 支付结果回调
   * @param success 是否支付成功
   * @param errorCode 错误码
   * @see PayManager#FAIL_SERVER
   * @see PayManager#FAIL_NETWORK
   * @see PayManager#FAIL_USER_CANCEL
   */
  void onPayFinished(boolean success, int errorCode);
}
