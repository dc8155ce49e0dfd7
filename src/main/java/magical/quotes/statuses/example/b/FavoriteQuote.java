/*
 * A plain holder for one quote's id, text, author and image name, filled from XML attributes,
 * database rows or intent extras.
 */
package magical.quotes.statuses.example.b;

public class FavoriteQuote {
	/**
	 * All four fields start as null; image holds a drawable resource name, not a resource id.
	 */
	private String qid, detail, author, image;

	public String getQid() {
		return qid;
	}

	public void setQid(String qid) {
		this.qid = qid;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}
}
