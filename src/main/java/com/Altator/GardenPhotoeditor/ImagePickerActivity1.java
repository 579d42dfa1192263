/*
 * Lets the user pick photos from the device's image collection, grouped into one album per folder,
 * and hands the chosen file paths to VeevCollageActivity. Once read-storage access is granted,
 * GetItemAlbum queries MediaStore off the main thread and fills dataAlbum. It then opens the first
 * album through showListAlbum, whose GetItemListAlbum lists that folder's image files into
 * dataListPhoto. The adapters call back into onItemAlbumClick and onItemListAlbumClick; the second
 * adds to the static listItemSelect and to a horizontal strip of thumbnails, up to limitImageMax,
 * and Done requires at least limitImageMin picks. Two sort dialogs reorder albums or photos, some
 * on the main thread and the rest on a copy in an AsyncTask while the progress dialog pd is shown;
 * Back asks first, may show an interstitial ad, empties the cache directory and returns to
 * MainActivity1.
 */
package com.Altator.GardenPhotoeditor;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.Altator.GardenPhotoeditor.adapter.AlbumAdapter1;
import com.Altator.GardenPhotoeditor.adapter.ListAlbumAdapter1;
import com.Altator.GardenPhotoeditor.interfaces.IHandler;
import com.Altator.GardenPhotoeditor.interfaces.OnAlbum;
import com.Altator.GardenPhotoeditor.interfaces.OnListAlbum;
import com.Altator.GardenPhotoeditor.model.ImageModel;
import com.Altator.GardenPhotoeditor.util.Constants;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Serves as the click listener for Done and as the OnAlbum and OnListAlbum callback target that
 * the two grid adapters report taps to.
 */
public class ImagePickerActivity1 extends AppCompatActivity implements View.OnClickListener, OnAlbum, OnListAlbum {

	/**
	 * Extra key under which done() puts the selected file paths, in selection order, for
	 * VeevCollageActivity.
	 */
	public static final String KEY_DATA_RESULT = "KEY_DATA_RESULT";
    /**
     * Keys read from the starting intent's extras to set the maximum and minimum number of photos
     * the user may pick.
     */
    public static final String KEY_LIMIT_MAX_IMAGE = "KEY_LIMIT_MAX_IMAGE";
    public static final String KEY_LIMIT_MIN_IMAGE = "KEY_LIMIT_MIN_IMAGE";
    private AdRequest adRequest;
    private InterstitialAd mInterstitialAd;
    LinearLayout banner_container;
    public static final int PICKER_REQUEST_CODE = 1001;
    public static final int PICKER_REQUEST_CODE1 = 1005;

    /**
     * Request code for the read-storage request, matched again in onRequestPermissionsResult.
     */
    private static final int READ_STORAGE_CODE = 1001;
    private static final int WRITE_STORAGE_CODE = 1002;

    /**
     * Static, so a launch whose intent has no extras keeps the value set by an earlier launch in
     * the same process.
     */
    public static int limitImageMax = 30;
    /**
     * Static and recreated empty in each onCreate; holds the picks in the order they were made,
     * matching the order of the thumbnails in layoutListItemSelect.
     */
    public static ArrayList<ImageModel> listItemSelect;
    ArrayList<String> pathList;
    ImageView btnBack, btnDone;

    RelativeLayout header;
    LinearLayout footer;
    private ProgressBar progress;
    GridView gridViewAlbum, gridViewListAlbum;
    /**
     * One entry per image folder: name is the bucket name, pathFolder the folder path ending in
     * "/", pathFile the first file of that folder seen in the scan.
     */
    ArrayList<ImageModel> dataAlbum = new ArrayList<>();
    /**
     * Photos of the album currently shown; the photo grid's adapter is built on this same list
     * object, so changes to it appear after a notify or rebuild.
     */
    ArrayList<ImageModel> dataListPhoto = new ArrayList<>();
    TextView txtTotalImage;
    LinearLayout layoutListItemSelect;
    HorizontalScrollView horizontalScrollView;

    AlbumAdapter1 albumAdapter;
    ListAlbumAdapter1 listAlbumAdapter;
    int deleteButtonSize, selectedItemSize;
    /**
     * Holds the most recently built sort dialog; each choice listener dismisses the dialog through
     * this field, which is assigned before the dialog is shown.
     */
    AlertDialog sortDialog;
    /**
     * Dismisses pd when any message arrives; handlerDoWork is the way to send one.
     */
    private Handler mHandler;
    private ProgressDialog pd;
    int limitImageMin = 2;
    /**
     * Index into array_sort_value; starts at 0, the name sort.
     */
    private int sortChoice = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_picker1);

        // Ask permission
        if (isPermissionGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            // onPostExecute of this task uses albumAdapter and gridViewAlbum, which are assigned
            // further down; it runs on the main thread after onCreate returns, so both are set by
            // then.
            new GetItemAlbum().execute();
        } else {
            // Without access the scan starts from onRequestPermissionsResult instead, or the
            // activity closes if access is refused.
            requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE, READ_STORAGE_CODE);
        }
        initInterstitialAd();

        // Reset here because the list is static and would otherwise carry picks over from an
        // earlier instance.
        listItemSelect = new ArrayList<>();
        pathList = new ArrayList<>();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            limitImageMax = bundle.getInt(KEY_LIMIT_MAX_IMAGE, 30);
            limitImageMin = bundle.getInt(KEY_LIMIT_MIN_IMAGE, 2);
            // finish() does not stop the rest of onCreate, so the views are still set up before
            // the activity closes; for example, min 5 with max 3 closes it.
            if (limitImageMin > limitImageMax) {
				finish();
            }
            // A minimum below 1, such as 0, also closes the activity.
            if (limitImageMin < 1) {
				finish();
            }
        }
        DisplayMetrics metrics = getDisplayInfo(this);
        // Thumbnail size is 25% of screen height, then 80% of that, and the delete button is 25%
        // of the thumbnail: height 1920 gives 480, then 480*80/100 = 384, then 384*25/100 = 96.
        selectedItemSize = (int) ((metrics.heightPixels / 100f) * 25);
        selectedItemSize = selectedItemSize * 80 / 100;
        deleteButtonSize = selectedItemSize * 25 / 100;

        btnBack = findViewById(R.id.back);
        btnBack.setOnClickListener(view -> onBackPressed());
        findViewById(R.id.btnSort).setOnClickListener(v -> showDialogSortAlbum());
        findViewById(R.id.btnSortPhoto).setOnClickListener(v -> showDialogSortListAlbum());

        header = findViewById(R.id.header);
        footer = findViewById(R.id.footer);
        progress = findViewById(R.id.progress);

        gridViewListAlbum = findViewById(R.id.gridViewListAlbum);
        txtTotalImage = findViewById(R.id.txtTotalImage);

        btnDone = findViewById(R.id.btnDone);
        btnDone.setOnClickListener(this);

        layoutListItemSelect = findViewById(R.id.layoutListItemSelect);
        horizontalScrollView = findViewById(R.id.horizontalScrollView);
        // Sizes the strip of selected thumbnails to the thumbnail height worked out above.
        ViewGroup.LayoutParams params = horizontalScrollView.getLayoutParams();
        params.height = selectedItemSize;

        gridViewAlbum = findViewById(R.id.gridViewAlbum);

        // Indeterminate dialog shown by the background sorts and dismissed when they finish or
        // when mHandler gets a message.
        pd = new ProgressDialog(this);
        pd.setIndeterminate(true);
        pd.setMessage("Loading...");

        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }
            }
        };

        try {
            Collections.sort(dataAlbum, (d1, d2) -> d1.getName().compareToIgnoreCase(d2.getName()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Built on the dataAlbum list itself, so the albums GetItemAlbum adds later show once that
        // task sets this adapter on the grid.
        albumAdapter = new AlbumAdapter1(ImagePickerActivity1.this, R.layout.piclist_row_album, dataAlbum);
        albumAdapter.setOnAlbum(this);

        progress.setVisibility(View.GONE);
        // Shows the count of an empty selection until the first pick.
        updateTxtTotalImage();

    }

    /**
     * Starts an asynchronous load; mInterstitialAd stays null until the load succeeds and is set
     * back to null if it fails, and onBackPressed checks it to choose between showing the ad and
     * leaving at once.
     */
    private void initInterstitialAd() {
        adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, getResources().getString(R.string.interstitial), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                mInterstitialAd = null;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private boolean isPermissionGranted(String permission) {
        // True only when the permission is currently granted to this activity.
        return ContextCompat.checkSelfPermission(ImagePickerActivity1.this,
                permission) == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission(String permission, int requestCode) {

        // The request is made whether or not a rationale would be shown.
        ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
        ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
    }

    @Override

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // A refused or cancelled read request closes the activity, since there is nothing to
            // list without it.
            case READ_STORAGE_CODE:
                // in case response is cancelled grantResults will be empty
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    new GetItemAlbum().execute();
                } else {
                    finish();
                }
                break;
            case WRITE_STORAGE_CODE:
                if (grantResults.length > 0) {
                    int permissionResult = grantResults[0];
                }
                break;
        }
    }

    private boolean check(String item, ArrayList<String> listArr) {
        // False for an empty list; otherwise membership by the list's equals check.
        return !listArr.isEmpty() && listArr.contains(item);
    }

    public void showDialogSortAlbum() {
        String[] listItems = getResources().getStringArray(R.array.array_sort_value);
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
        mBuilder.setTitle(getResources().getString(R.string.text_title_dialog_sort_by_album));
        Log.e("TAG", "showDialogSortAlbum");
        // sortChoice is shared by both sort dialogs. It is the preselected choice and holds the last
        // option picked in either one.
        mBuilder.setSingleChoiceItems(listItems, sortChoice, (dialogInterface, i) -> {
            // Name and count orders sort dataAlbum in place on the main thread; the date order is
            // handed to a background task that reorders the list when it finishes.
            switch (i) {
                case 0: {
                    sortChoice = i;
                    Collections.sort(dataAlbum, new Comparator<ImageModel>() {
                        @Override
                        public int compare(ImageModel d1, ImageModel d2) {

                            return d1.getName().compareToIgnoreCase(d2.getName());
                        }
                    });
                    refreshGridViewAlbum();
                    Log.e("TAG", "showDialogSortAlbum by NAME");
                    break;
                }
                case 1: {
                    sortChoice = i;
                    sortAlbumsByDateInBackground();
                    Log.e("TAG", "showDialogSortAlbum by Date");
                    break;
                }
                case 2: {
                    sortChoice = i;
                    // Each comparison lists both folders on disk through countImageFiles, so this
                    // runs on the main thread in time growing with album count and folder sizes; a
                    // folder with 12 images comes before one with 4, and equal counts keep their
                    // relative order.
                    Collections.sort(dataAlbum, new Comparator<ImageModel>() {
                        @Override
                        public int compare(ImageModel df1, ImageModel df2) {
                            File f1 = new File(df1.getPathFolder());
                            File f2 = new File(df2.getPathFolder());
                            long count1 = countImageFiles(f1);
                            long count2 = countImageFiles(f2);
                            if (count1 > count2) {
                                return -1; //highest value first
                            }
                            if (count1 == count2) {
                                return 0;
                            }
                            return 1;
                        }
                    });
                    refreshGridViewAlbum();
                    Log.e("TAG", "showDialogSortAlbum by Count");
                    break;
                }
            }
            // Closes the dialog right after a choice; the background date sort keeps running and
            // updates the grid on its own.
            sortDialog.dismiss();
        });
        sortDialog = mBuilder.create();
        sortDialog.show();

    }

    /**
     * Gives the grid a new adapter over the same dataAlbum list and binds this activity again as
     * its tap listener, so the grid shows the list's current order.
     */
    public void refreshGridViewAlbum() {
        albumAdapter = new AlbumAdapter1(ImagePickerActivity1.this, R.layout.piclist_row_album, dataAlbum);
        albumAdapter.setOnAlbum(this);
        gridViewAlbum.setAdapter(albumAdapter);
        gridViewAlbum.setVisibility(View.GONE);
        gridViewAlbum.setVisibility(View.VISIBLE);
    }
    public void showDialogSortListAlbum() {
        String[] listItems = getResources().getStringArray(R.array.array_sort_value);
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
        mBuilder.setTitle(getResources().getString(R.string.text_title_dialog_sort_by_photo));
        // Every option passes its index to sortPhotosInBackground, which picks the order from that
        // index.
        mBuilder.setSingleChoiceItems(listItems, sortChoice, (dialogInterface, i) -> {
            switch (i) {
                case 0: {
                    sortChoice = i;
                    sortPhotosInBackground(i);

                    sortChoice = i;
                    sortPhotosInBackground(i);

                    sortChoice = i;
                    sortPhotosInBackground(i);
                    break;
                }
                case 1: {
                    sortChoice = i;
                    sortPhotosInBackground(i);

                    sortChoice = i;
                    sortPhotosInBackground(i);
                    break;
                }
                case 2: {
                    sortChoice = i;
                    sortPhotosInBackground(i);
                    break;
                }
            }
            sortDialog.dismiss();
        });
        sortDialog = mBuilder.create();
        sortDialog.show();

    }

    /**
     * Rebuilds the photo grid's adapter over dataListPhoto, with this activity as its tap
     * listener, so the grid follows the list's new order.
     */
    public void refreshGridViewListAlbum() {
        listAlbumAdapter = new ListAlbumAdapter1(ImagePickerActivity1.this, R.layout.piclist_row_list_album, dataListPhoto);
        listAlbumAdapter.setOnListAlbum(this);
        gridViewListAlbum.setAdapter(listAlbumAdapter);
        gridViewListAlbum.setVisibility(View.GONE);
        gridViewListAlbum.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the count of image files. Only direct children whose names end with an
     * entry of Constants.FORMAT_IMAGE are counted, and subfolders are not entered. A null, missing
     * or empty folder gives 0.
     */
    public static long countImageFiles(File f) {
        long size = 0;
        if (f == null)
            return 0;
        if (!f.exists())
            return 0;
        File[] filesArr = f.listFiles();
        if (filesArr != null && filesArr.length > 0) {
            for (File file : filesArr) {
                if (file.isFile()) {
                    boolean isValid = false;
                    for (int i = 0; i < Constants.FORMAT_IMAGE.size(); i++) {
                        // endsWith is case-sensitive, so a name counts only when its ending
                        // matches an entry exactly.
                        if (file.getName().endsWith(Constants.FORMAT_IMAGE.get(i))) {
                            isValid = true;
                            break;
                        }
                    }
                    if (isValid) {
                        size++;
                    }
                }
            }
        }
        return size;
    }

    void addItemSelect(ImageModel itemAlbum) {

        // add item
        itemAlbum.setId(listItemSelect.size());
        listItemSelect.add(itemAlbum);

        updateTxtTotalImage();

        // Each pick gets its own thumbnail view with a delete button bound to this view and this
        // item.
        View view = View.inflate(ImagePickerActivity1.this, R.layout.piclist_item_selected, null);
        ImageView imageItem = view.findViewById(R.id.imageItem);
        ImageView btnDelete = view.findViewById(R.id.btnDelete);
        imageItem.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(ImagePickerActivity1.this).asBitmap()
                .load(itemAlbum.getPathFile())
                .placeholder(R.drawable.piclist_icon_default)
                .into(imageItem);
        // Deleting takes the view out of the strip and the item out of listItemSelect, updates the
        // count and tells the photo grid to redraw.
        btnDelete.setOnClickListener(v -> {
            layoutListItemSelect.removeView(view);
            listItemSelect.remove(itemAlbum);
            updateTxtTotalImage();
            listAlbumAdapter.notifyDataSetChanged();
        });
        // New thumbnails go at the right end, and sendScroll then scrolls the strip to the right
        // so the newest one is visible.
        layoutListItemSelect.addView(view);
        view.startAnimation(AnimationUtils.loadAnimation(ImagePickerActivity1.this, R.anim.anim_scale_anim));
        sendScroll();
    }

    void updateTxtTotalImage() {
        // Fills the count into the text_images format string, so it reads the current number of
        // picks.
        txtTotalImage.setText(String.format(getResources().getString(R.string.text_images), listItemSelect.size()));
    }

    private void sendScroll() {
        // Created on the main thread, so the posted scroll runs on the main thread, queued after
        // the work in progress there, such as the view that addItemSelect has just added.
        final Handler handler = new Handler();
        new Thread(() -> handler.post(new Runnable() {
            @Override
            public void run() {
                horizontalScrollView.fullScroll(View.FOCUS_RIGHT);
            }
        })).start();
    }

    /**
     * GetItemListAlbum replaces the contents of dataListPhoto with the album's photos once it has
     * found them.
     */
    void showListAlbum(String pathAlbum) {
        // The grid gets an adapter over the current list first, so it shows at once, and the task
        // then fills the list and notifies this adapter.
        listAlbumAdapter = new ListAlbumAdapter1(ImagePickerActivity1.this, R.layout.piclist_row_list_album, dataListPhoto);
        listAlbumAdapter.setOnListAlbum(this);
        gridViewListAlbum.setAdapter(listAlbumAdapter);
        gridViewListAlbum.setVisibility(View.VISIBLE);
        new GetItemListAlbum(pathAlbum).execute();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The minimum is checked only here, at Done; the maximum is checked at each pick in
        // onItemListAlbumClick. With limitImageMin 2 and one pick, a toast is shown and nothing is
        // started.
        if (id == R.id.btnDone) {
            ArrayList<String> listString = getListString(listItemSelect);
            if (listString.size() >= limitImageMin) {
                done(listString);
            } else {
                Toast.makeText(this, "Please select at lease " + limitImageMin + " images", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Starts VeevCollageActivity with the paths and leaves this activity open beneath it.
     */
    private void done(ArrayList<String> listString) {
        Intent intent = new Intent(this, VeevCollageActivity.class);
        intent.putStringArrayListExtra(KEY_DATA_RESULT, listString);

        startActivity(intent);
    }

    ArrayList<String> getListString(ArrayList<ImageModel> listItem) {
        // Maps the picks to their file paths in the same order; an empty selection gives an empty
        // list.
        ArrayList<String> listString = new ArrayList<>();
        for (int i = 0; i < listItem.size(); i++) {
            listString.add(listItem.get(i).getPathFile());
        }
        return listString;
    }

    private boolean checkFile(File f) {
        // A null file fails; anything that is not a plain file, such as a directory, passes here,
        // and GetItemListAlbum drops directories itself.
        if (f == null)
            return false;
        if (!f.isFile())
            return true;
        String name = f.getName();
        // Hidden files, named with a leading dot, and empty files fail before the extension check.
        if (name.startsWith(".") || f.length() == 0)
            return false;

        // A file passes when its name ends, case-sensitively, with an entry of
        // Constants.FORMAT_IMAGE.
        for (int i = 0; i < Constants.FORMAT_IMAGE.size(); i++) {
            if (name.endsWith(Constants.FORMAT_IMAGE.get(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Lists the image files sitting directly in one folder into found off the main thread, then
     * swaps them into dataListPhoto in onPostExecute.
     */
    private class GetItemListAlbum extends AsyncTask<Void, Void, String> {
        String pathAlbum;
        /**
         * Touched only by doInBackground until the task finishes, and read by onPostExecute after
         * that.
         */
        ArrayList<ImageModel> found = new ArrayList<>();

        GetItemListAlbum(String pathAlbum) {
            this.pathAlbum = pathAlbum;
        }

        @Override
        protected String doInBackground(Void... params) {

            File f = new File(pathAlbum);
            // A path that is not a directory leaves found empty, so the shown album ends up with
            // no photos.
            if (f.isDirectory()) {
                File[] files = f.listFiles();
                // listFiles gives null when the folder cannot be read; the album then lists no photos.
                for (File f1 : files == null ? new File[0] : files) {
                    if (f1.exists()) {
                        boolean isValid = checkFile(f1);
                        // Only plain files that pass checkFile are kept; subfolders are not
                        // entered.
                        if (!f1.isDirectory() && isValid) {
                            found.add(new ImageModel(f1.getName(),
                                    f1.getAbsolutePath(),
                                    f1.getAbsolutePath()));
                            publishProgress();
                        }
                    }
                }
            }
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            // The photos found replace the list here, on the main thread, where the grid reads it.
            dataListPhoto.clear();
            dataListPhoto.addAll(found);
            //Sort
            try {
                // Orders by the last-modified time of the file at each item's getPathFolder,
                // newest first; a path that does not exist reads as 0 and sorts last.
                Collections.sort(dataListPhoto, new Comparator<ImageModel>() {
                    @Override
                    public int compare(ImageModel df1, ImageModel df2) {
                        File f1 = new File(df1.getPathFolder());
                        File f2 = new File(df2.getPathFolder());

                        if (f1.lastModified() > f2.lastModified()) {
                            return -1; //most recently modified first
                        }
                        if (f1.lastModified() == f2.lastModified()) {
                            return 0;
                        }
                        return 1;
                    }
                });
            } catch (Exception ignored) {
            }
            // The adapter was built on dataListPhoto in showListAlbum, so a notify is enough to
            // show the new contents.
            listAlbumAdapter.notifyDataSetChanged();
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }

    /**
     * Builds one album per image folder from the MediaStore image table off the main thread, then
     * adds them to dataAlbum and opens the first one.
     */
    private class GetItemAlbum extends AsyncTask<Void, Void, String> {
        ArrayList<ImageModel> found = new ArrayList<>();

        @Override
        protected String doInBackground(Void... params) {
            // Folder paths already turned into albums, used to keep one entry per folder.
            ArrayList<String> albumPaths = new ArrayList<>();

            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            String[] projection = {
                    MediaStore.MediaColumns.DATA,
                    MediaStore.MediaColumns.DISPLAY_NAME,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                    MediaStore.Images.Media.BUCKET_ID
            };
            // Queries every external image row, with no filter and no sort order, so the row
            // order, and thus which file becomes an album's cover, is whatever the provider
            // returns.
            Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
            // With no cursor nothing is added; onPostExecute still sets the adapter but opens no
            // album.
            if (cursor == null) {
                return "";
            }
            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
            try {
                if (cursor != null) {
                    // On an empty cursor the first getString below throws, and the catch ends the
                    // scan with no albums.
                    cursor.moveToFirst();
                }
                do {
                    // Create album List for first get
                    String pathToFile = cursor.getString(columnIndex);

                    ImageModel md = new ImageModel();
                    String album = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                    String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                    // The album folder is cut out of the file path at the last occurrence of
                    // "<bucket name>/". For example, path
                    // "/storage/emulated/0/DCIM/Camera/IMG_1.jpg" with bucket "Camera" gives
                    // "/storage/emulated/0/DCIM/Camera/". A row without a bucket name, or whose
                    // path does not hold it, is skipped.
                    if (album == null || !path.contains(album + "/")) {
                        // In a do-while, continue jumps to the moveToNext check, so a skipped row
                        // still moves the cursor on.
                        continue;
                    }
                    String pathToAlbum = path.substring(0, path.lastIndexOf(album + "/")) + album + "/";

                    // albumPaths keeps one entry per folder. The first row seen for a folder supplies
                    // its cover file, and later rows from the same folder are dropped.
                    if (!albumPaths.contains(pathToAlbum)) {
                        albumPaths.add(pathToAlbum);
                        md.setPathFile(pathToFile);
                        md.setPathFolder(pathToAlbum);
                        md.setName(album);
                        found.add(md);
                    }
                } while (cursor.moveToNext());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The cursor is closed however the loop ends.
                cursor.close();
            }
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            // The albums join dataAlbum here, on the main thread, where it is sorted and read.
            dataAlbum.addAll(found);
            // Setting the adapter here makes the grid show the albums just added to dataAlbum.
            gridViewAlbum.setAdapter(albumAdapter);
            // With at least one album, the first one's photos are loaded into the photo grid.
            if (!dataAlbum.isEmpty()) {
                showListAlbum(dataAlbum.get(0).getPathFolder());
            }
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }

    @Override
    public void onBackPressed() {

        // Replaces the default back action with a confirm dialog; nothing happens until one of its
        // buttons is pressed.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.exitcol);

        TextView textView = dialog.findViewById(R.id.textView);
        textView.setText("Do you want to exit this page ?");

        textView.setGravity(Gravity.CENTER);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(true);

        Button btnOk = dialog.findViewById(R.id.button);
        Button btnNo = dialog.findViewById(R.id.button1);


        btnOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With a loaded ad, leaving waits until the ad is dismissed; without one, the page
                // is left at once.
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(ImagePickerActivity1.this);
                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Called when fullscreen content is shown.
                            initInterstitialAd();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // Called when fullscreen content failed to show: leave as without an ad.
                            mInterstitialAd = null;
                            btnOk.performClick();
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Same steps as the branch without an ad: close the dialog, empty the
                            // cache, go to MainActivity1 and finish.
                            dialog.cancel();
                            deleteCache(ImagePickerActivity1.this);
                            freeMemory();

                            Intent i = new Intent(ImagePickerActivity1.this, MainActivity1.class);
                            // CLEAR_TOP brings an existing MainActivity1 forward and removes
                            // activities above it; NO_HISTORY keeps that screen out of the back
                            // stack once the user leaves it.
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            startActivity(i);
                            finish();
                        }

                    });

                }
                else {
                    dialog.cancel();
                    deleteCache(ImagePickerActivity1.this);
                    freeMemory();
                    Intent i = new Intent(ImagePickerActivity1.this, MainActivity1.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    startActivity(i);
                    finish();
                    initInterstitialAd();
                }

            }
        });

        btnNo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // No closes the dialog and stays on this page.
                dialog.cancel();
            }
        });


        dialog.show();

    }

    public void freeMemory() {
        // These only ask the runtime to run finalizers and collect garbage; it may do so later or
        // not at all.
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    public void deleteCache(Context context) {
        // Empties the app's cache directory, including the directory itself; any exception is
        // swallowed so leaving the page goes ahead.
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception e) {
        }
    }


    public boolean deleteDir(File dir) {
        // Deletes depth first, since a directory can be deleted only once it is empty; the first
        // child that fails stops the walk with false and leaves the rest in place.
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++)
            {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();

        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            // A null or missing path gives false.
            return false;
        }
    }



    public static DisplayMetrics getDisplayInfo(Activity activity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Fills the metrics from the default display; onCreate uses heightPixels to size the
        // selected thumbnails.
        activity.getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics;
    }

    public void handlerDoWork(IHandler handlerTask) {
        // mHandler dismisses pd when this message arrives; the task travels as the message's obj.
        mHandler.sendMessage(mHandler.obtainMessage(0, handlerTask));
    }

    /**
     * pos 0 sorts by name ignoring case, 1 by modification time, newest first, and 2 by the
     * image-file count of getPathFolder, as the labels of array_sort_value read. pd is shown before
     * the sort and dismissed after the grid is rebuilt. A copy is sorted off the main thread and the
     * list takes its order in onPostExecute.
     */
    private void sortPhotosInBackground(final int pos) {
        new AsyncTask<String, String, Void>() {
            // The copy is taken on the main thread when the task is created, so the background
            // sort never touches the list the grid reads.
            final ArrayList<ImageModel> sorted = new ArrayList<>(dataListPhoto);

            @Override
            protected void onPreExecute() {
                pd.show();
                super.onPreExecute();
            }

            @Override
            protected Void doInBackground(String... params) {

                // Indices follow array_sort_value; 0 is name, 1 date and 2 image count, handled in
                // that order of cases below.
                switch (pos) {
                    case 0:
                        try {
                            Collections.sort(sorted, (s1, s2) -> s1.getName().compareToIgnoreCase(s2.getName()));
                        } catch (Exception ignored) {
                        }
                        break;
                    case 2:
                        // Each comparison lists both items' getPathFolder paths through
                        // countImageFiles; an item with more image files comes first.
                        Collections.sort(sorted, (df1, df2) -> {
                            File f1 = new File(df1.getPathFolder());
                            File f2 = new File(df2.getPathFolder());
                            long count1 = countImageFiles(f1);
                            long count2 = countImageFiles(f2);

                            if (count1 > count2) {
                                return -1; //highest value first
                            }
                            if (count1 == count2) {
                                return 0;
                            }
                            return 1;
                        });
                        break;
                    case 1:
                        try {
                            Collections.sort(sorted, (df1, df2) -> {
                                File f1 = new File(df1.getPathFolder());
                                File f2 = new File(df2.getPathFolder());

                                if (f1.lastModified() > f2.lastModified()) {
                                    return -1; //most recently modified first
                                }
                                if (f1.lastModified() == f2.lastModified()) {
                                    return 0;
                                }
                                return 1;
                            });
                        } catch (Exception ignored) {
                        }
                        break;
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
                // Photos an album load put in after the copy was made stay after the sorted ones.
                dataListPhoto.removeAll(sorted);
                // For example, with the list [A, B, C, D] after D was added and the sorted copy
                // [C, A, B], removeAll leaves [D] and this gives [C, A, B, D].
                dataListPhoto.addAll(0, sorted);
                refreshGridViewListAlbum();
                pd.dismiss();
            }
        }.execute();
    }

    /**
     * Sorting runs off the main thread, on a copy. The list takes the new order and the grid gets a
     * new adapter only in onPostExecute, on the main thread.
     */
    private void sortAlbumsByDateInBackground() {
        new AsyncTask<String, String, Void>() {
            // Copy taken on the main thread when the task is created; only the copy is sorted in
            // the background.
            final ArrayList<ImageModel> sorted = new ArrayList<>(dataAlbum);

            @Override
            protected void onPreExecute() {
                pd.show();
                super.onPreExecute();
            }

            @Override
            protected Void doInBackground(String... params) {
                // Newest folder first by last-modified time; a folder that no longer exists reads
                // as 0 and goes last.
                Collections.sort(sorted, (df1, df2) -> {
                    File f1 = new File(df1.getPathFolder());
                    File f2 = new File(df2.getPathFolder());

                    if (f1.lastModified() > f2.lastModified()) {
                        return -1; //most recently modified first
                    }
                    if (f1.lastModified() == f2.lastModified()) {
                        return 0;
                    }
                    return 1;
                });
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
                // Albums the scan added after the copy was made stay after the sorted ones.
                dataAlbum.removeAll(sorted);
                // For example, with dataAlbum [A, B, X] after X was added and the sorted copy [B,
                // A], this gives [B, A, X].
                dataAlbum.addAll(0, sorted);
                refreshGridViewAlbum();
                pd.dismiss();
            }
        }.execute();
    }

    @Override
    public void onItemAlbumClick(int position) {
        // Cleared first, so the last album's photos are not shown while this one loads.
        dataListPhoto.clear();
        // position indexes dataAlbum, the list the album adapter was built on, so it matches the
        // tapped row.
        showListAlbum(dataAlbum.get(position).getPathFolder());
    }

    @Override
    public void onItemListAlbumClick(ImageModel itemAlbum) {
        // The check is strict: with limitImageMax 30, a 31st pick is refused with a toast while 30
        // are selected.
        if (listItemSelect.size() < limitImageMax) {
            addItemSelect(itemAlbum);
        } else {
            Toast.makeText(this, "Limit " + limitImageMax + " images", Toast.LENGTH_SHORT).show();
        }
    }
}
