/*
 * Builds a SQLite full-text search statement for one of two FTS tables, putting the quote-escaped
 * search text after each column filter inside one MATCH string.
 */
package com.garvotia.app.search;

public class QueryBuilder
{

	public static String getFTSQuery(String searchQuery, String flavoredTableName)
	{
		String queryString = "";
		String escapedQuery = escapeQuotes(searchQuery);
		// Any table name other than place_fts, ignoring case, gets the guidebook_fts query.
		if (flavoredTableName.equalsIgnoreCase("place_fts"))
		{
			// Searching cave gives item_name: cave OR item_category: cave and so on for each
			// column.
			queryString = "SELECT * FROM place_fts WHERE place_fts MATCH 'item_name: " +
					escapedQuery + " OR item_category: " + escapedQuery + " OR item_description: " +
					escapedQuery + " OR item_season: " + escapedQuery + " OR place_short_description: " +
					escapedQuery + " OR place_summary: " + escapedQuery + "'";
		} else
		{
			queryString = "SELECT * FROM guidebook_fts WHERE guidebook_fts MATCH 'item_name: " +
					escapedQuery + " OR item_category: " + escapedQuery + " OR item_description: " +
					escapedQuery + " OR item_season: " + escapedQuery + " OR guidebook_type: " +
					escapedQuery + "'";
		}
		return queryString;
	}

	// Doubles single quotes so the search text stays inside the SQL string literal
	private static String escapeQuotes(String value)
	{
		// Example: rock's becomes rock''s; a null query stays null and is joined into the SQL as
		// the text null.
		return value == null ? null : value.replace("'", "''");
	}

}
