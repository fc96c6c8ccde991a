package com.evmevex.heytube;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evmevex.heytube.stub.HeyTubeServerStub;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start: the app from its launcher intent under Robolectric, against the server
 * stand-in, then a second start that shows the synced list; writes target/heytube-main.png.
 * Run with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        HeyTubeServerStub server = TestApp.server(HeyTubeServerStub.readData(HeyTubeServerStub.DATA_FILE));
        Intent main = TestApp.launchSplash();
        Robolectric.buildActivity(MainActivity.class, main).setup();
        waitAndIdle(3000);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent(main)).setup().get();
        waitAndIdle(3000);
        RecyclerView list = activity.findViewById(R.id.yt_recycler_view);
        System.out.println("HeyTube started: " + activity.getSupportActionBar().getTitle() + ", "
                + list.getAdapter().getItemCount() + " videos in the list");

        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/heytube-main.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to target/heytube-main.png");
        server.stop();
    }

    /** Lets the background work (sync, thumbnails) run, handling what it posts to the main thread. */
    private static void waitAndIdle(long millis) throws InterruptedException {
        for (long waited = 0; waited < millis; waited += 100) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        SystemClock.sleep(0);
    }
}
