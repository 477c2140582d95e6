// Stand-in for LFilePicker (com.leon.lfilepickerlibrary, not served by any registry): only the members this app calls.
package com.leon.lfilepickerlibrary;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Lists the folders and files of shared storage, folders first. Tapping a folder opens it, "..."
 * goes up; tapping a file picks it (single mode: returns at once; multiple mode: toggles it, and the
 * confirm button, android.R.id.button1, returns the picked paths).
 */
public class LFilePickerActivity extends Activity {
    private final ArrayList<String> picked = new ArrayList<>();
    private final List<File> entries = new ArrayList<>();
    private File root;
    private File current;
    private boolean multi;
    private ArrayAdapter<String> adapter;
    private TextView confirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        multi = getIntent().getBooleanExtra(LFilePicker.EXTRA_MULTI, true);
        root = Environment.getExternalStorageDirectory();
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(24, 24, 24, 24);
        bar.setBackgroundColor(Color.DKGRAY);
        TextView back = new TextView(this);
        back.setId(android.R.id.home);
        back.setText("<");
        back.setTextColor(Color.WHITE);
        back.setPadding(0, 0, 32, 0);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView title = new TextView(this);
        title.setId(android.R.id.title);
        title.setText(getIntent().getStringExtra(LFilePicker.EXTRA_TITLE));
        title.setTextColor(Color.WHITE);
        confirm = new TextView(this);
        confirm.setId(android.R.id.button1);
        confirm.setTextColor(Color.WHITE);
        confirm.setVisibility(multi ? View.VISIBLE : View.GONE);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWith(picked);
            }
        });
        bar.addView(back);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        layout.addView(bar);
        ListView list = new ListView(this);
        list.setId(android.R.id.list);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onEntryClick(position);
            }
        });
        layout.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(layout);
        open(root);
    }

    private void open(File dir) {
        current = dir;
        entries.clear();
        if (!dir.equals(root) && dir.getParentFile() != null) entries.add(dir.getParentFile());
        File[] files = dir.listFiles();
        if (files != null) {
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    if (a.isDirectory() != b.isDirectory()) return a.isDirectory() ? -1 : 1;
                    return a.getName().compareToIgnoreCase(b.getName());
                }
            });
            for (File file : files) {
                if (!file.isHidden()) entries.add(file);
            }
        }
        refresh();
    }

    private void refresh() {
        adapter.clear();
        for (int i = 0; i < entries.size(); i++) {
            File file = entries.get(i);
            boolean up = i == 0 && !current.equals(root) && file.equals(current.getParentFile());
            String text = up ? "..." : file.isDirectory() ? file.getName() + "/" : file.getName();
            if (picked.contains(file.getAbsolutePath())) text = "[x] " + text;
            adapter.add(text);
        }
        confirm.setText("OK (" + picked.size() + ")");
    }

    private void onEntryClick(int position) {
        File file = entries.get(position);
        if (file.isDirectory()) {
            open(file);
            return;
        }
        String path = file.getAbsolutePath();
        if (!multi) {
            ArrayList<String> one = new ArrayList<>();
            one.add(path);
            finishWith(one);
            return;
        }
        if (picked.contains(path)) picked.remove(path);
        else picked.add(path);
        refresh();
    }

    private void finishWith(ArrayList<String> paths) {
        Intent data = new Intent();
        data.putStringArrayListExtra(LFilePicker.RESULT_PATHS, new ArrayList<>(paths));
        setResult(RESULT_OK, data);
        finish();
    }
}
