/*
 * Lists files from a list it is given, two lines per row: the file name on top and its size
 * underneath, formatted by MainActivity.convertBytes. The tag given at construction decides what a
 * tap does. With "img", a tap opens MediaVeiwerActivity with the file's path in the "path" extra.
 * With any other tag, the row gets no click action.
 */
package com.norvozo.mguard.antivirus.boost.speed.master.supercleaner.Controller;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norvozo.mguard.antivirus.boost.speed.master.supercleaner.View.MainActivity;
import com.norvozo.mguard.antivirus.boost.speed.master.supercleaner.View.MediaVeiwerActivity;

import java.io.File;
import java.util.List;

/**
 * Rows of a category's files, each its name and size. With the tag "img" a tap shows the image.
 */
public class StorageDataAdapter extends ArrayAdapter<File> {
    private final String tag;

    public StorageDataAdapter(Context context, List<File> files, String tag) {
        // simple_list_item_2 holds the two text views, text1 and text2. Passing text1 lets the
        // base adapter bind the File's toString there first, and getView then overwrites it.
        super(context, android.R.layout.simple_list_item_2, android.R.id.text1, files);
        this.tag = tag;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        final File file = getItem(position);
        ((TextView) row.findViewById(android.R.id.text1)).setText(file.getName());
        ((TextView) row.findViewById(android.R.id.text2)).setText(MainActivity.convertBytes(file.length()));
        // The listener is set again on every bind, and set to null when the tag is not "img",
        // because rows are recycled. A reused row must not keep the click from the file it showed
        // before.
        row.setOnClickListener("img".equals(tag) ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the path string is passed on; the viewer gets the file from the "path"
                // extra.
                getContext().startActivity(new Intent(getContext(), MediaVeiwerActivity.class).putExtra("path", file.getPath()));
            }
        } : null);
        return row;
    }
}
