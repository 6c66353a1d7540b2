/*
 * Builds a URL string by appending query parameters to a base URL. Parameters are kept only when
 * their Optional holds a value, and build joins them as name=value pairs separated by &.
 */
package com.fenrevio.basementorbanks.util;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

public class UriComponentsBuilder {

    /**
     * Not final because build appends the ? to it.
     */
    private String url;
    private final Map<String, Object> queryParams;

    public UriComponentsBuilder(String url) {
        this.queryParams = new HashMap<>();
        this.url = url;
    }

    public static UriComponentsBuilder from(String url) {
        return new UriComponentsBuilder(url);
    }

    /**
     * An empty Optional adds nothing, and a repeated name replaces the earlier value.
     */
    public UriComponentsBuilder queryParamIfPresent(String name, Optional<?> value) {
        value.ifPresent((v) -> this.queryParam(name, String.valueOf(v)));
        return this;
    }

    private UriComponentsBuilder queryParam(String name, String value) {
        this.queryParams.put(name, value);
        return this;
    }

    public String build() {
        if (this.queryParams.isEmpty()) {
            return this.url;
        }
        if (!this.url.endsWith("?")) {
            this.url += "?";
        }
        StringBuilder sb = new StringBuilder(this.url);
        Set<String> keys = queryParams.keySet();
        int counter = 0;
        int max = queryParams.size();
        for (String key : keys) {
            sb.append(key).append("=").append(queryParams.get(key));
            if (counter < max - 1) {
                sb.append("&");
            }
            counter++;
        }
        return sb.toString();
    }
}
