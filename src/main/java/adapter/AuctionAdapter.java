/*
 * Binds a list of bean.AuctionOrder records to rows of the auction_item layout for a list view. A
 * row is inflated only once, and its seven text views are cached in a holder stored as the view's
 * tag. Every getView call rewrites all seven views from the order at that position. The status
 * string picks the label text, the colours and the visibility of the action view, and reviewState
 * is consulted only when no status case matches.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jl.shop.R;

import java.util.List;

public class AuctionAdapter extends BaseAdapter{
	private List<bean.AuctionOrder> items;
	private Context context;
	/**
	 * Scratch reference reassigned on every getView call; it carries no state from one row to the
	 * next.
	 */
	private AuctionViewHolder holder;
	public AuctionAdapter(Context context, List<bean.AuctionOrder> items) {
		this.items = items;
		this.context = context;
	}
	
	@Override
	public int getCount() {
		return items == null? 0:items.size();
	}

	@Override
	public Object getItem(int position) {
		// A null or empty list yields null; any other out-of-range position goes straight to
		// List.get.
		return (items == null || items.size() == 0)?null:items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// A recycled row already has its holder in the tag, so inflation and view lookups happen
		// only for new rows.
		if(convertView == null)
		{	
			holder = new AuctionViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.auction_item, null);
			holder.title = (TextView)convertView.findViewById(R.id.auction_item_1);
			holder.price = (TextView)convertView.findViewById(R.id.auction_item_2);
			holder.orderNo = (TextView)convertView.findViewById(R.id.auction_item_3);
			holder.status = (TextView)convertView.findViewById(R.id.auction_item_4);
			holder.seller = (TextView)convertView.findViewById(R.id.auction_item_5);
			holder.time = (TextView)convertView.findViewById(R.id.auction_item_6);
			holder.actionButton = (TextView)convertView.findViewById(R.id.auction_item_7);
			convertView.setTag(holder);
		}
		else
		{
			holder = (AuctionViewHolder)convertView.getTag();
		}
		
		holder.title.setText(items.get(position).title);
		// A price of exactly "0" leaves the price text empty instead of showing "¥0".
		if(!items.get(position).price.equals("0"))
		{
			holder.price.setText("¥"+items.get(position).price);
		}
		else
		{
			holder.price.setText("");
		}
		holder.orderNo.setText("单号："+items.get(position).orderNo);
		holder.status.setText(items.get(position).status);
		holder.seller.setText("卖家："+items.get(position).seller);
		// Only the part before the first space is shown, so a time of "12 34" gives indexOf 2 and
		// the text "12".
		if(items.get(position).time.indexOf(" ")!=-1)
		{
			holder.time.setText(items.get(position).time.subSequence(0,items.get(position).time.indexOf(" ")));
		}
		else
		{
			holder.time.setText(items.get(position).time);
		}
		// Colours are reset on each bind because a recycled row may still carry the grey1 status
		// colour set for status "-1".
		holder.status.setTextColor(context.getResources().getColor(R.color.black));
		holder.price.setTextColor(context.getResources().getColor(R.color.red));
		// Statuses are tested in order and the first match wins. Every branch sets the action
		// view's visibility, so a recycled row never keeps the button from its previous order.
		if(items.get(position).status.equals("待付款"))
		{
			holder.actionButton.setVisibility(View.VISIBLE);
			holder.actionButton.setText("马上付款");
		}
		else if(items.get(position).status.equals("待收货确认"))
		{
			holder.actionButton.setVisibility(View.VISIBLE);
			holder.actionButton.setText("确认收货");
		}
		else if(items.get(position).status.equals("0"))
		{
			holder.actionButton.setVisibility(View.VISIBLE);
			holder.actionButton.setText("马上付款");
			holder.status.setText("待确认订单");
			holder.status.setTextColor(context.getResources().getColor(R.color.black));
			holder.price.setTextColor(context.getResources().getColor(R.color.red));
		}
		else if(items.get(position).status.equals("1"))
		{
			holder.actionButton.setVisibility(View.GONE);
			holder.status.setText("订单成功");
			holder.status.setTextColor(context.getResources().getColor(R.color.black));
			holder.price.setTextColor(context.getResources().getColor(R.color.red));
		}
		else if(items.get(position).status.equals("-1"))
		{
			holder.actionButton.setVisibility(View.GONE);
			holder.status.setText("订单关闭");
			holder.status.setTextColor(context.getResources().getColor(R.color.grey1));
			holder.price.setTextColor(context.getResources().getColor(R.color.red));
		}
		else if(items.get(position).status.equals("3"))
		{
			holder.actionButton.setVisibility(View.VISIBLE);
			holder.actionButton.setText("马上付款");
			holder.status.setText("待付款订单");
			holder.status.setTextColor(context.getResources().getColor(R.color.black));
			holder.price.setTextColor(context.getResources().getColor(R.color.red));
		}
		else if(items.get(position).reviewState.equals("2"))
		{
			holder.actionButton.setVisibility(View.VISIBLE);
			holder.actionButton.setText("待评价");
		}
		else
		{
			holder.actionButton.setVisibility(View.GONE);
		}
		
		return convertView;
	}
	
	/**
	 * Holds the looked-up views of one row so rebinding skips repeated findViewById calls.
	 */
	private static class AuctionViewHolder {
		TextView title;
		TextView price;
		TextView orderNo;
		TextView status;
		TextView seller;
		TextView time;
		TextView actionButton;
	}
}
