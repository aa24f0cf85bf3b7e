/*
 * Runs the start screen: six buttons share the single onClick switch, which opens other screens,
 * the store page, a share sheet, or shows an interstitial before a navigation action. onCreate
 * also asks the user-messaging platform for a consent-info update, passing one object for success
 * and one for failure. loadAds requests a native ad into the placeholder frame and loads an
 * interstitial, each with the ad unit id kept in string resources.
 */
package naveen.LovelyRose.liveWallpaper.myapplication;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;

import app.callbacks.CallbackDispatcher;

import handlers.ConsentFailureHandler;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.ump.UserMessagingPlatform;

import app.wallpaper.NavigationAction;
import app.wallpaper.InterstitialLoadCallback;
import helpers.NativeAdHandler;
import app.wallpaper.BannerAdListener;
import app.wallpaper.AdManager;

import base.BaseActivity;

import naveen.LovelyRose.activities.screens.StartingScreenActivity;
import naveen.LovelyRose.activities.screens.X_WebActivity;

public class StartActivity2 extends BaseActivity implements View.OnClickListener {

    final public static int INITIAL_VALUE = 0;
    /**
     * Assigned in onCreate; null before then.
     */
    public ConsentInformation consentInformation;

    public final void loadAds() {
        // NativeAdHandler is given this frame, so a loaded native ad is shown inside the
        // fl_adplaceholder view.
        FrameLayout frameLayout = this.findViewById(R.id.fl_adplaceholder);
        AdLoader.Builder builder =
                new AdLoader.Builder(this, getResources().getString(R.string.btnads));
        builder.forNativeAd(new NativeAdHandler(this, frameLayout));
        AdLoader adLoader =
                builder
                        .withAdListener(
                                new BannerAdListener())
                        .build();
        // The native and interstitial loads each get their own request.
        adLoader.loadAd(new AdRequest.Builder().build());
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.itstital), adRequest,

                new InterstitialLoadCallback());


    }
    /**
     * Resource ids may not be compile-time constants in every build setup, which is what this lint
     * check warns about for a switch on view ids.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btn_how_to:
                startActivity(new Intent(this, X_WebActivity.class));
                break;
            case R.id.btnEdit:
                Intent i = new Intent(StartActivity2.this, StartingScreenActivity.class);
                startActivity(i);
                break;
            case R.id.btnRate:
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.getPackageName())));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + this.getPackageName())));
                }
                break;
            case R.id.btnMyCreation:
                try {
                    // If this call throws ActivityNotFoundException, a toast is shown instead of
                    // crashing.
                    AdManager.showInterstitial(this, new NavigationAction(this, 0));
                } catch (ActivityNotFoundException anfe) {
                    Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
            break;
            case R.id.btnApp:
            AdManager.showInterstitial(this, new NavigationAction(this, 1));
            break;
            case R.id.btnShare:
                try {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("image/*");
                    share.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name)+" Photo Editing, Effects, Filters, Background Themes, Stickers, Frames & Profile Pic Maker App Find link :https://play.google.com/store/apps/details?id=" + this.getPackageName());
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // insertImage saves the ic_share drawable to the media store and returns its
                    // content URI as a string; if it returns null, Uri.parse throws and the catch
                    // below shows the error toast.
                    share.putExtra(Intent.EXTRA_STREAM, Uri.parse(MediaStore.Images.Media.insertImage(this.getContentResolver(), BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_share), null, null)));
                    startActivity(Intent.createChooser(share, "Share Image using"));
                } catch (Exception e) {
                    Toast.makeText(this, "Some Thing Went wrong...", Toast.LENGTH_LONG).show();
                }
    }
    }
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.splash);
        // Hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        findViewById(R.id.btnEdit).setOnClickListener(this);
        findViewById(R.id.btnMyCreation).setOnClickListener(this);
        findViewById(R.id.btnApp).setOnClickListener(this);
        findViewById(R.id.btnShare).setOnClickListener(this);
        findViewById(R.id.btnRate).setOnClickListener(this);
        findViewById(R.id.btn_how_to).setOnClickListener(this);

        ConsentRequestParameters.Builder paramsBuilder = new ConsentRequestParameters.Builder();
        // false marks the user as not under the age of consent for this request.
        paramsBuilder.setTagForUnderAgeOfConsent(false);
        ConsentRequestParameters params = paramsBuilder.build();

        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        // The update runs asynchronously; its result arrives later through one of the two objects
        // passed here.
        consentInformation.requestConsentInfoUpdate(
                this, params,
                new CallbackDispatcher(this, 8),
                new ConsentFailureHandler(9));


        // Turns from 0 to 180 degrees about the centre, pivots being fractions of the view's own
        // size, taking 5000 ms per turn, repeating forever at constant speed.
        RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 180.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(5000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
    }
}
