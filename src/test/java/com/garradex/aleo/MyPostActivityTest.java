/*
 * Drives MyPostActivity under Robolectric, reaching it the way the app does, through MainActivity,
 * with a new phone user signed in before each test. Ads are written with addAd before the screen
 * opens. Each check then idles the main looper until the list, a started activity, a snackbar or a
 * toast shows the expected result. Some tests sign in or out partway through to see how the screen
 * treats the current user.
 */
package com.garradex.aleo;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.firebase.ui.auth.AuthUI;
import com.firebase.ui.auth.IdpResponse;
import com.garradex.aleo.Activities.MainActivity;
import com.garradex.aleo.Adapters.AddsAdapter;
import com.garradex.aleo.Activities.MyPostActivity;
import com.garradex.aleo.Activities.PostAdActivity;
import com.garradex.aleo.DataModals.AdDataModal;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.security.Permission;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyPostActivityTest extends AppTest {

    private MyPostActivity activity;
    private RecyclerView list;

    @Before
    public void signInUser() {
        // Every test starts with a fresh user, so ads from earlier tests never appear in this
        // user's list.
        signIn();
    }

    private void open() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity = openStarted(main, MyPostActivity.class);
        list = activity.findViewById(R.id.ads_rv);
        // idleUntil idles once before checking, so the first load is delivered; the wait ends at
        // once unless the screen is closing.
        idleUntil(() -> !activity.isFinishing());
    }

    private String rowText(int position, int id) {
        // The row must already be laid out; otherwise the view holder lookup gives null.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /**
     * Runs the navigation menu item as a tap would, reaching the activity's drawer handling
     * without opening the drawer.
     */
    private void drawer(int itemId) {
        ((NavigationView) activity.findViewById(R.id.navigation)).getMenu().performIdentifierAction(itemId, 0);
    }

    @Test
    public void listsOnlyTheUsersAdsNewestFirstWithPriceAndImage() throws Exception {
        // This ad belongs to the user from the @Before sign-in, and the next signIn switches to a
        // new user, so it must be left out even though its time falls between the other two.
        addAd("Someone else's", 2000);
        signIn();
        addAd("Old phone", 1000);
        addAd("New phone", 3000, jpeg("new.jpg", Color.RED));
        open();
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("New phone", rowText(0, R.id.gridViewTitleText));
        assertEquals("Old phone", rowText(1, R.id.gridViewTitleText));
        // The stored price "250" is shown after a rupee sign and a space.
        assertEquals("₹ 250", rowText(0, R.id.gridViewSubText));
        ImageView image = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.gridViewImage);
        idleUntil(() -> image.getDrawable() != null);
    }

    @Test
    public void aFullPageAddsTheFooterAndScrollingLoadsTheShortNextPage() throws Exception {
        for (int i = 0; i < 10; i++) {
            // Times 1000 to 1009 make Ad 9 the newest, so newest first puts Ad 2 at position 7 and
            // Ad 0 at position 9 once all ten are shown.
            addAd("Ad " + i, 1000 + i);
        }
        open();
        // The first load gives eight rows, and the row at position 7 has view type 1.
        assertEquals(8, list.getAdapter().getItemCount());
        assertEquals(1, list.getAdapter().getItemViewType(7));
        list.scrollToPosition(7);
        // Bringing position 7 into view fires the next page load; the wait ends when ten rows are
        // shown.
        idleUntil(() -> list.getAdapter().getItemCount() == 10);
        assertEquals(2, list.getAdapter().getItemViewType(9));
        assertEquals("Ad 2", ((AddsAdapter) list.getAdapter()).getItem(7).getTitle());
        assertEquals("Ad 0", ((AddsAdapter) list.getAdapter()).getItem(9).getTitle());
    }

    @Test
    public void pullToRefreshAndTheDrawersMyPostsReload() throws Exception {
        addAd("First", 1000);
        open();
        addAd("Second", 2000);
        // SwipeRefreshLayout keeps its refresh listener in a private field, so the test reads it
        // by reflection and calls it directly, as a pull gesture would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.findViewById(R.id.swiperefresh))).onRefresh();
        // Second was written after the first load, so a count of two shows that the refresh read
        // Firestore again.
        idleUntil(() -> list.getAdapter().getItemCount() == 2);
        addAd("Third", 3000);
        drawer(R.id.mypost);
        idleUntil(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("Third", rowText(0, R.id.gridViewTitleText));
    }

    @Test
    public void postAdSignsInFirstWritesTheUserAndOpensTheForm() throws Exception {
        open();
        drawer(R.id.post_add);
        openStarted(activity, PostAdActivity.class);

        FirebaseAuth.getInstance().signOut();
        drawer(R.id.post_add);
        // Once signed out, Post Ad starts the sign-in flow for a result instead of opening the
        // form.
        Intent signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(AuthUI.ACTION_SIGN_IN, signIn.getAction());
        Intent result = signIn();
        shadowOf(activity).receiveResult(signIn, Activity.RESULT_OK, result);
        // The form opens only after the sign-in result is handled, so the test waits for the
        // started activity.
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        openStarted(activity, PostAdActivity.class);
        // The handled sign-in must also write Users/<uid> with the user's id and the phone number
        // from the result.
        Map<String, Object> user = db.collection("Users").document(uid()).get().getResult().getData();
        assertEquals(uid(), user.get("UserId"));
        assertEquals(result.getStringExtra(IdpResponse.EXTRA_PHONE_NUMBER), user.get("PhoneNo"));
    }

    @Test
    public void aCancelledOrFailedSignInShowsItsSnackbarWithRetry() throws Exception {
        FirebaseAuth.getInstance().signOut();
        open();
        drawer(R.id.post_add);
        String[] messages = {"Sign In Canceled", "NO Internet Connection", "Some Unknown Error Occurred"};
        // A null result means a cancelled flow, and each of the two error codes pairs with the
        // message at the same index.
        Intent[] results = {null, new Intent().putExtra(IdpResponse.EXTRA_ERROR_CODE, 10),
                new Intent().putExtra(IdpResponse.EXTRA_ERROR_CODE, 20)};
        for (int i = 0; i < messages.length; i++) {
            Intent signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
            shadowOf(activity).receiveResult(signIn, Activity.RESULT_CANCELED, results[i]);
            shadowOf(getMainLooper()).idle();
            TextView snackbar = activity.findViewById(android.support.design.R.id.snackbar_text);
            assertEquals(messages[i], snackbar.getText().toString());
            ((View) snackbar.getParent()).findViewById(android.support.design.R.id.snackbar_action).performClick();
            // Peeking leaves this request queued, so the next pass takes it. The coordinator's
            // second child is then dropped so that the next pass does not find this snackbar's
            // text.
            assertEquals(AuthUI.ACTION_SIGN_IN, shadowOf(activity).peekNextStartedActivityForResult().intent.getAction());
            ((ViewGroup) activity.findViewById(R.id.main_coordinate)).removeViewAt(1);
        }
    }

    @Test
    public void logoutConfirmsThenSignsOutRestartsAndEndsTheProcess() throws Exception {
        open();
        drawer(R.id.logout);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Turns System.exit into a SecurityException carrying the status, so the test keeps
        // running after the activity ends the process.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            // Every other permission check passes, so installing and removing this manager and
            // ordinary work are not blocked.
            @Override
            public void checkPermission(Permission permission) {
            }
        });
        try {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(getMainLooper()).idle();
            fail("the process was not ended");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(null);
        }
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertTrue(activity.isFinishing());
        // Before exiting, the activity signs out, finishes and starts MainActivity again.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRowsTapOpensTheAd() throws Exception {
        addAd("Bike", 1000);
        open();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.gridViewItemLayout).performClick();
        // The tapped row's ad travels serialized under the "AddId" extra, the same key
        // EditPostActivity reads.
        AdDataModal ad = (AdDataModal) shadowOf(activity).getNextStartedActivity().getSerializableExtra("AddId");
        assertEquals("Bike", ad.getTitle());
    }

    @Test
    public void callDialsOnceGrantedAndToastsWhenRefused() throws Exception {
        addAd("Car", 1000);
        open();
        View call = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.call_iv);
        call.performClick();
        // Without the permission, the first tap only asks for CALL_PHONE; the denial is then
        // delivered by hand with request code 9.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        activity.onRequestPermissionsResult(9, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("You don't assign permission.", ShadowToast.getTextOfLatestToast());

        // Once the permission is granted, a tap dials the phone number from addAd straight away.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        shadowOf(getMainLooper()).idle();
        call.performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:9876543210", dial.getData().toString());
    }
}
