/*
 * Shows every file found under the folder returned by ConstantData.create_sip_folder(), including
 * files in nested folders, as CreationModel rows. Each row carries the name, path, formatted
 * modified time and size. Each onResume clears the list and rescans, so the rows follow the
 * folder's current contents. When nothing is found, a no-data view is shown instead.
 */
package loan.emi.calculator.finance.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import loan.emi.calculator.finance.Adapter.CreationAdapter;
import loan.emi.calculator.finance.Models.CreationModel;
import loan.emi.calculator.finance.R;
import loan.emi.calculator.finance.utils.ConstantData;

public class EMICreationActivity extends AppCompatActivity {
    ArrayList<CreationModel> creationModels = new ArrayList<>();
    RecyclerView rvCreation;
    CreationAdapter adapter;
    TextView noData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_sip);
        Toolbar toolbar = findViewById(R.id.toolBar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        rvCreation = findViewById(R.id.rvHindiCreation);
        noData = findViewById(R.id.noData);

    }

    /**
     * Walks the directory depth first: each subfolder recurses into this method and appends to the
     * same creationModels list, and each file becomes one row. listFiles returns null for an
     * unreadable path or a non-directory, and that case takes the else branch just as an empty
     * folder does.
     */
    public void bindMyCreation(File rootSdDirectory) {
        DateFormat sdfDate = new SimpleDateFormat("EEE, d MMM yyyy");
        DateFormat sdfTime = new SimpleDateFormat("hh:mm a");
        File[] file_lists = rootSdDirectory.listFiles();
        if (file_lists != null && file_lists.length > 0) {
            for (int i = 0; i < file_lists.length; i++) {
                if (file_lists[i].isDirectory()) {
                    bindMyCreation(file_lists[i]);
                } else {
                    // Both strings come from the same lastModified value and are later joined with
                    // a space. The result reads like "EEE, d MMM yyyy hh:mm a", with a 12-hour
                    // clock and an AM/PM marker.
                    String strDate = sdfDate.format(new Date(file_lists[i].lastModified()));
                    String strTime = sdfTime.format(new Date(file_lists[i].lastModified()));
                    creationModels.add(new CreationModel(file_lists[i].getName(), file_lists[i].getPath(), strDate + " " + strTime, file_lists[i].length()));
                }
            }
            // Every call that found entries, recursive ones included, sets up the list and binds a
            // fresh adapter over the shared list. The outermost call runs last, so its adapter is
            // the one left showing every row.
            rvCreation.setHasFixedSize(true);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
            rvCreation.setLayoutManager(mLayoutManager);
            rvCreation.setItemAnimator(new DefaultItemAnimator());
            adapter = new CreationAdapter(this, creationModels);
            rvCreation.setAdapter(adapter);
            // Subfolders holding no files leave the list empty, so the message stays shown.
            noData.setVisibility(creationModels.size() == 0 ? View.VISIBLE : View.GONE);
        } else {
            // This branch only ever shows the message; if earlier calls already gathered rows, the
            // visibility is left unchanged.
            if (creationModels.size() == 0) {
                noData.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared on every resume, and the adapter told, so files added or deleted while away are
        // re-read without duplicates or stale rows.
        creationModels.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        bindMyCreation(ConstantData.create_sip_folder());
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
