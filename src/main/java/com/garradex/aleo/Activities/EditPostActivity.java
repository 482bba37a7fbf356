/*
 * Opens with the ad passed in and fills five text fields from it. On Save it writes the trimmed
 * texts back to the ad's Firestore document, closing on success and toasting the error on failure.
 * Only the keys AddTitle, price, Description, PhoneNo and WhatsAppNo are sent. The merge leaves
 * the ad's other stored fields, such as its images, city and category, as they were.
 */
package com.garradex.aleo.Activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;
import com.garradex.aleo.DataModals.AdDataModal;
import com.garradex.aleo.R;

import java.util.HashMap;

/**
 * Edits the text fields of one of the user's ads, passed serialized under "AddId", and merges
 * them into Add/<AddId>.
 */
public class EditPostActivity extends AppCompatActivity {

    private EditText titleEv, priceEv, descriptionEv, phoneNumber, whatsappNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_post);
        final AdDataModal admodal = (AdDataModal) getIntent().getSerializableExtra("AddId");
        // Without the extra there is nothing to edit, so the screen closes before any view is
        // bound.
        if (admodal == null) {
            finish();
            return;
        }
        titleEv = findViewById(R.id.title_ev);
        priceEv = findViewById(R.id.price_ev);
        descriptionEv = findViewById(R.id.description_ev);
        phoneNumber = findViewById(R.id.phone_number);
        whatsappNo = findViewById(R.id.whatsapp_no);
        titleEv.setText(admodal.getTitle());
        priceEv.setText(admodal.getPrice());
        descriptionEv.setText(admodal.getDiscription());
        phoneNumber.setText(admodal.getPhoneNo());
        whatsappNo.setText(admodal.getWhatsNo());

        findViewById(R.id.save_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No checks run here: an emptied field is stored as an empty string, and the price
                // stays text, so " 250 " is saved as "250".
                HashMap<String, Object> data = new HashMap<>();
                data.put("AddTitle", titleEv.getText().toString().trim());
                data.put("price", priceEv.getText().toString().trim());
                data.put("Description", descriptionEv.getText().toString().trim());
                data.put("PhoneNo", phoneNumber.getText().toString().trim());
                data.put("WhatsAppNo", whatsappNo.getText().toString().trim());
                FirebaseFirestore.getInstance().collection("Add").document(admodal.getAddId())
                        .set(data, SetOptions.merge())
                        .addOnSuccessListener(new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(Void aVoid) {
                                finish();
                            }
                        }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        // The screen stays open with the edits intact, so Save can be pressed
                        // again.
                        Toast.makeText(EditPostActivity.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }
}
