/*
 * Launches the app through its splash screen into MainActivity and checks the first screen: the
 * popular list, ordered by views, with digit grouping in the counts.
 */
package com.evmevex.heytube;

import static com.evmevex.heytube.TestApp.entry;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherPassesSplashAndShowsThePopularList() throws Exception {
        TestApp.server(null);
        Intent main = TestApp.launchSplash();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        // Seeded after splash but before MainActivity starts; the 999999-view row is expected to
        // be left out, since the popular list keeps only counts of at least eight digits.
        TestApp.insert(entry("aaaaaaaaaa1", "Less viewed hit", "12000000", 30),
                entry("bbbbbbbbbb2", "Most viewed hit", "123456789", 60),
                entry("ccccccccccc", "Small video", "999999", 10));

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = activity.findViewById(R.id.yt_recycler_view);
        // Two cards, with the 123456789-view row first because it has the larger count.
        assertEquals(2, list.getAdapter().getItemCount());
        TextView firstTitle = list.getChildAt(0).findViewById(R.id.yt_title);
        assertEquals("Most viewed hit", firstTitle.getText().toString());
        TextView firstViews = list.getChildAt(0).findViewById(R.id.yt_count);
        // 123456789 is shown with comma grouping and a views suffix.
        assertEquals("123,456,789 views", firstViews.getText().toString());
    }
}
