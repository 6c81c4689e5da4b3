/*
 * Shows an agreement web page in an activity and styles its title bar and status bar from a UI
 * configuration. onCreate inflates the layout and finds views by resource name, then applyConfig
 * loads the URL and title text from WuVerification statics and applies colors, sizes and the
 * return image. applyConfig therefore needs the views that onCreate finds. The title view sits in
 * a static field that onDestroy clears.
 */
package com.unicom.sdklibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class AgreementActivity extends Activity implements View.OnClickListener {
	 
    /**用于展示条款的webview*/
    public WebView webView;
    /**返回键id*/
    public int returnButtonId;
    
    /**
     * Static, so it outlives the activity; onDestroy releases it only while it still belongs to
     * this instance.
     */
    public static TextView  titleText;
    @Override
    public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    //sdk_agreement
	    int id = getResources().getIdentifier("sdk_agreement", "layout", getPackageName());
	    // Resources are resolved by name at runtime, so the layout and ids must exist in the app
	    // package under these exact names.
	    View contentView = LayoutInflater.from(this).inflate(id, null);
	    setContentView(contentView);
	    
	    WuVerification.getInstance();
	    
	    id = getResources().getIdentifier("wv_main","id", getPackageName());
	    webView = (WebView) findViewById(id);
	    
	    id = getResources().getIdentifier("unicomsdk_title_name_text","id", getPackageName());
	    titleText = (TextView) findViewById(id);
	    
	    returnButtonId = getResources().getIdentifier("sdk_title_return_button","id", getPackageName());
	    findViewById(returnButtonId).setOnClickListener(this);
	    applyConfig(WuVerification.defaultUiConfig);
    }
    
    
    @SuppressWarnings("deprecation")
    public void applyConfig(UIConfig uiConfig){
    	
		webView.setWebViewClient(new WebViewClient() {
    		@Override
    		public boolean shouldOverrideUrlLoading(WebView view,
    				String url) {
    			// Loading the link here and returning true keeps navigation inside this WebView.
    			view.loadUrl(url);
    			return true;
    		}
    	});
    	webView.loadUrl(WuVerification.spareText);//加载需要显示的网页
    	
    	// Angle-bracket title marks are stripped, so 《Terms》 becomes Terms.
    	titleText.setText(WuVerification.spareResult.replaceAll("《", "").replaceAll("》", ""));
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, uiConfig.privacyNavTextSize());
        try {
        	titleText.setTextColor(Color.parseColor(uiConfig.privacyNavTextColor()));
        } catch (Exception e) {
			// Falls back to #141414 when the configured color string cannot be parsed.
			titleText.setTextColor(Color.parseColor("#141414"));
		}
        
        int id = getResources().getIdentifier("sdk_title_return_button","id", getPackageName());
        Button button = (Button) findViewById(id);
        // getIdentifier returns 0 when no drawable has that name, and an id of 0 clears the button
        // background.
        id = getResources().getIdentifier(uiConfig.agreementNavReturnImage(),"drawable", getPackageName());
        button.setBackgroundResource(id);
        RelativeLayout headLayout = (RelativeLayout) findViewById(getResources().getIdentifier("sdk_login_head","id", getPackageName()));
        try{
        	headLayout.setBackgroundColor(Color.parseColor(uiConfig.prvnavColor()));
        }catch(Exception e){
        	headLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        }
		if (uiConfig.privacyStatusBarColorWithNav()) {
			// Sets only the light-status-bar flag, replacing other system UI flags, so status bar
			// icons draw dark.
			getWindow().getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
			// setStatusBarColor exists only from API 21, hence the version check.
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
				try{
					getWindow().setStatusBarColor(Color.parseColor(uiConfig.prvnavColor()));}
				catch(Exception e){
					getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
				}
			}
		}
		if (uiConfig.privacyStatusBarHidden()) {
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		} else {
			getWindow().clearFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
        
    }
    
	@Override
	public void onClick(View v) {
		if (v.getId() == returnButtonId) {
			finish();
		}
		
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The context check avoids clearing a title view that a newer instance has already stored.
		if (titleText != null && titleText.getContext() == this) {
			titleText = null;
		}
		WuVerification.dismissProcess();
	}
	
}
