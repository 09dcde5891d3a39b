/*
 * Holds one response for the home screen: banners, channel and tab lists, two ProductPromo blocks,
 * four single PigeonItem slots and three PigeonItem lists, all public and filled by one
 * constructor.
 */
package app.model;

import java.util.List;

import model.Banner;

public class HomeData {
	
	/**banner*/ 
	public List<Banner> banners;
	
	public List<ChannelItem> channels;
	
	/**tab*/ 
	public List<ChannelItem> tabs;
	
	public ProductPromo topTab;
	
	public ProductPromo bottomTab;
	
	public PigeonItem featuredItem;
	
	public PigeonItem promoItem;
	
	public PigeonItem firstItem;
	
	public PigeonItem secondItem;

	public List<PigeonItem> listA;
	
	public List<PigeonItem> listB;
	
	public List<PigeonItem> listC;

	/**
	 * Stores each argument by reference with no null checks or copies, so a null list stays null
	 * and readers must test it before iterating.
	 */
	public HomeData(List<Banner> banners, List<ChannelItem> channels,
			List<ChannelItem> tabs, ProductPromo topTab,
			ProductPromo bottomTab, PigeonItem featuredItem,
			PigeonItem promoItem, PigeonItem firstItem, PigeonItem secondItem,
			List<PigeonItem> listA, List<PigeonItem> listB, List<PigeonItem> listC) {
		super();
		this.banners = banners;
		this.channels = channels;
		this.tabs = tabs;
		this.topTab = topTab;
		this.bottomTab = bottomTab;
		this.featuredItem = featuredItem;
		this.promoItem = promoItem;
		this.firstItem = firstItem;
		this.secondItem = secondItem;
		this.listA = listA;
		this.listB = listB;
		this.listC = listC;
	}
	
}
