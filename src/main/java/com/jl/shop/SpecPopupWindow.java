/*
 * Spec selection popup for the detail activity. initViews binds the popup's views into the
 * activity's guige fields and loads the product image. It then fills guigeRadioGroup with one
 * styled RadioButton per entry of specList and records each name in specNames. initEvents attaches
 * the plus, minus, image and buy handlers, and setupPopup adds the listener that restores the
 * window on dismiss. Each button's radio id is its list index, which the checked-change listener
 * passes on to selectGuige.
 */
package com.jl.shop;

import android.app.Activity;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jl.sh1.view.RadioGroupEx;

import app.api.ToastUtil;
import image.ImageLoader;
import popup.BasePopup;

import java.lang.reflect.Field;

class SpecPopupWindow extends BasePopup {
    ZTDetailActivity detailActivity;

    SpecPopupWindow(final ZTDetailActivity activity, final Activity indexActivity, final int width, final int height, final int heightPixels) {
        super(indexActivity, width, height, heightPixels);
        detailActivity = activity;
    }

    @Override
    protected void initViews() {
        // detailActivity is taken again from the base class's activity field, so that field must
        // hold a ZTDetailActivity or the cast throws.
        detailActivity = (ZTDetailActivity) activity;
        final View view = getContentView();

        detailActivity.guigeImage = (ImageView) view.findViewById(R.id.gypop_img);
        detailActivity.guigePrice = (TextView) view.findViewById(R.id.gypop_price);
        detailActivity.guigeStock = (TextView) view.findViewById(R.id.gypop_number);
        detailActivity.guigeRadioGroup = (RadioGroupEx) view.findViewById(R.id.gypop_guige);
        detailActivity.guigeBuyButton = (TextView) view.findViewById(R.id.ztdetail_buy_text);
        detailActivity.guigeSubtotal = (TextView) view.findViewById(R.id.sp_jia);
        detailActivity.guigeTotal = (TextView) view.findViewById(R.id.sp_jian);
        detailActivity.guigeCount = (TextView) view.findViewById(R.id.sp_txt4);

        // The image is loaded only while the activity is not finishing. A placeholder shows during
        // loading, and an error drawable shows on failure.
        if (!detailActivity.isFinishing()) {
            ImageLoader.with(detailActivity)
                    .load(detailActivity.geyeDetail.imageUrl)
                    .placeholder(R.drawable.geye_products_image_shape)
                    .error(R.drawable.geye_loadfailed)
                    .into(detailActivity.guigeImage);
        }

        // One LayoutParams object is shared by every button: wrap content, with 10dp right and
        // bottom margins converted to pixels by dip2px.
        final RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(LinearLayout
                .LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, ToastUtil.dip2px(detailActivity.getApplicationContext(), 10.0F),
                ToastUtil.dip2px(detailActivity.getApplicationContext(), 10.0F));

        // The listener is set before any button is added, so the initial check below already
        // reaches selectGuige.
        detailActivity.guigeRadioGroup.setOnCheckedChangeListener(new PopupSpecCheckedChangeListener(this));

        for (int i = 0; i < detailActivity.specList.size(); i++) {
            final RadioButton rb = new RadioButton(detailActivity);
            rb.setHeight(ToastUtil.dip2px(detailActivity.getApplicationContext(), 24.0F));
            // Ids are the list indices 0 to n-1, which is how selectGuige learns which spec was
            // chosen.
            rb.setId(i);
            rb.setText(detailActivity.specList.get(i).name);
            rb.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

            // On API 19 and lower the indicator is removed by reflection. If that fails, the stack
            // trace is printed and the button keeps its default indicator.
            if (Build.VERSION.SDK_INT <= 19) {
                // Clear the radio indicator drawable through the CompoundButton field
                try {
                    final Field f = rb.getClass().getSuperclass().getDeclaredField("mButtonDrawable");
                    f.setAccessible(true);
                    f.set(rb, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                rb.setButtonDrawable(null);
            }

            rb.setBackgroundResource(R.drawable.gy_gg_radio);
            rb.setTextColor(detailActivity.getResources().getColorStateList(R.color.gy_gg_text_color));
            rb.setPadding(ToastUtil.dip2px(detailActivity.getApplicationContext(), 10.0F), 0,
                    ToastUtil.dip2px(detailActivity.getApplicationContext(), 10.0F), 0);

            detailActivity.guigeRadioGroup.addView(rb, layoutParams);

            // The first button is checked only when selectedGuigeId is 0, and that check fires the
            // group's listener with id 0.
            if (detailActivity.selectedGuigeId == 0) {
                if (i == 0) {
                    detailActivity.guigeRadioGroup.clearCheck();
                    detailActivity.guigeRadioGroup.check(rb.getId());
                }
            }
            // specNames must have at least specList.size() slots, or this store throws
            // ArrayIndexOutOfBoundsException.
            detailActivity.specNames[i] = detailActivity.specList.get(i).name;
        }
    }

    @Override
    protected void initEvents() {
        detailActivity.guigeSubtotal.setOnClickListener(new IncreaseCountClickListener(this));
        detailActivity.guigeTotal.setOnClickListener(new DecreaseCountClickListener(this));
        detailActivity.guigeImage.setOnClickListener(new ShowSpecImageClickListener(this));
        detailActivity.guigeBuyButton.setOnClickListener(new BuyNowClickListener(this));
    }

    @Override
    protected void setupPopup() {
        super.setupPopup();
        getPopupWindow().setOnDismissListener(new SpecPopupDismissListener(this));
    }
}
