package com.jaldevo.client.bean;

/**
 * A talent of the appraisal page.
 */
public class TradeHead extends Author {

}
