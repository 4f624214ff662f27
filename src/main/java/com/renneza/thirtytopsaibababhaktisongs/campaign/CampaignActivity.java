/*
 * Shows a campaign vote page in a web view. onCreate tracks a page-open event and sets
 * BaseAct.isCampaignRunnning. initViews then reads the page address from preferences, falling back
 * to an AppConstants value, binds the web view and close button, and loads the page behind a
 * progress dialog. Each in-page navigation is tracked. One whose address contains "thankyou", in
 * any case, shows a thanks toast and closes the screen. Closing by back or by the close button
 * tracks the close, sets BaseAct.bShowAds to true, clears the running flag and finishes.
 */
package com.renneza.thirtytopsaibababhaktisongs.campaign;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import com.renneza.thirtytopsaibababhaktisongs.R;
import com.brabelor.musiclib.utilities.AppConstants;
import com.brabelor.musiclib.utilities.Utilities;
import com.brabelor.musiclib.v2.BaseAct;
import com.brabelor.musiclib.helper.AnalyticsHelper;

public class CampaignActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Listener a caller can register through setCallback.
     */
    public static interface CampaignCallback {

        void onComplete();
    }

    public CampaignActivity() {
        super();
    }

    private WebView webView;
    Utilities utilities;
    CampaignCallback callback;
    ProgressDialog progressDialog;
    public static final Class activityClass = CampaignActivity.class;
    String campaignUrl;
    private ImageView closeButton;

    private void initViews() {

        utilities = new Utilities(CampaignActivity.this);

        // The ADMOB_CAMPAIGN_ID preference holds the page address; the constant is used when it is
        // unset.
        campaignUrl = utilities.getFromPreferences("ADMOB_CAMPAIGN_ID", AppConstants.ADMOB_CAMPAIGN_AD_UNIT_ID);

        webView = (WebView) findViewById(R.id.webView_campaign);
        closeButton = (ImageView) findViewById(R.id.iv_close_campaign);
        closeButton.setOnClickListener(this);
        loadCampaignPage();

    }

    private void loadCampaignPage() {
        // The progress dialog shows before loading; onPageFinished hides it.
        showProgress();
        String eventMessage;
        if (webView != null) {
            webView.loadUrl(campaignUrl);
            eventMessage = "Url Opened : " + campaignUrl;
        } else {
            eventMessage = "Campaign Url should not blank !";
            Toast.makeText(CampaignActivity.this, eventMessage, Toast.LENGTH_SHORT).show();
        }

        trackEvent(eventMessage);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                hideProgress();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                String eventMessage;
                // Lowercasing both sides makes the match case-insensitive, so "ThankYou",
                // "thankyou" and "THANKYOU" all end the vote.
                if (url.toLowerCase().contains("ThankYou".toLowerCase())) {

                    Toast.makeText(CampaignActivity.this, "Thanks for vote..", Toast.LENGTH_SHORT).show();
                    onBackPressed();
                    eventMessage = "Campaign Vote completed";

                } else {
                    // Other addresses load in this same web view; returning true tells the web
                    // view the app handled the navigation.
                    view.loadUrl(url);
                    eventMessage = "Url Opened : " + url;
                }

                trackEvent(eventMessage);

                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient());
        // JavaScript is enabled for the campaign page.
        webView.getSettings().setJavaScriptEnabled(true);
    }

    private void showProgress() {

        // Dismisses a dialog that is still showing, so only one is on screen before the new one is
        // made.
        if (progressDialog != null && progressDialog.isShowing()) {

            progressDialog.dismiss();
        }

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
    }

    private void hideProgress() {
        try {
            // Clears the field after dismissing, so onDestroy has no dialog left to dismiss; any
            // exception is printed and swallowed.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCallback(CampaignCallback callback) {
        this.callback = callback;
    }

    public void trackEvent(String event) {
        // Every event goes under the category "Campaign Vote", with the message as both action and
        // label.
        AnalyticsHelper.getInstance(this).TrackEvent("Campaign Vote", event, event, null);
    }

    @Override
    public void onBackPressed() {
        trackEvent("Voting Page Closed");
        // Restores ads and clears the flag set in onCreate before finishing.
        BaseAct.bShowAds = true;
        BaseAct.isCampaignRunnning = false;
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.iv_close_campaign:
                // Closing goes through onBackPressed to get the same tracking and flag reset, then
                // records a separate close-click event.
                onBackPressed();
                AnalyticsHelper.getInstance(this).TrackEvent("Campaign Closed",
                        "Campaign Closed Click", "Campaign Closed", null);
                break;
            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_campaign);
        trackEvent("Page Opened");
        BaseAct.isCampaignRunnning = true;
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Dismisses any dialog still held, so it is not left attached to a finished activity.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
}
