/*
 * Builds its view in code: a title from "title_name" above a plain list of the paths in "dirs".
 */
package com.pelvitec.lib.appclean.dumpclean;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ads.BaseActivity;

import java.util.ArrayList;

/** Lists the folders (extra "dirs") that a removed app (extra "title_name") left behind. */
public class FileDetailsActivityPaths extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(getIntent().getStringExtra("title_name"));
        root.addView(title);
        ArrayList<String> dirs = getIntent().getStringArrayListExtra("dirs");
        ListView list = new ListView(this);
        // A missing "dirs" extra shows an empty list rather than failing; a missing title leaves
        // the title blank.
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, dirs == null ? new ArrayList<>() : dirs));
        root.addView(list);
        setContentView(root);
    }
}
