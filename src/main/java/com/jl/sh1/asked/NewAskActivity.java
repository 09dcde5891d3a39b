/*
 * Builds a form for posting a question: a title, a description, a two-level category picker, an
 * amount field whose meaning depends on the launch extra "flag", an agreement toggle and a grid of
 * up to three photos. onCreate inflates the layout, then initViews binds the widgets, initData
 * sets defaults and builds the photo popup and grid adapter, and initListeners wires events, so
 * that order must hold. Category lists load on worker threads. Tapping send runs validateInput,
 * which fills requestParams, then starts either the photo-upload runnable or the plain-submit
 * runnable. Chosen photos live in the static SelectedImages.images list, which the grid adapter
 * reads directly and clearDraft empties.
 */
package com.jl.sh1.asked;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.jl.shop.HelpWebActivity;
import com.jl.shop.R;
import com.jl.sh1.util.ActivityHelper;
import com.jl.sh1.util.BitmapUtil;
import com.jl.sh1.util.ImageItem;
import com.jl.sh1.util.ImageStorage;
import com.jl.sh1.util.SelectedImages;
import com.umeng.analytics.MobclickAgent;

import model.ApiResult;
import circle.CircleCategory;
import model.AreaItem;
import entity.ExpertInfoApiResult;
import image.ImageLoader;
import prefs.EncryptedPreferences;
import app.api.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Handles clicks on the title bar, the send button, the agreement toggle and the info icon, and
 * selection changes on both category spinners. Other events go to separate NewAsk helper objects,
 * each built with this activity.
 */
@SuppressLint("InflateParams")
public class NewAskActivity extends Activity implements View.OnClickListener,
                                                        AdapterView.OnItemSelectedListener
{

    private LinearLayout titleLeft;
    private ImageView    titleImage;
    private TextView     titleText;

    private LinearLayout titleRight;
    private ImageView    titleRightImage;

    private RadioGroup typeGroup;
    /**
     * Amount field. It is prefilled and locked when askType is 1, prefilled with 5 when askType is
     * 2, and parsed as an int in validateInput.
     */
    EditText           valueEdit;
    private TextView   unitText, nameText;

    Spinner categorySpinner;
    Spinner subCategorySpinner;

    private String title;
    private String content;

    private GridView      imageGrid;
    LinearLayout          popupLayout;
    ImageGridAdapter      imageAdapter;
    View                  rootView;

    /**
     * categories backs the first spinner and subCategories the second. onItemSelected indexes each
     * by spinner position, so each list must keep the same order as its spinner's items.
     */
    List<AreaItem>        categories        = new ArrayList<AreaItem>();
    List<AreaItem>        subCategories     = new ArrayList<AreaItem>();
    /**
     * Chooses the request key for selectedId in validateInput: 0 sends classid, 1 sends areaid,
     * and any other value sends neither. It is also passed on to loadSubCategories.
     */
    int                   categoryLevel     = 0;
    /**
     * Set only from the second spinner's selection, and validateInput refuses the form while it is
     * 0.
     */
    private int           selectedId        = 0;
    private ProgressDialog progressDialog;
    /**
     * Holds the form fields that validateInput builds and the submit runnables read. It is cleared
     * before each rebuild, so a second tap on send doesn't add duplicate keys.
     */
    List<NameValuePair>   requestParams     = new ArrayList<NameValuePair>();
    ApiResult             submitResult      = null;
    PopupWindow           photoPopup        = null;
    Map<String, File>     uploadFiles       = new HashMap<String, File>();
    ImageView             closeIcon, infoIcon;
    TextView              closeText;
    ExpertInfoApiResult   expertInfo        = null;
    /**
     * Copied from the launch extra "flag". In mode 0 the value is a reward capped at 100. Mode 1
     * uses a fixed price and expert_id from the caller. Mode 2 requires at least 1. Modes 1 and 2
     * also change the field labels and the request key.
     */
    int                   askType           = 0;
    String                money;
    /**
     * Set only when askType is 1; a nonzero value adds expert_id to the request.
     */
    private long          expertId          = 0;
    /**
     * Dereferenced for the info icon's link, and for cls_id when agreed is true, so it must be
     * non-null before either of those happens.
     */
    CircleCategory        helpLink          = null;
    /**
     * Flipped by the close icon or its label; when true, validateInput adds cls_id.
     */
    private boolean       agreed            = false;
    /**
     * Request code that openCamera passes and onActivityResult matches.
     */
    private static final int REQUEST_IMAGE_CAPTURE = 1;
    
    
    Handler  handler = new NewAskHandler(this);
    
    // 发布话题表单中的照片上传
    Runnable            submitWithImages = new NewAskUploadRunnable(this);
    
    // 纯文字发布
    Runnable                    submitPlain = new NewAskSubmitRunnable(this);

    /*
     * (non-Javadoc)
     * 
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ActivityHelper.init(this);
        // Inflated with no parent, which is why the class suppresses the InflateParams lint check.
        rootView = getLayoutInflater().inflate(R.layout.activity_newask,
                null);
        setContentView(rootView);

        // initData reads widgets bound by initViews, and initListeners attaches to both, so these
        // three calls must run in this order.
        initViews();
        initData();
        initListeners();
    }

    private void initViews()
    {
        titleLeft = (LinearLayout) findViewById(R.id.common_title_left);
        titleImage = (ImageView) findViewById(R.id.top_img);
        titleText = (TextView) findViewById(R.id.common_title_middle);

        titleRight = (LinearLayout) findViewById(R.id.common_title_right);
        titleRightImage = (ImageView) findViewById(R.id.top_right);

        typeGroup = (RadioGroup) findViewById(R.id.newask_rg);
        valueEdit = (EditText) findViewById(R.id.ask_value);

        categorySpinner = (Spinner) findViewById(R.id.newask_spn1);
        subCategorySpinner = (Spinner) findViewById(R.id.newask_spn2);
        unitText = (TextView) findViewById(R.id.flag_unit);
        nameText = (TextView) findViewById(R.id.flag_name);

        closeIcon = (ImageView) findViewById(R.id.iv_close_action);
        closeText = (TextView) findViewById(R.id.close_action_txt);
        infoIcon = (ImageView) findViewById(R.id.action_info);

    }

    private void initData()
    {
        titleText.setText("提问");
        titleImage.setBackgroundResource(R.drawable.back2);
        titleRightImage.setImageResource(R.drawable.ask_help);

        // The launching Intent must carry extras. A missing "flag" key reads as 0, which is the
        // reward mode.
        askType = getIntent().getExtras().getInt("flag");
        if (askType == 1)
        {
            // The amount and expert id come from the caller, and the field is made unfocusable so
            // the user can't change the fixed price.
            money = getIntent().getExtras().getString("money");
            expertId = getIntent().getExtras().getLong("expert_id");

            unitText.setText("元");
            nameText.setText("金额");

            valueEdit.setText(money);
            valueEdit.setFocusable(false);
        } else if (askType == 2)
        {
            unitText.setText("元");
            nameText.setText("金额");

            // Mode 2 starts at 5, which already passes the minimum of 1 that validateInput checks.
            valueEdit.setText("5");
        }

        // Starts the top-level category load, with id 0, on a worker thread.
        loadCategories(0);

        // The shared photo mode stays 3 while this screen is open, and clearDraft resets it to 0.
        SelectedImages.mode = 3;

        View view = getLayoutInflater().inflate(
                R.layout.activity_seclect2, null);

        // The popup is created at screen size, then set to full width and content height, so the
        // sheet fits its buttons.
        photoPopup = new PopupWindow(view,
                ToastUtil.getScreenWidth(this),
                ToastUtil.getScreenHeight(this));
        popupLayout = (LinearLayout) view.findViewById(R.id.ll_popup);
        photoPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        photoPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // A non-null background lets outside touches and the back key dismiss a PopupWindow on
        // older platform releases.
        photoPopup.setBackgroundDrawable(new BitmapDrawable());

        photoPopup.setFocusable(true);
        photoPopup.setOutsideTouchable(true);
        photoPopup.setContentView(view);
        ToastUtil.undimOnDismiss(photoPopup, this);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        RelativeLayout parent = (RelativeLayout) view
                .findViewById(R.id.parent);
        Button cameraButton = (Button) view
                .findViewById(R.id.item_popupwindows_camera);
        Button albumButton = (Button) view
                .findViewById(R.id.item_popupwindows_Photo);
        Button cancelButton = (Button) view
                .findViewById(R.id.item_popupwindows_cancel);
        parent.setOnClickListener(new NewAskSaveClickListener(this));
        cameraButton.setOnClickListener(new NewAskRefreshClickListener(this));
        albumButton.setOnClickListener(new NewAskAlbumClickListener(this));
        cancelButton.setOnClickListener(new NewAskBackClickListener(this));

        imageGrid = (GridView) findViewById(R.id.noScrollgridview);
        // A transparent selector hides the default highlight on tapped grid cells.
        imageGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // The adapter keeps no list of its own and reads SelectedImages.images on every call.
        imageAdapter = new ImageGridAdapter(this);
        imageGrid.setAdapter(imageAdapter);

    }

    private void initListeners()
    {
        titleLeft.setOnClickListener(this);
        titleRight.setOnClickListener(this);
        findViewById(R.id.newask_send).setOnClickListener(this);
        categorySpinner.setOnItemSelectedListener(this);
        subCategorySpinner.setOnItemSelectedListener(this);

        closeIcon.setOnClickListener(this);
        closeText.setOnClickListener(this);
        infoIcon.setOnClickListener(this);

        valueEdit.addTextChangedListener(new NewAskPriceTextWatcher(this));

        typeGroup.setOnCheckedChangeListener(new NewAskCheckedChangeListener(this));

        imageGrid.setOnItemClickListener(new NewAskItemClickListener(this));

    }

    /**
     * Each call starts a new thread, and results arrive asynchronously, so categories can still be
     * empty when the screen first shows.
     */
    void loadCategories(int categoryId)
    {
        new Thread(new NewAskCategoryLoader(this, categoryId)).start();
    }

    /**
     * Called when the first spinner changes, with the current categoryLevel and the chosen
     * category id.
     */
    private void loadSubCategories(int level, int categoryId)
    {
        new Thread(new NewAskListLoader(this, level, categoryId)).start();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        MobclickAgent.onResume(this);

        // Runs the info loader on every resume, so coming back from another screen triggers a
        // fresh load.
        new Thread(new NewAskInfoLoader(this)).start();

    }

    @Override
    protected void onPause()
    {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onRestart()
    {
        // Reloads photo bitmaps when the activity comes back from being stopped, for example after
        // the camera, so newly added items appear in the grid.
        imageAdapter.refresh();
        super.onRestart();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Discards the shared photo list and mode, so the next question starts with none.
        clearDraft();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent data)
    {
        // A cancelled or failed capture leaves the photo list unchanged.
        if (resultCode != RESULT_OK)
        {
            return;
        }
        switch (requestCode)
        {
            case REQUEST_IMAGE_CAPTURE:
            {
                // Photos are capped at three, and a capture is dropped when three are already
                // chosen. The resultCode test repeats the early return above.
                if (SelectedImages.images.size() < 3 && resultCode == RESULT_OK)
                {
                    // The camera always writes to the same image.jpg, so each saved copy is named
                    // by the current time in milliseconds to keep captures distinct.
                    String fileName = String.valueOf(System
                            .currentTimeMillis());
                    Bitmap bm = BitmapUtil.load(getImagePath());
                    // The copy is written only when external storage is mounted, and the item
                    // below is added in either case.
                    if (Environment.getExternalStorageState().equals(
                            Environment.MEDIA_MOUNTED))
                    {
                        ImageStorage.save(bm, fileName);
                    }
                    ImageItem takePhoto = new ImageItem();
                    // The path is the directory plus the name plus ".JPG". For example, a name of
                    // 12345 gives directory + "12345.JPG".
                    takePhoto.setPath(ImageStorage.directory + fileName
                            + ".JPG");

                    // The grid is not notified here; the new item shows up when refresh runs in
                    // onRestart.
                    SelectedImages.images.add(takePhoto);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.common_title_left: // 后退
                confirmExit();
                break;

            case R.id.common_title_right: // 小贴士
                startActivity(new Intent(getApplicationContext(),
                        HelpWebActivity.class).putExtra("title", "提问秘笈")
                        .putExtra("str",
                                "http://ask.qa-portal.example/help/question.aspx"));
                break;

            case R.id.iv_close_action:
            case R.id.close_action_txt:
                // Flips agreed and swaps the check icon to match. The icon and its label share
                // this branch.
                if (agreed)
                {
                    agreed = false;
                    closeIcon
                            .setImageResource(R.drawable.umeng_update_btn_check_off_holo_light2);
                } else
                {
                    agreed = true;
                    closeIcon
                            .setImageResource(R.drawable.umeng_update_btn_check_on_holo_light2);
                }

                break;

            case R.id.action_info:
                startActivity(new Intent(getApplicationContext(),
                        HelpWebActivity.class).putExtra("title", "")
                        .putExtra("str", helpLink.content));
                break;

            case R.id.newask_send: // 发布
            {

                // Sending goes ahead only after validateInput has rebuilt requestParams. The
                // dialog can't be cancelled by the user, so hideProgress must close it once the
                // runnable finishes.
                if (validateInput())
                {
                    showProgress("提交中...");
                    // The runnable is chosen only by whether any photo is selected.
                    if (SelectedImages.images.size() > 0)
                    {
                        // 带图发布
                        new Thread(submitWithImages).start();
                    } else
                    {
                        // 如果没有图片上传，则直接提交表单

                        new Thread(submitPlain).start();
                    }
                }
                break;
            }

            default:
                break;
        }
    }

    /**
     * Checks the fields in order and stops at the first failure with a toast: trimmed title of 5
     * to 50 characters, description of 2 to 3000, a nonzero selectedId, then the amount rules. On
     * success it rebuilds requestParams and returns true. For example, a 4-character title fails
     * at the first test, and the description is never read.
     */
    private boolean validateInput()
    {
        boolean validated = false;
        EditText titleEdit = (EditText) findViewById(R.id.newask_title);
        EditText contentEdit = (EditText) findViewById(R.id.newask_content);

        title = titleEdit.getText().toString().trim();
        if (title.equals("") || title.length() < 5 || title.length() > 50)
        {
            ToastUtil.showToast(getApplicationContext(),
                    "问题标题必须在5至50个长度之间！");
        } else
        {
            content = contentEdit.getText().toString().trim();
            if (content.equals("") || content.length() < 2
                    || content.length() > 3000)
            {
                ToastUtil.showToast(getApplicationContext(),
                        "问题描述不够详细，请重新输入");
            } else
            {
                if (selectedId == 0)
                {
                    ToastUtil.showToast(getApplicationContext(),
                            "请选择问题分类！");
                } else
                {
                    // An empty field counts as 0, and non-empty text is also copied into the money
                    // field exactly as typed.
                    String moneyInput = valueEdit.getText().toString()
                            .trim();
                    int money = 0;
                    if (!moneyInput.equals(""))
                    {
                        money = Integer.parseInt(this.money = moneyInput);
                    }

                    // In mode 0, 101 is rejected and 100 is accepted. In mode 2, values below 1,
                    // including an empty field, are rejected. Mode 1 has no bound here.
                    if (askType == 0 && money > 100)
                    {
                        ToastUtil.showToast(getApplicationContext(),
                                "亲，悬赏分不能超过100分哦！");
                    } else if (askType == 2 && money < 1)
                    {
                        ToastUtil.showToast(getApplicationContext(),
                                "亲，悬赏金额不能少于1元哦！");
                    } else
                    {

                        if (requestParams.size() > 0)
                        {
                            requestParams.clear();
                        }
                        requestParams.add(new BasicNameValuePair("title",
                                title));
                        requestParams.add(new BasicNameValuePair(
                                "content", content));
                        // Mode 0 sends the value as ask_value, and every other mode sends it as
                        // expert_price; for example, 20 in mode 2 becomes expert_price=20.
                        if (askType == 0)
                        {
                            requestParams.add(new BasicNameValuePair(
                                    "ask_value", money + ""));
                        } else
                        {
                            requestParams.add(new BasicNameValuePair(
                                    "expert_price", money + ""));
                        }

                        if (categoryLevel == 0)
                        {
                            requestParams.add(new BasicNameValuePair(
                                    "classid", selectedId + ""));
                        } else if (categoryLevel == 1)
                        {
                            requestParams.add(new BasicNameValuePair(
                                    "areaid", selectedId + ""));
                        }
                        // us_id is read from the stored USERID preference, with "" as the fallback
                        // when the key is absent.
                        requestParams.add(new BasicNameValuePair(
                                "us_id",
                                new EncryptedPreferences(
                                        getApplicationContext())
                                        .getString(
                                                "USERID",
                                                "")));

                        if (expertId != 0)
                        {
                            requestParams.add(new BasicNameValuePair(
                                    "expert_id", expertId + ""));
                        }

                        if (agreed)
                        {
                            requestParams.add(new BasicNameValuePair(
                                    "cls_id", helpLink.id));
                        }

                        validated = true;
                    }
                }
            }
        }

        return validated;
    }

    /**
     * Shows a non-cancelable progress dialog with the given message.
     * 
     * @param message
     *            The text to display.
     */
    void showProgress(String message)
    {
     
        // Each call creates a new dialog and overwrites the reference, so hideProgress can only
        // dismiss the latest one.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);
        progressDialog.show();

    }

    /**
     * Dismisses the progress dialog while the activity is still valid.
     */
    void hideProgress()
    {
        if (ToastUtil.isActivityAlive(this) && progressDialog != null)
        {
            progressDialog.dismiss();
            // Clearing the reference makes a second hideProgress call do nothing.
            progressDialog = null;
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.AdapterView.OnItemSelectedListener#onItemSelected(android.widget.AdapterView
     * , android.view.View, int, long)
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view,
            int position, long id)
    {
        // Restyles the spinner's first child, the visible selection, with a white check mark and a
        // spinner22 arrow on the right, sized to the drawable's minimum bounds.
        CheckedTextView tv = (CheckedTextView) parent.getChildAt(0);
        if (tv != null)
        {
            tv.setCheckMarkDrawable(R.color.white);
            Drawable nav_up = getResources().getDrawable(
                    R.drawable.spinner22);
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(),
                    nav_up.getMinimumHeight());
            tv.setCompoundDrawables(null, null, nav_up, null);
        }
        switch (parent.getId())
        {
            // Choosing a top category loads its children, and selectedId keeps its old value until
            // the second spinner fires.
            case R.id.newask_spn1: // 分类
            {
                AreaItem item = categories.get(position);
                if (item != null)
                {
                    // AreaItem ids are strings, so they are parsed to int here and again below.
                    int categoryId = Integer.parseInt(item.id);
                    loadSubCategories(categoryLevel, categoryId);
                }

                break;
            }

            case R.id.newask_spn2: // 子分类
            {
                AreaItem item = subCategories.get(position);
                if (item != null)
                {
                    selectedId = Integer.parseInt(item.id);
                }
                break;
            }
            default:
                break;
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.AdapterView.OnItemSelectedListener#onNothingSelected(android.widget .
     * AdapterView)
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent)
    {
    }

    /**
     * Closes the photo sheet, stops any animation on its layout and sets the window alpha back to
     * fully opaque.
     */
    void closePhotoPopup()
    {
        photoPopup.dismiss();
        popupLayout.clearAnimation();
        ToastUtil.setBackgroundAlpha(this, 1.0F);
    }

    /**
     * Resets the shared photo state: the mode goes back to 0 and the list is emptied. Called on
     * destroy and when leaving an empty form.
     */
    void clearDraft()
    {
        SelectedImages.mode = 0;
        if (SelectedImages.images.size() > 0)
        {
            SelectedImages.images.clear();
        }
    }

    public void openCamera()
    {
        // The camera writes its full-size output to the fixed path from getImagePath, which
        // onActivityResult then loads back.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);

        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(new File(getImagePath())));
        startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);

    }

    /**
     * Creates the storage directory if needed and returns a fixed file inside it, so every capture
     * overwrites the previous one.
     */
    private String getImagePath()
    {
        String albumPath = ImageStorage.directory;
        new File(albumPath).mkdirs();
        return albumPath + "image.jpg";
    }
    
    /**
     * Back goes through confirmExit instead of finishing directly; other keys get the default
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            confirmExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Leaves at once only when the title, the description and the photo list are all empty;
     * otherwise it asks first. The positive button is labelled 取消 and the negative 确定, and what
     * each does is set by the two helper listeners.
     */
    private void confirmExit()
    {

        EditText titleEdit = (EditText) findViewById(R.id.newask_title);
        EditText contentEdit = (EditText) findViewById(R.id.newask_content);

        title = titleEdit.getText().toString().trim();
        content = contentEdit.getText().toString().trim();
        if (title.equals("") && content.equals("")
                && SelectedImages.images.size() == 0)
        {
            clearDraft();
            finish();
        } else
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setMessage("您确定取消发布吗?");
            builder.setCancelable(false);
            builder.setPositiveButton("取消",
                    new NewAskDialogCancelListener(this)).setNegativeButton("确定",
                    new NewAskDialogExitListener(this));
            builder.create();
            builder.show();
        }
    }

    /**
     * Shows the selected photos in list order, followed by an add tile while fewer than three are
     * chosen.
     */
    public class ImageGridAdapter extends BaseAdapter
    {

        /**
         * ViewHolder
         *
         */
        public class ViewHolder
        {
            public ImageView imageView;
        }

        /**
         * Stored for callers through the accessors, but getView reads neither of these two fields.
         */
        private int       selectedPosition = -1;
        private boolean   editMode;
        private LayoutInflater inflater;
        final NewAskActivity activity = NewAskActivity.this;

        public ImageGridAdapter(Context context)
        {
            inflater = LayoutInflater.from(context);
        }

        public boolean isEditMode()
        {
            return editMode;
        }

        public void setEditMode(boolean editMode)
        {
            this.editMode = editMode;
        }

        public void refresh()
        {
            loadImagesAsync();
        }

        @Override
        public int getCount()
        {

            // With 0 to 2 photos the count is size plus 1, to include the add tile; with exactly 3
            // it is 3, so no add tile appears. For example, 2 photos give 3 cells, the third being
            // the add tile.
            if (SelectedImages.images.size() != 3)
            {
                return (SelectedImages.images.size() + 1);
            } else
            {
                return 3;
            }
        }

        @Override
        public Object getItem(int position)
        {
            return null;
        }

        @Override
        public long getItemId(int position)
        {
            return 0;
        }

        public void setSelectedPosition(int position)
        {
            selectedPosition = position;
        }

        public int getSelectedPosition()
        {
            return selectedPosition;
        }

        /**
         * 
         * 正在拍照得与选择的照片
         * 
         */
        @Override
        public View getView(int position, View convertView,
                ViewGroup parent)
        {
            ViewHolder holder;
            if (convertView == null)
            {

                convertView = inflater.inflate(
                        R.layout.item_published_grida, parent, false);
                holder = new ViewHolder();
                holder.imageView = (ImageView) convertView
                        .findViewById(R.id.item_grida_image);
                convertView.setTag(holder);
            } else
            {
                holder = (ViewHolder) convertView.getTag();
            }
            // The cell just past the last photo is the add tile.
            if (position == SelectedImages.images.size())
            {
                holder.imageView
                        .setImageResource(R.drawable.icon_addpic_unfocused2);
                if (position == 3)
                {
                    holder.imageView.setVisibility(View.GONE);
                }
            } else
            {
                // Paths starting with "http" load through ImageLoader, with a grey placeholder and
                // a grey error colour; any other path uses the item's own bitmap.
                if ((SelectedImages.images.get(position).path
                        .startsWith("http")))
                {
                    ImageLoader
                    .with(NewAskActivity.this)
                    .load(SelectedImages.images.get(position).path)
                    .placeholder(R.color.grey_bg)
                    .error(R.color.grey_bg)
                    .into(holder.imageView);
                } else
                {
                    holder.imageView
                            .setImageBitmap(SelectedImages.images.get(
                                    position).getBitmap());
                }
            }

            return convertView;
        }

        /**
         * The Handler is bound to the thread that builds the adapter, the main thread in initData.
         * Message 1 (what NewAskPhotoRefreshRunnable posts) redraws the grid.
         */
        Handler handler = new Handler()
                        {
                            @Override
                            public void handleMessage(Message msg)
                            {
                                super.handleMessage(msg);
                                if (msg.what == 1)
                                {
                                    ImageGridAdapter.this
                                            .notifyDataSetChanged();
                                }
                            }
                        };

        public void loadImagesAsync()
        {

            // Each refresh starts another thread, so rapid calls can run several reloads at once.
            new Thread(new NewAskPhotoRefreshRunnable(this)).start();

        }
    }

}
