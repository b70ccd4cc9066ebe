/*
 * Downloads a JSON document through a loader, lists the items under one key, and holds the static
 * state the other screens share. onCreate restarts the loader through LoadData and creates the
 * interstitial. onLoadFinished parses the result, keeps the whole document in JSON_OBJECT for
 * CategoryActivity, builds the list and destroys the loader. The static adCount and interstitialAd
 * back ShowInterstitialAds, which every screen calls when it is created, so the ad rotation counts
 * across all screens rather than per screen.
 */
package com.cytetro.headlight;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cytetro.headlight.Data.Item;
import com.cytetro.headlight.adapters.ItemAdapter;
import com.cytetro.headlight.adapters.OnItemClickListener;
import com.cytetro.headlight.network.JsonParser;
import com.cytetro.headlight.network.NetworkUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import org.json.JSONObject;

public class Main extends AppCompatActivity implements LoaderManager.LoaderCallbacks<JSONObject> {

    private static final int LOADER_ID = 100;
    /**
     * Written only in onLoadFinished, so it stays null until the first load finishes;
     * CategoryActivity parses its lists from it.
     */
    public static JSONObject JSON_OBJECT;
    /**
     * The JSON key whose items this screen lists.
     */
    private static String arName = "headlight";

    private Toolbar toolbar;
    private LoaderManager loaderManager;
    private ArrayList<Item> items;
    private ItemAdapter adapter;
    private RecyclerView recyclerViewMain;
    private boolean ifAd = false;

    //Ad
    public static int adCount = 1;
    public static InterstitialAd interstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        // The interstitial for this instance is created further down, so this call can only show
        // an ad left in the static field by an earlier Main.
        if (!ifAd){
            Main.ShowInterstitialAds();
            ifAd = true;
        }

        loaderManager = LoaderManager.getInstance(this);
        // LoadData needs loaderManager, which is set on the line before it.
        LoadData();
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        // Reloads after each close so a later ShowInterstitialAds call finds an ad ready; the
        // checks skip the reload while an ad is already loading or loaded.
        interstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()){
                    AdRequest adRequest = new AdRequest.Builder().build();
                    interstitialAd.loadAd(adRequest);
                }
            }
        });
    }

    // Shows the interstitial on every other call, once it has loaded
    public static void ShowInterstitialAds(){
        // From the start value 1, a call with a loaded ad shows it and sets 0, the next call
        // raises it to 1, and the one after shows again; at 1 with no ad ready nothing changes, so
        // the next call retries.
        if (adCount == 1) {
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                adCount = 0;
                interstitialAd.show();
            }
        }else {
            adCount++;
        }
    }

    /**
     * Runs only from onLoadFinished, after items is set, because the adapter takes that list.
     */
    private void InitializationItems() {
        toolbar = findViewById(R.id.toolbarMain);
        recyclerViewMain = findViewById(R.id.recyclerViewMain);
        adapter = new ItemAdapter();
        adapter.setItems(items);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                LoadDetail(position);
            }
        });

        recyclerViewMain.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerViewMain.setAdapter(adapter);

        toolbar.setTitle("");
        setSupportActionBar(toolbar);

    }

    public void LoadData(){
        Bundle data = new Bundle();
        // The headlight.url system property, when set, points the loader at another host.
        data.putString("urlKey", System.getProperty("headlight.url", "https://api.npoint.io/46cb49d52a2c4c7ba98f"));
        // restartLoader replaces any loader under LOADER_ID with a new one built from these args,
        // so each call fetches the document again.
        loaderManager.restartLoader(LOADER_ID, data, this);

    }

    /**
     * Opens DetailActivity for the tapped item and uses the app name as the category.
     */
    private void LoadDetail(int position){
        Item item = items.get(position);
        Intent detailIntent = new Intent(this, DetailActivity.class);
        detailIntent.putExtra("Name", item.getName());
        detailIntent.putExtra("ImagePath", item.getImagePath());
        detailIntent.putExtra("ImagePath2", item.getImagePath2());
        detailIntent.putExtra("FilePath", item.getFilePath());
        detailIntent.putExtra("Description", item.getDescription());
        detailIntent.putExtra("Author", item.getAuthor());
        detailIntent.putExtra("CategoryName", getString(R.string.app_name));
        detailIntent.putExtra("Type", item.getType());
        startActivity(detailIntent);
    }


    @Override
    public Loader<JSONObject> onCreateLoader(int id, Bundle args) {
        // args is the Bundle from LoadData, which holds the address under "urlKey".
        return new NetworkUtils.JsonLoader(this, args);
    }

    @Override
    public void onLoadFinished(Loader<JSONObject> loader, JSONObject data) {

        // Items are parsed before InitializationItems runs, since it hands this list to the
        // adapter.
        items = JsonParser.GetItemsFromJSON(data, arName);
        JSON_OBJECT = data;
        InitializationItems();
        // Destroying the loader after delivery stops it from delivering this result again; each
        // new Main starts its own load through LoadData.
        loaderManager.destroyLoader(LOADER_ID);
    }

    @Override
    public void onLoaderReset(Loader<JSONObject> loader) {

    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each item starts a new activity; "home" puts another Main on top, which downloads the
        // document again.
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
}
