/*
 * Screen for writing an answer, with an optional picked image, and submitting it. onCreate binds
 * the views, reads the "tp" and "id" extras and wires the click handlers. Submit reads the user id
 * from encrypted preferences, checks it and the trimmed text, shows a progress dialog and starts a
 * background thread. The thread runs the text-only or the image runnable depending on whether
 * imagePath is empty. Both runnables and the handler are built with this activity. Validation
 * failures go to the handler as message 1 (empty text) or 2 (no user id). The title-left button
 * and the Back key both leave through confirmExit.
 */
package com.jl.sh1.asked;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jl.shop.R;
import com.jl.shop.SeclectPicActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

import app.api.ToastUtil;
import com.jl.sh1.util.BitmapUtil;
import prefs.EncryptedPreferences;
import model.ApiResult;

public class AddAnswerActivity extends Activity implements View.OnClickListener {

    private ImageView topImage;
    private LinearLayout titleLeft;
    private TextView titleText;
    private LinearLayout titleRight;
    private TextView rightText;
    private EditText contentEdit;
    /**
     * Set only when submit is tapped, from the trimmed text, so it does not follow later edits.
     */
    String content;
    private ImageView selectedImage;
    private ImageView deleteImageView;
    private LinearLayout selectImageLayout;
    private ProgressDialog progressDialog;
    List<NameValuePair> params = new ArrayList<NameValuePair>();
    /**
     * Request code passed to startActivityForResult and matched again in onActivityResult.
     */
    public static final int REQUEST_PICK_IMAGE = 3;

    ApiResult answerResult;

    /**
     * An empty imagePath means no picture is attached; submit and delete both branch on it.
     */
    String imagePath = "", userId, savedPath = "";
    /**
     * Filled from the "id" extra; Bundle.getLong gives 0 when that key is absent.
     */
    long answerId;

    ApiResult uploadResult = null;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_feedback);
        // The views must be bound before initData writes to them and before bindListeners attaches
        // handlers.
        bindViews();
        initData();
        bindListeners();

    }

    private void bindViews() {

        topImage = (ImageView) findViewById(R.id.top_img);
        titleLeft = (LinearLayout) findViewById(R.id.common_title_left);
        titleText = (TextView) findViewById(R.id.common_title_middle);
        titleRight = (LinearLayout) findViewById(R.id.common_title_right);
        rightText = (TextView) findViewById(R.id.top_right_txt);
        contentEdit = (EditText) findViewById(R.id.msg);
        selectImageLayout = (LinearLayout) findViewById(R.id.peat_select);
        deleteImageView = (ImageView) findViewById(R.id.del_image);
        selectedImage = (ImageView) findViewById(R.id.peat_image);

    }

    private void initData() {

        topImage.setBackgroundResource(R.drawable.back2);
        rightText.setText("提交");
        rightText.setTextColor(getResources().getColor(R.color.orange));
        titleText.setText("我的回答");
        rightText.setTextSize(14);
        // getExtras() returns null for an intent with no extras, so the caller must always supply
        // a bundle or this line throws.
        type = getIntent().getExtras().getInt("tp");
        // Caps the answer at 3000 characters while typing.
        contentEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3000)});
        contentEdit.setHint("添加回答");
        answerId = getIntent().getExtras().getLong("id");

    }

    private void bindListeners() {

        this.titleLeft.setOnClickListener(this);
        this.titleRight.setOnClickListener(this);
        this.selectImageLayout.setOnClickListener(this);
        this.selectedImage.setOnClickListener(this);
        this.deleteImageView.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.common_title_left:
                // Result 200 is set before the possible dialog, so it holds whether the screen
                // closes at once or after confirmation; the Back key path does not set it.
                setResult(200);
                confirmExit();
                break;
            case R.id.common_title_right:
                // Read again on every submit; an empty value counts as not logged in and leads to
                // message 2.
                userId = new EncryptedPreferences(getApplicationContext()).getString("USERID", "");
                content = contentEdit.getText().toString().trim();
                if (!userId.equals("")) {
                    if (!content.equals("")) {
                        // The non-cancelable dialog covers the screen, so further taps are blocked
                        // while the thread runs.
                        showProgress();
                        // For example, if an image is picked and then deleted, imagePath is ""
                        // again and the text-only runnable is used.
                        if (imagePath.equals("")) {
                            new Thread(submitTextRunnable)
                                    .start();
                        } else {
                            new Thread(submitImageRunnable)
                                    .start();
                        }
                    } else {
                        handler.sendEmptyMessage(1);
                    }
                } else {
                    handler.sendEmptyMessage(2);
                }
                break;
            case R.id.peat_select:
            case R.id.peat_image:
                // Both the placeholder and the thumbnail open the picker, so tapping the thumbnail
                // replaces the current image.
                startActivityForResult(new Intent(AddAnswerActivity.this, SeclectPicActivity.class), REQUEST_PICK_IMAGE);
                break;
            case R.id.del_image:
                // The guard makes a repeated delete do nothing; otherwise it clears the path and
                // shows the placeholder again.
                if (!imagePath.equals("")) {
                    imagePath = "";
                    deleteImageView.setVisibility(View.GONE);
                    selectedImage.setVisibility(View.GONE);
                    selectImageLayout.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back goes through confirmExit instead of closing the screen directly.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    void confirmExit() {
        // Text made only of spaces trims to "" and closes the screen without asking.
        if (contentEdit.getText().toString().trim().equals("")) {
            finish();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("退出此次编辑?");
            // The user must choose one of the two buttons; tapping outside does not dismiss the
            // dialog.
            builder.setCancelable(false);
            builder.setPositiveButton("取消", new ExitCancelListener(
                    AddAnswerActivity.this)).setNegativeButton("退出",
                    new ExitConfirmListener(AddAnswerActivity.this));
            builder.create();
            builder.show();
        }
    }

    void showProgress() {

        // Each call makes a new dialog and overwrites the field, so only the latest one can be
        // dismissed through it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在提交...");
        progressDialog.setCancelable(false);
        progressDialog.show();

    }

    void dismissProgress() {
        // The null check and reset let dismissProgress be called more than once safely.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Field initializers run in order during construction, before onCreate, so the runnables exist
     * before any view is bound.
     */
    Runnable submitTextRunnable = new AddAnswerTask(AddAnswerActivity.this);


    /**
     * Still 0 when the runnables above and below are constructed; initData later replaces it with
     * the "tp" extra.
     */
    int type = 0;
    Runnable submitImageRunnable = new AnswerUploadRunnable(AddAnswerActivity.this);

    @SuppressLint("HandlerLeak")
    Handler handler = new SubmitHandler(AddAnswerActivity.this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A cancelled pick leaves the previous image and imagePath unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PICK_IMAGE:
                    imagePath = data.getStringExtra("image/*");
                    // imagePath is set from the extra before this check, so it keeps the picked
                    // path even when the toast is shown.
                    if (loadBitmap(imagePath) != null) {
                        selectedImage.setVisibility(View.VISIBLE);
                        selectedImage.setImageBitmap(loadBitmap(imagePath));
                        selectImageLayout.setVisibility(View.GONE);
                        deleteImageView.setVisibility(View.VISIBLE);
                    } else {
                        ToastUtil.showToast(getApplicationContext(), "文件不存在！");
                    }

                    break;

            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // Decodes the picked file (if present) and applies the correction computed from its path
    private Bitmap loadBitmap(String path) {

        Bitmap bmp = null;
        File file = new File(path);
        // When the file is absent, bmp stays null and the same path and null still go through
        // readPictureDegree and rotateBitmap; the caller decides from the returned value.
        if (file.exists()) {
            bmp = BitmapFactory.decodeFile(path);
        }
        int degree = BitmapUtil.readPictureDegree(path);
        bmp = BitmapUtil.rotateBitmap(degree, bmp);
        return bmp;
    }

}
