package com.jaldevo.client.bean;

/**
 * A feature shown as related to another feature or to an article.
 */
public class Related_Feature extends Feature {

}
