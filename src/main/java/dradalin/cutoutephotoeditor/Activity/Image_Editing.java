/*
 * Runs the editing screen for the bitmap held in Erase_Lasso_Activity.cutoutBitmap. A bottom
 * toolbar shows one panel at a time: stickers, backgrounds, effect thumbnails or an opacity
 * slider. It can also mirror the image or open TextDailog to compose styled text. On close, the
 * dialog's text area is captured into textBitmap and added to mainFrame as a StickerView, and
 * setActiveSticker takes the previous selection out of edit mode. Saving draws mainFrame into
 * AppConfig.sharedBitmap, writes it as a JPEG and then opens Share_Activity, retrying once the
 * storage permission is granted. Most state is public or exposed through static accessors so that
 * separate listener classes can read and change it.
 */
package dradalin.cutoutephotoeditor.Activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import dradalin.cutoutephotoeditor.R;
import dradalin.cutoutephotoeditor.Otherfile.HorizontalListView;
import dradalin.cutoutephotoeditor.textdemo.StickerView;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

import unnamed.BackgroundAdapter;
import unnamed.BackgroundItem;
import unnamed.EffectFilters;
import unnamed.AppConfig;
import unnamed.ImageTouchListener;
import unnamed.FontProvider;
import unnamed.FontSpinnerAdapter;
import unnamed.TextRenderer;
import unnamed.EditorCallback;
import unnamed.StickerAdapter;
import unnamed.StickerClickListener;
import unnamed.EditorCallbackImpl;
import unnamed.BackgroundClickListener;
import unnamed.OpacityChangeListener;
import unnamed.ColorPickerListener;
import unnamed.StickerOperationListener;
import unnamed.InterstitialListener;
import unnamed.FontSelectListener;
import unnamed.TextSizeListener;
import unnamed.AlignmentListener;

public class Image_Editing extends AppCompatActivity implements View.OnClickListener {
    /**
     * Static, so it outlives this activity instance; it is set on every press of save, whether or
     * not the write then succeeds.
     */
    public static boolean saved = false;
    public int scale = 1;
    /**
     * Drawable IDs that loadStickers rebuilds each time the stickers panel opens; getStickerIds
     * exposes this same list.
     */
    public ArrayList<Integer> stickerIds;
    public FrameLayout mainFrame;
    /**
     * The picker opens on this color.
     */
    public int initialColor = Color.WHITE;
    /**
     * The sticker most recently created by addStickerView.
     */
    public StickerView currentSticker;
    /**
     * The one sticker that setActiveSticker has put into edit mode; null until the first sticker
     * is added.
     */
    public StickerView selectedSticker;
    public StickerAdapter sticker_adapter;
    /**
     * True while galleryimage is unmirrored; the flip case toggles it together with the rotation.
     */
    public boolean isFrontView = true;

    /**
     * Nothing in this class reads it; it is held for setStickerId and getStickerId.
     */
    public Integer stickerId;
    public ArrayList<BackgroundItem> backgrounditem;
    /**
     * Every sticker added by addStickerView, in order of creation; nothing in this class removes
     * entries.
     */
    public ArrayList<View> mViews = new ArrayList<>();
    /**
     * Replaced by a new TextDailog on each press of the text button, never reused.
     */
    public TextDailog dailog;
    /**
     * Snapshot of the dialog's FLText, taken on close and consumed by addStickerView.
     */
    public Bitmap textBitmap;

    public ImageView back, galleryimage, save, backgrounds, closelist;

    public LinearLayout background, txt, stkr, flip, effect, opacity;
    public HorizontalListView stickerlist, bglist;
    public ImageView ef_original, ef1, ef2, ef3, ef4, ef5, ef6, ef7, ef8, ef9, ef10, ef11, ef12, ef13, ef14, ef15, ef16, ef17, ef18, ef19, ef20, ef21, ef22;

    public LinearLayout ln_lst, ln_opc;
    public SeekBar seekopacity;

    public HorizontalScrollView filterlist;
    public InterstitialAd interstitialAd;

    /**
     * Its onEditorChanged is called from hideAllPanels and from taps on mainFrame.
     */
    public EditorCallback editorCallback = new EditorCallbackImpl(this);

    /**
     * Reads et_text before clearing it, so txt_name and tv_txt get the typed text. txt_name keeps
     * it after et_text is emptied, because the dialog's style button sets tv_txt again from
     * txt_name.
     */
    public final void copyTextToPreview() {
        txt_name = et_text.getText().toString();
        tv_txt.setText(et_text.getText().toString());
        et_text.getText().clear();
    }

    /**
     * Opens a flower-wheel picker that starts at initialColor and has an alpha slider; live
     * changes go to ColorPickerListener, and only OK applies the final color.
     */
    public final void showColorPicker() {
        ColorPickerDialogBuilder.with(this)
                .setInitialColor(initialColor)
                .setWheelType(ColorPickerView.WHEEL_TYPE.FLOWER)

                .density(12)
                .setOnColorChangedListener(new ColorPickerListener(this))
                .setPositiveButton("ok", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int lastSelectedColor,
                                        Integer[] allColors) {
                        // The mask filter and shader are cleared first because a Paint with a
                        // shader ignores its plain color, so text styled by the random-style
                        // button would not change color otherwise.
                        tv_txt.getPaint().setMaskFilter(null);
                        tv_txt.getPaint().setShader(null);
                        tv_txt.setTextColor(lastSelectedColor);
                        // The color list is built but not used.
                        StringBuilder stringBuilder = null;
                        if (allColors != null) {
                            for (Integer color : allColors) {

                                if (color != null) {
                                    if (stringBuilder == null) {
                                        stringBuilder = new StringBuilder("Color List:");
                                    }
                                    stringBuilder.append("\r\n#" + Integer.toHexString(color).toUpperCase());
                                }
                            }
                        }
                    }
                })
                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setShowAlphaSlider(true)
                .setButtonColor(getResources().getColor(R.color.colorPrimary))
                .build()
                .show();
    }

    /**
     * The argument must be non-null because it is dereferenced. Passing the already selected
     * sticker turns it off and then on again, leaving it in edit mode.
     */
    public final void setActiveSticker(StickerView stickerView) {
        if (selectedSticker != null) {
            selectedSticker.setInEdit(false);
        }
        selectedSticker = stickerView;
        selectedSticker.setInEdit(true);
    }


    /**
     * Builds a fresh list of 12 pairs of drawable IDs and a new adapter on every call, so
     * reopening the panel resets the list. The adapter shows the items in this order, which is not
     * numeric, and getBackgroundItems returns the same list.
     */
    public final void loadBackgrounds() {
        backgrounditem = new ArrayList<>();
        backgrounditem.add(new BackgroundItem(R.drawable.tm_bg_1, R.drawable.nt1));
        backgrounditem.add(new BackgroundItem(R.drawable.tm_bg_2, R.drawable.nt2));
        backgrounditem.add(new BackgroundItem(R.drawable.tm_bg_8, R.drawable.nt8));
        backgrounditem.add(new BackgroundItem(R.drawable.tm_bg_9, R.drawable.nt9));
        backgrounditem.add(new BackgroundItem(R.drawable.tm_bg_5, R.drawable.nt5));
        backgrounditem.add(new BackgroundItem(R.drawable.tm_bg_6, R.drawable.nt6));
        backgrounditem.add(new BackgroundItem(R.drawable.tm_bg_3, R.drawable.nt3));
        backgrounditem.add(new BackgroundItem(R.drawable.tm_bg_10, R.drawable.nt10));
        backgrounditem.add(new BackgroundItem(R.drawable.tm_bg_4, R.drawable.nt4));
        backgrounditem.add(new BackgroundItem(R.drawable.tm_bg_12, R.drawable.nt12));
        backgrounditem.add(new BackgroundItem(R.drawable.tm_bg_7, R.drawable.nt7));
        backgrounditem.add(new BackgroundItem(R.drawable.tm_bg_11, R.drawable.nt11));

        BackgroundAdapter backgrounditemadapter = new BackgroundAdapter(this,
                backgrounditem);
        bglist.setAdapter(backgrounditemadapter);
        bglist.setOnItemClickListener(new BackgroundClickListener(this));
    }

    /**
     * Rebuilt on every opening of the stickers panel; position k in the list holds stick_(k+1),
     * for example position 0 is stick_1 and position 34 is stick_35.
     */
    public final void loadStickers() {
        stickerIds = new ArrayList<>();

        stickerIds.add(R.drawable.stick_1);
        stickerIds.add(R.drawable.stick_2);
        stickerIds.add(R.drawable.stick_3);
        stickerIds.add(R.drawable.stick_4);
        stickerIds.add(R.drawable.stick_5);
        stickerIds.add(R.drawable.stick_6);
        stickerIds.add(R.drawable.stick_7);
        stickerIds.add(R.drawable.stick_8);
        stickerIds.add(R.drawable.stick_9);
        stickerIds.add(R.drawable.stick_10);
        stickerIds.add(R.drawable.stick_11);
        stickerIds.add(R.drawable.stick_12);
        stickerIds.add(R.drawable.stick_13);
        stickerIds.add(R.drawable.stick_14);
        stickerIds.add(R.drawable.stick_15);
        stickerIds.add(R.drawable.stick_16);
        stickerIds.add(R.drawable.stick_17);
        stickerIds.add(R.drawable.stick_18);
        stickerIds.add(R.drawable.stick_19);
        stickerIds.add(R.drawable.stick_20);
        stickerIds.add(R.drawable.stick_21);
        stickerIds.add(R.drawable.stick_22);
        stickerIds.add(R.drawable.stick_23);
        stickerIds.add(R.drawable.stick_24);
        stickerIds.add(R.drawable.stick_25);
        stickerIds.add(R.drawable.stick_26);
        stickerIds.add(R.drawable.stick_27);
        stickerIds.add(R.drawable.stick_28);
        stickerIds.add(R.drawable.stick_29);
        stickerIds.add(R.drawable.stick_30);
        stickerIds.add(R.drawable.stick_31);
        stickerIds.add(R.drawable.stick_32);
        stickerIds.add(R.drawable.stick_33);
        stickerIds.add(R.drawable.stick_34);
        stickerIds.add(R.drawable.stick_35);

        sticker_adapter = new StickerAdapter(this, stickerIds);
        stickerlist.setAdapter(sticker_adapter);
        stickerlist.setOnItemClickListener(new StickerClickListener(this));
    }



    /**
     * setContentView must run first so the findViewById calls in bindViews and bindEffectViews
     * find their views; the ad starts loading before any view is bound.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image__editing);

        // Assigned before requestAd, which reads this field rather than taking a parameter.
        interstitialAd = createInterstitialAd();
        requestAd();

        bindViews();
        bindEffectViews();
    }

    /**
     * Dialog for composing text, with an edit mode (ll_edit) and a settings mode (ll_set). It
     * binds its views into the outer activity's et_text and tv_txt fields, so copyTextToPreview
     * and showColorPicker act on this dialog's views. Closing it with cl captures FLText and adds
     * the result as a sticker.
     */
    public class TextDailog extends Dialog implements
            View.OnClickListener {
        public ImageView cl, colorpic, edittext;
        public TextView done, btn;
        public RadioGroup rg;
        /**
         * Size of tv_txt at the last press of the style button, passed to TextRenderer as a Point.
         */
        public int previewWidth;
        public int previewHeight;
        /**
         * Shader from the last randomly chosen style; the color picker's OK clears it from the
         * paint but not from this field.
         */
        public Shader textShader;
        public Random random = new Random();
        public Spinner spinnerfont;
        public TextRenderer renderer;
        public Activity activity;
        public SeekBar seekBar;
        public ArrayList<Typeface> fontList;
        public FontSpinnerAdapter fontSpinnerAdapter;
        public LinearLayout ll_set;
        public FrameLayout FLText;
        public LinearLayout ll_edit;
        public String defaultText;
        /**
         * Starts at 30 to match the seek bar's initial progress.
         */
        public int textSize = 30;
        public ArrayList<View> layerViews = new ArrayList<>();

        public TextDailog(Activity a) {
            super(a);
            this.activity = a;
        }


        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.custom_dailog);
            // Rebinds the activity's shared text fields to this dialog's views; each new dialog
            // takes them over from the previous one.
            et_text = findViewById(R.id.ET_text);
            ll_edit = findViewById(R.id.ll_Editlayer);
            done = findViewById(R.id.ed_done);
            done.setOnClickListener(this);
            tv_txt = findViewById(R.id.TV_Text);
            cl = findViewById(R.id.dailog_close);
            colorpic = findViewById(R.id.colorpic);

            cl.setOnClickListener(this);
            colorpic.setOnClickListener(this);
            edittext = findViewById(R.id.edittxt);
            edittext.setOnClickListener(this);
            btn = findViewById(R.id.btn);
            rg = findViewById(R.id.rg);
            FLText = findViewById(R.id.FLText);
            ll_set = findViewById(R.id.setdata);
            // Must run before the adapter is built, because fontList is null until loadFonts fills
            // it.
            loadFonts();
            spinnerfont = findViewById(R.id.spinnerFont);
            fontSpinnerAdapter = new FontSpinnerAdapter(activity, fontList, "Font");
            spinnerfont.setAdapter(fontSpinnerAdapter);

            spinnerfont.setOnItemSelectedListener(new FontSelectListener(this));



            // The layout's initial text of tv_txt, read before any edit replaces it.
            defaultText = tv_txt.getText().toString();

            seekBar = findViewById(R.id.size);
            // The slider runs from 0 to 70 and starts at 30, the same value as textSize.
            seekBar.setMax(70);
            seekBar.setProgress(30);
            seekBar.setOnSeekBarChangeListener(new TextSizeListener(this));
            // Measures tv_txt at press time, so the renderer works with the text box's current
            // size. nextInt(3) gives 0, 1 or 2, each picking one of three styles; for example 2
            // falls to the else branch and uses createStyle3.
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    previewWidth = tv_txt.getWidth();
                    previewHeight = tv_txt.getHeight();
                    Point previewSize = new Point(previewWidth, previewHeight);
                    renderer = new TextRenderer(activity, previewSize);
                    int ran = random.nextInt(3);
                    if (ran == 0) {
                        textShader = renderer.createStyle1();
                        // txt_name is the text last confirmed with Done. Before any Done it is
                        // null, and TextView shows null as empty text.
                        tv_txt.setText(txt_name);
                    } else if (ran == 1) {
                        textShader = renderer.createStyle2();
                        tv_txt.setText(txt_name);
                    } else {
                        textShader = renderer.createStyle3();
                        tv_txt.setText(txt_name);
                    }
                    // The view stays on a software layer from here on, even after the color picker
                    // clears the shader.
                    tv_txt.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    tv_txt.getPaint().setShader(textShader);
                }
            });

            rg.setOnCheckedChangeListener(new AlignmentListener(this));

        }


        /**
         * Loads 11 typefaces; list index i holds getFont(i+1), and the spinner shows them in this
         * order.
         */
        public final void loadFonts() {
            fontList = new ArrayList<>();
            fontList.add(FontProvider.getFont1(getApplicationContext()));
            fontList.add(FontProvider.getFont2(getApplicationContext()));
            fontList.add(FontProvider.getFont3(getApplicationContext()));
            fontList.add(FontProvider.getFont4(getApplicationContext()));
            fontList.add(FontProvider.getFont5(getApplicationContext()));
            fontList.add(FontProvider.getFont6(getApplicationContext()));
            fontList.add(FontProvider.getFont7(getApplicationContext()));
            fontList.add(FontProvider.getFont8(getApplicationContext()));
            fontList.add(FontProvider.getFont9(getApplicationContext()));
            fontList.add(FontProvider.getFont10(getApplicationContext()));
            fontList.add(FontProvider.getFont11(getApplicationContext()));
        }



        /**
         * Done with empty input shows an error and stays in edit mode. Otherwise it hides the
         * keyboard, switches to settings mode and copies the text. The close button is visible
         * only in settings mode, because Done shows it and edittxt hides it.
         */
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ed_done:
                    if (et_text.getText().toString().isEmpty()) {
                        et_text.setError("Please Enter Text");
                    } else {
                        InputMethodManager imp = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imp.hideSoftInputFromWindow(done.getWindowToken(), 0);
                        ll_edit.setVisibility(View.GONE);
                        cl.setVisibility(View.VISIBLE);
                        ll_set.setVisibility(View.VISIBLE);
                        copyTextToPreview();
                    }
                    break;
                case R.id.dailog_close:
                    // The capture runs before dismiss, while FLText still has its laid-out size;
                    // addStickerView then reads textBitmap.
                    textBitmap = captureView(FLText);
                    addStickerView();
                    dismiss();
                    break;

                case R.id.colorpic:
                    // The picker opens only when the preview has text.
                    if (tv_txt.getText().toString().isEmpty()) {
                        Toast.makeText(activity, "Text Is Not Found, Please Insert Text First.", Toast.LENGTH_LONG).show();
                    } else {
                        showColorPicker();
                    }
                    break;
                case R.id.edittxt:
                    ll_edit.setVisibility(View.VISIBLE);
                    cl.setVisibility(View.GONE);
                    ll_set.setVisibility(View.GONE);
                    break;

                default:
                    break;
            }
        }

        // Static accessors used by the dialog's listener classes.
        public static int getPreviewHeight(TextDailog dailog) {
            return dailog.previewHeight;
        }

        public static TextRenderer getRenderer(TextDailog dailog) {
            return dailog.renderer;
        }

        public static Random getRandom(TextDailog dailog) {
            return dailog.random;
        }

        public static Shader getTextShader(TextDailog dailog) {
            return dailog.textShader;
        }

        public static int getPreviewWidth(TextDailog dailog) {
            return dailog.previewWidth;
        }

        /**
         * Setters return the value they store so callers can use them inside expressions.
         */
        public static int setPreviewHeight(TextDailog dailog, int previewHeight) {
            dailog.previewHeight = previewHeight;
            return previewHeight;
        }

        public static int setPreviewWidth(TextDailog dailog, int previewWidth) {
            dailog.previewWidth = previewWidth;
            return previewWidth;
        }

        public static TextRenderer setRenderer(TextDailog dailog, TextRenderer renderer) {
            dailog.renderer = renderer;
            return renderer;
        }

        public static Shader setTextShader(TextDailog dailog, Shader textShader) {
            dailog.textShader = textShader;
            return textShader;
        }

        /**
         * Gives code holding only the dialog a way to reach the enclosing activity.
         */
        final Image_Editing getImageEditing() {
            return Image_Editing.this;
        }
    }


    /**
     * Shared by the activity and the current TextDailog, which assigns et_text and tv_txt in its
     * onCreate.
     */
    public String txt_name;
    public EditText et_text;
    public TextView tv_txt;


    /**
     * Builds the ad with its unit ID taken from a string resource and an InterstitialListener
     * bound to this activity; it does not load anything.
     */
    public InterstitialAd createInterstitialAd() {
        InterstitialAd interstitialAd = new InterstitialAd(this);

        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        interstitialAd.setAdListener(new InterstitialListener(this));

        return interstitialAd;
    }

    /**
     * Each call sends a new request on the same ad object.
     */
    public void requestAd() {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Each panel case calls hideAllPanels first, so only one panel is visible; ln_lst holds the
     * sticker, background and effect lists.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.back:
                finish();
                break;

            case R.id.stickers:
                hideAllPanels();
                ln_lst.setVisibility(View.VISIBLE);
                stickerlist.setVisibility(View.VISIBLE);
                loadStickers();
                break;

            case R.id.background:
                hideAllPanels();
                ln_lst.setVisibility(View.VISIBLE);
                bglist.setVisibility(View.VISIBLE);
                loadBackgrounds();
                break;

            case R.id.effect:
                hideAllPanels();
                ln_lst.setVisibility(View.VISIBLE);
                filterlist.setVisibility(View.VISIBLE);
                break;

            case R.id.flip:
                hideAllPanels();
                // Rotation 180 around the Y axis mirrors the image, and 360 looks the same as 0.
                // Taps alternate 180, 360, 180 and so on.
                if (isFrontView) {
                    galleryimage.setRotationY(180);
                    isFrontView = false;
                } else {
                    galleryimage.setRotationY(360);
                    isFrontView = true;
                }
                break;

            case R.id.opacity:
                hideAllPanels();
                ln_opc.setVisibility(View.VISIBLE);
                // Attaches a new OpacityChangeListener on every opening of the panel.
                setupOpacitySlider();
                break;

            case R.id.closelist:
                hideAllPanels();
                break;

            case R.id.save:
                saved = true;
                // Panels are hidden and editorCallback notified before mainFrame is drawn. The
                // capture is kept in static AppConfig.sharedBitmap so that
                // onRequestPermissionsResult can save it again.
                hideAllPanels();
                AppConfig.sharedBitmap = captureView(mainFrame);


                // A false result while permission is being requested opens nothing here;
                // onRequestPermissionsResult opens Share_Activity later.
                if (saveBitmap(AppConfig.sharedBitmap)) {
                    startActivity(new Intent(this, Share_Activity.class));
                }
                break;

            case R.id.text:
                dailog = new TextDailog(this);
                // The background is transparent, so only the dialog's own layout is visible.
                dailog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Tapping outside cancels the dialog without reaching onClick, so no capture is
                // made and no sticker is added.
                dailog.setCanceledOnTouchOutside(true);
                dailog.show();
                break;

            case R.id.main_frame:
                // Notifies the callback the same way hideAllPanels does, without hiding anything.
                editorCallback.onEditorChanged();
                break;

            case R.id.ef_original:

                // Each effect case passes galleryimage to the EffectFilters method whose number
                // matches its thumbnail.
                EffectFilters.applyOriginal(galleryimage);
                break;

            case R.id.ef1:
                EffectFilters.applyEffect1(galleryimage);
                break;

            case R.id.ef2:

                EffectFilters.applyEffect2(galleryimage);
                break;

            case R.id.ef3:

                EffectFilters.applyEffect3(galleryimage);
                break;

            case R.id.ef4:

                EffectFilters.applyEffect4(galleryimage);
                break;

            case R.id.ef5:

                EffectFilters.applyEffect5(galleryimage);
                break;

            case R.id.ef6:

                EffectFilters.applyEffect6(galleryimage);
                break;

            case R.id.ef7:

                EffectFilters.applyEffect7(galleryimage);
                break;

            case R.id.ef8:

                EffectFilters.applyEffect8(galleryimage);
                break;

            case R.id.ef9:

                EffectFilters.applyEffect9(galleryimage);
                break;

            case R.id.ef10:

                EffectFilters.applyEffect10(galleryimage);
                break;

            case R.id.ef11:

                EffectFilters.applyEffect11(galleryimage);
                break;

            case R.id.ef12:

                EffectFilters.applyEffect12(galleryimage);
                break;

            case R.id.ef13:

                EffectFilters.applyEffect13(galleryimage);
                break;

            case R.id.ef14:

                EffectFilters.applyEffect14(galleryimage);
                break;

            case R.id.ef15:

                EffectFilters.applyEffect15(galleryimage);
                break;

            case R.id.ef16:

                EffectFilters.applyEffect16(galleryimage);
                break;

            case R.id.ef17:

                EffectFilters.applyEffect17(galleryimage);
                break;


            case R.id.ef18:

                EffectFilters.applyEffect18(galleryimage);
                break;

            case R.id.ef19:

                EffectFilters.applyEffect19(galleryimage);
                break;

            case R.id.ef20:

                EffectFilters.applyEffect20(galleryimage);
                break;

            case R.id.ef21:

                EffectFilters.applyEffect21(galleryimage);
                break;

            case R.id.ef22:

                EffectFilters.applyEffect22(galleryimage);
                break;

        }
    }

    /**
     * Any view listed here without a listener is a panel container whose visibility the toolbar
     * cases and hideAllPanels switch.
     */
    public final void bindViews() {
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        galleryimage = findViewById(R.id.galleryimage);
        // Shows a static bitmap left by Erase_Lasso_Activity; this screen reads it and does not
        // copy it.
        galleryimage.setImageBitmap(Erase_Lasso_Activity.cutoutBitmap);

        galleryimage.setOnTouchListener(new ImageTouchListener());

        save = findViewById(R.id.save);
        save.setOnClickListener(this);
        mainFrame = findViewById(R.id.main_frame);
        mainFrame.setOnClickListener(this);
        background = findViewById(R.id.background);
        background.setOnClickListener(this);
        effect = findViewById(R.id.effect);
        effect.setOnClickListener(this);
        opacity = findViewById(R.id.opacity);
        opacity.setOnClickListener(this);
        flip = findViewById(R.id.flip);
        flip.setOnClickListener(this);
        txt = findViewById(R.id.text);
        txt.setOnClickListener(this);
        stkr = findViewById(R.id.stickers);
        stkr.setOnClickListener(this);
        ln_lst = findViewById(R.id.list_lin);
        filterlist = findViewById(R.id.effectlist);

        ln_opc = findViewById(R.id.opacitys);
        seekopacity = findViewById(R.id.seekopacity);
        backgrounds = findViewById(R.id.backgrounds);
        bglist = findViewById(R.id.bglist);
        stickerlist = findViewById(R.id.stickerlist);
        closelist = findViewById(R.id.closelist);
        closelist.setOnClickListener(this);

    }

    /**
     * Binds 23 thumbnails, the original plus 22 effects, to this activity's onClick. Each
     * thumbnail gets the same EffectFilters call that its click later applies to galleryimage.
     */
    public final void bindEffectViews() {

        ef_original = findViewById(R.id.ef_original);
        ef_original.setOnClickListener(this);
        ef1 = findViewById(R.id.ef1);
        ef1.setOnClickListener(this);
        ef2 = findViewById(R.id.ef2);
        ef2.setOnClickListener(this);
        ef3 = findViewById(R.id.ef3);
        ef3.setOnClickListener(this);
        ef4 = findViewById(R.id.ef4);
        ef4.setOnClickListener(this);
        ef5 = findViewById(R.id.ef5);
        ef5.setOnClickListener(this);
        ef6 = findViewById(R.id.ef6);
        ef6.setOnClickListener(this);
        ef7 = findViewById(R.id.ef7);
        ef7.setOnClickListener(this);
        ef8 = findViewById(R.id.ef8);
        ef8.setOnClickListener(this);
        ef9 = findViewById(R.id.ef9);
        ef9.setOnClickListener(this);
        ef10 = findViewById(R.id.ef10);
        ef10.setOnClickListener(this);
        ef11 = findViewById(R.id.ef11);
        ef11.setOnClickListener(this);
        ef12 = findViewById(R.id.ef12);
        ef12.setOnClickListener(this);
        ef13 = findViewById(R.id.ef13);
        ef13.setOnClickListener(this);
        ef14 = findViewById(R.id.ef14);
        ef14.setOnClickListener(this);
        ef15 = findViewById(R.id.ef15);
        ef15.setOnClickListener(this);
        ef16 = findViewById(R.id.ef16);
        ef16.setOnClickListener(this);
        ef17 = findViewById(R.id.ef17);
        ef17.setOnClickListener(this);
        ef18 = findViewById(R.id.ef18);
        ef18.setOnClickListener(this);
        ef19 = findViewById(R.id.ef19);
        ef19.setOnClickListener(this);
        ef20 = findViewById(R.id.ef20);
        ef20.setOnClickListener(this);
        ef21 = findViewById(R.id.ef21);
        ef21.setOnClickListener(this);
        ef22 = findViewById(R.id.ef22);
        ef22.setOnClickListener(this);

        EffectFilters.applyOriginal(ef_original);

        EffectFilters.applyEffect1(ef1);

        EffectFilters.applyEffect2(ef2);

        EffectFilters.applyEffect3(ef3);

        EffectFilters.applyEffect4(ef4);

        EffectFilters.applyEffect5(ef5);

        EffectFilters.applyEffect6(ef6);

        EffectFilters.applyEffect7(ef7);

        EffectFilters.applyEffect8(ef8);

        EffectFilters.applyEffect9(ef9);

        EffectFilters.applyEffect10(ef10);

        EffectFilters.applyEffect11(ef11);

        EffectFilters.applyEffect12(ef12);

        EffectFilters.applyEffect13(ef13);

        EffectFilters.applyEffect14(ef14);

        EffectFilters.applyEffect15(ef15);

        EffectFilters.applyEffect16(ef16);

        EffectFilters.applyEffect17(ef17);

        EffectFilters.applyEffect18(ef18);

        EffectFilters.applyEffect19(ef19);

        EffectFilters.applyEffect20(ef20);

        EffectFilters.applyEffect21(ef21);

        EffectFilters.applyEffect22(ef22);

    }

    public final void setupOpacitySlider() {

        seekopacity.setOnSeekBarChangeListener(new OpacityChangeListener(this));
    }

    /**
     * Hides all five panel views and notifies editorCallback, so every panel switch, close and
     * save fires onEditorChanged.
     */
    public void hideAllPanels() {
        filterlist.setVisibility(View.GONE);
        ln_lst.setVisibility(View.GONE);
        bglist.setVisibility(View.GONE);
        ln_opc.setVisibility(View.GONE);
        stickerlist.setVisibility(View.GONE);

        editorCallback.onEditorChanged();
    }


    // Static accessors used by the activity's listener classes.
    public static StickerView getCurrentSticker(Image_Editing editing) {
        return editing.currentSticker;
    }

    public static Integer getStickerId(Image_Editing editing) {
        return editing.stickerId;
    }

    public static void copyTextOf(Image_Editing editing) {
        editing.copyTextToPreview();
    }

    public static void showColorPickerOf(Image_Editing editing) {
        editing.showColorPicker();
    }

    public static void addStickerViewOf(Image_Editing editing) {
        editing.addStickerView();
    }

    /**
     * Returns the field itself as a raw list, so changes made by callers appear in this activity.
     */
    public static ArrayList getStickerIds(Image_Editing editing) {
        return editing.stickerIds;
    }

    public static ArrayList getViews(Image_Editing editing) {
        return editing.mViews;
    }

    public static StickerView getSelectedSticker(Image_Editing editing) {
        return editing.selectedSticker;
    }

    public static ArrayList getBackgroundItems(Image_Editing editing) {
        return editing.backgrounditem;
    }

    public static EditText getEditText(Image_Editing editing) {
        return editing.et_text;
    }

    public static TextView getTextView(Image_Editing editing) {
        return editing.tv_txt;
    }

    /**
     * Setters return their argument so callers can assign and use the value in one expression.
     */
    public static StickerView setCurrentSticker(Image_Editing editing, StickerView stickerView) {
        editing.currentSticker = stickerView;
        return stickerView;
    }

    public static StickerView setSelectedSticker(Image_Editing editing, StickerView stickerView) {
        editing.selectedSticker = stickerView;
        return stickerView;
    }

    /**
     * Same precondition as setActiveSticker: the sticker must be non-null.
     */
    public static void setActiveStickerOf(Image_Editing editing, StickerView stickerView) {
        editing.setActiveSticker(stickerView);
    }

    public static Integer setStickerId(Image_Editing editing, Integer stickerId) {
        editing.stickerId = stickerId;
        return stickerId;
    }

    public static Bitmap captureViewOf(Image_Editing editing, View view) {
        return editing.captureView(view);
    }

    public static EditText setEditText(Image_Editing editing, EditText editText) {
        editing.et_text = editText;
        return editText;
    }

    public static TextView setTextView(Image_Editing editing, TextView textView) {
        editing.tv_txt = textView;
        return textView;
    }

    /**
     * Draws the view at its current size into a new ARGB_8888 bitmap of 4 bytes per pixel; for
     * example, 1080 by 1080 needs 4,665,600 bytes. The view must be laid out, because
     * Bitmap.createBitmap throws IllegalArgumentException when the width or height is zero.
     */
    public final Bitmap captureView(View view) {
        int width = view.getWidth();
        int height = view.getHeight();
        Bitmap returnedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        view.draw(canvas);
        return returnedBitmap;
    }

    /**
     * Writes the capture as a JPEG under AppConfig.folderName and returns whether it was written.
     * Without write permission it asks for it and returns false; onRequestPermissionsResult saves
     * again once it is granted.
     */
    public final boolean saveBitmap(Bitmap resultbitmap) {

        // Request code 20 must match the check in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {

            ActivityCompat.requestPermissions(
                    Image_Editing.this,
                    new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    20);
            return false;
        }
        Log.v("TAG", "saveImageInCache is called");

        File dest = Environment.getExternalStorageDirectory();

        // The folder sits under the root of external storage; mkdirs makes any missing parent
        // folders.
        File myDir = new File(dest.getAbsolutePath() + "/" + AppConfig.folderName);

        myDir.mkdirs();

        // The pattern yyyyMMdd_HHmmss gives names like eight digits, an underscore and six digits.
        // Two saves within the same second get the same name, and FileOutputStream replaces the
        // earlier file.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
                .format(new Date());
        String imageFileName = timeStamp + ".jpeg";
        File file = new File(myDir, imageFileName);
        file.renameTo(file);

        // cache_uri is only logged, while imagePath becomes AppConfig.savedPath.
        String cache_uri = "file://" + dest.getAbsolutePath() + "/" + AppConfig.folderName
                + "/" + imageFileName;
        String imagePath = dest.getAbsolutePath() + "/" + AppConfig.folderName + "/"
                + imageFileName;
        Log.e("_uri2", imagePath);

        Log.d("cache uri=", cache_uri);

        try {
            FileOutputStream out = new FileOutputStream(file);
            // JPEG has no alpha channel, so transparent areas of the capture are not kept; quality
            // 100 is the least lossy setting.
            resultbitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            // The path is recorded only once the file is written.
            AppConfig.savedPath = imagePath;

            // The media scanner broadcast asks the system to index the new file so gallery apps
            // can list it.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.fromFile(file)));
            return true;

        } catch (Exception e) {
            // Any failure in opening, compressing or closing leads to a toast and a false result,
            // so Share_Activity is not opened.
            e.printStackTrace();
            Toast.makeText(this, "Image Is Not Saved.", Toast.LENGTH_SHORT).show();
            return false;
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The checks are short-circuited, so saveBitmap runs only for request 20 with a first
        // result of granted. A denial does nothing and shows no message.
        if (requestCode == 20 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && saveBitmap(AppConfig.sharedBitmap)) {
            startActivity(new Intent(this, Share_Activity.class));
        }
    }

    /**
     * Called when the text dialog closes and through addStickerViewOf. The new sticker is added
     * with MATCH_PARENT on top of the existing children of mainFrame, recorded in mViews and then
     * made the active sticker.
     */
    public final void addStickerView() {
        currentSticker = new StickerView(this);
        currentSticker.setBitmap(textBitmap);
        currentSticker.setOperationListener(new StickerOperationListener(this));

        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        mainFrame.addView(currentSticker, params);

        mViews.add(currentSticker);
        Log.e("mViews.size1", String.valueOf(mViews.size()));

        setActiveSticker(currentSticker);
    }
}
