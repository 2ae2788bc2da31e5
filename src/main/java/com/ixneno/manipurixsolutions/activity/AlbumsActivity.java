/*
 * Reads albums.json from the assets once in onCreate, keeps the parsed array in albums and shows
 * one row per album through CustomListAdapter, built from four parallel lists (id, name, track
 * count, cover). A tap replaces the adapter with CustomListAdapter_Track. That adapter is built
 * from the tapped album's tracks, found by using the row position as an index into the same array.
 * The static isAppRunning flag is true from onCreate until onDestroy.
 */
package com.ixneno.manipurixsolutions.activity;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * Launcher screen: lists the albums of the album data that ships in the assets; tapping an album
 * shows its tracks in the same list.
 */
public class AlbumsActivity extends ListActivity {

    public static boolean isAppRunning;

    private JSONArray albums;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isAppRunning = true;

        List<String> listid = new ArrayList<String>();
        List<String> listname = new ArrayList<String>();
        List<String> listcount = new ArrayList<String>();
        List<String> listcover = new ArrayList<String>();
        try {
            // The "\\A" delimiter matches only at the start of input, so next() returns the whole
            // file as one token; an empty file throws, and the catch below leaves the lists
            // holding whatever rows were added before the failure.
            albums = new JSONArray(new Scanner(getAssets().open("albums.json"), "UTF-8").useDelimiter("\\A").next());
            for (int i = 0; i < albums.length(); i++) {
                JSONObject album = albums.getJSONObject(i);
                listid.add(album.getString("id"));
                listname.add(album.getString("name"));
                // The count shown is the number of entries in the album's tracks array, as text,
                // e.g. two tracks give "2".
                listcount.add(String.valueOf(album.getJSONArray("tracks").length()));
                listcover.add(album.getString("cover"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        setListAdapter(new CustomListAdapter(this, listid, listname, listcount, listcover));
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        if (!(getListAdapter() instanceof CustomListAdapter)) {
            return;
        }
        List<String> listid = new ArrayList<String>();
        List<String> listname = new ArrayList<String>();
        List<String> listalbum = new ArrayList<String>();
        List<String> listsongscover = new ArrayList<String>();
        List<String> listsongs = new ArrayList<String>();
        List<String> listdurations = new ArrayList<String>();
        try {
            // Rows were added in array order, so a list position is also the album's index in
            // albums.
            JSONObject album = albums.getJSONObject(position);
            JSONArray tracks = album.getJSONArray("tracks");
            for (int i = 0; i < tracks.length(); i++) {
                JSONObject track = tracks.getJSONObject(i);
                listid.add(track.getString("id"));
                listname.add(track.getString("name"));
                // Every track row repeats the parent album's id and cover.
                listalbum.add(album.getString("id"));
                listsongscover.add(album.getString("cover"));
                // Track numbers are 1-based from the array index, so the second track (i = 1)
                // shows "2".
                listsongs.add(String.valueOf(i + 1));
                listdurations.add(track.getString("duration"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setListAdapter(new CustomListAdapter_Track(this, listid, listname, listalbum, listsongscover, listsongs, listdurations));
    }

    @Override
    protected void onDestroy() {
        isAppRunning = false;
        super.onDestroy();
    }
}
