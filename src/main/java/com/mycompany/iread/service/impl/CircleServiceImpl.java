/*
 * Lists every circle ordered by id through JdbcTemplate, with BeanPropertyRowMapper filling
 * Circle's id and title from the matching columns.
 */
package com.mycompany.iread.service.impl;

import com.mycompany.iread.entity.Circle;
import com.mycompany.iread.service.CircleService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

@Service
public class CircleServiceImpl implements CircleService {

	@Autowired
	private JdbcTemplate jdbcTemplate;

	@Override
	public List<Circle> findAllCircleForOpen() {
		// An empty table gives an empty list, not null.
		return jdbcTemplate.query("SELECT id, title FROM circle ORDER BY id",
				new BeanPropertyRowMapper<>(Circle.class));
	}

}
