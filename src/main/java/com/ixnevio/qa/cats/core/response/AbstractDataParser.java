package com.ixnevio.qa.cats.core.response;

/**
 * Different implementations for xml, json and other type interface methods can be defined in this AbstractDataParser
 *
 */
public abstract class AbstractDataParser implements DataParser {
}
