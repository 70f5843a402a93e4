package dradalin.cutoutephotoeditor.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import dradalin.cutoutephotoeditor.R;

import java.io.IOException;

import unnamed.AppConfig;
import unnamed.NativeAdListener;
import unnamed.InterstitialListener;

/**
 * Home screen. Its buttons let the user pick a gallery image to crop, open saved creations, open
 * the more-apps page and open the rating page.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    public NativeAd nativeAd;
    public ImageView startBtn;
    public ImageView creationBtn, bannerView;
    public ImageView moreBtn;
    public ImageView rateBtn;
    public LinearLayout nativeAdContainer;
    /**
     * Set only when creations are opened, and never reset in this class.
     */
    public static boolean creationOpened;
    public InterstitialAd interstitialAd;

    /**
     * Called when an activity that is launched with startActivityForResult
     * returns a result. Takes in the requestCode of the activity launched,
     * the resultCode returned by the activity and the Intent.
     * Gets and stores the picked image, scales it to 500x500, goes to CropActivity
     * and shows the interstitial ad if one is loaded.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 100 matches the gallery pick started in onClick().
        if (resultCode == RESULT_OK && requestCode == 100 && intent != null) {
            try {
                AppConfig.bitmap  = MediaStore.Images.Media.getBitmap(getContentResolver(), intent.getData());
                // Every pick becomes exactly 500x500 whatever its aspect ratio. For example, a
                // 4000x3000 photo is squeezed to a square.
                AppConfig.bitmap  = Bitmap.createScaledBitmap(AppConfig.bitmap , 500, 500, false);
                // CropActivity reads the image from AppConfig.bitmap. The intent has no extras.
                startActivityForResult(new Intent(this,CropActivity.class), 777);
                // The ad is shown only if it has finished loading. Otherwise the user goes
                // straight to cropping.
                showInterstitial();
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, "Image Can Not Be Opened.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Called when the back button is pressed; opens First_App_Activity and finishes this
     * activity.
     */

    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(MainActivity.this,First_App_Activity.class));
        finish();
    }

    /**
     * Called when one of the buttons is clicked: startBtn picks an image from the gallery,
     * creationBtn opens My_Creation_Activity, moreBtn and rateBtn open their links
     * if there is an internet connection.
     *
     * @param view - The view that was clicked
     */
    public void onClick(View view) {
        switch ( view.getId() ){
            case R.id.startbtn:
                // The request code must stay 100 to match onActivityResult().
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),100);
                break;
            case R.id.creationbtn:
                creationOpened = true;
                startActivity(new Intent(MainActivity.this, My_Creation_Activity.class));
                break;
            case R.id.morebtn:
                if(isNetworkAvailable()) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.moreAppsUrl)));
                } else {
                    Toast.makeText(this, "No Internet Connection..", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ratebtn:
                if(isNetworkAvailable()) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.rateUrl)));
                } else {
                    Toast.makeText(this, "No Internet Connection..", Toast.LENGTH_SHORT).show();
                }
                break;

        }
    }

    /**
     * Called when the activity is first created; makes the window full screen,
     * creates and loads the interstitial ad and sets up the views.
     *
     * @param bundle - The saved instance state, or null
     */
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        interstitialAd = createInterstitial();
        loadAd();
        setupViews();
    }

    public final void setupViews() {
        bannerView = findViewById(R.id.banner_lay);
        // The static banner image appears only when offline, in place of the native ad.
        if (isNetworkAvailable()) {
            bannerView.setVisibility(View.INVISIBLE);
            loadNativeAd();
        } else {
            bannerView.setVisibility(View.VISIBLE);
        }
        startBtn = findViewById(R.id.startbtn);
        startBtn.setOnClickListener(this);
        creationBtn = findViewById(R.id.creationbtn);
        creationBtn.setOnClickListener(this);
        moreBtn = findViewById(R.id.morebtn);
        moreBtn.setOnClickListener(this);
        rateBtn = findViewById(R.id.ratebtn);
        rateBtn.setOnClickListener(this);
    }

    /**
     * Returns whether there is an active network connection.
     */
    public boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Requests a new interstitial ad.
     */
    public final void loadAd() {
        interstitialAd.loadAd(new AdRequest.Builder().build());

    }

    /**
     * Loads the Facebook native ad into its container when online,
     * otherwise hides the container.
     */
    public final void loadNativeAd() {
        this.nativeAdContainer = findViewById(R.id.native_ad_container);
        if (isNetworkAvailable()) {
            this.nativeAdContainer.setVisibility(View.VISIBLE);
            this.nativeAd = new NativeAd(this, getResources().getString(R.string.native_fb));
            this.nativeAd.setAdListener(new NativeAdListener(MainActivity.this));
            this.nativeAd.loadAd();
            return;
        }
        this.nativeAdContainer.setVisibility(View.GONE);
    }

    /**
     * Creates the interstitial ad with its unit id and listener.
     *
     * @return the created interstitial ad
     */
    public final InterstitialAd createInterstitial() {
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        interstitialAd.setAdListener(new InterstitialListener(this));
        return interstitialAd;
    }

    /**
     * Shows the interstitial ad created by createInterstitial() if it has loaded.
     */
    public final void showInterstitial() {
        // isLoaded() stays false until loading has finished, so an early call shows nothing.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }
}
