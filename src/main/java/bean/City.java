package bean;

/**
 * 城市：名称、编号
 */
public class City {
	public String name;
	public String id;

	public City(String name, String id) {
		this.name = name;
		this.id = id;
	}
}
