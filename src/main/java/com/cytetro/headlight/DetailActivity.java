/*
 * Shows one item's details from intent extras and forwards some of them to the download screen.
 * onCreate calls GetData, which reads all extras, binds the views and then calls SetData; after
 * that, initAds loads the banner. SetData fills the text views, loads both images with Picasso and
 * wires the Next button. Only the image path, file path, name and type go on; the description, the
 * author and the second image are used only here.
 */
package com.cytetro.headlight;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;

/**
 * Shows an item's name, description, author and two images. The Next button then passes the item
 * on to ActivityDetailTwo.
 */
public class DetailActivity extends AppCompatActivity {

    private Intent intent;
    /**
     * Filled from the extras under the keys that Main's and CategoryActivity's LoadDetail put.
     */
    private String name, description, imagePath, imagePath2, filePath, type, author;
    private TextView textViewName, textViewDescription, textViewAuthor;
    private ImageView imageView1, imageView2;
    AdView adView;
    private Toolbar toolbar;
    private Button nextButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        // Counts toward the interstitial rotation shared through Main's static fields.
        Main.ShowInterstitialAds();

        GetData();
        initAds();
    }

    /**
     * A key absent from the intent yields a null field; "CategoryName" is sent by both callers but
     * is not read here.
     */
    private void GetData(){
        intent = getIntent();
        name = intent.getStringExtra("Name");
        imagePath = intent.getStringExtra("ImagePath");
        imagePath2 = intent.getStringExtra("ImagePath2");
        filePath = intent.getStringExtra("FilePath");
        description = intent.getStringExtra("Description");
        author = intent.getStringExtra("Author");
        type = intent.getStringExtra("Type");

        textViewName = findViewById(R.id.textViewDetailName);
        textViewDescription = findViewById(R.id.textViewDetailDescriptions);
        imageView1 = findViewById(R.id.imageViewDetail);
        imageView2 = findViewById(R.id.imageViewDetail2);
        toolbar = findViewById(R.id.detailToolbar);
        textViewAuthor = findViewById(R.id.textViewAuthor);
        nextButton = findViewById(R.id.buttonNext);

        // Runs after every view is found, because SetData writes into all of them.
        SetData();


    }

    private void SetData(){
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        textViewName.setText(name);
        textViewDescription.setText(description);
        textViewAuthor.setText(author);
        // Each Picasso call loads asynchronously, so the two images may appear in either order.
        Picasso.get()
                .load(imagePath)
                .into(imageView1);
        Picasso.get()
                .load(imagePath2)
                .into(imageView2);

        // The listener reads the fields only when tapped, and they hold the values GetData set.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent helpPageIntent = new Intent(DetailActivity.this, ActivityDetailTwo.class);

                helpPageIntent.putExtra("ImagePath", imagePath);
                helpPageIntent.putExtra("FilePath", filePath);
                helpPageIntent.putExtra("Name", name);
                helpPageIntent.putExtra("Type", type);

                startActivity(helpPageIntent);
            }
        });
    }



    /**
     * Needs the layout to hold an AdView with this id; the request is built with default settings.
     */
    private void initAds(){
        adView = findViewById(R.id.adViewDetail);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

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
            // Opens CategoryActivity with the heading and key it reads, using "more_maps" as the
            // JSON key.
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

}
