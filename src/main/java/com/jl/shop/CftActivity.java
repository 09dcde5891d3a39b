/*
 * Opens a web payment page in a WebView and reacts when that page reports a successful payment.
 * The page URL is built from the intent extras "paynum", "oid" and "tp" and from the stored
 * "USERID". The page talks back through the JavaScript interface exposed as "handler", which calls
 * onPayResult. When the message contains "支付成功", the activity shows the text as a toast, closes
 * WXPayEntryActivity if it is open, opens the order detail screen chosen by payType, and finishes.
 * The right title button opens TransactionActivity.
 */
package com.jl.shop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jl.sh1.wxapi.WXPayEntryActivity;
import com.umeng.analytics.MobclickAgent;
import prefs.EncryptedPreferences;
import app.api.ToastUtil;

/**
 * 财付通充值页面
 */
public class CftActivity extends Activity implements View.OnClickListener {


    private WebView webView;
    private ImageView titleImage;
    private LinearLayout titleLeft;
    private TextView titleMiddle;
    private String paynum;
    /**
     * Replaced in loadPayPage by the "oid" extra, which is then passed on as the "oid" extra of
     * the order detail screen.
     */
    private String orderId = "";
    /**
     * Holds the "tp" extra. It is sent to the page as s_tp, and navigateToOrder uses it to choose
     * the detail screen: "1" for a shop order, "2" for an auction order, and nothing for any other
     * value.
     */
    private String payType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cft);
        initViews();
        // Must run after initViews, because it writes to titleImage, titleMiddle and topRightText.
        loadPayPage();
        bindListeners();
    }

    private void initViews() {
        titleImage = (ImageView) findViewById(R.id.top_img);
        titleLeft = (LinearLayout) findViewById(R.id.common_title_left);
        titleMiddle = (TextView) findViewById(R.id.common_title_middle);
        webView = (WebView) findViewById(R.id.web);
        titleRight = (LinearLayout) findViewById(R.id.common_title_right);
        topRightText = (TextView) findViewById(R.id.top_right_txt);
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @JavascriptInterface
    private void loadPayPage() {
        titleImage.setBackgroundResource(R.drawable.back2);
        titleMiddle.setText("财付通充值");
        topRightText.setText("财务记录");
        topRightText.setTextColor(getResources().getColor(R.color.grey1));
        // getExtras() is dereferenced directly, so the starting intent must carry extras.
        paynum = getIntent().getExtras().getString("paynum");
        orderId = getIntent().getExtras().getString("oid");
        payType = getIntent().getExtras().getString("tp");
        // The values are concatenated without encoding. For example, paynum "100", oid "A1" and tp
        // "1" give ...?us_id=<stored id>&money=100&o_id=A1&s_tp=1. If no USERID is stored, us_id
        // is empty.
        String url = "https://m.portal.example/mypay_a_app.asp?us_id=" + new EncryptedPreferences(getApplicationContext()).getString("USERID", "") + "&money=" + paynum + "&o_id=" + orderId + "&s_tp=" + payType;
        webView.loadUrl(url);
        webView.getSettings().setJavaScriptEnabled(true);
        // The page's JavaScript reaches PayResultBridge.onPayResult through the name "handler".
        webView.addJavascriptInterface(new PayResultBridge(), "handler");
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new PayWebViewClient(this));
    }

    private void bindListeners() {
        titleLeft.setOnClickListener(this);
        titleRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_title_left:
                // Closes an open WXPayEntryActivity along with this screen, so going back leaves
                // neither on the stack.
                if (WXPayEntryActivity.instance != null) WXPayEntryActivity.instance.finish();
                finish();
                break;
            case R.id.common_title_right:
                startActivity(new Intent(this, TransactionActivity.class));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 接收网页返回的支付结果
     */
    final class PayResultBridge {
        @JavascriptInterface
        public void onPayResult(String msg) {
            // Only a message containing the success text does anything. Any other message is
            // ignored and the payment page stays open.
            if (msg.indexOf("支付成功") != -1) {
                // Html.fromHtml strips any markup, and removing the newlines keeps the toast on a
                // single line.
                String content = Html.fromHtml(msg).toString().replace("\n", "");
                ToastUtil.showToast(getApplicationContext(), content);
                if (WXPayEntryActivity.instance != null) WXPayEntryActivity.instance.finish();
                // 支付成功后跳转至订单详情。
                navigateToOrder();
                // finish comes after navigateToOrder, so the detail screen is started while this
                // activity still exists.
                finish();
            }
        }
    }

    private void navigateToOrder() {
        // Any existing detail instance is finished before a new one starts, so only one detail
        // screen for the order remains.
        if (payType.equals("1")) {
            if (EshopOrderDetailActivity.instance != null)
                EshopOrderDetailActivity.instance.finish();
            Intent shopIntent = new Intent(getApplicationContext(), EshopOrderDetailActivity.class);
            shopIntent.putExtra("oid", orderId);
            startActivity(shopIntent);
        } else if (payType.equals("2")) {
            if (AuctionOrderDetailActivity.current != null)
                AuctionOrderDetailActivity.current.finish();
            Intent actionIntent = new Intent(getApplicationContext(), AuctionOrderDetailActivity.class);
            actionIntent.putExtra("oid", orderId);
            startActivity(actionIntent);
        }
    }

    private LinearLayout titleRight;
    private TextView topRightText;
}
