/*
 * Builds a multi-choice list of image file paths from the media store, newest first, above a done
 * button. Item clicks undo any check past the limit set in onCreate, and done returns the checked
 * paths as PhotoItem objects.
 */
package com.eltevio.dgc.photoselector;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import ibuger.lolywsq.R;

import java.util.ArrayList;

/**
 * Lists the album's images to pick from, up to 50 with those already added
 * (have_add_image_count). Done returns result 99 with chosen_photos_data, a list of PhotoItem.
 */
public class AddPhotosActivity extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener {
    private final ArrayList<String> paths = new ArrayList<>();
    private ListView listView;
    private int limit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With 45 images already added the limit is 5; at 50 or more it is 0 or below, so every
        // check is undone at once.
        limit = 50 - getIntent().getIntExtra("have_add_image_count", 0);
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // query can return null, leaving paths empty; otherwise the cursor is closed after every
        // row is copied.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
            cursor.close();
        }
        listView = new ListView(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, paths));
        listView.setOnItemClickListener(this);
        Button done = new Button(this);
        done.setText("完成");
        done.setOnClickListener(this);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        // A height of 0 with weight 1 lets the list fill the space the button leaves.
        layout.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        layout.addView(done);
        setContentView(layout);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list has already toggled the row when this runs, so the count includes this tap:
        // with limit 5 a sixth check reads 6 and is reverted, while unchecking never exceeds the
        // limit.
        if (listView.getCheckedItemCount() > limit) {
            listView.setItemChecked(position, false);
            // The message is filled with the fixed total "50", not the remaining limit.
            Toast.makeText(this, String.format(getString(R.string.xn_image_limit), "50"), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        ArrayList<PhotoItem> chosen = new ArrayList<>();
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        // Walks paths in order, so the result keeps the newest-first order; rows never checked
        // read false.
        for (int i = 0; i < paths.size(); i++) {
            if (checked.get(i)) {
                chosen.add(new PhotoItem(paths.get(i)));
            }
        }
        setResult(99, new Intent().putExtra("chosen_photos_data", chosen));
        finish();
    }
}
