package app.model;

import java.util.List;

/**
 * One record type shared by several screens. Each constructor fills only its own subset of fields
 * and leaves the rest null or zero. pageSize and totalCount drive paging in RefreshListener.
 */
public class PigeonItem {
	public String imageUrl;
	public String title;
	public String secondsLeft;
	public String target;
	public String subtitle;
	public String summary;
	public String imageUrl1;
	public String imageUrl2;
	public String shopName;
	public String id;
	public String price;
	public String nid;
	public int buyFlag;
	public int pageSize;
	public int totalCount;
	public int hits;
	public int origPrice;
	public String pairName;
	public String pairShopName;
	public String allPrice;
	public String deposit;
	public String fatherName;
	public String fatherImageUrl;
	public String motherName;
	public String motherImageUrl;
	public String startTime;
	public String endTime;
	public int saleType;
	public List<String> imageList;
	
	/**
	 * Pair listing form keyed by id, with price, parent and sale-time details. imageUrl, title, target
	 * and subtitle stay null.
	 */
	public PigeonItem(String id,String pairName, String pairShopName, String allPrice, String deposit,
			String fatherName, String fatherImageUrl, String motherName, String motherImageUrl,
			String startTime, String endTime, int buyflag, int saleType,
			int pageSize,int totalCount) {
		super();
		this.id = id;
		this.pairName = pairName;
		this.pairShopName = pairShopName;
		this.allPrice = allPrice;
		this.deposit = deposit;
		this.fatherName = fatherName;
		this.fatherImageUrl = fatherImageUrl;
		this.motherName = motherName;
		this.motherImageUrl = motherImageUrl;
		this.startTime = startTime;
		this.endTime = endTime;
		this.buyFlag = buyflag;
		this.saleType = saleType;
		this.pageSize = pageSize;
		this.totalCount = totalCount;
	}
	
	public PigeonItem(String imageUrl, String title, String subtitle,
			String target,String imageUrl1,String imageUrl2) {
		super();
		this.imageUrl = imageUrl;
		this.title = title;
		this.subtitle = subtitle;
		this.target = target;
		this.imageUrl1 = imageUrl1;
		this.imageUrl2 = imageUrl2;
	}
	/**
	 * The image list is kept by reference. imageUrl stays null.
	 */
	public PigeonItem(List<String> imageList, String title, String target,
			String subtitle) {
		super();
		this.imageList = imageList;
		this.title = title;
		this.subtitle = subtitle;
		this.target = target;
	}
	/**
	 * Argument order is target then subtitle, the reverse of the six-argument form above.
	 */
	public PigeonItem(String imageUrl, String title, String target,
			String subtitle,String summary) {
		super();
		this.imageUrl = imageUrl;
		this.title = title;
		this.subtitle = subtitle;
		this.target = target;
		this.summary = summary;
	}
	/**
	 * Takes target before secondsLeft, although the fields are declared the other way round.
	 */
	public PigeonItem(String imageUrl, String title, String target,
			String secondsLeft) {
		super();
		this.imageUrl = imageUrl;
		this.title = title;
		this.secondsLeft = secondsLeft;
		this.target = target;
	}
	
	/**
	 * pid is stored in id. hits and origPrice stay 0.
	 */
	public PigeonItem(String imageUrl,String title, String price, String shopName, String pid,
			String nid,int buyflag,int pageSize,int totalCount) {
		super();
		this.imageUrl = imageUrl;
		this.title = title;
		this.shopName = shopName;
		this.id = pid;
		this.price = price;
		this.nid = nid;
		this.buyFlag = buyflag;
		this.pageSize = pageSize;
		this.totalCount = totalCount;
	}
	
	/**
	 * Same as the form above, plus the hits count and the origPrice.
	 */
	public PigeonItem(String imageUrl,String title, String price, String shopName, String pid,
			String nid,int hits,int origPrice,int buyflag,int pageSize,int totalCount) {
		super();
		this.imageUrl = imageUrl;
		this.title = title;
		this.shopName = shopName;
		this.id = pid;
		this.hits = hits;
		this.origPrice = origPrice;
		this.price = price;
		this.nid = nid;
		this.buyFlag = buyflag;
		this.pageSize = pageSize;
		this.totalCount = totalCount;
	}
}
