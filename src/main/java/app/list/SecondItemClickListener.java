package app.list;

import android.content.Intent;
import android.view.View;

import com.jl.shop.ZTDetailActivity;

import app.model.PigeonItem;

import java.util.List;

/**
 * Opens the detail screen for the second product of a two-item row, passing its nid, buyFlag and
 * id with flag 1. ProductListAdapter attaches it only when the row's list holds two items, which
 * index 1 requires.
 */
class SecondItemClickListener implements View.OnClickListener{
	final ProductListAdapter owner;
	private final List items;  
    
    SecondItemClickListener(ProductListAdapter adapter, List items){
        this.owner = adapter;
        this.items = items;
    }
    
	@Override
	public void onClick(View v) {
		Intent itemIntent = new Intent(this.owner.context, ZTDetailActivity.class);
		itemIntent.putExtra("flag", 1);
		itemIntent.putExtra("nid", ((PigeonItem)this.items.get(1)).nid);
		itemIntent.putExtra("buyflag", ((PigeonItem)this.items.get(1)).buyFlag);
		itemIntent.putExtra("id", ((PigeonItem)this.items.get(1)).id);
		itemIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		this.owner.context.startActivity(itemIntent);
	}
	
}
