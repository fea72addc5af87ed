/*
 * Sends each request through a GET helper that requires status 200, then through a second helper
 * that requires error 0 and returns the data node. Fixtures are inserted with the same
 * JdbcTemplate that the services read from.
 */
package com.mycompany.open.webapp.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.mycompany.open.webapp.MobileAuthenticationFilter;

import java.sql.Timestamp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

/** The three endpoints through the web app's own context, on PostgreSQL; each test empties the tables. */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration
@ContextConfiguration("file:src/main/webapp/WEB-INF/open-servlet.xml")
public class OpenControllerTest {

	@Autowired
	private WebApplicationContext context;
	@Autowired
	private JdbcTemplate jdbcTemplate;
	private MockMvc mockMvc;

	@Before
	public void setUp() {
		// The filter is added here so every request passes through MobileAuthenticationFilter
		// before the controller; the last test relies on this.
		mockMvc = MockMvcBuilders.webAppContextSetup(context)
				.addFilters(new MobileAuthenticationFilter()).build();
		// RESTART IDENTITY resets the id sequences, so later inserts get ids from 1 and the tests
		// can ask for circle 2 or article 2 by number.
		jdbcTemplate.execute("TRUNCATE article, users, circle RESTART IDENTITY");
	}

	private MvcResult perform(String url) throws Exception {
		return mockMvc.perform(get(url)).andExpect(status().isOk()).andReturn();
	}

	/**
	 * Fails unless the error field is 0, then returns data, which is a JSON null node when the
	 * payload is null.
	 */
	private JsonNode data(String url) throws Exception {
		JsonNode result = new ObjectMapper()
				.readTree(perform(url).getResponse().getContentAsString());
		assertEquals(0, result.get("error").asInt());
		return result.get("data");
	}

	/**
	 * Seeds circles Books (id 1) and Films (id 2), one user (id 1) and three articles by that
	 * user. Article 2 goes to Films and articles 1 and 3 go to Books; created times rise with i,
	 * so article 3 is the newest.
	 */
	private void insertArticles() {
		jdbcTemplate.update("INSERT INTO circle (title) VALUES (?), (?)", "Books", "Films");
		jdbcTemplate.update("INSERT INTO users (nickname) VALUES (?)", "reader");
		for (int i = 1; i <= 3; i++) {
			jdbcTemplate.update("INSERT INTO article (circle_id, author_id, title, brief, body,"
					+ " created_time) VALUES (?, 1, ?, ?, ?, ?)", i == 2 ? 2 : 1, "title" + i,
					"brief" + i, "body" + i, Timestamp.valueOf("2026-01-0" + i + " 10:3" + i + ":00"));
		}
	}

	@Test
	public void circlesGiveIdAndNameByIdOrNullData() throws Exception {
		// With no circles, data is JSON null rather than an empty array.
		assertTrue(data("/open/circles").isNull());
		jdbcTemplate.update("INSERT INTO circle (title) VALUES (?), (?)", "Books", "Films");
		JsonNode circles = data("/open/circles");
		assertEquals(2, circles.size());
		assertEquals(1, circles.get(0).get("id").asInt());
		assertEquals("Books", circles.get(0).get("name").asText());
		assertEquals("Films", circles.get(1).get("name").asText());
	}

	@Test
	public void articlesNewestFirstFilteredAndPaged() throws Exception {
		insertArticles();
		JsonNode all = data("/open/articles?offset=0&rows=10");
		assertEquals(3, all.size());
		JsonNode newest = all.get(0);
		assertEquals("title3", newest.get("title").asText());
		assertEquals("brief3", newest.get("brief").asText());
		assertEquals("Books", newest.get("circleName").asText());
		// The author's nickname comes back as nickName, and the created time as yyyy-MM-dd HH:mm
		// text.
		assertEquals("reader", newest.get("nickName").asText());
		assertEquals("2026-01-03 10:33", newest.get("strCreatedTime").asText());
		// The list query never selects the body, so list items have no body field.
		assertFalse(newest.has("body"));
		assertEquals("title2", all.get(1).get("title").asText());
		// Without offset and rows, the list still holds all three articles.
		assertEquals(3, data("/open/articles").size());

		JsonNode films = data("/open/articles?circleId=2&offset=0&rows=10");
		assertEquals(1, films.size());
		assertEquals("Films", films.get(0).get("circleName").asText());

		// Offset 1 skips the newest article, title3, so the single row is title2.
		JsonNode page = data("/open/articles?offset=1&rows=1");
		assertEquals(1, page.size());
		assertEquals("title2", page.get(0).get("title").asText());
	}

	@Test
	public void articleDetailOrNullData() throws Exception {
		insertArticles();
		JsonNode detail = data("/open/article/detail?articleId=2");
		assertEquals("body2", detail.get("body").asText());
		assertEquals("reader", detail.get("nickName").asText());
		assertEquals("2026-01-02 10:32", detail.get("strCreatedTime").asText());
		// An id with no row gives null data with status 200.
		assertTrue(data("/open/article/detail?articleId=99").isNull());
		// Leaving out articleId answers 400 instead of a JSON body.
		mockMvc.perform(get("/open/article/detail")).andExpect(status().isBadRequest());
	}

	@Test
	public void filterPassesRequestAndCreatesSession() throws Exception {
		// getSession(false) returns only an existing session, so a non-null result shows that a
		// session was created while the request was handled.
		assertNotNull(perform("/open/circles").getRequest().getSession(false));
	}

}
