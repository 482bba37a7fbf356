/*
 * Lets a signed-in user build an ad: pick images, compress each one in the background, fill in
 * title, price, phone numbers and description, then submit. On submit, validateForm gates
 * uploadData, which uploads every compressed file to Firebase Storage. Once the last upload
 * succeeds, uploadImageWithData writes the ad and its image URLs into a Firestore document and
 * posts the first image with a caption to a remote photos endpoint. ImagesArray and
 * ImagesArrayList are parallel lists of picked images, while CompressedImages fills as
 * compressions finish, so comparing their sizes tells whether compression is still running. The
 * ad's document reference is created once per screen and reused.
 */
package com.garradex.aleo.Activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.model.Image;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.garradex.aleo.DataModals.CompressedImageDataModal;
import com.garradex.aleo.DataModals.SellFileModal;
import com.garradex.aleo.HelperClass.MyProgressDialog;
import com.garradex.aleo.HelperClass.SlidingImageAdapter;
import com.garradex.aleo.R;
import com.viewpagerindicator.CirclePageIndicator;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PostAdActivity extends AppCompatActivity {

    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.indicator)
    CirclePageIndicator indicator;
    @BindView(R.id.img_viewpager)
    RelativeLayout imgViewpager;
    @BindView(R.id.add_ima_vid_ll)
    RelativeLayout addImaVidLl;
    @BindView(R.id.title_ev)
    EditText titleEv;
    @BindView(R.id.price_ev)
    EditText priceEv;
    @BindView(R.id.description_ev)
    EditText descriptionEv;
    @BindView(R.id.createBikeBtn)
    Button createBikeBtn;
    @BindView(R.id.phone_number)
    EditText phoneNumber;
    @BindView(R.id.whatsapp_no)
    EditText whatsappNo;
    @BindView(R.id.previous_btn)
    Button previousBtn;


    /**
     * Paths of picked images, kept index-aligned with ImagesArrayList; this list also feeds the
     * pager, so every change to it is followed by init().
     */
    private ArrayList<String> ImagesArray = new ArrayList<String>();
    /**
     * These are static, so this page state is shared by every instance of this screen and outlives
     * it; only init() and its listener write them.
     */
    private static int currentPage = 0;
    private static int NUM_PAGES = 0;
    static final String[] categoyList = {"Mobiles" , "Laptops" , "Electronic & Appliances" , "Cars" , "Bikes" , "Furniture" , "Books And Sports" , "Fashion"};
    private String CategoryStr;
    private String CityStr = "All";
    private static ViewPager mPager;
    private static final Integer[] IMAGES = {};
    private FirebaseAuth mAuth;
    private static final int REQUEST_MEDIA = 100;
    /**
     * Compressed file paths in the order compressions finished, not the order the images were
     * picked; uploadData later gives each entry its download URL.
     */
    private ArrayList<CompressedImageDataModal> CompressedImages;
    private ArrayList<SellFileModal> ImagesArrayList;
    private MyProgressDialog progressDialog;
    private FirebaseStorage firebaseStorage;
    private FirebaseRemoteConfig remoteConfig;
    private FirebaseFirestore firestoreDb;
    /**
     * Base of the photo-post URL, read from the JVM system property aleo.graph.url with a built-in
     * default when it is unset; uploadImageWithData appends the page id and "/photos".
     */
    private String urlFacebook = System.getProperty("aleo.graph.url", "https://graph.facebook.com/");
    /**
     * Stays null until the first submit, then is reused by every later submit on this screen.
     */
    private DocumentReference adReference;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_ad);
        ButterKnife.bind(this);
        // getStringExtra returns null when the extra is missing, so CityStr loses its "All"
        // default if the starting intent has no "city".
        CityStr = getIntent().getStringExtra("city");
        CategoryStr = getIntent().getStringExtra("Category");
        CompressedImages = new ArrayList<>();
        ImagesArrayList = new ArrayList<>();
        progressConfigurations();
        mAuth = FirebaseAuth.getInstance();
        firebaseStorage = FirebaseStorage.getInstance();
        firestoreDb = FirebaseFirestore.getInstance();
        // Validation runs before every upload attempt, so uploadData is reached only when at least
        // one image is picked and every picked image has finished compressing.
        createBikeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(validateForm())
                    uploadData();
            }
        });
    }

    private void uploadData() {
        showProgress("Uploading...");
        // Text fields are trimmed, and price is stored as the typed string, not a number.
        // Server_time is a placeholder that Firestore replaces with the server's time when it
        // writes the document.
        HashMap<String , Object> data = new HashMap<>();
        data.put("AddTitle",titleEv.getText().toString().trim());
        data.put("categoryName",CategoryStr);
        data.put("Server_time", FieldValue.serverTimestamp());
        data.put("Description",descriptionEv.getText().toString().trim());
        data.put("PhoneNo" , phoneNumber.getText().toString().trim());
        data.put("WhatsAppNo",whatsappNo.getText().toString().trim());
        data.put("city",CityStr);
        data.put("price",priceEv.getText().toString().trim());
        data.put("UserId",mAuth.getUid());
        // document() with no path makes a reference with a new client-side id and writes nothing.
        // The id is put into the data as AddId before the write, so the stored ad carries its own
        // id, and the same id goes into the share link. It is kept for this screen, so a retry after
        // a failed page post rewrites the same ad instead of storing it twice.
        if (adReference == null)
            adReference = firestoreDb.collection("Add").document();
        DocumentReference documentReference = adReference;
        data.put("AddId",documentReference.getId());
        showProgress(" Uploading ");
        // Files go under Add/<user id>/Images/, each named by the last path segment of its
        // compressed file.
        StorageReference storageReference = firebaseStorage.getReference().child("Add").child(mAuth.getUid()).child("Images");
        // A one-element array lets the listeners, which may only capture effectively final locals,
        // share and increment one counter.
        final int[] noOfFilesUploaded = {0};
        for (int i = 0; i < CompressedImages.size() ; i ++) {
                final int finalI = i;
                storageReference.child(Uri.parse(CompressedImages.get(i).getImageUrl()).getLastPathSegment())
                    .putFile(Uri.parse("file://".concat(CompressedImages.get(i).getImageUrl())))
                    .addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                        @Override
                        public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                            // finalI ties each finished upload back to its own entry, so each URL
                            // lands in the right slot whatever order the uploads finish in.
                            if (taskSnapshot != null)
                                CompressedImages.get(finalI).setImageDownloaded(taskSnapshot.getDownloadUrl().toString());
                            noOfFilesUploaded[0]++;
                            // Only the callback that sees the count reach the list size writes the
                            // ad. For example, with 3 images, the third success, whichever image
                            // it belongs to, calls uploadImageWithData once.
                            if(noOfFilesUploaded[0] >= CompressedImages.size())
                                uploadImageWithData(data , documentReference);
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            // A failed upload never increments the counter, so the document is not
                            // written on this attempt; submitting again restarts all the uploads.
                            hideProgress();
                            Toast.makeText(PostAdActivity.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }

    private void uploadImageWithData(final HashMap<String, Object> data, final DocumentReference documentReference) {
        // URLs are gathered in CompressedImages order, so the first URL here is the one sent with
        // the photo post.
        final ArrayList<String> images = new ArrayList<>();
        for (CompressedImageDataModal m: CompressedImages)
            images.add(m.getImageDownloaded());

        data.put("AddImages", images);
        // Merge leaves any field that is not in data untouched when the document already exists,
        // for example one written by an earlier attempt from this screen.
        documentReference.set(data, SetOptions.merge()).addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // The page id and the access token both come from string resources.
                String URLS = urlFacebook + getString(R.string.pageId) + "/photos";
                // A new Volley queue is created for each successful write.
                RequestQueue requestQueue = Volley.newRequestQueue(PostAdActivity.this);
                // The link embeds the document id, so the posted photo points back to this exact
                // ad.
                String appLink = "https://links.example/?link=https://www.shop.example/id?" + documentReference.getId() + "/&apn=com.garradex.aleo";
                // The caption is three lines: the title, the description, then "Link :- " followed
                // by the app link.
                String content = (String) data.get("AddTitle");
                content = content + "\n" + data.get("Description");
                content = content + "\n" + "Link :- " + appLink;
                JSONObject obj = new JSONObject();

                // If a put fails, the exception is only printed, and the request is still sent
                // with whatever fields were added.
                try {
                    obj.put("url", images.get(0));
                    obj.put("caption", content);
                    obj.put("access_token", getString(R.string.token));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The activity finishes only when the page post succeeds. If this request fails,
                // the ad is already saved in Firestore but the screen stays open, and a retry
                // writes the same ad again.
                JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.POST, URLS, obj, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("Response", response.toString());
                        Log.i("VOLLEY", response.toString());
                        hideProgress();
                        finish();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("VOLLEY", error.toString());
                        hideProgress();
                        Toast.makeText(PostAdActivity.this, error.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                        Log.d("TAG", "uploadDataToDataBase: ");
                    }
                });
                requestQueue.add(objectRequest);
                Log.d("TAG", "uploadDataToDataBase: ");
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // A failed document write leaves the uploaded files in Storage; a new submit
                // uploads them again and writes to the same document id.
                hideProgress();
                Toast.makeText(PostAdActivity.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                Log.d("TAG", "uploadDataToDataBase: ");
            }
        });
    }

    /**
     * Checks run in screen order and stop at the first failure, so only one field shows an error
     * at a time, and fields that passed have any earlier error cleared. The image check comes
     * first: with no images picked, a toast rejects the form.
     */
    private boolean validateForm() {
        if(ImagesArrayList.size() > 0){
            // This compares against ImagesArray rather than ImagesArrayList; the two are always
            // changed together, so they are the same size. For example, 3 picked and 2 compressed
            // gives 2 != 3, so submit waits.
            if(CompressedImages.size() != ImagesArray.size()){
                Toast.makeText(this, "Please Wait Images Are Loading", Toast.LENGTH_SHORT).show();
                return false;
            }
            if(TextUtils.isEmpty(titleEv.getText())){
                titleEv.setError("Please Enter A Valid Input");
                return false;
            }else
                titleEv.setError(null);
            if(TextUtils.isEmpty(priceEv.getText())){
                priceEv.setError("Please Enter A Valid Input");
                return false;
            }else
                priceEv.setError(null);
            if(TextUtils.isEmpty(phoneNumber.getText())){
                phoneNumber.setError("Please Enter A Valid Input");
                return false;
            }else{
                // Length is counted in characters after trimming, not in digits: "98765 4321" has
                // length 10 and passes, while "987654321" has length 9 and fails.
                if(phoneNumber.getText().toString().trim().length() < 10){
                    phoneNumber.setError("Phone Number Requires 10 digits");
                    return false;
                }
                phoneNumber.setError(null);
            }
            if(TextUtils.isEmpty(whatsappNo.getText())){
                whatsappNo.setError("Please Enter A Valid Input");
                return  false;
            }else{
                if(whatsappNo.getText().toString().trim().length() < 10){
                    whatsappNo.setError("WhatsApp Number Requires 10 digits");
                    return false;
                }
                whatsappNo.setError(null);
            }
            if(TextUtils.isEmpty(descriptionEv.getText())){
                descriptionEv.setError("Please Enter A Valid Input");
                return false;
            }else
                descriptionEv.setError(null);

        }else{
            Toast.makeText(this, "Please Select Images First", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Rebuilds the pager adapter from ImagesArray each time, which is why it is called after every
     * change to that list; the indicator is then rebound to the pager.
     */
    private void init() {
        mPager = findViewById(R.id.pager);
        mPager.setAdapter(new SlidingImageAdapter(PostAdActivity.this, ImagesArray));
        CirclePageIndicator indicator = findViewById(R.id.indicator);
        indicator.setViewPager(mPager);
        final float density = getResources().getDisplayMetrics().density;
        // The radius is given in pixels, so 5 is scaled by screen density: at density 2.0 the dots
        // get a 10 px radius.
        indicator.setRadius(5 * density);
        NUM_PAGES =ImagesArray.size();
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

    @OnClick(R.id.add_ima_vid_ll)
    public void onViewClicked() {
        // The limit of 4 applies to each pick; results are appended to the existing lists, so a
        // later pick adds to the images from earlier ones.
        ImagePicker.create(this)
                .toolbarImageTitle("Tap to select")
                .toolbarArrowColor(Color.BLACK)
                .multi()
                .limit(4)
                .theme(R.style.Pickertheme)
                .start(REQUEST_MEDIA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes change nothing.
        if (requestCode == REQUEST_MEDIA && resultCode == RESULT_OK) {
            List<Image> images = ImagePicker.getImages(data);
            for(int i = 0 ; i < images.size() ; i ++){
                // Both lists get the image at the same index, which the failure path in
                // ImageCompressionAsyncTask relies on to remove matching entries.
                ImagesArrayList.add(new SellFileModal(images.get(i).getName() , images.get(i).getPath()));
                ImagesArray.add(images.get(i).getPath());
                // One task runs per image; the index passed is the image's position within this
                // pick only.
                new ImageCompressionAsyncTask(PostAdActivity.this , i).execute(images.get(i).getPath());
            }
            // The pager is refreshed and the picker area hidden right away, before any compression
            // finishes.
            init();
            hidepicker();
        }
    }


    /**
     * Compresses one picked file off the UI thread. Back on the UI thread, it either records the
     * compressed path or removes that image from the picked lists.
     */
    class ImageCompressionAsyncTask extends AsyncTask<String, Void, String> {

        Context mContext;
        int position;
        String path;
        public ImageCompressionAsyncTask(Context context , int i) {
            this.mContext = context;
            this.position = i;
        }

        @Override
        protected String doInBackground(String... strings) {
            // The path is kept so onPostExecute can find the picked entry again if compression
            // fails.
            path = strings[0];
            File file = null;
            try {
                // Both IOException and RuntimeException are caught, so one bad image yields null
                // instead of ending the background work with an exception.
                file = new Compressor(mContext).compressToFile(new File(strings[0]));
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
            }
            if (file != null)
                return file.getAbsolutePath();
            else
                return null;
        }

        @Override
        protected void onPostExecute(String  url) {
            Log.d("TAG", "onPostExecute: "+url);
            // A failed compression drops its picked image, so the counts checked on submit can
            // still match; with none left the picker shows again.
            if (url == null) {
                // indexOf finds the first entry with this path, so if the same path was picked
                // twice, the first copy is removed.
                int index = ImagesArray.indexOf(path);
                ImagesArray.remove(index);
                ImagesArrayList.remove(index);
                init();
                if (ImagesArray.isEmpty()) {
                    addImaVidLl.setVisibility(View.VISIBLE);
                    imgViewpager.setVisibility(View.GONE);
                }
                Toast.makeText(mContext, "Could Not Load An Image, Please Select Another", Toast.LENGTH_SHORT).show();
                return;
            }
            CompressedImages.add(new CompressedImageDataModal(url));
        }
    }


    /**
     * Swaps the picker area for the image pager; the compression failure path swaps them back when
     * no image is left.
     */
    private void hidepicker() {
        addImaVidLl.setVisibility(View.GONE);
        imgViewpager.setVisibility(View.VISIBLE);
    }

     /**
      * The dialog is created once, and outside touches cannot dismiss it, so it stays up until
      * hideProgress runs.
      */
     private void progressConfigurations(){
        progressDialog = new MyProgressDialog(this,"Loading");
        progressDialog.setCanceledOnTouchOutside(false);
    }

     public void showProgress(String message){
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    @Override
    public void onPause() {
        hideProgress();
        super.onPause();
    }

    /**
     * Calling this when the dialog is not showing does nothing, so several failure callbacks may
     * each call it.
     */
    public void hideProgress(){
        if(progressDialog.isShowing())
            progressDialog.dismiss();
    }

    /**
     * Uploads the original picked files, not the compressed ones, under AddImages/<user
     * id>/Images/, each named by its file name, and stores each download URL on its SellFileModal.
     * Progress hides once every upload has succeeded or any one has failed.
     */
    public void uploadImage(){
        showProgress("Uploading Images");
        // With no signed-in user, the screen closes before anything is uploaded.
        if(mAuth.getCurrentUser()==null) {
            finish();
            return;
        }
        if(ImagesArrayList.size() < 1){
            Toast.makeText(this, "Please Select the files", Toast.LENGTH_SHORT).show();
            hideProgress();
            return;
        }
        StorageReference storageReference = firebaseStorage.getReference().child("AddImages").child(mAuth.getUid()).child("Images");
        final int[] noOfFilesUploaded = {0};
        for(int i = 0 ; i < ImagesArrayList.size();i++){
            final int finalI = i;
            storageReference.child(ImagesArrayList.get(i).getFileName())
                    .putFile(Uri.parse("file://".concat(ImagesArrayList.get(i).getFilePath())))
                    .addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                        @Override
                        public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                            if (taskSnapshot != null) {
                                ImagesArrayList.get(finalI).setDownloadPath(taskSnapshot.getDownloadUrl().toString());
                            }
                            noOfFilesUploaded[0]++;
                            if(noOfFilesUploaded[0] >= ImagesArrayList.size()){
                                hideProgress();
                            }
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            e.printStackTrace();
                            Toast.makeText(PostAdActivity.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                            hideProgress();
                        }
                    });
        }
    }


    /**
     * Returns to category selection with the same city and category extras this screen received,
     * and closes this screen.
     */
    @OnClick(R.id.previous_btn)
    public void onPreviousClicked() {
        Intent intent = new Intent(PostAdActivity.this , CategoryActivity.class);
        intent.putExtra("city" , CityStr);
        intent.putExtra("Category" , CategoryStr);
        startActivity(intent);
        finish();
    }

}
