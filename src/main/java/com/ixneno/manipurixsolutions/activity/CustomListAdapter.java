/*
 * Adapts four parallel string lists into album rows: each position shows the id, name and song
 * count text in one custom typeface and loads the cover image from a URL with Picasso.
 */
package com.ixneno.manipurixsolutions.activity;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixneno.manipurixsolutions.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class CustomListAdapter extends ArrayAdapter<String> {

    private final Activity context;
    List<String> listid = new ArrayList<String>();
    List<String> listname = new ArrayList<String>();
    List<String> listcount = new ArrayList<String>();
    List<String> listcover = new ArrayList<String>();

    public CustomListAdapter(Activity context, List<String> listid, List<String> listname, List<String> listcount, List<String> listcover) {
        // The adapter's row count comes from listid, so the name, count and cover lists need an
        // entry at every index of listid or getView throws IndexOutOfBoundsException.
        super(context, R.layout.list_item_albums, listid);

        this.context = context;
        this.listid = listid;
        this.listname = listname;
        this.listcount = listcount;
        this.listcover = listcover;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        // A new row is inflated for every position instead of reusing the view argument.
        View rowView = inflater.inflate(R.layout.list_item_albums, null, true);

        TextView Album_id = rowView.findViewById(R.id.album_id);
        ImageView imageView = rowView.findViewById(R.id.cover);
        TextView Album_name = rowView.findViewById(R.id.album_name);
        TextView Song_count = rowView.findViewById(R.id.songs_count);

        Album_id.setText(listid.get(position));
        Album_name.setText(listname.get(position));
        Song_count.setText(listcount.get(position));

        // Picasso downloads the cover URL in the background and fills imageView once the image
        // arrives.
        Picasso.with(context).load(listcover.get(position)).into(imageView);

        // The typeface is created from the asset file on every call and then applied to all three
        // text views.
        Typeface titleTypeFace = Typeface.createFromAsset(context.getAssets(), "fonts/sbmayek.TTF");

        Album_id.setTypeface(titleTypeFace);
        Album_name.setTypeface(titleTypeFace);
        Song_count.setTypeface(titleTypeFace);

        return rowView;
    }
}
