package com.cytetro.headlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import contenthost.ContentHost;

/**
 * Does the host's part for the start and the tests: serves the stub content, creates Picasso's
 * provider and runs the main looper, where the loader and Picasso hand back their results. The
 * clock moves on as it runs, since Picasso holds its results back for a while.
 */
class AppHost {

    /** Launches Main against the stub content host and waits until it lists what it loaded. */
    static Main launchMain() throws Exception {
        ContentHost.start();
        Robolectric.setupContentProvider(PicassoProvider.class);
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        RecyclerView list = main.findViewById(R.id.recyclerViewMain);
        idleUntil(() -> list.getAdapter() != null && list.getChildCount() == list.getAdapter().getItemCount());
        return main;
    }

    /** Main, then the detail and the help page of its second item, each opened as a user would. */
    static List<Activity> openItemFlow() throws Exception {
        Main main = launchMain();
        ((RecyclerView) main.findViewById(R.id.recyclerViewMain)).getChildAt(1).performClick();
        DetailActivity detail = next(main, DetailActivity.class);
        detail.findViewById(R.id.buttonNext).performClick();
        return Arrays.asList(main, detail, next(detail, ActivityDetailTwo.class));
    }

    /** Builds the screen that from started last, which must be of the given class. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The names a list shows, row by row. */
    static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.textViewItemName);
            names.add(name.getText().toString());
        }
        return names;
    }
}
