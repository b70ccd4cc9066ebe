/*
 * Shows the last screen of an item's flow: an image, two description lines and a Download button
 * that saves the item's file through the system DownloadManager. onCreate binds the views, then
 * GetData reads the extras into fields and SetData fills the views and wires the button, so
 * GetData must run first. On API 23 and up the button checks the storage write permission. If that
 * permission is missing, the answer arrives in onRequestPermissionsResult, which starts the same
 * DownloadItem call on a grant.
 */
package com.cytetro.headlight;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.squareup.picasso.Picasso;

public class ActivityDetailTwo extends AppCompatActivity {

    /**
     * Ties requestPermissions to its answer in onRequestPermissionsResult, so both must use this
     * same value.
     */
    private static final int PERMISSION_CODE = 1000;
    private Button downloadButton;
    private String name, type, filePath, imagePath;
    private ImageView detailImage;
    private TextView descriptionText, descriptionTextTwo;
    private String description, description2;
    private Toolbar toolbar;
    private Intent intent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_two);
        // Counts toward the interstitial rotation kept in Main's static fields, so opening this
        // screen may show an ad.
        Main.ShowInterstitialAds();
        descriptionText = findViewById(R.id.textViewDetailTwo);
        downloadButton = findViewById(R.id.buttonDownloadItem);
        detailImage = findViewById(R.id.imageViewDetailTwo);
        toolbar = findViewById(R.id.detailToolbarTwo);
        descriptionTextTwo = findViewById(R.id.textViewDetailTwo2);

        GetData();
        SetData();

    }

    /**
     * Reads the four extras DetailActivity puts under these keys; a key missing from the intent
     * leaves its field null.
     */
    private void GetData(){
        intent = getIntent();
        imagePath = intent.getStringExtra("ImagePath");
        filePath = intent.getStringExtra("FilePath");
        name = intent.getStringExtra("Name");
        type = intent.getStringExtra("Type");

        // Joins the resource text and the item name with one space, so a text "Get" and the name
        // "Night" give "Get Night".
        description = getString(R.string.detail_two_description) + " " + name;
        description2 = getString(R.string.detail_two_description2);
    }

    private void SetData(){
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Below API 23 the permission is granted at install time, so the download starts
                // with no runtime check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED){
                        String [] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                        // This call is asynchronous: the download starts later, from
                        // onRequestPermissionsResult, and only if the user grants it.
                        requestPermissions(permissions, PERMISSION_CODE);
                    }else {
                        DownloadItem();
                    }
                }else {
                    DownloadItem();
                }


            }
        });

        // Picasso loads the image off the main thread and sets it into the view when it arrives.
        Picasso.get()
                .load(imagePath)
                .into(detailImage);

        // The empty title keeps the toolbar from showing a title once it becomes the action bar.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        descriptionText.setText(description);
        descriptionTextTwo.setText(description2);
    }

    private void DownloadItem(){
        Toast.makeText(ActivityDetailTwo.this, "Start Loading", Toast.LENGTH_SHORT).show();
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(filePath));
        // Both flags are ORed together, so the download may run over mobile data or Wi-Fi.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        request.setTitle(name);
        request.setDescription("File is loading");
        request.allowScanningByMediaScanner();
        // Keeps the notification visible while the file downloads and after it completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The file name is name and type joined with no separator, so "Night" and ".zip" give
        // "Night.zip" in the public Downloads folder; type must carry its own dot.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name + type);

        // enqueue returns an id that is discarded here, so this screen does not track the download
        // afterwards.
        DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        downloadManager.enqueue(request);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.home:
                startActivity(new Intent(this, Main.class));
                return true;
            case R.id.aboutApp:
                startActivity(new Intent(this, AboutAppActivity.class));
                return true;
            case R.id.rateApp:
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.cytetro.headlight")));
                return true;
            case R.id.moreApps:
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer")));
                return true;
            case R.id.other:
                Intent categoryIntent = new Intent(this, CategoryActivity.class);
                categoryIntent.putExtra("Category Name", getString(R.string.more_maps));
                categoryIntent.putExtra("Key", "more_maps");
                startActivity(categoryIntent);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSION_CODE){
            // The length check covers an interrupted request, which can deliver empty arrays; any
            // result other than a grant only shows a toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                DownloadItem();
            }else {
                Toast.makeText(ActivityDetailTwo.this, "Permission denied..", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
