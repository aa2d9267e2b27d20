/*
 * Shows the picked input images in a gallery, builds a column of filter thumbnails from the
 * processing presets, and runs the chosen camera preset plus filter over all inputs into a new
 * JPEG. onCreate resolves the incoming URIs to file paths and fills the gallery adapter. It
 * inflates one clickable item per preset, with the preset index as its tag, and then starts
 * processing with the static lastSelection. The ProcessingCallback shows a progress dialog while
 * work runs; on success it swaps the gallery to the single result path and deletes the previous
 * result. oldProcessedFile is the shared ownership marker: the file it names is deleted on the
 * next success, on "new" and in onDestroy, while save and share clear it to keep the file.
 */
package com.weldavan;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.google.ads.AdView;
import com.smsbackupandroid.lib.ExceptionHandler;
import com.smsbackupandroid.lib.MarketingHelper;
import com.wisesharksoftware.core.Image2;
import com.wisesharksoftware.core.ImageProcessing;
import com.wisesharksoftware.core.Preset;
import com.wisesharksoftware.core.ProcessingCallback;
import com.wisesharksoftware.core.Utils;
import com.wisesharksoftware.ui.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseProcessingActivity extends BaseActivity {
    /**
     * Output path of the latest processImage run; onSuccess reads this field when it fires rather
     * than a copy taken at start.
     */
    private String resultFileName;
    private Preset[] processingPresets;
    private ProgressDialog progressBar;
    private Preset cameraPreset;
    /**
     * View ids given to the filter thumbnails by preset index, so selectProcessing can find them
     * again; onCreate needs at most 17 processing presets, one per id here.
     */
    private final static Integer[] procIds = {R.id.proc_item0, R.id.proc_item1,
        R.id.proc_item2, R.id.proc_item3, R.id.proc_item4, R.id.proc_item5,
        R.id.proc_item6, R.id.proc_item7, R.id.proc_item8, R.id.proc_item9,
        R.id.proc_item10, R.id.proc_item11, R.id.proc_item12, R.id.proc_item13,
        R.id.proc_item14, R.id.proc_item15, R.id.proc_item16};

    /**
     * Static, so the chosen filter carries over to the next instance of this screen within the
     * same process; onCreate processes with it.
     */
    private static int lastSelection = 0;
    private List<String> originalFileNames;
    /**
     * Index into processingPresets of the highlighted filter; starts at 0 for each new instance.
     */
    private int currentSelection;
    /**
     * Set by gallery selection; once a run succeeds the gallery holds only the result, so this
     * becomes the result path used by share and showGallery.
     */
    private String currentImagePath;
    /**
     * Latest result file that this screen still owns and may delete; null once saved, shared or
     * deleted.
     */
    private String oldProcessedFile;
    /**
     * Replaced on every onCreate. onStart and onCreateDialog null-check it.
     */
    private MarketingHelper marketingHelper;

    private Gallery procImageGallery;
    private ProcImageAdapter galleryAdapter;
    private View leftPanel;
    private ScrollView procList;
    private int procImageHeight;
    private int selectedCameraIdx;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();

        Parcelable[] imgUris = intent.getParcelableArrayExtra(CameraListActivity.INTENT_PARAM_URIS);
        selectedCameraIdx = CameraListActivity.getPosition(intent);
        // The camera index comes from the launching intent and picks one camera preset; every
        // filter run combines it with the chosen processing preset.
        cameraPreset = CameraListActivity.getPresets(this).getCameraPresets()[selectedCameraIdx];
        processingPresets = CameraListActivity.getPresets(this).getProcessingPresets();
        Resources res = getResources();
        String packageName = getPackageName();
        originalFileNames = new ArrayList<String>();
        String[] proj = {MediaStore.Images.Media.DATA};
        // Each URI is resolved through the MediaStore DATA column; only the first row is read. If
        // the query returns null, the URI path is used as is, and the list keeps the input order.
        for (Parcelable uri : imgUris) {
            Cursor cursor = managedQuery((Uri) uri, proj, null, null, null);
            if (cursor != null) {
                int column_index = cursor
                        .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                originalFileNames.add(cursor.getString(column_index));
            } else {
                originalFileNames.add(((Uri)uri).getPath());
            }
        }
        procImageGallery = (Gallery)findViewById(R.id.proc_image_gallery);
        galleryAdapter = new ProcImageAdapter(getApplicationContext());
        galleryAdapter.setPaths(originalFileNames);

        procImageGallery.setAdapter(galleryAdapter);
        procImageGallery.setSelection(0);
        procImageGallery.setOnItemSelectedListener(new Gallery.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view,
                                       int pos, long id) {
                // After a successful run the adapter holds one path, so this then resolves to the
                // result file.
                currentImagePath = galleryAdapter.getItem(pos).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        leftPanel = findViewById(R.id.left_panel);
        procList = (ScrollView)findViewById(R.id.proc_list);

        procImageGallery.setOnItemClickListener(new Gallery.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Tapping the image shows or hides both side panels together; this changes
                // getProcImageViewWidth and so the width the adapter decodes at before layout.
                if (leftPanel.getVisibility() == View.VISIBLE) {
                    leftPanel.setVisibility(View.GONE);
                    procList.setVisibility(View.GONE);
                } else {
                    leftPanel.setVisibility(View.VISIBLE);
                    procList.setVisibility(View.VISIBLE);
                }

            }
        });
        // The scroll view's first child is the linear layout that receives one inflated item per
        // preset.
        LinearLayout procListLayout = (LinearLayout)procList.getChildAt(0);
        for (int i = 0; i < processingPresets.length; ++i) {
            LinearLayout view = (LinearLayout) LayoutInflater.from(procListLayout.getContext()).
                    inflate(R.layout.proc_list_item, null);
            ImageView img = (ImageView) view.getChildAt(0);
            // The id is taken from procIds by the same index as the preset, linking thumbnail i to
            // preset i.
            img.setId(procIds[i]);

            // The drawable is looked up by the resource name the preset gives; an unknown name
            // yields id 0.
            img.setImageResource(res.getIdentifier(processingPresets[i].
                    getImageResourceName(), "drawable", packageName));
            // The tag carries the preset index that the click handler passes to processImage.
            view.setTag(i);
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Utils.reportFlurryEvent("EditPhotoActions", "SelectFilter");
                    // Passing false means a click on the filter that is already selected does not
                    // start another run.
                    processImage((Integer)v.getTag(), false);
                }
            });
            procListLayout.addView(view);
        }
        View sharingButton = findViewById(R.id.btn_share);
        sharingButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                share();
            }
        });

        View galleryButton = findViewById(R.id.btn_gallery);
        galleryButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                showGallery();
            }
        });

        View btnSave = findViewById(R.id.btn_save);
        btnSave.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                savePhoto();
                Toast.makeText(ChooseProcessingActivity.this,
                        getString(R.string.saved_notification),
                        Toast.LENGTH_SHORT).show();
            }
        });

        View newButton = findViewById(R.id.btn_new);
        newButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Utils.reportFlurryEvent("EditPhotoActions", "New");
                // The unsaved current result is removed before going back to the camera list.
                deleteOldProcessedFile();
                Intent intent = new Intent(getApplicationContext(), CameraListActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                System.runFinalization();
                System.exit(0);
            }
        });

        marketingHelper = new MarketingHelper(this, this);

        // true forces a run even though lastSelection and currentSelection can both be 0, so a
        // first result is always produced.
        processImage(lastSelection, true);
    }

    private AdView getAdView() {
        return (AdView) findViewById(R.id.adView);
    }

    @Override
    protected int getRootLayout() {
        return R.id.processing_root;
    }

    @Override
    protected int getPortraitLayout() {
        return R.layout.choose_processing;
    }

    @Override
    protected int getLandscapeLayout() {
        return R.layout.choose_processing;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {

        super.onStart();
        // Ads are hidden for the full version or after any recorded purchase.
        if (isFullVersion() || CameraListActivity.getPurchasesCount(this) > 0) {
            hideAds();
        }
        FlurryAgent.onStartSession(getApplicationContext(),
                getString(R.string.flurryApiKey));
        // The null check covers onStart running without a helper from onCreate.
        if (marketingHelper != null) {
            marketingHelper.updateRateCondition();
            marketingHelper.showRate(10);
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Returns null for any id other than RATE, or when there is no helper.
        Dialog dialog = null;
        switch (id) {
            case Dialogs.RATE:
                if (marketingHelper != null) {
                    dialog = marketingHelper.createRateDialog(
                            getString(R.string.rateTitle), getPackageName());
                }
                break;
            default:
                break;
        }
        return dialog;
    }

    @Override
    public void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(getApplicationContext());
    }

    @Override
    public void onDestroy() {
        // The ad view is destroyed before super.onDestroy runs.
        AdView adView = getAdView();
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        galleryAdapter.onDestroy();
        LinearLayout procListLayout = (LinearLayout)procList.getChildAt(0);
        for (int i = 0; i < processingPresets.length; ++i) {
            LinearLayout view = (LinearLayout) LayoutInflater.from(procListLayout.getContext()).
                    inflate(R.layout.proc_list_item, null);
            ImageView img = (ImageView) view.getChildAt(0);
            img.setImageResource(0);
        }
        originalFileNames.clear();
        // An unsaved result is removed here; save and share clear the field first, so their files
        // stay.
        deleteOldProcessedFile();
        // Dismissal is wrapped so that any exception from an already closed or detached dialog
        // does not escape onDestroy.
        try {
            if (progressBar != null) {
                progressBar.dismiss();
                progressBar = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dialog ids that are passed to onCreateDialog.
     */
    private final class Dialogs {
        private final static int RATE = 1;
        @SuppressWarnings("unused")
        private final static int FACEBOOK_SHARE = 2;
    }

    /**
     * Caches one bitmap for the gallery. It is decoded again after setPaths, or when the position
     * or the target size changes.
     */
    private class ProcImageAdapter extends BaseAdapter {

        private Context context;
        private List<String> paths;
        /**
         * The single cached decode for the current path, position and size.
         */
        private Bitmap bitmap;
        private ViewGroup parent;
        /**
         * Set by setPaths so that the next getView decodes the new file even at the same position
         * and size.
         */
        private boolean pathWasChanged = false;
        /**
         * -1 means nothing has been decoded yet, so the first getView always decodes.
         */
        private int position = -1;
        private int width = 0;
        private int height = 0;

        public ProcImageAdapter(Context c) {
            context = c;
        }

        public void setPaths(List<String> paths) {
            this.paths = paths;
            pathWasChanged = true;
        }

        public int getCount() {
            return paths.size();
        }

        public Object getItem(int position) {
            return paths.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public int getPosition(int position) {
            return position;
        }

        public void clear () {
            // Recycling is skipped when the bitmap is missing or already recycled.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }

        public void onDestroy () {
            View layout = getLayoutInflater().inflate(R.layout.proc_image_item,
                    parent, false);
            ImageView procImageView = (ImageView)layout.findViewById(R.id.proc_image_item);
            procImageView.setImageDrawable(null);
            procImageView.setImageBitmap(null);
            clear();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View layout = convertView == null ?
                getLayoutInflater().inflate(R.layout.proc_image_item, parent, false)
                    : convertView;
            ImageView procImageView = (ImageView)layout.findViewById(R.id.proc_image_item);

            int realWidth = procImageView.getWidth();
            int realHeight = procImageView.getHeight();
            // Before layout the view reports 0, so the size falls back to the computed area; for
            // example 0 wide becomes screen width minus visible panels.
            int width = (realWidth > 0)? realWidth : getProcImageViewWidth();
            int height = (realHeight > 0)? realHeight : getProcImageViewHeight();
            // Cache hit only when no setPaths happened since the last decode and position and size
            // match. A later call with the laid-out size, e.g. 930 after 1280, decodes again.
            if (!pathWasChanged && this.position == position && this.width == width
                    && this.height == height) {
                procImageView.setImageBitmap(bitmap);
            } else {
                // The thumbnail is decoded at the target size and the key fields are updated, so
                // repeated getView calls reuse it.
                bitmap = Utils.getThumbnailFromPath((String) getItem(position), width, height);
                procImageView.setImageBitmap(bitmap);
                pathWasChanged = false;
                this.position = position;
                this.width = width;
                this.height = height;
            }
            return layout;
        }
    }

    private void processImage(int newPosition, boolean isFirstProcessing) {
        // A run starts on the first call or when a different filter is chosen; otherwise nothing
        // happens.
        if (isFirstProcessing || newPosition != currentSelection) {
            selectProcessing (newPosition);
            final Preset filter = processingPresets[newPosition];
            Utils.reportFlurryEvent("FilterChoosed", filter.getName());
            ImageProcessing processing = new ImageProcessing(getApplicationContext(),
                                    cameraPreset, filter, new ProcessingCallback() {

                @Override
                public void onSuccess() {

                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    try {
                        if (progressBar != null) {
                            progressBar.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        new ExceptionHandler(e, "ImageProcessing:onSuccess");
                    }
                    // The gallery now shows only the result. setPaths marks the path as changed,
                    // so position 0 is decoded again despite matching the earlier key.
                    List<String> paths = new ArrayList<String>();
                    paths.add(resultFileName);
                    ProcImageAdapter adapter = (ProcImageAdapter)procImageGallery.
                            getAdapter();
                    adapter.setPaths(paths);
                    procImageGallery.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    procImageGallery.setSelection(0);
                    // The previous result is deleted before the field takes the new path; swapping
                    // these would delete the file just written.
                    deleteOldProcessedFile();
                    oldProcessedFile = resultFileName;

                    FlurryAgent.endTimedEvent("ProcessPhoto");
                }

                @Override
                public void onFail(Throwable t) {
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    try {
                        if (progressBar != null) {
                            progressBar.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        t.printStackTrace();
                        new ExceptionHandler(t, "PROCESSING_FAILED");
                    }
                    FlurryAgent.endTimedEvent("ProcessPhoto");
                }

                @Override
                public void onStart() {
                    getWindow().addFlags(
                            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    // Indeterminate and not cancelable, so the user waits until onSuccess or
                    // onFail dismisses it.
                    progressBar = ProgressDialog.show(
                                    ChooseProcessingActivity.this, "",
                                    getString(R.string.processingProgress), true, false);
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("Camera", cameraPreset.getName());
                    params.put("Filter", filter.getName());
                    FlurryAgent.onEvent("ProcessPhoto", params);
                }

                @Override
                public void onBitmapCreated(Bitmap bitmap) {

                }

                @Override
                public void onBitmapCreated(Image2 image) {

                }
            });
            // Each run gets a fresh file name, so the previous result stays on disk until
            // deleteOldProcessedFile removes it.
            resultFileName = getProcessedFileName();
            processing.processPictureAsync(originalFileNames, resultFileName);
        }
    }

    private void selectProcessing(int newPosition) {
        // For example, going from 2 to 5 clears the background of thumbnail 2 and paints thumbnail
        // 5 white.
        if (currentSelection != newPosition) {
            ImageView oldImg = (ImageView)findViewById(procIds[currentSelection]);
            ImageView newImg = (ImageView)findViewById(procIds[newPosition]);
            if (oldImg != null) {
                oldImg.setBackgroundDrawable(null);
            }
            newImg.setBackgroundColor(Color.WHITE);
        } else {
            // When both are 0, as on the first run of a new instance, thumbnail 0 still gets its
            // highlight.
            if (newPosition == 0) {
                ImageView newImg = (ImageView)findViewById(procIds[newPosition]);
                newImg.setBackgroundColor(Color.WHITE);
            }
        }

        currentSelection = newPosition;
        // Stored statically so the next instance starts with this filter.
        lastSelection = currentSelection;
    }
    
    public int getProcImageViewHeight() {
        // The visible ad height is subtracted from the screen height: with a screen 800 high and
        // an ad 50 high this gives 750; a hidden ad counts as 0.
        AdView adView = getAdView(); 
        int adHeight = 0;
        if (adView != null && adView.getVisibility() == View.VISIBLE) {
            adHeight = adView.getHeight();
        }
        int screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        return screenHeight - adHeight;
    }

    public int getProcImageViewWidth() {
        // Only visible panels take width: 1280 minus 200 and 150 gives 930; with both hidden it
        // gives 1280.
        int leftPanelWidth = leftPanel.getVisibility() == View.VISIBLE ? leftPanel.getWidth() : 0;
        int listWidth = procList.getVisibility() == View.VISIBLE ? procList.getWidth() : 0;
        int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        return screenWidth - leftPanelWidth - listWidth;
    }

    public String getProcessedFileName() {
        // A new name in the photo folder with a jpg extension, asked for once per processing run.
        return Utils.getFullFileName(getApplicationContext().
                getString(R.string.photoFolder), "jpg");
    }

    private void delete() {
        FlurryAgent.onEvent("PhotoTrash");
        File file = new File(currentImagePath);
        file.delete();
        Utils.addPhotoToGallery(this, currentImagePath);
        if (currentSelection == 0) {
            finish();
        } else {
            processImage (0, false);
        }
    }

    private void deleteOldProcessedFile() {
        if (oldProcessedFile != null) {
            File file = new File(oldProcessedFile);
            file.delete();
            oldProcessedFile = null;
        }
    }

    /**
     * Clears oldProcessedFile so onDestroy does not delete the file handed to the receiving app.
     */
    private void share() {
        Utils.reportFlurryEvent("EditPhotoActions", "Share");
        // The file is added to the media gallery before the send intent carries its file URI.
        Utils.addPhotoToGallery(this, currentImagePath);
        Intent share = new Intent(Intent.ACTION_SEND);
        share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        share.setType("image/jpeg");
        share.putExtra(Intent.EXTRA_STREAM,
                Uri.parse("file://" + currentImagePath));
        oldProcessedFile = null;
        startActivity(share);
    }

    private void showGallery() {
        Utils.reportFlurryEvent("EditPhotoActions", "Gallery");
        // The result is registered with the media gallery, then opened in a viewer via its file
        // URI.
        Utils.addPhotoToGallery(this, currentImagePath);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse("file://" + currentImagePath),
                "image/*");
        startActivity(intent);
    }
                
    /**
     * Adds the result to the gallery and clears the field, so onDestroy keeps the file.
     */
    private void savePhoto() {
        Utils.reportFlurryEvent("EditPhotoActions", "Save");
        if (oldProcessedFile != null) {
            Utils.addPhotoToGallery(this, oldProcessedFile);
            oldProcessedFile = null;
        }
    }

    private void hideAds() {
        FlurryAgent.logEvent("Hide Ads");
        AdView adView = getAdView();
        if (adView != null) {
            // GONE rather than INVISIBLE makes getProcImageViewHeight stop subtracting the ad
            // height.
            adView.setVisibility(View.GONE);
        }
    }
    
    @Override
    protected String getFlurryKey() {
        return getString(R.string.flurryApiKey);
    }

    private void updateGallery() {
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
    }

}
