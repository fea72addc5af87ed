package com.mycompany.iread.entity;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * An article, one row of the table article, with its circle's title and its author's nickname.
 */
public class Article {

	private Long id;
	private String title;
	private String brief;
	private String body;
	private String image;
	private String circleName;
	private String authorNickname;
	private Date createdTime;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getBrief() {
		return brief;
	}

	public void setBrief(String brief) {
		this.brief = brief;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getCircleName() {
		return circleName;
	}

	public void setCircleName(String circleName) {
		this.circleName = circleName;
	}

	public String getAuthorNickname() {
		return authorNickname;
	}

	public void setAuthorNickname(String authorNickname) {
		this.authorNickname = authorNickname;
	}

	public void setCreatedTime(Date createdTime) {
		this.createdTime = createdTime;
	}

	/** The created time as text yyyy-MM-dd HH:mm, or null when there is none. */
	public String getStrCreatedTime() {
		return createdTime == null ? null
				: new SimpleDateFormat("yyyy-MM-dd HH:mm").format(createdTime);
	}

}
