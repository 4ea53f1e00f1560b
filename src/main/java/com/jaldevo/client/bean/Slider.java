package com.jaldevo.client.bean;

/**
 * A banner picture with its target.
 */
public class Slider extends ArticleAD {

}
