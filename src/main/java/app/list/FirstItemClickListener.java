/*
 * Opens the detail screen for the first product of a two-item row built by ProductListAdapter. It
 * passes that item's nid, buyFlag and id, with flag set to 1. It reads index 0 of its list when
 * clicked, so that list must not be empty.
 */
package app.list;

import android.content.Intent;
import android.view.View;

import com.jl.shop.ZTDetailActivity;

import app.model.PigeonItem;

import java.util.List;

class FirstItemClickListener implements View.OnClickListener{
	final ProductListAdapter owner;
	private final List items;  
   
    FirstItemClickListener(ProductListAdapter adapter, List items){
    	this.owner = adapter;
        this.items = items;
    }
    
	@Override
	public void onClick(View v) {
		Intent itemIntent = new Intent(this.owner.context, ZTDetailActivity.class);
		itemIntent.putExtra("flag", 1);
		itemIntent.putExtra("nid", ((PigeonItem)this.items.get(0)).nid);
		itemIntent.putExtra("buyflag", ((PigeonItem)this.items.get(0)).buyFlag);
		itemIntent.putExtra("id", ((PigeonItem)this.items.get(0)).id);
		itemIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		this.owner.context.startActivity(itemIntent);
	}
	
}
