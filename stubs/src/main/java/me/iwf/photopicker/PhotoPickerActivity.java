// Stand-in for the PhotoPicker library's picking screen (me.iwf.photopicker): the library is not available here. Lists the image files in the device's DCIM and Pictures folders, newest first.
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PhotoPickerActivity extends Activity {

    private final ArrayList<String> mPhotos = new ArrayList<>();
    private final ArrayList<String> mSelected = new ArrayList<>();
    private int mMaxCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMaxCount = Math.max(1, getIntent().getIntExtra(PhotoPicker.EXTRA_MAX_COUNT, 9));
        boolean showGif = getIntent().getBooleanExtra(PhotoPicker.EXTRA_SHOW_GIF, false);
        List<File> files = new ArrayList<>();
        // Images come from walking these two folders, unlike the library, which queries the media
        // store.
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), showGif, files);
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), showGif, files);
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        for (File file : files) {
            mPhotos.add(file.getAbsolutePath());
        }
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mPhotos));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = mPhotos.get(position);
                if (!mSelected.remove(path)) {
                    mSelected.add(path);
                }
                // The result returns only once the selection reaches the maximum count, so leaving
                // with fewer picks gives no paths; the library's picker has a done action instead.
                if (mSelected.size() >= mMaxCount) {
                    Intent data = new Intent();
                    data.putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, mSelected);
                    setResult(RESULT_OK, data);
                    finish();
                }
            }
        });
        setContentView(listView);
    }

    private static void collect(File dir, boolean showGif, List<File> out) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            String name = child.getName().toLowerCase();
            if (child.isDirectory()) {
                collect(child, showGif, out);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                    || (showGif && name.endsWith(".gif"))) {
                out.add(child);
            }
        }
    }
}
