/*
 * Drives the posting flow under Robolectric. Before each test it signs in a new user, starts a
 * local page-photos server and a temporary storage folder, sets two system properties to them, and
 * seeds the city list in Firestore. Screens are reached the way the app reaches them, and images
 * are picked by handing back a picker result. The form is submitted repeatedly until compression
 * is done. Results are then read back from Firestore, from the server's recorded posts or from the
 * storage folder.
 */
package com.garradex.aleo;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.app.AlertDialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.garradex.aleo.Activities.CategoryActivity;
import com.garradex.aleo.Activities.PlacesActivity;
import com.garradex.aleo.Activities.PostAdActivity;
import com.garradex.aleo.Constants.Constants;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.SetOptions;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import graphapi.PagePhotosServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PostAdActivityTest extends AppTest {

    private PagePhotosServer graph;
    private File storage;

    @Before
    public void setUp() throws Exception {
        signIn();
        graph = new PagePhotosServer();
        // The local server's base URL goes into aleo.graph.url; the first test reads what reached
        // the server from graph.posts.
        System.setProperty("aleo.graph.url", graph.baseUrl());
        storage = Files.createTempDirectory("storage").toFile();
        // Each test gets its own storage folder, where uploadImage's copies are later looked for.
        System.setProperty("aleo.storage.dir", storage.getPath());
        // PlacesActivity's spinner is filled from this document, so the places tests wait for its
        // adapter before checking a selection.
        db.collection("CityAndCountry").document("CityAndCountry")
                .set(Collections.<String, Object>singletonMap("city", Arrays.asList(Constants.CITY_ARRAY)), SetOptions.merge());
    }

    @After
    public void tearDown() {
        // Stops the server started in setUp; the refused-post test has already stopped it, so stop
        // runs twice there.
        graph.stop();
    }

    /** Opens the post form as the app does: Next on CategoryActivity with the city and category. */
    private PostAdActivity postAd(String city, String category) {
        // Both extras go to CategoryActivity, which preselects the category and passes both on
        // when Next is tapped.
        Intent intent = new Intent().putExtra("city", city).putExtra("Category", category);
        CategoryActivity categories = Robolectric.buildActivity(CategoryActivity.class, intent).setup().get();
        categories.findViewById(R.id.next_btn).performClick();
        return openStarted(categories, PostAdActivity.class);
    }

    /** Hands the activity the picker's result, as the system's image picker would. */
    private static void pick(PostAdActivity activity, String... paths) {
        activity.findViewById(R.id.add_ima_vid_ll).performClick();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        // The first path starts the ClipData and each later path is appended, so the activity sees
        // the images in the order given.
        ClipData clip = ClipData.newRawUri("images", Uri.fromFile(new File(paths[0])));
        for (int i = 1; i < paths.length; i++) {
            clip.addItem(new ClipData.Item(Uri.fromFile(new File(paths[i]))));
        }
        Intent result = new Intent();
        result.setClipData(clip);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, result);
    }

    /**
     * Sets all five fields at once; an empty string clears a field, which the order test relies
     * on.
     */
    private static void fill(PostAdActivity activity, String title, String price, String phone, String whatsApp, String description) {
        ((EditText) activity.findViewById(R.id.title_ev)).setText(title);
        ((EditText) activity.findViewById(R.id.price_ev)).setText(price);
        ((EditText) activity.findViewById(R.id.phone_number)).setText(phone);
        ((EditText) activity.findViewById(R.id.whatsapp_no)).setText(whatsApp);
        ((EditText) activity.findViewById(R.id.description_ev)).setText(description);
    }

    @Test
    public void postsAnAdWithTwoImagesAndSharesTheFirstToThePage() throws Exception {
        PostAdActivity activity = postAd("Pune", "Bikes");
        pick(activity, jpeg("a.jpg", Color.RED), jpeg("b.jpg", Color.BLUE));
        // Two picked images give two pager pages, and the picker row hides once images are chosen.
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.pager)).getAdapter().getCount());
        assertEquals(View.GONE, activity.findViewById(R.id.add_ima_vid_ll).getVisibility());
        fill(activity, "Bike", "5000", "9876543210", "9876543211", "Red, fast");
        // The post button is pressed until a press shows no toast, meaning compression had
        // finished and the form was accepted.
        idleUntil(() -> {
            ShadowToast.reset();
            activity.findViewById(R.id.createBikeBtn).performClick();
            return ShadowToast.getTextOfLatestToast() == null;
        });
        idleUntil(activity::isFinishing);
        List<DocumentSnapshot> ads = db.collection("Add").whereEqualTo("UserId", uid()).get().getResult().getDocuments();
        assertEquals(1, ads.size());
        Map<String, Object> ad = ads.get(0).getData();
        // The stored ad repeats its own document id and keeps the city and category from the
        // earlier screens.
        assertEquals(ads.get(0).getId(), ad.get("AddId"));
        assertEquals("Pune", ad.get("city"));
        assertEquals("Bikes", ad.get("categoryName"));
        assertTrue(ad.get("Server_time") instanceof java.util.Date);
        List<?> images = (List<?>) ad.get("AddImages");
        assertEquals(2, images.size());
        JSONObject post = graph.posts.get(0);
        // Only the first image URL is shared to the page, and the caption starts with the title
        // and the description, each followed by a newline.
        assertEquals(images.get(0), post.getString("url"));
        assertTrue(post.getString("caption").startsWith("Bike\nRed, fast\n"));
    }

    /** Taps the post button until the images have been compressed, as a waiting user would. */
    private static void submitWhenCompressed(PostAdActivity activity) throws Exception {
        idleUntil(() -> {
            ShadowToast.reset();
            activity.findViewById(R.id.createBikeBtn).performClick();
            // Stops at the first press whose toast is not the loading one; that press may already
            // have been accepted.
            return !"Please Wait Images Are Loading".equals(ShadowToast.getTextOfLatestToast());
        });
    }

    @Test
    public void theFormsChecksRunInTheirOrder() throws Exception {
        PostAdActivity activity = postAd("Pune", "Bikes");
        View submit = activity.findViewById(R.id.createBikeBtn);
        // Before any image is picked, the image check runs ahead of all field checks.
        submit.performClick();
        assertEquals("Please Select Images First", ShadowToast.getTextOfLatestToast());
        pick(activity, jpeg("a.jpg", Color.GREEN));
        submit.performClick();
        // Right after picking, compression has not finished, so the loading toast shows.
        assertEquals("Please Wait Images Are Loading", ShadowToast.getTextOfLatestToast());
        submitWhenCompressed(activity);

        // Each row fills the five fields, then names the field that must carry the error and gives
        // its text. Each row makes one more field valid, so the checks run title, price, phone,
        // WhatsApp, description. Nine and three digits trigger the ten-digit rule.
        String[][] steps = {
                {"", "", "", "", "", "title_ev", "Please Enter A Valid Input"},
                {"Bike", "", "", "", "", "price_ev", "Please Enter A Valid Input"},
                {"Bike", "500", "", "", "", "phone_number", "Please Enter A Valid Input"},
                {"Bike", "500", "987654321", "", "", "phone_number", "Phone Number Requires 10 digits"},
                {"Bike", "500", "9876543210", "", "", "whatsapp_no", "Please Enter A Valid Input"},
                {"Bike", "500", "9876543210", "987", "", "whatsapp_no", "WhatsApp Number Requires 10 digits"},
                {"Bike", "500", "9876543210", "9876543211", "", "description_ev", "Please Enter A Valid Input"}};
        for (String[] step : steps) {
            fill(activity, step[0], step[1], step[2], step[3], step[4]);
            submit.performClick();
            // Field names become view ids at run time, so the table can hold them as strings.
            int id = activity.getResources().getIdentifier(step[5], "id", activity.getPackageName());
            assertEquals(step[6], String.valueOf(((EditText) activity.findViewById(id)).getError()));
        }
        // Every row leaves one field invalid, so nothing reaches Firestore.
        assertTrue(db.collection("Add").whereEqualTo("UserId", uid()).get().getResult().isEmpty());
    }

    @Test
    public void aFailedUploadShowsAToastAndSavesNothing() throws Exception {
        PostAdActivity activity = postAd("Pune", "Bikes");
        pick(activity, jpeg("a.jpg", Color.RED));
        submitWhenCompressed(activity);
        // Deleting the compressed copies after compression makes the following upload fail, so the
        // screen must stay open and no ad may be written.
        for (File compressed : new File(activity.getCacheDir(), "images").listFiles()) {
            assertTrue(compressed.delete());
        }
        fill(activity, "Bike", "500", "9876543210", "9876543211", "Red");
        ShadowToast.reset();
        activity.findViewById(R.id.createBikeBtn).performClick();
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(activity.isFinishing());
        assertTrue(db.collection("Add").whereEqualTo("UserId", uid()).get().getResult().isEmpty());
    }

    @Test
    public void aRefusedPagePostLeavesTheScreenOpenWithTheAdSaved() throws Exception {
        // With the server stopped before the screen opens, the page post fails while the ad itself
        // is still saved.
        graph.stop();
        PostAdActivity activity = postAd("Pune", "Bikes");
        pick(activity, jpeg("a.jpg", Color.RED));
        fill(activity, "Bike", "500", "9876543210", "9876543211", "Red");
        submitWhenCompressed(activity);
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(activity.isFinishing());
        assertEquals(1, db.collection("Add").whereEqualTo("UserId", uid()).get().getResult().size());
        // A second press shows a toast again but must not write a second ad.
        ShadowToast.reset();
        activity.findViewById(R.id.createBikeBtn).performClick();
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(1, db.collection("Add").whereEqualTo("UserId", uid()).get().getResult().size());
    }

    @Test
    public void anImageThatCannotBeCompressedIsDroppedAndTheRestPost() throws Exception {
        PostAdActivity activity = postAd("Pune", "Bikes");
        // A file named .jpg that holds plain text cannot be compressed, so only the real JPEG ends
        // up in AddImages.
        File notAnImage = File.createTempFile("notes", ".jpg");
        Files.write(notAnImage.toPath(), "not an image".getBytes());
        pick(activity, jpeg("a.jpg", Color.RED), notAnImage.getPath());
        fill(activity, "Bike", "500", "9876543210", "9876543211", "Red");
        submitWhenCompressed(activity);
        idleUntil(activity::isFinishing);
        List<?> images = (List<?>) db.collection("Add").whereEqualTo("UserId", uid()).get().getResult().getDocuments().get(0).get("AddImages");
        assertEquals(1, images.size());
    }

    @Test
    public void uploadImageCopiesThePickedOriginalsUnderTheUsersFolder() throws Exception {
        PostAdActivity activity = postAd("Pune", "Bikes");
        String a = jpeg("a.jpg", Color.RED), b = jpeg("b.jpg", Color.BLUE);
        pick(activity, a, b);
        // Called directly, uploadImage copies each picked original into the storage folder under
        // AddImages/<uid>/Images, keeping its file name and bytes.
        activity.uploadImage();
        for (String original : new String[]{a, b}) {
            File copy = new File(storage, "AddImages/" + uid() + "/Images/" + new File(original).getName());
            assertTrue(Arrays.equals(Files.readAllBytes(new File(original).toPath()), Files.readAllBytes(copy.toPath())));
        }
    }

    @Test
    public void uploadImageWithNothingPickedToastsAndSignedOutCloses() {
        PostAdActivity activity = postAd("Pune", "Bikes");
        // With nothing picked, the method only toasts; once signed out, it closes the screen
        // instead.
        activity.uploadImage();
        assertEquals("Please Select the files", ShadowToast.getTextOfLatestToast());
        FirebaseAuth.getInstance().signOut();
        activity.uploadImage();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void placesPreselectsTheCityAndPassesTheChosenOneOn() throws Exception {
        Intent intent = new Intent().putExtra("city", "Pune");
        PlacesActivity places = Robolectric.buildActivity(PlacesActivity.class, intent).setup().get();
        SearchableSpinner spinner = places.findViewById(R.id.place_spinner);
        // The adapter arrives with the Firestore city list, so the preselection can be checked
        // only after that.
        idleUntil(() -> spinner.getAdapter() != null);
        assertEquals("Pune", spinner.getSelectedItem());
        spinner.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Select City", shadowOf(dialog).getTitle().toString());
        // The searchable spinner opens a dialog titled Select City; picking item 2 and confirming
        // makes CITY_ARRAY[2] the city that Next passes on.
        shadowOf(dialog).clickOnItem(2);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        places.findViewById(R.id.next_btn).performClick();
        assertEquals(Constants.CITY_ARRAY[2], shadowOf(places).getNextStartedActivity().getStringExtra("city"));
    }

    @Test
    public void placesWithoutAChoiceToasts() throws Exception {
        // Started without a city extra, the screen has no city selected, so Next only toasts and
        // keeps the screen open.
        PlacesActivity places = Robolectric.buildActivity(PlacesActivity.class).setup().get();
        idleUntil(() -> ((SearchableSpinner) places.findViewById(R.id.place_spinner)).getAdapter() != null);
        places.findViewById(R.id.next_btn).performClick();
        assertEquals("Please Select a City", ShadowToast.getTextOfLatestToast());
        assertFalse(places.isFinishing());
    }

    @Test
    public void previousAndNextGoBetweenThePostFormCategoryAndPlaces() throws Exception {
        PostAdActivity post = postAd("Pune", "Bikes");
        post.findViewById(R.id.previous_btn).performClick();
        // Previous on the form reopens CategoryActivity with the form's category, so Bikes is
        // preselected among the eight entries.
        CategoryActivity category = openStarted(post, CategoryActivity.class);
        Spinner categories = category.findViewById(R.id.category_spinner);
        assertEquals(8, categories.getCount());
        assertEquals("Mobiles", categories.getItemAtPosition(0));
        assertEquals("Bikes", categories.getSelectedItem());
        // Previous on the category screen sends only the city, which PlacesActivity preselects.
        category.findViewById(R.id.previous_btn).performClick();
        PlacesActivity places = openStarted(category, PlacesActivity.class);
        SearchableSpinner spinner = places.findViewById(R.id.place_spinner);
        idleUntil(() -> spinner.getAdapter() != null);
        assertEquals("Pune", spinner.getSelectedItem());
        places.findViewById(R.id.next_btn).performClick();
        category = openStarted(places, CategoryActivity.class);
        ((Spinner) category.findViewById(R.id.category_spinner)).setSelection(3);
        // Index 3 was chosen just before, which is Cars in the category list, and Next carries it
        // on with Pune.
        category.findViewById(R.id.next_btn).performClick();
        Intent next = shadowOf(category).getNextStartedActivity();
        assertEquals(PostAdActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Pune", next.getStringExtra("city"));
        assertEquals("Cars", next.getStringExtra("Category"));
    }
}
