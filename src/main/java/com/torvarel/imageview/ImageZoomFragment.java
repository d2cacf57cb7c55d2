/*
 * Shows one image in a zoomable PhotoDraweeView and can save what is shown to storage. newInstance
 * puts the URL, display mode and save location into the arguments. onActivityCreated reads them
 * back, configures the download controls for the mode, loads the image and creates the popup
 * model, which calls back into downloadImage. A single tap ends the host activity with RESULT_OK
 * and the URL. The download button and the popup both call saveToDevice, which writes the view's
 * drawing cache rather than the source image.
 */
package com.torvarel.imageview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torvarel.imageview.model.IPopOperateInterface;
import com.torvarel.imageview.model.PopMoreOperateModel;
import com.torvarel.imageview.photodraweeview.PhotoDraweeView;
import com.torvarel.imageview.utils.DisplayControlModel;
import com.torvarel.imageview.utils.ImageViewerMode;
import com.torvarel.imageview.utils.Utils;
import com.torvarel.tools.BitmapUtil;
import com.torvarel.tools.L;

import java.io.File;

/*图片预览*/
public class ImageZoomFragment extends BaseFragment implements IPopOperateInterface {

    public String TAG = getClass().getSimpleName();

    private PhotoDraweeView mPhotoDraweeView;

    private String mImageUrl;

    private String mSaveName;

    private String mSavePath;

    private ImageView mDownload;

    private PopMoreOperateModel mOperateModel;

    private ImageViewerMode mImageViewerMode;

    public static ImageZoomFragment newInstance(String imageUrl, ImageViewerMode imageViewerMode) {
        return newInstance(imageUrl, imageViewerMode, null, null);
    }

    /**
     * Values go into arguments rather than fields so they survive fragment recreation. savePath
     * and saveName may be null; they are resolved later in saveToDevice.
     */
    public static ImageZoomFragment newInstance(String imageUrl, ImageViewerMode imageViewerMode, String savePath, String saveName) {
        ImageZoomFragment imageZoomFragment = new ImageZoomFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tag_zoom_argument_url", imageUrl);
        bundle.putString("tag_zoom_argument_save_path", savePath);
        bundle.putString("tag_zoom_argument_save_name", saveName);
        bundle.putSerializable("tag_zoom_argument_display_mode", imageViewerMode);
        imageZoomFragment.setArguments(bundle);
        return imageZoomFragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_image_zoom, null, false);
        mPhotoDraweeView = (PhotoDraweeView) root.findViewById(R.id.photo_drawee_view);
        // A tap hands the URL back to whatever started the activity for a result, then closes it.
        mPhotoDraweeView.setOnViewSingleLightTapUpListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("tag_zoom_argument_url", mImageUrl);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        });
        mDownload = (ImageView) root.findViewById(R.id.download);
        mDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveToDevice();
            }
        });
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Arguments are read here, after onCreateView, so initView runs once mDownload and
        // mPhotoDraweeView exist. mOperateModel is created after initView, but the long-press
        // listener only reads it when pressed, by which time it is set. A null arguments bundle
        // leaves the view empty.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mImageViewerMode = (ImageViewerMode) (bundle.getSerializable("tag_zoom_argument_display_mode"));
            mImageUrl = bundle.getString("tag_zoom_argument_url");
            mSaveName = bundle.getString("tag_zoom_argument_save_name");
            mSavePath = bundle.getString("tag_zoom_argument_save_path");
            initView();
            if (!TextUtils.isEmpty(mImageUrl))
                mPhotoDraweeView.setPhotoUri(Uri.parse(mImageUrl));
            mOperateModel = new PopMoreOperateModel(getContext(), this);
        }

    }

    /**
     * Zoom-only modes hide the download button; download modes show it and open the popup on a
     * long press. A null mode changes nothing, so the button keeps its layout visibility.
     */
    private void initView() {
        if (mImageViewerMode != null) {
            switch (mImageViewerMode) {
                case SINGLE_IMAGE_ZOOM_ONLY:
                case MULTIPLE_IMAGES_ZOOM_ONLY:
                    mDownload.setVisibility(View.GONE);
                    break;
                case SINGLE_IMAGE_ZOOM_WITH_DOWNLOAD:
                case MULTIPLE_IMAGES_ZOOM_WITH_DOWNLOAD:
                    mPhotoDraweeView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            mOperateModel.setDisplayStatus(true);
                            // Returning false leaves the long press unconsumed.
                            return false;
                        }
                    });
                    mDownload.setVisibility(View.VISIBLE);
                    DisplayControlModel.getInstance(getContext()).dismissView(mDownload);
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hides the popup when the view goes away. The null check covers a fragment created
        // without arguments, where the model was never made.
        DisplayControlModel.clearAllEvent(getContext());
        if (mOperateModel != null)
            mOperateModel.setDisplayStatus(false);
    }

    /**
     * Saves the pixels currently drawn, so the zoom and pan at the moment of saving shape the
     * result. The drawing cache is disabled and destroyed at the end so the snapshot does not
     * linger.
     */
    private void saveToDevice() {
        mPhotoDraweeView.setDrawingCacheEnabled(true);
        mPhotoDraweeView.buildDrawingCache();
        Bitmap bitmap = mPhotoDraweeView.getDrawingCache();
        if (bitmap != null) {
            File imagePath = null;
            // A save path that is empty, or one that does not exist, falls back to
            // Utils.getDefaultPath.
            if (!TextUtils.isEmpty(mSavePath)) {
                imagePath = new File(mSavePath);
                if (!imagePath.exists()) {
                    imagePath = Utils.getDefaultPath(getContext());
                }
            } else {
                imagePath = Utils.getDefaultPath(getContext());
            }
            // The resolved name is written back to mSaveName, so later saves pass it back in.
            mSaveName = Utils.getDefaultName(mSaveName, mImageViewerMode);
            L.d(TAG, "image final save path:" + imagePath + "/" + mSaveName);
            if (imagePath != null) {
                // If the directory is null or missing, nothing is written and no toast is shown.
                if (imagePath.exists()) {
                    File file = BitmapUtil.bmp2File(bitmap, imagePath.getAbsolutePath() + File.separator + mSaveName);
                    if (file.exists()) {
                        // The media scanner broadcast lets gallery apps index the new file.
                        sendBroadCast(new Intent(
                                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                        showToast(R.string.save_image_successful);
                    } else {
                        showToast(R.string.save_image_fail);
                    }
                }
            }
        } else {
            showToast(R.string.save_image_fail);
        }
        mPhotoDraweeView.setDrawingCacheEnabled(false);
        mPhotoDraweeView.destroyDrawingCache();
    }

    @Override
    public void downloadImage() {
        saveToDevice();
    }

    /**
     * This fragment takes no action when the popup's visibility changes.
     */
    @Override
    public void displayStatus(boolean display) {

    }
}
