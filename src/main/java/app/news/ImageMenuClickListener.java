/*
 * Acts on the long-press dialog choice by index. Index 0 saves fragment.bitmap as a JPEG in an
 * "ExampleApp" folder on external storage and shows a toast. Index 1 opens HelpWebActivity with
 * the title "扫描结果" and the decoded QR text.
 */
package app.news;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;

import app.api.ToastUtil;
import com.jl.shop.HelpWebActivity;

class ImageMenuClickListener implements DialogInterface.OnClickListener {
    final ImageLongClickListener parent;

    ImageMenuClickListener(ImageLongClickListener imageLongClickListener) {
        this.parent = imageLongClickListener;
    }

    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                // If the bitmap has not finished loading, nothing is saved and no toast appears.
                if (this.parent.fragment.bitmap != null) {
                    // The file name comes from the current time in yyyyMMddHHmmss form, so two
                    // saves in the same second get the same path.
                    ToastUtil.saveBitmap(this.parent.fragment.bitmap, Environment.getExternalStorageDirectory() + "/ExampleApp/" + ToastUtil.formatNow("yyyyMMddHHmmss") + ".jpg");
                    ToastUtil.showToast(this.parent.fragment.getActivity(), "保存成功");
                    return;
                }
                return;
            case 1:
                // Index 1 exists only in the two-entry menu, which is built only after a QR code
                // was decoded, so qrCodeText is set.
                this.parent.fragment.startActivity(new Intent(this.parent.fragment.getActivity(), HelpWebActivity.class).putExtra("title", "扫描结果").putExtra("str", this.parent.fragment.qrCodeText));
                return;
            default:
                return;
        }
    }
}
