/*
 * Connects a Cocos JavaScript game to an ad SDK for banner, feed, interstitial, reward-video and
 * splash ads, and also starts app analytics and install tracking. init configures the SDKs and
 * preloads a feed ad and an interstitial. Public static methods then load, show and hide ads
 * through state kept in static fields: views wait there between loading and display, and boolean
 * flags block duplicate banner and feed loads and record whether an ad should appear once it
 * arrives. View work is posted to the UI thread, and results reach script as JavaScript strings
 * evaluated on the GL thread. init must run before any other method, since all of them use appthis
 * or mTTAdNative.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.image.loader.ImageLoader;
import com.bitgame.glcli.R;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.reyun.tracking.sdk.Tracking;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.cocos2dx.javascript.service.SDKClass;
import org.cocos2dx.javascript.utils.DataKeeper;
import org.cocos2dx.javascript.utils.UIUtils;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class TTSDK extends SDKClass
{

    private static final int MSG_GO_MAIN = 1;
    private static final int AD_TIME_OUT = 5000;
    private static final String TAG = "TTSDK";

    /**
     * Set by init. Every frame, UI-thread and GL-thread access goes through it, so any static
     * method called earlier fails on null.
     */
    private static AppActivity appthis;
    /**
     * Created once in init and used for every ad request.
     */
    private static TTAdNative mTTAdNative;
    /**
     * Ad unit ids used when requests are built. setInteractionID and setRewardID replace two of
     * them, and the new value applies only from the next request.
     */
    public static String ttAPPID = "YOUR_PANGLE_APP_ID";
    public static String ttSplashID = "YOUR_SPLASH_AD_ID";
    private static String ttBannerID = "YOUR_BANNER_AD_ID";
    private static String ttRewardID = "YOUR_REWARD_AD_ID";
    private static String ttInteractionID = "YOUR_INTERACTION_AD_ID";
    private static String ttFeedID = "YOUR_FEED_AD_ID";
    /**
     * ttUserID and ttRoleID come from setIDs and go into reward requests. ttUUID holds the id made
     * by the latest loadRewardAd.
     */
    private static String ttUserID = "";
    private static String ttRoleID = "";
    private static String ttUUID = "";
    /**
     * Banner ad behind bannerView, kept so hideBanner can destroy it.
     */
    private static TTNativeExpressAd mTTAd;
    private static TTNativeExpressAd mTTInteractionAd;
    private static TTNativeExpressAd mTTfeedAd;
    /**
     * First holds the SDK's splash view. loadSplashAd then replaces it with the wrapper it adds to
     * the frame, so goToMainActivity removes the whole wrapper.
     */
    private static View splashView;
    /**
     * Set when a banner renders. A non-null value means a banner is ready, whether attached or
     * not.
     */
    private static View bannerView;
    private static View feedView;
    /**
     * Image height computed in getLargeAdView from the frame width.
     */
    private static int feedImageHeight;
    /**
     * View from the latest showInverter call; hideInverter removes only this one.
     */
    public static View inverterView;
    /**
     * bShowBanner and bShowFeed keep the caller's wish, so an ad that finishes loading later is
     * attached only if it is still wanted.
     */
    private static boolean bShowBanner;
    private static boolean bShowFeed;
    private static boolean bShowInteraction;
    /**
     * True while a rendered interstitial waits for showInteractionAd.
     */
    private static boolean bInterADReady;
    /**
     * Armed by showInteractionAd when no ad is ready; onRenderSuccess then shows at once and
     * clears it.
     */
    private static boolean bInterADAutoShow; // 准备好后是否自动打开
    private static boolean bIsLoadingBanner; // 是否正在加载Banner
    /**
     * Set on an interstitial load or render failure and cleared on render success.
     * showInteractionAd uses it to start a new load.
     */
    private static boolean bInterADError;
    private static boolean bIsLoadingFeed;
    private static boolean bIsLoadingInteraction;
    /**
     * Rewritten by getPMSize.
     */
    private static int iBannerYoffset = 160;

    private static TTRewardVideoAd mttRewardVideoAd;
    /**
     * JavaScript expressions passed to the bridge. sucCall gets the reward uuid inserted in place
     * of its empty parentheses.
     */
    private static String showFeedCall = "cc.logic_main.onFeedAdSuc()";
    private static String closeCall = "cc.logic_main.onInteractionAdSuc()";
    private static String sucCall = "cc.logic_main.onWatchVideoSuc()";
    private static String failCall = "cc.logic_main.onWatchVideoFail()";

    /**
     * Casts context to AppActivity, so any other Context throws ClassCastException. The ad SDK is
     * set up first, then analytics and tracking with the APP_CHANNEL metadata, and last the feed
     * and interstitial preloads.
     */
    @Override
    public void init(Context context)
    {
        appthis = (AppActivity) context;
        TTAdSdk.init(context,
                new TTAdConfig.Builder()
                        .appId(ttAPPID)
                        .useTextureView(false)
                        .appName(appthis.getString(R.string.app_name))
                        .titleBarTheme(1)
                        .allowShowNotify(true)
                        .allowShowPageWhenScreenLock(true)
                        .debug(false)
                        .directDownloadNetworkType(4, 3)
                        .supportMultiProcess(false)
                        .build());


        // Needs the TTAdSdk.init call above to have run.
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(context);

        // The application must be TheApplication to read the channel metadata, and the same
        // channel id goes to both analytics and tracking.
        TheApplication application = (TheApplication)appthis.getApplication();
        String strChannelId = application.getAppMetaData("APP_CHANNEL");
        InitConfig config = new InitConfig("YOUR_APPLOG_APP_ID", strChannelId);
        Log.i("channel", strChannelId);
        config.setUriConfig(0);
        AppLog.setEnableLog(false);
        config.setEnablePlay(true);
        AppLog.init(application, config);

        Tracking.initWithKeyAndChannelId(application, "YOUR_TRACKING_APP_KEY", strChannelId);

        // Preloads at startup so the first showFeed or showInteractionAd can find an ad ready.
        loadFeedAd();
        perloadInteractionAd();

    }

    /**
     * Half the height minus 480. For example, 1920 gives 480 and 800 gives -80.
     */
    private static void getPMSize(int height) {
        iBannerYoffset = height / 2 - 480;
    }

    /**
     * Only one banner request runs at a time. The flag is cleared on load error, an empty result,
     * render failure and render success, and at no other point.
     */
    private static void loadBannerAd() {
        if(bIsLoadingBanner) {
            return;
        }

        bIsLoadingBanner = true;
        appthis.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId(ttBannerID)
                        .setExpressViewAcceptedSize(640.0f, 150.0f)
                        .setImageAcceptedSize(420, 250)
                        .build();

                mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        bIsLoadingBanner = false;
                    }

                    @Override
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                        // Clearing the flag here lets a later showBanner try again.
                        if (ads == null || ads.size() == 0) {
                            bIsLoadingBanner = false;
                            return;
                        }
                        // Only the first ad is used. Its view arrives through the render callbacks
                        // bound below, not from this method.
                        mTTAd = ads.get(0);
                        bindBannerAdListener(mTTAd);
                        mTTAd.render();
                    }
                });
            }
        });
    }

    /**
     * On render success the view is published and attached if bShowBanner is still set. A render
     * failure only releases the loading guard.
     */
    private static void bindBannerAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
            }

            @Override
            public void onAdShow(View view, int type) {
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                bIsLoadingBanner = false;
            }

            @Override
            public void onRenderSuccess(View view, float width, float height)  {
                // Stored before showBanner is called, because showBanner posts to the UI thread
                // and reads bannerView there.
                bannerView = view;
                if (bShowBanner) {
                    showBanner();
                }
                bIsLoadingBanner = false;
            }
        });
    }

    /**
     * Views found in the large-picture layout, gathered so bindData can configure them.
     */
    private static class AdViewHolder {
        TextView sourceView;
        TextView descView;
        TextView titleView;
        ImageView dislikeView;
        ImageView iconView;
        Button creativeButton;
        Button stopButton;
        Button removeButton;
    }

    private static class LargePicAdViewHolder extends AdViewHolder {
        ImageView imageView;
        FrameLayout adContainer;
    }

    /**
     * Hides the dislike icon and sets the creative button from the ad's interaction type. Types 2
     * and 3 share one label, 5 gets another, and 4 keeps the layout's text. Any other type hides
     * the button.
     */
    private static void bindData(View root, AdViewHolder viewHolder, TTNativeExpressAd nativeExpressAd) {
        viewHolder.dislikeView.setVisibility(View.INVISIBLE);

        List<View> clickViews = new ArrayList<>();

        clickViews.add(root);

        List<View> creativeViews = new ArrayList<>();
        creativeViews.add(viewHolder.creativeButton);

        Button creativeButton = viewHolder.creativeButton;
        // Example: type 4 leaves the button visible with its layout text, while type 7 reaches
        // default and removes it with GONE.
        switch (nativeExpressAd.getInteractionType()) {
            case 2:
            case 3:
                creativeButton.setVisibility(View.VISIBLE);
                creativeButton.setText("查看详情");
                break;
            case 4:
                creativeButton.setVisibility(View.VISIBLE);
                break;
            case 5:
                creativeButton.setVisibility(View.VISIBLE);
                creativeButton.setText("立即拨打");
                break;
            default:
                creativeButton.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates the large-picture item, sizes its image to the frame width, and puts the ad's
     * express view into the flLayout container.
     */
    private static View getLargeAdView(ViewGroup root, TTNativeExpressAd nativeExpressAd) {
        View convertView = LayoutInflater.from(appthis).inflate(R.layout.listitem_ad_large_pic, root, false);
        LargePicAdViewHolder viewHolder = new LargePicAdViewHolder();
        viewHolder.sourceView = convertView.findViewById(R.id.tv_listitem_ad_source);
        viewHolder.descView = convertView.findViewById(R.id.tv_listitem_ad_desc);
        viewHolder.titleView = convertView.findViewById(R.id.tv_listitem_ad_title);
        viewHolder.imageView = convertView.findViewById(R.id.iv_listitem_image);
        viewHolder.iconView = convertView.findViewById(R.id.iv_listitem_icon);
        viewHolder.dislikeView = convertView.findViewById(R.id.iv_listitem_dislike);
        viewHolder.creativeButton = convertView.findViewById(R.id.btn_listitem_ad_creative);
        viewHolder.stopButton = convertView.findViewById(R.id.btn_listitem_stop);
        viewHolder.removeButton = convertView.findViewById(R.id.btn_listitem_remove);
        viewHolder.adContainer = convertView.findViewById(R.id.flLayout);
        ViewGroup.LayoutParams lp = viewHolder.imageView.getLayoutParams();
        // Keeps a 690:388 width-to-height ratio inside the side margins. With a frame width of
        // 1080 and a margin of 15, (1080 - 30) * 388 / 690 = 590 in integer division. Multiplying
        // before dividing avoids losing precision. The cast needs the image's layout params to be
        // RelativeLayout params.
        feedImageHeight = (appthis.getFrame().getWidth() - ((RelativeLayout.LayoutParams)lp).leftMargin * 2) * 388 / 690;
        lp.height = feedImageHeight;
        viewHolder.imageView.setLayoutParams(lp);

        convertView.setTag(root);
        bindData(convertView, viewHolder, nativeExpressAd);
        View expressView = nativeExpressAd.getExpressAdView();
        // No render listener is set here, so the express view is added to the container without
        // waiting for a render result.
        nativeExpressAd.render();

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        expressView.setLayoutParams(params);
        // Clearing the container first leaves only this ad's view in it.
        viewHolder.adContainer.removeAllViews();
        viewHolder.adContainer.addView(expressView);
        return convertView;
    }

    /**
     * A view comes back only for large-image mode. A null ad or any other mode returns null, which
     * leaves feedView null, so a later showFeed loads again.
     */
    private static View getViewAd(TTNativeExpressAd nativeExpressAd, ViewGroup root) {
        if (nativeExpressAd == null) {
            return null;
        }
        int viewType = nativeExpressAd.getImageMode();

        switch (viewType) {
            case TTAdConstant.IMAGE_MODE_LARGE_IMG:
                return getLargeAdView(root, nativeExpressAd);
        }
        return  null;
    }

    /**
     * Guarded by bIsLoadingFeed like the banner. Asks for one ad at an express size of 350x240.
     */
    private static void loadFeedAd() {
        if(bIsLoadingFeed) {
            return;
        }

        bIsLoadingFeed = true;
        appthis.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId(ttFeedID)
                        .setSupportDeepLink(true)
                        .setExpressViewAcceptedSize(350, 240)
                        .setAdCount(1)
                        .build();

                mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        Log.i("feedad", code + message);
                        bIsLoadingFeed = false;
                    }

                    @Override
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                        if (ads == null || ads.isEmpty()) {
                            bIsLoadingFeed = false;
                            return;
                        }
                        Log.i("LockerActivity", "LockerActivity#onFeedAdLoad->ads:" + ads.size());
                        // Logs only the first ad's image mode and then breaks.
                        for (TTNativeExpressAd ad : ads) {
                            int viewType = ad.getImageMode();
                            Log.i("LockerActivity", "LockerActivity#onFeedAdLoad->viewType(5-video):" + viewType);
                            break;
                        }
                        // Without a frame the result is dropped and the guard released.
                        if (null == appthis.getFrame()) {
                            bIsLoadingFeed = false;
                            return;
                        }

                        // The previous feed view is detached before it is replaced, so two feed
                        // views never sit in the frame.
                        if(feedView != null) {
                            appthis.getFrame().removeView(feedView);
                        }
                        feedView = getViewAd(ads.get(0), appthis.getFrame());
                        // Attached only if showFeed was called and hideFeed has not been called
                        // since.
                        if(bShowFeed)
                            showFeed();
                        bIsLoadingFeed = false;
                    }
                });
            }
        });

    }

    /**
     * Each load makes a new UUID and sends it as mediaExtra "roleID|uuid", so a role "r1" gives
     * "r1|" followed by the uuid. The listener keeps that uuid for its own ad. There is no loading
     * guard, so overlapping calls each start a request, and the last one to load ends up in
     * mttRewardVideoAd.
     */
    public static void loadRewardAd() {

        final String uuid = UUID.randomUUID().toString();
        ttUUID = uuid;
        Log.i("uuid: ", ttUUID);

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(ttRewardID)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("金币") // 奖励的名称
                .setRewardAmount(3)  //奖励的数量
                .setMediaExtra(ttRoleID + "|" + uuid) //附加参数
                .setUserID(ttUserID)//用户id,必传参数
                .setOrientation(TTAdConstant.VERTICAL)//必填参数，期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                .build();

        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // A load error is reported to script as a failed watch right away.
                Log.d("------******------", "" + code + message);
                failCallBack();
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // Replaces any earlier ad that was loaded but not shown.
                mttRewardVideoAd = ad;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    // Per-ad flag written by onRewardVerify. The last reported value decides
                    // onAdClose.
                    private boolean rewardVerified;

                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdVideoBarClick() {

                    }

                    @Override
                    public void onAdClose() {
                        // The reward is reported only if the SDK verified it before close.
                        // It reports uuid, the id in this ad's mediaExtra, even after a later load
                        // replaced ttUUID.
                        if (rewardVerified) {
                            sucCallBack(uuid);
                        } else {
                            failCallBack();
                        }
                        // Loads the next ad right after close, so a later showRewardAd usually
                        // finds one ready.
                        loadRewardAd();
                    }

                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onVideoError() {

                    }

                    @Override
                    public void onRewardVerify(boolean verified, int amount, String name) {
                        rewardVerified = verified;
                    }

                    @Override
                    public void onSkippedVideo() {

                    }
                });
            }

            @Override
            public void onRewardVideoCached() {

            }
        });

    }

    /**
     * True once a splash view has loaded and has not yet been removed by goToMainActivity.
     */
    public static boolean hasSplashAd() {
        if(splashView != null) {
            return true;    // 展示广告
        } else {
            return false;   // 不展示广告
        }

    }

    /**
     * Stores "splash_ad" as true in the "cocos_data" store, writing on the UI thread.
     */
    public static void openSplashAd() {
        appthis.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new DataKeeper(appthis, "cocos_data").put("splash_ad", true);
            }
        });
    }

    /**
     * Requests a splash ad at the screen size, passing 3000 as the final timeout argument. The
     * loaded view is only stored here. hasSplashAd and loadSplashAd are meant to be called after
     * it.
     */
    public static void initSplashAd() {

        int picHeight = 1920;
        int picWidth = 1080;
        float height = UIUtils.getHeight(appthis);
        float width = UIUtils.getScreenWidthDp(appthis);

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(ttSplashID) //广告位id

                .setSupportDeepLink(true)
                .setImageAcceptedSize(picWidth, picHeight)  //符合广告样式的图片大小
                .setExpressViewAcceptedSize(width, height)//期望模板广告view的size,单位dp
                .build();

        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("TTSDK", message);
                // goToMainActivity acts only when splashView is set, so an error before any view
                // loaded sends no finish from here. loadSplashAd sends it when it finds no view.
                goToMainActivity();
            }

            @Override
            public void onTimeout() {

            }

            @Override
            public void onSplashAdLoad(TTSplashAd ttSplashAd) {
                Log.d("TTSDK", "开屏广告请求成功");

                if(ttSplashAd == null) {
                    return;
                }


                // Without a view, splashView keeps its earlier value and goToMainActivity removes
                // that value, if there is one.
                View view = ttSplashAd.getSplashView();
                if(null != view) {
                    splashView = view;
                } else {
                    goToMainActivity();
                }
                // Skip and time-over both end the splash through goToMainActivity.
                ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d("TTSDK", "onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d("TTSDK", "onAdShow");
                    }

                    @Override
                    public void onAdSkip() {
                        Log.d("TTSDK", "onAdSkip");
                        goToMainActivity();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d("TTSDK", "onAdTimeOver");
                        goToMainActivity();
                    }
                });
            }
        }, 3000);
    }

    /**
     * Removes the splash from the frame, clears it and tells script once. A second call finds
     * splashView null and does nothing.
     */
    private static void goToMainActivity() {
        if(splashView != null) {
            appthis.getFrame().removeView(splashView);
            splashView = null;
            onSplashFinish();
        }
    }

    /**
     * With a loaded view, the view is wrapped in the activity_splashad layout and added to the
     * frame, and the wrapper replaces splashView so removal takes both. With no view, script is
     * told at once that the splash is over.
     */
    public static void loadSplashAd() {
        appthis.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(splashView != null) {
                    RelativeLayout root = new RelativeLayout(appthis);
                    RelativeLayout.inflate(appthis, R.layout.activity_splashad, root);
                    appthis.getFrame().addView(root);
                    RelativeLayout ll = root.findViewById(R.id.splashad);
                    ll.addView(splashView);
                    splashView = root;
                } else {
                    onSplashFinish();
                }
            }
        });

    }

    /**
     * Script calls are posted to the GL thread, where the Cocos JavaScript engine runs.
     */
    private static void failCallBack() {

        appthis.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(failCall);
            }
        });
    }
    private static void sucCallBack(String uuid) {

        appthis.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // With uuid "ab-12" this evaluates cc.logic_main.onWatchVideoSuc('ab-12').
                Cocos2dxJavascriptJavaBridge.evalString(sucCall.replace("()", "('" + uuid + "')"));
            }
        });
    }

    private static void onSplashFinish() {
        appthis.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("nativeData.onSplashFinish()");
            }
        });
    }

    /**
     * There is no loading guard. Each call starts a request whose result replaces
     * mTTInteractionAd. A load error sets bInterADError. An empty result changes no flag, so an
     * armed auto-show stays armed.
     */
    public static void perloadInteractionAd() {

        Log.d("TTSDK", "加载视频插屏" +ttInteractionID);

        appthis.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId(ttInteractionID)
                        .setSupportDeepLink(true)
                        .setAdCount(1) //请求广告数量
                        .setExpressViewAcceptedSize(350,350) //期望模板广告view的size,单位dp
                        .setImageAcceptedSize(640,320)
                        .build();
                mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        Log.d("TTSDK", "插屏广告onError code: " + code + "  message: " + message);
                        bInterADError = true;
                    }

                    @Override
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                        if (ads == null || ads.size() == 0) {
                            return;
                        }
                        // The newest result always replaces the reference, even one that is ready
                        // but not yet shown.
                        mTTInteractionAd = ads.get(0);
                        bindInteractionAdListener(mTTInteractionAd);
                        mTTInteractionAd.render();  //调用render开始渲染广告
                    }
                });
            }
        });


    }

    /**
     * Render success either shows the ad at once and preloads the next, when showInteractionAd
     * armed auto-show, or marks it ready. A render failure marks an error for showInteractionAd to
     * act on.
     */
    private static void bindInteractionAdListener(TTNativeExpressAd ad) {
        Log.d("插屏广告", "插屏广告回调");
        ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
            }

            @Override
            public void onAdShow(View view, int type) {
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.d("TTSDK", "插屏广告onRenderFail" + msg + code);
                bInterADError = true;
            }

            @Override
            public void onRenderSuccess(View view, float width, float height)  {
                bInterADError = false;
                if(bInterADAutoShow) {
                    // Shows the field's current ad, which is this listener's ad unless a newer
                    // load has replaced the field.
                    mTTInteractionAd.showInteractionExpressAd(appthis);
                    perloadInteractionAd();
                    bInterADAutoShow = false;
                } else {
                    bInterADReady = true;
                }
            }

            @Override
            public void onAdDismiss() {
                // Dismissal goes through the UI thread and then the GL thread before closeCall is
                // evaluated.
                appthis.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        appthis.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                Cocos2dxJavascriptJavaBridge.evalString(closeCall);
                            }
                        });
                    }
                });



            }
        });
    }


    /**
     * The ids go into the userID and mediaExtra of the reward request started here. Call this
     * before showRewardAd so the loaded ad carries them.
     */
    public static void setIDs(String userID, String roleID) {
        ttUserID = userID;
        ttRoleID = roleID;
        loadRewardAd();
    }

    /**
     * Used from the next perloadInteractionAd; a loaded ad keeps its old unit.
     */
    public static void setInteractionID(String id) {
        ttInteractionID = id;
    }

    public static void setRewardID(String id) {
        ttRewardID = id;
    }

    /**
     * Shows the loaded ad and clears the reference so it cannot be shown twice; onAdClose loads
     * the next. With nothing loaded, a load starts but nothing is shown and script gets no reply,
     * so the caller must call again.
     */
    public static void showRewardAd() {
        appthis.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(mttRewardVideoAd != null) {
                    mttRewardVideoAd.showRewardVideoAd(appthis, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
                    mttRewardVideoAd = null;
                } else {
                    loadRewardAd();
                }
            }
        });

    }

    /**
     * Runs on the UI thread and works with the flags set by onRenderSuccess.
     */
    public static void showInteractionAd() {
        Log.d("插屏广告", "打开插屏广告");
        appthis.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A ready ad is shown and the next one preloaded. Otherwise auto-show is armed for
                // onRenderSuccess. After an error, or once hideInteractionAd destroyed the ready ad,
                // no load is pending, so one is started here.
                if (bInterADReady && mTTInteractionAd != null) {
                    mTTInteractionAd.showInteractionExpressAd(appthis);
                        bInterADReady = false;
                        perloadInteractionAd();
                } else {
                    bInterADAutoShow = true;
                    // With neither an error nor a ready ad, a load is taken to be in flight, so
                    // only auto-show is armed.
                    if(bInterADError || bInterADReady) {
                        bInterADReady = false;
                        perloadInteractionAd();
                    }
                }

            }
        });
    }

    /**
     * bInterADReady is left as is; showInteractionAd then finds mTTInteractionAd null and loads
     * another.
     */
    public static void hideInteractionAd() {
        // Runs on the UI thread. bInterADAutoShow is left unchanged.
        Log.d("TTSDK", "关闭插屏广告");
        appthis.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(mTTInteractionAd != null)
                {
                    mTTInteractionAd.destroy();
                    mTTInteractionAd = null;
                }
            }
        });
    }

    /**
     * The wish flag is set before anything else, so a banner still loading attaches itself when it
     * renders. A free banner goes full width at the frame bottom. With none loaded, a load starts.
     */
    public static void showBanner() {
        appthis.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                bShowBanner = true;

                if(bannerView != null) {
                    // An attached banner stays where it is.
                    if (bannerView.getParent() != null) return;
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    appthis.getFrame().addView(bannerView, lp);
                } else {
                    loadBannerAd();
                }
            }
        });

    }

    /**
     * Detaches and destroys the banner, then starts loading a fresh one, which stays hidden
     * because bShowBanner is now false. If no banner has rendered yet, only the flag changes,
     * which keeps an in-flight banner from appearing.
     */
    public static void hideBanner() {
        appthis.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                bShowBanner = false;

                if(bannerView != null) {
                    appthis.getFrame().removeView(bannerView);
                    bannerView = null;
                    // bannerView is only set by a render of mTTAd, so mTTAd is non-null here.
                    mTTAd.destroy();
                    loadBannerAd();
                }
            }
        });
    }

    public static void hideInverter() {
        appthis.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                appthis.getFrame().removeView(inverterView);
            }
        });
    }
    /**
     * A free feed view goes at the top with its margin at half the frame height, so a 1600-pixel
     * frame gives a margin of 800. Otherwise loadFeedAd is called, and its guard returns at once
     * if a load is running.
     */
    public static void showFeed() {
        appthis.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                bShowFeed = true;

                if(feedView != null && feedView.getParent() == null) {
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    lp.topMargin = appthis.getFrame().getHeight() / 2;
                    appthis.getFrame().addView(feedView, lp);
                } else {
                    loadFeedAd();
                }
            }
        });

    }

    /**
     * Drops the feed view and starts loading a new one, which stays hidden because bShowFeed is
     * now false.
     */
    public static void hideFeed() {
        appthis.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                bShowFeed = false;

                if(feedView != null) {
                    appthis.getFrame().removeView(feedView);
                    feedView = null;
                    loadFeedAd();
                }
            }
        });
    }

    /**
     * Each call inflates a new invitation view at the top of the frame and overwrites inverterView
     * with it. The code text is always set, but the image loads only for a URL that begins with
     * "http".
     */
    private static void showInverter(String url, String code) {
        appthis.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                inverterView = LayoutInflater.from(appthis).inflate(R.layout.invitation_graph, appthis.getFrame(), false);
                ImageView ivInverter = inverterView.findViewById(R.id.iv_inverter);
                TextView tv_code = inverterView.findViewById(R.id.tv_code);
                // isEmpty also covers null, and indexOf equal to 0 means a prefix match, so
                // "https" URLs pass too.
                if((!TextUtils.isEmpty(url))&&url.indexOf("http")==0){
                    ImageLoader.with(appthis).load(url).into(ivInverter);
                }
                tv_code.setText(code);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                appthis.getFrame().addView(inverterView, lp);
            }
        });
    }

}
