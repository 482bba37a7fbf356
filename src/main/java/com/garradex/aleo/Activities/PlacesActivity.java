/*
 * Lets the user pick a city from a searchable spinner and passes the choice on to
 * CategoryActivity. The spinner's entries come from the "city" list in the Firestore document
 * CityAndCountry/CityAndCountry. CityStr holds the current choice: it may start from the incoming
 * "city" extra, then follows each spinner selection. The next button moves on only when a real
 * city is chosen.
 */
package com.garradex.aleo.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.garradex.aleo.DataModals.ListModal;
import com.garradex.aleo.R;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.util.ArrayList;

public class PlacesActivity extends AppCompatActivity {

    private FirebaseFirestore firestoreDb;
    private String CityStr;
    /**
     * Holds the fetched city list between the Firestore callback and the spinner setup and
     * selection listener.
     */
    ListModal cityAndCategoryListModal;

    @BindView(R.id.place_spinner)
    SearchableSpinner placeSpinner;
    @BindView(R.id.next_btn)
    Button nextBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_places);
        ButterKnife.bind(this);
        firestoreDb = FirebaseFirestore.getInstance();
        cityAndCategoryListModal = new ListModal();

        configureCityAndCategory();
        // It is safe to read this after the fetch starts, because the success callback runs on the
        // main thread only after onCreate returns, so the preselection in citySpinnerconfig sees
        // this value.
        CityStr = getIntent().getStringExtra("city");

    }

    private void configureCityAndCategory() {

        // Listeners registered with this activity are removed when it stops, so a late result does
        // not touch the spinner after that.
        firestoreDb.collection("CityAndCountry")
                .document("CityAndCountry")
                .get()
                .addOnSuccessListener(this, new OnSuccessListener<DocumentSnapshot>() {
                    @Override
                    public void onSuccess(DocumentSnapshot snapshot) {


                        if (snapshot.exists()) {

                            if (snapshot.contains("city")) {
                                cityAndCategoryListModal.setCityArrayList((ArrayList<String>) snapshot.get("city"));
                            }

                            // The spinner is set up only once the document exists; if it is
                            // missing, the attempt is only logged and the spinner stays empty.
                            citySpinnerconfig();

                        } else {
                            Log.d("TAG", "onSuccess: List can't be fetched");
                        }


                    }

                }).addOnFailureListener(this, new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Log.d("TAG", "onFailure: " + e.getLocalizedMessage());
            }
        });

    }

    void citySpinnerconfig() {
        //Lets customize the way our search dialog to suit our needs
        placeSpinner.setTitle("Select City");
        placeSpinner.setPositiveButton("OK");

        // The adapter works on an array copy of the city list, so its positions line up with
        // getCityArrayList().
        ArrayAdapter citySpinnerAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item
                , cityAndCategoryListModal.getCityArrayList().toArray());
        citySpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        placeSpinner.setAdapter(citySpinnerAdapter);

        if (CityStr != null) {
            // getPosition finds the index of the incoming city among the spinner entries so it can
            // be shown as selected.
            int pos = citySpinnerAdapter.getPosition(CityStr);
            placeSpinner.setSelection(pos);
        }

        //Lets set the OnItemSelectedListener to react to item selection
        placeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                //use the selected position to find the selected item
               CityStr = cityAndCategoryListModal.getCityArrayList().get(position);
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @OnClick(R.id.next_btn)
    public void onViewClicked() {
        // "Select a City" is treated as a placeholder, not a real city. finish() removes this
        // screen, so Back from CategoryActivity does not return here.
        if (CityStr!=null&&!CityStr.equals("Select a City")){
            Intent intent = new Intent(this, CategoryActivity.class);
            intent.putExtra("city", CityStr);
            startActivity(intent);
            finish();
        }else {
            Toast.makeText(this, "Please Select a City", Toast.LENGTH_SHORT).show();
        }
    }
}
