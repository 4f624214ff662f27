/*
 * Shows a policy page in a full-screen WebView dialog that the user leaves only through its accept
 * button, then reports acceptance through the supplied callback. showPolicy builds the dialog,
 * records each visited URL in urlHistory and rewires the back key to walk that history.
 * dismissPolicyDialog closes any open dialog and logs an analytics event. showPolicy calls it
 * first, so reopening replaces the old dialog. A separate pair of methods shows and hides a
 * progress dialog as a loading indicator.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;

import com.renneza.thirtytopsaibababhaktisongs.R;
import com.brabelor.musiclib.helper.AnalyticsHelper;
import com.brabelor.musiclib.utilities.Utilities;

import java.util.ArrayList;

public class PrivacyPolicyDialog {
    public static final String PRIVACY_POLICY_TAG = "PRIVACY_POLICY";
    public static String currentUrl = "";
    /**
     * Kept for the life of this object and never cleared by showPolicy, so a second showPolicy
     * call appends to the entries left from the first.
     */
    ArrayList<String> urlHistory = new ArrayList<>();
    public Context context;
    public PrivacyPolicyCallback callback;
    public Utilities utilities;
    public Dialog policyDialog;
    Activity activity;
    public ProgressDialog progressDialog;

    public PrivacyPolicyDialog(Context context, Activity activity, PrivacyPolicyCallback callback) {
        this.context = context;
        this.activity = activity;
        this.callback = callback;
        utilities = new Utilities(this.context);
    }

    /**
     * Dismisses a progress dialog that is still showing before creating a new one, so repeated
     * calls leave only one on screen.
     */
    private void showLoading() {
        if (null != progressDialog) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
    }

    private void hideLoading() {
        try {
            // If this runs before showLoading, progressDialog is null and the resulting
            // NullPointerException is caught and printed.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissPolicyDialog() {
        if (policyDialog != null) {
            if (policyDialog.isShowing()) {
                policyDialog.dismiss();
            }
        }
        // Logged even when no dialog was open, including each time showPolicy clears the way for a
        // new one.
        AnalyticsHelper.getInstance(activity).TrackEvent("Privacy Policy", "Privacy Policy Dialogue", "Privacy Policy Dialogue Hide", null);
    }

    public void showPolicy(String url) {
        dismissPolicyDialog();
        urlHistory.add(url);
        View view = View.inflate(context, R.layout.dialog_privacy_policy_google, null);
        policyDialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        policyDialog.setContentView(view);
        // Cancel and outside touches are both blocked, so the accept button is the user's only way
        // out; code can still close the dialog through dismissPolicyDialog.
        policyDialog.setCancelable(false);
        policyDialog.setCanceledOnTouchOutside(false);
        final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.dialog_pb_wait);
        progressBar.setVisibility(View.VISIBLE);
        final WebView webView = (WebView) view.findViewById(R.id.dialog_wv_privacy);
        Button btnAccept = (Button) view.findViewById(R.id.dialog_btn_accept);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onLoadResource(WebView view, String url) {
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Links whose URL contains "intro" still load in this WebView but are not
                // recorded, so back navigation skips them. Returning true keeps every link inside
                // the dialog instead of handing it to another app.
                if (!url.contains("intro"))
                    urlHistory.add(url);
                progressBar.setVisibility(View.GONE);
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient());

        webView.loadUrl(url);
        btnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPolicyDialog();
                callback.onAccepted();
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        policyDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // The back key is always consumed; it only navigates within the policy pages
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Above API 23, back walks urlHistory and ignores presses while the progress
                    // bar shows that a page is loading. A history of [A, B, C] loads B and becomes
                    // [A, B]; a single entry does nothing. Older versions use the WebView's own
                    // back stack.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                        if (progressBar.getVisibility() != View.VISIBLE) {
                            if (urlHistory.size() > 1) {
                                progressBar.setVisibility(View.VISIBLE);
                                webView.loadUrl(urlHistory.get(urlHistory.size() - 2));
                                urlHistory.remove(urlHistory.size() - 1);
                                return true;
                            }
                        }
                    } else {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            if (webView.canGoBack()) {
                                webView.goBack();
                            }
                        }
                    }
                    return true;
                }
                return false;
            }
        });
        policyDialog.show();
        AnalyticsHelper.getInstance(activity).TrackEvent("Privacy Policy", "Privacy Policy Dialogue", "Privacy Policy Dialogue Show", null);
    }
}
