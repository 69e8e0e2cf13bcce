/*
 * Hosts a WebView in a FrameLayout with a thin progress bar and an error view with a retry action,
 * and passes WebView callbacks on to a PageLoadListener. Page start resets the progress state and
 * starts ProgressHandler, which runs setViewProgress every 20 ms on the main thread. Each step
 * reads the WebView's real progress through resetProgress and eases the shown value toward it. A
 * finish message then stops the loop, and finishProgress updates the bar and the PageTracker. The
 * WebViewClient loads http and https links in place, optionally with extra headers, and hands
 * other schemes to Android activities.
 */
package com.ads;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.core.content.res.ResourcesCompat;

import com.pelvitec.lib.appclean.R;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

public class WebViewLayout extends FrameLayout {

   private static final String TAG = "WebLayout";

   /**
    * Progress runs on a 0..1000 scale; resetProgress multiplies the WebView's 0..100 progress by
    * 10, so 37 percent becomes 370.
    */
   private static final int MAX_PROGRESS = 1000;

   /**
    * These hold the shown progress, the target read from the WebView, and the step added per tick;
    * onPageStart resets them to 0, 0 and 5.
    */
   private int currentProgress;
   private int targetProgress;
   private int progressStep;
   private boolean progressVisible;
   private boolean progressEnabled = true;
   /**
    * This is the growth factor for progressStep; resetProgress sets it to 0.8 while a WebView is
    * present and 0.9 otherwise.
    */
   private float progressWeight = 0.9f;

   /**
    * showErrorView creates this lazily, and its clickable state doubles as a flag: false means a
    * retry was sent, which lets onPageFinished remove it.
    */
   public View errorView;
   public View retryButton;
   public WebView webView;

   private PageTracker pageTracker;
   private ProgressHandler progressHandler = new ProgressHandler(this);

   public PageLoadListener pageLoadListener;

   public HorizontalProgressBar progressBar;

   private FullScreenListener fullScreenListener;

   /**
    * When set, a retry resends the page as a POST with these bytes instead of a plain load.
    */
   private byte[] postData;

   public WebViewLayout(Context context) {
      super(context);
      init(context);
   }

   public WebViewLayout(Context context, AttributeSet attrs) {
      super(context, attrs);
      init(context);
   }

   public WebViewLayout(
         Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      init(context);
   }

   @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
   public WebViewLayout(
         Context context,
         AttributeSet attrs,
         int defStyleAttr,
         int defStyleRes) {
      super(context, attrs, defStyleAttr, defStyleRes);
      init(context);
   }

   /**
    * Drives the simulated progress animation on the main thread:
    * message 1 advances one step, message 2 finishes loading.
    */
   public static class ProgressHandler extends Handler {
      /**
       * This is the pause between animation steps while message 1 keeps rescheduling itself.
       */
      private long delayMillis = 20;
      /**
       * The layout is held weakly so pending messages do not keep it alive; a cleared reference or
       * a destroyed WebView makes handleMessage drop the message.
       */
      private WeakReference< WebViewLayout > webViewRef;

      public ProgressHandler(WebViewLayout view) {
         super(Looper.getMainLooper());
         this.webViewRef = new WeakReference<>(view);
      }

      @Override
      public void handleMessage(Message msg) {
         WebViewLayout webView = webViewRef.get();
         if (webView == null || webView.isWebViewNull()) {
            return;
         }

         switch (msg.what) {
            case 1:
               WebView start = (WebView) msg.obj;
               webView.setViewProgress(start);
               Message message = Message.obtain();
               message.what = 1;
               message.obj = start;

               // Removing queued steps first keeps at most one step pending, so repeated
               // sendLoadMessage calls from onPageStart do not speed up the animation.
               removeMessages(1);
               sendMessageDelayed(message, delayMillis);
               break;
            case 2:
               // The step loop stops before finishing, so no further step runs after the bar
               // completes.
               removeMessages(1);
               webView.finishProgress(webView.getWebView().getUrl());
               break;
         }
      }

      public void sendLoadMessage(WebView view) {
         Message message = Message.obtain();
         message.what = 1;
         message.obj = view;
         this.sendMessage(message);
      }

      public void sendFinishMessage() {
         Message msg = Message.obtain();
         msg.what = 2;
         this.sendMessage(msg);
      }
   }

   // Eases the shown progress toward the progress reported by the WebView.
   private void setViewProgress(WebView webView) {
      // diffRate is the remaining gap as a fraction of the scale, so a large gap makes the step
      // grow and a small or negative gap shrinks it, but never below 5. Example: step 5, weight
      // 0.8, current 0 and target 500 give 5 * 1.3 = 6.5, truncated to 6.
      float diffRate = (this.targetProgress - this.currentProgress) * 1.0f / MAX_PROGRESS;
      this.progressStep = (int) Math.max((this.progressStep) * (this.progressWeight + diffRate), 5);
      // Near the end, when the step would reach 990 while the WebView reports less and is not
      // done, the bar creeps by half a step, the step shrinks by 20 percent, and the bar never
      // passes 990. Example: current 980 and step 20 give 990, which is not below 990, so nothing
      // moves.
      if (this.currentProgress + this.progressStep >= MAX_PROGRESS - 10f
            && this.currentProgress + this.progressStep > this.targetProgress
            && this.targetProgress < MAX_PROGRESS) {
         int newCurrentProgress = this.currentProgress + this.progressStep / 2;
         if (newCurrentProgress < MAX_PROGRESS - 10f) {
            this.currentProgress = newCurrentProgress;
            this.progressStep = (int) (this.progressStep * 0.8);
         }
      } else {
         this.currentProgress += progressStep;
      }

      if (this.currentProgress > MAX_PROGRESS) {
         this.currentProgress = MAX_PROGRESS;
      }
      // This refreshes targetProgress from the WebView and draws the current value.
      this.resetProgress(webView);
      // Loading finishes once the shown value reaches 990 and the target is done (990 or more, or
      // 2000) or 0. Both values return to 0 so the next page starts from an empty bar.
      if ((this.targetProgress == MAX_PROGRESS * 2
            || this.targetProgress >= MAX_PROGRESS - 10f
            || this.targetProgress == 0)
            && this.currentProgress >= MAX_PROGRESS - 10f) {
         this.progressHandler.sendFinishMessage();
         this.targetProgress = this.currentProgress = 0;
         this.progressBar.setVisibility(View.INVISIBLE);
      }
   }

   /**
    * The order matters: the clients attach to the WebView created first, and both client setups
    * return early if creating it failed.
    */
   private void init(Context context) {
      createWebView(context);
      createProgressBar(context);
      initWebChromeClient();
      initPageTracker();
   }

   public WebView getWebView() {
      return webView;
   }

   private void initWebChromeClient() {
      if (webView == null) {
         return;
      }
      WebViewHelper.configure(webView);
      setupWebViewClient();
      WebChromeClient webChromeClient = new WebChromeClient() {

         @Override
         public void onHideCustomView() {
            if (fullScreenListener != null) {
               fullScreenListener.onHide();
            }
            super.onHideCustomView();
         }

         @Override
         public void onShowCustomView(View view, CustomViewCallback callback) {
            if (fullScreenListener != null) {
               fullScreenListener.onShow(view, callback);
            }
            super.onShowCustomView(view, callback);
         }

         @Override public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (pageLoadListener != null) {
               pageLoadListener.onTitleReceived(view, title);
            }
         }

         @Override
         public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture,
               Message resultMsg) {
            // A popup is served only with an Activity context: a new WebView goes to the requester
            // through the transport and the message is sent back. That WebView is not added to
            // this layout here.
            if (view.getContext() instanceof Activity) {
               WebView childView = new WebView(view.getContext());
               WebView.WebViewTransport transport =
                     (WebView.WebViewTransport) resultMsg.obj;
               transport.setWebView(childView);
               resultMsg.sendToTarget();
               return true;
            }
            return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
         }

         @Override
         public void onGeolocationPermissionsShowPrompt(final String origin,
               final GeolocationPermissions.Callback callback) {
            // This asks the user about the origin's location request; allow, deny and cancel each
            // answer the callback once, and none of them asks to remember the choice.
            AlertDialog.Builder builder = new AlertDialog.Builder(WebViewLayout.this.getContext());
            builder.setMessage(origin + " 请求获取您的位置信息");
            builder.setPositiveButton("允许", new DialogInterface.OnClickListener() {
               @Override
               public void onClick(DialogInterface dialog, int which) {
                  callback.invoke(origin, true, false);
               }
            });
            builder.setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
               @Override
               public void onClick(DialogInterface dialog, int which) {
                  callback.invoke(origin, false, false);
               }
            });
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
               @Override
               public void onCancel(DialogInterface dialog) {
                  callback.invoke(origin, false, false);
               }
            });
            builder.create().show();
         }

         @Override
         public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // The message is shown in a dialog, but the JavaScript result is confirmed at once, so
            // the page's script continues without waiting for the dialog to close.
            AlertDialog.Builder builder = new AlertDialog.Builder(WebViewLayout.this.getContext());
            builder.setTitle("alert");
            builder.setMessage(message);
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
               @Override
               public void onClick(DialogInterface dialog, int which) {
                  dialog.dismiss();
               }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
            result.confirm();
            return true;
         }
      };
      webView.setWebChromeClient(webChromeClient);
   }

   public void setFullScreenListener(FullScreenListener fullScreenListener) {
      this.fullScreenListener = fullScreenListener;
   }

   /**
    * The listener also goes to the PageTracker that init created, so the tracker reports to the
    * same listener.
    */
   public void setOnPageLoadListener(PageLoadListener listener) {
      pageLoadListener = listener;
      pageTracker.setListener(listener);
   }

   public void setPostData(byte[] postData) {
      this.postData = postData;
   }

   /**
    * progress uses the 0..1000 scale. Values strictly inside it show the bar; 0 or below empties
    * and hides it; 1000 or more fills it, queues the finish message and hides it.
    */
   public void setWebViewProgress(int progress) {
      if (progressBar == null || !progressEnabled) {
         return;
      }

      if (progress > 0 && progress < MAX_PROGRESS) {
         if (!progressVisible) {
            progressVisible = true;
            progressBar.setVisibility(VISIBLE);
         }
         progressBar.setProgress(progress);
      } else {
         if (progress <= 0) {
            progressBar.setProgress(0);
         } else if (progress >= MAX_PROGRESS) {
            progressBar.setProgress(MAX_PROGRESS);
            progressHandler.sendFinishMessage();
         }
         progressBar.setVisibility(INVISIBLE);
         progressVisible = false;
      }
   }

   /**
    * pageLoadListener is normally still null during init, so setOnPageLoadListener is what links a
    * listener later.
    */
   private void initPageTracker() {
      pageTracker = new PageTracker();
      if (pageLoadListener != null) {
         pageTracker.setListener(pageLoadListener);
      }
   }

   public void createProgressBar(Context context) {
      if (context == null) {
         return;
      }
      progressBar = new HorizontalProgressBar(context);
      progressBar.setMax(MAX_PROGRESS);
      progressBar.setProgressTextVisibility(1);
      Drawable drawable = ResourcesCompat.getDrawable(context.getResources(),
            R.drawable.progress_bar_transparent2, null);
      progressBar.setGradientDrawable(drawable);
      progressBar.setUnreachedBarColor(Color.TRANSPARENT);

      // The bar is two dp high across the full width; it is added after the WebView, so it is
      // drawn on top of it.
      ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(2.0F));
      addView(progressBar, lp);
   }

   /**
    * This hides the bar and stops its updates; onPageStart then skips the animation but still
    * starts tracking.
    */
   public void disableProgress() {
      if (progressBar != null) {
         progressBar.setVisibility(GONE);
      }
      progressEnabled = false;
   }

   /**
    * This marks the target as done, redraws the current value and tells the PageTracker that the
    * page at url has finished.
    */
   public void finishProgress(String url) {
      this.targetProgress = MAX_PROGRESS;
      this.setWebViewProgress(currentProgress);
      this.pageTracker.finishTracking(url);
   }

   public void pauseWebView() {
      if (webView != null) {
         webView.onPause();
      }
   }

   public void resumeWebView() {
      if (webView != null) {
         webView.onResume();
         webView.resumeTimers();
      }
   }

   /**
    * This detaches and destroys the WebView and clears the field, so later calls that check
    * webView for null do nothing and ProgressHandler drops its messages.
    */
   public void destroyWebView() {
      if (webView != null) {
         try {
            removeView(webView);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
         } catch (Throwable e) {
            e.printStackTrace();
         }
      }
   }

   public void createWebView(Context context) {
      try {
         // If the WebView cannot be created, the error is printed and webView stays null, which
         // the rest of the class checks for.
         webView = new WebView(context);
         addView(webView, new ViewGroup.LayoutParams(
               ViewGroup.LayoutParams.MATCH_PARENT,
               ViewGroup.LayoutParams.MATCH_PARENT
         ));
      } catch (Throwable e) {
         e.printStackTrace();
      }
   }

   public boolean isTracking() {
      if (webView != null) {
         return pageTracker.isTracking(webView);
      }
      return false;
   }

   public void resetProgress(WebView webView) {
      if (webView != null) {
         // MAX_PROGRESS / 100 is the integer 10, which scales the WebView's percent to the bar's
         // range.
         this.targetProgress = webView.getProgress() * (MAX_PROGRESS / 100);
         this.progressWeight = 0.8f;
         this.setWebViewProgress(currentProgress);
      } else {
         this.progressWeight = 0.9f;
      }
   }

   public boolean isHttpUrl(String url) {
      return url != null && (url.startsWith("http:") || url.startsWith("https:"));
   }

   /**
    * The retry checks the network first and shows a short notice when it is down. Otherwise it
    * reloads url, as a POST when postData is set, and makes the error view unclickable to mark
    * that a retry is under way.
    */
   private View.OnClickListener createRetryListener(final String url) {
      return new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            boolean isNetworkAvailable =
                  NetworkUtils.isNetworkAvailable(AppContext.getContext());
            if (!isNetworkAvailable) {
               Toast.makeText(AppContext.getContext(), "网络异常,请稍后再试", Toast.LENGTH_SHORT)
                     .show();
               return;
            }
            if (webView != null && !TextUtils.isEmpty(url)) {
               if (postData != null) {
                  webView.postUrl(url, postData);
               } else {
                  webView.loadUrl(url);
               }
               errorView.setClickable(false);
               retryButton.setClickable(false);
            }
         }
      };
   }

   public void showErrorView(String url) {
      if (errorView == null) {
         // The error view is created once and then reused. Its listeners keep the url from the
         // first error, and later errors only make it clickable again.
         errorView = LayoutInflater.from(getContext()).inflate(
               R.layout.layout_webview_error,
               WebViewLayout.this, false);
         // Inserted below the last child, the progress bar, the error view covers the WebView
         // while the bar stays on top.
         addView(errorView, getChildCount() - 1);
         retryButton = errorView.findViewById(R.id.btn_retry);
         errorView.setOnClickListener(createRetryListener(url));
         retryButton.setOnClickListener(createRetryListener(url));
      } else {
         retryButton.setClickable(true);
         errorView.setClickable(true);
      }
   }

   public void onPageStart(WebView view, String url) {
      if (progressEnabled) {
         if (progressBar != null && progressBar.getVisibility() != VISIBLE) {
            progressBar.setVisibility(VISIBLE);
         }
         // The animation restarts from current and target 0 with step 5. The step loop then
         // starts, and the real progress is read at once.
         this.currentProgress = this.targetProgress =
               0;
         this.progressStep = 5;
         this.progressHandler.sendLoadMessage(view);
         resetProgress(view);
      }
      pageTracker.startTracking();
      if (pageLoadListener != null) {
         pageLoadListener.onPageStarted(url);
      }
   }

   /**
    * This reports whether any activity resolves the intent; a NullPointerException, for instance
    * from a null context, counts as none.
    */
   public boolean canHandleIntent(Context context, final Intent intent) {
      try {
         PackageManager packageManager = context.getPackageManager();
         List< ResolveInfo > activities =
               packageManager.queryIntentActivities(intent, 0);
         return !activities.isEmpty();
      } catch (NullPointerException ex) {
         return false;
      }
   }

   public boolean isWebViewNull() {
      return this.webView == null;
   }

   public void setupWebViewClient() {
      if (webView == null) {
         return;
      }

      WebViewClient client = new WebViewClient() {
         @Override
         public void onPageFinished(WebView view, String url) {
            finishProgress(url);
            super.onPageFinished(view, url);
            // The error view is removed only when a retry made it unclickable, so a page that
            // finishes after a fresh error keeps it on screen.
            if (errorView != null && !errorView.isClickable()) {
               removeView(errorView);
               errorView = null;
               retryButton = null;
            }
            if (pageLoadListener != null) {
               pageLoadListener.onPageFinish(url);
            }
         }

         @Override
         public void onPageStarted(WebView view, String url, Bitmap favicon) {
            onPageStart(view, url);
         }

         @Override
         public void onReceivedError(WebView view,
               int errorCode,
               String description,
               String failingUrl) {
            showErrorView(failingUrl);
            if (pageLoadListener != null) {
               pageLoadListener.onReceivedError();
            }
         }

         @TargetApi(Build.VERSION_CODES.M)
         @Override
         public void onReceivedHttpError(WebView view,
               WebResourceRequest request,
               WebResourceResponse errorResponse) {
            if (pageLoadListener != null) {
               pageLoadListener.onHttpError(view, request, errorResponse);
            }
         }

         @Override
         public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any SSL error cancels the load.
            handler.cancel();
         }

         @TargetApi(Build.VERSION_CODES.LOLLIPOP)
         @Override
         public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // The request form goes to the string form, so both share one decision.
            if (request != null && request.getUrl() != null) {
               return shouldOverrideUrlLoading(view, request.getUrl().toString());
            }
            return false;
         }

         @Override
         public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // http and https stay in the WebView. With non-empty headers from the listener, the
            // URL is reloaded with them and the default load is cancelled; otherwise false lets
            // the WebView load it itself.
            if (isHttpUrl(url)) {
               if (pageLoadListener != null) {
                  final Map< String, String > headers =
                        pageLoadListener.getHeaders(url);
                  if (headers != null && !headers.isEmpty()) {
                     view.loadUrl(url, headers);
                     return true;
                  }
               }
               return false;
            } else {
               try {
                  // Other schemes are parsed as intent URIs and opened only if an activity
                  // resolves the intent and the listener agrees. NEW_TASK allows starting it from
                  // a context that is not an Activity.
                  final Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                  // BROWSABLE limits matches to activities that accept links from a browser; with
                  // the page's component and selector cleared, only those can match.
                  intent.addCategory(Intent.CATEGORY_BROWSABLE);
                  intent.setComponent(null);
                  intent.setSelector(null);

                  if (canHandleIntent(AppContext.getContext(), intent)) {
                     if (pageLoadListener != null &&
                           pageLoadListener.shouldOpenIntent(intent)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        AppContext.getContext().startActivity(intent);
                        pageLoadListener.onIntentOpened(url);
                     }
                  } else {
                     if (pageLoadListener != null) {
                        pageLoadListener.onUnhandledUrl(url);
                     }
                  }
               } catch (Throwable e) {
                  // ignored
               }
               // Non-http URLs are always consumed, even when parsing fails or nothing opens them,
               // so the WebView never tries to load them.
               return true;
            }
         }
      };

      this.webView.setWebViewClient(client);
   }
}
