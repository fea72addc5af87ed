/*
 * Reads articles for the open endpoints with plain SQL through JdbcTemplate, mapping each row onto
 * Article by column name. The list and the detail share one column list and one join, and only the
 * detail adds the body.
 */
package com.mycompany.iread.service.impl;

import com.mycompany.iread.entity.Article;
import com.mycompany.iread.service.ArticleService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.support.DataAccessUtils;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

@Service
public class ArticleServiceImpl implements ArticleService {

	/**
	 * Columns are named after Article's properties, for BeanPropertyRowMapper. The body is read by
	 * the detail alone.
	 */
	private static final String ARTICLE_COLUMNS = "SELECT a.id, a.title, a.brief, a.image,"
			+ " a.created_time, c.title AS circle_name, u.nickname AS author_nickname";
	/**
	 * LEFT JOINs keep an article whose circle or author row is missing, giving it a null circle
	 * name or nickname.
	 */
	private static final String FROM_ARTICLE = " FROM article a"
			+ " LEFT JOIN circle c ON c.id = a.circle_id LEFT JOIN users u ON u.id = a.author_id";

	private final BeanPropertyRowMapper<Article> articleMapper = new BeanPropertyRowMapper<>(
			Article.class);

	@Autowired
	private JdbcTemplate jdbcTemplate;

	@Override
	public List<Article> findArticleListForOpen(Long circleId, int offset, int rows) {
		// The ::bigint cast gives the null parameter a type for PostgreSQL. Sorting by id DESC
		// after created_time fixes the order of articles with equal times, so each page is stable.
		return jdbcTemplate.query(ARTICLE_COLUMNS + FROM_ARTICLE
				+ " WHERE (?::bigint IS NULL OR a.circle_id = ?)"
				+ " ORDER BY a.created_time DESC, a.id DESC LIMIT ? OFFSET ?",
				articleMapper, circleId, circleId, rows, offset);
	}

	@Override
	public Article findArticleForOpen(long articleId) {
		// singleResult turns an empty list into null.
		return DataAccessUtils.singleResult(jdbcTemplate.query(
				ARTICLE_COLUMNS + ", a.body" + FROM_ARTICLE + " WHERE a.id = ?", articleMapper, articleId));
	}

}
