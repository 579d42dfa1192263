/*
 * Hosts the photo editor screen. It takes its starting image from a static handoff, shows it in
 * veevView, and routes each tool pick either to an in-screen panel (filter and the six overlay
 * blend groups) or to another activity (crop, erase, splash, blur). Those activities get the
 * current bitmap through static fields, and splash and blur return theirs through
 * onActivityResult. Slow work runs in AsyncTask subclasses that wrap themselves in
 * showLoading(true) and showLoading(false); while the loading overlay is up, the window ignores
 * touches. moduleToolsId records the open tool, and onBackPressed switches on it: panel tools are
 * closed and reset, and every other tool goes to the exit dialog. Next waits on a short timer,
 * shows an interstitial ad if one is loaded, then saves the rendered image and either returns it
 * to the importing screen or opens the share screen, depending on Const.editval.
 */
package com.Altator.GardenPhotoeditor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;
import androidx.exifinterface.media.ExifInterface;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.Altator.GardenPhotoeditor.assets.FilterFileAsset;
import com.Altator.GardenPhotoeditor.assets.OverlayFileAsset;
import com.Altator.GardenPhotoeditor.draw.DrawModel;
import com.Altator.GardenPhotoeditor.draw.Drawing;
import com.Altator.GardenPhotoeditor.event.AlignHorizontallyEvent;
import com.Altator.GardenPhotoeditor.event.DeleteIconEvent;
import com.Altator.GardenPhotoeditor.event.EditTextIconEvent;
import com.Altator.GardenPhotoeditor.event.FlipHorizontallyEvent;
import com.Altator.GardenPhotoeditor.event.ZoomIconEvent;
import com.Altator.GardenPhotoeditor.layout.BlurLayout;
import com.Altator.GardenPhotoeditor.layout.SplashLayout;
import com.Altator.GardenPhotoeditor.listener.BrushColorListener;
import com.Altator.GardenPhotoeditor.listener.BrushMagicListener;
import com.Altator.GardenPhotoeditor.listener.FilterListener;
import com.Altator.GardenPhotoeditor.listener.OnVeevEditorListener;
import com.Altator.GardenPhotoeditor.listener.OverlayListener;
import com.Altator.GardenPhotoeditor.module.Module;
import com.Altator.GardenPhotoeditor.preference.Preference;
import com.Altator.GardenPhotoeditor.sticker.DrawableSticker;
import com.github.ybq.android.spinkit.SpinKitView;
import com.github.ybq.android.spinkit.SpriteFactory;
import com.github.ybq.android.spinkit.Style;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import org.wysaid.nativePort.CGENativeLibrary;

/**
 * The editor implements its own callback interfaces, so tool picks, filter and overlay picks,
 * brush color and magic brush changes, and frame-ratio results all arrive as methods of this
 * class. Each of them acts on veevView or veevEditor.
 */
@SuppressLint("ClickableViewAccessibility")
public class Editor extends BaseActivity implements OnVeevEditorListener,
        View.OnClickListener, BrushColorListener, FrameFragment.RatioSaveListener, ToolsAdapter.OnshotItemSelected, FilterListener, OverlayListener, BrushMagicListener {

    private static final String TAG = "Editor";
    private static final int CAMERA_REQUEST = 1888;
    /**
     * Delete icon at the sticker's top-left corner, built in onClickListener and installed on
     * veevView with the other icons.
     */
    VeevStickerIcons veevStickerIconClose;
    /**
     * Shows the image, its GL filter surface and the stickers, and owns undo and redo. Almost
     * every save and preview step reads the current bitmap from here.
     */
    public VeevView veevView;
    public static final int REQUEST_CODE_GALLERY = 3;
    public ViewPager viewPagerStickers;
    public LinearLayout linearLayoutExit;
    public Uri mSelectedImageUri;
    public LinearLayout linearLayoutNextEditing;
    public LinearLayout linearLayoutSaveEditing;
    public TextView textViewCancel;
    public TextView textViewDiscard;
    public String mSelectedImagePath;
    private DegreeSeekBar adjustSeekBar;
    private DegreeSeekBar filterSeekBar;
    private SeekBar seekBarOverlay;
    /**
     * The tool that is open now, or NONE when no panel is open. onBackPressed switches on it. The
     * exit dialog sets it to null, and back presses are then ignored while the activity finishes.
     */
    public Module moduleToolsId = Module.NONE;
    public ImageView undo;
    public ImageView redo;
    public ImageView imageViewCompareFilter;
    public ImageView imageViewCompareOverlay;
    private ImageView imageViewCompareAdjust;
    private ImageView nextimp;
    private TextView nextimptext;
    private ConstraintLayout constraintLayoutAdjust;
    public ConstraintLayout constraintLayoutFilter;
    private ConstraintLayout constraintLayoutOverlay;
    private ConstraintLayout constraintLayoutConfirmCompareOverlay;
    private ConstraintLayout constraintLayoutSaveOverlay;
    private ConstraintLayout constraintLayoutView;
    private ConstraintLayout constraintLayoutSaveText;
    private ConstraintLayout constraintLayoutSaveSticker;
    private ConstraintLayout constraintLayoutSplash;
    private ConstraintLayout constraintLayoutSave;
    private RelativeLayout relativeLayoutWrapper;
    private AdView adView;
    private AdRequest adRequest;
    /**
     * Null until a load succeeds, and set back to null when a load fails. Next shows the ad only
     * when this is non-null and otherwise saves at once.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Delay in milliseconds before the Next flow goes on. With the 50 ms tick interval used below,
     * 600 ms is twelve empty ticks and then onFinish.
     */
    private long timerMilliseconds1 = 600L;
    private File file2;
    private Uri imguri;
    private Dialog dialog2;
    private String path;
    private Bitmap savebitmap;

    /**
     * Kept as a field so that a second tap on Next cancels the timer that is still pending before
     * a new one starts.
     */
    private CountDownTimer countDownTimer;
    private Guideline guideline;
    private Guideline guidelinePaint;
    private Animation slideDownAnimation;
    private Animation slideUpAnimation;
    private LinearLayout linearLayoutOverlay, linearLayoutHue, linearLayoutHardmix, linearLayoutColor, linearLayoutDodge, linearLayoutBurn;
    private View view_overlay, view_hue, view_color, view_dodge, view_hardmix, view_burn;
    private TextView text_view_overlay, text_view_hue, text_view_hardmix, text_view_color, text_view_dodge, text_view_burn;
    public RecyclerView recyclerViewDraw, recyclerViewFilter, recyclerViewEffect , recyclerViewSplash;
    public RecyclerView recyclerViewTools;
    public RecyclerView recycler_view_overlay_effect, recycler_view_color_effect, recycler_view_hardmix_effet, recycler_view_dodge_effect, recycler_view_hue_effect, recycler_view_burn_effect;
    public LinearLayout linear_layout_wrapper_sticker_list;
    public SeekBar seekbarSticker;
    public VeevEditor veevEditor;
    private ConstraintLayout constraintLayoutMagic, constraintLayoutMagicTool;
    private RecyclerView recyclerViewMagicListColor;
    /**
     * Built with this activity as its listener, so tapping a tool arrives in onshotToolSelected.
     */
    private final ToolsAdapter mEditingToolsAdapter = new ToolsAdapter(this);
    /**
     * Static handle to the running editor. onCreate sets it, and onDestroy clears it only if it
     * still points at this instance, so a newer editor's reference is left alone.
     */
    public static Activity instance;
    private ConstraintLayout constraintLayoutEffects, constraintLayoutAddText, constraintLayoutDraw, constraintLayoutSticker, constraintLayoutPaint, constraintLayoutNeon, constraintLayoutPaintTool, constraintLayoutNeonTool;
    private RelativeLayout relativeLayoutAddText;
    private RelativeLayout relativeLayoutLoading;
    private RecyclerView recyclerViewPaintListColor, recyclerViewNeonListColor, recyclerViewAdjust;
    public ImageView imageViewAddSticker;
    /**
     * These raw lists hold preview thumbnails. The loader tasks clear and refill them on
     * background threads, and their onPostExecute hands them to adapters on the main thread.
     */
    public ArrayList listDodgeEffect = new ArrayList();
    public ArrayList listColorEffect = new ArrayList();
    public ArrayList listHardMixEffect = new ArrayList();
    public ArrayList listHueEffect = new ArrayList();
    public ArrayList listOverlayEffect = new ArrayList();
    public ArrayList listBurnEffect = new ArrayList();
    public ArrayList listFilter = new ArrayList();
    /**
     * The native filter library asks for image resources by name. This callback decodes them from
     * the app's assets and returns null when the asset cannot be opened.
     */
    public CGENativeLibrary.LoadImageCallback loadImageCallback = new CGENativeLibrary.LoadImageCallback() {
        @Override
        public Bitmap loadImage(String name, Object arg) {
            // try-with-resources closes the asset stream whether or not decoding succeeds.
            try (InputStream in = getAssets().open(name)) {
                return BitmapFactory.decodeStream(in);
            } catch (IOException e) {
            }
            return null;
        }

        @Override
        public void loadImageOK(Bitmap bmp, Object arg) {
            // Called once the library has used the bitmap it loaded, so the pixel memory is
            // released here rather than left for the collector.
            bmp.recycle();
        }
    };

    /**
     * Scale, flip, edit, rotate and align handles for stickers. Each is built with a corner and an
     * event class in onClickListener.
     */
    VeevStickerIcons veevStickerIconScale;
    VeevStickerIcons veevStickerIconFlip;
    VeevStickerIcons veevStickerIconEdit;
    VeevStickerIcons veevStickerIconRotate;
    VeevStickerIcons veevStickerIconAlign;

    /**
     * The setup order matters. Window features come before the layout, views are looked up before
     * listeners use them, and the image and veevEditor are set up last. Ads start loading only
     * after that.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // requestWindowFeature has to run before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_editor);
        // FLAG_SECURE keeps this window out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        SpinKitView spinkit = this.findViewById(R.id.loading);
        spinkit.setIndeterminateDrawable(SpriteFactory.create(Style.MULTIPLE_PULSE));

        // Registered before any filter can run. setView registers the same callback again.
        CGENativeLibrary.setLoadImageCallback(loadImageCallback, null);

        slideDownAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
        slideUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);

        // Below Android O, the soft keyboard is told not to resize or pan this layout.
        if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.O)) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }
        instance = this;
        // initView must run first, because onClickListener and setView dereference the views it
        // finds.
        initView();
        onClickListener();
        setView();
        // Initialization is started, but nothing waits for its completion callback. The
        // interstitial and banner loads are requested right after.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        initInterstitialAd();
        adView = findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // An editval of 1 means the editor was opened to import an image back into Getphoto. Any
        // other value means the result goes to the share screen. SaveEditingBitmapAndContinue branches on
        // the same value.
        if (Const.editval == 1) {
            // Import mode uses the download icon. The else branch reuses the back arrow, turned
            // 180 degrees so it points forward.
            nextimp.setImageResource(R.drawable.downld);
            nextimptext.setText("Import");
        } else {
            nextimp.setImageResource(R.drawable.back);
            nextimp.setRotation(180);
            nextimptext.setText("Save");
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static reference ends with this editor, so it can be collected.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Looks up every view the editor uses and sets the first visible state. The loading overlay is
     * shown and the photo view hidden until reloadingLayout has sized it. In the overlay panel
     * only the overlay group list and its underline start visible, which is the same state
     * setOverlayEffect produces.
     */
    private void initView() {
        relativeLayoutLoading = findViewById(R.id.relative_layout_loading);
        // Stays up until the delayed task in reloadingLayout calls showLoading(false).
        relativeLayoutLoading.setVisibility(View.VISIBLE);

        veevView = findViewById(R.id.photo_editor_view);
        // INVISIBLE rather than GONE, so the view keeps taking part in layout while its size is
        // worked out.
        veevView.setVisibility(View.INVISIBLE);
        recyclerViewTools = findViewById(R.id.recyclerViewTools);
        recyclerViewDraw = findViewById(R.id.recyclerViewDraw);

        constraintLayoutEffects = findViewById(R.id.constraint_layout_effects);
        recyclerViewEffect = findViewById(R.id.recyclerViewEffect);
        recyclerViewFilter = findViewById(R.id.recycler_view_filter);
        recyclerViewAdjust = findViewById(R.id.recyclerViewAdjust);
        constraintLayoutView = findViewById(R.id.constraint_layout_root_view);
        constraintLayoutFilter = findViewById(R.id.constraint_layout_filter);
        constraintLayoutAdjust = findViewById(R.id.constraintLayoutAdjust);
        constraintLayoutOverlay = findViewById(R.id.constraint_layout_overlay);
        constraintLayoutConfirmCompareOverlay = findViewById(R.id.constraintLayoutConfirmCompareOverlay);
        constraintLayoutSaveOverlay = findViewById(R.id.constraint_layout_confirm_save_overlay);

        linearLayoutOverlay = findViewById(R.id.linearLayoutOverlay);
        linearLayoutHue = findViewById(R.id.linearLayoutHue);
        linearLayoutColor = findViewById(R.id.linearLayoutColor);
        linearLayoutDodge = findViewById(R.id.linearLayoutDodge);
        linearLayoutBurn = findViewById(R.id.linearLayoutBurn);
        linearLayoutHardmix = findViewById(R.id.linearLayoutHardmix);

        text_view_overlay = findViewById(R.id.text_view_overlay);
        text_view_color = findViewById(R.id.text_view_color);
        text_view_dodge = findViewById(R.id.text_view_dodge);
        text_view_hardmix = findViewById(R.id.text_view_hardmix);
        text_view_hue = findViewById(R.id.text_view_hue);
        text_view_burn = findViewById(R.id.text_view_burn);

        recycler_view_overlay_effect = findViewById(R.id.recycler_view_overlay_effect);
        recycler_view_color_effect = findViewById(R.id.recycler_view_color_effect);
        recycler_view_dodge_effect = findViewById(R.id.recycler_view_dodge_effect);
        recycler_view_hardmix_effet = findViewById(R.id.recycler_view_hardmix_effet);
        recycler_view_hue_effect = findViewById(R.id.recycler_view_hue_effect);
        recycler_view_burn_effect = findViewById(R.id.recycler_view_burn_effect);

        // The overlay group list is left visible, so the panel opens on that group.
        recycler_view_color_effect.setVisibility(View.GONE);
        recycler_view_dodge_effect.setVisibility(View.GONE);
        recycler_view_hardmix_effet.setVisibility(View.GONE);
        recycler_view_hue_effect.setVisibility(View.GONE);
        recycler_view_burn_effect.setVisibility(View.GONE);

        view_overlay = findViewById(R.id.view_overlay);
        view_hue = findViewById(R.id.view_hue);
        view_color = findViewById(R.id.view_color);
        view_dodge = findViewById(R.id.view_dodge);
        view_hardmix = findViewById(R.id.view_hardmix);
        view_burn = findViewById(R.id.view_burn);

        // view_overlay stays visible as the selected-tab underline, matching the list left visible
        // above.
        view_color.setVisibility(View.INVISIBLE);
        view_hue.setVisibility(View.INVISIBLE);
        view_dodge.setVisibility(View.INVISIBLE);
        view_hardmix.setVisibility(View.INVISIBLE);
        view_burn.setVisibility(View.INVISIBLE);


        guidelinePaint = findViewById(R.id.guidelinePaint);
        guideline = findViewById(R.id.guideline);
        constraintLayoutSaveText = findViewById(R.id.constraint_layout_confirm_save_text);
        constraintLayoutSaveSticker = findViewById(R.id.constraint_layout_confirm_save_sticker);

        redo = findViewById(R.id.redo);
        undo = findViewById(R.id.undo);
        relativeLayoutWrapper = findViewById(R.id.relative_layout_wrapper_photo);
        linearLayoutNextEditing = findViewById(R.id.text_view_next);
        linearLayoutExit = findViewById(R.id.image_view_exit);
        constraintLayoutSave = findViewById(R.id.constraintLayoutSave);
        constraintLayoutDraw = findViewById(R.id.constraint_layout_draw);

        imageViewCompareAdjust = findViewById(R.id.imageViewCompareAdjust);
        // The three compare buttons share one touch listener, which hides the filtered surface
        // while pressed.
        imageViewCompareAdjust.setOnTouchListener(onTouchListener);
        imageViewCompareFilter = findViewById(R.id.image_view_compare_filter);
        imageViewCompareFilter.setOnTouchListener(onTouchListener);
        // Hidden until openFilters finishes and slides it up with the filter panel.
        imageViewCompareFilter.setVisibility(View.GONE);
        imageViewCompareOverlay = findViewById(R.id.image_view_compare_overlay);
        imageViewCompareOverlay.setOnTouchListener(onTouchListener);
        imageViewCompareOverlay.setVisibility(View.GONE);
        nextimp = findViewById(R.id.nextimp);
        nextimptext=findViewById(R.id.nextimptext);
    }

    /**
     * Gives every preview list a horizontal layout manager, loads the starting image and builds
     * veevEditor around veevView.
     */
    @SuppressLint("LongLogTag")
    private void setView() {
        recyclerViewTools.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerViewTools.setAdapter(mEditingToolsAdapter);
        // Tells the RecyclerView that its size does not depend on adapter contents, so adapter
        // changes do not force a relayout of the list's parent.
        recyclerViewTools.setHasFixedSize(true);

        recyclerViewFilter.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerViewFilter.setHasFixedSize(true);

        recycler_view_overlay_effect.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recycler_view_overlay_effect.setHasFixedSize(true);

        recycler_view_color_effect.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recycler_view_color_effect.setHasFixedSize(true);

        recycler_view_dodge_effect.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recycler_view_dodge_effect.setHasFixedSize(true);

        recycler_view_hardmix_effet.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recycler_view_hardmix_effet.setHasFixedSize(true);

        recycler_view_hue_effect.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recycler_view_hue_effect.setHasFixedSize(true);

        recycler_view_burn_effect.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recycler_view_burn_effect.setHasFixedSize(true);

        recyclerViewAdjust.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerViewAdjust.setHasFixedSize(true);

        // Const.bmp_view1 takes priority over Const.bmp_view. The CROP branch of
        // onshotToolSelected stores the current bitmap in it before it opens the crop screen.
        if (Const.bmp_view1 != null) {
            veevView.setImageSource(Const.bmp_view1);
            // Cleared right after use, so the handoff is consumed once and later openings fall
            // back to Const.bmp_view.
            Const.bmp_view1 = null;
            reloadingLayout();
        } else {
            veevView.setImageSource(Const.bmp_view);
            reloadingLayout();
        }

        CGENativeLibrary.setLoadImageCallback(loadImageCallback, null);
        if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.O)) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }
        // veevEditor wraps veevView. Text added through it can be scaled with a pinch.
        veevEditor = new VeevEditor.Builder(this, veevView)
                .setPinchTextScalable(true)
                .build();
        // This activity's onAddViewListener and related methods receive the editor's view events.
        // They only log them.
        veevEditor.setOnPhotoEditorListener(this);
        Preference.setKeyboard(getApplicationContext(), 0);
    }

    /**
     * Wires every button, builds the two degree seek bars and the overlay seek bar, and installs
     * the sticker handles on veevView.
     */
    private void onClickListener() {

        // Next shows a transparent loading dialog, waits timerMilliseconds1, then shows the
        // interstitial if it is loaded. The save runs when the ad is closed or fails to show, or
        // at once when no ad is loaded.
        linearLayoutNextEditing.setOnClickListener(v -> {
            {
                Dialog addialog = new Dialog(Editor.this);
                addialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                addialog.setContentView(R.layout.adsloading);
                addialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Touches outside the dialog do not close it, so the flow cannot be dropped
                // halfway.
                addialog.setCanceledOnTouchOutside(false);
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // The tick callback does nothing, so only the final onFinish matters.
                countDownTimer = new CountDownTimer(timerMilliseconds1, 50) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        // The save is tied to the ad's dismissal or show failure. The activity
                        // stays behind the ad until the user closes it.
                        if (mInterstitialAd != null) {
                            mInterstitialAd.show(Objects.requireNonNull(Editor.this));
                            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    saveViewAndContinue();
                                    addialog.cancel();
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    saveViewAndContinue();
                                    addialog.cancel();
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    // A loaded interstitial is shown once, so a replacement starts
                                    // loading as soon as this one appears.
                                    initInterstitialAd();
                                }
                            });
                        } else {
                            // No ad is ready, so the save runs immediately and another load is
                            // attempted for the next tap.
                            saveViewAndContinue();
                            addialog.cancel();
                            initInterstitialAd();
                        }
                    }
                }.start();
                addialog.show();
            }
        });

        undo.setOnClickListener(v -> setUndo());

        redo.setOnClickListener(v -> setRedo());

        linearLayoutOverlay.setOnClickListener(v -> setOverlayEffect());

        linearLayoutColor.setOnClickListener(v -> setColorEffect());

        linearLayoutDodge.setOnClickListener(v -> setDodgeEffect());

        linearLayoutHardmix.setOnClickListener(v -> setHardMixEffect());

        linearLayoutHue.setOnClickListener(v -> setHueEffect());

        linearLayoutBurn.setOnClickListener(v -> setBurnEffect());

        linearLayoutExit.setOnClickListener(v -> onBackPressed());
        // Only these four buttons use onClick through this activity. The other cases in onClick
        // run only if their views are registered with this listener too.
        for (int id : new int[]{R.id.imageViewSaveFilter, R.id.imageViewCloseFilter, R.id.imageViewSaveOverlay, R.id.imageViewCloseOverlay})
            findViewById(id).setOnClickListener(this);

        adjustSeekBar = findViewById(R.id.seekbarAdjust);
        adjustSeekBar.setCenterTextColor(getResources().getColor(R.color.lightgrey));
        adjustSeekBar.setTextColor(getResources().getColor(R.color.white));
        adjustSeekBar.setPointColor(getResources().getColor(R.color.white));
        // Adjust values run from -50 to 50, centered on zero.
        adjustSeekBar.setDegreeRange(-50, 50);

        filterSeekBar = findViewById(R.id.seekbarFilter);
        filterSeekBar.setCenterTextColor(getResources().getColor(R.color.lightgrey));
        filterSeekBar.setTextColor(getResources().getColor(R.color.white));
        filterSeekBar.setPointColor(getResources().getColor(R.color.white));
        // Filter strength runs from 0 to 100. onScroll divides by 100, so 75 becomes an intensity
        // of 0.75.
        filterSeekBar.setDegreeRange(0, 100);
        filterSeekBar.setScrollingListener(new DegreeSeekBar.ScrollingListener() {
            @Override
            public void onScrollStart() {
            }

            @Override
            public void onScroll(int degrees) {
                // The cast to float comes before the division. Integer division would give 0 for
                // every value below 100.
                veevView.setFilterIntensity(((float) degrees) / 100);
            }

            @Override
            public void onScrollEnd() {
            }
        });

        seekBarOverlay = findViewById(R.id.seekbarOverlay);
        seekBarOverlay.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The overlay bar uses SeekBar's default range of 0 to 100, so progress 40 sets
                // intensity 0.4 and progress 100 sets full strength.
                veevView.setFilterIntensity(((float) progress) / 100);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });


        // The icons are bound to their corner and action here. veevView.setIcons below installs
        // all six at once.
        veevStickerIconClose = new VeevStickerIcons(
                ContextCompat.getDrawable(this, R.drawable.ic_outline_close),
                VeevStickerIcons.LEFT_TOP, "DELETE");
        veevStickerIconClose.setIconEvent(new DeleteIconEvent());

        // Scale and rotate share the RIGHT_BOTTOM corner and both use ZoomIconEvent.
        veevStickerIconScale = new VeevStickerIcons(
                ContextCompat.getDrawable(this, R.drawable.ic_outline_scale),
                VeevStickerIcons.RIGHT_BOTTOM, "SCALE");
        veevStickerIconScale.setIconEvent(new ZoomIconEvent());

        veevStickerIconFlip = new VeevStickerIcons(
                ContextCompat.getDrawable(this, R.drawable.ic_outline_flip),
                VeevStickerIcons.RIGHT_TOP, "FLIP");
        veevStickerIconFlip.setIconEvent(new FlipHorizontallyEvent());

        veevStickerIconRotate = new VeevStickerIcons(
                ContextCompat.getDrawable(this, R.drawable.ic_outline_rotate),
                VeevStickerIcons.RIGHT_BOTTOM, "ROTATE");
        veevStickerIconRotate.setIconEvent(new ZoomIconEvent());

        veevStickerIconEdit = new VeevStickerIcons(
                ContextCompat.getDrawable(this, R.drawable.ic_outline_edit),
                VeevStickerIcons.RIGHT_TOP, "EDIT");
        veevStickerIconEdit.setIconEvent(new EditTextIconEvent());
        veevStickerIconAlign = new VeevStickerIcons(
                ContextCompat.getDrawable(this, R.drawable.ic_outline_center),
                VeevStickerIcons.LEFT_BOTTOM, "ALIGN");
        veevStickerIconAlign.setIconEvent(new AlignHorizontallyEvent());

        // Installed once. Every sticker added later shares these handles.
        veevView.setIcons(Arrays.asList(veevStickerIconClose, veevStickerIconScale, veevStickerIconFlip, veevStickerIconEdit, veevStickerIconRotate, veevStickerIconAlign));
        veevView.setBackgroundColor(Color.BLACK);
        // Left unlocked so stickers can be moved. The text and sticker save buttons lock it again.
        veevView.setLocked(false);
        veevView.setConstrained(true);
    }

    /**
     * The six blend-group tabs act as radio buttons. The chosen group's list becomes VISIBLE and
     * the rest GONE, its label turns white and the others light grey, and only its underline stays
     * visible. This method selects the overlay group.
     */
    public void setOverlayEffect() {
        recycler_view_overlay_effect.setVisibility(View.VISIBLE);
        recycler_view_color_effect.setVisibility(View.GONE);
        recycler_view_dodge_effect.setVisibility(View.GONE);
        recycler_view_hardmix_effet.setVisibility(View.GONE);
        recycler_view_hue_effect.setVisibility(View.GONE);
        recycler_view_burn_effect.setVisibility(View.GONE);

        text_view_overlay.setTextColor(ContextCompat.getColor(this, R.color.white));
        text_view_hue.setTextColor(ContextCompat.getColor(this, R.color.lightgrey));
        text_view_color.setTextColor(ContextCompat.getColor(this, R.color.lightgrey));
        text_view_dodge.setTextColor(ContextCompat.getColor(this, R.color.lightgrey));
        text_view_hardmix.setTextColor(ContextCompat.getColor(this, R.color.lightgrey));
        text_view_burn.setTextColor(ContextCompat.getColor(this, R.color.lightgrey));

        view_overlay.setVisibility(View.VISIBLE);
        view_hue.setVisibility(View.INVISIBLE);
        view_color.setVisibility(View.INVISIBLE);
        view_dodge.setVisibility(View.INVISIBLE);
        view_hardmix.setVisibility(View.INVISIBLE);
        view_burn.setVisibility(View.INVISIBLE);
    }

    /**
     * Same tab switch as setOverlayEffect, selecting the color group.
     */
    public void setColorEffect() {
        recycler_view_overlay_effect.setVisibility(View.GONE);
        recycler_view_color_effect.setVisibility(View.VISIBLE);
        recycler_view_dodge_effect.setVisibility(View.GONE);
        recycler_view_hardmix_effet.setVisibility(View.GONE);
        recycler_view_hue_effect.setVisibility(View.GONE);
        recycler_view_burn_effect.setVisibility(View.GONE);

        text_view_overlay.setTextColor(ContextCompat.getColor(this, R.color.lightgrey));
        text_view_hue.setTextColor(ContextCompat.getColor(this, R.color.lightgrey));
        text_view_color.setTextColor(ContextCompat.getColor(this, R.color.white));
        text_view_dodge.setTextColor(ContextCompat.getColor(this, R.color.lightgrey));
        text_view_hardmix.setTextColor(ContextCompat.getColor(this, R.color.lightgrey));
        text_view_burn.setTextColor(ContextCompat.getColor(this, R.color.lightgrey));

        view_overlay.setVisibility(View.INVISIBLE);
        view_hue.setVisibility(View.INVISIBLE);
        view_color.setVisibility(View.VISIBLE);
        view_dodge.setVisibility(View.INVISIBLE);
        view_hardmix.setVisibility(View.INVISIBLE);
        view_burn.setVisibility(View.INVISIBLE);
    }

    /**
     * Same tab switch as setOverlayEffect, selecting the dodge group.
     */
    public void setDodgeEffect() {
        recycler_view_overlay_effect.setVisibility(View.GONE);
        recycler_view_color_effect.setVisibility(View.GONE);
        recycler_view_dodge_effect.setVisibility(View.VISIBLE);
        recycler_view_hardmix_effet.setVisibility(View.GONE);
        recycler_view_hue_effect.setVisibility(View.GONE);
        recycler_view_burn_effect.setVisibility(View.GONE);

        text_view_overlay.setTextColor(ContextCompat.getColor(this, R.color.lightgrey));
        text_view_hue.setTextColor(ContextCompat.getColor(this, R.color.lightgrey));
        text_view_color.setTextColor(ContextCompat.getColor(this, R.color.lightgrey));
        text_view_dodge.setTextColor(ContextCompat.getColor(this, R.color.white));
        text_view_hardmix.setTextColor(ContextCompat.getColor(this, R.color.lightgrey));
        text_view_burn.setTextColor(ContextCompat.getColor(this, R.color.lightgrey));

        view_overlay.setVisibility(View.INVISIBLE);
        view_hue.setVisibility(View.INVISIBLE);
        view_color.setVisibility(View.INVISIBLE);
        view_dodge.setVisibility(View.VISIBLE);
        view_hardmix.setVisibility(View.INVISIBLE);
        view_burn.setVisibility(View.INVISIBLE);
    }

    /**
     * Same tab switch as setOverlayEffect, selecting the hard-mix group.
     */
    public void setHardMixEffect() {
        recycler_view_overlay_effect.setVisibility(View.GONE);
        recycler_view_color_effect.setVisibility(View.GONE);
        recycler_view_dodge_effect.setVisibility(View.GONE);
        recycler_view_hardmix_effet.setVisibility(View.VISIBLE);
        recycler_view_hue_effect.setVisibility(View.GONE);
        recycler_view_burn_effect.setVisibility(View.GONE);

        text_view_overlay.setTextColor(ContextCompat.getColor(this, R.color.lightgrey));
        text_view_hue.setTextColor(ContextCompat.getColor(this, R.color.lightgrey));
        text_view_color.setTextColor(ContextCompat.getColor(this, R.color.lightgrey));
        text_view_dodge.setTextColor(ContextCompat.getColor(this, R.color.lightgrey));
        text_view_hardmix.setTextColor(ContextCompat.getColor(this, R.color.white));
        text_view_burn.setTextColor(ContextCompat.getColor(this, R.color.lightgrey));

        view_overlay.setVisibility(View.INVISIBLE);
        view_hue.setVisibility(View.INVISIBLE);
        view_color.setVisibility(View.INVISIBLE);
        view_dodge.setVisibility(View.INVISIBLE);
        view_hardmix.setVisibility(View.VISIBLE);
        view_burn.setVisibility(View.INVISIBLE);
    }

    /**
     * Same tab switch as setOverlayEffect, selecting the hue group.
     */
    public void setHueEffect() {
        recycler_view_overlay_effect.setVisibility(View.GONE);
        recycler_view_color_effect.setVisibility(View.GONE);
        recycler_view_dodge_effect.setVisibility(View.GONE);
        recycler_view_hardmix_effet.setVisibility(View.GONE);
        recycler_view_hue_effect.setVisibility(View.VISIBLE);
        recycler_view_burn_effect.setVisibility(View.GONE);

        text_view_overlay.setTextColor(ContextCompat.getColor(this, R.color.lightgrey));
        text_view_hue.setTextColor(ContextCompat.getColor(this, R.color.white));
        text_view_color.setTextColor(ContextCompat.getColor(this, R.color.lightgrey));
        text_view_dodge.setTextColor(ContextCompat.getColor(this, R.color.lightgrey));
        text_view_hardmix.setTextColor(ContextCompat.getColor(this, R.color.lightgrey));
        text_view_burn.setTextColor(ContextCompat.getColor(this, R.color.lightgrey));


        view_overlay.setVisibility(View.INVISIBLE);
        view_hue.setVisibility(View.VISIBLE);
        view_color.setVisibility(View.INVISIBLE);
        view_dodge.setVisibility(View.INVISIBLE);
        view_hardmix.setVisibility(View.INVISIBLE);
        view_burn.setVisibility(View.INVISIBLE);
    }

    /**
     * Same tab switch as setOverlayEffect, selecting the burn group.
     */
    public void setBurnEffect() {
        recycler_view_overlay_effect.setVisibility(View.GONE);
        recycler_view_color_effect.setVisibility(View.GONE);
        recycler_view_dodge_effect.setVisibility(View.GONE);
        recycler_view_hardmix_effet.setVisibility(View.GONE);
        recycler_view_hue_effect.setVisibility(View.GONE);
        recycler_view_burn_effect.setVisibility(View.VISIBLE);

        text_view_overlay.setTextColor(ContextCompat.getColor(this, R.color.lightgrey));
        text_view_hue.setTextColor(ContextCompat.getColor(this, R.color.lightgrey));
        text_view_color.setTextColor(ContextCompat.getColor(this, R.color.lightgrey));
        text_view_dodge.setTextColor(ContextCompat.getColor(this, R.color.lightgrey));
        text_view_hardmix.setTextColor(ContextCompat.getColor(this, R.color.lightgrey));
        text_view_burn.setTextColor(ContextCompat.getColor(this, R.color.white));

        view_overlay.setVisibility(View.INVISIBLE);
        view_hue.setVisibility(View.INVISIBLE);
        view_color.setVisibility(View.INVISIBLE);
        view_dodge.setVisibility(View.INVISIBLE);
        view_hardmix.setVisibility(View.INVISIBLE);
        view_burn.setVisibility(View.VISIBLE);
    }

    /**
     * Makes the view visible, then plays slide_up on it. The animation is reloaded on each call,
     * so every view animates with its own instance.
     */
    public void viewSlideUp(View view) {
        view.setVisibility(View.VISIBLE);
        slideUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
        view.startAnimation(slideUpAnimation);
        slideUpAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });
    }

    /**
     * The view is set to GONE before the animation starts. Unlike viewSlideUp, every call shares
     * the one slideDownAnimation loaded in onCreate, and its listener is replaced each time.
     */
    public void viewSlideDown(View view) {
        view.setVisibility(View.GONE);
        view.startAnimation(slideDownAnimation);
        slideDownAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * The editor's add, remove and change events are only logged. None of them changes state in
     * this activity.
     */
    @Override
    public void onAddViewListener(Drawing viewType, int numberOfAddedViews) {
        Log.d(TAG, "onAddViewListener() called with: viewType = [" + viewType + "], numberOfAddedViews = [" + numberOfAddedViews + "]");
    }

    @Override
    public void onRemoveViewListener(int numberOfAddedViews) {
        Log.d(TAG, "onRemoveViewListener() called with: numberOfAddedViews = [" + numberOfAddedViews + "]");
    }

    @Override
    public void onRemoveViewListener(Drawing viewType, int numberOfAddedViews) {
        Log.d(TAG, "onRemoveViewListener() called with: viewType = [" + viewType + "], numberOfAddedViews = [" + numberOfAddedViews + "]");
    }

    @Override
    public void onStartViewChangeListener(Drawing viewType) {
        Log.d(TAG, "onStartViewChangeListener() called with: viewType = [" + viewType + "]");
    }

    @Override
    public void onStopViewChangeListener(Drawing viewType) {
        Log.d(TAG, "onStopViewChangeListener() called with: viewType = [" + viewType + "]");
    }

    /**
     * Undo and redo go straight to veevView, which keeps the history.
     */
    private void setUndo() {
        veevView.undo();
    }

    private void setRedo() {
        veevView.redo();
    }

    /**
     * Saves only when write permission is already held. Otherwise nothing happens here;
     * isPermissionGranted starts the import-or-share save (SaveEditingBitmapAndContinue) once permission is
     * granted, as Next asked for it.
     */
    private void saveView() {
        if (PermissionsUtils.checkWriteStoragePermission(this)) {
            new SaveEditingBitmap().execute();
        }
    }

    /**
     * Uses the same permission gate as saveView, but runs the variant that goes on to import or
     * share.
     */
    private void saveViewAndContinue() {
        if (PermissionsUtils.checkWriteStoragePermission(this)) {
            new SaveEditingBitmapAndContinue().execute();
        }
    }

    /**
     * Close buttons show the save bar and then go through onBackPressed, which resets the panel
     * that moduleToolsId names. Save buttons bake the current preview into the image and return to
     * the tools list.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageViewCloseText:
            case R.id.imageViewCloseFilter:
            case R.id.imageViewCloseOverlay:
            case R.id.image_view_close_sticker:
            case R.id.imageViewCloseAdjust:
                setVisibleSave();
                onBackPressed();
                break;
            case R.id.imageViewSaveAdjust:
                // SaveFilter runs asynchronously. The panel closes right away while the loading
                // overlay blocks touches until the bitmap is captured.
                new SaveFilter().execute();
                constraintLayoutAdjust.setVisibility(View.GONE);
                recyclerViewTools.setVisibility(View.VISIBLE);
                constraintLayoutSave.setVisibility(View.VISIBLE);
                setVisibleSave();
                moduleToolsId = Module.NONE;
                break;

            case R.id.imageViewSaveFilter:
                // SaveFilter captures the GL surface with the filter applied, so the image that
                // leaves this panel already contains the filter.
                new SaveFilter().execute();
                imageViewCompareFilter.setVisibility(View.GONE);
                viewSlideUp(recyclerViewTools);
                viewSlideDown(constraintLayoutFilter);
                moduleToolsId = Module.NONE;
                setVisibleSave();
                break;
            case R.id.imageViewSaveOverlay:
                new SaveFilter().execute();
                imageViewCompareOverlay.setVisibility(View.GONE);
                constraintLayoutSaveOverlay.setVisibility(View.GONE);
                seekBarOverlay.setVisibility(View.GONE);
                viewSlideUp(recyclerViewTools);
                viewSlideDown(constraintLayoutOverlay);
                moduleToolsId = Module.NONE;
                setVisibleSave();
                break;
            case R.id.imageViewSaveText:
                // Clears the selection so no sticker is marked as selected when the layer is
                // rendered, and locks the stickers so they cannot be changed during the bake.
                veevView.setHandlingSticker(null);
                veevView.setLocked(true);
                constraintLayoutSaveText.setVisibility(View.GONE);
                // SaveSticker runs only when there are stickers to merge. Otherwise the panel just
                // closes.
                if (!veevView.getStickers().isEmpty())
                    new SaveSticker().execute();
                viewSlideUp(recyclerViewTools);
                viewSlideDown(constraintLayoutAddText);
                setVisibleSave();
                moduleToolsId = Module.NONE;
                break;
            case R.id.image_view_save_sticker:
                veevView.setHandlingSticker(null);
                veevView.setLocked(true);
                // Hides the sticker editing controls and shows the sticker list again for the next
                // time the panel opens.
                seekbarSticker.setVisibility(View.GONE);
                imageViewAddSticker.setVisibility(View.GONE);
                constraintLayoutSaveSticker.setVisibility(View.GONE);
                if (!veevView.getStickers().isEmpty())
                    new SaveSticker().execute();
                linear_layout_wrapper_sticker_list.setVisibility(View.VISIBLE);
                viewSlideUp(recyclerViewTools);
                viewSlideDown(constraintLayoutSticker);
                setVisibleSave();
                moduleToolsId = Module.NONE;
                break;
        }
    }

    /**
     * Called with the result of the permission request. Any grant starts the import-or-share save;
     * the name of the permission is not checked.
     */
    @Override
    public void isPermissionGranted(boolean isGranted, String permission) {
        if (isGranted) {
            new SaveEditingBitmapAndContinue().execute();
        }
    }

    /**
     * Applies the named filter and puts both strength controls at their midpoint. The explicit 0.5
     * keeps the GL intensity equal to 50/100, matching the controls.
     */
    @Override
    public void onFilterSelected(String filterName) {
        veevEditor.setFilterEffect(filterName);
        filterSeekBar.setCurrentDegrees(50);
        seekBarOverlay.setProgress(50);
        if (moduleToolsId == Module.FILTER) {
            veevView.getGLSurfaceView().setFilterIntensity(0.5f);
        }
        if (moduleToolsId == Module.OVERLAY) {
            veevView.getGLSurfaceView().setFilterIntensity(0.5f);
        }
    }

    // Hides the edited surface while pressed so the original image shows through
    @SuppressLint("ClickableViewAccessibility")
    View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // ACTION_DOWN returns true so this listener also receives the matching ACTION_UP or
            // ACTION_CANCEL. The edited surface stays transparent while the finger is down.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    veevView.getGLSurfaceView().setAlpha(0f);
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    veevView.getGLSurfaceView().setAlpha(1f);
                    return false;
            }
            // Other actions, such as finger moves, are consumed so the gesture stays with this
            // listener.
            return true;
        }
    };

    /**
     * Assigning inside the switch records the chosen tool before branching. Crop, erase, splash
     * and blur pass the current bitmap to another screen through a static field. Only splash and
     * blur use request code 900, which onActivityResult handles.
     */
    @Override
    public void onshotToolSelected(Module toolType) {
        switch (moduleToolsId = toolType) {
            case CROP:
                showSaveLayout();
                Const.bmp_view1 = veevView.getCurrentBitmap();
                startActivity(new Intent(Editor.this, CropActivity2.class));
                overridePendingTransition(R.anim.enter, R.anim.exit);
                break;
            case ERASE:
                // A static flag set before the erase screen opens. That screen is the one that
                // reads it.
                Const.eraseval = 1;
                showSaveLayout();
                StickerEraseActivity1.bitmap = veevView.getCurrentBitmap();
                startActivity(new Intent(Editor.this, StickerEraseActivity1.class));
                overridePendingTransition(R.anim.enter, R.anim.exit);
                break;
            case SPLASH:
                // The effects panel is hidden first, so it is not left open behind the splash
                // screen.
                constraintLayoutEffects.setVisibility(View.GONE);
                showSaveLayout();
                BitmapTransfer.bitmap = veevView.getCurrentBitmap();
                startActivityForResult(new Intent(Editor.this, SplashLayout.class), 900);
                overridePendingTransition(R.anim.enter, R.anim.exit);
                break;
            case FILTER:
                setGoneSave();
                // The save bar is hidden first. openFilters builds the previews off the main
                // thread and opens the panel when they are ready.
                new openFilters().execute();
                break;
            case OVERLAY:
                setGoneSave();
                constraintLayoutSaveOverlay.setVisibility(View.VISIBLE);
                seekBarOverlay.setVisibility(View.VISIBLE);
                // The six list tasks each show the loading overlay. Only effectOverlay hides it
                // again and opens the panel. Each task also resets the overlay bar to 100.
                new effectOverlay().execute();
                new effectColor().execute();
                new effectHardmix().execute();
                new effectDodge().execute();
                new effectHue().execute();
                new effectBurn().execute();
                break;
            case BACKGROUND:
                // Background and mirror first compute a blurred copy of the image off the main
                // thread, then open their fragment with both bitmaps.
                new openFrameFragment().execute();
                showSaveLayout();
                break;
            case MIRROR:
                new openMirrorFragment().execute();
                showSaveLayout();
                break;
            case BLURE:
                showSaveLayout();
                BitmapTransfer.bitmap = veevView.getCurrentBitmap();
                startActivityForResult(new Intent(Editor.this, BlurLayout.class), 900);
                overridePendingTransition(R.anim.enter, R.anim.exit);
                break;
        }
        // Clears any sticker selection whichever tool was chosen, including tool types with no
        // case here.
        veevView.setHandlingSticker(null);
    }

    /**
     * Builds the filter preview list. The current image is cut to a 100 by 100 thumbnail, and
     * FilterFileAsset produces one preview from it per filter. The filter panel opens only after
     * the list is ready.
     */
    class openFilters extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            showLoading(true);
        }

        @Override
        public Void doInBackground(Void... avoid) {
            listFilter.clear();
            // extractThumbnail scales and center-crops, so a 4000 by 3000 image gives a square cut
            // from its middle, and each filter runs on 10,000 pixels.
            listFilter.addAll(FilterFileAsset.getListBitmapFilter(ThumbnailUtils.extractThumbnail(veevView.getCurrentBitmap(), 100, 100)));
            Log.d("XXXXXXXX", "allFilters " + listFilter.size());
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            // The adapter gets the preview list together with the filter names from
            // FilterFileAsset.FILTERS.
            recyclerViewFilter.setAdapter(new FilterAdapter(listFilter, Editor.this, getApplicationContext(), Arrays.asList(FilterFileAsset.FILTERS)));
            constraintLayoutSave.setVisibility(View.GONE);
            // Starts the slider at the midpoint, the same value onFilterSelected uses.
            filterSeekBar.setCurrentDegrees(50);
            showLoading(false);
            viewSlideDown(recyclerViewTools);
            viewSlideUp(constraintLayoutFilter);
            viewSlideUp(imageViewCompareFilter);
        }
    }

    /**
     * Computes a blurred copy of the image with a blur value of 5, then shows FrameFragment with
     * both the sharp and the blurred bitmap.
     */
    class openFrameFragment extends AsyncTask<Void, Bitmap, Bitmap> {

        @Override
        public void onPreExecute() {
            showLoading(true);
        }

        @Override
        public Bitmap doInBackground(Void... voids) {
            return FilterUtils.getBlurImageFromBitmap(veevView.getCurrentBitmap(), 5.0f);
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            showLoading(false);
            FrameFragment.show(Editor.this, Editor.this, veevView.getCurrentBitmap(), bitmap);
        }
    }

    /**
     * Same blurred-copy step as openFrameFragment, for MirrorFragment.
     */
    class openMirrorFragment extends AsyncTask<Void, Bitmap, Bitmap> {

        @Override
        public void onPreExecute() {
            showLoading(true);
        }

        @Override
        public Bitmap doInBackground(Void... voids) {
            return FilterUtils.getBlurImageFromBitmap(veevView.getCurrentBitmap(), 5.0f);
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            showLoading(false);
            MirrorFragment.show(Editor.this, Editor.this, veevView.getCurrentBitmap(), bitmap);
        }
    }

    /**
     * Fills the overlay group list. Of the six blend-group tasks, this one alone hides the loading
     * overlay and opens the panel. Plain execute runs AsyncTasks one after another, and this task
     * is queued first, so the panel opens with the overlay previews ready while the other five
     * groups are still being filled.
     */
    class effectOverlay extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            showLoading(true);
        }

        @Override
        public Void doInBackground(Void... void1) {
            listOverlayEffect.clear();
            listOverlayEffect.addAll(OverlayFileAsset.getListBitmapOverlayEffect(ThumbnailUtils.extractThumbnail(veevView.getCurrentBitmap(), 100, 100)));
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            recycler_view_overlay_effect.setAdapter(new OverlayAdapter(listOverlayEffect, Editor.this, getApplicationContext(), Arrays.asList(OverlayFileAsset.OVERLAY_EFFECTS)));
            imageViewCompareOverlay.setVisibility(View.VISIBLE);
            constraintLayoutSave.setVisibility(View.GONE);
            // Progress 100 means full overlay strength when the panel opens.
            seekBarOverlay.setProgress(100);
            showLoading(false);
            viewSlideDown(recyclerViewTools);
            viewSlideDown(constraintLayoutEffects);
            viewSlideUp(constraintLayoutConfirmCompareOverlay);
            viewSlideUp(constraintLayoutOverlay);
        }
    }

    /**
     * Fills the color group list. execute runs onPreExecute at once on the calling thread, so all
     * six showLoading(true) calls happen before any task finishes. This task only sets its adapter
     * and the bar.
     */
    class effectColor extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            showLoading(true);
        }

        @Override
        public Void doInBackground(Void... void1) {
            listColorEffect.clear();
            listColorEffect.addAll(OverlayFileAsset.getListBitmapColorEffect(ThumbnailUtils.extractThumbnail(veevView.getCurrentBitmap(), 100, 100)));
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            recycler_view_color_effect.setAdapter(new OverlayAdapter(listColorEffect, Editor.this, getApplicationContext(), Arrays.asList(OverlayFileAsset.COLOR_EFFECTS)));
            seekBarOverlay.setProgress(100);
        }
    }

    /**
     * Fills the hard-mix group list from the same 100 by 100 thumbnail. It only sets its adapter
     * and the bar.
     */
    class effectHardmix extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            showLoading(true);
        }

        @Override
        public Void doInBackground(Void... void1) {
            listHardMixEffect.clear();
            listHardMixEffect.addAll(OverlayFileAsset.getListBitmapHardmixEffect(ThumbnailUtils.extractThumbnail(veevView.getCurrentBitmap(), 100, 100)));
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            recycler_view_hardmix_effet.setAdapter(new OverlayAdapter(listHardMixEffect, Editor.this, getApplicationContext(), Arrays.asList(OverlayFileAsset.HARDMIX_EFFECTS)));
            seekBarOverlay.setProgress(100);
        }
    }

    /**
     * Fills the hue group list from the same 100 by 100 thumbnail. It only sets its adapter and
     * the bar.
     */
    class effectHue extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            showLoading(true);
        }

        @Override
        public Void doInBackground(Void... void1) {
            listHueEffect.clear();
            listHueEffect.addAll(OverlayFileAsset.getListBitmapHueEffect(ThumbnailUtils.extractThumbnail(veevView.getCurrentBitmap(), 100, 100)));
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            recycler_view_hue_effect.setAdapter(new OverlayAdapter(listHueEffect, Editor.this, getApplicationContext(), Arrays.asList(OverlayFileAsset.HUE_EFFECTS)));
            seekBarOverlay.setProgress(100);
        }
    }

    /**
     * Fills the dodge group list from the same 100 by 100 thumbnail. It only sets its adapter and
     * the bar.
     */
    class effectDodge extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            showLoading(true);
        }

        @Override
        public Void doInBackground(Void... void1) {
            listDodgeEffect.clear();
            listDodgeEffect.addAll(OverlayFileAsset.getListBitmapDodgeEffect(ThumbnailUtils.extractThumbnail(veevView.getCurrentBitmap(), 100, 100)));
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            recycler_view_dodge_effect.setAdapter(new OverlayAdapter(listDodgeEffect, Editor.this, getApplicationContext(), Arrays.asList(OverlayFileAsset.DODGE_EFFECTS)));
            seekBarOverlay.setProgress(100);
        }
    }

    /**
     * Fills the burn group list from the same 100 by 100 thumbnail. It only sets its adapter and
     * the bar.
     */
    class effectBurn extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            showLoading(true);
        }

        @Override
        public Void doInBackground(Void... void1) {
            listBurnEffect.clear();
            listBurnEffect.addAll(OverlayFileAsset.getListBitmapBurnEffect(ThumbnailUtils.extractThumbnail(veevView.getCurrentBitmap(), 100, 100)));
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            recycler_view_burn_effect.setAdapter(new OverlayAdapter(listBurnEffect, Editor.this, getApplicationContext(), Arrays.asList(OverlayFileAsset.BURN_EFFECTS)));
            seekBarOverlay.setProgress(100);
        }
    }

    /**
     * Does what the OVERLAY branch of onshotToolSelected does, except that it does not make
     * seekBarOverlay visible. For any other tool it only records the tool and clears the sticker
     * selection.
     */
    public void onVeevshotEffectToolSelected(Module toolType) {
        switch (moduleToolsId = toolType) {
            case OVERLAY:
                setGoneSave();
                constraintLayoutSaveOverlay.setVisibility(View.VISIBLE);
                new effectOverlay().execute();
                new effectColor().execute();
                new effectHardmix().execute();
                new effectDodge().execute();
                new effectHue().execute();
                new effectBurn().execute();
                break;
        }
        veevView.setHandlingSticker(null);
    }

    /**
     * Creates Pictures/IMG_FOLDER if it is missing and returns null when that fails. It then
     * builds a camera intent that writes to profile_img.jpg in that folder and stores the same uri
     * in imageUri. An exception while checking the folder is printed, and the intent is still
     * built.
     */
    public Intent getPickImageChooserIntent() {

        Uri outputFileUri = null;
        File getImage = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "IMG_FOLDER");
        try {
            if (!getImage.exists()) {
                if (!getImage.mkdirs()) {
                    return null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        outputFileUri = Uri.fromFile(new File(getImage.getPath() + File.separator + "profile_img.jpg"));
        imageUri = outputFileUri;
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
        return intent;
    }

    /**
     * Returns a gallery pick intent over external images.
     */
    public Intent getPickImageChooserIntentgallery() {
        Uri outputFileUri = getCaptureImageOutputUri();
        return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    private Uri imageUri;

    /**
     * Returns a file uri in the external cache directory, or null when getExternalCacheDir returns
     * null, as it does when external storage is unavailable.
     */
    private Uri getCaptureImageOutputUri() {
        Uri outputFileUri = null;
        File getImage = getExternalCacheDir();
        if (getImage != null) {
            outputFileUri = Uri.fromFile(new File(getImage.getPath(), " img.jpg"));
        }
        return outputFileUri;
    }
    private void showSaveLayout() {
        setVisibleSave();
    }

    public void setGoneSave() {
        constraintLayoutSave.setVisibility(View.GONE);
    }

    public void setVisibleSave() {
        constraintLayoutSave.setVisibility(View.VISIBLE);
    }

    /**
     * Does not call super, so back never closes the screen directly. Tools that run elsewhere, and
     * NONE, open the exit dialog. Open panels drop their unsaved preview by handing the editor an
     * empty filter name, slide the tools list back, and set NONE.
     */
    @Override
    public void onBackPressed() {
        // Null after exit is confirmed, so back presses during finish do nothing.
        if (moduleToolsId != null) {
            try {

                switch (moduleToolsId) {
                    case CROP:
                    case ERASE:
                    case SPLASH:
                    case MIRROR:
                    case BLURE:
                    case NONE:
                        setOnBackPressDialog();
                        break;
                    case ADJUST:
                        {
                            veevEditor.setFilterEffect("");
                            viewSlideUp(recyclerViewTools);
                            viewSlideDown(constraintLayoutAdjust);
                            constraintLayoutSave.setVisibility(View.VISIBLE);
                            setVisibleSave();
                            moduleToolsId = Module.NONE;
                            break;
                        }

                    case FILTER:
                        viewSlideUp(recyclerViewTools);
                        viewSlideDown(constraintLayoutFilter);
                        constraintLayoutSave.setVisibility(View.VISIBLE);
                        setVisibleSave();
                        veevEditor.setFilterEffect("");

                        imageViewCompareFilter.setVisibility(View.GONE);

                        // The filter preview list is emptied and the adapter told, so the bitmaps
                        // are not kept while the panel is closed. openFilters refills the list the
                        // next time the panel opens.
                        listFilter.clear();
                        if (recyclerViewFilter.getAdapter() != null) {
                            recyclerViewFilter.getAdapter().notifyDataSetChanged();
                        }
                        moduleToolsId = Module.NONE;
                        break;
                    case OVERLAY:
                        {
                            veevEditor.setFilterEffect("");
                            viewSlideUp(recyclerViewTools);
                            viewSlideDown(constraintLayoutOverlay);
                            imageViewCompareOverlay.setVisibility(View.GONE);

                            constraintLayoutSaveOverlay.setVisibility(View.GONE);
                            constraintLayoutConfirmCompareOverlay.setVisibility(View.GONE);
                            // Only the overlay group list is emptied. The other five group lists
                            // keep their previews until the next load clears them.
                            listOverlayEffect.clear();
                            if (recycler_view_overlay_effect.getAdapter() != null) {
                                recycler_view_overlay_effect.getAdapter().notifyDataSetChanged();
                            }
                            setVisibleSave();
                            moduleToolsId = Module.NONE;
                            break;
                        }
                    default:
                        setOnBackPressDialog();
                        break;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Wraps the bitmap as a DrawableSticker on veevView, then hides the sticker list and shows the
     * add button while the new sticker is edited.
     */
    public void addSticker(Bitmap bitmap) {
        veevView.addSticker(new DrawableSticker(new BitmapDrawable(getResources(), bitmap)));
        linear_layout_wrapper_sticker_list.setVisibility(View.GONE);
        imageViewAddSticker.setVisibility(View.VISIBLE);
    }

    /**
     * The image may have a new aspect ratio, so the view is sized again. finishCrop and
     * ratioSavedBitmap do the same thing.
     */
    public void finishCrop(Bitmap bitmap) {
        veevView.setImageSource(bitmap);
        moduleToolsId = Module.NONE;
        reloadingLayout();
    }

    @Override
    public void onColorChanged(String colorCode) {
        // Color.parseColor accepts forms such as #RRGGBB and #AARRGGBB and throws
        // IllegalArgumentException for text it cannot parse.
        veevEditor.setBrushColor(Color.parseColor(colorCode));
    }

    @Override
    public void ratioSavedBitmap(Bitmap bitmap) {
        veevView.setImageSource(bitmap);
        moduleToolsId = Module.NONE;
        reloadingLayout();
    }

    /**
     * Replaces the image and clears the tool without calling reloadingLayout, so the view keeps
     * its current size. onSaveSplash does the same.
     */
    public void onSaveFilter(Bitmap bitmap) {
        veevView.setImageSource(bitmap);
        moduleToolsId = Module.NONE;
    }

    @Override
    public void onMagicChanged(DrawModel drawModel) {
        veevEditor.setBrushMagic(drawModel);
    }

    public void onSaveSplash(Bitmap bitmap) {
        veevView.setImageSource(bitmap);
        moduleToolsId = Module.NONE;
    }

    /**
     * A result counts as from the camera when data or its uri is null, or when its action is
     * ACTION_IMAGE_CAPTURE. A gallery pick carries a uri and no capture action, so it returns
     * data.getData(). A camera result returns the cache-file uri.
     */
    public Uri getPickImageResultUri(Intent data) {
        boolean isCamera = true;
        if (data != null && data.getData() != null) {
            String action = data.getAction();
            isCamera = action != null && action.equals(MediaStore.ACTION_IMAGE_CAPTURE);
        }
        return isCamera ? getCaptureImageOutputUri() : data.getData();
    }

    /**
     * After 300 ms, fits veevView inside the wrapper with the render viewport's aspect ratio, then
     * always hides the loading overlay, even when sizing throws. Example: with screen width 1080
     * and viewport 1000 by 750, the height at full width is 810. If the wrapper is 1500 tall, the
     * view takes full width and wraps its height.
     */
    public void reloadingLayout() {
        veevView.postDelayed(() -> {
            try {
                Display display = getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                int screenWidth = size.x;
                int wrapperHeight = relativeLayoutWrapper.getHeight();
                int renderWidth = veevView.getGLSurfaceView().getRenderViewport().width;
                float renderHeight = veevView.getGLSurfaceView().getRenderViewport().height;
                // renderHeight is a float, so the product and quotient use float division. Casting
                // back to int drops the fraction.
                int heightAtScreenWidth = (int) ((screenWidth * (renderHeight)) / renderWidth);

                if (heightAtScreenWidth <= wrapperHeight) {
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

                    veevView.setLayoutParams(layoutParams);
                    veevView.setVisibility(View.VISIBLE);
                } else {
                    // The image is too tall for full width, so it takes full height. Example: with
                    // viewport 1000 by 2000 and wrapper 1500 tall, the width is 1500 × 1000 / 2000
                    // = 750.
                    int widthAtWrapperHeight = (int) (wrapperHeight * (float) renderWidth / (renderHeight));
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(widthAtWrapperHeight, ViewGroup.LayoutParams.MATCH_PARENT);
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

                    veevView.setLayoutParams(layoutParams);
                    veevView.setVisibility(View.VISIBLE);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            showLoading(false);
        }, 300);
    }


    /**
     * Loads a bitmap handed in directly, first shrinking it so that neither side exceeds 1280
     * pixels.
     */
    class loadBitmap extends AsyncTask<Bitmap, Bitmap, Bitmap> {

        @Override
        public void onPreExecute() {
            showLoading(true);
        }

        @Override
        public Bitmap doInBackground(Bitmap... init) {
            try {
                Bitmap bmp = init[0];

                float width = bmp.getWidth();
                float height = bmp.getHeight();

                float maxSize = 1280;
                // The larger of the two ratios decides the scale. Example: 4000 by 3000 gives
                // max(3.125, 2.34) = 3.125, so the result is 1280 by 960. An image already within
                // 1280 has a ratio of 1 or less and is kept unchanged.
                float ratio = (Math.max(width / maxSize, height / maxSize));

                if (ratio > 1) {
                    // Passing false skips bilinear filtering when scaling down.
                    bmp = Bitmap.createScaledBitmap(bmp, (int) (width / ratio), (int) (height / ratio), false);
                }

                return bmp;

            } catch (Exception e) {
                e.printStackTrace();
                // On failure the task returns null, and onPostExecute passes that null to
                // setImageSource.
                return null;
            }
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            veevView.setImageSource(bitmap);
            reloadingLayout();
        }
    }

    /**
     * Reads an image from a file path, shrinks it with the same 1280-pixel cap as loadBitmap, then
     * rotates it according to the file's EXIF orientation tag.
     */
    class loadBitmapUri extends AsyncTask<String, Bitmap, Bitmap> {

        @Override
        public void onPreExecute() {
            showLoading(true);
        }

        @Override
        public Bitmap doInBackground(String... uris) {
            try {
                Uri uri = Uri.fromFile(new File(uris[0]));
                Bitmap bmp = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);

                float width = bmp.getWidth();
                float height = bmp.getHeight();

                float maxSize = 1280;
                float ratio = (Math.max(width / maxSize, height / maxSize));

                if (ratio > 1) {
                    bmp = Bitmap.createScaledBitmap(bmp, (int) (width / ratio), (int) (height / ratio), false);
                }

                int orientation;
                // The orientation comes from a second stream on the same uri. try-with-resources
                // closes it, and a missing tag counts as normal orientation.
                try (InputStream exifStream = getContentResolver().openInputStream(uri)) {
                    ExifInterface exif = new ExifInterface(exifStream);
                    orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                }

                Bitmap rotatedBitmap = SystemUtil.rotateBitmap(bmp, orientation);

                // The scaled bitmap is recycled only when rotateBitmap returned a different
                // object. When the same bitmap came back, recycling it would destroy the result.
                if (rotatedBitmap != bmp) {
                    bmp.recycle();
                }

                return rotatedBitmap;

            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            veevView.setImageSource(bitmap);
            reloadingLayout();
        }
    }

    /**
     * Only asks the runtime to run finalizers and collect. The platform decides whether anything
     * is actually freed.
     */
    public void freeMemory() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    /**
     * Deletes the internal cache directory and everything in it. Any exception is ignored.
     */
    public void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception e) {
        }
    }

    /**
     * Deletes depth-first, so each directory is emptied before its own delete. It returns false at
     * the first failure and leaves the rest, and it also returns false for null or for a path that
     * is neither a file nor a directory.
     */
    public boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }

    /**
     * Writes the current bitmap to a file named by a timestamp, then finishes the Next flow. With
     * Const.editval equal to 1 the image goes back to the importing screen; otherwise the share
     * screen opens.
     */
    class SaveEditingBitmapAndContinue extends AsyncTask<Void, String, String> {

        @Override
        public void onPreExecute() {
            showLoading(true);
        }

        @Override
        public String doInBackground(Void... void1) {
            try {
                // Locale.ENGLISH keeps the digits in ASCII on any device. The stamp goes down to
                // seconds, so two saves in the same second get the same name.
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
                return SaveFileUtils.saveBitmapFileEditor(Editor.this, veevView.getCurrentBitmap(), timeStamp).getAbsolutePath();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void onPostExecute(String result) {
            showLoading(false);
            if (result == null) {
                Toast.makeText(getApplicationContext(), "Oop! Something went wrong", Toast.LENGTH_LONG).show();
            } else {
                if (Const.editval == 1) {
                    // Import mode puts the edited image on Getphoto's static image view, resets
                    // editval to 0 so the next editor opening defaults to share mode, and closes
                    // the editor.
                    Const.old_bitmap = veevView.getCurrentBitmap();
                    Getphoto.mainimg.setImageBitmap(Const.old_bitmap);
                    Const.editval = 0;
                    finish();
                } else {
                    // Share mode passes the image through Const.finalimg and opens the share
                    // screen. The editor stays in the back stack, and the cache is cleared after
                    // the new activity is started.
                    Const.finalimg =veevView.getCurrentBitmap();
                    startActivity(new Intent(Editor.this, PhotoShareActivity.class));
                    deleteCache(Editor.this);
                    freeMemory();
                }
            }
        }
    }

    /**
     * Same file write as SaveEditingBitmapAndContinue, but it only reports success or failure in a
     * toast.
     */
    class SaveEditingBitmap extends AsyncTask<Void, String, String> {

        @Override
        public void onPreExecute() {
            showLoading(true);
        }

        @Override
        public String doInBackground(Void... void1) {
            try {
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
                return SaveFileUtils.saveBitmapFileEditor(Editor.this, veevView.getCurrentBitmap(), timeStamp).getAbsolutePath();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void onPostExecute(String result) {
            showLoading(false);
            if (result == null) {
                Toast.makeText(getApplicationContext(), "Oop! Something went wrong", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getApplicationContext(), "Saved Successfully.", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Merges the stickers into the base image. The GL surface is hidden while the bitmap is
     * captured, and afterwards the merged bitmap becomes the new source, the sticker list is
     * cleared and the surface is shown again.
     */
    class SaveSticker extends AsyncTask<Void, Void, Bitmap> {

        @Override
        public void onPreExecute() {
            veevView.getGLSurfaceView().setAlpha(0f);
            showLoading(true);
        }

        @Override
        public Bitmap doInBackground(Void... arg0) {
            // A one-element array lets the callback lambda store the result, which a plain local
            // variable cannot be assigned from inside a lambda.
            final Bitmap[] imgQ = {null};
            // Poll until the editor delivers the rendered bitmap
            while (true) {
                if (imgQ[0] != null) {
                    return imgQ[0];
                }
                try {
                    // The inner loop polls every 100 ms until the callback supplies the bitmap.
                    veevEditor.saveStickerAsBitmap(bitmap -> imgQ[0] = bitmap);
                    while (imgQ[0] == null) {
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                }
            }
        }

        @Override
        public void onPostExecute(Bitmap result) {
            veevView.setImageSource(result);
            // Cleared after the merge because the stickers are now part of the image.
            veevView.getStickers().clear();
            veevView.getGLSurfaceView().setAlpha(1f);
            showLoading(false);
            reloadingLayout();
        }
    }

    /**
     * Captures the GL surface with its current filter as a plain bitmap, waiting in 100 ms steps
     * until the callback delivers it. It then makes that bitmap the source.
     */
    class SaveFilter extends AsyncTask<Void, Void, Bitmap> {

        @Override
        public void onPreExecute() {
            showLoading(true);
        }

        @Override
        public Bitmap doInBackground(Void... arg0) {
            final Bitmap[] imgQ = {null};
            veevView.saveGLSurfaceViewAsBitmap(bitmap -> imgQ[0] = bitmap);
            while (true) {
                if (imgQ[0] != null) {
                    return imgQ[0];
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onPostExecute(Bitmap result) {
            veevView.setImageSource(result);
            // The filter is already part of the captured pixels, so the effect is reset after the
            // bake and is not applied a second time.
            veevView.setFilterEffect("");
            showLoading(false);
        }
    }

    /**
     * FLAG_NOT_TOUCHABLE makes the whole window ignore touches while the overlay shows. Every
     * showLoading(true) needs a later showLoading(false), or the screen stays untouchable.
     */
    public void showLoading(boolean isShow) {
        if (isShow) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            relativeLayoutLoading.setVisibility(View.VISIBLE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            relativeLayoutLoading.setVisibility(View.GONE);
        }
    }

    /**
     * Confirming clears the cache, asks for collection, sets moduleToolsId to null so further back
     * presses are ignored, and finishes the activity. The other button only closes the dialog.
     */
    private void setOnBackPressDialog() {
        final Dialog dialog = new Dialog(Editor.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.exit1);
        TextView textView = dialog.findViewById(R.id.textView);
        textView.setText("Do you want to exit this page?");
        textView.setGravity(Gravity.CENTER);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Button button = dialog.findViewById(R.id.button);
        Button button1 = dialog.findViewById(R.id.button1);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                deleteCache(Editor.this);
                freeMemory();
                moduleToolsId = null;
                finish();
                finish();
            }
        });
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("Ads not loaded", "Ads not loaded");
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * Request code 900 comes from the splash and blur screens. Only a result whose MESSAGE extra
     * equals done reloads the image, from BitmapTransfer.bitmap, with the 1280-pixel cap applied.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 900) {
            if (data != null) {
                String message = data.getStringExtra("MESSAGE");
                if (message.equals("done")) {
                    if (BitmapTransfer.bitmap != null) {
                        new loadBitmap()
                                .execute(BitmapTransfer.bitmap);
                    }
                }
            }
        }
    }

    /**
     * Loads an interstitial for the ad unit id in the string resources. Success stores it for
     * Next, and failure clears the field so Next saves without an ad.
     */
    private void initInterstitialAd() {

        adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(Objects.requireNonNull(this), getResources().getString(R.string.interstitial), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {


                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {

                        mInterstitialAd = null;
                    }
                });
    }
}
