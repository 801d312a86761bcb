package com.ixnevio.qa.cats.core.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The SQL part of a config (cats-data.json "configs" -> "sql"). The parsers attach an empty one to
 * every config read from a sheet; it carries no values and is written as {}.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SQLVO {

}
