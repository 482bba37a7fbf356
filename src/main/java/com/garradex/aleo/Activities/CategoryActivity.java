/*
 * Shows the fixed category list from PostAdActivity in a spinner and preselects the category an
 * earlier step passed back. Next forwards the city and the choice to PostAdActivity, and Previous
 * forwards only the city to PlacesActivity. Either way the screen finishes, so these screens
 * replace one another on the back stack.
 */
package com.garradex.aleo.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.garradex.aleo.R;

import java.util.Arrays;

/**
 * Lets the user pick the ad's category, then passes it with the city on to PostAdActivity.
 */
public class CategoryActivity extends AppCompatActivity {

    private String CityStr;
    private Spinner categorySpinner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        // May be null when no "city" extra was sent; both buttons forward it unchanged.
        CityStr = getIntent().getStringExtra("city");
        categorySpinner = findViewById(R.id.category_spinner);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, PostAdActivity.categoyList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        categorySpinner.setAdapter(adapter);
        // Without a "Category" extra, indexOf(null) gives -1, so the spinner stays on its first
        // entry; a known name such as "Bikes" moves the selection to that name's index.
        int pos = Arrays.asList(PostAdActivity.categoyList).indexOf(getIntent().getStringExtra("Category"));
        if (pos >= 0) {
            categorySpinner.setSelection(pos);
        }

        findViewById(R.id.next_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CategoryActivity.this, PostAdActivity.class);
                intent.putExtra("city", CityStr);
                // The spinner's items are the category strings, so this cast holds.
                intent.putExtra("Category", (String) categorySpinner.getSelectedItem());
                startActivity(intent);
                finish();
            }
        });
        findViewById(R.id.previous_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CategoryActivity.this, PlacesActivity.class);
                intent.putExtra("city", CityStr);
                startActivity(intent);
                finish();
            }
        });
    }
}
