package com.mycompany.iread.service;

import com.mycompany.iread.entity.Article;

import java.util.List;

public interface ArticleService {

	/**
	 * Articles newest first, of one circle, or of every circle when circleId is null; rows and
	 * offset go to LIMIT and OFFSET as given.
	 */
	List<Article> findArticleListForOpen(Long circleId, int offset, int rows);

	/** The article, or null when there is none. */
	Article findArticleForOpen(long articleId);

}
