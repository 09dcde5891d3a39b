package app.model;

import java.util.List;

/**
 * One record type shared by several screens. Each constructor fills only its own subset of fields
 * and leaves the rest null or zero. pageSize and totalCount drive paging in RefreshListener.
 */
public class PigeonItem {
	public String pigeonCode;
	public String pigeonName;
	public String category;
	public String price;
	public String picUrl;
	public String summary;
	public String weight;
	public String imageUrl;
	public String sellerId;
	public String id;
	public String status;
	public String nid;
	public int buyFlag;
	public int pageSize;
	public int totalCount;
	public int startIndex;
	public int endIndex;
	public String dateText;
	public String timeText;
	public String remark;
	public String sortKey;
	public String location;
	public String owner;
	public String ownerPhone;
	public String color;
	public String ringNo;
	public String sexText;
	public int rank;
	public List<String> tagList;
	
	/**
	 * Listing form keyed by id, with date, owner and ring details. pigeonCode, pigeonName, price
	 * and picUrl stay null.
	 */
	public PigeonItem(String id,String dateText, String timeText, String remark, String sortKey,
			String location, String owner, String ownerPhone, String color,
			String ringNo, String sexText, int buyflag, int rank,
			int pageSize,int totalCount) {
		super();
		this.id = id;
		this.dateText = dateText;
		this.timeText = timeText;
		this.remark = remark;
		this.sortKey = sortKey;
		this.location = location;
		this.owner = owner;
		this.ownerPhone = ownerPhone;
		this.color = color;
		this.ringNo = ringNo;
		this.sexText = sexText;
		this.buyFlag = buyflag;
		this.rank = rank;
		this.pageSize = pageSize;
		this.totalCount = totalCount;
	}
	
	public PigeonItem(String pigeonCode, String pigeonName, String picUrl,
			String price,String weight,String imageUrl) {
		super();
		this.pigeonCode = pigeonCode;
		this.pigeonName = pigeonName;
		this.picUrl = picUrl;
		this.price = price;
		this.weight = weight;
		this.imageUrl = imageUrl;
	}
	/**
	 * The tag list is kept by reference. pigeonCode stays null.
	 */
	public PigeonItem(List<String> tags, String pigeonName, String price,
			String picUrl) {
		super();
		this.tagList = tags;
		this.pigeonName = pigeonName;
		this.picUrl = picUrl;
		this.price = price;
	}
	/**
	 * Argument order is price then picUrl, the reverse of the six-argument form above.
	 */
	public PigeonItem(String pigeonCode, String pigeonName, String price,
			String picUrl,String summary) {
		super();
		this.pigeonCode = pigeonCode;
		this.pigeonName = pigeonName;
		this.picUrl = picUrl;
		this.price = price;
		this.summary = summary;
	}
	/**
	 * Takes price before category, although the fields are declared the other way round.
	 */
	public PigeonItem(String pigeonCode, String pigeonName, String price,
			String category) {
		super();
		this.pigeonCode = pigeonCode;
		this.pigeonName = pigeonName;
		this.category = category;
		this.price = price;
	}
	
	/**
	 * pid is stored in id. startIndex and endIndex stay 0.
	 */
	public PigeonItem(String pigeon_code,String pigeon_name, String status, String sellerId, String pid,
			String nid,int buyflag,int pageSize,int totalCount) {
		super();
		this.pigeonCode = pigeon_code;
		this.pigeonName = pigeon_name;
		this.sellerId = sellerId;
		this.id = pid;
		this.status = status;
		this.nid = nid;
		this.buyFlag = buyflag;
		this.pageSize = pageSize;
		this.totalCount = totalCount;
	}
	
	/**
	 * Same as the form above, plus the startIndex and endIndex range.
	 */
	public PigeonItem(String pigeon_code,String pigeon_name, String status, String sellerId, String pid,
			String nid,int startIndex,int endIndex,int buyflag,int pageSize,int totalCount) {
		super();
		this.pigeonCode = pigeon_code;
		this.pigeonName = pigeon_name;
		this.sellerId = sellerId;
		this.id = pid;
		this.startIndex = startIndex;
		this.endIndex = endIndex;
		this.status = status;
		this.nid = nid;
		this.buyFlag = buyflag;
		this.pageSize = pageSize;
		this.totalCount = totalCount;
	}
}
