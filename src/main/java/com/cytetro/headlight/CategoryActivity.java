/*
 * Lists the items of one category from the JSON document Main has already downloaded, and opens
 * DetailActivity for a tapped item. The caller passes the heading under "Category Name" and the
 * JSON key under "Key". GetData reads these, parses Main.JSON_OBJECT by that key, finds the views
 * and then calls SetData, which builds the adapter and toolbar. Taps come back through the adapter
 * listener as a position into the same items list.
 */
package com.cytetro.headlight;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cytetro.headlight.Data.Item;
import com.cytetro.headlight.adapters.ItemAdapter;
import com.cytetro.headlight.adapters.OnItemClickListener;
import com.cytetro.headlight.network.JsonParser;

import java.util.ArrayList;

public class CategoryActivity extends AppCompatActivity {

    private Intent intent;
    private String name, key;
    private RecyclerView recyclerViewCategory;
    private ArrayList<Item> items;
    private ItemAdapter adapter;
    private Toolbar toolbar;
    private TextView toolbarTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        Main.ShowInterstitialAds();

        GetData();


    }

    private void GetData(){
        intent = getIntent();
        name = intent.getStringExtra("Category Name");
        key = intent.getStringExtra("Key");
        // No network request is made here; the list comes from the static document Main stored
        // when its load finished, so it reflects that last load.
        items = JsonParser.GetItemsFromJSON(Main.JSON_OBJECT, key);

        recyclerViewCategory = findViewById(R.id.recyclerViewCategory);
        toolbar = findViewById(R.id.categoryToolbar);
        toolbarTextView = toolbar.findViewById(R.id.toolbarTextView);

        // Called only after the views are found, since SetData uses all three of them.
        SetData();

    }

    private void SetData(){
        adapter = new ItemAdapter();
        adapter.setItems(items);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                // The position indexes into items, the same list handed to the adapter, so both
                // must stay that one list.
                LoadDetail(position);
            }
        });

        // A grid with one column lays the items out as a single vertical list.
        recyclerViewCategory.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerViewCategory.setAdapter(adapter);

        // The title is cleared before the toolbar becomes the action bar; the category name is
        // shown in the toolbar's own TextView instead.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        toolbarTextView.setText(name);

    }

    /**
     * Passes the item's fields to DetailActivity under the keys it reads, plus the current heading
     * as "CategoryName".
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
        detailIntent.putExtra("CategoryName", name);
        detailIntent.putExtra("Type", item.getType());
        startActivity(detailIntent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each menu item starts a new activity; "other" opens another instance of this screen for
        // the "more_maps" key, on top of the current one.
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
