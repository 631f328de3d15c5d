/*
 * Plain data for one row; DataAdapter reads only its title field.
 */
package com.sample.other;

/**
 * One row of the list demo.
 */
public class ItemModel {
    public int id;
    public String title;
}
