/*
 * Serializable pair of a category name and a raw list of categories, both held in public fields.
 */
package cn.quanonix.fyj.model;

import java.io.Serializable;
import java.util.ArrayList;

public class CategoryList implements Serializable {
	public String categoryName;
	public ArrayList categories;
}
