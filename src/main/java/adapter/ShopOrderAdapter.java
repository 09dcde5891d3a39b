/*
 * Binds app.model.EshopOrder entries to rows of the eshop_item layout, filling order number,
 * status, title, price, seller, time and an image. Rows are inflated once and their views cached
 * in a holder kept in the view's tag. The order's status picks the status colour and the action
 * text, while reviewState and expressNo decide the rest. A non-empty express number wires the
 * tracking view to an ExpressClickListener that opens the shipment screen for that order.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jl.shop.R;

import image.ImageLoader;

import java.util.List;

public class ShopOrderAdapter extends BaseAdapter{
	private List<app.model.EshopOrder> items;
	/**
	 * Package-visible so that ExpressClickListener can start an activity from it.
	 */
	Context context;
	private ShopOrderViewHolder holder;
	public ShopOrderAdapter(Context context, List<app.model.EshopOrder> items) {
		this.items = items;
		this.context = context;
	}

	@Override
	public int getCount() {
		return items == null? 0:items.size();
	}

	@Override
	public Object getItem(int position) {
		return (items == null || items.size() == 0)?null:items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		if(convertView == null)
		{	
			holder = new ShopOrderViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.eshop_item, null);
			holder.orderNo = (TextView)convertView.findViewById(R.id.auction_item_1);
			holder.status = (TextView)convertView.findViewById(R.id.auction_item_2);
			holder.title = (TextView)convertView.findViewById(R.id.auction_item_3);
			holder.price = (TextView)convertView.findViewById(R.id.auction_item_4);
			holder.seller = (TextView)convertView.findViewById(R.id.auction_item_5);
			holder.time = (TextView)convertView.findViewById(R.id.auction_item_6);
			holder.actionStatus = (TextView)convertView.findViewById(R.id.auction_item_7);
			holder.traceButton = (TextView)convertView.findViewById(R.id.auction_item_8);
			holder.image = (ImageView)convertView.findViewById(R.id.eshop_img);
            holder.itemLayout = (LinearLayout)convertView.findViewById(R.id.shop_item_layout);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ShopOrderViewHolder)convertView.getTag();
		}
		
		final app.model.EshopOrder item = items.get(position);
		holder.orderNo.setText("订单编号："+item.orderNo);//订单编号
		// Sets the status colour: "交易关闭" gets grey2, "交易成功" gets grey1, and any other status gets
		// orange.
		if(item.status.equals("交易关闭"))
		{
			holder.status.setTextColor(context.getResources().getColor(R.color.grey2));
		}
		else if(item.status.equals("交易成功"))
		{
			holder.status.setTextColor(context.getResources().getColor(R.color.grey1));
		}
		else
		{
			holder.status.setTextColor(context.getResources().getColor(R.color.orange));
		}
		
		holder.status.setText(item.status);//标识交易状态
		holder.title.setText(item.title);
		holder.price.setText("¥"+item.price);//价格
		holder.seller.setText("卖家："+item.seller);//卖家
		holder.time.setText("时间："+item.time);
        // The whole item layout is made visible again on each bind because the branch below can
        // hide it and the row may be recycled.
        holder.itemLayout.setVisibility(View.VISIBLE);
		if(item.status.equals("待付款"))//等待付款
		{
			holder.actionStatus.setVisibility(View.VISIBLE);
			holder.actionStatus.setText("付款");
		}
		else if(item.status.equals("待收货"))//等待收货
		{
			holder.actionStatus.setVisibility(View.VISIBLE);
			holder.actionStatus.setText("确认收货");
		}
		else
		{
			// Any status other than the two pending ones falls through here. A reviewState of "2"
			// shows the review action; otherwise the action view is hidden, and an empty express
			// number also hides the item layout.
			if(item.reviewState.equals("2"))
			{
				holder.actionStatus.setVisibility(View.VISIBLE);
				holder.actionStatus.setText("待评价");
			}
			else
			{
				holder.actionStatus.setVisibility(View.GONE);
                if(item.expressNo.equals(""))
                {
                    holder.itemLayout.setVisibility(View.GONE);
                }
			}
			
		}
		
		String url = item.imageUrl;
		// An empty URL skips the loader and shows the grey background directly; otherwise the
		// loader shows that same colour while loading and on error.
		if(!url.equals(""))//图片不为空  
		{
			ImageLoader.with(context)
			.load(url)
			.placeholder(R.color.grey_bg)
			.error(R.color.grey_bg)
			.into(holder.image);
		}
		else
		{
			holder.image.setImageResource(R.color.grey_bg);
		}
		// The tracking view and its listener appear only when an express number is set. Each bind
		// attaches a new listener holding this row's order.
		if(item.expressNo.equals(""))//快递单号为空  
		{
			holder.traceButton.setVisibility(View.GONE);
		}
		else
		{
			holder.traceButton.setVisibility(View.VISIBLE);
			holder.traceButton.setText("查看物流");
			holder.traceButton.setOnClickListener(new ExpressClickListener(this, item));
		}
		
		return convertView;
	}
	
	/**
	 * Caches the row's ten views so recycled rows skip findViewById.
	 */
	private static class ShopOrderViewHolder {
		TextView orderNo;
		TextView status;
		TextView title;
		TextView price;
		TextView seller;
		TextView time;
		TextView actionStatus;
		TextView traceButton;
		ImageView image;
        LinearLayout itemLayout;
	}
}
