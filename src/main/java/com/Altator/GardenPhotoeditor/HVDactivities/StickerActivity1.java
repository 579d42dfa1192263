/*
 * Shows a full-screen sticker picker with twenty tabbed grids of bundled drawables, and returns
 * the chosen image to the calling activity as PNG bytes in the "image" extra. onCreate does all
 * setup in one pass. It starts the interstitial and native ad loads, fills each stickers list from
 * its id array through loadbgs*, and then offlinebg_views* puts a StickerGridAdapter on each grid,
 * with initEvent hooking up that adapter's click listener. Tab taps only change which grid is
 * VISIBLE. A tapped sticker is decoded and returned by addBgItem, sometimes after a timed
 * interstitial; the add button instead picks a photo, onActivityResult passes it to
 * CutActivityDialog, and the finished cut comes back through addBgItem1. The ad and bitmap
 * hand-offs share state through mInterstitialAd, countDownTimer and the static fields Const.stibmp
 * and CutActivityDialog.freecrop.
 */
package com.Altator.GardenPhotoeditor.HVDactivities;

import android.Manifest;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.Altator.GardenPhotoeditor.Const;
import com.Altator.GardenPhotoeditor.CutActivityDialog;
import com.Altator.GardenPhotoeditor.HVDsticker.StickerGridAdapter;
import com.Altator.GardenPhotoeditor.HVDsticker.StickerItem;
import com.Altator.GardenPhotoeditor.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Result contract with the caller: RESULT_OK with "image" holding either a PNG byte array (a grid
 * sticker or a cut-out) or the int 0 (back pressed). Every exit path the class takes through its
 * own code sets RESULT_OK; none sets RESULT_CANCELED.
 */
@SuppressWarnings("all")
public class StickerActivity1 extends AppCompatActivity {

    /**
     * The activity itself, kept as a Context. Adapters, deleteCache and the dialogs get this
     * reference, so they receive the activity and not the application context.
     */
    final Context context = this;
    /**
     * Set in onCreate by Utility.calculateNoOfColumns: screen width in dp divided by 100,
     * truncated. The grid managers use a fixed span count of 3 rather than this value.
     */
    int mNoOfColumns;
    /**
     * Request code sent with both permission requests (from the add button and from
     * requestPermission), so a permission result carrying it belongs to the combined storage and
     * camera request.
     */
    private static final int REQUEST_PERMISSIONS = 112;
    /**
     * Longest side of a returned cut-out: even a full-colour square of this size stays under the
     * 1 MB binder buffer.
     */
    private static final int CUT_MAX_SIZE = 400;
    /**
     * Back control from the layout. initComponent routes its click to onBackPressed, so it returns
     * the same int 0 result as the system back key.
     */
    private LinearLayout imgBack;
    private TextView txtTitle;
    /**
     * Holds the most recently loaded interstitial, or null. initInterstitialAd sets it when a load
     * succeeds and nulls it when a load fails; initEvent reads it only when its timer ends. The
     * parameter in the load callback has the same name, hence the qualified assignment there.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * At most one delay is pending. initEvent cancels the previous timer before it starts a new
     * one, so quick repeated taps on ad-path stickers do not queue several interstitial attempts.
     */
    private CountDownTimer countDownTimer;
    /**
     * Rebuilt on every initInterstitialAd call, so each interstitial load uses a fresh request.
     */
    private AdRequest adRequest;
    /**
     * Created once in onCreate with its completion callback. onActivityResult reuses this one
     * instance for every picked image by calling initView and then show.
     */
    private CutActivityDialog mCutActivityDialog;
    AlertDialog.Builder builder;
    private AdLoader adLoader;
    AdLoader adLoader2;
    private int[] iArr;
    /**
     * Returned by reference from getRecyclerViewItems, so callers read and change this same list,
     * not a copy.
     */
    private List<Object> mRecyclerViewItems = new ArrayList<>();
    /**
     * Static, so one list is shared by every instance of this activity and lasts as long as the
     * class stays loaded, beyond any single activity's lifetime.
     */
    public static List<UnifiedNativeAd> mNativeAds2 = new ArrayList<>();
    /**
     * Returned by reference from getRecyclerViewItems1; the next list is returned the same way by
     * getRecyclerViewItems2.
     */
    private List<Object> mRecyclerViewItems1 = new ArrayList<>();
    private List<Object> mRecyclerViewItems2 = new ArrayList<>();

    /**
     * stickers1 feeds m_Recycler1, stickers2 feeds m_Recycler2, and so on up to stickers20 for
     * m_Recycler20.
     */
    private List<Object> stickers1;
    private List<Object> stickers2;
    private List<Object> stickers3;
    private List<Object> stickers4;
    private List<Object> stickers5;
    private List<Object> stickers6;
    private List<Object> stickers7;
    private List<Object> stickers8;
    private List<Object> stickers9;
    private List<Object> stickers10;
    private List<Object> stickers11;
    private List<Object> stickers12;
    private List<Object> stickers13;
    private List<Object> stickers14;
    private List<Object> stickers15;
    private List<Object> stickers16;
    private List<Object> stickers17;
    private List<Object> stickers18;
    private List<Object> stickers19;
    private List<Object> stickers20;
    /**
     * Scratch reference to the adapter most recently built by an offlinebg_views method. initEvent
     * attaches its listener to whatever this points at when it runs. After onCreate it refers to
     * the adapter of m_Recycler20.
     */
    private StickerGridAdapter bg_ofline;
    /**
     * Scratch slot for the item being appended in the loadbgs methods. After onCreate it holds the
     * last item built by loadbgs19, index 23 of stickers20.
     */
    private StickerItem stickerItem;

    /**
     * The twenty grids are bound in onCreate to layout ids whose numbers run one lower than the
     * field numbers: m_Recycler1 is recycler_view, m_Recycler2 is recycler_view1, and m_Recycler20
     * is recycler_view19.
     */
    private RecyclerView m_Recycler1;
    private RecyclerView m_Recycler2;
    private RecyclerView m_Recycler3;
    private RecyclerView m_Recycler4;
    private RecyclerView m_Recycler5;
    private RecyclerView m_Recycler6;
    private RecyclerView m_Recycler7;
    private RecyclerView m_Recycler8;
    private RecyclerView m_Recycler9;
    private RecyclerView m_Recycler10;
    private RecyclerView m_Recycler11;
    private RecyclerView m_Recycler12;
    private RecyclerView m_Recycler13;
    private RecyclerView m_Recycler14;
    private RecyclerView m_Recycler15;
    private RecyclerView m_Recycler16;
    private RecyclerView m_Recycler17;
    private RecyclerView m_Recycler18;
    private RecyclerView m_Recycler19;
    private RecyclerView m_Recycler20;

    /**
     * Request code of the photo pick and the capture chooser. onActivityResult does not
     * check request codes, so any RESULT_OK result is treated as a picked image.
     */
    private static final int REQUEST_TAKE_PHOTO = 1;
    /**
     * Button that starts the photo path: permission check, gallery pick, onActivityResult, then
     * the cut dialog, whose result is returned by addBgItem1.
     */
    private ImageView addstick;
    /**
     * Tab buttons; stickN selects m_RecyclerN. The selected tab is marked only by its edit_button
     * background, which its own click handler sets while it clears the other nineteen.
     */
    private ImageView stick1;
    private ImageView stick2;
    private ImageView stick3;
    private ImageView stick4;
    private ImageView stick5;
    private ImageView stick6;
    private ImageView stick7;
    private ImageView stick8;
    private ImageView stick9;
    private ImageView stick10;
    private ImageView stick11;
    private ImageView stick12;
    private ImageView stick13;
    private ImageView stick14;
    private ImageView stick15;
    private ImageView stick16;
    private ImageView stick17;
    private ImageView stick18;
    private ImageView stick19;
    private ImageView stick20;
    private ImageView sticklock;
    private ImageView sticklock1;
    private ImageView sticklock2;
    private ImageView sticklock3;
    private Dialog dialog2;

    /**
     * Set to true by the add button's click handler before the permission check, whether or not
     * the picker then opens.
     */
    private boolean stick = false;

    /**
     * Filled asynchronously by loadNativeAds. This same list instance is handed to all twenty
     * adapters, so ads that arrive after onCreate are appended to the list each adapter holds,
     * which may still be empty when the adapters are built.
     */
    private List<NativeAd> mNativeAds = new ArrayList<>();

    private Animation slideLeftIn;

    /**
     * Delay in milliseconds between showing the loading dialog and trying the interstitial.
     * initEvent's timer ticks every 50 ms but onTick does nothing, so only the end of this 3000 ms
     * period counts.
     */
    private long timerMilliseconds1 = 3000;

    /**
     * Drawable resource ids. Each category array holds 24 entries, which matches
     * the size check of 24 in its loadbgs method, and array order is grid order. This one feeds
     * stickers1 and m_Recycler1.
     */
    int stickerIds1 [] = {

            R.drawable.a1,
            R.drawable.a2,
            R.drawable.a3,
            R.drawable.a4,
            R.drawable.a5,
            R.drawable.a6,
            R.drawable.a7,
            R.drawable.a8,
            R.drawable.a9,
            R.drawable.a10,
            R.drawable.a11,
            R.drawable.a12,
            R.drawable.a13,
            R.drawable.a14,

            R.drawable.a16,
            R.drawable.a17,
            R.drawable.a18,
            R.drawable.a19,
            R.drawable.a20,
            R.drawable.a21,
            R.drawable.a22,
            R.drawable.a23,
            R.drawable.a24,
            R.drawable.a25,


    };

    /**
     * 24 ids; loadbgs1 puts them in stickers2 for m_Recycler2.
     */
    int stickerIds2 [] = {

            R.drawable.accessory_01,
            R.drawable.accessory_02,
            R.drawable.accessory_03,
            R.drawable.accessory_04,
            R.drawable.accessory_05,
            R.drawable.accessory_06,
            R.drawable.accessory_07,
            R.drawable.accessory_08,
            R.drawable.accessory_09,
            R.drawable.accessory_10,
            R.drawable.accessory_11,
            R.drawable.accessory_12,
            R.drawable.accessory_13,
            R.drawable.accessory_14,
            R.drawable.accessory_15,
            R.drawable.accessory_16,
            R.drawable.accessory_17,
            R.drawable.accessory_18,
            R.drawable.accessory_19,
            R.drawable.accessory_20,
            R.drawable.accessory_21,
            R.drawable.accessory_22,
            R.drawable.accessory_23,
            R.drawable.accessory_24,

    };

    /**
     * 24 ids; loadbgs2 puts them in stickers3 for m_Recycler3.
     */
    int stickerIds3 [] = {

            R.drawable.bb01,
            R.drawable.beard_02,
            R.drawable.beard_03,
            R.drawable.beard_04,
            R.drawable.beard_05,
            R.drawable.beard_06,
            R.drawable.beard_07,
            R.drawable.beard_08,
            R.drawable.beard_09,
            R.drawable.beard_10,
            R.drawable.beard_11,
            R.drawable.beard_12,
            R.drawable.beard_13,
            R.drawable.beard_14,
            R.drawable.beard_15,
            R.drawable.beard_16,
            R.drawable.beard_17,
            R.drawable.beard_18,
            R.drawable.beard_19,
            R.drawable.beard_20,
            R.drawable.beard_21,
            R.drawable.beard_22,
            R.drawable.beard_23,
            R.drawable.beard_24,

    };

    /**
     * Ten comic ids repeat across the 24 entries, so the grid shows ten distinct images. loadbgs3
     * puts them in stickers4 for m_Recycler4.
     */
    int stickerIds4 [] = {

            R.drawable.comic_01,
            R.drawable.comic_02,
            R.drawable.comic_03,
            R.drawable.comic_04,
            R.drawable.comic_05,
            R.drawable.comic_06,
            R.drawable.comic_07,
            R.drawable.comic_08,
            R.drawable.comic_09,
            R.drawable.comic_10,
            R.drawable.comic_01,
            R.drawable.comic_02,
            R.drawable.comic_03,
            R.drawable.comic_04,
            R.drawable.comic_05,
            R.drawable.comic_06,
            R.drawable.comic_07,
            R.drawable.comic_08,
            R.drawable.comic_09,
            R.drawable.comic_10,
            R.drawable.comic_01,
            R.drawable.comic_02,
            R.drawable.comic_03,
            R.drawable.comic_04,


    };

    /**
     * 24 ids; loadbgs4 puts them in stickers5 for m_Recycler5.
     */
    int stickerIds5 [] = {

            R.drawable.emoji_001,
            R.drawable.emoji_002,
            R.drawable.emoji_003,
            R.drawable.emoji_004,
            R.drawable.emoji_005,
            R.drawable.emoji_006,
            R.drawable.emoji_007,
            R.drawable.emoji_008,
            R.drawable.emoji_009,
            R.drawable.emoji_010,
            R.drawable.emoji_011,
            R.drawable.emoji_012,
            R.drawable.emoji_013,
            R.drawable.emoji_014,
            R.drawable.emoji_015,
            R.drawable.emoji_016,
            R.drawable.emoji_017,
            R.drawable.emoji_018,
            R.drawable.emoji_019,
            R.drawable.emoji_020,
            R.drawable.emoji_021,
            R.drawable.emoji_022,
            R.drawable.emoji_023,
            R.drawable.emoji_024,

    };

    /**
     * 24 ids; loadbgs5 puts them in stickers6 for m_Recycler6.
     */
    int stickerIds6 [] = {

            R.drawable.glasses_01,
            R.drawable.glasses_02,
            R.drawable.glasses_03,
            R.drawable.glasses_04,
            R.drawable.glasses_05,
            R.drawable.glasses_06,
            R.drawable.glasses_07,
            R.drawable.glasses_08,
            R.drawable.glasses_09,
            R.drawable.glasses_10,
            R.drawable.glasses_11,
            R.drawable.glasses_12,
            R.drawable.glasses_13,
            R.drawable.glasses_14,
            R.drawable.glasses_15,
            R.drawable.glasses_16,
            R.drawable.glasses_17,
            R.drawable.glasses_18,
            R.drawable.glasses_19,
            R.drawable.glasses_20,
            R.drawable.glasses_21,
            R.drawable.glasses_22,
            R.drawable.glasses_23,
            R.drawable.glasses_24,


    };

    /**
     * 24 ids; loadbgs6 puts them in stickers7 for m_Recycler7.
     */
    int stickerIds7 [] = {

            R.drawable.hat_01,
            R.drawable.hat_02,
            R.drawable.hat_03,
            R.drawable.hat_04,
            R.drawable.hat_05,
            R.drawable.hat_06,
            R.drawable.hat_07,
            R.drawable.hat_08,
            R.drawable.hat_09,
            R.drawable.hat_10,
            R.drawable.hat_11,
            R.drawable.hat_12,
            R.drawable.hat_13,
            R.drawable.hat_14,
            R.drawable.hat_15,
            R.drawable.hat_16,
            R.drawable.hat_17,
            R.drawable.hat_18,
            R.drawable.hat_19,
            R.drawable.hat_20,
            R.drawable.hat_21,
            R.drawable.hat_22,
            R.drawable.hat_23,
            R.drawable.hat_24,


    };

    /**
     * 24 ids; loadbgs7 puts them in stickers8 for m_Recycler8.
     */
    int stickerIds8 [] = {

            R.drawable.love_01,
            R.drawable.love_02,
            R.drawable.love_03,
            R.drawable.love_04,
            R.drawable.love_05,
            R.drawable.love_06,
            R.drawable.love_07,
            R.drawable.love_08,
            R.drawable.love_09,
            R.drawable.love_10,
            R.drawable.love_11,
            R.drawable.love_12,
            R.drawable.love_13,
            R.drawable.love_14,
            R.drawable.love_15,
            R.drawable.love_16,
            R.drawable.love_17,
            R.drawable.love_18,
            R.drawable.love_19,
            R.drawable.love_20,
            R.drawable.love_21,
            R.drawable.love_22,
            R.drawable.love_23,
            R.drawable.love_24,


    };

    /**
     * 24 ids; loadbgs8 puts them in stickers9 for m_Recycler9.
     */
    int stickerIds9 [] = {

            R.drawable.monster_01,
            R.drawable.monster_02,
            R.drawable.monster_03,
            R.drawable.monster_04,
            R.drawable.monster_05,
            R.drawable.monster_06,
            R.drawable.monster_07,
            R.drawable.monster_08,
            R.drawable.monster_09,
            R.drawable.monster_10,
            R.drawable.monster_11,
            R.drawable.monster_12,
            R.drawable.monster_13,
            R.drawable.monster_14,
            R.drawable.monster_15,
            R.drawable.monster_16,
            R.drawable.monster_17,
            R.drawable.monster_18,
            R.drawable.monster_19,
            R.drawable.monster_20,
            R.drawable.monster_21,
            R.drawable.monster_22,
            R.drawable.monster_23,
            R.drawable.monster_24,



    };

    /**
     * The numbering skips one value but still yields 24 ids. loadbgs9 puts them in stickers10 for
     * m_Recycler10.
     */
    int stickerIds10 [] = {

            R.drawable.snap_flower_crown_0,
            R.drawable.snap_flower_crown_1,

            R.drawable.snap_flower_crown_3,
            R.drawable.snap_flower_crown_4,
            R.drawable.snap_flower_crown_5,
            R.drawable.snap_flower_crown_6,
            R.drawable.snap_flower_crown_7,
            R.drawable.snap_flower_crown_8,
            R.drawable.snap_flower_crown_9,
            R.drawable.snap_flower_crown_10,
            R.drawable.snap_flower_crown_11,
            R.drawable.snap_flower_crown_12,
            R.drawable.snap_flower_crown_13,
            R.drawable.snap_flower_crown_14,
            R.drawable.snap_flower_crown_15,
            R.drawable.snap_flower_crown_16,
            R.drawable.snap_flower_crown_17,
            R.drawable.snap_flower_crown_18,
            R.drawable.snap_flower_crown_19,

            R.drawable.snap_flower_crown_20,
            R.drawable.snap_flower_crown_21,
            R.drawable.snap_flower_crown_22,
            R.drawable.snap_flower_crown_23,
            R.drawable.snap_flower_crown_24,



    };

    /**
     * The numbers are not contiguous and tb_28 appears twice, which makes 24 entries. loadbgs10
     * puts them in stickers11 for m_Recycler11.
     */
    int stickerIds11 [] = {

            R.drawable.tb_1,
            R.drawable.tb_2,
            R.drawable.tb_3,
            R.drawable.tb_4,
            R.drawable.tb_5,
            R.drawable.tb_6,
            R.drawable.tb_7,
            R.drawable.tb_8,
            R.drawable.tb_9,
            R.drawable.tb_10,
            R.drawable.tb_11,
            R.drawable.tb_13,
            R.drawable.tb_15,
            R.drawable.tb_16,
            R.drawable.tb_17,
            R.drawable.tb_18,
            R.drawable.tb_19,
            R.drawable.tb_20,

            R.drawable.tb_24,
            R.drawable.tb_25,
            R.drawable.tb_26,
            R.drawable.tb_27,
            R.drawable.tb_28,
            R.drawable.tb_28,







            };

    /**
     * 24 ids; loadbgs11 puts them in stickers12 for m_Recycler12.
     */
    int stickerIds12 [] = {

            R.drawable.wig_01,
            R.drawable.wig_02,
            R.drawable.wig_03,
            R.drawable.wig_04,
            R.drawable.wig_05,
            R.drawable.wig_06,
            R.drawable.wig_07,
            R.drawable.wig_08,
            R.drawable.wig_09,
            R.drawable.wig_10,
            R.drawable.wig_11,
            R.drawable.wig_12,
            R.drawable.wig_13,
            R.drawable.wig_14,
            R.drawable.wig_15,
            R.drawable.wig_16,
            R.drawable.wig_17,
            R.drawable.wig_18,
            R.drawable.wig_19,
            R.drawable.wig_20,
            R.drawable.wig_21,
            R.drawable.wig_22,
            R.drawable.wig_23,
            R.drawable.wig_24,

    };

    /**
     * 24 ids; loadbgs12 puts them in stickers13 for m_Recycler13.
     */
    int stickerIds13 [] = {

            R.drawable.anim1,
            R.drawable.anim2,
            R.drawable.anim3,
            R.drawable.anim4,
            R.drawable.anim5,
            R.drawable.anim6,
            R.drawable.anim7,
            R.drawable.anim8,
            R.drawable.anim9,
            R.drawable.anim10,
            R.drawable.anim11,
            R.drawable.anim12,
            R.drawable.anim13,
            R.drawable.anim14,
            R.drawable.anim15,
            R.drawable.anim16,
            R.drawable.anim17,
            R.drawable.anim18,
            R.drawable.anim19,
            R.drawable.anim20,
            R.drawable.anim21,
            R.drawable.anim22,
            R.drawable.anim23,
            R.drawable.anim24,



    };

    /**
     * 24 ids; loadbgs13 puts them in stickers14 for m_Recycler14.
     */
    int stickerIds14 [] = {

            R.drawable.veh1,
            R.drawable.veh2,
            R.drawable.veh3,
            R.drawable.veh4,
            R.drawable.veh5,
            R.drawable.veh6,
            R.drawable.veh7,
            R.drawable.veh8,
            R.drawable.veh9,
            R.drawable.veh10,
            R.drawable.veh11,
            R.drawable.veh12,
            R.drawable.veh13,
            R.drawable.veh14,
            R.drawable.veh15,
            R.drawable.veh16,
            R.drawable.veh17,
            R.drawable.veh18,
            R.drawable.veh19,
            R.drawable.veh20,
            R.drawable.veh21,
            R.drawable.veh22,
            R.drawable.veh23,
            R.drawable.veh24,





            };

    /**
     * 24 ids; loadbgs14 puts them in stickers15 for m_Recycler15.
     */
    int stickerIds15 [] = {

            R.drawable.birth1,
            R.drawable.birth2,
            R.drawable.birth3,
            R.drawable.birth4,
            R.drawable.birth5,
            R.drawable.birth6,
            R.drawable.birth7,
            R.drawable.birth8,
            R.drawable.birth9,
            R.drawable.birth10,
            R.drawable.birth11,
            R.drawable.birth12,
            R.drawable.birth13,
            R.drawable.birth14,
            R.drawable.birth15,
            R.drawable.birth16,
            R.drawable.birth17,
            R.drawable.birth18,
            R.drawable.birth19,
            R.drawable.birth20,
            R.drawable.birth21,
            R.drawable.birth22,
            R.drawable.birth23,
            R.drawable.birth24,




    };

    /**
     * 24 ids; loadbgs15 puts them in stickers16 for m_Recycler16.
     */
    int stickerIds16 [] = {

            R.drawable.bird1,
            R.drawable.bird2,
            R.drawable.bird3,
            R.drawable.bird4,
            R.drawable.bird5,
            R.drawable.bird6,
            R.drawable.bird7,
            R.drawable.bird8,
            R.drawable.bird9,
            R.drawable.bird10,
            R.drawable.bird11,
            R.drawable.bird12,
            R.drawable.bird13,
            R.drawable.bird14,
            R.drawable.bird15,
            R.drawable.bird16,
            R.drawable.bird17,
            R.drawable.bird18,
            R.drawable.bird19,
            R.drawable.bird20,
            R.drawable.bird21,
            R.drawable.bird22,
            R.drawable.bird23,
            R.drawable.bird24,




    };

    /**
     * 24 ids; loadbgs16 puts them in stickers17 for m_Recycler17.
     */
    int stickerIds17 [] = {

            R.drawable.cf1,
            R.drawable.cf2,
            R.drawable.cf3,
            R.drawable.cf4,
            R.drawable.cf5,
            R.drawable.cf6,
            R.drawable.cf7,
            R.drawable.cf8,
            R.drawable.cf9,
            R.drawable.cf10,
            R.drawable.cf11,
            R.drawable.cf12,
            R.drawable.cf13,
            R.drawable.cf14,
            R.drawable.cf15,
            R.drawable.cf16,
            R.drawable.cf17,
            R.drawable.cf18,
            R.drawable.cf19,
            R.drawable.cf20,
            R.drawable.cf21,
            R.drawable.cf22,
            R.drawable.cf23,
            R.drawable.cf24,




    };

    /**
     * 24 ids; loadbgs17 puts them in stickers18 for m_Recycler18.
     */
    int stickerIds18 [] = {

            R.drawable.gm1,

            R.drawable.gm2,
            R.drawable.gm3,
            R.drawable.gm4,
            R.drawable.gm5,
            R.drawable.gm6,
            R.drawable.gm7,
            R.drawable.gm8,
            R.drawable.gm9,
            R.drawable.gm10,
            R.drawable.gm11,
            R.drawable.gm12,
            R.drawable.gm13,
            R.drawable.gm14,
            R.drawable.gm15,
            R.drawable.gm16,
            R.drawable.gm17,
            R.drawable.gm18,
            R.drawable.gm19,
            R.drawable.gm20,
            R.drawable.gm21,
            R.drawable.gm22,
            R.drawable.gm23,
            R.drawable.gm24,




    };

    /**
     * 24 ids; loadbgs18 puts them in stickers19 for m_Recycler19.
     */
    int stickerIds19 [] = {

            R.drawable.mi1,

            R.drawable.mi2,
            R.drawable.mi3,
            R.drawable.mi4,
            R.drawable.mi5,
            R.drawable.mi6,
            R.drawable.mi7,
            R.drawable.mi8,
            R.drawable.mi9,
            R.drawable.mi10,
            R.drawable.mi11,
            R.drawable.mi12,
            R.drawable.mi13,
            R.drawable.mi14,
            R.drawable.mi15,
            R.drawable.mi16,
            R.drawable.mi17,
            R.drawable.mi18,
            R.drawable.mi19,
            R.drawable.mi20,
            R.drawable.mi21,
            R.drawable.mi22,
            R.drawable.mi23,
            R.drawable.mi24,




    };

    /**
     * 24 ids; loadbgs19 puts them in stickers20 for m_Recycler20.
     */
    int stickerIds20 [] = {

            R.drawable.fa1,

            R.drawable.fa2,

            R.drawable.fa3,
            R.drawable.fa4,
            R.drawable.fa5,
            R.drawable.fa6,
            R.drawable.fa7,
            R.drawable.fa8,
            R.drawable.fa9,
            R.drawable.fa10,
            R.drawable.fa11,
            R.drawable.fa12,
            R.drawable.fa13,
            R.drawable.fa14,
            R.drawable.fa15,
            R.drawable.fa16,
            R.drawable.fa17,
            R.drawable.fa18,
            R.drawable.fa19,
            R.drawable.fa20,
            R.drawable.fa21,
            R.drawable.fa22,
            R.drawable.fa23,
            R.drawable.fa24,




    };

    /**
     * Builds the whole screen in one pass, and the order matters. The twenty sticker lists must
     * exist before loadbgs* run, the lists must be filled before offlinebg_views* hand them to
     * adapters, and each offlinebg_views call runs initEvent before the next call replaces
     * bg_ofline. The tab listeners are plain closures over fields, so they can be set before the
     * adapters exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Asks for a window surface with an alpha channel, so translucent content in this window
        // can blend with what lies behind it.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // requestWindowFeature must run before setContentView; the framework throws once content
        // has been added, so this line has to stay above the layout inflation.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Hides the status bar for this activity's window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.my_bgphoto3);

        // Starting the load here gives the interstitial the most time to arrive before a tap's
        // timer reads mInterstitialAd. If it has not loaded by then, the sticker is returned
        // without an ad.
        initInterstitialAd();

        // Native ads are appended to mNativeAds in the background; the adapters built later in
        // onCreate receive this list while it may still be empty.
        loadNativeAds();


        // One dialog instance serves every pick in this activity's lifetime; only its bitmap input
        // changes between picks.
        this.mCutActivityDialog = new CutActivityDialog(this);
        this.mCutActivityDialog.setCompleteCallBack(new CutActivityDialog.CompleteCallBack() {
            public void onComplete(View v, Bitmap bitmap) {

                // A finished cut leaves the activity through addBgItem1, which may scale it down,
                // encodes it as PNG, sets the result and finishes.
                StickerActivity1.this.addBgItem1(bitmap);
            }
        });

        // Each list starts empty, so on this first pass every loadbgs method skips its size-24
        // clear and simply appends its 24 items.
        this.stickers1 = new ArrayList();
        this.stickers2 = new ArrayList();
        this.stickers3 = new ArrayList();
        this.stickers4 = new ArrayList();
        this.stickers5 = new ArrayList();
        this.stickers6 = new ArrayList();
        this.stickers7 = new ArrayList();
        this.stickers8 = new ArrayList();
        this.stickers9 = new ArrayList();
        this.stickers10 = new ArrayList();
        this.stickers11 = new ArrayList();
        this.stickers12 = new ArrayList();
        this.stickers13 = new ArrayList();
        this.stickers14 = new ArrayList();
        this.stickers15 = new ArrayList();
        this.stickers16 = new ArrayList();
        this.stickers17 = new ArrayList();
        this.stickers18 = new ArrayList();
        this.stickers19 = new ArrayList();
        this.stickers20 = new ArrayList();


        this.addstick = findViewById(R.id.addstick);
        this.m_Recycler1 = findViewById(R.id.recycler_view);
        this.m_Recycler2 = findViewById(R.id.recycler_view1);
        this.m_Recycler3 = findViewById(R.id.recycler_view2);
        this.m_Recycler4 = findViewById(R.id.recycler_view3);
        this.m_Recycler5 = findViewById(R.id.recycler_view4);
        this.m_Recycler6 = findViewById(R.id.recycler_view5);
        this.m_Recycler7 = findViewById(R.id.recycler_view6);
        this.m_Recycler8 = findViewById(R.id.recycler_view7);
        this.m_Recycler9 = findViewById(R.id.recycler_view8);
        this.m_Recycler10 = findViewById(R.id.recycler_view9);
        this.m_Recycler11 = findViewById(R.id.recycler_view10);
        this.m_Recycler12 = findViewById(R.id.recycler_view11);
        this.m_Recycler13 = findViewById(R.id.recycler_view12);
        this.m_Recycler14 = findViewById(R.id.recycler_view13);
        this.m_Recycler15 = findViewById(R.id.recycler_view14);
        this.m_Recycler16 = findViewById(R.id.recycler_view15);
        this.m_Recycler17 = findViewById(R.id.recycler_view16);
        this.m_Recycler18 = findViewById(R.id.recycler_view17);
        this.m_Recycler19 = findViewById(R.id.recycler_view18);
        this.m_Recycler20 = findViewById(R.id.recycler_view19);


        // Initial state matches tab 1: its grid is visible and stick1 is highlighted below, while
        // the other nineteen grids are GONE and take no layout space.
        this.m_Recycler1.setVisibility(View.VISIBLE);
        this.m_Recycler2.setVisibility(View.GONE);
        this.m_Recycler3.setVisibility(View.GONE);
        this.m_Recycler4.setVisibility(View.GONE);
        this.m_Recycler5.setVisibility(View.GONE);
        this.m_Recycler6.setVisibility(View.GONE);
        this.m_Recycler7.setVisibility(View.GONE);
        this.m_Recycler8.setVisibility(View.GONE);
        this.m_Recycler9.setVisibility(View.GONE);
        this.m_Recycler10.setVisibility(View.GONE);
        this.m_Recycler11.setVisibility(View.GONE);
        this.m_Recycler12.setVisibility(View.GONE);
        this.m_Recycler13.setVisibility(View.GONE);
        this.m_Recycler14.setVisibility(View.GONE);
        this.m_Recycler15.setVisibility(View.GONE);
        this.m_Recycler16.setVisibility(View.GONE);
        this.m_Recycler17.setVisibility(View.GONE);
        this.m_Recycler18.setVisibility(View.GONE);
        this.m_Recycler19.setVisibility(View.GONE);
        this.m_Recycler20.setVisibility(View.GONE);


        // 3 vertical spans. offlinebg_views* later sets a new manager of the same
        // shape on each grid, replacing these.
        StaggeredGridLayoutManager gallaryLayout1 = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        m_Recycler1.setLayoutManager(gallaryLayout1);

        StaggeredGridLayoutManager gallaryLayout2 = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        m_Recycler2.setLayoutManager(gallaryLayout2);

        StaggeredGridLayoutManager gallaryLayout3 = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        m_Recycler3.setLayoutManager(gallaryLayout3);

        StaggeredGridLayoutManager gallaryLayout4 = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        m_Recycler4.setLayoutManager(gallaryLayout4);

        StaggeredGridLayoutManager gallaryLayout5 = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        m_Recycler5.setLayoutManager(gallaryLayout5);

        StaggeredGridLayoutManager gallaryLayout6 = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        m_Recycler6.setLayoutManager(gallaryLayout6);

        StaggeredGridLayoutManager gallaryLayout7 = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        m_Recycler7.setLayoutManager(gallaryLayout7);

        StaggeredGridLayoutManager gallaryLayout8 = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        m_Recycler8.setLayoutManager(gallaryLayout8);

        StaggeredGridLayoutManager gallaryLayout9 = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        m_Recycler9.setLayoutManager(gallaryLayout9);

        StaggeredGridLayoutManager gallaryLayout10 = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        m_Recycler10.setLayoutManager(gallaryLayout10);

        StaggeredGridLayoutManager gallaryLayout11 = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        m_Recycler11.setLayoutManager(gallaryLayout11);

        StaggeredGridLayoutManager gallaryLayout12 = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        m_Recycler12.setLayoutManager(gallaryLayout12);

        StaggeredGridLayoutManager gallaryLayout13 = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        m_Recycler13.setLayoutManager(gallaryLayout13);

        StaggeredGridLayoutManager gallaryLayout14 = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        m_Recycler14.setLayoutManager(gallaryLayout14);

        StaggeredGridLayoutManager gallaryLayout15 = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        m_Recycler15.setLayoutManager(gallaryLayout15);

        StaggeredGridLayoutManager gallaryLayout16 = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        m_Recycler16.setLayoutManager(gallaryLayout16);

        StaggeredGridLayoutManager gallaryLayout17 = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        m_Recycler17.setLayoutManager(gallaryLayout17);

        StaggeredGridLayoutManager gallaryLayout18 = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        m_Recycler18.setLayoutManager(gallaryLayout18);

        StaggeredGridLayoutManager gallaryLayout19 = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        m_Recycler19.setLayoutManager(gallaryLayout19);

        StaggeredGridLayoutManager gallaryLayout20 = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        m_Recycler20.setLayoutManager(gallaryLayout20);

        // Tab 1 starts highlighted so the tab strip agrees with m_Recycler1 being the only visible
        // grid; the other tabs start with whatever background the layout gives them.
        stick1 = findViewById(R.id.stick1);
        stick1.setBackgroundResource(R.drawable.edit_button);

        stick2 = findViewById(R.id.stick2);
        stick3 = findViewById(R.id.stick3);
        stick4 = findViewById(R.id.stick4);
        stick5 = findViewById(R.id.stick5);
        stick6 = findViewById(R.id.stick6);
        stick7 = findViewById(R.id.stick7);
        stick8 = findViewById(R.id.stick8);
        stick9 = findViewById(R.id.stick9);
        stick10 = findViewById(R.id.stick10);
        stick11 = findViewById(R.id.stick11);
        stick12 = findViewById(R.id.stick12);
        stick13 = findViewById(R.id.stick13);
        stick14 = findViewById(R.id.stick14);
        stick15 = findViewById(R.id.stick15);
        stick16 = findViewById(R.id.stick16);
        stick17 = findViewById(R.id.stick17);
        stick18 = findViewById(R.id.stick18);
        stick19 = findViewById(R.id.stick19);
        stick20 = findViewById(R.id.stick20);


        // The picker opens when checkPermission() allows it; otherwise storage read and camera are
        // requested together under REQUEST_PERMISSIONS.
        this.addstick.setOnClickListener(new View.OnClickListener() {

                                               public void onClick(View v) {
                                                   // The flag is set first, whether the picker opens or
                                                   // a permission request is made.
                                                   stick = true;
                                                   // On Android 13 and later checkPermission returns
                                                   // true without any grant, so the request branch is
                                                   // reached only on older versions where storage read
                                                   // has not been granted.
                                                   if (checkPermission()) {
                                                       if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                           // checkPermission() already holds here, so this inner
                                                           // request does not fire and the gallery picker opens
                                                           // with request code 1.
                                                           if (ContextCompat.checkSelfPermission(StickerActivity1.this, Manifest.permission.CAMERA)
                                                                   != PackageManager.PERMISSION_GRANTED && !checkPermission()) {

                                                               ActivityCompat.requestPermissions(StickerActivity1.this,
                                                                       new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                                                                       REQUEST_PERMISSIONS);
                                                           } else {
                                                               // Request code 1 is the same one onCamera and
                                                               // onGallery use, so onActivityResult handles this
                                                               // pick exactly like theirs.
                                                               StickerActivity1.this.startActivityForResult(StickerActivity1.this.getPickImageChooserIntentgallery(), REQUEST_TAKE_PHOTO);
                                                           }
                                                       } else {
                                                           // Below Android 6 permissions are granted at install
                                                           // time, so the picker opens directly.
                                                           StickerActivity1.this.startActivityForResult(StickerActivity1.this.getPickImageChooserIntentgallery(), REQUEST_TAKE_PHOTO);
                                                       }


                                                   } else {
                                                       // The picker does not open in this tap; once the
                                                       // grant is given, a later tap passes checkPermission
                                                       // and opens it.
                                                       requestPermission(); // Code for permission
                                                   }

                                               }
                                           }
        );

        // Each tab handler keeps the same rule. It gives its own tab the edit_button background
        // and clears the other nineteen (resource 0 removes a background). It shows its own grid
        // and sets the others to GONE, so hidden grids take no layout space. Tab 1 shows
        // m_Recycler1, filled from stickerIds1 through stickers1.
        this.stick1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                stick1.setBackgroundResource(R.drawable.edit_button);
                stick2.setBackgroundResource(0);
                stick3.setBackgroundResource(0);
                stick4.setBackgroundResource(0);
                stick5.setBackgroundResource(0);
                stick6.setBackgroundResource(0);
                stick7.setBackgroundResource(0);
                stick8.setBackgroundResource(0);
                stick9.setBackgroundResource(0);
                stick10.setBackgroundResource(0);
                stick11.setBackgroundResource(0);
                stick12.setBackgroundResource(0);
                stick13.setBackgroundResource(0);
                stick14.setBackgroundResource(0);
                stick15.setBackgroundResource(0);
                stick16.setBackgroundResource(0);
                stick17.setBackgroundResource(0);
                stick18.setBackgroundResource(0);
                stick19.setBackgroundResource(0);
                stick20.setBackgroundResource(0);


                // Only visibility changes here. The adapter that offlinebg_views attached to
                // m_Recycler1 in onCreate stays in place, so coming back to this tab shows the
                // same items without reloading anything.
                m_Recycler1.setVisibility(View.VISIBLE);

                m_Recycler2.setVisibility(View.GONE);
                m_Recycler3.setVisibility(View.GONE);
                m_Recycler4.setVisibility(View.GONE);
                m_Recycler5.setVisibility(View.GONE);
                m_Recycler6.setVisibility(View.GONE);
                m_Recycler7.setVisibility(View.GONE);
                m_Recycler8.setVisibility(View.GONE);
                m_Recycler9.setVisibility(View.GONE);
                m_Recycler10.setVisibility(View.GONE);
                m_Recycler11.setVisibility(View.GONE);
                m_Recycler12.setVisibility(View.GONE);
                m_Recycler13.setVisibility(View.GONE);
                m_Recycler14.setVisibility(View.GONE);
                m_Recycler15.setVisibility(View.GONE);
                m_Recycler16.setVisibility(View.GONE);
                m_Recycler17.setVisibility(View.GONE);
                m_Recycler18.setVisibility(View.GONE);
                m_Recycler19.setVisibility(View.GONE);
                m_Recycler20.setVisibility(View.GONE);
            }
        });

        // Tab 2 shows m_Recycler2, filled from stickerIds2 through stickers2.
        this.stick2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                stick2.setBackgroundResource(R.drawable.edit_button);
                stick1.setBackgroundResource(0);
                stick3.setBackgroundResource(0);
                stick4.setBackgroundResource(0);
                stick5.setBackgroundResource(0);
                stick6.setBackgroundResource(0);
                stick7.setBackgroundResource(0);
                stick8.setBackgroundResource(0);
                stick9.setBackgroundResource(0);
                stick10.setBackgroundResource(0);
                stick11.setBackgroundResource(0);
                stick12.setBackgroundResource(0);
                stick13.setBackgroundResource(0);
                stick14.setBackgroundResource(0);
                stick15.setBackgroundResource(0);
                stick16.setBackgroundResource(0);
                stick17.setBackgroundResource(0);
                stick18.setBackgroundResource(0);
                stick19.setBackgroundResource(0);
                stick20.setBackgroundResource(0);


                // m_Recycler2 keeps the adapter set by offlinebg_views1; nothing is rebuilt on
                // this tap, and the grids hidden with GONE keep their adapters too.
                m_Recycler2.setVisibility(View.VISIBLE);

                m_Recycler1.setVisibility(View.GONE);
                m_Recycler3.setVisibility(View.GONE);
                m_Recycler4.setVisibility(View.GONE);
                m_Recycler5.setVisibility(View.GONE);
                m_Recycler6.setVisibility(View.GONE);
                m_Recycler7.setVisibility(View.GONE);
                m_Recycler8.setVisibility(View.GONE);
                m_Recycler9.setVisibility(View.GONE);
                m_Recycler10.setVisibility(View.GONE);
                m_Recycler11.setVisibility(View.GONE);
                m_Recycler12.setVisibility(View.GONE);
                m_Recycler13.setVisibility(View.GONE);
                m_Recycler14.setVisibility(View.GONE);
                m_Recycler15.setVisibility(View.GONE);
                m_Recycler16.setVisibility(View.GONE);
                m_Recycler17.setVisibility(View.GONE);
                m_Recycler18.setVisibility(View.GONE);
                m_Recycler19.setVisibility(View.GONE);
                m_Recycler20.setVisibility(View.GONE);

            }
        });

        // Tab 3 shows m_Recycler3, filled from stickerIds3 through stickers3.
        this.stick3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                stick3.setBackgroundResource(R.drawable.edit_button);
                stick2.setBackgroundResource(0);
                stick1.setBackgroundResource(0);
                stick4.setBackgroundResource(0);
                stick5.setBackgroundResource(0);
                stick6.setBackgroundResource(0);
                stick7.setBackgroundResource(0);
                stick8.setBackgroundResource(0);
                stick9.setBackgroundResource(0);
                stick10.setBackgroundResource(0);
                stick11.setBackgroundResource(0);
                stick12.setBackgroundResource(0);
                stick13.setBackgroundResource(0);
                stick14.setBackgroundResource(0);
                stick15.setBackgroundResource(0);
                stick16.setBackgroundResource(0);
                stick17.setBackgroundResource(0);
                stick18.setBackgroundResource(0);
                stick19.setBackgroundResource(0);
                stick20.setBackgroundResource(0);


                // m_Recycler3 keeps the adapter from offlinebg_views2, so this tap costs twenty
                // background changes and twenty visibility changes and no data work.
                m_Recycler3.setVisibility(View.VISIBLE);

                m_Recycler2.setVisibility(View.GONE);
                m_Recycler1.setVisibility(View.GONE);
                m_Recycler4.setVisibility(View.GONE);
                m_Recycler5.setVisibility(View.GONE);
                m_Recycler6.setVisibility(View.GONE);
                m_Recycler7.setVisibility(View.GONE);
                m_Recycler8.setVisibility(View.GONE);
                m_Recycler9.setVisibility(View.GONE);
                m_Recycler10.setVisibility(View.GONE);
                m_Recycler11.setVisibility(View.GONE);
                m_Recycler12.setVisibility(View.GONE);
                m_Recycler13.setVisibility(View.GONE);
                m_Recycler14.setVisibility(View.GONE);
                m_Recycler15.setVisibility(View.GONE);
                m_Recycler16.setVisibility(View.GONE);
                m_Recycler17.setVisibility(View.GONE);
                m_Recycler18.setVisibility(View.GONE);
                m_Recycler19.setVisibility(View.GONE);
                m_Recycler20.setVisibility(View.GONE);


            }
        });

        // Tab 4 shows m_Recycler4, filled from stickerIds4 through stickers4.
        this.stick4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                stick4.setBackgroundResource(R.drawable.edit_button);
                stick2.setBackgroundResource(0);
                stick3.setBackgroundResource(0);
                stick1.setBackgroundResource(0);
                stick5.setBackgroundResource(0);
                stick6.setBackgroundResource(0);
                stick7.setBackgroundResource(0);
                stick8.setBackgroundResource(0);
                stick9.setBackgroundResource(0);
                stick10.setBackgroundResource(0);
                stick11.setBackgroundResource(0);
                stick12.setBackgroundResource(0);
                stick13.setBackgroundResource(0);
                stick14.setBackgroundResource(0);
                stick15.setBackgroundResource(0);
                stick16.setBackgroundResource(0);
                stick17.setBackgroundResource(0);
                stick18.setBackgroundResource(0);
                stick19.setBackgroundResource(0);
                stick20.setBackgroundResource(0);


                // m_Recycler4, with the adapter from offlinebg_views3, becomes the one visible
                // grid; the visibility flags are independent, so the order of the calls below does
                // not change the result.
                m_Recycler4.setVisibility(View.VISIBLE);

                m_Recycler2.setVisibility(View.GONE);
                m_Recycler3.setVisibility(View.GONE);
                m_Recycler1.setVisibility(View.GONE);
                m_Recycler5.setVisibility(View.GONE);
                m_Recycler6.setVisibility(View.GONE);
                m_Recycler7.setVisibility(View.GONE);
                m_Recycler8.setVisibility(View.GONE);
                m_Recycler9.setVisibility(View.GONE);
                m_Recycler10.setVisibility(View.GONE);
                m_Recycler11.setVisibility(View.GONE);
                m_Recycler12.setVisibility(View.GONE);
                m_Recycler13.setVisibility(View.GONE);
                m_Recycler14.setVisibility(View.GONE);
                m_Recycler15.setVisibility(View.GONE);
                m_Recycler16.setVisibility(View.GONE);
                m_Recycler17.setVisibility(View.GONE);
                m_Recycler18.setVisibility(View.GONE);
                m_Recycler19.setVisibility(View.GONE);
                m_Recycler20.setVisibility(View.GONE);


            }
        });

        // Tab 5 shows m_Recycler5, filled from stickerIds5 through stickers5.
        this.stick5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                stick5.setBackgroundResource(R.drawable.edit_button);
                stick2.setBackgroundResource(0);
                stick3.setBackgroundResource(0);
                stick4.setBackgroundResource(0);
                stick1.setBackgroundResource(0);
                stick6.setBackgroundResource(0);
                stick7.setBackgroundResource(0);
                stick8.setBackgroundResource(0);
                stick9.setBackgroundResource(0);
                stick10.setBackgroundResource(0);
                stick11.setBackgroundResource(0);
                stick12.setBackgroundResource(0);
                stick13.setBackgroundResource(0);
                stick14.setBackgroundResource(0);
                stick15.setBackgroundResource(0);
                stick16.setBackgroundResource(0);
                stick17.setBackgroundResource(0);
                stick18.setBackgroundResource(0);
                stick19.setBackgroundResource(0);
                stick20.setBackgroundResource(0);


                // m_Recycler5 shows the adapter attached by offlinebg_views4; its click listener
                // was set by the initEvent call made right after that adapter was built.
                m_Recycler5.setVisibility(View.VISIBLE);

                m_Recycler2.setVisibility(View.GONE);
                m_Recycler3.setVisibility(View.GONE);
                m_Recycler4.setVisibility(View.GONE);
                m_Recycler1.setVisibility(View.GONE);
                m_Recycler6.setVisibility(View.GONE);
                m_Recycler7.setVisibility(View.GONE);
                m_Recycler8.setVisibility(View.GONE);
                m_Recycler9.setVisibility(View.GONE);
                m_Recycler10.setVisibility(View.GONE);
                m_Recycler11.setVisibility(View.GONE);
                m_Recycler12.setVisibility(View.GONE);
                m_Recycler13.setVisibility(View.GONE);
                m_Recycler14.setVisibility(View.GONE);
                m_Recycler15.setVisibility(View.GONE);
                m_Recycler16.setVisibility(View.GONE);
                m_Recycler17.setVisibility(View.GONE);
                m_Recycler18.setVisibility(View.GONE);
                m_Recycler19.setVisibility(View.GONE);
                m_Recycler20.setVisibility(View.GONE);

            }
        });

        // Tab 6 shows m_Recycler6, filled from stickerIds6 through stickers6.
        this.stick6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                stick6.setBackgroundResource(R.drawable.edit_button);
                stick2.setBackgroundResource(0);
                stick1.setBackgroundResource(0);
                stick4.setBackgroundResource(0);
                stick5.setBackgroundResource(0);
                stick3.setBackgroundResource(0);
                stick7.setBackgroundResource(0);
                stick8.setBackgroundResource(0);
                stick9.setBackgroundResource(0);
                stick10.setBackgroundResource(0);
                stick11.setBackgroundResource(0);
                stick12.setBackgroundResource(0);
                stick13.setBackgroundResource(0);
                stick14.setBackgroundResource(0);
                stick15.setBackgroundResource(0);
                stick16.setBackgroundResource(0);
                stick17.setBackgroundResource(0);
                stick18.setBackgroundResource(0);
                stick19.setBackgroundResource(0);
                stick20.setBackgroundResource(0);


                // m_Recycler6 carries the adapter from offlinebg_views5; the clearing calls above
                // run in a shuffled order but still cover every tab except stick6.
                m_Recycler6.setVisibility(View.VISIBLE);

                m_Recycler2.setVisibility(View.GONE);
                m_Recycler1.setVisibility(View.GONE);
                m_Recycler4.setVisibility(View.GONE);
                m_Recycler5.setVisibility(View.GONE);
                m_Recycler3.setVisibility(View.GONE);
                m_Recycler7.setVisibility(View.GONE);
                m_Recycler8.setVisibility(View.GONE);
                m_Recycler9.setVisibility(View.GONE);
                m_Recycler10.setVisibility(View.GONE);
                m_Recycler11.setVisibility(View.GONE);
                m_Recycler12.setVisibility(View.GONE);
                m_Recycler13.setVisibility(View.GONE);
                m_Recycler14.setVisibility(View.GONE);
                m_Recycler15.setVisibility(View.GONE);
                m_Recycler16.setVisibility(View.GONE);
                m_Recycler17.setVisibility(View.GONE);
                m_Recycler18.setVisibility(View.GONE);
                m_Recycler19.setVisibility(View.GONE);
                m_Recycler20.setVisibility(View.GONE);

            }
        });

        // Tab 7 shows m_Recycler7, filled from stickerIds7 through stickers7.
        this.stick7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                stick7.setBackgroundResource(R.drawable.edit_button);
                stick2.setBackgroundResource(0);
                stick3.setBackgroundResource(0);
                stick4.setBackgroundResource(0);
                stick1.setBackgroundResource(0);
                stick6.setBackgroundResource(0);
                stick5.setBackgroundResource(0);
                stick8.setBackgroundResource(0);
                stick9.setBackgroundResource(0);
                stick10.setBackgroundResource(0);
                stick11.setBackgroundResource(0);
                stick12.setBackgroundResource(0);
                stick13.setBackgroundResource(0);
                stick14.setBackgroundResource(0);
                stick15.setBackgroundResource(0);
                stick16.setBackgroundResource(0);
                stick17.setBackgroundResource(0);
                stick18.setBackgroundResource(0);
                stick19.setBackgroundResource(0);
                stick20.setBackgroundResource(0);


                // m_Recycler7 shows the adapter from offlinebg_views6, and every grid set to GONE
                // below keeps its own adapter and listener.
                m_Recycler7.setVisibility(View.VISIBLE);

                m_Recycler2.setVisibility(View.GONE);
                m_Recycler3.setVisibility(View.GONE);
                m_Recycler4.setVisibility(View.GONE);
                m_Recycler1.setVisibility(View.GONE);
                m_Recycler6.setVisibility(View.GONE);
                m_Recycler5.setVisibility(View.GONE);
                m_Recycler8.setVisibility(View.GONE);
                m_Recycler9.setVisibility(View.GONE);
                m_Recycler10.setVisibility(View.GONE);
                m_Recycler11.setVisibility(View.GONE);
                m_Recycler12.setVisibility(View.GONE);
                m_Recycler13.setVisibility(View.GONE);
                m_Recycler14.setVisibility(View.GONE);
                m_Recycler15.setVisibility(View.GONE);
                m_Recycler16.setVisibility(View.GONE);
                m_Recycler17.setVisibility(View.GONE);
                m_Recycler18.setVisibility(View.GONE);
                m_Recycler19.setVisibility(View.GONE);
                m_Recycler20.setVisibility(View.GONE);

            }
        });

        // Tab 8 shows m_Recycler8, filled from stickerIds8 through stickers8.
        this.stick8.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                stick8.setBackgroundResource(R.drawable.edit_button);
                stick2.setBackgroundResource(0);
                stick3.setBackgroundResource(0);
                stick4.setBackgroundResource(0);
                stick1.setBackgroundResource(0);
                stick6.setBackgroundResource(0);
                stick5.setBackgroundResource(0);
                stick7.setBackgroundResource(0);
                stick9.setBackgroundResource(0);
                stick10.setBackgroundResource(0);
                stick11.setBackgroundResource(0);
                stick12.setBackgroundResource(0);
                stick13.setBackgroundResource(0);
                stick14.setBackgroundResource(0);
                stick15.setBackgroundResource(0);
                stick16.setBackgroundResource(0);
                stick17.setBackgroundResource(0);
                stick18.setBackgroundResource(0);
                stick19.setBackgroundResource(0);
                stick20.setBackgroundResource(0);


                // m_Recycler8 keeps the adapter set by offlinebg_views7; after this tap it is the
                // only grid laid out on screen.
                m_Recycler8.setVisibility(View.VISIBLE);

                m_Recycler2.setVisibility(View.GONE);
                m_Recycler3.setVisibility(View.GONE);
                m_Recycler4.setVisibility(View.GONE);
                m_Recycler1.setVisibility(View.GONE);
                m_Recycler6.setVisibility(View.GONE);
                m_Recycler5.setVisibility(View.GONE);
                m_Recycler7.setVisibility(View.GONE);
                m_Recycler9.setVisibility(View.GONE);
                m_Recycler10.setVisibility(View.GONE);
                m_Recycler11.setVisibility(View.GONE);
                m_Recycler12.setVisibility(View.GONE);
                m_Recycler13.setVisibility(View.GONE);
                m_Recycler14.setVisibility(View.GONE);
                m_Recycler15.setVisibility(View.GONE);
                m_Recycler16.setVisibility(View.GONE);
                m_Recycler17.setVisibility(View.GONE);
                m_Recycler18.setVisibility(View.GONE);
                m_Recycler19.setVisibility(View.GONE);
                m_Recycler20.setVisibility(View.GONE);

            }
        });

        // Tab 9 shows m_Recycler9, filled from stickerIds9 through stickers9.
        this.stick9.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                stick9.setBackgroundResource(R.drawable.edit_button);
                stick2.setBackgroundResource(0);
                stick1.setBackgroundResource(0);
                stick4.setBackgroundResource(0);
                stick5.setBackgroundResource(0);
                stick3.setBackgroundResource(0);
                stick7.setBackgroundResource(0);
                stick8.setBackgroundResource(0);
                stick6.setBackgroundResource(0);
                stick10.setBackgroundResource(0);
                stick11.setBackgroundResource(0);
                stick12.setBackgroundResource(0);
                stick13.setBackgroundResource(0);
                stick14.setBackgroundResource(0);
                stick15.setBackgroundResource(0);
                stick16.setBackgroundResource(0);
                stick17.setBackgroundResource(0);
                stick18.setBackgroundResource(0);
                stick19.setBackgroundResource(0);
                stick20.setBackgroundResource(0);


                // m_Recycler9 holds the adapter from offlinebg_views8. The tab and the grid are
                // kept in step only by this handler listing both sets of views, so a new tab needs
                // entries in every handler.
                m_Recycler9.setVisibility(View.VISIBLE);

                m_Recycler2.setVisibility(View.GONE);
                m_Recycler1.setVisibility(View.GONE);
                m_Recycler4.setVisibility(View.GONE);
                m_Recycler5.setVisibility(View.GONE);
                m_Recycler3.setVisibility(View.GONE);
                m_Recycler7.setVisibility(View.GONE);
                m_Recycler8.setVisibility(View.GONE);
                m_Recycler6.setVisibility(View.GONE);
                m_Recycler10.setVisibility(View.GONE);
                m_Recycler11.setVisibility(View.GONE);
                m_Recycler12.setVisibility(View.GONE);
                m_Recycler13.setVisibility(View.GONE);
                m_Recycler14.setVisibility(View.GONE);
                m_Recycler15.setVisibility(View.GONE);
                m_Recycler16.setVisibility(View.GONE);
                m_Recycler17.setVisibility(View.GONE);
                m_Recycler18.setVisibility(View.GONE);
                m_Recycler19.setVisibility(View.GONE);
                m_Recycler20.setVisibility(View.GONE);

            }
        });

        // Tab 10 shows m_Recycler10, filled from stickerIds10 through stickers10.
        this.stick10.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                stick10.setBackgroundResource(R.drawable.edit_button);
                stick2.setBackgroundResource(0);
                stick3.setBackgroundResource(0);
                stick4.setBackgroundResource(0);
                stick1.setBackgroundResource(0);
                stick6.setBackgroundResource(0);
                stick5.setBackgroundResource(0);
                stick7.setBackgroundResource(0);
                stick9.setBackgroundResource(0);
                stick8.setBackgroundResource(0);
                stick11.setBackgroundResource(0);
                stick12.setBackgroundResource(0);
                stick13.setBackgroundResource(0);
                stick14.setBackgroundResource(0);
                stick15.setBackgroundResource(0);
                stick16.setBackgroundResource(0);
                stick17.setBackgroundResource(0);
                stick18.setBackgroundResource(0);
                stick19.setBackgroundResource(0);
                stick20.setBackgroundResource(0);


                // m_Recycler10 shows the adapter built by offlinebg_views9 from stickers10.
                m_Recycler10.setVisibility(View.VISIBLE);

                m_Recycler2.setVisibility(View.GONE);
                m_Recycler3.setVisibility(View.GONE);
                m_Recycler4.setVisibility(View.GONE);
                m_Recycler1.setVisibility(View.GONE);
                m_Recycler6.setVisibility(View.GONE);
                m_Recycler5.setVisibility(View.GONE);
                m_Recycler7.setVisibility(View.GONE);
                m_Recycler9.setVisibility(View.GONE);
                m_Recycler8.setVisibility(View.GONE);
                m_Recycler11.setVisibility(View.GONE);
                m_Recycler12.setVisibility(View.GONE);
                m_Recycler13.setVisibility(View.GONE);
                m_Recycler14.setVisibility(View.GONE);
                m_Recycler15.setVisibility(View.GONE);
                m_Recycler16.setVisibility(View.GONE);
                m_Recycler17.setVisibility(View.GONE);
                m_Recycler18.setVisibility(View.GONE);
                m_Recycler19.setVisibility(View.GONE);
                m_Recycler20.setVisibility(View.GONE);

            }
        });

        // Tab 11 shows m_Recycler11, filled from stickerIds11 through stickers11.
        this.stick11.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                stick11.setBackgroundResource(R.drawable.edit_button);
                stick2.setBackgroundResource(0);
                stick3.setBackgroundResource(0);
                stick4.setBackgroundResource(0);
                stick1.setBackgroundResource(0);
                stick6.setBackgroundResource(0);
                stick5.setBackgroundResource(0);
                stick7.setBackgroundResource(0);
                stick9.setBackgroundResource(0);
                stick8.setBackgroundResource(0);
                stick10.setBackgroundResource(0);
                stick12.setBackgroundResource(0);
                stick13.setBackgroundResource(0);
                stick14.setBackgroundResource(0);
                stick15.setBackgroundResource(0);
                stick16.setBackgroundResource(0);
                stick17.setBackgroundResource(0);
                stick18.setBackgroundResource(0);
                stick19.setBackgroundResource(0);
                stick20.setBackgroundResource(0);


                // m_Recycler11 shows the adapter built by offlinebg_views10 from stickers11, whose
                // last two entries use the same drawable id.
                m_Recycler11.setVisibility(View.VISIBLE);

                m_Recycler2.setVisibility(View.GONE);
                m_Recycler3.setVisibility(View.GONE);
                m_Recycler4.setVisibility(View.GONE);
                m_Recycler1.setVisibility(View.GONE);
                m_Recycler6.setVisibility(View.GONE);
                m_Recycler5.setVisibility(View.GONE);
                m_Recycler7.setVisibility(View.GONE);
                m_Recycler9.setVisibility(View.GONE);
                m_Recycler8.setVisibility(View.GONE);
                m_Recycler10.setVisibility(View.GONE);
                m_Recycler12.setVisibility(View.GONE);
                m_Recycler13.setVisibility(View.GONE);
                m_Recycler14.setVisibility(View.GONE);
                m_Recycler15.setVisibility(View.GONE);
                m_Recycler16.setVisibility(View.GONE);
                m_Recycler17.setVisibility(View.GONE);
                m_Recycler18.setVisibility(View.GONE);
                m_Recycler19.setVisibility(View.GONE);
                m_Recycler20.setVisibility(View.GONE);

            }
        });

        // Tab 12 shows m_Recycler12, filled from stickerIds12 through stickers12.
        this.stick12.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                stick12.setBackgroundResource(R.drawable.edit_button);
                stick2.setBackgroundResource(0);
                stick3.setBackgroundResource(0);
                stick4.setBackgroundResource(0);
                stick1.setBackgroundResource(0);
                stick6.setBackgroundResource(0);
                stick5.setBackgroundResource(0);
                stick7.setBackgroundResource(0);
                stick9.setBackgroundResource(0);
                stick8.setBackgroundResource(0);
                stick11.setBackgroundResource(0);
                stick10.setBackgroundResource(0);
                stick13.setBackgroundResource(0);
                stick14.setBackgroundResource(0);
                stick15.setBackgroundResource(0);
                stick16.setBackgroundResource(0);
                stick17.setBackgroundResource(0);
                stick18.setBackgroundResource(0);
                stick19.setBackgroundResource(0);
                stick20.setBackgroundResource(0);



                // m_Recycler12 shows the adapter built by offlinebg_views11 from stickers12; no
                // list or adapter is touched here.
                m_Recycler12.setVisibility(View.VISIBLE);

                m_Recycler2.setVisibility(View.GONE);
                m_Recycler3.setVisibility(View.GONE);
                m_Recycler4.setVisibility(View.GONE);
                m_Recycler1.setVisibility(View.GONE);
                m_Recycler6.setVisibility(View.GONE);
                m_Recycler5.setVisibility(View.GONE);
                m_Recycler7.setVisibility(View.GONE);
                m_Recycler9.setVisibility(View.GONE);
                m_Recycler8.setVisibility(View.GONE);
                m_Recycler11.setVisibility(View.GONE);
                m_Recycler10.setVisibility(View.GONE);
                m_Recycler13.setVisibility(View.GONE);
                m_Recycler14.setVisibility(View.GONE);
                m_Recycler15.setVisibility(View.GONE);
                m_Recycler16.setVisibility(View.GONE);
                m_Recycler17.setVisibility(View.GONE);
                m_Recycler18.setVisibility(View.GONE);
                m_Recycler19.setVisibility(View.GONE);
                m_Recycler20.setVisibility(View.GONE);

            }
        });

        // Tab 13 shows m_Recycler13, filled from stickerIds13 through stickers13.
        this.stick13.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                stick13.setBackgroundResource(R.drawable.edit_button);
                stick2.setBackgroundResource(0);
                stick3.setBackgroundResource(0);
                stick4.setBackgroundResource(0);
                stick1.setBackgroundResource(0);
                stick6.setBackgroundResource(0);
                stick5.setBackgroundResource(0);
                stick7.setBackgroundResource(0);
                stick9.setBackgroundResource(0);
                stick8.setBackgroundResource(0);
                stick11.setBackgroundResource(0);
                stick12.setBackgroundResource(0);
                stick10.setBackgroundResource(0);
                stick14.setBackgroundResource(0);
                stick15.setBackgroundResource(0);
                stick16.setBackgroundResource(0);
                stick17.setBackgroundResource(0);
                stick18.setBackgroundResource(0);
                stick19.setBackgroundResource(0);
                stick20.setBackgroundResource(0);




                // m_Recycler13 shows the adapter built by offlinebg_views12; the handler changes
                // only view state, so it is cheap to tap repeatedly.
                m_Recycler13.setVisibility(View.VISIBLE);

                m_Recycler2.setVisibility(View.GONE);
                m_Recycler3.setVisibility(View.GONE);
                m_Recycler4.setVisibility(View.GONE);
                m_Recycler1.setVisibility(View.GONE);
                m_Recycler6.setVisibility(View.GONE);
                m_Recycler5.setVisibility(View.GONE);
                m_Recycler7.setVisibility(View.GONE);
                m_Recycler9.setVisibility(View.GONE);
                m_Recycler8.setVisibility(View.GONE);
                m_Recycler11.setVisibility(View.GONE);
                m_Recycler12.setVisibility(View.GONE);
                m_Recycler10.setVisibility(View.GONE);
                m_Recycler14.setVisibility(View.GONE);
                m_Recycler15.setVisibility(View.GONE);
                m_Recycler16.setVisibility(View.GONE);
                m_Recycler17.setVisibility(View.GONE);
                m_Recycler18.setVisibility(View.GONE);
                m_Recycler19.setVisibility(View.GONE);
                m_Recycler20.setVisibility(View.GONE);

            }
        });

        // Tab 14 shows m_Recycler14, filled from stickerIds14 through stickers14.
        this.stick14.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                stick14.setBackgroundResource(R.drawable.edit_button);
                stick2.setBackgroundResource(0);
                stick3.setBackgroundResource(0);
                stick4.setBackgroundResource(0);
                stick1.setBackgroundResource(0);
                stick6.setBackgroundResource(0);
                stick5.setBackgroundResource(0);
                stick7.setBackgroundResource(0);
                stick9.setBackgroundResource(0);
                stick8.setBackgroundResource(0);
                stick11.setBackgroundResource(0);
                stick12.setBackgroundResource(0);
                stick13.setBackgroundResource(0);
                stick10.setBackgroundResource(0);
                stick15.setBackgroundResource(0);
                stick16.setBackgroundResource(0);
                stick17.setBackgroundResource(0);
                stick18.setBackgroundResource(0);
                stick19.setBackgroundResource(0);
                stick20.setBackgroundResource(0);




                // m_Recycler14 shows the adapter built by offlinebg_views13; the GONE calls below
                // hide the other nineteen grids whatever tab was active before.
                m_Recycler14.setVisibility(View.VISIBLE);

                m_Recycler2.setVisibility(View.GONE);
                m_Recycler3.setVisibility(View.GONE);
                m_Recycler4.setVisibility(View.GONE);
                m_Recycler1.setVisibility(View.GONE);
                m_Recycler6.setVisibility(View.GONE);
                m_Recycler5.setVisibility(View.GONE);
                m_Recycler7.setVisibility(View.GONE);
                m_Recycler9.setVisibility(View.GONE);
                m_Recycler8.setVisibility(View.GONE);
                m_Recycler11.setVisibility(View.GONE);
                m_Recycler12.setVisibility(View.GONE);
                m_Recycler13.setVisibility(View.GONE);
                m_Recycler10.setVisibility(View.GONE);
                m_Recycler15.setVisibility(View.GONE);
                m_Recycler16.setVisibility(View.GONE);
                m_Recycler17.setVisibility(View.GONE);
                m_Recycler18.setVisibility(View.GONE);
                m_Recycler19.setVisibility(View.GONE);
                m_Recycler20.setVisibility(View.GONE);

            }
        });

        // Tab 15 shows m_Recycler15, filled from stickerIds15 through stickers15.
        this.stick15.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                stick15.setBackgroundResource(R.drawable.edit_button);
                stick2.setBackgroundResource(0);
                stick3.setBackgroundResource(0);
                stick4.setBackgroundResource(0);
                stick1.setBackgroundResource(0);
                stick6.setBackgroundResource(0);
                stick5.setBackgroundResource(0);
                stick7.setBackgroundResource(0);
                stick9.setBackgroundResource(0);
                stick8.setBackgroundResource(0);
                stick11.setBackgroundResource(0);
                stick12.setBackgroundResource(0);
                stick13.setBackgroundResource(0);
                stick14.setBackgroundResource(0);
                stick10.setBackgroundResource(0);
                stick16.setBackgroundResource(0);
                stick17.setBackgroundResource(0);
                stick18.setBackgroundResource(0);
                stick19.setBackgroundResource(0);
                stick20.setBackgroundResource(0);




                // m_Recycler15 shows the adapter built by offlinebg_views14 from stickers15.
                m_Recycler15.setVisibility(View.VISIBLE);

                m_Recycler2.setVisibility(View.GONE);
                m_Recycler3.setVisibility(View.GONE);
                m_Recycler4.setVisibility(View.GONE);
                m_Recycler1.setVisibility(View.GONE);
                m_Recycler6.setVisibility(View.GONE);
                m_Recycler5.setVisibility(View.GONE);
                m_Recycler7.setVisibility(View.GONE);
                m_Recycler9.setVisibility(View.GONE);
                m_Recycler8.setVisibility(View.GONE);
                m_Recycler11.setVisibility(View.GONE);
                m_Recycler12.setVisibility(View.GONE);
                m_Recycler13.setVisibility(View.GONE);
                m_Recycler14.setVisibility(View.GONE);
                m_Recycler10.setVisibility(View.GONE);
                m_Recycler16.setVisibility(View.GONE);
                m_Recycler17.setVisibility(View.GONE);
                m_Recycler18.setVisibility(View.GONE);
                m_Recycler19.setVisibility(View.GONE);
                m_Recycler20.setVisibility(View.GONE);

            }
        });

        // Tab 16 shows m_Recycler16, filled from stickerIds16 through stickers16.
        this.stick16.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                stick16.setBackgroundResource(R.drawable.edit_button);
                stick2.setBackgroundResource(0);
                stick3.setBackgroundResource(0);
                stick4.setBackgroundResource(0);
                stick1.setBackgroundResource(0);
                stick6.setBackgroundResource(0);
                stick5.setBackgroundResource(0);
                stick7.setBackgroundResource(0);
                stick9.setBackgroundResource(0);
                stick8.setBackgroundResource(0);
                stick11.setBackgroundResource(0);
                stick12.setBackgroundResource(0);
                stick13.setBackgroundResource(0);
                stick14.setBackgroundResource(0);
                stick15.setBackgroundResource(0);
                stick10.setBackgroundResource(0);
                stick17.setBackgroundResource(0);
                stick18.setBackgroundResource(0);
                stick19.setBackgroundResource(0);
                stick20.setBackgroundResource(0);



                // m_Recycler16 shows the adapter built by offlinebg_views15 from stickers16; each
                // grid was given its own StaggeredGridLayoutManager there, so switching does not
                // share layout state.
                m_Recycler16.setVisibility(View.VISIBLE);

                m_Recycler2.setVisibility(View.GONE);
                m_Recycler3.setVisibility(View.GONE);
                m_Recycler4.setVisibility(View.GONE);
                m_Recycler1.setVisibility(View.GONE);
                m_Recycler6.setVisibility(View.GONE);
                m_Recycler5.setVisibility(View.GONE);
                m_Recycler7.setVisibility(View.GONE);
                m_Recycler9.setVisibility(View.GONE);
                m_Recycler8.setVisibility(View.GONE);
                m_Recycler11.setVisibility(View.GONE);
                m_Recycler12.setVisibility(View.GONE);
                m_Recycler13.setVisibility(View.GONE);
                m_Recycler14.setVisibility(View.GONE);
                m_Recycler15.setVisibility(View.GONE);
                m_Recycler10.setVisibility(View.GONE);
                m_Recycler17.setVisibility(View.GONE);
                m_Recycler18.setVisibility(View.GONE);
                m_Recycler19.setVisibility(View.GONE);
                m_Recycler20.setVisibility(View.GONE);
            }
        });

        // Tab 17 shows m_Recycler17, filled from stickerIds17 through stickers17.
        this.stick17.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                stick17.setBackgroundResource(R.drawable.edit_button);
                stick2.setBackgroundResource(0);
                stick3.setBackgroundResource(0);
                stick4.setBackgroundResource(0);
                stick1.setBackgroundResource(0);
                stick6.setBackgroundResource(0);
                stick5.setBackgroundResource(0);
                stick7.setBackgroundResource(0);
                stick9.setBackgroundResource(0);
                stick8.setBackgroundResource(0);
                stick11.setBackgroundResource(0);
                stick12.setBackgroundResource(0);
                stick13.setBackgroundResource(0);
                stick14.setBackgroundResource(0);
                stick15.setBackgroundResource(0);
                stick16.setBackgroundResource(0);
                stick10.setBackgroundResource(0);
                stick18.setBackgroundResource(0);
                stick19.setBackgroundResource(0);
                stick20.setBackgroundResource(0);



                // m_Recycler17 shows the adapter built by offlinebg_views16 from stickers17.
                m_Recycler17.setVisibility(View.VISIBLE);

                m_Recycler2.setVisibility(View.GONE);
                m_Recycler3.setVisibility(View.GONE);
                m_Recycler4.setVisibility(View.GONE);
                m_Recycler1.setVisibility(View.GONE);
                m_Recycler6.setVisibility(View.GONE);
                m_Recycler5.setVisibility(View.GONE);
                m_Recycler7.setVisibility(View.GONE);
                m_Recycler9.setVisibility(View.GONE);
                m_Recycler8.setVisibility(View.GONE);
                m_Recycler11.setVisibility(View.GONE);
                m_Recycler12.setVisibility(View.GONE);
                m_Recycler13.setVisibility(View.GONE);
                m_Recycler14.setVisibility(View.GONE);
                m_Recycler15.setVisibility(View.GONE);
                m_Recycler16.setVisibility(View.GONE);
                m_Recycler10.setVisibility(View.GONE);
                m_Recycler18.setVisibility(View.GONE);
                m_Recycler19.setVisibility(View.GONE);
                m_Recycler20.setVisibility(View.GONE);
            }
        });

        // Tab 18 shows m_Recycler18, filled from stickerIds18 through stickers18.
        this.stick18.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                stick18.setBackgroundResource(R.drawable.edit_button);
                stick2.setBackgroundResource(0);
                stick3.setBackgroundResource(0);
                stick4.setBackgroundResource(0);
                stick1.setBackgroundResource(0);
                stick6.setBackgroundResource(0);
                stick5.setBackgroundResource(0);
                stick7.setBackgroundResource(0);
                stick9.setBackgroundResource(0);
                stick8.setBackgroundResource(0);
                stick11.setBackgroundResource(0);
                stick12.setBackgroundResource(0);
                stick13.setBackgroundResource(0);
                stick14.setBackgroundResource(0);
                stick15.setBackgroundResource(0);
                stick16.setBackgroundResource(0);
                stick17.setBackgroundResource(0);
                stick10.setBackgroundResource(0);
                stick19.setBackgroundResource(0);
                stick20.setBackgroundResource(0);



                // m_Recycler18 shows the adapter built by offlinebg_views17 from stickers18.
                m_Recycler18.setVisibility(View.VISIBLE);

                m_Recycler2.setVisibility(View.GONE);
                m_Recycler3.setVisibility(View.GONE);
                m_Recycler4.setVisibility(View.GONE);
                m_Recycler1.setVisibility(View.GONE);
                m_Recycler6.setVisibility(View.GONE);
                m_Recycler5.setVisibility(View.GONE);
                m_Recycler7.setVisibility(View.GONE);
                m_Recycler9.setVisibility(View.GONE);
                m_Recycler8.setVisibility(View.GONE);
                m_Recycler11.setVisibility(View.GONE);
                m_Recycler12.setVisibility(View.GONE);
                m_Recycler13.setVisibility(View.GONE);
                m_Recycler14.setVisibility(View.GONE);
                m_Recycler15.setVisibility(View.GONE);
                m_Recycler16.setVisibility(View.GONE);
                m_Recycler17.setVisibility(View.GONE);
                m_Recycler10.setVisibility(View.GONE);
                m_Recycler19.setVisibility(View.GONE);
                m_Recycler20.setVisibility(View.GONE);
            }
        });

        // Tab 19 shows m_Recycler19, filled from stickerIds19 through stickers19.
        this.stick19.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                stick19.setBackgroundResource(R.drawable.edit_button);
                stick2.setBackgroundResource(0);
                stick3.setBackgroundResource(0);
                stick4.setBackgroundResource(0);
                stick1.setBackgroundResource(0);
                stick6.setBackgroundResource(0);
                stick5.setBackgroundResource(0);
                stick7.setBackgroundResource(0);
                stick9.setBackgroundResource(0);
                stick8.setBackgroundResource(0);
                stick11.setBackgroundResource(0);
                stick12.setBackgroundResource(0);
                stick13.setBackgroundResource(0);
                stick14.setBackgroundResource(0);
                stick15.setBackgroundResource(0);
                stick16.setBackgroundResource(0);
                stick17.setBackgroundResource(0);
                stick18.setBackgroundResource(0);
                stick10.setBackgroundResource(0);
                stick20.setBackgroundResource(0);



                // m_Recycler19 shows the adapter built by offlinebg_views18 from stickers19.
                m_Recycler19.setVisibility(View.VISIBLE);

                m_Recycler2.setVisibility(View.GONE);
                m_Recycler3.setVisibility(View.GONE);
                m_Recycler4.setVisibility(View.GONE);
                m_Recycler1.setVisibility(View.GONE);
                m_Recycler6.setVisibility(View.GONE);
                m_Recycler5.setVisibility(View.GONE);
                m_Recycler7.setVisibility(View.GONE);
                m_Recycler9.setVisibility(View.GONE);
                m_Recycler8.setVisibility(View.GONE);
                m_Recycler11.setVisibility(View.GONE);
                m_Recycler12.setVisibility(View.GONE);
                m_Recycler13.setVisibility(View.GONE);
                m_Recycler14.setVisibility(View.GONE);
                m_Recycler15.setVisibility(View.GONE);
                m_Recycler16.setVisibility(View.GONE);
                m_Recycler17.setVisibility(View.GONE);
                m_Recycler18.setVisibility(View.GONE);
                m_Recycler10.setVisibility(View.GONE);
                m_Recycler20.setVisibility(View.GONE);
            }
        });

        // Tab 20 shows m_Recycler20, filled from stickerIds20 through stickers20.
        this.stick20.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                stick20.setBackgroundResource(R.drawable.edit_button);
                stick2.setBackgroundResource(0);
                stick3.setBackgroundResource(0);
                stick4.setBackgroundResource(0);
                stick1.setBackgroundResource(0);
                stick6.setBackgroundResource(0);
                stick5.setBackgroundResource(0);
                stick7.setBackgroundResource(0);
                stick9.setBackgroundResource(0);
                stick8.setBackgroundResource(0);
                stick11.setBackgroundResource(0);
                stick12.setBackgroundResource(0);
                stick13.setBackgroundResource(0);
                stick14.setBackgroundResource(0);
                stick15.setBackgroundResource(0);
                stick16.setBackgroundResource(0);
                stick17.setBackgroundResource(0);
                stick18.setBackgroundResource(0);
                stick19.setBackgroundResource(0);
                stick10.setBackgroundResource(0);



                // m_Recycler20 shows the adapter built by offlinebg_views19, which is also the
                // adapter bg_ofline still points to after onCreate.
                m_Recycler20.setVisibility(View.VISIBLE);

                m_Recycler2.setVisibility(View.GONE);
                m_Recycler3.setVisibility(View.GONE);
                m_Recycler4.setVisibility(View.GONE);
                m_Recycler1.setVisibility(View.GONE);
                m_Recycler6.setVisibility(View.GONE);
                m_Recycler5.setVisibility(View.GONE);
                m_Recycler7.setVisibility(View.GONE);
                m_Recycler9.setVisibility(View.GONE);
                m_Recycler8.setVisibility(View.GONE);
                m_Recycler11.setVisibility(View.GONE);
                m_Recycler12.setVisibility(View.GONE);
                m_Recycler13.setVisibility(View.GONE);
                m_Recycler14.setVisibility(View.GONE);
                m_Recycler15.setVisibility(View.GONE);
                m_Recycler16.setVisibility(View.GONE);
                m_Recycler17.setVisibility(View.GONE);
                m_Recycler18.setVisibility(View.GONE);
                m_Recycler19.setVisibility(View.GONE);
                m_Recycler10.setVisibility(View.GONE);
            }
        });

        // Sets the title text and the back button handler; it needs the layout inflated above so
        // both views resolve.
        this.initComponent();
        // Example: a screen 1080 px wide at density 2.75 is about 392.7 dp, and 392.7 / 100
        // truncates to 3 columns; at 720 px and density 2.0 it is 360 dp, also 3.
        this.mNoOfColumns = StickerActivity1.Utility.calculateNoOfColumns(this.getApplicationContext());

        // All twenty lists are filled before any adapter is built, so each adapter starts with its
        // 24 items.
        this.loadbgs();
        this.loadbgs1();
        this.loadbgs2();
        this.loadbgs3();
        this.loadbgs4();
        this.loadbgs5();
        this.loadbgs6();
        this.loadbgs7();
        this.loadbgs8();
        this.loadbgs9();
        this.loadbgs10();
        this.loadbgs11();
        this.loadbgs12();
        this.loadbgs13();
        this.loadbgs14();
        this.loadbgs15();
        this.loadbgs16();
        this.loadbgs17();
        this.loadbgs18();
        this.loadbgs19();
        // Each call replaces bg_ofline and then attaches a click listener to it, so every grid
        // ends up with its own listener even though they share one field.
        this.offlinebg_views();
        this.offlinebg_views1();
        this.offlinebg_views2();
        this.offlinebg_views3();
        this.offlinebg_views4();
        this.offlinebg_views5();
        this.offlinebg_views6();
        this.offlinebg_views7();
        this.offlinebg_views8();
        this.offlinebg_views9();
        this.offlinebg_views10();
        this.offlinebg_views11();
        this.offlinebg_views12();
        this.offlinebg_views13();
        this.offlinebg_views14();
        this.offlinebg_views15();
        this.offlinebg_views16();
        this.offlinebg_views17();
        this.offlinebg_views18();
        this.offlinebg_views19();

    }

    /**
     * Asks for storage read and camera together under REQUEST_PERMISSIONS, even if one is already
     * granted.
     */
    private void requestPermission() {
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                REQUEST_PERMISSIONS);
    }

    /**
     * True when the gallery pick may go ahead: storage read is granted, or, from Android 13 on,
     * no longer grantable and not needed for a pick. The gallery pick never uses the camera.
     */
    private boolean checkPermission() {

        // Read on every version, but from Android 13 on the version test alone decides the result.
        int readStoragePermissionResult = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || readStoragePermissionResult == PackageManager.PERMISSION_GRANTED;

    }

    /**
     * Starts an asynchronous interstitial load whose result arrives later in mInterstitialAd, so
     * the field is not set when this method returns. It is called from onCreate and again after
     * each ad is shown or found missing, so a ready ad is sought for the next ad-path tap.
     */
    private void initInterstitialAd() {

        adRequest = new AdRequest.Builder().build();
        // The ad unit id comes from the interstitial string resource. Objects.requireNonNull on
        // this never throws, because this is never null.
        InterstitialAd.load(Objects.requireNonNull(this), getResources().getString(R.string.interstitial), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd mInterstitialAd) {
                // Replaces any earlier ad in the field; the parameter shadows the field name, so
                // the outer class has to be named.
                StickerActivity1.this.mInterstitialAd = mInterstitialAd;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // A failed load also drops any older ad held in the field, so after a failure the
                // next timer finish takes the no-ad branch.
                StickerActivity1.this.mInterstitialAd = null;
            }
        });
    }

    /**
     * Requests native ads with the native_ads unit id; each delivered ad is appended to
     * mNativeAds. Nothing here removes or destroys ads, so the list only grows while the activity
     * lives.
     */
    private void loadNativeAds() {
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.native_ads));
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                // Appended to the same list object every StickerGridAdapter received in
                // offlinebg_views*.
                mNativeAds.add(nativeAd);
            }
        });
        // This local loader shadows the adLoader field, which stays unassigned by this method.
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
            }

            // Failures are ignored; mNativeAds stays as it was, possibly empty, and the grids are
            // built from it either way.
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
            }
        }).build();
        // Load the Native ad.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Needs setContentView to have run first, or findViewById returns null and the setText call
     * throws.
     */
    void initComponent() {
        txtTitle = findViewById(R.id.txtTitle);
        txtTitle.setText("Stickers");
        imgBack = findViewById(R.id.imgBack);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sent through onBackPressed so the on-screen back button and the system back key
                // produce the same result.
                onBackPressed();
            }
        });

    }

    /**
     * Returns the live list, so a caller's changes are seen by anything else holding it.
     */
    public List<Object> getRecyclerViewItems() {
        return this.mRecyclerViewItems;
    }

    /**
     * Does not call the superclass method; instead it sets RESULT_OK with the int 0 under "image",
     * the key that addBgItem and addBgItem1 fill with a PNG byte array, then finishes. The extra's
     * type is the only thing that tells a back press apart from a chosen sticker.
     */
    public void onBackPressed() {
        Intent response = new Intent();
        response.putExtra("image", 0);
        setResult(RESULT_OK, response);
        finish();
    }

    /**
     * Returns the second item list by reference.
     */
    public List<Object> getRecyclerViewItems1() {
        return this.mRecyclerViewItems1;
    }

    /**
     * Returns the third item list by reference.
     */
    public List<Object> getRecyclerViewItems2() {
        return this.mRecyclerViewItems2;
    }

    /**
     * Fills stickers1 from stickerIds1 with one StickerItem per id, passing the array index j and
     * the id twice. The list is cleared only when it already holds 24 or more. With 24-entry
     * arrays a repeat call therefore rebuilds the list instead of doubling it. The threshold and
     * the array length must change together.
     */
    private void loadbgs() {
        if (this.stickers1.size() >= 24) {
            this.stickers1.clear();
        }

        // The loop bound comes from the array, so adding ids grows the list; only the clear
        // threshold in the line above is fixed at 24.
        for (int j = 0; j < stickerIds1.length; ++j) {
            int k = stickerIds1[j];
            // One debug line per id, with the index in the tag; with twenty categories onCreate
            // writes 480 such lines.
            Log.d("contdada " + j, "k:asasas " + k);
            // Arguments are the index j, the fixed label "Stickers", and the drawable id passed
            // twice. Example: for j = 0 this is StickerItem(0, "Stickers", stickerIds1[0],
            // stickerIds1[0]).
            this.stickerItem = new StickerItem(j, "Stickers", k, k);
            // Appended in array order, so the list position equals j whenever the list started
            // empty or was just cleared.
            this.stickers1.add(this.stickerItem);
        }


    }

    /**
     * Same as loadbgs, from stickerIds2 into stickers2.
     */
    private void loadbgs1() {
        // Example: with 24 items already present the list is cleared and refilled to 24; with 10
        // left over from elsewhere, 24 more are appended, giving 34.
        if (this.stickers2.size() >= 24) {
            this.stickers2.clear();
        }

        for (int j = 0; j < stickerIds2.length; ++j) {
            int k = stickerIds2[j];
            Log.d("contdada " + j, "k:asasas " + k);
            // j = 0 maps to accessory_01 and j = 23 to accessory_24, so positions run one below
            // the resource numbers.
            this.stickerItem = new StickerItem(j, "Stickers", k, k);
            this.stickers2.add(this.stickerItem);
        }


    }

    /**
     * From stickerIds3 into stickers3, with the same 24 threshold.
     */
    private void loadbgs2() {
        if (this.stickers3.size() >= 24) {
            this.stickers3.clear();
        }

        for (int j = 0; j < stickerIds3.length; ++j) {
            // stickerIds3[0] is bb01, so the first item of stickers3 uses that id, and the beard
            // ids follow in order.
            int k = stickerIds3[j];
            Log.d("contdada " + j, "k:asasas " + k);
            this.stickerItem = new StickerItem(j, "Stickers", k, k);
            this.stickers3.add(this.stickerItem);
        }


    }

    /**
     * From stickerIds4 into stickers4. Its repeated ids still get distinct indexes j.
     */
    private void loadbgs3() {


        if (this.stickers4.size() >= 24) {
            this.stickers4.clear();
        }

        for (int j = 0; j < stickerIds4.length; ++j) {
            int k = stickerIds4[j];
            Log.d("contdada " + j, "k:asasas " + k);
            // j = 10 reads comic_01 again, the same id as j = 0, but gets its own StickerItem with
            // index 10.
            this.stickerItem = new StickerItem(j, "Stickers", k, k);
            this.stickers4.add(this.stickerItem);
        }


    }

    /**
     * From stickerIds5 into stickers5, with the same 24 threshold.
     */
    private void loadbgs4() {
        if (this.stickers5.size() >= 24) {
            this.stickers5.clear();
        }

        for (int j = 0; j < stickerIds5.length; ++j) {
            // The array is read at call time, so a change to stickerIds5 made before this call
            // changes the grid, and a later change does not.
            int k = stickerIds5[j];
            Log.d("contdada " + j, "k:asasas " + k);
            this.stickerItem = new StickerItem(j, "Stickers", k, k);
            this.stickers5.add(this.stickerItem);
        }


    }

    /**
     * From stickerIds6 into stickers6, with the same 24 threshold.
     */
    private void loadbgs5() {
        if (this.stickers6.size() >= 24) {
            this.stickers6.clear();
        }

        for (int j = 0; j < stickerIds6.length; ++j) {
            int k = stickerIds6[j];
            Log.d("contdada " + j, "k:asasas " + k);
            // Every category builds items with indexes 0 to 23, so the index alone does not tell
            // which grid an item came from.
            this.stickerItem = new StickerItem(j, "Stickers", k, k);
            this.stickers6.add(this.stickerItem);
        }


    }

    /**
     * From stickerIds7 into stickers7, with the same 24 threshold.
     */
    private void loadbgs6() {
        if (this.stickers7.size() >= 24) {
            this.stickers7.clear();
        }

        for (int j = 0; j < stickerIds7.length; ++j) {
            int k = stickerIds7[j];
            Log.d("contdada " + j, "k:asasas " + k);
            // j = 5 maps to hat_06, one below the number in the resource name.
            this.stickerItem = new StickerItem(j, "Stickers", k, k);
            this.stickers7.add(this.stickerItem);
        }


    }

    /**
     * From stickerIds8 into stickers8, with the same 24 threshold.
     */
    private void loadbgs7() {
        if (this.stickers8.size() >= 24) {
            this.stickers8.clear();
        }

        for (int j = 0; j < stickerIds8.length; ++j) {
            int k = stickerIds8[j];
            Log.d("contdada " + j, "k:asasas " + k);
            // Each pass creates a new StickerItem object, so no item is shared between lists even
            // where ids repeat.
            this.stickerItem = new StickerItem(j, "Stickers", k, k);
            this.stickers8.add(this.stickerItem);
        }


    }

    /**
     * From stickerIds9 into stickers9, with the same 24 threshold.
     */
    private void loadbgs8() {
        if (this.stickers9.size() >= 24) {
            this.stickers9.clear();
        }

        for (int j = 0; j < stickerIds9.length; ++j) {
            int k = stickerIds9[j];
            Log.d("contdada " + j, "k:asasas " + k);
            // j = 12 maps to monster_13.
            this.stickerItem = new StickerItem(j, "Stickers", k, k);
            this.stickers9.add(this.stickerItem);
        }


    }

    /**
     * From stickerIds10 into stickers10, with the same 24 threshold.
     */
    private void loadbgs9() {
        if (this.stickers10.size() >= 24) {
            this.stickers10.clear();
        }

        for (int j = 0; j < stickerIds10.length; ++j) {
            // j = 2 reads snap_flower_crown_3 because the array skips one number, so from here on
            // the index runs one below the name's number and j = 23 reads snap_flower_crown_24.
            int k = stickerIds10[j];
            Log.d("contdada " + j, "k:asasas " + k);
            this.stickerItem = new StickerItem(j, "Stickers", k, k);
            this.stickers10.add(this.stickerItem);
        }


    }

    /**
     * From stickerIds11 into stickers11, with the same 24 threshold.
     */
    private void loadbgs10() {
        if (this.stickers11.size() >= 24) {
            this.stickers11.clear();
        }

        for (int j = 0; j < stickerIds11.length; ++j) {
            int k = stickerIds11[j];
            Log.d("contdada " + j, "k:asasas " + k);
            // j = 22 and j = 23 both read tb_28, so two items in stickers11 share one drawable id
            // and differ only in index.
            this.stickerItem = new StickerItem(j, "Stickers", k, k);
            this.stickers11.add(this.stickerItem);
        }


    }

    /**
     * From stickerIds12 into stickers12, with the same 24 threshold.
     */
    private void loadbgs11() {
        if (this.stickers12.size() >= 24) {
            this.stickers12.clear();
        }

        for (int j = 0; j < stickerIds12.length; ++j) {
            int k = stickerIds12[j];
            Log.d("contdada " + j, "k:asasas " + k);
            // j = 0 is wig_01 and the two stay in step up to j = 23, which is wig_24.
            this.stickerItem = new StickerItem(j, "Stickers", k, k);
            this.stickers12.add(this.stickerItem);
        }


    }

    /**
     * From stickerIds13 into stickers13, with the same 24 threshold.
     */
    private void loadbgs12() {
        if (this.stickers13.size() >= 24) {
            this.stickers13.clear();
        }

        for (int j = 0; j < stickerIds13.length; ++j) {
            int k = stickerIds13[j];
            Log.d("contdada " + j, "k:asasas " + k);
            // The label stays "Stickers" here as in every category, so items carry no per-category
            // label.
            this.stickerItem = new StickerItem(j, "Stickers", k, k);
            this.stickers13.add(this.stickerItem);
        }


    }

    /**
     * From stickerIds14 into stickers14, with the same 24 threshold.
     */
    private void loadbgs13() {
        if (this.stickers14.size() >= 24) {
            this.stickers14.clear();
        }

        for (int j = 0; j < stickerIds14.length; ++j) {
            int k = stickerIds14[j];
            Log.d("contdada " + j, "k:asasas " + k);
            // One item per veh id, 24 items in all for stickers14.
            this.stickerItem = new StickerItem(j, "Stickers", k, k);
            this.stickers14.add(this.stickerItem);
        }


    }

    /**
     * From stickerIds15 into stickers15, with the same 24 threshold.
     */
    private void loadbgs14() {
        if (this.stickers15.size() >= 24) {
            this.stickers15.clear();
        }

        for (int j = 0; j < stickerIds15.length; ++j) {
            int k = stickerIds15[j];
            Log.d("contdada " + j, "k:asasas " + k);
            // j = 0 is birth1 and j = 23 is birth24.
            this.stickerItem = new StickerItem(j, "Stickers", k, k);
            this.stickers15.add(this.stickerItem);
        }


    }

    /**
     * From stickerIds16 into stickers16, with the same 24 threshold.
     */
    private void loadbgs15() {
        if (this.stickers16.size() >= 24) {
            this.stickers16.clear();
        }

        for (int j = 0; j < stickerIds16.length; ++j) {
            int k = stickerIds16[j];
            Log.d("contdada " + j, "k:asasas " + k);
            // j = 0 is bird1 and j = 23 is bird24.
            this.stickerItem = new StickerItem(j, "Stickers", k, k);
            this.stickers16.add(this.stickerItem);
        }


    }

    /**
     * From stickerIds17 into stickers17, with the same 24 threshold.
     */
    private void loadbgs16() {
        if (this.stickers17.size() >= 24) {
            this.stickers17.clear();
        }

        for (int j = 0; j < stickerIds17.length; ++j) {
            int k = stickerIds17[j];
            Log.d("contdada " + j, "k:asasas " + k);
            // One item per cf id, built in array order.
            this.stickerItem = new StickerItem(j, "Stickers", k, k);
            this.stickers17.add(this.stickerItem);
        }


    }

    /**
     * From stickerIds18 into stickers18, with the same 24 threshold.
     */
    private void loadbgs17() {
        if (this.stickers18.size() >= 24) {
            this.stickers18.clear();
        }

        for (int j = 0; j < stickerIds18.length; ++j) {
            int k = stickerIds18[j];
            Log.d("contdada " + j, "k:asasas " + k);
            // One item per gm id, built in array order.
            this.stickerItem = new StickerItem(j, "Stickers", k, k);
            this.stickers18.add(this.stickerItem);
        }


    }

    /**
     * From stickerIds19 into stickers19, with the same 24 threshold.
     */
    private void loadbgs18() {
        if (this.stickers19.size() >= 24) {
            this.stickers19.clear();
        }

        for (int j = 0; j < stickerIds19.length; ++j) {
            int k = stickerIds19[j];
            Log.d("contdada " + j, "k:asasas " + k);
            // One item per mi id, built in array order.
            this.stickerItem = new StickerItem(j, "Stickers", k, k);
            this.stickers19.add(this.stickerItem);
        }


    }

    /**
     * From stickerIds20 into stickers20, with the same 24 threshold.
     */
    private void loadbgs19() {
        if (this.stickers20.size() >= 24) {
            this.stickers20.clear();
        }

        for (int j = 0; j < stickerIds20.length; ++j) {
            int k = stickerIds20[j];
            Log.d("contdada " + j, "k:asasas " + k);
            // The last item built here is also the one left in the stickerItem field after
            // onCreate.
            this.stickerItem = new StickerItem(j, "Stickers", k, k);
            this.stickers20.add(this.stickerItem);
        }


    }


    /**
     * Builds the adapter for m_Recycler1 from stickers1 and the shared native ad list. initEvent
     * reads bg_ofline, so it must run after the assignment, or the listener lands on the previous
     * adapter.
     */
    public void offlinebg_views() {
        // The activity, stickers1 and mNativeAds are passed by reference, so the adapter holds the
        // same list objects this class keeps.
        this.bg_ofline = new StickerGridAdapter(this.context, this.stickers1, this.mNativeAds);
        // A fresh manager per grid is needed: a LayoutManager can belong to only one RecyclerView,
        // and RecyclerView throws if it is given one already attached to another. This replaces
        // the manager set in onCreate.
        StaggeredGridLayoutManager gallaryLayout1 = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        this.m_Recycler1.setLayoutManager(gallaryLayout1);
        // True on every device at API 16 and later; clearing the background lets the layout behind
        // the grid show through.
        if (Build.VERSION.SDK_INT >= 16) {
            this.m_Recycler1.setBackground((Drawable) null);
        }

        // bg_ofline now refers to m_Recycler1's adapter until offlinebg_views1 replaces it.
        this.m_Recycler1.setAdapter(this.bg_ofline);
        this.initEvent();
    }

    /**
     * Adapter for m_Recycler2 from stickers2; initEvent follows the assignment for the same reason
     * as in offlinebg_views.
     */
    public void offlinebg_views1() {
        this.bg_ofline = new StickerGridAdapter(this.context, this.stickers2, this.mNativeAds);
        StaggeredGridLayoutManager gallaryLayout1 = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        this.m_Recycler2.setLayoutManager(gallaryLayout1);
        if (Build.VERSION.SDK_INT >= 16) {
            this.m_Recycler2.setBackground((Drawable) null);
        }

        // bg_ofline now refers to m_Recycler2's adapter until offlinebg_views2 replaces it.
        this.m_Recycler2.setAdapter(this.bg_ofline);
        this.initEvent();
    }

    /**
     * Adapter for m_Recycler3 from stickers3; listener attached after the assignment.
     */
    public void offlinebg_views2() {
        this.bg_ofline = new StickerGridAdapter(this.context, this.stickers3, this.mNativeAds);
        StaggeredGridLayoutManager gallaryLayout1 = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        this.m_Recycler3.setLayoutManager(gallaryLayout1);
        if (Build.VERSION.SDK_INT >= 16) {
            this.m_Recycler3.setBackground((Drawable) null);
        }

        // bg_ofline now refers to m_Recycler3's adapter until offlinebg_views3 replaces it.
        this.m_Recycler3.setAdapter(this.bg_ofline);
        this.initEvent();
    }

    /**
     * Adapter for m_Recycler4 from stickers4; listener attached after the assignment.
     */
    public void offlinebg_views3() {
        this.bg_ofline = new StickerGridAdapter(this.context, this.stickers4, this.mNativeAds);
        StaggeredGridLayoutManager gallaryLayout1 = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        this.m_Recycler4.setLayoutManager(gallaryLayout1);
        if (Build.VERSION.SDK_INT >= 16) {
            this.m_Recycler4.setBackground((Drawable) null);
        }

        // bg_ofline now refers to m_Recycler4's adapter until offlinebg_views4 replaces it.
        this.m_Recycler4.setAdapter(this.bg_ofline);
        this.initEvent();
    }

    /**
     * Adapter for m_Recycler5 from stickers5; listener attached after the assignment.
     */
    public void offlinebg_views4() {
        this.bg_ofline = new StickerGridAdapter(this.context, this.stickers5, this.mNativeAds);
        StaggeredGridLayoutManager gallaryLayout1 = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        this.m_Recycler5.setLayoutManager(gallaryLayout1);
        if (Build.VERSION.SDK_INT >= 16) {
            this.m_Recycler5.setBackground((Drawable) null);
        }

        // bg_ofline now refers to m_Recycler5's adapter until offlinebg_views5 replaces it.
        this.m_Recycler5.setAdapter(this.bg_ofline);
        this.initEvent();
    }

    /**
     * Adapter for m_Recycler6 from stickers6; listener attached after the assignment.
     */
    public void offlinebg_views5() {
        this.bg_ofline = new StickerGridAdapter(this.context, this.stickers6, this.mNativeAds);
        StaggeredGridLayoutManager gallaryLayout1 = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        this.m_Recycler6.setLayoutManager(gallaryLayout1);
        if (Build.VERSION.SDK_INT >= 16) {
            this.m_Recycler6.setBackground((Drawable) null);
        }

        // bg_ofline now refers to m_Recycler6's adapter until offlinebg_views6 replaces it.
        this.m_Recycler6.setAdapter(this.bg_ofline);
        this.initEvent();
    }

    /**
     * Adapter for m_Recycler7 from stickers7; listener attached after the assignment.
     */
    public void offlinebg_views6() {
        this.bg_ofline = new StickerGridAdapter(this.context, this.stickers7, this.mNativeAds);
        StaggeredGridLayoutManager gallaryLayout1 = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        this.m_Recycler7.setLayoutManager(gallaryLayout1);
        if (Build.VERSION.SDK_INT >= 16) {
            this.m_Recycler7.setBackground((Drawable) null);
        }

        // bg_ofline now refers to m_Recycler7's adapter until offlinebg_views7 replaces it.
        this.m_Recycler7.setAdapter(this.bg_ofline);
        this.initEvent();
    }

    /**
     * Adapter for m_Recycler8 from stickers8; listener attached after the assignment.
     */
    public void offlinebg_views7() {
        this.bg_ofline = new StickerGridAdapter(this.context, this.stickers8, this.mNativeAds);
        StaggeredGridLayoutManager gallaryLayout1 = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        this.m_Recycler8.setLayoutManager(gallaryLayout1);
        if (Build.VERSION.SDK_INT >= 16) {
            this.m_Recycler8.setBackground((Drawable) null);
        }

        // bg_ofline now refers to m_Recycler8's adapter until offlinebg_views8 replaces it.
        this.m_Recycler8.setAdapter(this.bg_ofline);
        this.initEvent();
    }

    /**
     * Adapter for m_Recycler9 from stickers9; listener attached after the assignment.
     */
    public void offlinebg_views8() {
        this.bg_ofline = new StickerGridAdapter(this.context, this.stickers9, this.mNativeAds);
        StaggeredGridLayoutManager gallaryLayout1 = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        this.m_Recycler9.setLayoutManager(gallaryLayout1);
        if (Build.VERSION.SDK_INT >= 16) {
            this.m_Recycler9.setBackground((Drawable) null);
        }

        // bg_ofline now refers to m_Recycler9's adapter until offlinebg_views9 replaces it.
        this.m_Recycler9.setAdapter(this.bg_ofline);
        this.initEvent();
    }

    /**
     * Adapter for m_Recycler10 from stickers10; listener attached after the assignment.
     */
    public void offlinebg_views9() {
        this.bg_ofline = new StickerGridAdapter(this.context, this.stickers10, this.mNativeAds);
        StaggeredGridLayoutManager gallaryLayout1 = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        this.m_Recycler10.setLayoutManager(gallaryLayout1);
        if (Build.VERSION.SDK_INT >= 16) {
            this.m_Recycler10.setBackground((Drawable) null);
        }

        // bg_ofline now refers to m_Recycler10's adapter until offlinebg_views10 replaces it.
        this.m_Recycler10.setAdapter(this.bg_ofline);
        this.initEvent();
    }

    /**
     * Adapter for m_Recycler11 from stickers11; listener attached after the assignment.
     */
    public void offlinebg_views10() {
        this.bg_ofline = new StickerGridAdapter(this.context, this.stickers11, this.mNativeAds);
        StaggeredGridLayoutManager gallaryLayout1 = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        this.m_Recycler11.setLayoutManager(gallaryLayout1);
        if (Build.VERSION.SDK_INT >= 16) {
            this.m_Recycler11.setBackground((Drawable) null);
        }

        // bg_ofline now refers to m_Recycler11's adapter until offlinebg_views11 replaces it.
        this.m_Recycler11.setAdapter(this.bg_ofline);
        this.initEvent();
    }

    /**
     * Adapter for m_Recycler12 from stickers12; listener attached after the assignment.
     */
    public void offlinebg_views11() {
        this.bg_ofline = new StickerGridAdapter(this.context, this.stickers12, this.mNativeAds);
        StaggeredGridLayoutManager gallaryLayout1 = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        this.m_Recycler12.setLayoutManager(gallaryLayout1);
        if (Build.VERSION.SDK_INT >= 16) {
            this.m_Recycler12.setBackground((Drawable) null);
        }

        // bg_ofline now refers to m_Recycler12's adapter until offlinebg_views12 replaces it.
        this.m_Recycler12.setAdapter(this.bg_ofline);
        this.initEvent();
    }

    /**
     * Adapter for m_Recycler13 from stickers13; listener attached after the assignment.
     */
    public void offlinebg_views12() {
        this.bg_ofline = new StickerGridAdapter(this.context, this.stickers13, this.mNativeAds);
        StaggeredGridLayoutManager gallaryLayout1 = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        this.m_Recycler13.setLayoutManager(gallaryLayout1);
        if (Build.VERSION.SDK_INT >= 16) {
            this.m_Recycler13.setBackground((Drawable) null);
        }

        // bg_ofline now refers to m_Recycler13's adapter until offlinebg_views13 replaces it.
        this.m_Recycler13.setAdapter(this.bg_ofline);
        this.initEvent();
    }

    /**
     * Adapter for m_Recycler14 from stickers14; listener attached after the assignment.
     */
    public void offlinebg_views13() {
        this.bg_ofline = new StickerGridAdapter(this.context, this.stickers14, this.mNativeAds);
        StaggeredGridLayoutManager gallaryLayout1 = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        this.m_Recycler14.setLayoutManager(gallaryLayout1);
        if (Build.VERSION.SDK_INT >= 16) {
            this.m_Recycler14.setBackground((Drawable) null);
        }

        // bg_ofline now refers to m_Recycler14's adapter until offlinebg_views14 replaces it.
        this.m_Recycler14.setAdapter(this.bg_ofline);
        this.initEvent();
    }

    /**
     * Adapter for m_Recycler15 from stickers15; listener attached after the assignment.
     */
    public void offlinebg_views14() {
        this.bg_ofline = new StickerGridAdapter(this.context, this.stickers15, this.mNativeAds);
        StaggeredGridLayoutManager gallaryLayout1 = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        this.m_Recycler15.setLayoutManager(gallaryLayout1);
        if (Build.VERSION.SDK_INT >= 16) {
            this.m_Recycler15.setBackground((Drawable) null);
        }

        // bg_ofline now refers to m_Recycler15's adapter until offlinebg_views15 replaces it.
        this.m_Recycler15.setAdapter(this.bg_ofline);
        this.initEvent();
    }

    /**
     * Adapter for m_Recycler16 from stickers16; listener attached after the assignment.
     */
    public void offlinebg_views15() {
        this.bg_ofline = new StickerGridAdapter(this.context, this.stickers16, this.mNativeAds);
        StaggeredGridLayoutManager gallaryLayout1 = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        this.m_Recycler16.setLayoutManager(gallaryLayout1);
        if (Build.VERSION.SDK_INT >= 16) {
            this.m_Recycler16.setBackground((Drawable) null);
        }

        // bg_ofline now refers to m_Recycler16's adapter until offlinebg_views16 replaces it.
        this.m_Recycler16.setAdapter(this.bg_ofline);
        this.initEvent();
    }

    /**
     * Adapter for m_Recycler17 from stickers17; listener attached after the assignment.
     */
    public void offlinebg_views16() {
        this.bg_ofline = new StickerGridAdapter(this.context, this.stickers17, this.mNativeAds);
        StaggeredGridLayoutManager gallaryLayout1 = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        this.m_Recycler17.setLayoutManager(gallaryLayout1);
        if (Build.VERSION.SDK_INT >= 16) {
            this.m_Recycler17.setBackground((Drawable) null);
        }

        // bg_ofline now refers to m_Recycler17's adapter until offlinebg_views17 replaces it.
        this.m_Recycler17.setAdapter(this.bg_ofline);
        this.initEvent();
    }

    /**
     * Adapter for m_Recycler18 from stickers18; listener attached after the assignment.
     */
    public void offlinebg_views17() {
        this.bg_ofline = new StickerGridAdapter(this.context, this.stickers18, this.mNativeAds);
        StaggeredGridLayoutManager gallaryLayout1 = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        this.m_Recycler18.setLayoutManager(gallaryLayout1);
        if (Build.VERSION.SDK_INT >= 16) {
            this.m_Recycler18.setBackground((Drawable) null);
        }

        // bg_ofline now refers to m_Recycler18's adapter until offlinebg_views18 replaces it.
        this.m_Recycler18.setAdapter(this.bg_ofline);
        this.initEvent();
    }

    /**
     * Adapter for m_Recycler19 from stickers19; listener attached after the assignment.
     */
    public void offlinebg_views18() {
        this.bg_ofline = new StickerGridAdapter(this.context, this.stickers19, this.mNativeAds);
        StaggeredGridLayoutManager gallaryLayout1 = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        this.m_Recycler19.setLayoutManager(gallaryLayout1);
        if (Build.VERSION.SDK_INT >= 16) {
            this.m_Recycler19.setBackground((Drawable) null);
        }

        // bg_ofline now refers to m_Recycler19's adapter until offlinebg_views19 replaces it.
        this.m_Recycler19.setAdapter(this.bg_ofline);
        this.initEvent();
    }

    /**
     * Adapter for m_Recycler20 from stickers20; listener attached after the assignment.
     */
    public void offlinebg_views19() {
        this.bg_ofline = new StickerGridAdapter(this.context, this.stickers20, this.mNativeAds);
        StaggeredGridLayoutManager gallaryLayout1 = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        this.m_Recycler20.setLayoutManager(gallaryLayout1);
        if (Build.VERSION.SDK_INT >= 16) {
            this.m_Recycler20.setBackground((Drawable) null);
        }

        // Nothing replaces bg_ofline after this, so it keeps m_Recycler20's adapter for the rest
        // of the activity.
        this.m_Recycler20.setAdapter(this.bg_ofline);
        this.initEvent();
    }

    /**
     * Registers a click listener on the adapter bg_ofline points at when this runs. Every path
     * through the listener ends in addBgItem, which finishes the activity; the only choice is
     * whether a loading dialog and an interstitial come first.
     */
    private void initEvent() {
        this.bg_ofline.setOnItemClickListener(new StickerGridAdapter.OnRecyclerViewItemClickListener() {
            // resid is the drawable id the adapter reports for the tapped item; it is captured as
            // final because the timer and ad callbacks use it later.
            public void onItemClick(View view, final int resid, int index) {
                // Ids that are not a multiple of 6 are returned at once. Example: resid 19 gives
                // remainder 1 and returns directly; resid 18 gives 0 and goes on to the connection
                // check.
                if ((resid % 6) != 0) {
                    StickerActivity1.this.addBgItem(resid);
                } else if (InternetConnection.checkConnection(StickerActivity1.this)) {
                    final Dialog addialog = new Dialog(StickerActivity1.this);
                    // 1 is the value of Window.FEATURE_NO_TITLE, and like any window feature it
                    // must be requested before setContentView.
                    addialog.requestWindowFeature(1);
                    addialog.setContentView(R.layout.adsloading);
                    // A transparent window background, so only the adsloading layout's own drawing
                    // appears.
                    addialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    // Outside taps do not close it; the callbacks below close it with cancel.
                    addialog.setCanceledOnTouchOutside(false);
                    // A timer left from an earlier tap is cancelled, so its onFinish never runs
                    // and cannot return a different sticker.
                    if (StickerActivity1.this.countDownTimer != null) {
                        StickerActivity1.this.countDownTimer.cancel();
                    }

                    // Runs for timerMilliseconds1 (3000 ms) with 50 ms ticks; everything happens
                    // in onFinish.
                    StickerActivity1.this.countDownTimer = new CountDownTimer(StickerActivity1.this.timerMilliseconds1, 50L) {
                        public void onTick(long millisUntilFinished) {
                        }

                        public void onFinish() {
                            // The field is read when the timer ends, so an ad that finished
                            // loading during the wait is used.
                            if (StickerActivity1.this.mInterstitialAd != null) {
                                // Shows the ad over this activity; the sticker is returned only
                                // once the ad closes or fails to show.
                                StickerActivity1.this.mInterstitialAd.show(Objects.requireNonNull(StickerActivity1.this));
                                StickerActivity1.this.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // After the ad is dismissed the sticker is returned and
                                        // the dialog closed. addBgItem calls finish first, so the
                                        // cancel runs while the activity is already finishing.
                                        StickerActivity1.this.addBgItem(resid);
                                        addialog.cancel();
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                        // A failed show still returns the sticker, so the tap is
                                        // not lost.
                                        StickerActivity1.this.addBgItem(resid);
                                        addialog.cancel();
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        // Starts loading the next interstitial as soon as this one
                                        // is on screen; mInterstitialAd is replaced when that load
                                        // completes.
                                        StickerActivity1.this.initInterstitialAd();
                                    }
                                });
                            } else {
                                // No ad was ready: the sticker is returned at once and a new load
                                // starts.
                                StickerActivity1.this.addBgItem(resid);
                                addialog.cancel();
                                StickerActivity1.this.initInterstitialAd();
                            }
                        }
                    };
                    // The timer starts first and then the dialog shows, so the dialog covers the
                    // whole wait.
                    StickerActivity1.this.countDownTimer.start();
                    addialog.show();
                } else {
                    // No connection: no dialog and no timer; the sticker is returned at once.
                    StickerActivity1.this.addBgItem(resid);
                }
            }
        });
    }

    /**
     * Opens the capture chooser with request code 1, the same code the gallery pick uses, so both
     * end in the same onActivityResult branch.
     */
    public void onCamera() {
        this.startActivityForResult(this.getPickImageChooserIntent(), REQUEST_TAKE_PHOTO);
    }

    /**
     * Opens the gallery pick with request code 1.
     */
    public void onGallery() {
        this.startActivityForResult(this.getPickImageChooserIntentgallery(), REQUEST_TAKE_PHOTO);
    }

    /**
     * Returns a plain ACTION_PICK intent over external images. Its result data carries the picked
     * content Uri and an action that is not capture, so getPickImageResultUri returns that Uri.
     */
    public Intent getPickImageChooserIntentgallery() {
        this.getCaptureImageOutputUri();

        return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    /**
     * Builds a chooser over every activity that handles ACTION_IMAGE_CAPTURE, each pointed at the
     * shared output Uri when there is one. The last capture intent becomes the main intent unless
     * one targets DocumentsActivity; the rest go in as EXTRA_INITIAL_INTENTS. Example: with
     * capture apps A and B and no DocumentsActivity, B is the main intent and A is offered as an
     * extra choice.
     */
    public Intent getPickImageChooserIntent() {
        Uri outputFileUri = this.getCaptureImageOutputUri();
        List<Intent> allIntents = new ArrayList();
        PackageManager packageManager = this.getPackageManager();
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
        Intent intent;
        // The for header appends each intent after its body has set it up, so every ResolveInfo
        // yields exactly one explicit intent.
        for (Iterator camIterator = listCam.iterator(); camIterator.hasNext(); allIntents.add(intent)) {
            ResolveInfo resolveInfo = (ResolveInfo) camIterator.next();
            intent = new Intent(captureIntent);
            // Component and package make each copy explicit, so it opens that one app instead of
            // asking again.
            intent.setComponent(new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name));
            intent.setPackage(resolveInfo.activityInfo.packageName);
            if (outputFileUri != null) {
                // EXTRA_OUTPUT tells the camera app to write the full-size photo to this file
                // instead of returning only a small thumbnail in the result.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
            }
        }

        // Defaults to the last intent in the list; the loop below may pick another one.
        Intent mainIntent = allIntents.get(allIntents.size() - 1);
        Iterator intentIterator = allIntents.iterator();

        while (intentIterator.hasNext()) {
            intent = (Intent) intentIterator.next();
            // Every intent in the list had its component set above, so getComponent is not null
            // here.
            if (intent.getComponent().getClassName().equals("com.android.documentsui.DocumentsActivity")) {
                mainIntent = intent;
                break;
            }
        }

        // Removed so the main choice is not listed a second time among the extra choices.
        allIntents.remove(mainIntent);
        Intent chooserIntent = Intent.createChooser(mainIntent, "Select source");
        // The chooser reads EXTRA_INITIAL_INTENTS as a Parcelable array, hence the conversion.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, allIntents.toArray(new Parcelable[allIntents.size()]));
        return chooserIntent;
    }

    /**
     * Maps a fixed file in the external cache to a content Uri through the FileProvider with this
     * authority. The authority must match a provider declared for the app, and getUriForFile
     * throws IllegalArgumentException when the path is outside that provider's configured paths.
     * Returns null when there is no external cache directory.
     */
    private Uri getCaptureImageOutputUri() {
        File cacheDir = this.getExternalCacheDir();
        if (cacheDir != null) {
            // The same file on every call, so a new capture overwrites the previous one.
            return FileProvider.getUriForFile(this, "com.Altator.GardenPhotoeditor", new File(cacheDir.getPath(), " img.jpg"));
        }

        return null;
    }

    /**
     * Decodes the drawable at full resolution, encodes it as PNG, puts the bytes in the result
     * under "image" and finishes. The cache is cleared first.
     */
    private void addBgItem(int resid) {
        // Clears the internal cache from getCacheDir, not the external cache that holds the
        // capture file.
        this.deleteCache(this.context);
        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), resid);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect; transparency in the sticker is
        // kept.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] byteArray = stream.toByteArray();
        Intent data = new Intent();
        // The whole PNG travels inside the result Intent; unlike addBgItem1, nothing here limits
        // its size.
        data.putExtra("image", byteArray);
        this.setResult(RESULT_OK, data);
        // Ends the picker so the caller receives this result.
        this.finish();
    }

    /**
     * Same return path as addBgItem, but for the bitmap the cut dialog produced, so no resource
     * decode is needed. A cut-out longer than CUT_MAX_SIZE is scaled down first, so its PNG fits
     * in the result Intent (the binder buffer holds 1 MB).
     */
    private void addBgItem1(Bitmap bitmap) {
        this.deleteCache(this.context);
        // Example: a 1200x900 cut has a longest side of 1200, which is over 400, so it is scaled
        // to 400x300; a 400x300 cut passes unchanged.
        if (Math.max(bitmap.getWidth(), bitmap.getHeight()) > CUT_MAX_SIZE) {
            bitmap = this.getResizedBitmap(bitmap, CUT_MAX_SIZE);
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] byteArray = stream.toByteArray();
        Intent data = new Intent();
        data.putExtra("image", byteArray);
        this.setResult(RESULT_OK, data);
        this.finish();
    }

    /**
     * Deletes the app's internal cache directory recursively, the directory included. Any
     * exception is caught and ignored, so a failed clear does not stop the sticker from being
     * returned.
     */
    public void deleteCache(Context context) {
        try {
            File cacheDir = context.getCacheDir();
            this.deleteDir(cacheDir);
        } catch (Exception e) {
        }

    }

    /**
     * Depth-first: children are deleted before their directory, because File.delete removes only
     * empty directories. It returns false at the first failed delete and leaves the remaining
     * entries in place; a null or missing path also gives false.
     */
    public boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();

            for (int i = 0; i < children.length; ++i) {
                // Recurses into each child, so nested directories are emptied before their parent
                // is removed.
                boolean success = this.deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }

            return dir.delete();
        } else {
            // Plain files are deleted directly; anything that is neither a file nor a directory
            // gives false.
            return dir != null && dir.isFile() ? dir.delete() : false;
        }
    }

    /**
     * Scales the bitmap so its longer side equals maxSize, keeping the aspect ratio with truncated
     * sizes. It also enlarges bitmaps smaller than maxSize; addBgItem1 calls it only when a side
     * is over the limit.
     */
    public Bitmap getResizedBitmap(Bitmap bm, int maxSize) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        // Width over height as a float; for example 800x600 gives about 1.333 and 600x1200 gives
        // 0.5.
        float bitmapRatio = (float) width / (float) height;
        // Landscape: 800x600 with maxSize 400 becomes width 400 and height (int) (400 / 1.333) =
        // 300.
        if (bitmapRatio > 1.0F) {
            width = maxSize;
            height = (int) ((float) maxSize / bitmapRatio);
        } else {
            // Portrait or square: 600x1200 becomes height 400 and width (int) (400 * 0.5) = 200; a
            // square becomes 400x400.
            height = maxSize;
            width = (int) ((float) maxSize * bitmapRatio);
        }

        // Filtering is on, which smooths the result when downscaling.
        return Bitmap.createScaledBitmap(bm, width, height, true);
    }


    /**
     * Handles every request code; only RESULT_OK (-1) goes on. The image is loaded at full size
     * into the static Const.stibmp and passed to the cut dialog through the static
     * CutActivityDialog.freecrop. If getBitmap throws IOException, the dialog does not open.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // When data is null, as when a camera writes to EXTRA_OUTPUT, this falls back to the
            // capture file's Uri.
            Uri imageUri = this.getPickImageResultUri(data);

            try {
                // getBitmap decodes the image at full resolution; only the finished cut is
                // downsized later, in addBgItem1.
                Const.stibmp = MediaStore.Images.Media.getBitmap(this.getContentResolver(), imageUri);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }

            CutActivityDialog.freecrop = Const.stibmp;
            // initView runs on every pick after freecrop is set, and before show.
            this.mCutActivityDialog.initView();
            this.mCutActivityDialog.show();
        }
    }


    /**
     * Picks where the image is. A null intent or null data gives the capture Uri; data whose
     * action is ACTION_IMAGE_CAPTURE also gives the capture Uri; any other action, including none,
     * gives data.getData(), as for a gallery pick.
     */
    public Uri getPickImageResultUri(Intent data) {
        boolean isCamera = true;
        if (data != null && data.getData() != null) {
            String action = data.getAction();
            isCamera = action != null && action.equals(MediaStore.ACTION_IMAGE_CAPTURE);
        }

        return isCamera ? this.getCaptureImageOutputUri() : data.getData();
    }
    /**
     * Asks the runtime to run pending finalizers and collect garbage; these calls are hints that
     * the runtime may ignore.
     */
    public void freeMemory() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();

    }

    /**
     * Holds the column calculation used in onCreate.
     */
    public static class Utility {
        public static int calculateNoOfColumns(Context context) {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            // Pixels divided by density give dp, and each column is taken as 100 dp. Example: 1440
            // px at density 3.5 is about 411 dp, giving 4 columns.
            return (int) ((float) displayMetrics.widthPixels / displayMetrics.density / 100.0F);
        }
    }

    /**
     * Tells a Wi-Fi or mobile connection apart from having none; initEvent uses it to decide
     * whether the ad path may run.
     */
    public static class InternetConnection {


        public static boolean checkConnection(Context context) {
            boolean flag = false;
            // getSystemService needs the ACCESS_NETWORK_STATE permission for the network queries
            // below.
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            // null when there is no active network, which leaves flag false.
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

            if (networkInfo != null) {

                // Only these two types count; an active network of another type, such as Ethernet,
                // gives false.
                if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) flag = true;

                else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) flag = true;
            }
            return flag;
        }

    }
}
