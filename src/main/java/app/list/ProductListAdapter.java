/*
 * Binds PigeonItem lists in one of two layouts, chosen by the mode fixed at construction. Modes 0,
 * 2 and 3 show two products per row, taking items position*2 and position*2+1, and wire each half
 * to a click listener that opens the detail screen. Mode 1 shows one breeding pair per row, with
 * parent names, parent images, a styled price and purchase controls. Both layouts share one holder
 * class stored in the view tag.
 */
package app.list;

import image.ImageLoader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TextView.BufferType;

import com.jl.shop.R;

import app.model.PigeonItem;

import java.util.List;

public class ProductListAdapter extends BaseAdapter{
	/**
	 * Package-visible so the click listeners in this package can use it to start the detail
	 * activity.
	 */
	Context context;
	private List<PigeonItem> items;
	/**
	 * 0, 2 and 3 select the two-product layout and 1 selects the pair layout. Mode 3 differs from
	 * 0 and 2 only in showing the logo and the price instead of the shop name.
	 */
	private int mode = 0;
	private RecommendHolder holder;
	
	public ProductListAdapter(Context context, List<PigeonItem> items, int mode ){
		this.context = context;
		this.items = items;
		this.mode = mode;
	}
	
	
	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			// The layout is chosen only when a view is inflated. Because mode never changes, a
			// recycled view always has the layout this adapter's mode expects.
			switch (this.mode) {
				case 0:
				case 2:
				case 3:
					this.holder = new RecommendHolder();
					convertView = LayoutInflater.from(this.context).inflate(R.layout.gyhome_recommend_item2, null);
					this.holder.name = (TextView)convertView.findViewById(R.id.zhant_item_name);
					this.holder.logo = (TextView)convertView.findViewById(R.id.zt_item_logo);
					this.holder.info = (TextView)convertView.findViewById(R.id.zhant_item_link);
					this.holder.image =  (ImageView)convertView.findViewById(R.id.zhant_item_img);
					this.holder.seller = (TextView)convertView.findViewById(R.id.zhant_item_sjname);
					this.holder.name2 = (TextView)convertView.findViewById(R.id.zhant_item_name2);
					this.holder.logo2 = (TextView)convertView.findViewById(R.id.zt_item_logo2);
					this.holder.link2 = (TextView)convertView.findViewById(R.id.zhant_item_link2);
					this.holder.image2 =  (ImageView)convertView.findViewById(R.id.zhant_item_img2);
					this.holder.seller2 = (TextView)convertView.findViewById(R.id.zhant_item_sjname2);
					this.holder.layout1 =  (LinearLayout)convertView.findViewById(R.id.zhant_item1);
					this.holder.layout2 =   (LinearLayout)convertView.findViewById(R.id.zhant_item2);
				break;
				case 1:
					this.holder = new RecommendHolder();
					convertView = LayoutInflater.from(this.context).inflate(R.layout.zt_pigeon_pairitem, null);
					this.holder.pigeonTitle = (TextView)convertView.findViewById(R.id.ztpigeon_title);
					this.holder.dadName = (TextView)convertView.findViewById(R.id.ztpigeon_dadname);
					this.holder.momName = (TextView)convertView.findViewById(R.id.ztpigeon_momname);
					this.holder.price = (TextView)convertView.findViewById(R.id.ztpigeon_price);
					this.holder.dadImage = (ImageView)convertView.findViewById(R.id.ztpigeon_dadimage);
					this.holder.momImage = (ImageView)convertView.findViewById(R.id.ztpigeon_momimage);
					this.holder.canBuy = (TextView)convertView.findViewById(R.id.ztpigeon_iscanbuy);
					// Saves the label inflated from the layout in the button's tag. Rows whose
					// saleType is not 1 restore it, undoing the relabelling a recycled view may
					// carry.
					this.holder.canBuy.setTag(this.holder.canBuy.getText());
					this.holder.handsel = (TextView)convertView.findViewById(R.id.ztpigeon_handsel);
					this.holder.pairIcon = (ImageView)convertView.findViewById(R.id.ztpair_icon);
					this.holder.handselLayout = (LinearLayout)convertView.findViewById(R.id.ztpigeon_handsel_layout);
					this.holder.endTime = (TextView)convertView.findViewById(R.id.ztpigeon_endtime);
					this.holder.diffIcon = (ImageView)convertView.findViewById(R.id.zt_pair_diff);
				break;
			}
			convertView.setTag(this.holder);
		}else{
			this.holder =  (RecommendHolder)convertView.getTag();
		}
		PigeonItem item = this.items.get(position);
		switch (this.mode) {
			case 0:
			case 2:
			case 3:
					// getCount returns the full item count, so rows run past the paired data.
					// Example with 5 items: row 1 gets count 3, capped to 2 (items 2 and 3). Row 2
					// gets 1 (item 4 alone, second half invisible). Rows 3 and 4 get negative
					// counts, so both halves are hidden.
					int count = items.size()-position*2;  //项目个数
					count=count>=2?2:count;
					// Both halves are made visible again because a recycled view may come from a
					// row that hid them.
					if(count>0){
						this.holder.layout1.setVisibility(View.VISIBLE);
						this.holder.layout2.setVisibility(View.VISIBLE);
						// subList is a view over items, not a copy; the listeners keep it and read
						// from it when clicked.
						List<PigeonItem> newList = this.items.subList(position*2, (position*2+count));  //分割出有产品的部分
						if(newList.size()>0){
							holder.name.setText(newList.get(0).title);
							
							// Mode 3 shows the logo and the price text. Other modes hide the logo
							// and show shopName in grey at 10sp.
							if(this.mode == 3){
								this.holder.logo.setVisibility(View.VISIBLE);
								this.holder.info.setText(newList.get(0).price);
							}else{
								this.holder.logo.setVisibility(View.GONE);
								this.holder.info.setTextColor(this.context.getResources().getColor(R.color.grey2));
								this.holder.info.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
								this.holder.info.setText(newList.get(0).shopName);
							}
							
							ImageLoader.with(this.context).load(newList.get(0).imageUrl)
							.placeholder(R.drawable.geye_products_image_shape)				
							.error(R.drawable.geye_nopicture).into(this.holder.image);
							this.holder.seller.setText(String.valueOf(newList.get(0).hits)+"次");
							// A new listener is set on every bind, so a recycled half opens the
							// item it now shows rather than the one it showed before.
							this.holder.layout1.setOnClickListener(new FirstItemClickListener(this, newList));
							if(newList.size()>1){
								this.holder.layout2.setVisibility(View.VISIBLE);
								this.holder.name2.setText(newList.get(1).title);
								
								if(this.mode == 3){
									this.holder.logo2.setVisibility(View.VISIBLE);
									this.holder.link2.setText(newList.get(1).price);
								}else{
									this.holder.logo2.setVisibility(View.GONE);
									this.holder.link2.setTextColor(this.context.getResources().getColor(R.color.grey2));
									this.holder.link2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
									this.holder.link2.setText(newList.get(1).shopName);
								}
								
								ImageLoader.with(this.context).load(newList.get(1).imageUrl)
								.placeholder(R.drawable.geye_products_image_shape)			
								.error(R.drawable.geye_nopicture).into(this.holder.image2);
								this.holder.seller2.setText(String.valueOf(newList.get(1).hits)+"次");
								this.holder.layout2.setOnClickListener(new SecondItemClickListener(this, newList));
							}else{
								// INVISIBLE keeps the second half's space taken in the row, unlike
								// GONE.
								this.holder.layout2.setVisibility(View.INVISIBLE);
							}
						}
					}else{
						// Rows whose first index lies past the end of items hide both halves.
						this.holder.layout1.setVisibility(View.GONE);
						this.holder.layout2.setVisibility(View.GONE);
					}
				break;
			case 1:
				this.holder.pigeonTitle.setText(item.pairName);
				// With end 2, the first two characters of each parent name get ztpigeon_text1 and
				// the rest get ztpigeon_text2. A name shorter than two characters makes setSpan
				// throw.
				this.setHighlightedText(item.fatherName, this.holder.dadName, 2);
				this.setHighlightedText(item.motherName, this.holder.momName, 2);
				String price = item.allPrice;
				SpannableString priceText = null;
				// An empty allPrice or "0" is shown as unpriced.
				if(!price.equals("")&&!price.equals("0")){
					// The prefix before the price is five characters, so the spans split the text
					// into prefix, price and suffix. Example: price "120" builds a 12-character
					// string with text2 on 0–5, text1 on 5–8 and text2 on 8–12.
					priceText = new SpannableString("子代鸽：￥"+price+" 元/羽");
					priceText.setSpan(new TextAppearanceSpan(context, R.style.ztpigeon_text2), 0, 5,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					priceText.setSpan(new TextAppearanceSpan(context, R.style.ztpigeon_text1), 5, price.length()+5,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					priceText.setSpan(new TextAppearanceSpan(context, R.style.ztpigeon_text2), price.length()+5, priceText.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}else{
					priceText = new SpannableString("子代鸽：未标价");
					priceText.setSpan(new TextAppearanceSpan(context, R.style.ztpigeon_text2), 0, priceText.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				
				// buyFlag 1 shows the buy button; any other value hides it.
				if(item.buyFlag == 1){
					this.holder.canBuy.setVisibility(View.VISIBLE);
				}else{
					this.holder.canBuy.setVisibility(View.GONE);
				}
				
				this.holder.price.setText(priceText, BufferType.SPANNABLE);
				ImageLoader.with(this.context).load(item.fatherImageUrl)
				.placeholder(R.drawable.geye_products_image_shape)			
				.error(R.drawable.geye_nopicture).into(this.holder.dadImage);
				ImageLoader.with(this.context).load(item.motherImageUrl)
				.placeholder(R.drawable.geye_products_image_shape)			
				.error(R.drawable.geye_nopicture).into(this.holder.momImage);
				
				// Sale type 1 turns on the pair icon and the deposit row and relabels the buy button.
				// The else branch restores the label inflated from the layout.
				if(item.saleType == 1){
					this.holder.pairIcon.setVisibility(View.VISIBLE);
					this.holder.handselLayout.setVisibility(View.VISIBLE);
					this.holder.canBuy.setText("马上预定");
					this.holder.canBuy.setBackgroundResource(R.drawable.ztpair_shape2);
					
					String handsel = "订金：￥"+item.deposit+"/羽";
					// An end equal to the full length styles the whole deposit line with
					// ztpigeon_text1 and leaves an empty trailing span. endTime, with end 0, is
					// styled wholly with ztpigeon_text2.
					this.setHighlightedText(handsel, this.holder.handsel, handsel.length());
					this.setHighlightedText(item.endTime, this.holder.endTime, 0);
					this.holder.diffIcon.setImageResource(R.drawable.pair2);
				}else{
					this.holder.pairIcon.setVisibility(View.GONE);
					this.holder.handselLayout.setVisibility(View.GONE);
					this.holder.canBuy.setText((CharSequence)this.holder.canBuy.getTag());
					this.holder.canBuy.setBackgroundResource(R.drawable.ztpair_shape);
				}
				
				break;
		}
		return convertView;
	}
	
	/**
	 * Splits the text at end: characters 0..end use ztpigeon_text1 and end..length use
	 * ztpigeon_text2. end must lie between 0 and the text length, or setSpan throws.
	 */
	private void setHighlightedText(String htmlText, TextView textView, int end){
		SpannableString styled = null;
		styled = new SpannableString(htmlText);
		styled.setSpan(new TextAppearanceSpan(context, R.style.ztpigeon_text1), 0, end,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		styled.setSpan(new TextAppearanceSpan(context, R.style.ztpigeon_text2), end, styled.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.setText(styled, BufferType.SPANNABLE);
	}
	
	
	
	/**
	 * Holds the views of both layouts. Rows in modes 0, 2 and 3 fill only the first group of
	 * fields and mode 1 rows fill only the second, so the other group stays null.
	 */
	private static class RecommendHolder{
		TextView name;
		TextView logo;
		TextView info;
		ImageView image;
		TextView seller;
		TextView name2;
		TextView logo2;
		TextView link2;
		ImageView image2;
		TextView seller2;
		LinearLayout layout1;
		LinearLayout layout2;
		
		TextView pigeonTitle;
		TextView dadName;
		TextView momName;
		TextView price;
		ImageView dadImage;
		ImageView momImage;
		ImageView pairIcon;
		ImageView diffIcon;
		TextView canBuy;
		TextView handsel;
		TextView endTime;
		LinearLayout handselLayout;
	}

}
