/*
 * Lists saved PDF files in a RecyclerView and lets the user open or delete each one. Each row
 * shows the entry's name, date/time and formatted size. Tapping a row starts PDFViewerActivity
 * with the file path. The delete button removes the file from disk and its entry from the shared
 * list. Two static helpers sit alongside the adapter: one reads the app's version code, and one
 * checks whether a service with a given class name is running.
 */
package loan.emi.calculator.finance.Adapter;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import loan.emi.calculator.finance.Activity.PDFViewerActivity;
import loan.emi.calculator.finance.Models.CreationModel;
import loan.emi.calculator.finance.R;
import loan.emi.calculator.finance.utils.ConstantData;

public class CreationAdapter extends RecyclerView.Adapter<CreationAdapter.ItemViewHolder> {
    private ArrayList<CreationModel> arrayList;
    private Context context;

    public CreationAdapter(Context context, ArrayList<CreationModel> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public CreationAdapter.ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_pdf, viewGroup, false);
        // Replaces the context given to the constructor with the parent's context, which the row
        // click handler later uses to start activities.
        context = viewGroup.getContext();
        return new CreationAdapter.ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CreationAdapter.ItemViewHolder holder, final int position) {
        holder.tvFileName.setText(arrayList.get(position).getFileName());
        holder.tvDateTime.setText(arrayList.get(position).getFileDateTime());
        // The raw size from the model goes through ConstantData.getStorageSize, so the row shows
        // the formatted text rather than the raw number.
        holder.tvFileSize.setText(ConstantData.getStorageSize(arrayList.get(position).getFileSize()));
        // Both branches are needed because holders are recycled: a holder first bound at position
        // 0 would otherwise keep its visible divider when reused lower down.
        if (position == 0) {
            holder.vUpperDivider.setVisibility(View.VISIBLE);
        } else {
            holder.vUpperDivider.setVisibility(View.GONE);
        }
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Captures the position given at bind time and builds the File from that entry's
                // stored path.
                deleteItems(new File(arrayList.get(position).getFilePath()), position);
            }
        });
        holder.llItemClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PDFViewerActivity.class);
                intent.putExtra("pdfFilePath", arrayList.get(position).getFilePath());
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the context is not an
                // Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout btnDelete;
        private LinearLayout llItemClick;
        private TextView tvFileName;
        private TextView tvFileSize;
        View vUpperDivider;
        private TextView tvDateTime;

        public ItemViewHolder(View itemView) {
            super(itemView);

            btnDelete = itemView.findViewById(R.id.btnDelete);
            llItemClick = itemView.findViewById(R.id.llItemClick);
            tvFileName = itemView.findViewById(R.id.tvFileName);
            tvFileSize = itemView.findViewById(R.id.tvFileSize);
            vUpperDivider = itemView.findViewById(R.id.vUpperDivider);
            tvDateTime = itemView.findViewById(R.id.tvDateTime);
        }
    }


    /**
     * The file is deleted only if it exists, and the boolean result of delete is ignored. The list
     * entry is removed in every case. notifyDataSetChanged then rebinds all rows, which refreshes
     * the captured positions and the first-row divider.
     */
    private void deleteItems(File file, int position) {
        if (file.exists()) {
            file.delete();
        }
        arrayList.remove(position);
        notifyDataSetChanged();

    }

    // NOTE: This function retrieves the versionCode of the application from the package manager using its package name.
    public static int getVersionCode(Context context) {
        // Stays 0 when the package lookup throws NameNotFoundException, so callers get 0 instead
        // of an exception.
        int v = 0;
        try {
            v = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return v;
    }

    public static boolean isServiceRunning(Context context, String serviceName) {
        // A null serviceName fails at once with a NullPointerException carrying this message.
        Objects.requireNonNull(serviceName, "Service name cannot be null");
        ActivityManager manager = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE puts no cap on how many running services are returned. Each service's
        // component class name must equal serviceName exactly, so the caller must pass the name in
        // that same form.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE))
            if (serviceName.equals(service.service.getClassName()))
                return true;

        return false;
    }

}
