/*
 * Checks the options menu on four screens: Main, the detail screen, the help page and a More maps
 * list opened from the help page. screens() builds that list through openItemFlow and
 * openMoreMaps. Each test clicks a menu item on every screen and checks the next started Intent,
 * either with AppHost.next or through the shadow. The last test follows the shared static
 * Main.adCount and Main.interstitialAd across navigations.
 */
package com.cytetro.headlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /** Main, detail and help page, then the More maps list opened from the help page's menu. */
    private static List<Activity> screens() throws Exception {
        // Copied into an ArrayList because the list from Arrays.asList has a fixed size, and add
        // would throw.
        List<Activity> screens = new ArrayList<>(AppHost.openItemFlow());
        screens.add(openMoreMaps(screens.get(2)));
        return screens;
    }

    private static CategoryActivity openMoreMaps(Activity screen) {
        // The click records the started Intent, which next then takes; so it must come first.
        shadowOf(screen).clickMenuItem(R.id.other);
        return AppHost.next(screen, CategoryActivity.class);
    }

    @Test
    public void moreMapsListsTheHostsMoreMapsOnEveryScreen() throws Exception {
        for (Activity screen : screens()) {
            CategoryActivity category = openMoreMaps(screen);
            RecyclerView list = category.findViewById(R.id.recyclerViewCategory);
            // The list loads asynchronously, so the test waits until both More maps rows exist.
            AppHost.idleUntil(() -> list.getChildCount() == 2);
            assertEquals(Arrays.asList("Canyon Pass", "Harbor City"), AppHost.names(list));
            assertEquals("More maps", AppHost.text(category, R.id.toolbarTextView));
            // Row 0 is Canyon Pass, so the detail screen should show that item.
            list.getChildAt(0).performClick();
            DetailActivity detail = AppHost.next(category, DetailActivity.class);
            assertEquals("Canyon Pass", AppHost.text(detail, R.id.textViewDetailName));
        }
    }

    @Test
    public void homeRestartsMainAndStoreItemsOpenTheStore() throws Exception {
        for (Activity screen : screens()) {
            shadowOf(screen).clickMenuItem(R.id.home);
            // next takes the Main Intent off the queue, so the next getNextStartedActivity returns
            // the store Intent.
            AppHost.next(screen, Main.class);
            shadowOf(screen).clickMenuItem(R.id.rateApp);
            Intent rate = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, rate.getAction());
            assertEquals("https://play.google.com/store/apps/details?id=com.cytetro.headlight", rate.getDataString());
            shadowOf(screen).clickMenuItem(R.id.moreApps);
            Intent moreApps = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, moreApps.getAction());
            assertEquals("https://play.google.com/store/apps/developer?id=Example+Developer", moreApps.getDataString());
        }
    }

    @Test
    public void aboutOpensTheAboutScreen() throws Exception {
        for (Activity screen : screens()) {
            shadowOf(screen).clickMenuItem(R.id.aboutApp);
            AboutAppActivity about = AppHost.next(screen, AboutAppActivity.class);
            assertEquals(about.getString(R.string.about_text), AppHost.text(about, R.id.textViewAbout));
        }
    }

    @Test
    public void interstitialShowsOnEveryOtherScreenAndReloadsAfterClosing() throws Exception {
        ActivityDetailTwo helpPage = (ActivityDetailTwo) AppHost.openItemFlow().get(2);
        // With the count at 1, opening More maps is expected to show the ad and reset the count to
        // 0. InterstitialAd.show calls onAdClosed at once, so isLoaded being true means the close
        // handler loaded a new ad.
        Main.adCount = 1;
        CategoryActivity category = openMoreMaps(helpPage);
        assertEquals(0, Main.adCount);
        assertTrue(Main.interstitialAd.isLoaded());
        RecyclerView list = category.findViewById(R.id.recyclerViewCategory);
        AppHost.idleUntil(() -> list.getChildCount() == 2);
        list.getChildAt(0).performClick();
        DetailActivity detail = AppHost.next(category, DetailActivity.class);
        // Opening the detail screen only counts up to 1. The following screen brings the count
        // back to 0, so the ad shows on every other screen.
        assertEquals(1, Main.adCount);
        detail.findViewById(R.id.buttonNext).performClick();
        AppHost.next(detail, ActivityDetailTwo.class);
        assertEquals(0, Main.adCount);
    }
}
