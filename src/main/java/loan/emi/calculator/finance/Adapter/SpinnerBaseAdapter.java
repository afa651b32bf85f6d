/*
 * Fills a spinner with ExchangeRateModel items, drawing the same country-name row for the closed
 * spinner and its dropdown list. It also has two static utilities: checking whether a named
 * service is running, and reading the app's version code.
 */
package loan.emi.calculator.finance.Adapter;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Objects;

import loan.emi.calculator.finance.Models.ExchangeRateModel;
import loan.emi.calculator.finance.R;

public class SpinnerBaseAdapter extends ArrayAdapter<ExchangeRateModel> {
    String type;

    public SpinnerBaseAdapter(Context context, ArrayList<ExchangeRateModel> spinnerList, String type) {
        // Passes 0 as the layout resource because initView inflates item_spinner_base itself
        // instead of using ArrayAdapter's default view.
        super(context, 0, spinnerList);
        this.type = type;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return initView(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return initView(position, convertView, parent);
    }

    private View initView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView is reused as is. Only a fresh row is inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_spinner_base, parent, false);
        }

        TextView textViewName = convertView.findViewById(R.id.tvCountryName);

        ExchangeRateModel currentItem = getItem(position);

        // A null item leaves whatever text a recycled view already held.
        if (currentItem != null) {
            // Appending "" makes a null country name show as the text "null".
            textViewName.setText(currentItem.getCountryName() + "");
        }

        return convertView;
    }


    /**
     * Returns true when a running service's class name equals serviceName exactly; the name must
     * be fully qualified.
     */
    public static boolean isServiceRunning(Context context, String serviceName) {

        Objects.requireNonNull(serviceName, "Service name cannot be null");
        ActivityManager manager = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service the system will report. On newer
        // Android versions getRunningServices reports only the caller's own services.
        for (ActivityManager.RunningServiceInfo runningServiceInfo : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (runningServiceInfo.service.getClassName().equals(serviceName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns 0 if the app's own package cannot be found. Otherwise it returns the int versionCode
     * from PackageInfo.
     */
    public static int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }
}
