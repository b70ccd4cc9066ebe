package com.cytetro.headlight.network;

import com.cytetro.headlight.Data.Item;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Turns one named array of the fetched JSON into Items.
 */
public class JsonParser {

    /**
     * The items of the array under key; an empty list when the object is null (nothing was
     * fetched) or holds no such array.
     */
    public static ArrayList<Item> GetItemsFromJSON(JSONObject jsonObject, String key) {
        ArrayList<Item> items = new ArrayList<>();
        JSONArray array = jsonObject == null ? null : jsonObject.optJSONArray(key);
        if (array == null) {
            return items;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            items.add(new Item(object.optString("name"), object.optString("imagePath"),
                    object.optString("imagePath2"), object.optString("filePath"),
                    object.optString("description"), object.optString("author"),
                    object.optString("type")));
        }
        return items;
    }
}
