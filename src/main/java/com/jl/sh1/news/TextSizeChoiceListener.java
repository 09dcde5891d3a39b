/*
 * Applies the size picked in the text size dialog: the choice index becomes a size, which is saved
 * under "textsize" and then set on the content text before the dialog closes.
 */
package com.jl.sh1.news;

import android.content.DialogInterface;

import prefs.EncryptedPreferences;

class TextSizeChoiceListener implements android.content.DialogInterface.OnClickListener {

    final NewsMenuListener menu;

    TextSizeChoiceListener(NewsMenuListener menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Indexes 0 to 3 give 34, 28, 22 and 16; any other index keeps the current size, which is
        // still saved. Choosing 2 saves 22, which NewsMenuListener maps back to index 2 next time.
        switch (which) {
            case 0:
                menu.activity.contentTextSize = 34;
                break;
            case 1:
                menu.activity.contentTextSize = 28;
                break;
            case 2:
                menu.activity.contentTextSize = 22;
                break;
            case 3:
                menu.activity.contentTextSize = 16;
                break;
        }
        new EncryptedPreferences(menu.activity.getApplicationContext()).newEditor()
                .putInt("textsize", menu.activity.contentTextSize).commit();
        menu.activity.contentText.setTextSize(menu.activity.contentTextSize);

        dialog.dismiss();
    }
}
