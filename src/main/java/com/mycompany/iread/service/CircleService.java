package com.mycompany.iread.service;

import com.mycompany.iread.entity.Circle;

import java.util.List;

public interface CircleService {

	/** Every circle, by id. */
	List<Circle> findAllCircleForOpen();

}
