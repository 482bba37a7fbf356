/*
 * Checks the app's start-up: MainActivity finishes itself and opens My posts, which must have its
 * drawer menu and an ad list with an adapter.
 */
package com.garradex.aleo;

import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;

import com.garradex.aleo.Activities.MainActivity;
import com.garradex.aleo.Activities.MyPostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTest {

    @Test
    public void mainActivityOpensMyPostsWithDrawerAndList() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity only routes onward: it is already finishing once setup returns.
        assertTrue(main.isFinishing());
        MyPostActivity myPosts = openStarted(main, MyPostActivity.class);
        NavigationView drawer = myPosts.findViewById(R.id.navigation);
        assertNotNull(drawer.getMenu().findItem(R.id.post_add));
        assertNotNull(((RecyclerView) myPosts.findViewById(R.id.ads_rv)).getAdapter());
    }
}
