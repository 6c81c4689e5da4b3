/*
 * Both methods pass the caller's context and one of two fixed addresses straight to
 * WebViewActivity.startWebView, checking nothing themselves. The addresses are public constants,
 * so other code can open the same pages.
 */
package app.agreement;

import android.content.Context;

import com.mineza.sollelin.ui.activity.webView.WebViewActivity;

/**
 * Opens the user agreement and the privacy policy in WebViewActivity.
 */
public class AgreementLinks {
    public static final String USER_AGREEMENT_URL = "https://vendor.example/userAgreement.html";
    public static final String PRIVACY_POLICY_URL = "https://vendor.example/privacyPolicy.html";

    public static void openUserAgreement(Context context) {
        WebViewActivity.startWebView(context, USER_AGREEMENT_URL);
    }

    public static void openPrivacyPolicy(Context context) {
        WebViewActivity.startWebView(context, PRIVACY_POLICY_URL);
    }
}
