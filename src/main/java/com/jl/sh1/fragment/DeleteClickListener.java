/*
 * Handles the cart's delete button. It collects the selected items into index-aligned,
 * comma-separated product and guige id lists. If nothing is selected it sends 403; otherwise it
 * shows a confirmation dialog. The dialog's negative button, ConfirmDeleteListener, starts the
 * delete, and its positive button only dismisses.
 */
package com.jl.sh1.fragment;

import android.app.AlertDialog;
import android.view.View;

import prefs.EncryptedPreferences;

class DeleteClickListener implements View.OnClickListener {
    final ShopCartFragment fragment;

    DeleteClickListener(ShopCartFragment shopCartFragment) {
        fragment = shopCartFragment;
    }

    @Override
    public void onClick(View view) {
        // The user id is read from EncryptedPreferences with an empty default and is carried
        // through to the delete request.
        final String USERID = new EncryptedPreferences(fragment.getActivity()).getString("USERID", "");
        StringBuffer sbPids = new StringBuffer();
        StringBuffer sbGuigeIds = new StringBuffer();

        for (int i = 0; i < fragment.items.size(); i++) {
            if (!fragment.items.get(i).itemSelected) {
                continue;
            }

            String pid = fragment.items.get(i).productId;
            if (sbPids.length() > 0) {
                sbPids.append("," + pid);
            } else {
                sbPids.append(pid);
            }

            String guigeId = fragment.items.get(i).guigeId;
            if (sbGuigeIds.length() > 0) {
                sbGuigeIds.append("," + guigeId);
            } else {
                sbGuigeIds.append(guigeId);
            }
        }

        // An empty product list means no item is selected. Message 403 makes CartHandler show the
        // empty layout, and no dialog appears.
        if (sbPids.toString().equals("")) {
            fragment.handler.sendEmptyMessage(403);

            return;
        }

        final String productId = sbPids.toString();
        final String guigeId = sbGuigeIds.toString();
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
        builder.setMessage("");
        // Not cancelable, so the dialog closes only through one of its two buttons.
        builder.setCancelable(false);
        builder.setPositiveButton("", new DismissClickListener(this)).setNegativeButton("", new ConfirmDeleteListener(this, productId, guigeId, USERID));

        builder.create();
        builder.show();
    }
}
