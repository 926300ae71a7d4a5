/*
 * Wraps a plain Dialog that holds one padded TextView. show puts up a message the user cannot
 * cancel, showError reuses the same dialog with a message the user can cancel, and dismiss hides
 * it.
 */
package com.eltevio.dgc.widget.custom;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

/**
 * 加载中提示；出错时显示错误信息，可取消
 */
public class LoadingDialog {
    private final Dialog dialog;
    private final TextView messageText;

    public LoadingDialog(Context context) {
        dialog = new Dialog(context);
        messageText = new TextView(context);
        // The padding is in raw pixels, not dp.
        messageText.setPadding(48, 48, 48, 48);
        dialog.setContentView(messageText);
    }

    public void show(String msg) {
        messageText.setText(msg);
        dialog.setCancelable(false);
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void showError(String msg) {
        messageText.setText(msg);
        dialog.setCancelable(true);
        dialog.show();
    }
}
