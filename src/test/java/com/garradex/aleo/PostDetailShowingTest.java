/*
 * Robolectric tests of the ad detail screen, PostDetailShowing, driven through the same taps a
 * user makes. Each test signs in or out, seeds documents through the db field, and opens the
 * screen in one of two ways: from the first row of My posts, which shows the owner's own ad, or
 * with a hand-built ad of another user. It then checks views, toasts, dialogs and the stored
 * documents. Idling the main looper between steps lets queued callbacks and snapshot listeners run
 * before the asserts.
 */
package com.garradex.aleo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.firebase.ui.auth.AuthUI;
import com.firebase.ui.auth.IdpResponse;
import com.garradex.aleo.Activities.EditPostActivity;
import com.garradex.aleo.Activities.MainActivity;
import com.garradex.aleo.Activities.MyPostActivity;
import com.garradex.aleo.Activities.PostDetailShowing;
import com.garradex.aleo.DataModals.AdDataModal;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.SetOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PostDetailShowingTest extends AppTest {

    /** Opens the signed-in user's newest ad as the app does: a row tapped in My posts. */
    private static PostDetailShowing openFromMyPosts() throws Exception {
        // MainActivity finishes at once and starts My posts, so the helper picks up that started
        // activity rather than using MainActivity itself.
        MyPostActivity myPosts = openStarted(Robolectric.buildActivity(MainActivity.class).setup().get(), MyPostActivity.class);
        RecyclerView list = myPosts.findViewById(R.id.ads_rv);
        // The list binds its rows after loading, so the wait for row 0 to exist comes before the
        // click; clicking sooner would hit a null holder.
        idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.gridViewItemLayout).performClick();
        PostDetailShowing detail = openStarted(myPosts, PostDetailShowing.class);
        shadowOf(getMainLooper()).idle();
        return detail;
    }

    /** Opens an ad of another user, as a link to it would. */
    private PostDetailShowing openOthersAd() {
        // The owner id differs from the signed-in user's, so the screen treats this ad as someone
        // else's and hides the owner actions.
        AdDataModal ad = new AdDataModal();
        ad.setAddId("othersAd");
        ad.setTitle("Lamp");
        ad.setUserId("someoneElse");
        ad.setImageUrls(new ArrayList<>(Collections.singletonList("/none.jpg")));
        // The whole ad object travels in the "AddId" extra rather than being loaded by id.
        PostDetailShowing detail = Robolectric.buildActivity(PostDetailShowing.class, new Intent().putExtra("AddId", ad)).setup().get();
        shadowOf(getMainLooper()).idle();
        return detail;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int heart(Activity activity) {
        // Robolectric's shadow records which resource a drawable was inflated from, so the heart's
        // state can be compared with R.drawable ids.
        return shadowOf(((ImageView) activity.findViewById(R.id.favourite_iv)).getDrawable()).getCreatedFromResId();
    }

    private List<?> favourites() {
        // The document reference's get() returns an already-completed task, so getResult() can be
        // read here without waiting.
        return (List<?>) db.collection("Users").document(uid()).get().getResult().get("Favourites");
    }

    @Test
    public void showsTheAdsFieldsAndImagesAndClosesWithoutAnAd() throws Exception {
        signIn();
        addAd("Sofa", 1000, jpeg("a.jpg", Color.RED), jpeg("b.jpg", Color.BLUE));
        PostDetailShowing detail = openFromMyPosts();
        assertEquals("Sofa", text(detail, R.id.title_ev));
        // The ad was added with 1000, yet the screen is expected to show "250".
        assertEquals("250", text(detail, R.id.price_ev));
        assertEquals("Mobiles", text(detail, R.id.category));
        assertEquals("Pune", text(detail, R.id.city_spinner));
        assertEquals("9876543210", text(detail, R.id.phone_number));
        assertEquals("9876543211", text(detail, R.id.whatsapp_no));
        assertEquals("Like new", text(detail, R.id.description_ev));
        // Two images were added, so the pager's adapter should have two pages.
        assertEquals(2, ((ViewPager) detail.findViewById(R.id.pager)).getAdapter().getCount());

        // Without an ad extra the screen has nothing to show and finishes during setup.
        assertTrue(Robolectric.buildActivity(PostDetailShowing.class).setup().get().isFinishing());
    }

    @Test
    public void tappingAnImageOpensItFullScreenAndCloseDismissesIt() throws Exception {
        signIn();
        addAd("Sofa", 1000, jpeg("a.jpg", Color.RED));
        PostDetailShowing detail = openFromMyPosts();
        ((ViewPager) detail.findViewById(R.id.pager)).getChildAt(0).performClick();
        // The popup is held only in a private field, so reflection is the way to reach it.
        Field field = PostDetailShowing.class.getDeclaredField("pwindo");
        field.setAccessible(true);
        PopupWindow popup = (PopupWindow) field.get(detail);
        assertTrue(popup.isShowing());
        PhotoView photo = popup.getContentView().findViewById(R.id.photo_view_image);
        // The full-size image loads asynchronously; waiting for a drawable proves it arrived
        // before closing.
        idleUntil(() -> photo.getDrawable() != null);
        popup.getContentView().findViewById(R.id.btn_close_popup).performClick();
        assertFalse(popup.isShowing());
    }

    @Test
    public void theOwnerDeletesTheAdAfterConfirming() throws Exception {
        signIn();
        String id = (String) addAd("Sofa", 1000).get("AddId");
        PostDetailShowing detail = openFromMyPosts();
        detail.findViewById(R.id.delete_post_btn).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The activity finishes only once the delete completes, so waiting for that ensures the
        // document is gone before the check.
        idleUntil(detail::isFinishing);
        assertFalse(db.collection("Add").document(id).get().getResult().exists());
    }

    @Test
    public void aFailedDeleteToastsAndKeepsTheScreen() throws Exception {
        signIn();
        String id = (String) addAd("Sofa", 1000).get("AddId");
        PostDetailShowing detail = openFromMyPosts();
        // Denied writes make the delete fail. Restoring them in finally keeps the denial from
        // outliving this test even if the click or the wait throws.
        db.setWritesDenied(true);
        try {
            detail.findViewById(R.id.delete_post_btn).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        } finally {
            db.setWritesDenied(false);
        }
        // The toast text must match exactly, trailing space included.
        assertEquals("Unable To delete the Post ", ShadowToast.getTextOfLatestToast());
        assertFalse(detail.isFinishing());
        assertTrue(db.collection("Add").document(id).get().getResult().exists());
    }

    @Test
    public void theOwnerEditsTheAdsTextAndSavesIt() throws Exception {
        signIn();
        String id = (String) addAd("Sofa", 1000).get("AddId");
        PostDetailShowing detail = openFromMyPosts();
        detail.findViewById(R.id.edit_post_btn).performClick();
        // Edit hands over to EditPostActivity and closes the detail screen.
        assertTrue(detail.isFinishing());
        EditPostActivity edit = openStarted(detail, EditPostActivity.class);
        EditText title = edit.findViewById(R.id.title_ev);
        assertEquals("Sofa", title.getText().toString());
        assertEquals("9876543211", ((EditText) edit.findViewById(R.id.whatsapp_no)).getText().toString());
        title.setText("Corner sofa");
        ((EditText) edit.findViewById(R.id.price_ev)).setText("900");
        edit.findViewById(R.id.save_btn).performClick();
        idleUntil(edit::isFinishing);
        Map<String, Object> ad = db.collection("Add").document(id).get().getResult().getData();
        assertEquals("Corner sofa", ad.get("AddTitle"));
        assertEquals("900", ad.get("price"));
        // Fields not edited keep their stored values instead of being blanked.
        assertEquals("Like new", ad.get("Description"));
        assertEquals(1, ((List<?>) ad.get("AddImages")).size());
    }

    @Test
    public void editAndDeleteStayHiddenFromOthers() {
        signIn();
        assertEquals(View.GONE, openOthersAd().findViewById(R.id.edit_delete_ll).getVisibility());
    }

    @Test
    public void theHeartTogglesTheAdInFavouritesAndFollowsTheUsersDocument() throws Exception {
        signIn();
        // The id appears twice on purpose, so the first tap must remove every copy, leaving only
        // "kept".
        db.collection("Users").document(uid()).set(Collections.<String, Object>singletonMap(
                "Favourites", Arrays.asList("othersAd", "kept", "othersAd")), SetOptions.merge());
        PostDetailShowing detail = openOthersAd();
        assertEquals(R.drawable.ic_favorite_black_24dp, heart(detail));
        detail.findViewById(R.id.favourite_iv).performClick();
        assertEquals(Collections.singletonList("kept"), favourites());
        assertEquals(R.drawable.ic_favorite_border_black_24dp, heart(detail));
        // The idle lets the removal's snapshot reach the screen, so the next tap adds to the
        // updated list and appends at the end.
        shadowOf(getMainLooper()).idle();
        detail.findViewById(R.id.favourite_iv).performClick();
        assertEquals(Arrays.asList("kept", "othersAd"), favourites());
        assertEquals(R.drawable.ic_favorite_black_24dp, heart(detail));

        // A write from outside the screen still reaches it, because the snapshot listener fires
        // after each write to the user's document.
        db.collection("Users").document(uid()).set(Collections.<String, Object>singletonMap(
                "Favourites", Collections.singletonList("kept")), SetOptions.merge());
        shadowOf(getMainLooper()).idle();
        assertEquals(R.drawable.ic_favorite_border_black_24dp, heart(detail));
    }

    @Test
    public void addingAnIdAlreadyInFavouritesKeepsOneCopy() {
        signIn();
        db.collection("Users").document(uid()).set(Collections.<String, Object>singletonMap(
                "Favourites", Collections.singletonList("othersAd")), SetOptions.merge());
        PostDetailShowing detail = openOthersAd();
        // A second tap before the removal's snapshot arrives adds to the list loaded last.
        detail.onViewClicked();
        detail.onViewClicked();
        assertEquals(Collections.singletonList("othersAd"), favourites());
    }

    @Test
    public void signedOutTheHeartSignsInFirstThenFollowsTheFavourites() throws Exception {
        // The phone number is kept so the later sign-in can reuse it; the stub sign-in derives the
        // uid from the number, so the same number gives back the same user.
        String phone = signIn().getStringExtra(IdpResponse.EXTRA_PHONE_NUMBER);
        String user = uid();
        db.collection("Users").document(user).set(Collections.<String, Object>singletonMap(
                "Favourites", Collections.singletonList("othersAd")), SetOptions.merge());
        FirebaseAuth.getInstance().signOut();
        PostDetailShowing detail = openOthersAd();
        detail.findViewById(R.id.favourite_iv).performClick();
        // A signed-out tap only toasts and asks for sign-in; the favourite is changed only after
        // sign-in succeeds.
        assertEquals("You Are Not Signed In", ShadowToast.getTextOfLatestToast());
        Intent signIn = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(AuthUI.ACTION_SIGN_IN, signIn.getAction());
        shadowOf(detail).receiveResult(signIn, Activity.RESULT_OK, AuthUI.playPhoneSignIn(phone));
        // After sign-in the screen loads the returning user's favourites, which already hold this
        // ad, so the heart turns filled.
        idleUntil(() -> heart(detail) == R.drawable.ic_favorite_black_24dp);
        Map<String, Object> doc = db.collection("Users").document(user).get().getResult().getData();
        // Signing in through the screen also stores the user's id and phone number in their
        // document.
        assertEquals(user, doc.get("UserId"));
        assertEquals(phone, doc.get("PhoneNo"));
    }

    @Test
    public void aCancelledOrFailedSignInToasts() {
        FirebaseAuth.getInstance().signOut();
        PostDetailShowing detail = openOthersAd();
        String[] messages = {"Sign In Canceled", "NO Internet Connection", "Some Unknown Error Occurred"};
        // A null result means the user backed out; codes 10 and 20 are the no-network and
        // unknown-error codes, each mapped to its own message.
        Intent[] results = {null, new Intent().putExtra(IdpResponse.EXTRA_ERROR_CODE, 10),
                new Intent().putExtra(IdpResponse.EXTRA_ERROR_CODE, 20)};
        for (int i = 0; i < messages.length; i++) {
            detail.findViewById(R.id.favourite_iv).performClick();
            // Each pass has to take the newly started sign-in request, so the idle lets the tap's
            // start run first.
            shadowOf(getMainLooper()).idle();
            Intent signIn = shadowOf(detail).getNextStartedActivityForResult().intent;
            shadowOf(detail).receiveResult(signIn, Activity.RESULT_CANCELED, results[i]);
            assertEquals(messages[i], ShadowToast.getTextOfLatestToast());
        }
        // None of the three results signs a user in.
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }
}
