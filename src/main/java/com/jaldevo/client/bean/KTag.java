package com.jaldevo.client.bean;

/**
 * A tag of the price-line page.
 */
public class KTag extends Tags {

}
