package com.garradex.aleo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.firebase.ui.auth.AuthUI;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;

import org.junit.After;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: a new signed-in user, ads written through the Firestore stand-in, waiting
 * on the main looper, and opening what an activity started.
 */
public abstract class AppTest {

    protected final FirebaseFirestore db = FirebaseFirestore.getInstance();

    /** Signs in a new user by phone and gives back the sign-in result's data. */
    protected static Intent signIn() {
        return AuthUI.playPhoneSignIn("+91" + (9000000000L + System.nanoTime() % 999999999L));
    }

    protected static String uid() {
        return FirebaseAuth.getInstance().getUid();
    }

    /** Writes an ad of the signed-in user, as PostAdActivity stores one, and gives its id. */
    protected Map<String, Object> addAd(String title, long time, String... images) {
        Map<String, Object> ad = new HashMap<>();
        String id = db.collection("Add").document().getId();
        ad.put("AddId", id);
        ad.put("AddTitle", title);
        ad.put("price", "250");
        ad.put("PhoneNo", "9876543210");
        ad.put("WhatsAppNo", "9876543211");
        ad.put("Description", "Like new");
        ad.put("categoryName", "Mobiles");
        ad.put("city", "Pune");
        ad.put("UserId", uid());
        ad.put("Server_time", new Date(time));
        ad.put("AddImages", Arrays.asList(images.length > 0 ? images : new String[]{"/none.jpg"}));
        db.collection("Add").document(id).set(ad, SetOptions.merge());
        return ad;
    }

    /** Writes a small JPEG of one colour, as a camera or gallery would leave one. */
    protected static String jpeg(String name, int color) throws Exception {
        File file = new File(System.getProperty("java.io.tmpdir"), System.nanoTime() + name);
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getPath();
    }

    /** Lets ButterKnife's debounced clicks be taken again by the next test. */
    @After
    public void idleMainLooper() {
        shadowOf(getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, for at most ten seconds. */
    protected static void idleUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        shadowOf(getMainLooper()).idle();
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
    }

    /** Opens the activity that the given one started last, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T openStarted(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("no " + type.getSimpleName() + " started", next != null && next.getComponent().getClassName().equals(type.getName()));
        return Robolectric.buildActivity(type, next).setup().get();
    }
}
