/*
 * Shows one ad passed in the launching intent: its text fields fill the views, its image URLs feed
 * a swipeable pager whose taps open a full-screen zoomable popup, and the ad's owner gets edit and
 * delete buttons. Favourites are a list of ad ids in the signed-in user's Firestore document.
 * fetchUser keeps userDataModal in step with that document through a snapshot listener, and
 * configureFavouriteDB sets the heart icon from the list. configureFavourite flips a local flag,
 * then rewrites the whole list with this ad's id added or removed. Tapping the heart while signed
 * out starts phone sign-in, and a successful result merges the user record before calling
 * fetchUser.
 */
package com.garradex.aleo.Activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.firebase.ui.auth.AuthUI;
import com.firebase.ui.auth.IdpResponse;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.storage.FirebaseStorage;
import com.garradex.aleo.DataModals.AdDataModal;
import com.garradex.aleo.DataModals.UserDataModal;
import com.garradex.aleo.GlideApp;
import com.garradex.aleo.HelperClass.MyProgressDialog;
import com.garradex.aleo.HelperClass.SlidingImageAdapter;
import com.garradex.aleo.R;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class PostDetailShowing extends AppCompatActivity {


    private static final String TAG = "TAG";
    /**
     * Request code that routes the sign-in activity's result to the matching branch in
     * onActivityResult.
     */
    private static final int RC_SIGN_IN = 101;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.indicator)
    CirclePageIndicator indicator;
    @BindView(R.id.img_viewpager)
    RelativeLayout imgViewpager;
    @BindView(R.id.title_ev)
    TextView titleEv;
    @BindView(R.id.category)
    TextView category;
    @BindView(R.id.city_spinner)
    TextView citySpinner;
    @BindView(R.id.price_ev)
    TextView priceEv;
    @BindView(R.id.phone_number)
    TextView phoneNumber;
    @BindView(R.id.whatsapp_no)
    TextView whatsappNo;
    @BindView(R.id.description_ev)
    TextView descriptionEv;
    @BindView(R.id.edit_post_btn)
    Button editPostBtn;
    @BindView(R.id.delete_post_btn)
    Button deletePostBtn;
    @BindView(R.id.edit_delete_ll)
    LinearLayout editDeleteLl;
    private Toolbar toolbar;
    @BindView(R.id.favourite_iv)
    ImageView favouriteIv;
    private AdDataModal admodal;
    private ArrayList<String> ImagesArray = new ArrayList<String>();
    /**
     * Both counters are static, so every instance of this activity shares them and they outlive
     * it; init sets NUM_PAGES to the image count, and the page listener stores the last selected
     * index in currentPage.
     */
    private static int currentPage = 0;
    private static int NUM_PAGES = 0;
    private FirebaseStorage firebaseStorage;
    private FirebaseFirestore firebaseFirestore;
    private MyProgressDialog progressDialog;
    private ViewPager mPager;
    private PopupWindow pwindo;
    /**
     * Local copy of whether this ad is in the user's favourites; configureFavourite branches on
     * it, and configureFavouriteDB resets it from the stored list.
     */
    private boolean favourite = false;
    UserDataModal userDataModal;
    FirebaseAuth mAuth;
    private FirebaseFirestore firestoreDb;
    /**
     * Scratch buffer reused by the add, delete and load paths; it is cleared before each write is
     * built and before each load.
     */
    ArrayList<String> favouriteArraylist ;


    /**
     * Order matters here: ButterKnife binds the views before setUpUi writes to them, and the ad is
     * checked for null before anything reads it. Without an ad in the "AddId" extra, the activity
     * finishes without showing anything.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_detail_showing);
        ButterKnife.bind(this);
        Intent intent = getIntent();

        mAuth =FirebaseAuth.getInstance();
        firestoreDb= FirebaseFirestore.getInstance();
        userDataModal = new UserDataModal();
        favouriteArraylist= new ArrayList<>();


        admodal = (AdDataModal) intent.getSerializableExtra("AddId");

            if (admodal == null) {
                finish();
                return;
            }

        // The progress dialog is built before setUpUi, so the delete flow and hideProgress have a
        // dialog to work on.
        progressConfigurations();
        firebaseFirestore = FirebaseFirestore.getInstance();
        firebaseStorage = FirebaseStorage.getInstance();
        setUpUi();

    }

    private void setUpUi() {
        // Each value is concatenated with an empty string, so a null getter result is shown as the
        // text "null" instead of being passed to setText as null.
        titleEv.setText("" + admodal.getTitle());
        descriptionEv.setText("" + admodal.getDiscription());
        priceEv.setText("" + admodal.getPrice());
        whatsappNo.setText("" + admodal.getWhatsNo());
        category.setText("" + admodal.getCategory());
        citySpinner.setText("" + admodal.getCity());
        phoneNumber.setText("" + admodal.getPhoneNo());
        Log.d(TAG, "setUpUi: "+admodal.getImageUrls().size());
        init(admodal.getImageUrls());
        // Favourite state is read from the user document for any signed-in user, and after a
        // successful sign-in, so a favourite write never drops the user's other favourites.
        if (mAuth.getCurrentUser()!=null) {
            fetchUser();
        }
        // The edit/delete row is made visible only when the signed-in uid equals the ad's owner
        // id; for anyone else it keeps its layout visibility.
        if (mAuth.getCurrentUser()!=null && admodal.getUserId() !=null && mAuth.getUid().equals(admodal.getUserId())) {
            editDeleteLl.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Builds the image pager from the ad's URL list. Each image tap comes back through the
     * adapter's listener to open the full-screen popup for that URL, and the circle indicator
     * tracks the same pager.
     */
    private void init(final ArrayList<String> images) {
        mPager = findViewById(R.id.pager);
        SlidingImageAdapter slidingimage_adapter = new SlidingImageAdapter(this, images);
        mPager.setAdapter(slidingimage_adapter);
        
        slidingimage_adapter.setClickListner(new SlidingImageAdapter.ImageClickListner() {
            @Override
            public void imageItemClicked(String imageUrl) {
                initiatePopupWindow(imageUrl);
            }
        });

        CirclePageIndicator indicator = findViewById(R.id.indicator);

        indicator.setViewPager(mPager);

        final float density = getResources().getDisplayMetrics().density;
        // setRadius takes pixels, so 5 dp is scaled by the screen density; at a density of 2.0 the
        // radius is 10 px.
        indicator.setRadius(5 * density);

        NUM_PAGES = images.size();


        // Pager listener over indicator
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
            }

            @Override
            public void onPageScrolled(int pos, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int pos) {
            }
        });


    }

    /**
     * Inflates a full-screen popup holding a zoomable PhotoView, loads the tapped URL into it with
     * Glide and wires the close button. pwindo keeps the latest popup so the close listener can
     * dismiss it. Any exception while building the popup is printed rather than thrown.
     */
    private void initiatePopupWindow(String imageUrl) {
        try {
            //We need to get the instance of the LayoutInflater
            LayoutInflater inflater = (LayoutInflater) PostDetailShowing.this
                    .getSystemService(LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.screen_popup,findViewById(R.id.popup_element));
            // The final true makes the popup focusable, so it takes touch and back-key input while
            // it is shown.
            pwindo = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            pwindo.showAtLocation(layout, Gravity.CENTER, 0, 0);

            ImageView close = layout.findViewById(R.id.btn_close_popup);
            PhotoView photoView = layout.findViewById(R.id.photo_view_image);

            if (imageUrl != null) {
                GlideApp.with(this).load(imageUrl).into(photoView);
                Log.d(TAG, "initiatePopupWindow: "+imageUrl);
            }

            close.setOnClickListener(cancel_button_click_listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles both owner buttons. Delete asks for confirmation, removes the ad's document from the
     * "Add" collection, and closes the screen only on success. Edit hands the same ad object to
     * EditPostActivity and finishes this screen, so going back from the editor does not return
     * here.
     */
    @OnClick({R.id.delete_post_btn, R.id.edit_post_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.delete_post_btn:

                new AlertDialog.Builder(this)
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setTitle("Confirm Delete")
                        .setMessage("Are you sure you want to Delete Post?")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                showProgress("");
                                // The listeners are scoped to this activity, so they are removed
                                // if it stops before the delete completes. On failure the screen
                                // stays open and shows a toast.
                                firebaseFirestore.collection("Add").document(admodal.getAddId()).delete().addOnSuccessListener(PostDetailShowing.this, new OnSuccessListener<Void>() {
                                    @Override
                                    public void onSuccess(Void aVoid) {
                                        hideProgress();
                                        finish();
                                    }
                                }).addOnFailureListener(PostDetailShowing.this, new OnFailureListener() {
                                    @Override
                                    public void onFailure(@NonNull Exception e) {
                                        hideProgress();
                                        Toast.makeText(PostDetailShowing.this, "Unable To delete the Post ", Toast.LENGTH_SHORT).show();
                                    }
                                });


                            }
                        })
                        .setNegativeButton("No", null)
                        .show();

                break;
            case R.id.edit_post_btn:
                Intent intent = new Intent(this, EditPostActivity.class);
                intent.putExtra("AddId", admodal);
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * Outside touches do not cancel the dialog, so it stays up until hideProgress dismisses it.
     */
    private void progressConfigurations() {
        progressDialog = new MyProgressDialog(this, "Loading");
        progressDialog.setCanceledOnTouchOutside(false);

    }

    public void showProgress(String s) {
        progressDialog.setMessage(s);
        progressDialog.show();
    }
    @Override
    public void onPause() {
        hideProgress();
        super.onPause();
    }

    /**
     * isShowing is checked first, so calling this when no dialog is up does nothing.
     */
    public void hideProgress() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Heart tap. A signed-in user toggles the favourite at once; otherwise the phone sign-in flow
     * starts, and this tap is not repeated after sign-in succeeds.
     */
    @OnClick(R.id.favourite_iv)
    public void onViewClicked() {
        if (mAuth != null) {
            if (mAuth.getCurrentUser() != null) {
                configureFavourite();
            } else {
                launchLoginActivity();
                Toast.makeText(this, "You Are Not Signed In", Toast.LENGTH_LONG).show();

            }

        }
    }
    /**
     * Phone number is the only provider offered; the result comes back to onActivityResult under
     * RC_SIGN_IN.
     */
    private void launchLoginActivity() {
        startActivityForResult(
                AuthUI.getInstance()
                        .createSignInIntentBuilder()
                        .setAvailableProviders(Arrays.asList(new AuthUI.IdpConfig.PhoneBuilder().build()))
                        .setTheme(R.style.LoginTheme)
                        .build(),
                RC_SIGN_IN);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == RC_SIGN_IN) {
            IdpResponse response = IdpResponse.fromResultIntent(data);

            // On success, the user document is merged with the uid and phone number, which keeps
            // any existing Favourites field. fetchUser runs only after that write succeeds, so the
            // listener reads the merged document.
            if (resultCode == RESULT_OK) {
                Map<String, Object> userDb =new HashMap<>();
                if (mAuth.getCurrentUser() != null) {
                    userDb.put("UserId", mAuth.getCurrentUser().getUid());
                    userDb.put("PhoneNo", response.getPhoneNumber());
                    firestoreDb.collection("Users").document(mAuth.getCurrentUser().getUid())
                            .set(userDb, SetOptions.merge()).addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            Toast.makeText(PostDetailShowing.this, "Login Succesfull", Toast.LENGTH_SHORT).show();
                            fetchUser();
                        }
                    }).addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            Toast.makeText(PostDetailShowing.this, "Unable to Login Please Try Again", Toast.LENGTH_SHORT).show();
                        }
                    });

                }


            } else {
                // A null response means the user left the flow. Each listed error code gets its
                // own toast, and any other failure code falls through with no message.
                if (response == null) {
                    Toast.makeText(this, "Sign In Canceled", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (response.getErrorCode() == 10) {
                    Toast.makeText(this, "NO Internet Connection", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (response.getErrorCode() == 20) {
                    Toast.makeText(this, "Some Unknown Error Occurred", Toast.LENGTH_SHORT).show();
                    return;
                }

            }
        }

    }

    /**
     * Attaches a snapshot listener to the user's document through the activity-scoped overload, so
     * it stops when the activity stops; each call registers one more listener. Every snapshot
     * refreshes userDataModal. Only a snapshot that has a Favourites field updates the heart, so a
     * document without one leaves the flag and icon unchanged.
     */
    private void fetchUser() {
        firestoreDb.collection("Users").document(mAuth.getUid())
                .addSnapshotListener(this, new EventListener<DocumentSnapshot>() {
                    @Override
                    public void onEvent(@Nullable DocumentSnapshot snapshot,
                                        @Nullable FirebaseFirestoreException e) {
                        if (e != null) {
                            Log.w(TAG, "Listen failed.", e);
                            return;
                        }

                        if (snapshot != null && snapshot.exists()) {
                            Log.d(TAG, "Current data: " + snapshot.getData());
                            if (snapshot.contains("UserId")) {
                                userDataModal.setUserId((String) snapshot.get("UserId"));

                            }
                            if (snapshot.contains("PhoneNo")) {
                                userDataModal.setPhoneNo((String) snapshot.get("PhoneNo"));

                            }
                            if (snapshot.contains("Favourites")){
                                userDataModal.setFavouritesList((ArrayList<String>) snapshot.get("Favourites"));
                                configureFavouriteDB();
                            }

                        } else {
                            Log.d(TAG, "Current data: null");
                        }
                    }
                });

    }
    /**
     * The flag and icon change right away, before the write is issued. While fetchUser's listener
     * is attached, the resulting snapshot sets both again from the stored list.
     */
    private void configureFavourite(){
        if (favourite == false){
            favourite=true;
            favouriteIv.setImageResource(R.drawable.ic_favorite_black_24dp);
            addDataToFavourite();
        }else {
            favourite=false;
            favouriteIv.setImageResource(R.drawable.ic_favorite_border_black_24dp);
            deleteDataFromFavourite();

        }

    }

    /**
     * Rebuilds the list without this ad's id and writes it back with merge, so the user's other
     * fields survive. Example: stored [a, b, c] with ad b writes [a, c], and every copy of b is
     * dropped. If no list has been loaded, nothing is written.
     */
    private void deleteDataFromFavourite() {

        DocumentReference documentReference = firestoreDb.collection("Users").document(mAuth.getUid());
        HashMap<String,Object> hashMap = new HashMap<>();
        favouriteArraylist.clear();

        if (userDataModal.getFavouritesList() !=null) {
            if (userDataModal.getFavouritesList().size() > 0) {
                for (int i = 0; i < userDataModal.getFavouritesList().size(); i++) {
                    if (!userDataModal.getFavouritesList().get(i).equals(admodal.getAddId()))
                        favouriteArraylist.add(userDataModal.getFavouritesList().get(i));

                }
            }
            hashMap.put("Favourites",favouriteArraylist);
            documentReference.set(hashMap,SetOptions.merge());
        }

    }

    /**
     * Copies the loaded list, appends this ad's id only if it is absent, and writes the list back
     * with merge. With no loaded list, the write holds just this id. Example: stored [a] with ad b
     * writes [a, b], and adding b again still writes [a, b].
     */
    private void addDataToFavourite() {

        DocumentReference documentReference = firestoreDb.collection("Users").document(mAuth.getUid());
        HashMap<String,Object> hashMap = new HashMap<>();
        favouriteArraylist.clear();

        if (userDataModal.getFavouritesList() !=null){
            favouriteArraylist.addAll(userDataModal.getFavouritesList());
            if (!favouriteArraylist.contains(admodal.getAddId()))
            favouriteArraylist.add(admodal.getAddId());
        }else {
            favouriteArraylist.add(admodal.getAddId());
        }
        hashMap.put("Favourites",favouriteArraylist);
        documentReference.set(hashMap,SetOptions.merge());

    }
    /**
     * Called from the snapshot listener. It sets the flag and icon from whether the stored list
     * contains this ad's id, so the heart matches the database after each load and each favourite
     * write.
     */
    private void configureFavouriteDB() {

        if (userDataModal.getFavouritesList() !=null){
            favouriteArraylist.clear();
            favouriteArraylist.addAll(userDataModal.getFavouritesList());
            if (favouriteArraylist.contains(admodal.getAddId())){
                favourite = true;
                favouriteIv.setImageResource(R.drawable.ic_favorite_black_24dp);
            }else {
                favourite = false;
                favouriteIv.setImageResource(R.drawable.ic_favorite_border_black_24dp);
            }
        }else {
            favourite = false;
            favouriteIv.setImageResource(R.drawable.ic_favorite_border_black_24dp);
        }
    }

    /**
     * Dismisses the popup most recently opened by initiatePopupWindow; it is attached only to that
     * popup's close button, so pwindo has been set whenever it runs.
     */
    private View.OnClickListener cancel_button_click_listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            pwindo.dismiss();
        }
    };
}
