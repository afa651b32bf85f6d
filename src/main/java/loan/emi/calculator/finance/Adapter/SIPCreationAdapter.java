/*
 * Lists saved PDF files, showing each CreationModel's name, date-time text and size as formatted
 * by ConstantData.getStorageSize. Tapping a row opens PDFViewerActivity with the file's path under
 * the "pdfFilePath" extra. The delete control removes the file from disk if it exists and drops
 * the item from the list at once, with no confirmation.
 */
package loan.emi.calculator.finance.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

import loan.emi.calculator.finance.Activity.PDFViewerActivity;
import loan.emi.calculator.finance.Models.CreationModel;
import loan.emi.calculator.finance.R;
import loan.emi.calculator.finance.utils.ConstantData;

public class SIPCreationAdapter extends RecyclerView.Adapter<SIPCreationAdapter.ItemViewHolder> {
    private Context context;
    private ArrayList<CreationModel> arrayList;

    public SIPCreationAdapter(Context context, ArrayList<CreationModel> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pdf, parent, false);
        // Replaces the constructor's context with the RecyclerView's context each time a row is
        // created. The row tap starts activities with this context.
        this.context = parent.getContext();
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {

        holder.tvFileName.setText(arrayList.get(position).getFileName());
        holder.tvDateTime.setText(arrayList.get(position).getFileDateTime());
        holder.tvFileSize.setText(ConstantData.getStorageSize(arrayList.get(position).getFileSize()));

        // Only the first row shows the upper divider. The else branch matters because a recycled
        // first-row view may land at another position.
        if (position == 0) {
            holder.vUpperDivider.setVisibility(View.VISIBLE);
        } else {
            holder.vUpperDivider.setVisibility(View.GONE);
        }




        holder.btnDelete.setOnClickListener(v -> {
            // Uses the position captured at bind time. The full refresh in deleteItems rebinds
            // rows so that value stays current.
            deleteItems(new File(arrayList.get(position).getFilePath()),position);

        });
        holder.llItemClick.setOnClickListener(v -> {
            Intent intent = new Intent(context, PDFViewerActivity.class);
            intent.putExtra("pdfFilePath", arrayList.get(position).getFilePath());
            // NEW_TASK lets the start succeed even when context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        View vUpperDivider;
        private LinearLayout btnDelete,llItemClick;
        private TextView tvFileName, tvFileSize,tvDateTime;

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
     * The item is removed from the list whether or not the file existed or file.delete()
     * succeeded. The boolean result of delete is not checked.
     */
    private void deleteItems(File file,int pos) {
        if (file.exists()) {
            file.delete();
        }
        arrayList.remove(pos);
        notifyDataSetChanged();
    }

}
