/*
 * Checks that Main lists the names from the host's headlight array. Also checks that JsonParser
 * returns an empty list both for a null object and for JSON that lacks the requested key.
 */
package com.cytetro.headlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.cytetro.headlight.network.JsonParser;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    @Test
    public void listsTheHeadlightItemsOfTheHost() throws Exception {
        RecyclerView list = AppHost.launchMain().findViewById(R.id.recyclerViewMain);
        assertEquals(Arrays.asList("Night Road", "Tunnel Run"), AppHost.names(list));
    }

    @Test
    public void parserGivesAnEmptyListForNothingFetchedOrAMissingKey() throws Exception {
        assertTrue(JsonParser.GetItemsFromJSON(null, "headlight").isEmpty());
        // The object has more_maps but no headlight, so optJSONArray gives null and the parser
        // returns its empty list.
        assertTrue(JsonParser.GetItemsFromJSON(new JSONObject("{\"more_maps\": []}"), "headlight").isEmpty());
    }
}
