/*
 * Runs the collage editor screen. It takes photo paths from the launching intent and loads them
 * with Picasso into a grid view, starting with the first layout that fits the photo count. The
 * user can then change the layout, padding, corner radius, aspect ratio, background and filters,
 * and can edit single pieces. moduleToolsId records which tool panel is open. Opening a tool
 * copies the grid's current state into snapshot fields, a panel's save button commits the live
 * state back into them, and onBackPressed restores from them. Slow work runs in AsyncTask inner
 * classes wrapped in setLoading(true)/setLoading(false), and saving composes the grid's two
 * bitmaps into a file before opening the share screen.
 */
package com.Altator.GardenPhotoeditor;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;
import androidx.exifinterface.media.ExifInterface;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Altator.GardenPhotoeditor.assets.FilterFileAsset;
import com.Altator.GardenPhotoeditor.event.AlignHorizontallyEvent;
import com.Altator.GardenPhotoeditor.event.DeleteIconEvent;
import com.Altator.GardenPhotoeditor.event.EditTextIconEvent;
import com.Altator.GardenPhotoeditor.event.FlipHorizontallyEvent;
import com.Altator.GardenPhotoeditor.event.ZoomIconEvent;
import com.Altator.GardenPhotoeditor.grid.VeevGrid;
import com.Altator.GardenPhotoeditor.grid.VeevLayout;
import com.Altator.GardenPhotoeditor.grid.VeevLayoutParser;
import com.Altator.GardenPhotoeditor.listener.FilterListener;
import com.Altator.GardenPhotoeditor.preference.Preference;
import com.Altator.GardenPhotoeditor.sticker.DrawableSticker;
import com.github.ybq.android.spinkit.SpinKitView;
import com.github.ybq.android.spinkit.SpriteFactory;
import com.github.ybq.android.spinkit.Style;
import com.github.ybq.android.spinkit.sprite.Sprite;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.steelkiwi.cropiwa.AspectRatio;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.wysaid.nativePort.CGENativeLibrary;

/**
 * The screen is its own listener for the tool list, the aspect-ratio list, the background lists,
 * filter choices, crop and filter fragments, per-piece tools and layout picks. Each callback below
 * acts directly on queShotGridView and on the snapshot fields.
 */
public class VeevCollageActivity extends BaseActivity implements GridToolsAdapter.OnItemSelected, AspectAdapter.OnNewSelectedListener,
        CollageBackgroundAdapter.BackgroundGridListener,
        FilterListener, CropFragment.OnCropPhoto, FilterFragment.OnFilterSavePhoto,
        GridItemToolsAdapter.OnPieceFuncItemSelected,
        GridAdapter.OnItemClickListener {
    /**
     * Set to the latest instance in onCreate so other screens can reach this activity statically;
     * cleared when that instance is destroyed.
     */
    static public VeevCollageActivity activeCollage;
    /**
     * Returned by getQueShotGridActivityInstance(); it holds the most recently created instance
     * until that one is destroyed.
     */
    private static VeevCollageActivity instance;
    public SeekBar seekbarSticker;
    /**
     * Read from the launching intent in onCreate. Its size chooses the candidate layouts and caps
     * how many photos loadPhoto requests.
     */
    public List<String> photoPaths;
    /**
     * Snapshot of the background taken when the background tool opens and when it is saved.
     * onBackPressed uses it in the GRADIENT case to put the previous background back. drawableId
     * holds a color int when isColor is true, and otherwise a drawable resource id.
     */
    public CollageBackgroundAdapter.SquareView currentBackgroundState;
    public ImageView imageViewAddSticker;
    public TextView textViewCancel;
    public TextView textViewDiscard;
    public ConstraintLayout constraint_layout_sticker;
    public ConstraintLayout constraint_layout_change_layout;
    /**
     * Last committed aspect ratio. onBackPressed reapplies it for LAYER, PADDING and RATIO, so a
     * ratio previewed but not saved is undone.
     */
    public AspectRatio aspectRatio;
    /**
     * Last committed layout. onToolSelected refreshes it and the layer save button writes it; back
     * from the layout panel restores the grid to it.
     */
    public VeevLayout queShotLayout;
    /**
     * Committed corner radius, captured and restored together with collagePadding. The seekbars
     * change the grid live, but only these two fields survive a back press.
     */
    public float collageRadius;
    public float collagePadding;
    public LinearLayout linear_layout_wrapper_sticker_list;
    public RecyclerView recyclerViewToolsCollage;
    public ConstraintLayout constraint_layout_change_background;
    public RecyclerView recyclerViewTools;
    public GridToolsAdapter gridToolsAdapter = new GridToolsAdapter(this, true);
    public VeevGridView queShotGridView;
    /**
     * Drives onBackPressed: NONE shows the exit dialog, and each other value undoes the work of
     * the matching open panel. Every save and close path sets it back to NONE.
     */
    public com.Altator.GardenPhotoeditor.module.Module moduleToolsId;
    public RecyclerView recyclerViewFilter;
    public ConstraintLayout constraint_layout_filter_layout;
    /**
     * Holds the filter preview thumbnails built by LoadFilterPreviews. It is cleared and refilled on every
     * entry to the filter tool.
     */
    public ArrayList<Bitmap> listFilterAll = new ArrayList<>();
    /**
     * Piece drawables captured when the FILTER tool opens, in grid order. LoadBitmapWithFilter
     * always filters these originals, so picking a second filter replaces the first rather than
     * stacking on it. Back writes them into the grids again.
     */
    public List<Drawable> drawableList = new ArrayList<>();
    /**
     * Holds each pending Picasso Target strongly until it fires, because Picasso keeps only a weak
     * reference to a Target. Without this list a Target could be collected before its photo
     * arrives.
     */
    public List<Target> targets = new ArrayList<>();
    private TextView text_view_save;
    private int deviceHeight = 0;
    /**
     * Screen width in pixels. loadPhoto uses it as both the width and height bound for every
     * photo.
     */
    public int deviceWidth = 0;
    /**
     * Kept so a second tap on save can cancel the pending timer before starting a new one.
     */
    private CountDownTimer countDownTimer;
    /**
     * Null until a load succeeds, and reset to null when a load fails. The save and exit paths
     * check it to decide whether to show an ad or act at once.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Milliseconds the loading dialog stays up before the save path runs.
     */
    private long loadingDelayMillis = 2200;
    private LinearLayout bannerContainer;
    private AdView adView;
    private AdRequest adRequest;
    private RelativeLayout relativeLayoutAddText;
    private ConstraintLayout constraintLayoutAddText;
    private ConstraintLayout constraintLayoutSaveText;
    private ConstraintLayout constraintLayoutSaveSticker;
    /**
     * Final composed image, written on the background thread in SaveCollageAsFile and read in its
     * onPostExecute, which hands it to the share screen through Const.finalimg.
     */
    private Bitmap collageBitmap;

    /**
     * Container of the save control. It is hidden while any tool panel or piece toolbar is open
     * and shown again when the panel closes.
     */
    private ConstraintLayout constraint_save_control;
    /**
     * Shared handler for the close and save buttons of the five tool panels. Close buttons route
     * through onBackPressed, which undoes the work using moduleToolsId. Save buttons hide the
     * panel and commit the grid's live state into the snapshot fields, so a later back press keeps
     * it.
     */
    public View.OnClickListener onClickListener = view -> {
        switch (view.getId()) {
            case R.id.imageViewCloseLayer:
            case R.id.imageViewCloseFilter:
            case R.id.imageViewClosebackground:
            case R.id.image_view_close_sticker:
            case R.id.imageViewCloseText:
                // setVisibleSave is called first because some onBackPressed branches, such as
                // NONE, do not restore the save control themselves.
                setVisibleSave();
                onBackPressed();
                break;
            case R.id.imageViewSavebackground:
                recyclerViewTools.setVisibility(View.VISIBLE);
                constraint_layout_change_background.setVisibility(View.GONE);
                recyclerViewToolsCollage.setVisibility(View.VISIBLE);
                setVisibleSave();
                // The panels unlock the grid and turn its touch off while open; these two calls
                // return it to normal piece editing.
                queShotGridView.setLocked(true);
                queShotGridView.setTouchEnable(true);
                // The background mode values follow onBackgroundSelected: 0 is a plain color, 1 is
                // a resource such as a gradient, 2 is a blurred bitmap. The snapshot flags are set
                // to match, so the GRADIENT branch of onBackPressed can rebuild the same
                // background.
                if (queShotGridView.getBackgroundResourceMode() == 0) {
                    currentBackgroundState.isColor = true;
                    currentBackgroundState.isBitmap = false;
                    // Mode 0 is only set after View.setBackgroundColor, which leaves a
                    // ColorDrawable as the background, so this cast holds as long as that pairing
                    // holds.
                    currentBackgroundState.drawableId = ((ColorDrawable) queShotGridView.getBackground()).getColor();
                    currentBackgroundState.drawable = null;
                } else if (queShotGridView.getBackgroundResourceMode() == 1) {
                    currentBackgroundState.isColor = false;
                    currentBackgroundState.isBitmap = false;
                    currentBackgroundState.drawable = queShotGridView.getBackground();
                } else {
                    currentBackgroundState.isColor = false;
                    currentBackgroundState.isBitmap = true;
                    currentBackgroundState.drawable = queShotGridView.getBackground();
                }
                // Resetting to NONE makes the next back press offer the exit dialog instead of
                // undoing the panel just saved.
                moduleToolsId = com.Altator.GardenPhotoeditor.module.Module.NONE;
                break;
            case R.id.imageViewSaveFilter:
                recyclerViewTools.setVisibility(View.VISIBLE);
                constraint_layout_filter_layout.setVisibility(View.GONE);
                recyclerViewToolsCollage.setVisibility(View.VISIBLE);
                queShotGridView.setLocked(true);
                queShotGridView.setTouchEnable(true);
                setVisibleSave();
                moduleToolsId = com.Altator.GardenPhotoeditor.module.Module.NONE;
                break;
            case R.id.imageViewSaveLayer:
                recyclerViewTools.setVisibility(View.VISIBLE);
                constraint_layout_change_layout.setVisibility(View.GONE);
                setVisibleSave();
                recyclerViewToolsCollage.setVisibility(View.VISIBLE);
                // Commits layout, radius, padding and ratio as the new baseline that back from a
                // later layout panel restores to.
                queShotLayout = queShotGridView.getQueShotLayout();
                collageRadius = queShotGridView.getCollageRadian();
                collagePadding = queShotGridView.getCollagePadding();
                queShotGridView.setLocked(true);
                queShotGridView.setTouchEnable(true);
                aspectRatio = queShotGridView.getAspectRatio();
                moduleToolsId = com.Altator.GardenPhotoeditor.module.Module.NONE;
                break;
            case R.id.imageViewSaveText:
                recyclerViewTools.setVisibility(View.VISIBLE);
                constraintLayoutAddText.setVisibility(View.GONE);
                constraintLayoutSaveText.setVisibility(View.GONE);
                // Clearing the handling sticker drops its selection frame and icons before the
                // panel closes.
                queShotGridView.setHandlingSticker(null);
                queShotGridView.setLocked(true);
                relativeLayoutAddText.setVisibility(View.GONE);
                setVisibleSave();
                moduleToolsId = com.Altator.GardenPhotoeditor.module.Module.NONE;
                break;
            case R.id.image_view_save_sticker:
                // Commits the stickers as placed: the sticker panel, seekbar and add button are
                // hidden, and the sticker list wrapper is made visible again for the next visit.
                recyclerViewTools.setVisibility(View.VISIBLE);
                constraint_layout_sticker.setVisibility(View.GONE);
                constraintLayoutSaveSticker.setVisibility(View.GONE);
                queShotGridView.setHandlingSticker(null);
                seekbarSticker.setVisibility(View.GONE);
                imageViewAddSticker.setVisibility(View.GONE);
                linear_layout_wrapper_sticker_list.setVisibility(View.VISIBLE);
                setVisibleSave();
                queShotGridView.setLocked(true);
                queShotGridView.setTouchEnable(true);
                moduleToolsId = com.Altator.GardenPhotoeditor.module.Module.NONE;
                linear_layout_wrapper_sticker_list.setVisibility(View.VISIBLE);
                recyclerViewToolsCollage.setVisibility(View.VISIBLE);
                setVisibleSave();
                break;
        }

    };
    private SeekBar seekBarPadding;
    private SeekBar seekBarRadius;
    private Guideline guidelineTools;
    private Guideline guideline;
    private TextView textViewSeekBarPadding;
    private TextView textViewSeekBarRadius;
    private ConstraintLayout constraint_layout_collage_layout;
    private LinearLayout linearLayoutPadding;
    private RelativeLayout relativeLayoutLoading;
    private ConstraintLayout constraint_layout_wrapper_collage_view;
    private LinearLayout linearLayoutLayer;
    private LinearLayout linearLayoutBorder;
    private TextView textViewListLayer;
    private TextView textViewListBorder;
    private RecyclerView recycler_view_collage;
    private TextView textViewTitle;
    private View viewCollage;
    private View viewBorder;
    private LinearLayout linearLayoutRatio;
    private RecyclerView recycler_view_ratio;
    private TextView textViewListRatio;
    private View viewRatio;
    private LinearLayout linearLayoutColor;
    private LinearLayout linearLayoutGradient;
    private LinearLayout linearLayoutBlur;
    private TextView textViewListColor;
    private TextView textViewListGradient;
    private TextView textViewListBlur;
    private View viewGradient;
    private View viewBlur;
    private View viewColor;
    private RecyclerView recycler_view_color;
    private RecyclerView recycler_view_gradient;
    private RecyclerView recycler_view_blur;
    private GridItemToolsAdapter gridItemToolsAdapter = new GridItemToolsAdapter(this);
    /**
     * Applies padding and radius to the grid live as the user drags and mirrors the value in the
     * label beside each bar. The values stay uncommitted until the layer save button copies them
     * into collagePadding and collageRadius.
     */
    public SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            switch (seekBar.getId()) {
                case R.id.seekbar_border:
                    queShotGridView.setCollagePadding((float) progress);
                    textViewSeekBarPadding.setText(String.valueOf(progress));
                    break;
                case R.id.seekbar_radius:
                    queShotGridView.setCollageRadian((float) progress);
                    textViewSeekBarRadius.setText(String.valueOf(progress));
                    break;
            }
            // Redraws after either bar moves, so the grid always shows the current value.
            queShotGridView.invalidate();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    /**
     * Registered with the CGE native library in onCreate. When the library asks for an image by
     * name, the image is decoded from the app's assets.
     */
    public CGENativeLibrary.LoadImageCallback loadImageCallback = new CGENativeLibrary.LoadImageCallback() {
        @Override
        public Bitmap loadImage(String name, Object arg) {
            Bitmap bitmap = null;
            AssetManager am = getAssets();
            try (InputStream is = am.open(name)) {
                // If the asset is missing or unreadable, the IOException is swallowed and null is
                // returned to the native library.
                bitmap = BitmapFactory.decodeStream(is);
            } catch (IOException e) {
            }
            return bitmap;
        }

        @Override
        public void loadImageOK(Bitmap bmp, Object arg) {
            // Recycles the bitmap passed back here, freeing the decoded asset's pixels, so that
            // bitmap must not be used afterwards.
            bmp.recycle();
        }
    };

    /**
     * Wires every view and listener, builds the initial square grid with the first layout for the
     * photo count, and queues loadPhoto. Fields such as currentBackgroundState and the background
     * RecyclerViews are assigned after the listeners that use them, so those listeners only work
     * once onCreate has finished.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFullScreen();
        setContentView(R.layout.activity_veev_collage);
        if (Build.VERSION.SDK_INT < 30) {
            getWindow().setSoftInputMode(72);
        }
        SpinKitView loadingSpinner = findViewById(R.id.loading);
        // The spinner inside the loading overlay that setLoading shows and hides.
        Sprite sprite = SpriteFactory.create(Style.MULTIPLE_PULSE);
        loadingSpinner.setIndeterminateDrawable(sprite);
        // admob------------------------------------------------------------------------------------
        MobileAds.initialize(this, status -> {
        });
        // Starts loading an interstitial early so one may be ready by the time the user saves.
        initInterstitialAd();
        deviceWidth = this.getResources().getDisplayMetrics().widthPixels;
        deviceHeight = this.getResources().getDisplayMetrics().heightPixels;
        findViewById(R.id.image_view_exit).setOnClickListener(v -> onBackPressed());
        queShotGridView = findViewById(R.id.collage_view);
        bannerContainer = findViewById(R.id.bannerContainer);
        constraintLayoutSaveText = findViewById(R.id.constraint_layout_confirm_save_text);
        constraintLayoutSaveSticker = findViewById(R.id.constraint_layout_confirm_save_sticker);
        constraint_layout_wrapper_collage_view = findViewById(R.id.constraint_layout_wrapper_collage_view);
        constraint_layout_filter_layout = findViewById(R.id.constraint_layout_filter_layout);
        recyclerViewTools = findViewById(R.id.recycler_view_tools);
        recyclerViewTools.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        recyclerViewTools.setAdapter(gridToolsAdapter);
        recyclerViewToolsCollage = findViewById(R.id.recycler_view_tools_collage);
        recyclerViewToolsCollage.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        recyclerViewToolsCollage.setAdapter(gridItemToolsAdapter);
        seekBarPadding = findViewById(R.id.seekbar_border);
        seekBarPadding.setOnSeekBarChangeListener(onSeekBarChangeListener);
        seekBarRadius = findViewById(R.id.seekbar_radius);
        seekBarRadius.setOnSeekBarChangeListener(onSeekBarChangeListener);
        // The intent must carry this list: photoPaths.size() is called below with no null check.
        photoPaths = getIntent().getStringArrayListExtra(ImagePickerActivity1.KEY_DATA_RESULT);
        relativeLayoutLoading = findViewById(R.id.relative_layout_loading);
        recyclerViewFilter = findViewById(R.id.recycler_view_filter);
        linearLayoutPadding = findViewById(R.id.linearLayoutPadding);
        guidelineTools = findViewById(R.id.guidelineTools);
        guideline = findViewById(R.id.guideline);
        relativeLayoutAddText = findViewById(R.id.relative_layout_add_text);
        relativeLayoutAddText.setVisibility(View.GONE);
        constraintLayoutAddText = findViewById(R.id.constraint_layout_confirm_text);
        // The first layout for the photo count becomes both the grid's starting layout and the
        // committed queShotLayout snapshot.
        List<VeevLayout> layouts = CollageUtils.getCollageLayouts(photoPaths.size());
        queShotLayout = layouts.get(0);
        queShotGridView.setQueShotLayout(queShotLayout);
        queShotGridView.setTouchEnable(true);
        queShotGridView.setNeedDrawLine(false);
        queShotGridView.setNeedDrawOuterLine(false);
        queShotGridView.setLineSize(4);
        // Starting padding 6 and radius 15. setBorder copies these into the seekbars when the
        // border tab opens.
        queShotGridView.setCollagePadding(6);
        queShotGridView.setCollageRadian(15);
        queShotGridView.setLineColor(ContextCompat.getColor(this, R.color.white));
        queShotGridView.setSelectedLineColor(ContextCompat.getColor(this, R.color.white));
        queShotGridView.setHandleBarColor(ContextCompat.getColor(this, R.color.white));
        queShotGridView.setAnimateDuration(300);
        // Selecting a piece swaps the main tool list for the per-piece tool list, slides it up
        // from below, and sets COLLAGE so that back deselects the piece.
        queShotGridView.setOnQueShotSelectedListener((gridSelectedSquare, position) -> {
            recyclerViewTools.setVisibility(View.GONE);
            recyclerViewToolsCollage.setVisibility(View.VISIBLE);
            slideUp(recyclerViewToolsCollage);
            setGoneSave();
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) recyclerViewToolsCollage.getLayoutParams();
            // The 10dp bottom margin applies only while the per-piece toolbar is shown; the
            // unselect listener puts it back to 0.
            params.bottomMargin = SystemUtil.dpToPx(getApplicationContext(), 10);
            recyclerViewToolsCollage.setLayoutParams(params);
            moduleToolsId = com.Altator.GardenPhotoeditor.module.Module.COLLAGE;
        });
        queShotGridView.setOnQueShotUnSelectedListener(() -> {
            recyclerViewToolsCollage.setVisibility(View.GONE);
            recyclerViewTools.setVisibility(View.VISIBLE);
            setVisibleSave();
            ConstraintLayout.LayoutParams par = (ConstraintLayout.LayoutParams) recyclerViewToolsCollage.getLayoutParams();
            par.bottomMargin = 0;
            recyclerViewToolsCollage.setLayoutParams(par);
            moduleToolsId = com.Altator.GardenPhotoeditor.module.Module.NONE;
        });
        constraint_save_control = findViewById(R.id.constraint_save_control);
        // Queued on the grid view's message queue, so loading starts only after onCreate has
        // finished setting up the view.
        queShotGridView.post(() -> loadPhoto());
        findViewById(R.id.imageViewSaveLayer).setOnClickListener(onClickListener);
        findViewById(R.id.imageViewCloseLayer).setOnClickListener(onClickListener);
        findViewById(R.id.imageViewSaveText).setOnClickListener(onClickListener);
        findViewById(R.id.imageViewCloseText).setOnClickListener(onClickListener);
        findViewById(R.id.imageViewClosebackground).setOnClickListener(onClickListener);
        findViewById(R.id.image_view_close_sticker).setOnClickListener(onClickListener);
        findViewById(R.id.imageViewSaveFilter).setOnClickListener(onClickListener);
        findViewById(R.id.imageViewSavebackground).setOnClickListener(onClickListener);
        findViewById(R.id.image_view_save_sticker).setOnClickListener(onClickListener);
        findViewById(R.id.imageViewCloseFilter).setOnClickListener(onClickListener);
        linearLayoutLayer = findViewById(R.id.linearLayoutCollage);
        linearLayoutBorder = findViewById(R.id.linearLayoutBorder);
        linearLayoutRatio = findViewById(R.id.linearLayoutRatio);
        textViewListLayer = findViewById(R.id.text_view_collage);
        textViewListBorder = findViewById(R.id.text_view_border);
        textViewListRatio = findViewById(R.id.text_view_ratio);
        viewCollage = findViewById(R.id.view_collage);
        viewBorder = findViewById(R.id.view_border);
        viewRatio = findViewById(R.id.view_ratio);
        linearLayoutLayer.setOnClickListener(v -> setLayer());
        linearLayoutBorder.setOnClickListener(v -> setBorder());
        linearLayoutRatio.setOnClickListener(v -> setRatio());
        linearLayoutColor = findViewById(R.id.linearLayoutColor);
        linearLayoutGradient = findViewById(R.id.linearLayoutGradient);
        linearLayoutBlur = findViewById(R.id.linearLayoutBlur);
        textViewListColor = findViewById(R.id.text_view_color);
        textViewListGradient = findViewById(R.id.text_view_gradient);
        textViewListBlur = findViewById(R.id.text_view_blur);
        viewGradient = findViewById(R.id.view_gradient);
        viewBlur = findViewById(R.id.view_blur);
        viewColor = findViewById(R.id.view_color);
        linearLayoutColor.setOnClickListener(v -> setBackgroundColor());
        linearLayoutGradient.setOnClickListener(v -> setBackgroundGradient());
        linearLayoutBlur.setOnClickListener(v -> selectBackgroundBlur());
        constraint_layout_change_layout = findViewById(R.id.constrant_layout_change_Layout);
        textViewTitle = findViewById(R.id.textViewTitle);
        textViewSeekBarPadding = findViewById(R.id.seekbarPadding);
        textViewSeekBarRadius = findViewById(R.id.seekbarRadius);
        // Layout picker for the layer panel, filled with the same layout list as the grid's
        // starting layout. Taps go to onItemClick.
        GridAdapter adapter = new GridAdapter();
        recycler_view_collage = findViewById(R.id.recycler_view_collage);
        recycler_view_collage.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        recycler_view_collage.setAdapter(adapter);
        adapter.refreshData(CollageUtils.getCollageLayouts(photoPaths.size()), null);
        adapter.setOnItemClickListener(this);
        AspectAdapter aspectAdapter = new AspectAdapter(true);
        aspectAdapter.setListener(this);
        recycler_view_ratio = findViewById(R.id.recycler_view_ratio);
        recycler_view_ratio.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        recycler_view_ratio.setAdapter(aspectAdapter);
        text_view_save = findViewById(R.id.text_view_save);
        // Save shows a non-dismissable loading dialog, waits loadingDelayMillis, and then either
        // shows a loaded interstitial or saves at once. With an ad, saveCollage runs when the ad
        // is dismissed or fails to show, and the dialog is closed there as well.
        text_view_save.setOnClickListener(v -> {
            final Dialog addialog = new Dialog(this);
            addialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            addialog.setContentView(R.layout.adsloading);
            Objects.requireNonNull(addialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            addialog.setCanceledOnTouchOutside(false);
            // Cancelling the previous timer keeps two quick taps from starting two saves.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // Only onFinish matters; the 50 ms tick interval drives nothing because onTick is
            // empty.
            countDownTimer = new CountDownTimer(loadingDelayMillis, 50) {
                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(VeevCollageActivity.this);
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                saveCollage();
                                addialog.cancel();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                saveCollage();
                                addialog.cancel();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // An interstitial can be shown only once, so a new one is
                                // requested as soon as this one is on screen.
                                initInterstitialAd();
                            }
                        });
                    } else {
                        // No ad has loaded, so the collage is saved right away and another ad is
                        // requested for next time.
                        saveCollage();
                        addialog.cancel();
                        initInterstitialAd();
                    }
                }
            };
            countDownTimer.start();
            addialog.show();
        });
        // Six sticker handles, each pairing an icon, a corner and an event. Zoom and rotate both
        // sit at RIGHT_BOTTOM with ZoomIconEvent, and flip and edit both sit at RIGHT_TOP.
        VeevStickerIcons deleteIcon = new VeevStickerIcons(ContextCompat.getDrawable(this, R.drawable.ic_outline_close), VeevStickerIcons.LEFT_TOP, "DELETE");
        deleteIcon.setIconEvent(new DeleteIconEvent());
        VeevStickerIcons zoomIcon = new VeevStickerIcons(ContextCompat.getDrawable(this, R.drawable.ic_outline_scale), VeevStickerIcons.RIGHT_BOTTOM, "SCALE");
        zoomIcon.setIconEvent(new ZoomIconEvent());
        VeevStickerIcons flipIcon = new VeevStickerIcons(ContextCompat.getDrawable(this, R.drawable.ic_outline_flip), VeevStickerIcons.RIGHT_TOP, "FLIP");
        flipIcon.setIconEvent(new FlipHorizontallyEvent());
        VeevStickerIcons alignIcon = new VeevStickerIcons(ContextCompat.getDrawable(this, R.drawable.ic_outline_center), VeevStickerIcons.LEFT_BOTTOM, "ALIGN");
        alignIcon.setIconEvent(new AlignHorizontallyEvent());
        VeevStickerIcons rotationIcon = new VeevStickerIcons(ContextCompat.getDrawable(this, R.drawable.ic_outline_rotate), VeevStickerIcons.RIGHT_BOTTOM, "ROTATE");
        rotationIcon.setIconEvent(new ZoomIconEvent());
        VeevStickerIcons textIcon = new VeevStickerIcons(ContextCompat.getDrawable(this, R.drawable.ic_outline_edit), VeevStickerIcons.RIGHT_TOP, "EDIT");
        textIcon.setIconEvent(new EditTextIconEvent());
        queShotGridView.setIcons(Arrays.asList(deleteIcon, zoomIcon, flipIcon, textIcon, rotationIcon, alignIcon));
        queShotGridView.setConstrained(true);
        Preference.setKeyboard(getApplicationContext(), 0);
        // Starts with the overlay hidden and the window's not-touchable flag cleared.
        setLoading(false);
        constraint_layout_change_background = findViewById(R.id.constrant_layout_change_background);
        constraint_layout_collage_layout = findViewById(R.id.constraint_layout_collage_layout);
        // The background snapshot starts as a white color, so backing out of the background tool
        // before any save restores white.
        currentBackgroundState = new CollageBackgroundAdapter.SquareView(Color.WHITE, "", true);
        recycler_view_color = findViewById(R.id.recycler_view_color);
        recycler_view_color.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.HORIZONTAL, false));
        recycler_view_color.setHasFixedSize(true);
        // One list each for colors, gradients and blur. The blur list's adapter is replaced by
        // selectBackgroundBlur with one built from the current pieces.
        recycler_view_color.setAdapter(new CollageBackgroundAdapter(getApplicationContext(), this));
        recycler_view_gradient = findViewById(R.id.recycler_view_gradient);
        recycler_view_gradient.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.HORIZONTAL, false));
        recycler_view_gradient.setHasFixedSize(true);
        recycler_view_gradient.setAdapter(new CollageBackgroundAdapter(getApplicationContext(), this, true));
        recycler_view_blur = findViewById(R.id.recycler_view_blur);
        recycler_view_blur.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.HORIZONTAL, false));
        recycler_view_blur.setHasFixedSize(true);
        recycler_view_blur.setAdapter(new CollageBackgroundAdapter(getApplicationContext(), this, true));
        // Sizes the grid as a square of the screen width to match the 1:1 aspect ratio set just
        // after.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) queShotGridView.getLayoutParams();
        params.height = size.x;
        params.width = size.x;
        queShotGridView.setLayoutParams(params);
        aspectRatio = new AspectRatio(1, 1);
        queShotGridView.setAspectRatio(new AspectRatio(1, 1));
        // Both static references point to this instance until onDestroy clears them.
        activeCollage = this;
        moduleToolsId = com.Altator.GardenPhotoeditor.module.Module.NONE;
        // Must be registered before any CGE filtering runs, so that library images are loaded
        // through loadImageCallback.
        CGENativeLibrary.setLoadImageCallback(loadImageCallback, null);
        instance = this;
        // The per-piece toolbar is made transparent, then slid down by its own height once the
        // layout has measured it, and made opaque again after 1000 ms. It starts off-screen
        // without flashing into view.
        recyclerViewToolsCollage.setAlpha(0.0f);
        constraint_layout_collage_layout.post(() -> {
            slideDown(recyclerViewToolsCollage);
        });
        new Handler().postDelayed(() -> {
            recyclerViewToolsCollage.setAlpha(1.0f);
        }, 1000);
    }

    // Onback Pressed
    @Override
    public void onBackPressed() {
        // A null module falls through to the default back behaviour.
        if (moduleToolsId == null) {
            super.onBackPressed();
        } else {
            try {
                switch (moduleToolsId) {
                    case NONE:
                        showExitDialog();
                        break;
                    case COLLAGE:
                        setVisibleSave();
                        recyclerViewTools.setVisibility(View.VISIBLE);
                        recyclerViewToolsCollage.setVisibility(View.GONE);
                        moduleToolsId = com.Altator.GardenPhotoeditor.module.Module.NONE;
                        // Clearing both the current and previous handling grid deselects the
                        // piece, so its highlight is gone after invalidate.
                        queShotGridView.setHandlingQueShotGrid(null);
                        queShotGridView.setPrevHandlingQueShotGrid(null);
                        queShotGridView.invalidate();
                        moduleToolsId = com.Altator.GardenPhotoeditor.module.Module.NONE;
                        break;
                    case LAYER:
                    case PADDING:
                    case RATIO:
                        recyclerViewTools.setVisibility(View.VISIBLE);
                        constraint_layout_change_layout.setVisibility(View.GONE);
                        recyclerViewToolsCollage.setVisibility(View.VISIBLE);
                        setVisibleSave();
                        // Restores the snapshot taken in onToolSelected. onNewAspectRatioSelected
                        // resizes the view for the restored ratio before the grid is given that
                        // ratio again.
                        queShotGridView.updateLayout(queShotLayout);
                        queShotGridView.setCollagePadding(collagePadding);
                        queShotGridView.setCollageRadian(collageRadius);
                        moduleToolsId = com.Altator.GardenPhotoeditor.module.Module.NONE;
                        onNewAspectRatioSelected(aspectRatio);
                        queShotGridView.setAspectRatio(aspectRatio);
                        queShotGridView.setLocked(true);
                        queShotGridView.setTouchEnable(true);
                        break;
                    case FILTER:
                        recyclerViewTools.setVisibility(View.VISIBLE);
                        constraint_layout_filter_layout.setVisibility(View.GONE);
                        recyclerViewToolsCollage.setVisibility(View.VISIBLE);
                        queShotGridView.setLocked(true);
                        queShotGridView.setTouchEnable(true);
                        // drawableList was filled in grid order when the filter tool opened, so
                        // index i returns each piece to its unfiltered drawable.
                        for (int i = 0; i < drawableList.size(); i++) {
                            queShotGridView.getQueShotGrids().get(i).setDrawable(drawableList.get(i));
                        }
                        queShotGridView.invalidate();
                        setVisibleSave();
                        moduleToolsId = com.Altator.GardenPhotoeditor.module.Module.NONE;
                        break;
                    case GRADIENT:
                        recyclerViewTools.setVisibility(View.VISIBLE);
                        constraint_layout_change_background.setVisibility(View.GONE);
                        recyclerViewToolsCollage.setVisibility(View.VISIBLE);
                        queShotGridView.setLocked(true);
                        queShotGridView.setTouchEnable(true);
                        // Rebuilds the background from the snapshot using the same mode numbers as
                        // onBackgroundSelected. When a resource was chosen but no drawable was
                        // kept, drawableId is used as a resource id.
                        if (currentBackgroundState.isColor) {
                            queShotGridView.setBackgroundResourceMode(0);
                            queShotGridView.setBackgroundColor(currentBackgroundState.drawableId);
                        } else {
                            if (currentBackgroundState.isBitmap) {
                                queShotGridView.setBackgroundResourceMode(2);
                                queShotGridView.setBackground(currentBackgroundState.drawable);
                            } else {
                                queShotGridView.setBackgroundResourceMode(1);
                                if (currentBackgroundState.drawable != null) {
                                    queShotGridView.setBackground(currentBackgroundState.drawable);
                                } else {
                                    queShotGridView.setBackgroundResource(currentBackgroundState.drawableId);
                                }
                            }
                        }
                        setVisibleSave();
                        moduleToolsId = com.Altator.GardenPhotoeditor.module.Module.NONE;
                        break;
                    default:
                        // Modules with no undo step here leave through the default back behaviour.
                        super.onBackPressed();
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The module is stored before the switch so that back and the panel buttons know which panel
     * is open. The three layout tabs each snapshot the grid, clear the selection in both picker
     * lists, and make the grid unlocked and untouchable while the panel is open.
     */
    @Override
    public void onToolSelected(com.Altator.GardenPhotoeditor.module.Module moduleToolsId) {
        this.moduleToolsId = moduleToolsId;
        switch (moduleToolsId) {
            case LAYER:
                // Layer, padding and ratio share one panel; each case differs only in which tab it
                // opens first.
                setLayer();
                constraint_layout_change_layout.setVisibility(View.VISIBLE);
                recyclerViewTools.setVisibility(View.GONE);
                recyclerViewToolsCollage.setVisibility(View.GONE);
                // Snapshot taken at panel entry; this is the state onBackPressed restores if the
                // panel is closed without saving.
                queShotLayout = queShotGridView.getQueShotLayout();
                aspectRatio = queShotGridView.getAspectRatio();
                collageRadius = queShotGridView.getCollageRadian();
                collagePadding = queShotGridView.getCollagePadding();
                recycler_view_collage.scrollToPosition(0);
                ((GridAdapter) recycler_view_collage.getAdapter()).setSelectedIndex(-1);
                recycler_view_collage.getAdapter().notifyDataSetChanged();
                recycler_view_ratio.scrollToPosition(0);
                ((AspectAdapter) recycler_view_ratio.getAdapter()).setSelectedIndex(-1);
                recycler_view_ratio.getAdapter().notifyDataSetChanged();
                // The grid is unlocked but its touch is turned off, so pieces cannot be dragged
                // while the panel is open.
                queShotGridView.setLocked(false);
                queShotGridView.setTouchEnable(false);
                setGoneSave();
                break;
            case PADDING:
                setBorder();
                constraint_layout_change_layout.setVisibility(View.VISIBLE);
                recyclerViewTools.setVisibility(View.GONE);
                recyclerViewToolsCollage.setVisibility(View.GONE);
                queShotLayout = queShotGridView.getQueShotLayout();
                aspectRatio = queShotGridView.getAspectRatio();
                collageRadius = queShotGridView.getCollageRadian();
                collagePadding = queShotGridView.getCollagePadding();
                recycler_view_collage.scrollToPosition(0);
                ((GridAdapter) recycler_view_collage.getAdapter()).setSelectedIndex(-1);
                recycler_view_collage.getAdapter().notifyDataSetChanged();
                recycler_view_ratio.scrollToPosition(0);
                ((AspectAdapter) recycler_view_ratio.getAdapter()).setSelectedIndex(-1);
                recycler_view_ratio.getAdapter().notifyDataSetChanged();
                queShotGridView.setLocked(false);
                queShotGridView.setTouchEnable(false);
                setGoneSave();
                break;
            case RATIO:
                setRatio();
                constraint_layout_change_layout.setVisibility(View.VISIBLE);
                recyclerViewTools.setVisibility(View.GONE);
                recyclerViewToolsCollage.setVisibility(View.GONE);
                queShotLayout = queShotGridView.getQueShotLayout();
                aspectRatio = queShotGridView.getAspectRatio();
                collageRadius = queShotGridView.getCollageRadian();
                collagePadding = queShotGridView.getCollagePadding();
                recycler_view_collage.scrollToPosition(0);
                ((GridAdapter) recycler_view_collage.getAdapter()).setSelectedIndex(-1);
                recycler_view_collage.getAdapter().notifyDataSetChanged();
                recycler_view_ratio.scrollToPosition(0);
                ((AspectAdapter) recycler_view_ratio.getAdapter()).setSelectedIndex(-1);
                recycler_view_ratio.getAdapter().notifyDataSetChanged();
                queShotGridView.setLocked(false);
                queShotGridView.setTouchEnable(false);
                setGoneSave();
                break;
            case FILTER:
                // keep the drawables as the tool opens so the filter can be reverted on back
                drawableList.clear();
                for (VeevGrid grid : queShotGridView.getQueShotGrids()) {
                    drawableList.add(grid.getDrawable());
                }
                // The filter panel is only shown after LoadFilterPreviews has built the preview thumbnails
                // in the background.
                new LoadFilterPreviews().execute();
                // The filter panel itself is made visible later, in
                // LoadFilterPreviews.onPostExecute.
                setGoneSave();
                break;
            case GRADIENT:
                constraint_layout_change_background.setVisibility(View.VISIBLE);
                recyclerViewTools.setVisibility(View.GONE);
                recyclerViewToolsCollage.setVisibility(View.GONE);
                queShotGridView.setLocked(false);
                queShotGridView.setTouchEnable(false);
                setGoneSave();
                // The background panel always opens on the color tab.
                setBackgroundColor();
                // Snapshot of the background at entry. Mode 0 records the color int. Mode 2, or
                // any ColorDrawable outside mode 0, is marked as a bitmap. A GradientDrawable is
                // kept as a plain drawable. Any other background leaves the previous snapshot as
                // it was.
                if (queShotGridView.getBackgroundResourceMode() == 0) {
                    currentBackgroundState.isColor = true;
                    currentBackgroundState.isBitmap = false;
                    currentBackgroundState.drawableId = ((ColorDrawable) queShotGridView.getBackground()).getColor();
                } else if (queShotGridView.getBackgroundResourceMode() == 2 || queShotGridView.getBackground() instanceof ColorDrawable) {
                    currentBackgroundState.isBitmap = true;
                    currentBackgroundState.isColor = false;
                    currentBackgroundState.drawable = queShotGridView.getBackground();
                } else if (queShotGridView.getBackground() instanceof GradientDrawable) {
                    currentBackgroundState.isBitmap = false;
                    currentBackgroundState.isColor = false;
                    currentBackgroundState.drawable = queShotGridView.getBackground();
                }
                break;
            default:
                break;
        }
    }

    // Load Photos
    public void loadPhoto() {
        final ArrayList<Bitmap> loadedBitmaps = new ArrayList<>();
        // The count is capped at the area count, so extra paths are never requested. For example,
        // 5 paths with 4 areas request only the first 4.
        final int length = photoPaths.size() > queShotLayout.getAreaCount() ? queShotLayout.getAreaCount() : photoPaths.size();
        // How many photos are still expected; one that fails to load is taken off.
        final int[] size = {length};
        for (int i = 0; i < length; ++i) {
            Target target = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
                    float displayWidth = (float) bitmap.getWidth();
                    float displayHeight = (float) bitmap.getHeight();
                    // Both sides are measured against deviceWidth. Picasso's resize(deviceWidth,
                    // deviceWidth).centerInside() already bounds the image, so this only shrinks a
                    // bitmap that still exceeds that width. For example, 2160x1440 on a 1080-wide
                    // screen gives max(2, 1.33) = 2 and a result of 1080x720.
                    float maxFactor = Math.max(displayWidth / deviceWidth, displayHeight / deviceWidth);
                    if (maxFactor > 1) {
                        bitmap = Bitmap.createScaledBitmap(bitmap, (int) (displayWidth / maxFactor), (int) (displayHeight / maxFactor), false); // 이미지 스케일 비율내어 크기 조절
                    }
                    loadedBitmaps.add(bitmap);
                    // Bitmaps are stored in the order they finish loading, so the pieces may not
                    // follow the order of photoPaths.
                    if (loadedBitmaps.size() == size[0]) {
                        // With fewer photos than areas, i % size[0] cycles through the loaded
                        // photos to fill every area.
                        if (size[0] < queShotLayout.getAreaCount()) {
                            // repeat the loaded photos over the remaining areas
                            for (int i = 0; i < queShotLayout.getAreaCount(); ++i) {
                                queShotGridView.addVeevshotCollage(loadedBitmaps.get(i % size[0]));
                            }
                        } else {
                            // With one photo per area, the whole list is added in one call.
                            queShotGridView.addPieces(loadedBitmaps);
                        }
                    }
                    // Releases the strong reference so the Target can be collected.
                    targets.remove(this);
                }

                @Override
                public void onBitmapFailed(Exception e, Drawable drawable) {
                    // The photo's area goes to the others, as with fewer photos than areas. When
                    // it was the last one awaited, the last loaded photo completes the set again.
                    size[0]--;
                    targets.remove(this);
                    // Trace: 3 expected, 2 loaded, and the third fails. size[0] becomes 2, which
                    // equals the loaded count, so the last bitmap is removed and passed back
                    // through onBitmapLoaded. That call re-adds it and reaches the count of 2. If
                    // every photo fails, the list stays empty and no pieces are added.
                    if (!loadedBitmaps.isEmpty() && loadedBitmaps.size() == size[0]) {
                        onBitmapLoaded(loadedBitmaps.remove(size[0] - 1), null);
                    }
                }

                @Override
                public void onPrepareLoad(Drawable drawable) {
                }
            };
            // RGB_565 stores 2 bytes per pixel instead of ARGB_8888's 4 and has no alpha channel.
            // The Target is added to targets right after being handed to Picasso.
            Picasso.get().load("file:///" + this.photoPaths.get(i)).resize(deviceWidth, deviceWidth).centerInside().config(Bitmap.Config.RGB_565).into(target);
            targets.add(target);
        }
    }

    // Collage layout picked
    @Override
    public void onItemClick(VeevLayout selectedLayout, int position) {
        VeevLayout newInstance = VeevLayoutParser.parse(selectedLayout.generateInfo());
        selectedLayout.setRadian(queShotGridView.getCollageRadian());
        selectedLayout.setPadding(queShotGridView.getCollagePadding());
        queShotGridView.updateLayout(newInstance);
    }

    // Ratio Changed
    @Override
    public void onNewAspectRatioSelected(AspectRatio newRatio) {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // The size comes from calculateWidthAndHeight, which reads the wrapper's current height,
        // so the wrapper must already be laid out.
        int[] widthAndHeight = calculateWidthAndHeight(newRatio, size);
        // New layout params drop the old constraints, so all four sides are connected to the
        // wrapper again below.
        queShotGridView.setLayoutParams(new ConstraintLayout.LayoutParams(widthAndHeight[0], widthAndHeight[1]));
        // All four sides pinned to the wrapper with zero margin centre the resized grid in both
        // directions.
        ConstraintSet set = new ConstraintSet();
        set.clone(constraint_layout_wrapper_collage_view);
        set.connect(queShotGridView.getId(), ConstraintSet.TOP, constraint_layout_wrapper_collage_view.getId(), ConstraintSet.TOP, 0);
        set.connect(queShotGridView.getId(), ConstraintSet.LEFT, constraint_layout_wrapper_collage_view.getId(), ConstraintSet.LEFT, 0);
        set.connect(queShotGridView.getId(), ConstraintSet.BOTTOM, constraint_layout_wrapper_collage_view.getId(), ConstraintSet.BOTTOM, 0);
        set.connect(queShotGridView.getId(), ConstraintSet.RIGHT, constraint_layout_wrapper_collage_view.getId(), ConstraintSet.RIGHT, 0);
        set.applyTo(constraint_layout_wrapper_collage_view);
        queShotGridView.setAspectRatio(newRatio);
    }

    /**
     * Opens the color tab: it clears the list's selection, shows only the color list, and shows
     * only the color underline. All three tab labels are set to white, so the underline alone
     * marks the active tab; the two methods below follow the same pattern.
     */
    public void setBackgroundColor() {
        recycler_view_color.scrollToPosition(0);
        ((CollageBackgroundAdapter) recycler_view_color.getAdapter()).setSelectedIndex(-1);
        recycler_view_color.getAdapter().notifyDataSetChanged();
        recycler_view_color.setVisibility(View.VISIBLE);
        recycler_view_gradient.setVisibility(View.GONE);
        recycler_view_blur.setVisibility(View.GONE);
        textViewListColor.setTextColor(ContextCompat.getColor(this, R.color.white));
        textViewListGradient.setTextColor(ContextCompat.getColor(this, R.color.white));
        textViewListBlur.setTextColor(ContextCompat.getColor(this, R.color.white));
        viewColor.setVisibility(View.VISIBLE);
        viewGradient.setVisibility(View.INVISIBLE);
        viewBlur.setVisibility(View.INVISIBLE);
    }

    public void setBackgroundGradient() {
        recycler_view_gradient.scrollToPosition(0);
        ((CollageBackgroundAdapter) recycler_view_gradient.getAdapter()).setSelectedIndex(-1);
        recycler_view_gradient.getAdapter().notifyDataSetChanged();
        recycler_view_color.setVisibility(View.GONE);
        recycler_view_gradient.setVisibility(View.VISIBLE);
        recycler_view_blur.setVisibility(View.GONE);
        textViewListColor.setTextColor(ContextCompat.getColor(this, R.color.white));
        textViewListGradient.setTextColor(ContextCompat.getColor(this, R.color.white));
        textViewListBlur.setTextColor(ContextCompat.getColor(this, R.color.white));
        viewColor.setVisibility(View.INVISIBLE);
        viewGradient.setVisibility(View.VISIBLE);
        viewBlur.setVisibility(View.INVISIBLE);
    }

    /**
     * Builds a fresh blur adapter from the pieces' current drawables each time the tab opens, so
     * the blur choices always reflect the photos now in the grid, including replaced or filtered
     * ones.
     */
    public void selectBackgroundBlur() {
        ArrayList<Drawable> drawables = new ArrayList<>();
        Iterator<VeevGrid> it = queShotGridView.getQueShotGrids().iterator();
        while (it.hasNext()) {
            drawables.add(it.next().getDrawable());
        }
        CollageBackgroundAdapter adapter = new CollageBackgroundAdapter(getApplicationContext(), this, drawables);
        adapter.setSelectedIndex(-1);
        recycler_view_blur.setAdapter(adapter);
        recycler_view_color.setVisibility(View.GONE);
        recycler_view_gradient.setVisibility(View.GONE);
        recycler_view_blur.setVisibility(View.VISIBLE);
        textViewListColor.setTextColor(ContextCompat.getColor(this, R.color.white));
        textViewListGradient.setTextColor(ContextCompat.getColor(this, R.color.white));
        textViewListBlur.setTextColor(ContextCompat.getColor(this, R.color.white));
        viewColor.setVisibility(View.INVISIBLE);
        viewGradient.setVisibility(View.INVISIBLE);
        viewBlur.setVisibility(View.VISIBLE);
    }

    // Editor Menu
    public void setLayer() {
        recycler_view_collage.setVisibility(View.VISIBLE);
        recycler_view_ratio.setVisibility(View.GONE);
        linearLayoutPadding.setVisibility(View.GONE);
        textViewListLayer.setTextColor(ContextCompat.getColor(this, R.color.white));
        textViewListBorder.setTextColor(ContextCompat.getColor(this, R.color.white));
        textViewListRatio.setTextColor(ContextCompat.getColor(this, R.color.white));
        viewCollage.setVisibility(View.VISIBLE);
        viewBorder.setVisibility(View.INVISIBLE);
        viewRatio.setVisibility(View.INVISIBLE);
    }

    /**
     * Besides switching tabs, the seekbars are set from the grid's current padding and radius,
     * truncated to int. When a value differs, onSeekBarChangeListener then updates the labels as
     * well.
     */
    public void setBorder() {
        recycler_view_collage.setVisibility(View.GONE);
        recycler_view_ratio.setVisibility(View.GONE);
        linearLayoutPadding.setVisibility(View.VISIBLE);
        textViewListLayer.setTextColor(ContextCompat.getColor(this, R.color.white));
        textViewListBorder.setTextColor(ContextCompat.getColor(this, R.color.white));
        textViewListRatio.setTextColor(ContextCompat.getColor(this, R.color.white));
        viewCollage.setVisibility(View.INVISIBLE);
        viewBorder.setVisibility(View.VISIBLE);
        viewRatio.setVisibility(View.INVISIBLE);
        seekBarPadding.setProgress((int) queShotGridView.getCollagePadding());
        seekBarRadius.setProgress((int) queShotGridView.getCollageRadian());
    }

    /**
     * Shows the ratio list and hides the layout list and the padding controls.
     */
    public void setRatio() {
        recycler_view_collage.setVisibility(View.GONE);
        recycler_view_ratio.setVisibility(View.VISIBLE);
        linearLayoutPadding.setVisibility(View.GONE);
        textViewListLayer.setTextColor(ContextCompat.getColor(this, R.color.white));
        textViewListBorder.setTextColor(ContextCompat.getColor(this, R.color.white));
        textViewListRatio.setTextColor(ContextCompat.getColor(this, R.color.white));
        viewCollage.setVisibility(View.INVISIBLE);
        viewBorder.setVisibility(View.INVISIBLE);
        viewRatio.setVisibility(View.VISIBLE);
    }

    //Animate UP
    public void slideUp(View view) {
        ObjectAnimator animate = ObjectAnimator.ofFloat(view, "translationY", view.getHeight(), 0);
        animate.start();
    }

    //Animate Down
    public void slideDown(View view) {
        ObjectAnimator animate = ObjectAnimator.ofFloat(view, "translationY", 0, view.getHeight());
        animate.start();
    }

    /**
     * Returns the most recently created instance, or null once that instance has been destroyed.
     */
    public static VeevCollageActivity getQueShotGridActivityInstance() {
        return instance;
    }

    /**
     * Applies the filter named in strings[0] to every original in drawableList on a background
     * thread. The results are then set on the grids by index. Each drawable must be a
     * BitmapDrawable, and the grid must have at least as many pieces as drawableList has entries,
     * in the same order.
     */
    class LoadBitmapWithFilter extends AsyncTask<String, List<Bitmap>, List<Bitmap>> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            VeevCollageActivity.this.setLoading(true);
        }

        @Override
        public List<Bitmap> doInBackground(String... strings) {
            List<Bitmap> listFinal = new ArrayList<>();
            for (Drawable drawable : VeevCollageActivity.this.drawableList) {
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                listFinal.add(FilterUtils.getBitmapWithFilter(bitmap, strings[0]));
            }
            return listFinal;
        }

        @Override
        public void onPostExecute(List<Bitmap> bitmaps) {
            for (int i = 0; i < bitmaps.size(); ++i) {
                Bitmap bitmap = bitmaps.get(i);
                BitmapDrawable drawable = new BitmapDrawable(VeevCollageActivity.this.getResources(), bitmap);
                drawable.setAntiAlias(true);
                drawable.setFilterBitmap(true);
                VeevCollageActivity.this.queShotGridView.getQueShotGrids().get(i).setDrawable(drawable);
            }
            VeevCollageActivity.this.queShotGridView.invalidate();
            VeevCollageActivity.this.setLoading(false);
        }
    }

    /**
     * Makes one filter preview per filter from a 100x100 thumbnail of the selected piece, then
     * opens FilterFragment for that piece. A piece must be selected when the task starts. The
     * selection is checked again afterwards, because it may have been cleared while the task ran.
     */
    class LoadFilterBitmapForCurrentPiece extends AsyncTask<Void, List<Bitmap>, List<Bitmap>> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            VeevCollageActivity.this.setLoading(true);
        }

        @Override
        public List<Bitmap> doInBackground(Void... voids) {
            Bitmap bitmap = ThumbnailUtils.extractThumbnail(((BitmapDrawable) VeevCollageActivity.this.queShotGridView.getHandlingQueShotGrid().getDrawable()).getBitmap(), 100, 100);
            return FilterFileAsset.getListBitmapFilter(bitmap);
        }

        @Override
        public void onPostExecute(List<Bitmap> bitmaps) {
            VeevCollageActivity.this.setLoading(false);
            if (VeevCollageActivity.this.queShotGridView.getHandlingQueShotGrid() != null) {
                FilterFragment.show(VeevCollageActivity.this, VeevCollageActivity.this, ((BitmapDrawable) VeevCollageActivity.this.queShotGridView.getHandlingQueShotGrid().getDrawable()).getBitmap(), bitmaps);
            }
        }
    }

    /**
     * Decodes the picked file, reads its EXIF orientation from a second stream, and rotates to
     * match. It then scales so neither side exceeds 1280; for example, 4000x3000 gives a factor of
     * 3.125 and a result of 1280x960. Any exception yields null, which is still passed to replace
     * for the selected piece.
     */
    class OnLoadBitmapFromUri extends AsyncTask<String, Bitmap, Bitmap> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            VeevCollageActivity.this.setLoading(true);
        }

        @Override
        public Bitmap doInBackground(String... strings) {
            try {
                Uri uri = Uri.fromFile(new File(strings[0]));
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(VeevCollageActivity.this.getContentResolver(), uri);
                int orientation;
                try (InputStream exifStream = VeevCollageActivity.this.getContentResolver().openInputStream(uri)) {
                    ExifInterface ei = new ExifInterface(exifStream);
                    orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                }

                Bitmap bitmap1 = SystemUtil.rotateBitmap(bitmap, orientation);
                float displayWidth = (float) bitmap1.getWidth();
                float displayHeight = (float) bitmap1.getHeight();
                float maxFactor = Math.max(displayWidth / 1280, displayHeight / 1280);
                if (maxFactor > 1) {
                    bitmap1 = Bitmap.createScaledBitmap(bitmap1, (int) (displayWidth / maxFactor), (int) (displayHeight / maxFactor), false);
                }
                return bitmap1;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            VeevCollageActivity.this.setLoading(false);
            VeevCollageActivity.this.queShotGridView.replace(bitmap,"");
        }
    }

    /**
     * Expects two bitmaps: params[0] is the full snapshot and params[1] is the transparent overlay
     * layer. Both are drawn into a new ARGB_8888 bitmap the size of the snapshot, the overlay
     * stretched to that size, and both inputs are then recycled. The file is named with a
     * yyyyMMdd_HHmmss timestamp.
     */
    class SaveCollageAsFile extends AsyncTask<Bitmap, String, String> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            VeevCollageActivity.this.setLoading(true);
        }

        @Override
        public String doInBackground(Bitmap... params) {
            Bitmap snapshotBitmap = params[0];
            Bitmap transparentBitmap = params[1];
            VeevCollageActivity.this.collageBitmap = Bitmap.createBitmap(snapshotBitmap.getWidth(), snapshotBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(VeevCollageActivity.this.collageBitmap);
            canvas.drawBitmap(snapshotBitmap, null, new RectF(0, 0, snapshotBitmap.getWidth(), snapshotBitmap.getHeight()), null);
            canvas.drawBitmap(transparentBitmap, null, new RectF(0, 0, snapshotBitmap.getWidth(), snapshotBitmap.getHeight()), null);
            snapshotBitmap.recycle();
            transparentBitmap.recycle();
            try {
                return SaveFileUtils.saveBitmapFileCollage(VeevCollageActivity.this, VeevCollageActivity.this.collageBitmap, new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date())).getAbsolutePath();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Returned when writing throws an IOException; onPostExecute then shows the error
            // toast and does not open the share screen.
            return null;
        }

        @Override
        public void onPostExecute(String path) {
            VeevCollageActivity.this.setLoading(false);
            if (path == null) {
                Toast.makeText(getApplicationContext(), "Oop! Something went wrong", Toast.LENGTH_LONG).show();
                return;
            }
            Intent intent = new Intent(VeevCollageActivity.this, PhotoShareActivity.class);
            // The share screen receives the image through the static Const.finalimg, not through
            // the intent.
            Const.finalimg = VeevCollageActivity.this.collageBitmap;
            VeevCollageActivity.this.startActivity(intent);
        }
    }

    /**
     * Builds the filter thumbnails from the first piece only, on a background thread, then sets
     * the adapter and shows the filter panel. The panel is visible only after this finishes, and
     * only while the loading overlay is down.
     */
    class LoadFilterPreviews extends AsyncTask<Void, Void, Void> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            VeevCollageActivity.this.setLoading(true);
        }

        @Override
        public Void doInBackground(Void... voids) {
            // Cleared and refilled off the main thread; the adapter is created from it only in
            // onPostExecute.
            VeevCollageActivity.this.listFilterAll.clear();
            VeevGrid grid = VeevCollageActivity.this.queShotGridView.getQueShotGrids().get(0);
            Bitmap bitmap = ((BitmapDrawable) grid.getDrawable()).getBitmap();
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, 100, 100);
            List<Bitmap> bitmaps = FilterFileAsset.getListBitmapFilter(bitmap);
            VeevCollageActivity.this.listFilterAll.addAll(bitmaps);
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            VeevCollageActivity.this.recyclerViewFilter.setAdapter(new FilterAdapter(VeevCollageActivity.this.listFilterAll, VeevCollageActivity.this, VeevCollageActivity.this.getApplicationContext(), Arrays.asList(FilterFileAsset.FILTERS)));
            VeevCollageActivity.this.recyclerViewToolsCollage.setVisibility(View.GONE);
            VeevCollageActivity.this.queShotGridView.setLocked(false);
            VeevCollageActivity.this.queShotGridView.setTouchEnable(false);
            VeevCollageActivity.this.constraint_layout_filter_layout.setVisibility(View.VISIBLE);
            VeevCollageActivity.this.recyclerViewTools.setVisibility(View.GONE);
            VeevCollageActivity.this.setLoading(false);
        }
    }

    /**
     * Once permission is granted, this runs the same save as saveCollage.
     */
    @Override
    public void isPermissionGranted(boolean isGranted, String permission) {
        if (isGranted) {
            Bitmap createBackgroundBitmap = SaveFileUtils.createBitmap(queShotGridView, 1920);
            Bitmap createTransparentBitmap = queShotGridView.createBitmap();
            new SaveCollageAsFile().execute(createBackgroundBitmap, createTransparentBitmap);
        }
    }

    /**
     * Decodes the chosen path in the background; the result replaces the selected piece in
     * OnLoadBitmapFromUri.onPostExecute.
     */
    public void replaceCurrentPiece(String urlPhoto) {
        new OnLoadBitmapFromUri().execute(urlPhoto);
    }

    /**
     * Tall ratios (height greater than width) are fitted to the wrapper's height first, and all
     * others to the screen width first, falling back to the other bound when the first overflows.
     * With getRatio() 0.75, a wrapper height of 1200 and a screen width of 1080, the width is 900,
     * so the result is 900x1200. With getRatio() 1 the height is 1080, which fits, so the result
     * is 1080x1080.
     */
    private int[] calculateWidthAndHeight(AspectRatio newRatio, Point size) {
        int height = constraint_layout_wrapper_collage_view.getHeight();
        if (newRatio.getHeight() > newRatio.getWidth()) {
            int width = (int) (newRatio.getRatio() * ((float) height));
            if (width < size.x) {
                return new int[]{width, height};
            }
            return new int[]{size.x, (int) (((float) size.x) / newRatio.getRatio())};
        }
        int calHeight = (int) (((float) size.x) / newRatio.getRatio());
        if (calHeight > height) {
            return new int[]{(int) (((float) height) * newRatio.getRatio()), height};
        }
        return new int[]{size.x, calHeight};
    }

    /**
     * Adds the bitmap as a sticker, hides the sticker list, and shows the add button. The sticker
     * save button reverses both.
     */
    public void addSticker(Bitmap bitmap) {
        queShotGridView.addSticker(new DrawableSticker(new BitmapDrawable(getResources(), bitmap)));
        linear_layout_wrapper_sticker_list.setVisibility(View.GONE);
        imageViewAddSticker.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackgroundSelected(CollageBackgroundAdapter.SquareView squareView) {
        if (squareView.isColor) {
            queShotGridView.setBackgroundColor(squareView.drawableId);
            queShotGridView.setBackgroundResourceMode(0);
            return;
        }
        if (squareView.drawable != null) {
            queShotGridView.setBackgroundResourceMode(2);
            new AsyncTask<Void, Bitmap, Bitmap>() {
                @Override
                public Bitmap doInBackground(Void... voids) {
                    return FilterUtils.getBlurImageFromBitmap(((BitmapDrawable) squareView.drawable).getBitmap(), 5);
                }

                @Override
                public void onPostExecute(Bitmap bitmap) {
                    queShotGridView.setBackground(new BitmapDrawable(getResources(), bitmap));
                }
            }.execute();
            return;
        }
        queShotGridView.setBackgroundResource(squareView.drawableId);
        queShotGridView.setBackgroundResourceMode(1);
    }

    @Override
    public void onFilterSelected(String filterName) {
        new LoadBitmapWithFilter().execute(filterName);
    }

    @Override
    public void onSaveFilter(Bitmap bitmap) {
        queShotGridView.replace(bitmap,"");
    }

    @Override
    public void finishCrop(Bitmap croppedBitmap) {
        queShotGridView.replace(croppedBitmap,"");
    }

    @Override
    public void onPieceFuncSelected(com.Altator.GardenPhotoeditor.module.Module pieceFunId) {
        switch (pieceFunId) {
            case REPLACE:
                VeevPickerView.builder().setPhotoCount(1).setPreviewEnabled(false).setShowCamera(false).setForwardMain(true).start(this);
                return;
            case H_FLIP:
                queShotGridView.flipHorizontally();
                return;
            case V_FLIP:
                queShotGridView.flipVertically();
                return;
            case ROTATE:
                queShotGridView.rotate(90);
                return;
            case CROP:
                CropFragment.show(this, this, ((BitmapDrawable) queShotGridView.getHandlingQueShotGrid().getDrawable()).getBitmap());
                return;
            case FILTER:
                new LoadFilterBitmapForCurrentPiece().execute();
                return;
            case CLOSE:
                onBackPressed();
                return;
            default:
                return;
        }
    }

    /**
     * Requests an interstitial using the unit id from the string resources. The result arrives
     * asynchronously, and until it does, mInterstitialAd keeps its previous value.
     */
    private void initInterstitialAd() {
        adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(Objects.requireNonNull(this), getResources().getString(R.string.interstitial), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;

                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // After a failed load the reference is null, so the save and exit paths
                        // act without an ad.
                        mInterstitialAd = null;

                    }
                });

    }

    /**
     * Saves only when write permission is already granted at the moment of the check. If it is
     * not, nothing is saved here, and isPermissionGranted runs the same save when a grant is
     * reported.
     */
    private void saveCollage() {
        if (PermissionsUtils.checkWriteStoragePermission(this)) {
            Bitmap createBackgroundBitmap = SaveFileUtils.createBitmap(queShotGridView, 1920);
            Bitmap createTransparentBitmap = queShotGridView.createBitmap();
            new SaveCollageAsFile().execute(createBackgroundBitmap, createTransparentBitmap);
        }
    }

    /**
     * FLAG_NOT_TOUCHABLE blocks all touches while the
     * overlay shows, so every setLoading(true) needs a matching setLoading(false).
     */
    public void setLoading(boolean isLoading) {
        // FLAG_NOT_TOUCHABLE is added with a mask of the same flag, so only that bit changes, and
        // clearFlags below removes just that bit.
        if (isLoading) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            relativeLayoutLoading.setVisibility(View.VISIBLE);
            return;
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        relativeLayoutLoading.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static references end with this screen, so it can be collected.
        if (activeCollage == this) {
            activeCollage = null;
        }
        if (instance == this) {
            instance = null;
        }
        try {
            // Resetting the grid may throw during teardown; the error is printed and destruction
            // goes on.
            queShotGridView.reset();
        } catch (Exception e) {
            e.printStackTrace();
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
     * Runs pending finalizers and requests garbage collection twice. The runtime treats these only
     * as hints.
     */
    public void freeMemory() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    /**
     * Deletes the app's cache directory recursively; any exception is swallowed, and the result of
     * deleteDir is ignored.
     */
    public void deleteCache(Context context) {
        try {
            deleteDir(context.getCacheDir());
        } catch (Exception e) {
        }
    }

    /**
     * Depth-first delete. A directory is removed only after all its children are removed, and the
     * first child that cannot be deleted stops the walk with false. A null path, or one that is
     * neither a directory nor a file, returns false.
     */
    public boolean deleteDir(File file) {
        if (file != null && file.isDirectory()) {
            String[] children = file.list();
            for (int i = 0; i < children.length; i++) {
                if (!deleteDir(new File(file, children[i]))) {
                    return false;
                }
            }
            return file.delete();
        } else if (file == null || !file.isFile()) {
            return false;
        } else {
            return file.delete();
        }
    }

    /**
     * Asks before leaving. With Yes, when an ad is loaded, the cache clear and return to
     * MainActivity1 happen only after the ad is dismissed; with no ad they happen at once. The
     * intent flags clear the activities above MainActivity1 and keep it out of history.
     */
    private void showExitDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.exitcol);
        TextView title = dialog.findViewById(R.id.textView);
        title.setText("Do you want to exit this page ?");
        title.setGravity(Gravity.CENTER);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);

        Button yes = dialog.findViewById(R.id.button);
        Button no = dialog.findViewById(R.id.button1);

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(VeevCollageActivity.this);
                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            dialog.cancel();
                            deleteCache(VeevCollageActivity.this);
                            freeMemory();
                            Intent intent = new Intent(VeevCollageActivity.this, MainActivity1.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            startActivity(intent);
                            finish();

                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            initInterstitialAd();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {

                        }
                    });
                } else {
                    dialog.cancel();
                    deleteCache(VeevCollageActivity.this);
                    freeMemory();
                    Intent intent = new Intent(VeevCollageActivity.this, MainActivity1.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    startActivity(intent);
                    finish();
                    initInterstitialAd();
                }
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.show();
    }
    /**
     * Pins the collage wrapper's left and right to the parent and its bottom to guidelineTools.
     * setGuideLine below is identical except that it uses guideline, so the two switch the wrapper
     * between the two bottom bounds.
     */
    public void setGuideLineTools() {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(constraint_layout_collage_layout);
        constraintSet.connect(constraint_layout_wrapper_collage_view.getId(), ConstraintSet.LEFT, constraint_layout_collage_layout.getId(), ConstraintSet.LEFT, 0);
        constraintSet.connect(constraint_layout_wrapper_collage_view.getId(), ConstraintSet.BOTTOM, guidelineTools.getId(), ConstraintSet.TOP, 0);
        constraintSet.connect(constraint_layout_wrapper_collage_view.getId(), ConstraintSet.RIGHT, constraint_layout_collage_layout.getId(), ConstraintSet.RIGHT, 0);
        constraintSet.applyTo(constraint_layout_collage_layout);
    }
    public void setGuideLine() {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(constraint_layout_collage_layout);
        constraintSet.connect(constraint_layout_wrapper_collage_view.getId(), ConstraintSet.LEFT, constraint_layout_collage_layout.getId(), ConstraintSet.LEFT, 0);
        constraintSet.connect(constraint_layout_wrapper_collage_view.getId(), ConstraintSet.BOTTOM, guideline.getId(), ConstraintSet.TOP, 0);
        constraintSet.connect(constraint_layout_wrapper_collage_view.getId(), ConstraintSet.RIGHT, constraint_layout_collage_layout.getId(), ConstraintSet.RIGHT, 0);
        constraintSet.applyTo(constraint_layout_collage_layout);
    }
    /**
     * Hides the save control while a panel or the per-piece toolbar is on screen; setVisibleSave
     * shows it again.
     */
    public void setGoneSave() {
        constraint_save_control.setVisibility(View.GONE);
    }

    public void setVisibleSave() {
        constraint_save_control.setVisibility(View.VISIBLE);
    }
}
