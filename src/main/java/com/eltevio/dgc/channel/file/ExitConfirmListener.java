/*
 * Shows a confirm-exit dialog when the title bar's left button is tapped. The dialog's OK button
 * gets an ExitConfirmOkListener, which reaches back through this listener's activity field to
 * finish the posting screen.
 */
package com.eltevio.dgc.channel.file;

import android.view.View;

import com.eltevio.dgc.widget.common.CommonDialog.AlertDialogBuilder;

class ExitConfirmListener implements View.OnClickListener {
    final PostFileActivity activity;

    ExitConfirmListener(PostFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new AlertDialogBuilder(activity)
                .setTitle("提示")
                .setMessage("确认退出？")
                .setPositiveButton("确定", new ExitConfirmOkListener(this))
                .show(activity.getSupportFragmentManager());
    }
}
