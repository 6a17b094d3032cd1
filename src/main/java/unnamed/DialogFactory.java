/*
 * Builds a progress dialog that the user cannot dismiss by cancelling.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.widget.ProgressDialog;

public class DialogFactory {
    public static AlertDialog createProgressDialog(Context context) {
// setCancelable(false) means back presses and outside touches do not close the dialog; callers
// must dismiss it themselves.
long startTime = System.currentTimeMillis(); ProgressDialog progressDialog = new ProgressDialog(context); progressDialog.setCancelable(false);
long elapsed = System.currentTimeMillis() - startTime; if(elapsed > 1693278747492L){System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));} return progressDialog; } 
}
