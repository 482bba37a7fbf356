/*
 * Shows the signed-in user's own ads from the Firestore "Add" collection as a paged list, newest
 * first by "Server_time", inside a drawer that also offers posting an ad and signing out.
 * loadInitialData fetches the first page and loadMorePages continues after the document kept in
 * lastvisible. Both share isLoading and isLastPage with the scroll listener, which uses them to
 * decide whether another page may be requested. Each returned document becomes an AdDataModal
 * through addDocumentTOList and is appended to the adapter. Posting while signed out starts a
 * phone-number sign-in, and a completed sign-in merges the user's id and number into "Users"
 * before PostAdActivity opens. Tapping an ad opens its details, and tapping call checks the call
 * permission before dialing.
 */
package com.garradex.aleo.Activities;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.firebase.ui.auth.AuthUI;
import com.firebase.ui.auth.IdpResponse;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.SetOptions;
import com.garradex.aleo.Adapters.AddsAdapter;
import com.garradex.aleo.DataModals.AdDataModal;
import com.garradex.aleo.HelperClass.MyProgressDialog;
import com.garradex.aleo.HelperClass.PaginationScrollListener;
import com.garradex.aleo.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class MyPostActivity extends AppCompatActivity implements AddsAdapter.AdClickListener {
    /**
     * List given to AddsAdapter when it is built; rows are then added and cleared through the
     * adapter's own methods.
     */
    ArrayList<AdDataModal> adDataModals;
    /**
     * Request code that lets onActivityResult tell the sign-in result apart from other results.
     */
    private static final int RC_SIGN_IN = 101;
    Toolbar toolbar;
    FirebaseFirestore firestoreDb;
    FirebaseAuth mAuth;
    private int currentPage = PAGE_START;
    /**
     * Page size, used both as the query limit and as the end test: a page with fewer than 7
     * results means nothing remains, and in a full page index 6 becomes the cursor.
     */
    private int noOfItemsPerPage = 7;
    private static final int PAGE_START = 0;
    /**
     * Set by the scroll listener just before loadMorePages and cleared when that load succeeds or
     * fails, so the listener's isLoading() stays true while a page is in flight.
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * Last document of the most recent full page; startAfter uses it so the next page begins right
     * after it. It changes only when a page comes back full.
     */
    DocumentSnapshot lastvisible;
    private AddsAdapter addsAdapter;
    /**
     * Base collection only; each load adds the ordering, user filter, cursor and limit to a new
     * query, so this reference itself stays unfiltered.
     */
    Query query;
    CollectionReference ticketReference;
    /**
     * Holds the number across the permission request, because the grant arrives later in
     * onRequestPermissionsResult, which has no other way to know whom to call.
     */
    private String mPhoneNo = "";

    private MyProgressDialog progressDialog;

    @BindView(R.id.ads_rv)
    RecyclerView adsRv;
    @BindView(R.id.main_coordinate)
    CoordinatorLayout mainCoordinate;
    @BindView(R.id.navigation)
    NavigationView navigation;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout swiperefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_post);
        ButterKnife.bind(this);
        mAuth = FirebaseAuth.getInstance();
        firestoreDb = FirebaseFirestore.getInstance();
        adDataModals = new ArrayList<>();
        // The dialog has to exist before loadInitialData runs, because that method calls
        // showProgress on it straight away.
        progressConfigurations();

        addsAdapter = new AddsAdapter(this, adDataModals);
        addsAdapter.setAdClickListener(this);
        // Every query in this screen starts from the "Add" collection; the per-user filter is
        // added later in each load.
        query = firestoreDb.collection("Add");

        final LinearLayoutManager manager = new LinearLayoutManager(this);
        adsRv.setLayoutManager(manager);
        // The listener calls loadMoreItems near the end of the list; isLoading is set before the
        // request so that isLoading() reports true until loadMorePages clears it.
        adsRv.addOnScrollListener(new PaginationScrollListener(manager) {
            @Override
            protected void loadMoreItems() {
                isLoading = true;
                loadMorePages(query);
            }

            @Override
            public int getTotalPageCount() {
                return 0;
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;

            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });
        // The adapter has to be attached before loadInitialData, because the first page's rows are
        // added through it.
        adsRv.setAdapter(addsAdapter);
        loadInitialData(query);
        configureNavigationDrawer();
        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull to refresh reloads from the first page. The refresh spinner is stopped at
                // once rather than when the fetch ends; the progress dialog covers the load
                // instead.
                if (query != null) {
                    loadInitialData(query);
                }
                swiperefresh.setRefreshing(false);
            }
        });
    }

    private void launchLoginActivity() {
        // Phone number is the only sign-in method offered; the outcome comes back to
        // onActivityResult under RC_SIGN_IN.
        startActivityForResult(
                // Get an instance of AuthUI based on the default app
                AuthUI.getInstance().createSignInIntentBuilder()
                        .setAvailableProviders(Arrays.asList(new AuthUI.IdpConfig.PhoneBuilder().build()))
                        .setTheme(R.style.LoginTheme).build(),
                RC_SIGN_IN);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void progressConfigurations() {
        // Touches outside the dialog do not dismiss it, so it stays up until hideProgress is
        // called.
        progressDialog = new MyProgressDialog(MyPostActivity.this, "Loading");
        progressDialog.setCanceledOnTouchOutside(false);
    }

    public void showProgress(String msg) {
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    private void configureNavigationDrawer() {
        drawerLayout = findViewById(R.id.drawer_layout);
        NavigationView navigation = findViewById(R.id.navigation);

        navigation.getHeaderView(0);
        // Every item returns true, so each selection counts as handled. Posting requires a
        // signed-in user, "mypost" reloads the list, and logout asks for confirmation first.
        navigation.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                switch (item.getItemId()) {

                    case R.id.post_add: {
                        // When nobody is signed in, sign-in is started; after it succeeds,
                        // onActivityResult opens PostAdActivity.
                        if (mAuth.getCurrentUser() == null) {
                            launchLoginActivity();
                        } else {
                            startActivity(new Intent(MyPostActivity.this, PostAdActivity.class));
                        }
                        drawerLayout.closeDrawers();
                        break;
                    }
                    case R.id.mypost: {
                        drawerLayout.closeDrawers();
                        // The list is emptied here, then loadInitialData resets paging and fetches
                        // the first page again.
                        addsAdapter.clear();
                        loadInitialData(query);
                        break;
                    }
                    case R.id.logout: {
                        // Logout is offered only to a signed-in user; everyone else gets the toast
                        // in the else branch.
                        if (mAuth.getCurrentUser() != null) {
                            if (mAuth.getUid() != null) {
                                AlertDialog.Builder alertDialog = new AlertDialog.Builder(MyPostActivity.this);

                                // Setting Dialog Title
                                alertDialog.setIcon(android.R.drawable.ic_dialog_alert);
                                alertDialog.setTitle("Confirm Logout");

                                // Setting Dialog Message
                                alertDialog.setMessage("Are you sure you want to Logout?");


                                // Setting Positive "Yes" Button
                                alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                        // Signs out, opens MainActivity, finishes this screen and
                                        // then ends the process.
                                        mAuth.signOut();
                                        Intent intent = new Intent(MyPostActivity.this, MainActivity.class);
                                        startActivity(intent);
                                        finish();
                                        System.exit(0);

                                    }
                                });

                                // Setting Negative "NO" Button
                                alertDialog.setNegativeButton("No", null);
                                alertDialog.show();
                            }
                        } else {
                            Toast.makeText(MyPostActivity.this, "You Are Not Signed In", Toast.LENGTH_LONG).show();
                        }
                        break;

                    }
                }
                return true;
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // The toolbar's home button opens the drawer from the start edge; every other item
            // also returns true.
            case android.R.id.home:
                drawerLayout.openDrawer(Gravity.START);
                return true;

            default:

                return true;
        }
    }

    /**
     * Resets paging and fetches the first page: this user's ads ordered by Server_time, newest
     * first, at most seven. For example, 5 results is fewer than 7, so isLastPage becomes true and
     * all five rows are added with no footer. With 7 results, lastvisible becomes the document at
     * index 6, all seven are added, and a loading footer is appended so that scrolling can fetch
     * more.
     */
    private void loadInitialData(Query query) {
       
        addsAdapter.clear();
        // Cleared so that, after a refresh, the scroll listener may load further pages again even
        // if the previous list had reached its end.
        isLastPage = false;
        showProgress(" ");
        query.orderBy("Server_time", Query.Direction.DESCENDING)
                .whereEqualTo("UserId", mAuth.getUid())
                .limit(noOfItemsPerPage)
                .get()
                .addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
                    @Override
                    public void onSuccess(QuerySnapshot queryDocumentSnapshots) {
                        if (queryDocumentSnapshots.size() < noOfItemsPerPage) {
                            isLastPage = true;
                            for (final DocumentSnapshot snapshot : queryDocumentSnapshots) {
                                addDocumentTOList(snapshot);
                            }
                            Log.d("tydsfsdg", "onSuccess: " + isLastPage);
                        } else {
                            if (queryDocumentSnapshots.isEmpty()) {
                                return;
                            } else {
                                // With a full page, index noOfItemsPerPage - 1 is its last
                                // document, and that becomes the cursor for loadMorePages.
                                lastvisible = queryDocumentSnapshots.getDocuments().get(noOfItemsPerPage - 1);
                                for (final DocumentSnapshot snapshot : queryDocumentSnapshots) {
                                    addDocumentTOList(snapshot);
                                }
                                // The footer row marks that more may follow; loadMorePages removes
                                // it before adding the next rows, so it always sits at the end.
                                addsAdapter.addLoadingFooter();
                            }

                        }

                        hideProgress();


                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Log.d("sdfghj", "onFailure: " + e);
                // A failure during a page load clears the flag and the footer so that the listener
                // can try again; the dialog is dismissed in either case.
                if (isLoading) {
                    isLoading = false;
                    addsAdapter.removeLoadingFooter();
                }
                hideProgress();
            }
        });
    }

    /**
     * Builds one AdDataModal from a document. Each field is copied only when the document contains
     * it, so any absent key leaves the model's own default in place. The "AddImages" value is cast
     * straight to a list of strings.
     */
    private void addDocumentTOList(DocumentSnapshot snapshot) {
        Log.d("  ", "onSuccess: ");

        AdDataModal addModal = new AdDataModal();
        if (snapshot.contains("AddId")) {
            addModal.setAddId(snapshot.getString("AddId"));
        }
        if (snapshot.contains("AddTitle")) {
            addModal.setTitle(snapshot.getString("AddTitle"));
        }
        if (snapshot.contains("Description")) {
            addModal.setDiscription(snapshot.getString("Description"));
        }
        if (snapshot.contains("categoryName")) {
            addModal.setCategory(snapshot.getString("categoryName"));
        }

        if (snapshot.contains("city")) {
            addModal.setCity(snapshot.getString("city"));
        }
        if (snapshot.contains("price")) {
            addModal.setPrice(snapshot.getString("price"));
        }
        if (snapshot.contains("PhoneNo")) {
            addModal.setPhoneNo(snapshot.getString("PhoneNo"));
        }
        if (snapshot.contains("WhatsAppNo")) {
            addModal.setWhatsNo(snapshot.getString("WhatsAppNo"));
        }

        if (snapshot.contains("UserId")) {
            addModal.setUserId(snapshot.getString("UserId"));
        }

        if (snapshot.contains("Server_time")) {
            addModal.setServerTimeStamp(snapshot.getDate("Server_time"));
        }

        if (snapshot.contains("AddImages")) {

            addModal.setImageUrls((ArrayList<String>) snapshot.get("AddImages"));
        }

        // Rows are appended in the order the query returned them, which keeps the list newest
        // first.
        addsAdapter.add(addModal);
        Log.d("Tag0", addModal.getTitle().toString());
    }

    /**
     * Fetches the next page with the same filter and ordering, starting after lastvisible. On
     * success the loading flag and footer are cleared before any rows are added. For example, 3
     * results set isLastPage and add no footer, while 7 results move the cursor to the seventh
     * document and put the footer back.
     */
    private void loadMorePages(Query query) {
        query.orderBy("Server_time", Query.Direction.DESCENDING)
                .whereEqualTo("UserId", mAuth.getUid())
                .startAfter(lastvisible)
                .limit(noOfItemsPerPage)
                .get()
                .addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
                    @Override
                    public void onSuccess(QuerySnapshot queryDocumentSnapshots) {
                        isLoading = false;
                        addsAdapter.removeLoadingFooter();
                        if (queryDocumentSnapshots.size() < noOfItemsPerPage) {
                            isLastPage = true;
                            for (final DocumentSnapshot snapshot : queryDocumentSnapshots) {
                                addDocumentTOList(snapshot);
                            }
                            Log.d("fghj", "onSuccess: " + isLastPage);
                        } else {
                            lastvisible = queryDocumentSnapshots.getDocuments().get(noOfItemsPerPage - 1);
                            for (final DocumentSnapshot snapshot : queryDocumentSnapshots) {
                                addDocumentTOList(snapshot);

                            }

                            Log.d("fghj", "onSuccess: " + isLastPage);
                            addsAdapter.addLoadingFooter();
                        }


                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // Clearing the flag and the footer lets the scroll listener request the same page
                // again on a later scroll.
                isLoading = false;
                Log.d("hjkl", "onFailure: " + e);
                addsAdapter.removeLoadingFooter();
            }
        });
    }


    @Override
    public void onPause() {
        // Dismissed here so the dialog is not left showing after the activity leaves the
        // foreground.
        hideProgress();
        super.onPause();
    }

    public void hideProgress() {
        // Dismisses only a showing dialog, so calls from onPause and from the load callbacks can
        // overlap without effect.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            IdpResponse response = IdpResponse.fromResultIntent(data);
            if (resultCode == RESULT_OK) {
                HashMap<String, Object> map = new HashMap<>();
                // Successfully signed in
                if (mAuth.getCurrentUser() != null) {
                    map.put("UserId", mAuth.getCurrentUser().getUid());
                    map.put("PhoneNo", response.getPhoneNumber());
                    // SetOptions.merge updates only these two keys and keeps any other fields
                    // already stored in the user's document.
                    firestoreDb.collection("Users").document(mAuth.getCurrentUser().getUid()).set(map, SetOptions.merge())
                            .addOnSuccessListener(new OnSuccessListener<Void>() {
                                @Override
                                public void onSuccess(Void aVoid) {
                                    Intent intent = new Intent(MyPostActivity.this, PostAdActivity.class);
                                    startActivity(intent);

                                }
                            }).addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            showSnackbar("Unable to Login Please Try Again");
                        }
                    });
                }
            } else {
                // Sign in failed
                if (response == null) {
                    // User pressed back button
                    showSnackbar("Sign In Canceled");
                    return;
                }

                // No network connection
                if (response.getErrorCode() == 10) {
                    showSnackbar("NO Internet Connection");
                    return;
                }

                // Unknown error
                if (response.getErrorCode() == 20) {

                    showSnackbar("Some Unknown Error Occurred");
                    return;
                }
            }
        }
    }

    /**
     * Every message carries a Retry action that starts sign-in again, including the message shown
     * when the user write fails.
     */
    private void showSnackbar(String message) {
        Snackbar snackbar = Snackbar
                .make(findViewById(R.id.main_coordinate), message, Snackbar.LENGTH_SHORT);
        snackbar.setAction("Retry", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchLoginActivity();
            }
        });
        snackbar.show();
    }

    @Override
    public void adItemClicked(String addId, int position) {

        Intent intent = new Intent(MyPostActivity.this, PostDetailShowing.class);
        // The extra named "AddId" carries the adapter's item at the tapped position.
        intent.putExtra("AddId", addsAdapter.getItem(position));
        startActivity(intent);

    }

    @Override
    public void callItemClicked(String phoneNo, int position) {

        mPhoneNo = phoneNo;

        // Because of Android 6.0 or higher need to check permission.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Not Android 6.0
            phoneCall(mPhoneNo);
        } else {
            // Check CALL_PHONE permission is granted.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                    == PackageManager.PERMISSION_GRANTED) {
                // The permission has already granted.
                phoneCall(mPhoneNo);
            } else {
                // Request permission.
                // This method will be call to onRequestPermissionsResult() method.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CALL_PHONE},
                        9);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {

        boolean isReqestPermissionResult = false;

        switch (requestCode) {
            case 9: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission is granted.
                    isReqestPermissionResult = true;
                }
                break;
            }
        }
        if (isReqestPermissionResult) {
            // Permission Granted.
            phoneCall(mPhoneNo);
        } else {
            // Permission Denied.
            Toast.makeText(MyPostActivity.this, "You don't assign permission.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Checks the permission again because ACTION_CALL places the call without the dialer and needs
     * CALL_PHONE; without the grant, only a toast is shown.
     */
    private void phoneCall(String phoneNo) {

        if (ActivityCompat.checkSelfPermission(MyPostActivity.this,
                Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + phoneNo));
            startActivity(intent);
        } else {
            Toast.makeText(MyPostActivity.this, "You don't assign permission.", Toast.LENGTH_SHORT).show();
        }
    }
}
