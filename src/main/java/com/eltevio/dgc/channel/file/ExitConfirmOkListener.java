/*
 * Finishes the posting activity when the confirm-exit dialog's OK button is tapped, reaching that
 * activity through the parent listener.
 */
package com.eltevio.dgc.channel.file;

import android.view.View;

class ExitConfirmOkListener implements View.OnClickListener {
    final ExitConfirmListener parent;

    ExitConfirmOkListener(ExitConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.activity.finish();
    }
}
