// Stand-in for the support library's android.support.v7.app.AlertDialog (not served here): its
// Builder is the platform android.app.AlertDialog.Builder, so create() gives a platform AlertDialog.
package android.support.v7.app;

import android.content.Context;

public class AlertDialog {

    public static class Builder extends android.app.AlertDialog.Builder {
        public Builder(Context context) {
            super(context);
        }
    }
}
