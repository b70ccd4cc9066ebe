/*
 * Follows the second item of Main's list through its detail screen, help page and download, under
 * Robolectric. Each test starts from AppHost.openItemFlow, which opens Main, taps row 1 and
 * presses Next, so the expected texts are those of that row in the host's items.json.
 */
package com.cytetro.headlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import contenthost.ContentHost;

@RunWith(RobolectricTestRunner.class)
public class ItemFlowTest {

    /**
     * Passed as the permissions of each simulated result, then granted to the application's
     * shadow.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Checks the images one after another; an image that never gets a drawable fails through
     * idleUntil's timeout.
     */
    private static void waitForImages(Activity activity, int... ids) throws InterruptedException {
        for (int id : ids) {
            ImageView image = activity.findViewById(id);
            AppHost.idleUntil(() -> image.getDrawable() != null);
        }
    }

    @Test
    public void detailShowsTheTappedItem() throws Exception {
        DetailActivity detail = (DetailActivity) AppHost.openItemFlow().get(1);
        assertEquals("Tunnel Run", AppHost.text(detail, R.id.textViewDetailName));
        assertEquals("A dark tunnel with lit signs.", AppHost.text(detail, R.id.textViewDetailDescriptions));
        assertEquals("Bo Park", AppHost.text(detail, R.id.textViewAuthor));
        // Both images must arrive, so the host has to serve both image paths of the item.
        waitForImages(detail, R.id.imageViewDetail, R.id.imageViewDetail2);
    }

    @Test
    public void nextOpensTheHelpPage() throws Exception {
        ActivityDetailTwo helpPage = (ActivityDetailTwo) AppHost.openItemFlow().get(2);
        // The help page's first text is expected to be the resource string, a space, then the
        // item's name.
        assertEquals(helpPage.getString(R.string.detail_two_description) + " Tunnel Run",
                AppHost.text(helpPage, R.id.textViewDetailTwo));
        assertEquals(helpPage.getString(R.string.detail_two_description2), AppHost.text(helpPage, R.id.textViewDetailTwo2));
        waitForImages(helpPage, R.id.imageViewDetailTwo);
    }

    @Test
    public void downloadAsksForStorageAndSavesTheFileOnceAllowed() throws Exception {
        ActivityDetailTwo helpPage = (ActivityDetailTwo) AppHost.openItemFlow().get(2);
        ShadowDownloadManager downloads =
                shadowOf((DownloadManager) helpPage.getSystemService(Context.DOWNLOAD_SERVICE));

        helpPage.findViewById(R.id.buttonDownloadItem).performClick();
        // Without the permission, a click asks for storage access instead of downloading.
        assertEquals(STORAGE[0], shadowOf(helpPage).getLastRequestedPermission().requestedPermissions[0]);
        // A denied result and an empty result each show the denial toast, which makes two toasts
        // and no download.
        helpPage.onRequestPermissionsResult(1000, STORAGE, new int[]{PackageManager.PERMISSION_DENIED});
        helpPage.onRequestPermissionsResult(1000, STORAGE, new int[0]);
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Permission denied..", ShadowToast.getTextOfLatestToast());
        assertEquals(0, downloads.getRequestCount());

        // This granted result alone starts one download. The click below then finds the permission
        // granted and starts a second, which gives two requests, and the later one sits at index
        // 1.
        helpPage.onRequestPermissionsResult(1000, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(helpPage.getApplication()).grantPermissions(STORAGE);
        helpPage.findViewById(R.id.buttonDownloadItem).performClick();
        assertEquals("Start Loading", ShadowToast.getTextOfLatestToast());
        assertEquals(2, downloads.getRequestCount());
        DownloadManager.Request request = downloads.getRequest(1);
        // ContentHost.start only starts the server once, so it returns the same address the app
        // loaded from.
        assertEquals(ContentHost.start() + "/item.zip", shadowOf(request).getUri().toString());
        assertEquals("Tunnel Run", shadowOf(request).getTitle());
        // The file is saved in Downloads under the item's name followed by its type.
        assertTrue(shadowOf(request).getDestination().getPath()
                .endsWith("/" + Environment.DIRECTORY_DOWNLOADS + "/Tunnel Run.zip"));
    }
}
