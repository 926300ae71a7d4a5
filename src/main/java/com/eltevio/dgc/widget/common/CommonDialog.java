/*
 * Shows a one-button alert as a DialogFragment. AlertDialogBuilder collects the title, the message
 * and the positive button's text and listener, and its show() creates the fragment, hands it the
 * builder and adds it under the tag CommonDialog. onCreateDialog then reads those fields when the
 * fragment builds its AlertDialog.
 */
package com.eltevio.dgc.widget.common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

/**
 * 提示对话框，由 AlertDialogBuilder 建立
 */
public class CommonDialog extends DialogFragment {
    /**
     * Set only by AlertDialogBuilder.show before the fragment is shown, and read in
     * onCreateDialog.
     */
    private AlertDialogBuilder builder;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(builder.title)
                .setMessage(builder.message)
                .setPositiveButton(builder.positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Adapts the DialogInterface callback to the View.OnClickListener the
                        // builder holds, passing the clicked button (looked up by which) as the
                        // view.
                        builder.positiveListener.onClick(((AlertDialog) dialog).getButton(which));
                    }
                })
                .create();
    }

    public static class AlertDialogBuilder {
        private String title;
        private String message;
        private String positiveText;
        private View.OnClickListener positiveListener;

        /**
         * The context is not kept; the dialog is later built with the fragment's activity.
         */
        public AlertDialogBuilder(Context context) {
        }

        public AlertDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public AlertDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public AlertDialogBuilder setPositiveButton(String text, View.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public void show(FragmentManager manager) {
            CommonDialog dialog = new CommonDialog();
            dialog.builder = this;
            // One builder can be shown more than once; each call makes a new fragment that reads
            // the same fields.
            dialog.show(manager, "CommonDialog");
        }
    }
}
