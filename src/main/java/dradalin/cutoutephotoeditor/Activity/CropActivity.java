/*
 * Shows the bitmap shared through AppConfig.bitmap in a crop view and lets the user pick a crop
 * shape or rotate the image. On Done it writes the cropped bitmap, shrunk to fit the display, back
 * to AppConfig.bitmap and then opens Erase_Lasso_Activity. A single click listener handles every
 * button by view id, and each shape choice first runs resetColors over all option icons and
 * labels. onCreate must create the ad before loading it, and must call findViews before using
 * cropImageView, because findViews assigns that field.
 */
package dradalin.cutoutephotoeditor.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.isseiaoki.simplecropview.CropImageView;

import dradalin.cutoutephotoeditor.R;

import unnamed.AppConfig;
import unnamed.CropAdListener;

public class CropActivity extends AppCompatActivity {

    /** Instance variables **/
    public ImageView ivFree, ivSquareCircle,
            ivCustom, ivCircle, ivOneToOne, ivFitImage,
            iv169, iv34, iv43, iv916;

    /**
     * Option labels paired one to one with the icons above. findViews assigns all of them before
     * any click can reach resetColors, which touches every one of them.
     */
    public TextView tvFree, tvSquareCircle,
            tvCustom, tvCircle, tvOneToOne, tvFitImage,
            tv169, tv34, tv43, tv916;

    /**
     * Local reference to the picture read from AppConfig.bitmap when the screen is created. Done
     * crops from the view, not from this field.
     */
    public Bitmap bitmap;
    /**
     * Static flag that is set to true when Done is pressed and is never cleared in this class, so
     * it stays true for the life of the process.
     */
    public static boolean doneClicked;
    /**
     * Interstitial created in onCreate. It stays null until createInterstitial has run, so loadAd
     * must not be called earlier.
     */
    public InterstitialAd interstitialAd;
    /**
     * Assigned in findViews. Any use before that call throws a NullPointerException.
     */
    public CropImageView cropImageView;

    /**
     * Prepares the interstitial ad and the views, then shows the shared bitmap in the crop view
     * with a square crop frame.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base class must run before setContentView, and setContentView must run before
        // findViews can look up any view.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_crop);

        // The field must be set before loadAd runs, because loadAd calls a method on it.
        interstitialAd = createInterstitial();
        loadAd();
        // This call assigns cropImageView and every option view, so the crop mode and image below
        // can only be set after it.
        findViews();

        // The screen opens in the square (1:1) frame, even though the 1:1 option is not
        // highlighted differently from the others.
        cropImageView.setCropMode(CropImageView.CropMode.SQUARE);

        // Reads the shared static bitmap that the calling screen stored. Here it is only
        // referenced, not copied.
        bitmap = AppConfig.bitmap;

        cropImageView.setImageBitmap(bitmap);
    }

    /**
     * Requests a new interstitial ad.
     */
    public void loadAd() {
        // Each call builds a new, empty request. The result arrives later through the
        // CropAdListener that was set in createInterstitial.
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Handles the crop mode, rotate, done and back buttons.
     */
    public final View.OnClickListener clickListener = new View.OnClickListener() {
        public void onClick(View view) {
            // Every branch returns except Done, so each button triggers only its own action.
            switch (view.getId()) {
                case R.id.buttonDone:
                    /**
                     * here we are moving from CropActivity to Erase_Lasso_Activity
                     */
                    doneClicked = true;
                    // Done resets the option colours, crops and opens the next screen, then falls
                    // into the back branch, which resets the colours again and finishes this
                    // activity.
                    resetColors();
                    cropAndOpenErase();
                    // falls through: this screen is closed as well
                case R.id.Iv_back_crop:
                    resetColors();
                    finish();
                    return;
                case R.id.buttonFitImage:
                    resetColors();
                    // Each shape branch follows the same order: reset every option, colour the
                    // chosen icon and label, then change the crop frame.
                    ivFitImage.setColorFilter(getResources().getColor(R.color.white));
                    tvFitImage.setTextColor(getResources().getColor(R.color.white));
                    cropImageView.setCropMode(CropImageView.CropMode.FIT_IMAGE);
                    return;
                case R.id.buttonFree:
                    resetColors();
                    ivFree.setColorFilter(getResources().getColor(R.color.white));
                    tvFree.setTextColor(getResources().getColor(R.color.white));
                    cropImageView.setCropMode(CropImageView.CropMode.FREE);
                    return;
                case R.id.button1_1:
                    resetColors();
                    ivOneToOne.setColorFilter(getResources().getColor(R.color.white));
                    tvOneToOne.setTextColor(getResources().getColor(R.color.white));
                    cropImageView.setCropMode(CropImageView.CropMode.SQUARE);
                    return;
                case R.id.button4_3:
                    resetColors();
                    iv43.setColorFilter(getResources().getColor(R.color.white));
                    tv43.setTextColor(getResources().getColor(R.color.white));
                    cropImageView.setCropMode(CropImageView.CropMode.RATIO_4_3);
                    return;
                case R.id.button3_4:
                    resetColors();
                    iv34.setColorFilter(getResources().getColor(R.color.white));
                    tv34.setTextColor(getResources().getColor(R.color.white));
                    cropImageView.setCropMode(CropImageView.CropMode.RATIO_3_4);
                    return;
                case R.id.button16_9:
                    resetColors();
                    iv169.setColorFilter(getResources().getColor(R.color.white));
                    tv169.setTextColor(getResources().getColor(R.color.white));
                    cropImageView.setCropMode(CropImageView.CropMode.RATIO_16_9);
                    return;
                case R.id.button9_16:
                    resetColors();
                    iv916.setColorFilter(getResources().getColor(R.color.white));
                    tv916.setTextColor(getResources().getColor(R.color.white));
                    cropImageView.setCropMode(CropImageView.CropMode.RATIO_9_16);
                    return;
                case R.id.buttonCircle:
                    resetColors();
                    ivCircle.setColorFilter(getResources().getColor(R.color.white));
                    tvCircle.setTextColor(getResources().getColor(R.color.white));
                    cropImageView.setCropMode(CropImageView.CropMode.CIRCLE);
                    return;
                case R.id.buttonCustom:
                    resetColors();
                    ivCustom.setColorFilter(getResources().getColor(R.color.white));
                    tvCustom.setTextColor(getResources().getColor(R.color.white));
                    // Sets a 7:5 width-to-height frame through setCustomRatio instead of a
                    // CropMode constant.
                    cropImageView.setCustomRatio(7, 5);
                    return;
                case R.id.buttonRotateLeft:
                    resetColors();
                    // Rotation turns the image by 90 degrees and leaves the current crop mode and
                    // the option colours in place; ROTATE_M90D turns left and ROTATE_90D turns
                    // right.
                    cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);
                    return;
                case R.id.buttonRotateRight:
                    resetColors();
                    cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
                    return;
                case  R.id.buttonShowCircleButCropAsSquare:
                    resetColors();
                    ivSquareCircle.setColorFilter(getResources().getColor(R.color.white));
                    tvSquareCircle.setTextColor(getResources().getColor(R.color.white));
                    cropImageView.setCropMode(CropImageView.CropMode.CIRCLE_SQUARE);
                    return;
                default:
                    return;
            }
        }
    };

    /**
     * cropAndOpenErase() stores the cropped bitmap, scales it down to fit the display and opens
     * Erase_Lasso_Activity.
     */
    public void cropAndOpenErase() {
        // The cropped result replaces the shared bitmap before it is scaled. The next screen is
        // started only after AppConfig.bitmap holds the final image.
        AppConfig.bitmap  = cropImageView.getCroppedBitmap();

        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();


        // Portrait images are fitted to the display height first and landscape or square images to
        // the width first; the second check catches a side still too large after the first scale.
        // Example on a 1080x1920 display: 1200x2400 becomes 960x1920, and 3000x1500 becomes
        // 1080x540.
        if(AppConfig.bitmap .getHeight() > AppConfig.bitmap .getWidth()){

            if(AppConfig.bitmap .getHeight() > height){
                int newHeight = height;
                // The product is computed before dividing, so the integer division truncates only
                // once and the aspect ratio stays as close as whole pixels allow.
                int newWidth = (AppConfig.bitmap .getWidth()*height)/AppConfig.bitmap .getHeight();
                AppConfig.bitmap  = Bitmap.createScaledBitmap(AppConfig.bitmap , newWidth, newHeight, false);
            }

            // The width check runs on the already rescaled bitmap, so it fires only if that bitmap
            // is still wider than the display.
            if(AppConfig.bitmap .getWidth()> width){
                int newWidth = width;
                int newHeight = (AppConfig.bitmap .getHeight()*width)/AppConfig.bitmap .getWidth();
                AppConfig.bitmap  = Bitmap.createScaledBitmap(AppConfig.bitmap , newWidth, newHeight, false);
            }
        }else{

            // Square and landscape images take this branch, so they are fitted to the width first.
            if(AppConfig.bitmap .getWidth()> width){
                int newWidth = width;
                int newHeight = (AppConfig.bitmap .getHeight()*width)/AppConfig.bitmap .getWidth();
                AppConfig.bitmap  = Bitmap.createScaledBitmap(AppConfig.bitmap , newWidth, newHeight, false);
            }

            if(AppConfig.bitmap .getHeight() > height){
                int newHeight = height;
                int newWidth = (AppConfig.bitmap .getWidth()*height)/AppConfig.bitmap .getHeight();
                AppConfig.bitmap = Bitmap.createScaledBitmap(AppConfig.bitmap , newWidth, newHeight, false);
            }
        }

        startActivity(new Intent(this, Erase_Lasso_Activity.class));
    }

    /**
     * Creates the interstitial ad with its unit id and listener.
     */
    public InterstitialAd createInterstitial() {
        // The ad is tied to this activity as its context, and its unit id comes from the
        // interstitial_full_screen string resource.
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        // CropAdListener receives this activity, so its ad callbacks can act on this screen.
        interstitialAd.setAdListener(new CropAdListener(this));
        return interstitialAd;

    }

    /**
     * resetColors() sets all crop option icons and labels back to white.
     */

    public final void resetColors() {
        // Every option icon and label is set to white here, and the click branches then apply the
        // same white to the chosen option.
        ivFree.setColorFilter(getResources().getColor(R.color.white));
        ivOneToOne.setColorFilter(getResources().getColor(R.color.white));
        ivFitImage.setColorFilter(getResources().getColor(R.color.white));
        iv34.setColorFilter(getResources().getColor(R.color.white));
        iv43.setColorFilter(getResources().getColor(R.color.white));
        iv916.setColorFilter(getResources().getColor(R.color.white));
        iv169.setColorFilter(getResources().getColor(R.color.white));
        ivCustom.setColorFilter(getResources().getColor(R.color.white));
        ivCircle.setColorFilter(getResources().getColor(R.color.white));
        ivSquareCircle.setColorFilter(getResources().getColor(R.color.white));
        tvFree.setTextColor(getResources().getColor(R.color.white));
        tvOneToOne.setTextColor(getResources().getColor(R.color.white));
        tvFitImage.setTextColor(getResources().getColor(R.color.white));
        tv43.setTextColor(getResources().getColor(R.color.white));
        tv34.setTextColor(getResources().getColor(R.color.white));
        tvCustom.setTextColor(getResources().getColor(R.color.white));
        tvCircle.setTextColor(getResources().getColor(R.color.white));
        tvSquareCircle.setTextColor(getResources().getColor(R.color.white));
        tv916.setTextColor(getResources().getColor(R.color.white));
        tv169.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Finds the views and sets the click listener on all buttons.
     */
    public final void findViews() {
        // The crop view is looked up first because onCreate calls methods on it right after
        // findViews returns.
        cropImageView = findViewById(R.id.cropImageView);

        // Done, rotate left and rotate right are each registered twice; the second call replaces
        // the first with the same listener.
        findViewById(R.id.buttonDone).setOnClickListener(clickListener);
        findViewById(R.id.Iv_back_crop).setOnClickListener(clickListener);
        findViewById(R.id.buttonRotateLeft).setOnClickListener(clickListener);
        findViewById(R.id.buttonRotateRight).setOnClickListener(clickListener);
        findViewById(R.id.buttonDone).setOnClickListener(clickListener);
        findViewById(R.id.buttonFitImage).setOnClickListener(clickListener);
        findViewById(R.id.button1_1).setOnClickListener(clickListener);
        findViewById(R.id.button3_4).setOnClickListener(clickListener);
        findViewById(R.id.button4_3).setOnClickListener(clickListener);
        findViewById(R.id.button9_16).setOnClickListener(clickListener);
        findViewById(R.id.button16_9).setOnClickListener(clickListener);
        findViewById(R.id.buttonFree).setOnClickListener(clickListener);
        findViewById(R.id.buttonRotateLeft).setOnClickListener(clickListener);
        findViewById(R.id.buttonRotateRight).setOnClickListener(clickListener);
        findViewById(R.id.buttonCustom).setOnClickListener(clickListener);
        findViewById(R.id.buttonCircle).setOnClickListener(clickListener);
        findViewById(R.id.buttonShowCircleButCropAsSquare).setOnClickListener(clickListener);

        // The icon and label pairs are looked up after the listeners are registered. This is still
        // safe, because clicks are delivered only after onCreate has returned.
        tvFree = findViewById(R.id.tv_free);
        ivFree = findViewById(R.id.iv_free);

        tvOneToOne = findViewById(R.id.tv_one11);
        ivOneToOne = findViewById(R.id.iv_one11);

        tvFitImage = findViewById(R.id.tv_fitImage);
        ivFitImage = findViewById(R.id.iv_fitImage);

        tv34 = findViewById(R.id.tv_34);
        iv34 = findViewById(R.id.iv_34);

        tv43 = findViewById(R.id.tv_43);
        iv43 = findViewById(R.id.iv_43);

        tv916 = findViewById(R.id.tv_916);
        iv916 = findViewById(R.id.iv_916);

        tv169 = findViewById(R.id.tv_169);
        iv169 = findViewById(R.id.iv_169);

        tvCustom = findViewById(R.id.tv_custom);
        ivCustom = findViewById(R.id.iv_custom);

        tvCircle = findViewById(R.id.tv_circle);
        ivCircle = findViewById(R.id.iv_circle);

        tvSquareCircle = findViewById(R.id.tv_squrecircle);
        ivSquareCircle = findViewById(R.id.iv_squrecircle);
    }
}
