/*
 * An activity that pages through full-screen zoomable images. It reads its launch extras, checks
 * the display mode, and merges any passed path list with JPEG paths found under a folder in the
 * media store. It then wraps each path in an ImageZoomFragment and hands the fragments to a
 * ViewPager adapter. initArgument must set mSavePath, mSaveName and mNeedLoop before getImageItem
 * runs, because getImageItem reads all three when it builds the fragments.
 */
package com.torvarel.imageview;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.torvarel.imageview.adapter.ImageZoomAdapter;
import com.torvarel.imageview.model.AddressSchemeEnum;
import com.torvarel.imageview.utils.ImageViewerMode;
import com.torvarel.imageview.utils.Utils;
import com.torvarel.tools.L;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static com.torvarel.imageview.utils.ImageViewerConstants.TAG_ARGUMENT_DISPLAY_LOOP;
import static com.torvarel.imageview.utils.ImageViewerConstants.TAG_ARGUMENT_DISPLAY_MODE;
import static com.torvarel.imageview.utils.ImageViewerConstants.TAG_ARGUMENT_IMAGE_FOLDER;
import static com.torvarel.imageview.utils.ImageViewerConstants.TAG_ARGUMENT_IMAGE_LIST;
import static com.torvarel.imageview.utils.ImageViewerConstants.TAG_ARGUMENT_SAVE_NAME;
import static com.torvarel.imageview.utils.ImageViewerConstants.TAG_ARGUMENT_SAVE_PATH;

public class ImageZoomViewPager extends BaseActivity {

    private ImageZoomAdapter mZoomAdapter;

    private ViewPager mViewPager;
    private String mSavePath;
    private String mSaveName;
    private boolean mNeedLoop;
    /**
     * Fragments handed to the adapter; getImageItem replaces this list each time it is called.
     */
    private List<Fragment> mImageList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_zoom_view_pager);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        // Must come after mViewPager is assigned, because initArgument sets the adapter on it.
        initArgument();
    }

    private void initArgument() {
        ImageViewerMode viewerMode = (ImageViewerMode) getIntent().getSerializableExtra(TAG_ARGUMENT_DISPLAY_MODE);
        // Only the two multiple-image modes are accepted. finish() only asks the activity to
        // close, so the rest of this method still runs after a rejected or missing mode.
        if (viewerMode != null) {
            switch (viewerMode) {
                case MULTIPLE_IMAGES_ZOOM_ONLY:
                case MULTIPLE_IMAGES_ZOOM_WITH_DOWNLOAD:
                    break;
                default:
                    showToast(R.string.image_mode_error);
                    finish();
                    break;
            }
        } else {
            showToast(R.string.image_mode_null);
            finish();
        }
        mSavePath = getIntent().getStringExtra(TAG_ARGUMENT_SAVE_PATH);
        mSaveName = getIntent().getStringExtra(TAG_ARGUMENT_SAVE_NAME);
        // Looping is off when the extra is absent.
        mNeedLoop = getIntent().getBooleanExtra(TAG_ARGUMENT_DISPLAY_LOOP, false);
        ArrayList<String> imageList = getIntent().getStringArrayListExtra(TAG_ARGUMENT_IMAGE_LIST);
        String imageFolder = getIntent().getStringExtra(TAG_ARGUMENT_IMAGE_FOLDER);
        // The media store is searched only when the folder extra is non-empty and the path exists
        // on disk.
        if (!TextUtils.isEmpty(imageFolder) && new File(imageFolder).exists()) {
            List<String> tImageList = searchImageFileByPath(imageFolder);
            // Folder results not already in the passed list are appended to it.
            if (imageList != null) {
                tImageList.removeAll(imageList);
                imageList.addAll(tImageList);
            } else {
                // The cast holds because searchImageFileByPath builds an ArrayList.
                imageList = (ArrayList<String>) tImageList;
            }
        }
        // This size check also keeps getImageItem from dividing by zero.
        if (imageList != null && imageList.size() > 0) {
            mZoomAdapter = new ImageZoomAdapter(getSupportFragmentManager(), getImageItem(imageList, viewerMode), mNeedLoop);
            mViewPager.setAdapter(mZoomAdapter);
        } else {
            showToast(R.string.image_list_get_null);
            finish();
        }
    }

    /**
     * With looping on and fewer than six images, the list is repeated so the pager has enough
     * pages to wrap around. For 2 images, radio is 6/2 = 3, giving 6 fragments. For 4 images, 6/4
     * = 1, so radio falls back to 2, giving 8. With 6 or more images, or looping off, there is one
     * fragment per path.
     */
    private List<Fragment> getImageItem(List<String> imageList, ImageViewerMode viewerMode) {
        mImageList = new ArrayList<>();
        int dataSize = imageList.size();
        boolean isExpand = mNeedLoop && dataSize < 6 ? true : false;
        int radio = 6 / dataSize >= 2 ? 6 / dataSize : 2;
        int size = isExpand ? dataSize * radio : dataSize;
        for (int i = 0; i < size; i++) {
            // i % dataSize cycles through the source paths, so the copies repeat in the original
            // order.
            String imagePath = imageList.get(isExpand ? i % dataSize : i);
            mImageList.add(ImageZoomFragment.newInstance(imagePath, viewerMode, mSavePath, mSaveName));
        }
        return mImageList;
    }

    private List<String> searchImageFileByPath(String path) {
        List<String> imageList = new ArrayList<>();
        L.d(TAG, "search image imagePath:" + path);
        // Only JPEG rows whose path contains the folder string anywhere are returned, newest
        // modified first.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{
                        MediaStore.Images.Media._ID,
                        MediaStore.Images.Media.DATA,
                },
                MediaStore.Images.Media.MIME_TYPE + "= ? AND " +
                        MediaStore.Images.Media.DATA + " like ? ",
                new String[]{
                        "image/jpeg",
                        "%" + path + "%",
                }, MediaStore.Images.Media.DATE_MODIFIED + " DESC");

        try {
        if (cursor != null && cursor.moveToFirst()) {
            do {
                long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                String imagePath = cursor.getString(
                        cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                L.d(TAG, "_ID=" + id +
                        " _DATA=" + imagePath +
                        " count=" + cursor.getCount());
                // LIKE matches the folder string anywhere in the path, so this keeps only files
                // that sit under it. With path "/sdcard/DCIM", "/x/sdcard/DCIM/a.jpg" is dropped.
                if (imagePath.startsWith(path)) {
                    L.d(TAG, "searched image imagePath:" + imagePath);
                    String tPath = Utils.constructImagePath(imagePath, AddressSchemeEnum.LOCAL_FILE);
                    L.d(TAG, "construct image imagePath:" + tPath);
                    // constructImagePath gives null for an empty path, and those entries are
                    // skipped.
                    if (!TextUtils.isEmpty(tPath)) {
                        imageList.add(tPath);
                    }
                }
            } while (cursor.moveToNext());
        }
        } finally {
            // The cursor is closed even when reading a row throws.
            if (cursor != null) {
                cursor.close();
            }
        }
        return imageList;
    }
}
