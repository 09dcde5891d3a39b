/*
 * Reacts on its Looper to the shop-status check. Progress is dismissed for every message. Then 0
 * opens CreateZhanTingActivity with money "0", 1 launches a separate installed app or its store
 * page, and 404 shows a network-error toast.
 */
package app.home;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;

import com.jl.sh1.zhanting.CreateZhanTingActivity;

import app.api.ToastUtil;
import app.data.CommonUtils;

class ResultHandler extends Handler {
    ResultHandler(ZtHomeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    final ZtHomeFragment fragment;

    @Override
    public void handleMessage(Message msg) {
        this.fragment.dismissProgress();
        switch (msg.what) {
            case 0:
                Intent intent = new Intent(this.fragment.activity, CreateZhanTingActivity.class);
                intent.putExtra("money", "0");
                this.fragment.startActivity(intent);
                break;
            case 1:
                // If the app is not installed, or if it has no launch intent, the handler falls
                // back to openHelpWeb with the same store page link.
                if (ToastUtil.isAppInstalled(this.fragment.activity, "com.chinaxinge.backstage")) {
                    PackageManager packageManager = this.fragment.activity
                            .getPackageManager();
                    intent = new Intent();
                    intent = packageManager
                            .getLaunchIntentForPackage("com.chinaxinge.backstage");
                    if (intent != null) {// This intent will help you to launch
                        // if the package is already installed;
                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                        // NEW_TASK starts the other app in its own task rather than on this app's
                        // back stack, and RESET_TASK_IF_NEEDED lets the system reset that task the
                        // way a launcher start would.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        this.fragment.startActivity(intent);
                    } else
                        CommonUtils.openHelpWeb(this.fragment.activity,
                                "http://android.myapp.com/myapp/detail.htm?apkName=com.chinaxinge.backstage", "");
                } else
                    CommonUtils.openHelpWeb(this.fragment.activity,
                            "http://android.myapp.com/myapp/detail.htm?apkName=com.chinaxinge.backstage", "");
                break;
            case 404:
                ToastUtil.showToast(this.fragment.activity, "网络异常!");
                break;
            default:
                break;
        }
    }
}
