/*
 * Shows the place types from R.array.near_place_types in a plain list and passes the tapped text
 * to FindPlacesActivity as "findType". If this screen was opened with a "findType" extra that is
 * not already listed, that value is placed first.
 */
package loan.emi.calculator.finance.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.Arrays;

import loan.emi.calculator.finance.R;

/**
 * Lists the place types of R.array.near_place_types; a tap opens FindPlacesActivity with that
 * type as "findType".
 */
public class NearByPlacesActivity extends AppCompatActivity {
    ListView lvPlaces;
    ArrayList<String> placeTypes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_near_by_places);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // The array is copied into an ArrayList because Arrays.asList returns a fixed-size list,
        // and the add below needs one that can grow.
        placeTypes = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.near_place_types)));
        // The type the screen was opened with is always among the choices.
        String findType = getIntent().getStringExtra("findType");
        if (findType != null && !placeTypes.contains(findType)) {
            placeTypes.add(0, findType);
        }

        lvPlaces = findViewById(R.id.lvPlaces);
        lvPlaces.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, placeTypes));
        lvPlaces.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(NearByPlacesActivity.this, FindPlacesActivity.class);
                // The list text is sent exactly as shown, so each resource string also serves as
                // the search term.
                i.putExtra("findType", placeTypes.get(position));
                startActivity(i);
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
