// Stand-in for dmcbig MediaPicker's PickerActivity: lists the images and/or videos in the device's media folders
// (DCIM, Pictures, Movies), newest first, and returns the checked ones as "select_result" (result code 19901026).
package com.dmcbig.mediapicker;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.dmcbig.mediapicker.entity.Media;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PickerActivity extends Activity {
    private static final String IMAGE = "(?i).*\\.(jpe?g|png|gif|webp|bmp)$";
    private static final String VIDEO = "(?i).*\\.(mp4|3gp|mkv|webm|mov|avi)$";
    private final List<File> files = new ArrayList<>();
    private ListView list;
    private int maxCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        int mode = in.getIntExtra("select_mode", 101);
        maxCount = in.getIntExtra("max_select_count", 40);
        long maxSize = in.getLongExtra("max_select_size", Long.MAX_VALUE);
        long maxDuration = in.getLongExtra("max_select_duration", Long.MAX_VALUE);
        // This walks only these three public folders on disk instead of querying MediaStore as
        // MediaPicker does, so media stored elsewhere on the device is not listed.
        for (String dir : new String[]{Environment.DIRECTORY_DCIM, Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_MOVIES}) {
            collect(Environment.getExternalStoragePublicDirectory(dir), mode != 102, mode != 100);
        }
        files.removeIf(f -> f.length() > maxSize || (f.getName().matches(VIDEO) && duration(f) > maxDuration));
        files.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        List<String> names = new ArrayList<>();
        for (File f : files) names.add(f.getName());
        list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        // Rows show only file names, with no thumbnails or preview as in MediaPicker's grid.
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (list.getCheckedItemCount() > maxCount) {
                list.setItemChecked(position, false);
                Toast.makeText(this, "最多选择" + maxCount + "个", Toast.LENGTH_SHORT).show();
            }
        });
        Button done = new Button(this);
        done.setText("确定");
        done.setOnClickListener(v -> finishWithSelection());
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(list, new LinearLayout.LayoutParams(-1, 0, 1));
        root.addView(done, new LinearLayout.LayoutParams(-1, -2));
        setContentView(root);
    }

    private void collect(File dir, boolean images, boolean videos) {
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File f : children) {
            if (f.isDirectory()) collect(f, images, videos);
            else if ((images && f.getName().matches(IMAGE)) || (videos && f.getName().matches(VIDEO))) files.add(f);
        }
    }

    /** The video's length in ms, or 0 when it cannot be read. */
    private static long duration(File video) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(video.getPath());
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return ms == null ? 0 : Long.parseLong(ms);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private void finishWithSelection() {
        ArrayList<Media> picked = new ArrayList<>();
        for (int i = 0; i < files.size(); i++) {
            if (list.isItemChecked(i)) {
                File f = files.get(i);
                picked.add(new Media(f.getPath(), f.getName().matches(VIDEO) ? 3 : 1));
            }
        }
        setResult(19901026, new Intent().putParcelableArrayListExtra("select_result", picked));
        finish();
    }
}
