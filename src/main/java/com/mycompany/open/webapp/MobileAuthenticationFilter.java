/*
 * For each request it is mapped to, this servlet filter makes sure an HTTP session exists and logs
 * the request URI at debug level. It then always passes the request on down the chain and rejects
 * nothing.
 */
package com.mycompany.open.webapp;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MobileAuthenticationFilter implements Filter {

    private static Logger log = LoggerFactory.getLogger(MobileAuthenticationFilter.class);

    @Override
    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
            throws IOException, ServletException {
        // The cast assumes an HTTP request. getSession() creates a session when none exists yet,
        // and its return value is not kept.
        HttpServletRequest httpServletRequest = (HttpServletRequest) request;
        httpServletRequest.getSession();

        String path = httpServletRequest.getRequestURI();

        log.debug("authentication url:" + path);

        chain.doFilter(request, response);

    }

    @Override
    public void destroy() {
    }

    @Override
    public void init(FilterConfig filterConfig) throws ServletException {
        log.info("MobileAuthenticationFilter init...");
    }

}
