package com.cytetro.headlight;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start on its host here, Robolectric: launches Main against the stub content host
 * and prints the names it lists. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        RecyclerView list = AppHost.launchMain().findViewById(R.id.recyclerViewMain);
        for (String name : AppHost.names(list)) {
            System.out.println(name);
        }
    }
}
