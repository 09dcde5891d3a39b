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
    ZTDetailActivity activity2;

    SpecPopupWindow(final ZTDetailActivity activity, final Activity indexActivity, final int width, final int height, final int heightPixels) {
        super(indexActivity, width, height, heightPixels);
        activity2 = activity;
    }

    @Override
    protected void initViews() {
        activity2 = (ZTDetailActivity) activity;
        final View view = getContentView();

        activity2.guigeImage = (ImageView) view.findViewById(R.id.gypop_img);
        activity2.guigePrice = (TextView) view.findViewById(R.id.gypop_price);
        activity2.guigeStock = (TextView) view.findViewById(R.id.gypop_number);
        activity2.guigeRadioGroup = (RadioGroupEx) view.findViewById(R.id.gypop_guige);
        activity2.guigeBuyButton = (TextView) view.findViewById(R.id.ztdetail_buy_text);
        activity2.guigeSubtotal = (TextView) view.findViewById(R.id.sp_jia);
        activity2.guigeTotal = (TextView) view.findViewById(R.id.sp_jian);
        activity2.guigeCount = (TextView) view.findViewById(R.id.sp_txt4);

        if (!activity2.isFinishing()) {
            ImageLoader.with(activity2)
                    .load(activity2.geyeDetail.imageUrl)
                    .placeholder(R.drawable.geye_products_image_shape)
                    .error(R.drawable.geye_loadfailed)
                    .into(activity2.guigeImage);
        }

        final RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(LinearLayout
                .LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, ToastUtil.dip2px(activity2.getApplicationContext(), 10.0F),
                ToastUtil.dip2px(activity2.getApplicationContext(), 10.0F));

        activity2.guigeRadioGroup.setOnCheckedChangeListener(new PopupSpecCheckedChangeListener(this));

        for (int i = 0; i < activity2.specList.size(); i++) {
            final RadioButton rb = new RadioButton(activity2);
            rb.setHeight(ToastUtil.dip2px(activity2.getApplicationContext(), 24.0F));
            rb.setId(i);
            rb.setText(activity2.specList.get(i).sender);
            rb.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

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
            rb.setTextColor(activity2.getResources().getColorStateList(R.color.gy_gg_text_color));
            rb.setPadding(ToastUtil.dip2px(activity2.getApplicationContext(), 10.0F), 0,
                    ToastUtil.dip2px(activity2.getApplicationContext(), 10.0F), 0);

            activity2.guigeRadioGroup.addView(rb, layoutParams);

            if (activity2.selectedGuigeId == 0) {
                if (i == 0) {
                    activity2.guigeRadioGroup.clearCheck();
                    activity2.guigeRadioGroup.check(rb.getId());
                }
            }
            activity2.specNames[i] = activity2.specList.get(i).sender;
        }
    }

    @Override
    protected void initEvents() {
        activity2.guigeSubtotal.setOnClickListener(new IncreaseCountClickListener(this));
        activity2.guigeTotal.setOnClickListener(new DecreaseCountClickListener(this));
        activity2.guigeImage.setOnClickListener(new ShowSpecImageClickListener(this));
        activity2.guigeBuyButton.setOnClickListener(new BuyNowClickListener(this));
    }

    @Override
    protected void setupPopup() {
        super.setupPopup();
        getPopupWindow().setOnDismissListener(new SpecPopupDismissListener(this));
    }
}
