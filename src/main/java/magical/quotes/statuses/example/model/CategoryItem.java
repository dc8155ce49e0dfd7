/*
 * A plain holder for one category's id, display name and drawable image name, as read from XML
 * attributes.
 */
package magical.quotes.statuses.example.model;

public class CategoryItem {
	private String id, name, image;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}
}
