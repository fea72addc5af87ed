/*
 * Exposes read-only endpoints under /open, each answering both GET and POST, that list circles,
 * list articles and return one article's detail. Each method asks a service for entities, copies a
 * chosen set of fields into maps under fixed keys, and sets them as data on a JsonResult that
 * Spring writes as the response body. When there is no result, data stays null while the error
 * keeps its success default.
 */
package com.mycompany.open.webapp.controller;

import com.mycompany.iread.entity.Article;
import com.mycompany.iread.entity.Circle;
import com.mycompany.iread.service.ArticleService;
import com.mycompany.iread.service.CircleService;
import com.mycompany.open.webapp.JsonResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/open")
public class OpenController {

	private Logger log = LoggerFactory.getLogger(OpenController.class);

	@Autowired
	private CircleService circleService;
	@Autowired
	private ArticleService articleService;

	/**
	 * 查圈子列表
	 */
	@RequestMapping(value = "/circles", method = { RequestMethod.GET,
			RequestMethod.POST })
	@ResponseBody
	public JsonResult findCircleList() {

		JsonResult result = new JsonResult();
		List<Circle> circleList = circleService.findAllCircleForOpen();
		// A null or empty list leaves data unset, so the client gets error 0 with null data rather
		// than an empty array.
		if (circleList != null && !circleList.isEmpty()) {
			List<Map<String, Object>> list = new ArrayList<>();
			for (Circle circle : circleList) {
				Map<String, Object> map = new HashMap<>();
				map.put("id", circle.getId());
				// The circle's title is sent under the key name.
				map.put("name", circle.getTitle());
				list.add(map);
			}
			result.setData(list);
		}

		return result;
	}

	/**
	 * 查圈子文章列表，有圈子ID时查某圈子文章列表，无圈子ID时查全部圈子文章列表
	 */
	@RequestMapping(value = "/articles", method = { RequestMethod.GET,
			RequestMethod.POST })
	@ResponseBody
	public JsonResult findArticleList(
			@RequestParam(value = "circleId", required = false) Long circleId,
			@RequestParam(defaultValue = "0") int offset,
			@RequestParam(defaultValue = "1000") int rows) {

		JsonResult result = new JsonResult();
		// Caps the page size at 1000, the same as the default; for example, rows=5000 reaches the
		// service as 1000. Offset is passed through as given.
		if (rows > 1000) {
			rows = 1000;
		}
		List<Article> articleList = articleService.findArticleListForOpen(
				circleId, offset, rows);
		// As with circles, no articles means null data, not an empty list.
		if (articleList != null && !articleList.isEmpty()) {
			List<Map<String, Object>> list = new ArrayList<>();
			for (Article article : articleList) {
				Map<String, Object> map = new HashMap<>();
				map.put("id", article.getId());
				map.put("title", article.getTitle());
				map.put("brief", article.getBrief());
				map.put("image", article.getImage());
				map.put("circleName", article.getCircleName());
				map.put("nickName", article.getAuthorNickname());
				map.put("strCreatedTime", article.getStrCreatedTime());
				list.add(map);
			}
			result.setData(list);
		}

		return result;
	}

	/**
	 * 文章详情
	 */
	@RequestMapping(value = "/article/detail", method = { RequestMethod.GET,
			RequestMethod.POST })
	@ResponseBody
	public JsonResult findArticleDetail(@RequestParam long articleId) {

		JsonResult result = new JsonResult();
		// A missing article gives null data with error 0. The detail carries the full body in
		// place of brief and leaves out circleName.
		Article article = articleService.findArticleForOpen(articleId);
		if (article != null) {
			Map<String, Object> map = new HashMap<>();
			map.put("id", article.getId());
			map.put("title", article.getTitle());
			map.put("body", article.getBody());
			map.put("image", article.getImage());
			map.put("nickName", article.getAuthorNickname());
			map.put("strCreatedTime", article.getStrCreatedTime());
			result.setData(map);
		}

		return result;
	}

}
