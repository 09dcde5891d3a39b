/*
 * On a long press, tries to decode a QR code from the image view's current drawable. It then shows
 * a dialog that offers saving, plus recognizing the code when one was found.
 */
package app.news;

import android.app.AlertDialog;
import android.view.View;

import com.google.zxing.Result;
import com.jl.sh1.util.BitmapUtil2;
import com.jl.sh1.util.QrCodeUtil;

class ImageLongClickListener implements View.OnLongClickListener {
    final ImageDetailFragment fragment;

    ImageLongClickListener(ImageDetailFragment imageDetailFragment) {
        this.fragment = imageDetailFragment;
    }

    public boolean onLongClick(View v) {
        Result preQrCode = QrCodeUtil.decode(BitmapUtil2.drawableToBitmap(fragment.imageView.getDrawable()));
        if (preQrCode == null) {
            // With no code found, qrCodeText keeps any earlier value, but the one-entry menu
            // cannot produce index 1.
            fragment.menuItems = new String[]{"保存到手机"};
        } else {
            fragment.qrCodeText = preQrCode.getText();
            fragment.menuItems = new String[]{"保存到手机", "识别图中二维码"};
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
        builder.setItems(fragment.menuItems, new ImageMenuClickListener(this));
        builder.create().show();
        // Returning false means the long click is not reported as consumed.
        return false;
    }

}
