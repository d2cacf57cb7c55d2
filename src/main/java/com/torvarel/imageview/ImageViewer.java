/*
 * Builds an Intent for the image zoom screens and launches it for a result. The Builder setters
 * write image URLs, a folder, a loop flag and a save path and name into the Intent as extras. The
 * Builder also tracks a viewer mode that starts as SINGLE_IMAGE_ZOOM_ONLY; supplying more than one
 * URL or a folder switches that default to MULTIPLE_IMAGES_ZOOM_ONLY. start() then stores the mode
 * in the Intent and picks ImageZoomActivity for the single modes or ImageZoomViewPager for the
 * multiple ones. It launches from the Activity if one was given, otherwise from the Fragment.
 */
package com.torvarel.imageview;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.torvarel.imageview.model.AddressSchemeEnum;
import com.torvarel.imageview.utils.ImageViewerMode;
import com.torvarel.imageview.utils.Utils;

import java.util.ArrayList;

public class ImageViewer {

    /**
     * Request code used by start() when none is given; results reach the caller's onActivityResult
     * under this code.
     */
    public static final int IMAGE_REQUEST_CODE = 111;

    public static class Builder {

        /**
         * Accumulates every extra until start(); setting the same key twice keeps only the last
         * value.
         */
        private Intent mIntent;

        private Activity mActivity;

        private Fragment mFragment;

        private ImageViewerMode mImageViewerMode;

        public Builder(Activity context) {
            mIntent = new Intent();
            mActivity = context;
            setImageViewerMode(ImageViewerMode.SINGLE_IMAGE_ZOOM_ONLY);
        }

        public Builder(Fragment fragment) {
            mIntent = new Intent();
            mFragment = fragment;
            setImageViewerMode(ImageViewerMode.SINGLE_IMAGE_ZOOM_ONLY);
        }

        public Builder setPictureUrl(String url) {
            mIntent.putExtra("tag_zoom_argument_url", url);
            return this;
        }

        /**
         * Resolves the drawable id to a URL string through Utils, passing mActivity as the
         * context, which is null for a builder made from a Fragment.
         */
        public Builder setPictureResource(int drawableId, AddressSchemeEnum addressSchemeEnum) {
            mIntent.putExtra("tag_zoom_argument_url", Utils.constructImageResource(drawableId, mActivity, addressSchemeEnum));
            return this;
        }

        public Builder setPictureResources(int[] drawableIds, AddressSchemeEnum addressSchemeEnum) {
            return setPictureResources(drawableIds, addressSchemeEnum, false);
        }

        public Builder setPictureResources(int[] drawableIds, AddressSchemeEnum[] addressSchemeEnum) {
            return setPictureResources(drawableIds, addressSchemeEnum, false);
        }

        /**
         * Converts every id with the same scheme and forwards to setPictureUrlList, so two or more
         * ids also upgrade the mode. A null array leaves the builder unchanged.
         */
        public Builder setPictureResources(int[] drawableIds, AddressSchemeEnum schemes, boolean needLoop) {
            if (drawableIds != null) {
                ArrayList<String> urlList = new ArrayList<>();
                for (int i = 0; i < drawableIds.length; i++) {
                    urlList.add(Utils.constructImageResource(drawableIds[i], mActivity, schemes));
                }
                return setPictureUrlList(urlList, needLoop);
            }
            return this;
        }

        /**
         * Pairs drawableIds[i] with schemes[i] and ignores extra schemes. If schemes is null or
         * shorter than drawableIds, nothing is stored at all.
         */
        public Builder setPictureResources(int[] drawableIds, AddressSchemeEnum[] schemes, boolean needLoop) {
            if (drawableIds != null && schemes != null && schemes.length >= drawableIds.length) {
                ArrayList<String> urlList = new ArrayList<>();
                for (int i = 0; i < drawableIds.length; i++) {
                    urlList.add(Utils.constructImageResource(drawableIds[i], mActivity, schemes[i]));
                }
                return setPictureUrlList(urlList, needLoop);
            }

            return this;
        }

        public Builder setPictureUrlList(ArrayList<String> urlList) {
            return setPictureUrlList(urlList, false);
        }

        /**
         * Only the default single mode is upgraded, and only for more than one URL. An explicitly
         * chosen mode such as SINGLE_IMAGE_ZOOM_WITH_DOWNLOAD is kept, and calling
         * setImageViewerMode afterwards overrides the upgrade. The list and loop flag are stored
         * even when the list is null or has one entry.
         */
        public Builder setPictureUrlList(ArrayList<String> urlList, boolean needLoop) {
            if (urlList != null && urlList.size() > 1 &&
                    mImageViewerMode == ImageViewerMode.SINGLE_IMAGE_ZOOM_ONLY) {
                setImageViewerMode(ImageViewerMode.MULTIPLE_IMAGES_ZOOM_ONLY);
            }

            mIntent.putStringArrayListExtra("tag_zoom_argument_image_list", urlList);
            mIntent.putExtra("tag_zoom_argument_display_loop", needLoop);
            return this;
        }

        public Builder setPicturePath(String folderPath) {
            return setPicturePath(folderPath, false);
        }

        /**
         * A folder counts as multiple images without its contents being checked, so the default
         * mode is upgraded unconditionally.
         */
        public Builder setPicturePath(String folderPath, boolean needLoop) {
            if (mImageViewerMode == ImageViewerMode.SINGLE_IMAGE_ZOOM_ONLY) {
                setImageViewerMode(ImageViewerMode.MULTIPLE_IMAGES_ZOOM_ONLY);
            }

            mIntent.putExtra("tag_zoom_argument_display_loop", needLoop);
            mIntent.putExtra("tag_zoom_argument_image_folder", folderPath);
            return this;
        }

        public Builder setPictureSavePath(String path) {
            mIntent.putExtra("tag_zoom_argument_save_path", path);
            return this;
        }

        public Builder setPictureSaveName(String name) {
            mIntent.putExtra("tag_zoom_argument_save_name", name);
            return this;
        }

        public Builder setImageViewerMode(ImageViewerMode imageViewerMode) {
            mImageViewerMode = imageViewerMode;
            return this;
        }

        public void start() {
            start(IMAGE_REQUEST_CODE);
        }

        /**
         * The mode decides the target screen, and it is written to the Intent only here, so only
         * the final mode reaches that screen. The Activity is checked before the Fragment; with
         * neither, nothing is launched.
         */
        public void start(int requestCode) {
            switch (mImageViewerMode) {
                case SINGLE_IMAGE_ZOOM_ONLY:
                case SINGLE_IMAGE_ZOOM_WITH_DOWNLOAD:
                    if (mActivity != null) {
                        mIntent.putExtra("tag_zoom_argument_display_mode", mImageViewerMode);
                        mIntent.setClass(mActivity, ImageZoomActivity.class);
                        mActivity.startActivityForResult(mIntent, requestCode);
                    } else if (mFragment != null) {
                        mIntent.putExtra("tag_zoom_argument_display_mode", mImageViewerMode);
                        mIntent.setClass(mFragment.getContext(), ImageZoomActivity.class);
                        mFragment.startActivityForResult(mIntent, requestCode);
                    }
                    break;
                case MULTIPLE_IMAGES_ZOOM_ONLY:
                case MULTIPLE_IMAGES_ZOOM_WITH_DOWNLOAD:
                    if (mActivity != null) {
                        mIntent.putExtra("tag_zoom_argument_display_mode", mImageViewerMode);
                        mIntent.setClass(mActivity, ImageZoomViewPager.class);
                        mActivity.startActivityForResult(mIntent, requestCode);
                    } else if (mFragment != null) {
                        mIntent.putExtra("tag_zoom_argument_display_mode", mImageViewerMode);
                        mIntent.setClass(mFragment.getContext(), ImageZoomViewPager.class);
                        mFragment.startActivityForResult(mIntent, requestCode);
                    }
                    break;
                default:
                    break;
            }

        }

    }

}
