/*
 * Robolectric tests that start AlbumsActivity on the shipped albums.json and check the album rows,
 * the switch to that album's tracks after a tap, and isAppRunning across create and destroy. The
 * expected values, such as three albums and a second album with two tracks, are those of the asset
 * data.
 */
package com.ixneno.manipurixsolutions.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixneno.manipurixsolutions.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AlbumsActivityTest {

    /**
     * Looks up a child TextView of a list row by id and returns its text as a String.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void launcherShowsTheShippedAlbums() {
        ActivityController<AlbumsActivity> controller = Robolectric.buildActivity(AlbumsActivity.class).setup();
        assertTrue(AlbumsActivity.isAppRunning);
        ListView list = controller.get().getListView();
        assertEquals(3, list.getAdapter().getCount());

        View row = list.getAdapter().getView(1, null, list);
        assertEquals("2", text(row, R.id.album_id));
        assertEquals("Loktak Evenings", text(row, R.id.album_name));
        assertEquals("2", text(row, R.id.songs_count));
        // Only checks that the album name's typeface is some instance other than Typeface.DEFAULT.
        assertNotSame(Typeface.DEFAULT, ((TextView) row.findViewById(R.id.album_name)).getTypeface());

        ImageView cover = row.findViewById(R.id.cover);
        // Polls up to 20 times, idling the main looper 100 ms each (2 s in all), until the cover
        // holds a BitmapDrawable; if it never does, the cast below fails.
        for (int i = 0; i < 20 && !(cover.getDrawable() instanceof BitmapDrawable); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Compares one pixel against the expected opaque ARGB colour of that album's cover.
        assertEquals(0xFF288C3C, ((BitmapDrawable) cover.getDrawable()).getBitmap().getPixel(5, 5));

        controller.destroy();
        assertFalse(AlbumsActivity.isAppRunning);
    }

    @Test
    public void tappingAnAlbumShowsItsOwnTracks() {
        ListView list = Robolectric.buildActivity(AlbumsActivity.class).setup().get().getListView();
        // Position 1 picks the second album; the view is null because onListItemClick never reads
        // it.
        list.performItemClick(null, 1, 1);
        assertEquals(2, list.getAdapter().getCount());

        View row = list.getAdapter().getView(1, null, list);
        // Row 1 is the album's second track, so track_no is "2" and album_id repeats the parent
        // album's id.
        assertEquals("2", text(row, R.id.album_id));
        assertEquals("202", text(row, R.id.song_id));
        assertEquals("2", text(row, R.id.track_no));
        assertEquals("Boatman", text(row, R.id.album_name));
        assertEquals("3:41", text(row, R.id.song_duration));
    }
}
