/*
 * Adapts six parallel string lists into track rows: each position fills five text views in a
 * custom typeface and loads a per-song cover image with Picasso. The row count follows listid, so
 * every other list needs an entry at each of its indexes.
 */
package com.ixneno.manipurixsolutions.activity;

import android.app.Activity;
import android.content.Context;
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

public class CustomListAdapter_Track extends ArrayAdapter<String> {

    private final Activity context;
    List<String> listid = new ArrayList<String>();
    List<String> listname = new ArrayList<String>();
    List<String> listalbum = new ArrayList<String>();
    List<String> listsongscover = new ArrayList<String>();
    List<String> listsongs = new ArrayList<String>();
    List<String> listdurations = new ArrayList<String>();
    private Context mContext;

    public CustomListAdapter_Track(Activity context, List<String> listid, List<String> listname, List<String> listalbum, List<String> listsongscover, List<String> listsongs, List<String> listdurations) {
        // The layout named here only serves ArrayAdapter's own getView; because getView is
        // overridden, rows are actually built from list_item_tracks.
        super(context, R.layout.list_item_albums, listid);
        this.context = context;
        this.listid = listid;
        this.listname = listname;
        this.listalbum = listalbum;
        this.listsongscover = listsongscover;
        this.listsongs = listsongs;
        this.listdurations = listdurations;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        // Each call inflates a fresh row rather than recycling the view argument.
        View rowView = inflater.inflate(R.layout.list_item_tracks, null, true);

        TextView Album_id = rowView.findViewById(R.id.album_id);
        TextView Song_id = rowView.findViewById(R.id.song_id);
        TextView Track_no = rowView.findViewById(R.id.track_no);
        TextView Album_name = rowView.findViewById(R.id.album_name);
        TextView Song_duration = rowView.findViewById(R.id.song_duration);
        ImageView imageView = rowView.findViewById(R.id.songscover_id);

        // View ids and lists do not pair by name: album_id shows listalbum, song_id shows listid,
        // track_no shows listsongs and album_name shows listname.
        Album_id.setText(listalbum.get(position));
        Song_id.setText(listid.get(position));
        Track_no.setText(listsongs.get(position));
        Album_name.setText(listname.get(position));
        Song_duration.setText(listdurations.get(position));

        // The cover downloads asynchronously, so the row is returned before its image appears.
        Picasso.with(context).load(listsongscover.get(position)).into(imageView);

        // The font is loaded from assets again for every row.
        Typeface titleTypeFace = Typeface.createFromAsset(context.getAssets(), "fonts/sbmayek.TTF");

        Album_id.setTypeface(titleTypeFace);
        Song_id.setTypeface(titleTypeFace);
        Track_no.setTypeface(titleTypeFace);
        Album_name.setTypeface(titleTypeFace);
        Song_duration.setTypeface(titleTypeFace);

        return rowView;
    }
}
