package com.mycompany.iread.entity;

/**
 * A circle that articles are posted in, one row of the table circle.
 */
public class Circle {

	private Long id;
	private String title;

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

}
