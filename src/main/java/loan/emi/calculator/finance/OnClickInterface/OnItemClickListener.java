/*
 * Callback that reports a clicked view, its position and a type string.
 */
package loan.emi.calculator.finance.OnClickInterface;

import android.view.View;

public interface OnItemClickListener {
    void OnClick(View view,int pos,String type);
}
